/*
 * Builds the home screen: a grid of eight fixed tools, a second grid of writing categories, and
 * several shortcut views. Each of these opens another activity and logs an event through
 * UmengUtil. initView binds the views, registers the fragment with RxBus, then fills both grids,
 * and onDestroyView unregisters it. The first grid dispatches on tap position and the second on
 * the id of the tapped TextBean. Many second-grid ids go through startCreaterActivity, while the
 * format-conversion tool checks login and then shows a bottom sheet that passes a numeric code on
 * to FormatConversionActivity.
 */
package com.velleria.czl.aiui.fragment.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velleria.czl.R;
import com.velleria.czl.action.HandlerAction;
import com.velleria.czl.aiui.activity.Creater2Activity;
import com.velleria.czl.aiui.activity.LongTextWriteActivity;
import com.velleria.czl.aiui.activity.PCActivity;
import com.velleria.czl.aiui.activity.draw.AIDrawActivity;
import com.velleria.czl.aiui.activity.main.AllCreateActivity;
import com.velleria.czl.aiui.activity.main.ArticleImitationActivity;
import com.velleria.czl.aiui.activity.main.ChangeTextActivity;
import com.velleria.czl.aiui.activity.main.CompareActivity;
import com.velleria.czl.aiui.activity.main.ContinueActivity;
import com.velleria.czl.aiui.activity.main.CreateActivity;
import com.velleria.czl.aiui.activity.main.ExtractWordActivity;
import com.velleria.czl.aiui.activity.main.ImageTextActivity;
import com.velleria.czl.aiui.activity.main.OriginalActivity;
import com.velleria.czl.aiui.activity.main.SubtitleActivity;
import com.velleria.czl.aiui.activity.main.Summary2Activity;
import com.velleria.czl.aiui.activity.pdfconver.FormatConversionActivity;
import com.velleria.czl.aiui.activity.tools.DocumentSummaryActivity;
import com.velleria.czl.aiui.activity.tools.ReduceAIGCActivity;
import com.velleria.czl.aiui.activity.tools.RemoveWatermarkActivity;
import com.velleria.czl.aiui.activity.tuiwen.AIVIdeoActivity;
import com.velleria.czl.aiui.adapter.OptionAdapter;
import com.velleria.czl.aiui.adapter.OptionAdapter2;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.aiui.dialog.NoticeDialog;
import com.velleria.czl.aiui.extract.ExtractCopyActivity;
import com.velleria.czl.aiui.fragment.BaseLazyFragment;
import com.velleria.czl.aiui.ppt.PPTActivity;
import com.velleria.czl.databinding.FragmentHomeBinding;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.ReadAssetManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.SortInfo;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.hwangjr.rxbus.RxBus;
import com.quarolin.baseutils.widget.GridViewForScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the second grid (set in lazyView); the first grid uses an
 * anonymous listener instead.
 */
public class HomeFragment extends BaseLazyFragment<FragmentHomeBinding> implements HandlerAction, AdapterView.OnItemClickListener {


    /**
     * View references copied from the binding in bindView; they stay null until initView runs,
     * which is why onConfigurationChanged checks mWriteGv2 before use.
     */
    private LinearLayout mRootLl;
    private GridViewForScrollView mWriteGv;
    private GridViewForScrollView mWriteGv2;
    private ConstraintLayout mAiCreateLl;
    private ImageView aivideoImageV;
    private ImageView aipptImageV;
    private ImageView nNavTopIc;
    private TextView mCopyTv;
    /**
     * Adapters are created in lazyView and kept as fields so onItemClick can read the tapped
     * TextBean back from optionAdapter2.
     */
    OptionAdapter optionAdapter;
    OptionAdapter2 optionAdapter2;

    /**
     * Labels for the first grid; index i pairs with images[i] and with case i of the first grid's
     * click switch, so all three must change together.
     */
    private final String[] aiInfoArray = {"降AIGC", "伪原创", "文章仿写", "爆款标题", "文案提取", "去水印", "文档总结", "格式转换"};
    /**
     * Icons for the first grid, in the same order as aiInfoArray; both arrays hold eight entries.
     */
    int[] images = {R.mipmap.icon_home_aicg, R.mipmap.icon_home_wyc, R.mipmap.icon_home_wzfx, R.mipmap.icon_home_bkbt,
            R.mipmap.icon_home_wztq, R.mipmap.icon_home_qsy, R.mipmap.icon_home_wdzj, R.mipmap.icon_home_gszh};

    public HomeFragment() {

    }


    /**
     * Left empty: all setup happens in initView.
     */
    @Override
    protected void lazyLoad() {

    }


    @Override
    protected void initView() {
        // bindView has to run first, because lazyView reads the fields it assigns.
        bindView();
        // Paired with the unregister call in onDestroyView, so each created view registers once
        // and unregisters once.
        RxBus.get().register(this);
        lazyView();
    }

    @Override
    public void onDestroyView() {
        // Without this the bus would keep holding this fragment after its view is gone.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    private void lazyView() {
        Utils.setStatusBar(getActivity(), mRootLl);
        optionAdapter = new OptionAdapter(getActivity());
        optionAdapter.setInfos(aiInfoArray);
        optionAdapter.setImags(images);
        // The first grid is fixed at four columns, unlike the second grid, whose count depends on
        // screen size.
        mWriteGv.setNumColumns(4);
        mWriteGv.setAdapter(optionAdapter);
        mWriteGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Dispatch is by position, so the cases follow the order of aiInfoArray; for
                // example, position 5 opens RemoveWatermarkActivity.
                switch (position) {
                    case 0:
                        intent.setClass(requireActivity(), ReduceAIGCActivity.class);
                        startActivity(intent);
                        UmengUtil.enterEvent("首页", "降AIGC");
                        break;
                    case 1:
                        intent.setClass(requireActivity(), OriginalActivity.class);
                        startActivity(intent);
                        UmengUtil.enterEvent("首页", "AI伪原创");
                        break;
                    case 2:
                        intent.setClass(requireActivity(), ArticleImitationActivity.class);
                        startActivity(intent);
                        UmengUtil.enterEvent("首页", "文章仿写");
                        break;
                    case 3:
                        intent.setClass(requireActivity(), SubtitleActivity.class);
                        startActivity(intent);
                        UmengUtil.enterEvent("首页", "爆款标题");
                        break;
                    case 4:
                        // Builds a fresh Intent instead of reusing intent; the result is the same
                        // activity launch.
                        startActivity(new Intent(requireActivity(), ExtractCopyActivity.class));
                        UmengUtil.exportEvent("首页", "文案提取");
                        break;
                    case 5:
                        intent.setClass(requireActivity(), RemoveWatermarkActivity.class);
                        startActivity(intent);
                        UmengUtil.exportEvent("首页", "视频去水印");
                        break;
                    case 6:
                        intent.setClass(requireActivity(), DocumentSummaryActivity.class);
                        startActivity(intent);
                        UmengUtil.exportEvent("首页", "文档总结");
                        break;
                    case 7:
                        // Opens the conversion chooser rather than an activity; the event below is
                        // logged even when the chooser returns early to ask for login.
                        pdfFunctiionTypeDialog();
                        UmengUtil.exportEvent("首页", "格式转换");
                        break;
                    default:
                        break;

                }
            }

        });

        // Four columns on large screens, two otherwise; onConfigurationChanged repeats this choice
        // when the screen size changes.
        if (com.dmcbig.mediapicker.utils.ScreenUtils.isLargeScreen(requireActivity())) {
            mWriteGv2.setNumColumns(4);
        } else {
            mWriteGv2.setNumColumns(2);
        }
        optionAdapter2 = new OptionAdapter2(getActivity());
        // The list from initTxt carries ids that onItemClick switches on, so the adapter's item
        // order and the click targets are independent.
        optionAdapter2.setList(initTxt());
        mWriteGv2.setAdapter(optionAdapter2);
        mWriteGv2.setOnItemClickListener(this);
    }

    /**
     * 制作页面文案列表
     */
    private List<TextBean> initTxt() {
        // Each TextBean holds an id, a label and an icon. The id, not the list position, picks the
        // target in onItemClick, so entries can be reordered freely, but every id added here needs
        // a matching case there.
        List<TextBean> list = new ArrayList<>();
        list.add(new TextBean(1, "公文创作", R.mipmap.icon_home_aigwxz));
        list.add(new TextBean(13, "新媒体写作", R.mipmap.icon_home_xmtxz));
        list.add(new TextBean(26, "广告文案", R.mipmap.icon_home_ggwa));
        list.add(new TextBean(11, "种草文案", R.mipmap.icon_home_xhs));

        list.add(new TextBean(20, "图文创作", R.mipmap.icon_home_twcz));

        list.add(new TextBean(28, "小说创作", R.mipmap.icon_home_xscz));
        list.add(new TextBean(29, "电商文案", R.mipmap.icon_home_dswa));
        list.add(new TextBean(12, "短视频文案", R.mipmap.icon_home_dspwa));

        return list;

    }

    /**
     * 制作选项条目点击回调
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Switches on the item id: tapping the third entry (id 26) runs case 26 and opens
        // Creater2Activity with prompt id "122". An id with no case matches nothing, and the tap
        // does nothing.
        switch (optionAdapter2.getItem(position).id) {
            case 0:
                // 标题
                intent.setClass(getActivity(), SubtitleActivity.class);
                startActivity(intent);
                UmengUtil.enterEvent("首页", "文章标题");
                break;
            case 1:
                // Cases that call startCreaterActivity pass a prompt id string looked up through
                // ReadAssetManager; the helper logs its own event, so these cases add none.
                startCreaterActivity(intent, "151");
                break;
            case 2://自由创作
                openCreateSmallApp();
                UmengUtil.enterEvent("首页", "自由创作");
                break;
            case 3:
                // 文章续写
                intent.setClass(getActivity(), ContinueActivity.class);
                startActivity(intent);
                UmengUtil.enterEvent("首页", "文章续写");
                break;
            case 4:
                // 文章比较
                intent.setClass(getActivity(), CompareActivity.class);
                startActivity(intent);
                UmengUtil.enterEvent("首页", "文本比较");
                break;
            case 5:
                // 关键词提取
                intent.setClass(getActivity(), ExtractWordActivity.class);
                startActivity(intent);
                UmengUtil.enterEvent("首页", "关键词提取");
                break;
            case 6:
                // 摘要生成
                intent.setClass(getActivity(), Summary2Activity.class);
                startActivity(intent);
                UmengUtil.enterEvent("首页", "摘要生成");
                break;
            case 7:
                // PC版块
                intent.setClass(getActivity(), PCActivity.class);
                startActivity(intent);
                UmengUtil.enterEvent("首页", "PC");
                break;
            case 8:
                intent.setClass(getActivity(), ExtractCopyActivity.class);
                startActivity(intent);
                UmengUtil.enterEvent("首页", "文案提取");
                break;
            case 9:
                intent.setClass(getActivity(), AIDrawActivity.class);
                startActivity(intent);
                UmengUtil.enterEvent("首页", "AI智能绘画");
                break;
            case 10:
                startCreaterActivity(intent, "108");
                break;
            case 11:
                startCreaterActivity(intent, "11364");
                break;
            case 12:
                startCreaterActivity(intent, "119");
                break;
            case 13:
                startCreaterActivity(intent, "78");
                break;
            case 14:
                startCreaterActivity(intent, "93");
                break;
            case 15:
                startCreaterActivity(intent, "127");
                break;
            case 16:
                startCreaterActivity(intent, "118");
                break;
            case 17:
                // 简繁转换
                intent.setClass(getActivity(), ChangeTextActivity.class);
                startActivity(intent);
                UmengUtil.enterEvent("制作", "简繁体转换");
                break;
            case 18:
                startCreaterActivity(intent, "11361");
                break;
            case 19:
                startCreaterActivity(intent, "11363");
                break;
            case 20:
                // Unlike its neighbours, this case logs no event.
                intent.setClass(getActivity(), ImageTextActivity.class);
                startActivity(intent);
                break;
            case 21:
                // 长文章写作
                intent.setClass(getActivity(), LongTextWriteActivity.class);
                startActivity(intent);
                UmengUtil.enterEvent("首页", "长文本写作");
                break;
            case 22:
                // 文章仿写
                intent.setClass(getActivity(), ArticleImitationActivity.class);
                startActivity(intent);
                UmengUtil.enterEvent("首页", "文章仿写");
                break;
            case 23:
                startCreaterActivity(intent, "11262");
                break;
            case 24:
                // AI PPT创作
                intent.setClass(getActivity(), PPTActivity.class);
                startActivity(intent);
                UmengUtil.enterEvent("首页", "AI PPT创作");
                break;
            case 25:
                startCreaterActivity(intent, "151");
                break;
            case 26:
                startCreaterActivity(intent, "122");
                break;
            case 27:
                startCreaterActivity(intent, "11364");
                break;
            case 28:
                startCreaterActivity(intent, "70");
                break;
            case 29:
                startCreaterActivity(intent, "67");
                break;

        }

    }

    /**
     * Looks up the SortInfo for promptId and forwards its title, promptId and creaters to
     * Creater2Activity. The result is read without a null check, so promptId has to match an entry
     * ReadAssetManager knows.
     */
    private void startCreaterActivity(Intent intent, String promptId) {
        SortInfo info = ReadAssetManager.getInstance().findByPromptId(promptId);
        intent.setClass(getActivity(), Creater2Activity.class);
        intent.putExtra("title", info.title);
        intent.putExtra("promptId", info.promptId);
        // The cast lets the list travel in the Intent as a Serializable extra.
        intent.putExtra("creaters", (Serializable) info.creaters);
        // Examples are added only when present, so Creater2Activity may receive no "examples"
        // extra at all.
        if (info.example != null) {
            intent.putExtra("examples", (Serializable) info.example);
        }
        // Logged under the entry's own title, so each prompt shows up as a separate event name.
        UmengUtil.enterEvent("首页", info.title);
        startActivity(intent);
    }

    /**
     * Opens CreateActivity only; the caller in onItemClick logs the event.
     */
    private void openCreateSmallApp() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CreateActivity.class);
        startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // mWriteGv2 is assigned only once initView runs, so a configuration change that arrives
        // earlier is ignored.
        if (mWriteGv2 != null) {
            // Decides from the new configuration's width and height in dp, applying the same
            // four-or-two column rule used in lazyView.
            if (ScreenUtils.isLargeScreen(newConfig.screenWidthDp, newConfig.screenHeightDp)) {
                mWriteGv2.setNumColumns(4);
            } else {
                mWriteGv2.setNumColumns(2);
            }
        }
    }

    /**
     * 显示dialog
     */
    void pdfFunctiionTypeDialog() {
        // Without a valid user session the chooser is not shown and the login flow starts instead.
        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(requireActivity());
            return;
        }
        // The sheet slides in from the bottom and can be closed with back, a tap outside, or the
        // close icon.
        final BaseDialog2.Builder builder = new BaseDialog2.Builder<>(requireActivity());
        builder.setContentView(R.layout.dialog_pdf_select_type)
                .setGravity(Gravity.BOTTOM).setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.iv_close, (dialog, widget) -> {
                    //关闭
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_ppt_pdf, (dialog, widget) -> {
                    // Each option passes its own numeric code to pdfCoverformat and then dismisses
                    // the sheet; that code is the only thing telling FormatConversionActivity
                    // which conversion was picked.
                    pdfCoverformat(5);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_pdf_ppt, (dialog, widget) -> {
                    pdfCoverformat(1);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_pdf_excel, (dialog, widget) -> {
                    pdfCoverformat(0);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_ppt_pic, (dialog, widget) -> {
                    pdfCoverformat(6);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_pdf_word, (dialog, widget) -> {
                    pdfCoverformat(3);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_pdf_pic, (dialog, widget) -> {
                    pdfCoverformat(2);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_word_pdf, (dialog, widget) -> {
                    pdfCoverformat(10);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
        builder.show();

    }

    /**
     * Sends the chosen code as an int under the "key" extra; FormatConversionActivity gets nothing
     * else from this screen.
     */
    private void pdfCoverformat(int format) {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), FormatConversionActivity.class);
        intent.putExtra("key", format);
        startActivity(intent);
    }


    /**
     * 跳转到AI创作页面
     *
     * @param key 输入内容
     */
    private void gotoAllCreate(String key) {
        // An empty key means the creation page opens with no prefilled input.
        Intent intent = new Intent();
        intent.setClass(requireActivity(), AllCreateActivity.class);
        intent.putExtra("key", key);
        startActivity(intent);
        UmengUtil.enterEvent("首页", "AI创作");
    }

    /**
     * 绑定控件
     */
    private void bindView() {
        // getBinding() must already hold the inflated layout here; initView is the only caller.
        mRootLl = getBinding().mRootLl;
        mAiCreateLl = getBinding().aiCreateLl;
        mWriteGv = getBinding().mWriteGv;
        mWriteGv2 = getBinding().mWriteGv2;
        aivideoImageV = getBinding().mHomeFunctionAivideoIv;
        aipptImageV = getBinding().mHomeFunctionAipptIv;
        nNavTopIc = getBinding().nNavTopIc;
        mCopyTv = getBinding().mCopyTv;
        // Tapping the creation area opens AI creation with an empty key.
        mAiCreateLl.setOnClickListener(view -> gotoAllCreate(""));
        mCopyTv.setOnClickListener(v -> {
            // Falls back to an empty string when the clipboard content is null, so
            // AllCreateActivity always receives a non-null key.
            if (ClipboardHelper.getInstance().getClipBoardContent() != null) {
                gotoAllCreate(ClipboardHelper.getInstance().getClipBoardContent());
            } else {
                gotoAllCreate("");
            }
        });

        //aivideo
        aivideoImageV.setOnClickListener(view -> {
            // Each tap builds its own Intent and logs the event after starting the activity.
            Intent intent = new Intent();
            intent.setClass(getActivity(), AIVIdeoActivity.class);
            startActivity(intent);
            UmengUtil.enterEvent("首页", "AI视频");
        });
        aipptImageV.setOnClickListener(view -> {
            // AI PPT创作
            Intent intent = new Intent();
            intent.setClass(getActivity(), PPTActivity.class);
            startActivity(intent);
            UmengUtil.enterEvent("首页", "AI PPT创作");
        });
        nNavTopIc.setOnClickListener(view -> {
            // A new dialog is built on every tap and shown with type 1.
            NoticeDialog dialog = new NoticeDialog(requireActivity());
            dialog.setType(1);
            dialog.show();
        });
    }
}
