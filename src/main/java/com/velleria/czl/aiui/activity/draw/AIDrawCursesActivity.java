/*
 * Builds a prompt from selectable phrases in a two-pane picker: the left list holds top-level
 * categories, and the right list holds every second-level group flattened into mDTOXList. The data
 * comes from one request in initView; an empty reply or a failure shows a toast and closes the
 * screen. Tapping a category moves the right list, scrolling the right list updates the title and
 * the category highlight, and selecting an entry marks its category. The bottom button first picks
 * random entries, then returns the selected contents joined by commas as the "TEXT" extra with
 * result code OK_RESULT.
 */
package com.velleria.czl.aiui.activity.draw;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.adapter.rv.AiCursesLeftRVAdapter;
import com.velleria.czl.aiui.adapter.rv.AiCursesRightRVAdapter;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.AiCursesBean;
import com.velleria.czl.network.bean.BaseNetListBean2;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.quarolin.baseutils.widget.GradientView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * AI绘画-描述生成器-咒语生成
 */
public class AIDrawCursesActivity extends BaseActivity implements ToastAction {
    /**
     * Result code passed to setResult; its value 1 equals Activity.RESULT_FIRST_USER, so callers
     * must compare against this constant rather than RESULT_OK.
     */
    public static final int OK_RESULT = 1;
    private LinearLayout mRootLl;
    private RecyclerView mLeftRv;
    private RecyclerView mRightRv;
    private TextView mRvTitleTv;
    private GradientView mSaveTv;
    private View mMBackIv;
    private AiCursesLeftRVAdapter mLeftRVAdapter;
    private AiCursesRightRVAdapter mRightRVAdapter;

    /**
     * Flattened right-side groups, appended on each successful response in the order the
     * categories arrive.
     */
    private List<AiCursesBean.ListDTOX> mDTOXList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_ai_draw_curses;
    }

    @Override
    protected void initView() {
        bindView();

        hideStatusBar(mRootLl);

        setTitle("描述生成器");

        mLeftRVAdapter = new AiCursesLeftRVAdapter(this);

        mRightRVAdapter = new AiCursesRightRVAdapter(this);

        // A manual selection marks the owning category on the left and relabels the button, so the
        // next tap returns the result instead of picking at random.
        mRightRVAdapter.setSelectedInterface(dto -> {
            mLeftRVAdapter.setMarkWithTypeId(dto);
            mSaveTv.setText("确定");
        });

        // Runs on every scroll state change, including when scrolling stops. The group at the top
        // of the visible area sets the title when it has a name, and the typeId of its first entry
        // picks the highlighted category.
        mRightRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                View topView = recyclerView.getChildAt(0); //获取可视的第一个view
                int topPosition = recyclerView.getChildLayoutPosition(topView);  //获取该view的位置

                AiCursesBean.ListDTOX item = mRightRVAdapter.getItem(topPosition);
                if (!StringUtil.isEmpty(item.getSencondName())) {
                    mRvTitleTv.setText(item.getSencondName());
                }

                List<AiCursesBean.ListDTOX.ListDTO> list = item.getList();
                if (list != null) {
                    int typeId = list.get(0).getTypeId();
                    mLeftRVAdapter.setSelectTypeId(typeId);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        getPrivateAssistant();
    }

    private void getPrivateAssistant() {
        Map<String, Object> map = new HashMap<>();
        map.put("content", "zhangsan");
        NetRequestUtil.httpRequest(
                this,
                "1185",
                GsonUtils.beanToJson(map),
                new BizCallBackListener() {
                    @Override
                    public void onSuccess(String data) {
                        if (!StringUtil.isEmpty(data)) {
                            // The anonymous TypeToken subclass keeps the generic type, so Gson
                            // builds BaseNetListBean2<AiCursesBean> rather than raw maps.
                            Type type = new TypeToken<BaseNetListBean2<AiCursesBean>>() {
                            }.getType();
                            BaseNetListBean2<AiCursesBean> listDataBean = GsonUtils.buildGson().fromJson(data, type);
                            mLeftRVAdapter.setData(listDataBean.getData());
                            // A category tap highlights that category and asks the right adapter
                            // to move to the group with the same typeId.
                            mLeftRVAdapter.setOnItemClickListener((parent, view, position) -> {
                                mLeftRVAdapter.setSelect(position);
                                mRightRVAdapter.toPositionInTypeId(mLeftRVAdapter.getItem(position).getTypeId());
                            });
                            // 创建一个布局管理器
                            mLeftRv.setLayoutManager(new LinearLayoutManager(AIDrawCursesActivity.this));
                            // 设置适配器
                            mLeftRv.setAdapter(mLeftRVAdapter);

                            // For example, categories holding 3 and 4 groups yield 7 right-side
                            // rows, with the first category's groups first.
                            ArrayList<AiCursesBean> arrayList = listDataBean.getData();
                            for (AiCursesBean aiCursesBean : arrayList) {
                                mDTOXList.addAll(aiCursesBean.getList());
                            }

                            mRightRVAdapter.setData(mDTOXList);
                            mRightRv.setLayoutManager(new LinearLayoutManager(AIDrawCursesActivity.this));
                            mRightRv.setAdapter(mRightRVAdapter);

                        } else {
                            toast("数据异常");
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        toast("数据异常");
                        finish();
                    }

                });
    }

    private void onViewClicked(View view) {
        final int viewId = view.getId();
        if (viewId == R.id.m_back_iv) {
            finish();
        } else if (viewId == R.id.save_tv) {
            // While the label reads "随机", a tap picks random entries; once it reads "确定", a tap
            // returns the result.
            if ("随机".equals(mSaveTv.getText())) {
                random();
            } else {
                final Intent intent = new Intent();
                intent.putExtra("TEXT", initResult());
                setResult(OK_RESULT, intent);
                finish();
            }
        }
    }

    /**
     * Walks every right-side group in order and every entry in it, joining the contents of
     * selected entries with commas and no spaces; groups without a list are skipped. Example:
     * selected contents "a", then "b" in a later group, give "a,b"; with nothing selected the
     * result is an empty string.
     */
    private String initResult() {
        StringBuilder stringBuilder = new StringBuilder();
        // 遍历并输出所有数据
        for (int i = 0; i < mRightRVAdapter.getCount(); i++) {

            AiCursesBean.ListDTOX item = mRightRVAdapter.getItem(i);

            List<AiCursesBean.ListDTOX.ListDTO> list = item.getList();

            if (list == null) {
                continue;
            }

            for (int j = 0; j < list.size(); j++) {
                AiCursesBean.ListDTOX.ListDTO listDTO = list.get(j);
                if (listDTO.selected) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(listDTO.getContent());
                }
            }
        }
        return stringBuilder.toString();
    }


    private int random() {
        Random random = new Random();

        // 随机选择5到9个位置
        int numPositions = random.nextInt(5) + 5;
        KLog.d("随机选择的数目: " + numPositions);

        for (int i = 0; i < numPositions; i++) {
            // Each draw gives an index from 12 to 341 inclusive. The same index can come up twice
            // in one run, so setSelect may receive fewer distinct indexes than numPositions.
            int randomNumber = random.nextInt(330) + 12;
            KLog.d("随机数" + (i  + 1) + ": " + randomNumber);
            mRightRVAdapter.setSelect(randomNumber);
        }

        // Relabels the button so the next tap returns the result instead of drawing again.
        mSaveTv.setText("确定");

        return numPositions;
    }

    /**
     * initView calls this before anything reads these fields; it also wires both click targets to
     * onViewClicked.
     */
    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mLeftRv = (RecyclerView) findViewById(R.id.left_rv);
        mRightRv = (RecyclerView) findViewById(R.id.right_rv);
        mRvTitleTv = (TextView) findViewById(R.id.rv_title_tv);
        mSaveTv = (GradientView) findViewById(R.id.save_tv);

        mMBackIv = findViewById(R.id.m_back_iv);

        mMBackIv.setOnClickListener(this::onViewClicked);
        mSaveTv.setOnClickListener(this::onViewClicked);
    }
}
