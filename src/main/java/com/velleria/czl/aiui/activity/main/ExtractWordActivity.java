/*
 * Screen where the user types text, or brings it in from a cropped photo, then asks the server for
 * keywords, lists them, and can copy or clear them. Tapping extract runs checks in order (text
 * present, logged in, VIP or coins left). It then chains two network calls, a token request and
 * then the extraction, and hands the parsed results to the UI thread through handler message
 * codes. The shared fields items and inputStr carry state between the click, the callbacks and the
 * handler. The photo path goes from the picker result to CropActivity, and back through a
 * "refresh" bus event that reads the saved text. Bus registration in initView is paired with
 * unregistering in onDestroy.
 */
package com.velleria.czl.aiui.activity.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseAILoadActivity;
import com.velleria.czl.aiui.activity.CropActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.CompareAdapter;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.CoinManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.BdApiRequest;
import com.velleria.czl.network.bean.CompareInfos;
import com.velleria.czl.network.bean.Data;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.ChineseNumberEditText;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.ToastUtil;
import com.quarolin.baseutils.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own global layout listener so it can scroll to the new results once after
 * they are laid out.
 */
public class ExtractWordActivity extends BaseAILoadActivity implements ViewTreeObserver.OnGlobalLayoutListener {
    CompareAdapter compareAdapter;
    /**
     * Holds the latest extraction results: replaced on each successful response, set to null when
     * the user clears the text, and read by the copy button.
     */
    List<CompareInfos> items = new ArrayList<CompareInfos>();
    /**
     * Taken from the input when extract is tapped; requestExtract reads it later, so edits made
     * while the request runs do not change what is sent.
     */
    String inputStr;
    /**
     * The handler is created while the activity is built, so its callback runs on that thread;
     * network callbacks only post codes here (1000 results ready, 2000 no results) rather than
     * touching views.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Once the activity is finishing, messages are ignored so a closing screen's views are
            // not updated.
            if (isFinishing()) return false;
            switch (msg.what) {
                case 1000:
                    dismissDialog();
                    UmengUtil.useEvent("","关键词提取,开始提取");
                    mCompareLl.setVisibility(View.VISIBLE);
                    compareAdapter.setItems(items);
                    compareAdapter.notifyDataSetChanged();
                    // The listener is added after the adapter is notified, so the next layout
                    // pass, which includes the new rows, triggers a single scroll to the bottom.
                    mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(ExtractWordActivity.this);
                    break;
                case 2000:
                    dismissDialog();
                    break;
                case 3000:
                    Utils.showTip(ExtractWordActivity.this, "检测到敏感词，请重新输入!", "取消", "知道了", null);
                    dismissDialog();
                    break;
                case 4000:
                    ToastUtil.show(ExtractWordActivity.this, "检测失败,请重试或者联系客服");
                    break;
            }
            return false;
        }
    });

    @Override
    protected int setLayout() {
        return R.layout.activity_extract_word;
    }

    @Override
    protected void initView() {
        bindView();
        RxBus.get().register(this);
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText("关键词提取");
        compareAdapter = new CompareAdapter(this);
        mCompareLv.setAdapter(compareAdapter);
        mInputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onLength(int size) {
                // Shows the reported size against a limit of 2000, e.g. a size of 150 displays
                // "150/2000".
                mSizeTv.setText(size + "/2000");
            }
        });

        mInputEt.setOnTouchListener(new View.OnTouchListener() {//输入框滑动，防止会去到页面全屏滑动
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the input can still scroll, the parent is told not to intercept, so a drag
                // moves the text instead of the page; on ACTION_UP interception is allowed again.
                // Returning false lets the input handle the event itself.
                boolean isCanScroll = Utils.canVerticalScroll(mInputEt);
                KLog.d(isCanScroll);
                if (isCanScroll) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }


    /**
     * 刷新
     *
     * @param event
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // Only events of type "camera_sysc" fill the input; other events on the "refresh" tag are
        // ignored.
        if (event.type.equals("camera_sysc")) {
            inputChangedListener();//拍摄文字后返回
        }
    }

    /**
     * 拍摄文字后返回，把文字填入输入框并将光标移到末尾
     */
    private void inputChangedListener() {
        KLog.d(mInputEt == null);
        if (mInputEt == null) return;
        // Reads the saved cropped text with "" as the default; an empty value leaves the current
        // input as it is.
        String cropTxt = (String) SPUtils.get("crop_txt", "");
        //1 设置文字到编辑框
        if (StringUtil.isNotEmpty(cropTxt)) mInputEt.setText(cropTxt);
        //2 设置光标到最后一个字符后面
        int curser = mInputEt.getText().toString().length();
        if (curser < 0) curser = 0;
        mInputEt.setSelection(curser);
    }

    private LinearLayout mRootLl;
    private LinearLayout mCompareLl;
    private TextView mTitleTv;
    private TextView mSizeTv;
    private ScrollView mScrollView;
    private ListViewForScrollView mCompareLv;
    private ChineseNumberEditText mInputEt;
    private View mMBackIv;
    private View mMExtractTv;
    private View mMCopyTv;
    private View mMDeleteLl;
    private View mPhotoFetchLl;

    /**
     * Must run before any view field is used; initView calls it first.
     */
    private void bindView() {
        mRootLl = (LinearLayout) this.findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) this.findViewById(R.id.m_title_tv);
        mSizeTv = (TextView) this.findViewById(R.id.m_size_tv);
        mInputEt = (ChineseNumberEditText) this.findViewById(R.id.m_input_et);
        mCompareLv = (ListViewForScrollView) this.findViewById(R.id.m_compare_lv);
        mCompareLl = (LinearLayout) this.findViewById(R.id.m_compare_ll);
        mScrollView = (ScrollView) this.findViewById(R.id.scroll_view);
        mMBackIv = this.findViewById(R.id.m_back_iv);
        mMExtractTv = this.findViewById(R.id.m_extract_tv);
        mMCopyTv = this.findViewById(R.id.m_copy_tv);
        mMDeleteLl = this.findViewById(R.id.m_delete_ll);
        mPhotoFetchLl = this.findViewById(R.id.photo_fetch_ll);

        mMBackIv.setOnClickListener(view -> onViewClicked(view));
        mMExtractTv.setOnClickListener(view -> onViewClicked(view));
        mMCopyTv.setOnClickListener(view -> onViewClicked(view));
        mMDeleteLl.setOnClickListener(view -> onViewClicked(view));
        mPhotoFetchLl.setOnClickListener(view -> onViewClicked(view));
    }
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.photo_fetch_ll) {
            DialogHelper.photoFetchDialog(this);
        } else if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_extract_tv) {
            inputStr = mInputEt.getText().toString();
            if (StringUtil.isEmpty(inputStr)) {
                ToastUtil.show(ExtractWordActivity.this, "请输入文案!");
                return;
            }

            //如果用户尚未登录
            if (!UserBizInfo.instance().isValid()) {
                Utils.showTip(ExtractWordActivity.this, "您尚未登录，请先登录!", "取消", "登录", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int item) {
                        if (item == 1) {
                            Utils.goLogin(ExtractWordActivity.this);
                        }
                    }
                });
                return;
            }

            //非VIP，余额为0，不能使用功能。
            if (!ChargeManager.getInstance().isVip() && CoinManager.getInstance().getCoin() <= 0) {//提示试看结束
                toast(R.string.trial_procedure);
                startActivity(new Intent(ExtractWordActivity.this, VipCenterActivity.class));
                return;
            }

            // The loading dialog stays up until the handler receives code 1000 or 2000.
            showDialog("加载中");
            requestToken();
        } else if (id == R.id.m_copy_tv) {
            if (items == null || items.size() == 0) {
                ToastUtil.show(ExtractWordActivity.this, "请先提取关键词!");
                return;
            }
            // Joins the words with commas and no trailing comma, e.g. words a, b, c give "a,b,c".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < items.size(); i++) {
                if (i == items.size() - 1) {
                    sb.append(items.get(i).word);
                } else {
                    sb.append(items.get(i).word + ",");
                }
            }
            UmengUtil.useEvent("","关键词提取,复制关键词");
            ClipboardHelper.getInstance().copyToClipBoard(this, sb.toString());
        } else if (id == R.id.m_delete_ll) {
            Utils.showTip(ExtractWordActivity.this, "是否要清空文本？", "取消", "清空", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int item) {
                    if (item == 1) {
                        mInputEt.setText("");
                        // Setting items to null is handled by the copy branch's null check; the
                        // next successful extraction replaces it.
                        items = null;
                        mCompareLl.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * A fresh token is requested on every extraction, and its success result string is passed
     * straight on as the token; only the success callback is handled here.
     */
    private void requestToken() {
        new BdApiRequest(this).requestToken(new BizCallBackListener() {
            @Override
            public void onSuccess(String result) {
                requestExtract(result);
            }
        });
    }

    private void requestExtract(String token) {
        new BdApiRequest(this).requestExtractWord(token, inputStr, new BizCallBackListener() {
            @Override
            public void onSuccess(String result) {
                // The response is parsed into Data and one coin is consumed for each successful
                // response, even when results is null and code 2000 is sent.
                Data data = new Gson().fromJson(result, Data.class);
                CoinManager.getInstance().consume(true);
                if (data.results != null) {
                    items = data.results;
                    handler.sendEmptyMessage(1000);
                } else {
                    handler.sendEmptyMessage(2000);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 66 carries the picker's result; only the first selected item's path is
            // passed to CropActivity as "imagePath", and an empty selection does nothing.
            case 66:
                if (data != null) {
                    ArrayList<Media> mSelectPath = data.getParcelableArrayListExtra("select_result");
                    if (mSelectPath.size() > 0) {
                        String path = mSelectPath.get(0).path;
                        Intent intent = new Intent();
                        intent.setClass(ExtractWordActivity.this, CropActivity.class);
                        intent.putExtra("imagePath", path);
                        startActivity(intent);
                    }
                } else {
                    toast("视频文件出错，请重新选择文件！");
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages so none arrive after destruction; the unregister matches
        // the register in initView.
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    @Override
    public void onGlobalLayout() {//滚动到scrollview底部
        // Posting delays the scroll until the current layout has finished; removing the listener
        // inside run limits it to one scroll per extraction.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(ExtractWordActivity.this);
            }
        });
    }
}
