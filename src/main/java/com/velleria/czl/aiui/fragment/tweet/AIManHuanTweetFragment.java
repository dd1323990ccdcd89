/*
 * Hosts the comic-from-text screen. The user types story text (with a live character counter), can
 * fill it from a horizontal list of example texts, and picks a painting style from a second
 * horizontal list. Both lists load independently in lazyLoad. setStyleId runs after each load but
 * acts only once both the example list and the style adapter are present, so whichever arrives
 * second preselects and scrolls to the first example's style. Summary rows show the current
 * dubbing anchor, subtitle, music and video-ratio settings, and they refresh on RxBus "refresh"
 * events. Apply sends the text to request "1034" and opens StoryboardActivity with the returned
 * shots and the chosen style.
 */
package com.velleria.czl.aiui.fragment.tweet;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.activity.tuiwen.MusicActivity;
import com.velleria.czl.aiui.activity.tuiwen.SelectDubbingActivity;
import com.velleria.czl.aiui.activity.tuiwen.StoryboardActivity;
import com.velleria.czl.aiui.activity.tuiwen.VideoSettingActivity;
import com.velleria.czl.aiui.adapter.tweet.CartoonCopySampleAdapter;
import com.velleria.czl.aiui.adapter.tweet.CartoonTweetStyleAdapter;
import com.velleria.czl.aiui.fragment.BaseLazyFragment;
import com.velleria.czl.databinding.FragmentAiManhuanBinding;
import com.velleria.czl.manager.DataManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.WorkTaskManager;
import com.velleria.czl.network.TwRequestUtils;
import com.velleria.czl.network.bean.BaseNetListBean2;
import com.velleria.czl.network.bean.PaintingStyleBean;
import com.velleria.czl.network.bean.StoryboardBean;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.network.bean.VideoTextExampleBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnCallBackListener;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.tts.Anchor;
import com.velleria.czl.tts.AnchorManager;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.utils.VideoSettingBgDialog;
import com.velleria.czl.widget.ChineseNumberEditText;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class AIManHuanTweetFragment extends BaseLazyFragment<FragmentAiManhuanBinding> {
    private static final String TAG = "AIManHuanTweetFragment";
    /**
     * Source label passed to every UmengUtil event logged from runStoryboard, on success and on
     * failure.
     */
    public static final String TAG_FROM = "小说漫画-分镜";
    /**
     * Holds the in-flight storyboard request so onDestroyView can dispose it if it is still
     * running.
     */
    private Disposable disposable;
    private TextView textNumTv;
    private ChineseNumberEditText inputEt;
    private RecyclerView exampleRv;
    CartoonCopySampleAdapter mCartoonCopySampleAdapter;
    CartoonTweetStyleAdapter mCartoonTweetStyleAdapter;
    private RecyclerView styleRv;
    private TextView tvDraw;
    private TextView tvDrawPro;
    private TextView delTv;
    private LinearLayout selectDubbingLl;
    private LinearLayout dubbingPaceLl;
    private LinearLayout audioLl;
    private LinearLayout videoLl;
    private TextView videoTv;
    private TextView dubbingTv;
    private TextView paceTv;
    private TextView audioTv;
    /**
     * The first example returned by the example list; its style id decides which style is
     * preselected.
     */
    VideoTextExampleBean mVideoTextExampleBean;
    private TextView tvApply;
    /**
     * Category id taken from the host intent extra "key" and sent with the example list request;
     * it falls back to "0" when empty.
     */
    private String mCatId = null;
    private String mExampleText = null;
    /**
     * Read once when the fragment is constructed; it is used both as the input's length cap and as
     * the counter's denominator.
     */
    private int mMaxLength = GrayControlManager.instance().getMaxTextSize();
    private ActivityResultLauncher<Intent> mActivityTextLauncher;
    /**
     * Created only in the style list callback; setStyleId scrolls the style list through it.
     */
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Starts both list requests at once; their responses may arrive in either order.
     */
    @Override
    protected void lazyLoad() {
        getVideoTextExampleList();
        getImageStyleList("mixWenImgStyle");
    }

    /**
     * bindView must run first because lazyView and clickEvent use the bound view fields; the RxBus
     * registration is undone in onDestroyView.
     */
    @Override
    protected void initView() {
        bindView();
        RxBus.get().register(this);
        lazyView();
    }

    private BaseActivity getAppCompatActivity() {
        FragmentActivity activity = this.getActivity();
        if (activity instanceof AppCompatActivity) {
            return (BaseActivity) activity;
        } else {
            return null;
        }
    }

    private void lazyView() {

        textNumTv.setText("0/" + mMaxLength);
        inputEt.setMaxLength(mMaxLength);
        // Extras come from the host activity's intent, not from the fragment arguments.
        Intent intent = getActivity().getIntent();
        mCatId = intent.getStringExtra("key");
        mExampleText = intent.getStringExtra("key_2");
        if (StringUtil.isEmpty(mCatId)) {
            mCatId = "0";
        }
        // The counter is updated by hand here because the text watcher is attached further down,
        // so this setText does not reach it.
        if (StringUtil.isNotEmpty(mExampleText)) {
            inputEt.setText(mExampleText);
            initNum();
        }
        // A RESULT_OK result replaces the input with its "key" extra; that setText fires the
        // watcher, which refreshes the counter.
        mActivityTextLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    String data = intent.getStringExtra("key");
                    inputEt.setText(data);
                }
            }
        });

        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recounts on every edit, including programmatic setText calls from the example
                // list, the clear button and the result launcher.
                initNum();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // While the field can scroll, the parent is told not to intercept touches, so the field
        // scrolls itself; interception is handed back on ACTION_UP.
        inputEt.setOnTouchListener((v, event) -> {
            if (Utils.canVerticalScroll(inputEt)) {
                //解决scrollView中嵌套EditText导致不能上下滚动
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false lets the EditText still handle the touch for focus and cursor
            // placement.
            return false;
        });

        // Runs after the listeners are in place and fills each settings summary from stored
        // values.
        clickEvent();
        initAnchor();
        initSrt();
        initMusic();
        initVideoBackdrop();
    }

    /**
     * Maps the event type to the summary to redraw. Subtitle changes also redraw the video-ratio
     * label, and unknown types are ignored.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("refresh")
    })
    public void onRefresh(RefreshEvent refreshEvent) {
        String type = refreshEvent.type;
        if (type.equals("anchor")) {
            initAnchor();
        } else if (type.equals("music")) {
            initMusic();
        } else if (type.equals("refresh_srt") || type.equals("srt")) {
            initSrt();
            initVideoBackdrop();
        } else if ("VIDEO_BACKDROP".equals(type)) {
            initVideoBackdrop();
        }
    }

    /**
     * A new adapter is built on each success. Tapping an example replaces the input text with that
     * example's text.
     */
    private void getVideoTextExampleList() {
        DataManager.getInstance().getVideoTextExampleList(mCatId, new OnDataListener<List<VideoTextExampleBean>>() {
            @Override
            public void onSuccess(List<VideoTextExampleBean> data) {
                mCartoonCopySampleAdapter = new CartoonCopySampleAdapter();
                mCartoonCopySampleAdapter.setNewInstance(data);
                mCartoonCopySampleAdapter.setOnItemClickListener((adapter, view, position) -> {
                    VideoTextExampleBean exampleBean = data.get(position);
                    inputEt.setText(exampleBean.getExample_text());

                });
                exampleRv.setAdapter(mCartoonCopySampleAdapter);
                exampleRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                // With no examples the adapter is still attached, but nothing is preselected in
                // the style list.
                if (data == null || data.isEmpty()) {
                    return;
                }

                mVideoTextExampleBean = data.get(0);
                setStyleId();

            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    /**
     * Styles fetched for type "tuiWenImgStyle3Pro" are tagged with style type "3"; lazyLoad
     * requests "mixWenImgStyle", so that loop does not run for it.
     */
    private void getImageStyleList(String type) {
        DataManager.getInstance().getImageStyleListV2(type, new OnDataListener<List<PaintingStyleBean>>() {
            @Override
            public void onSuccess(List<PaintingStyleBean> data) {
                if (TextUtils.equals("tuiWenImgStyle3Pro", type)) {
                    for (PaintingStyleBean bean : data) {
                        bean.setStyleType("3");
                    }
                }
                mCartoonTweetStyleAdapter = new CartoonTweetStyleAdapter();
                mCartoonTweetStyleAdapter.setNewInstance(data);
                styleRv.setAdapter(mCartoonTweetStyleAdapter);
                mCartoonTweetStyleAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // A tap only moves the adapter's selection; runStoryboard reads it later
                    // through getSelectedItem.
                    mCartoonTweetStyleAdapter.setSelectedPosition(position);
                });
                mLinearLayoutManager=new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                styleRv.setLayoutManager(mLinearLayoutManager);
                // Covers the case where the example list arrived first and is still waiting to
                // preselect a style.
                setStyleId();

            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    /**
     * Counts UTF-16 chars of the current text, for example 120 chars with a cap of 2000 shows
     * "120/2000". It returns early if the input is not bound yet.
     */
    private void initNum() {
        if (inputEt == null) {
            return;
        }
        String text = inputEt.getText().toString();
        int num = text.length();
        textNumTv.setText(num + "/" + mMaxLength);
    }

    /**
     * Needs both the style adapter and the first example. setSelectedItem marks the style matching
     * the example's style id and returns its position.
     */
    private void setStyleId() {
        if (mCartoonTweetStyleAdapter == null || mVideoTextExampleBean == null) {
            return;
        }
        int selectedPosition = mCartoonTweetStyleAdapter.setSelectedItem(mVideoTextExampleBean.getStyle_id());
        // Posted so that the width and child sizes are measured before the scroll offset is
        // computed.
        styleRv.post(new Runnable() {
            @Override
            public void run() {
                // The offset is half of (half the list width minus the first child's height). For
                // example, width 1000 and child height 200 give (500 - 200) / 2 = 150 px; with no
                // children the offset is a quarter of the width.
                int padding = (styleRv.getMeasuredWidth() / 2 - (styleRv.getChildCount() > 0 ? styleRv.getChildAt(0).getHeight() : 0)) / 2;
                mLinearLayoutManager.scrollToPositionWithOffset(selectedPosition, padding);
            }
        });
    }


    private void clickEvent() {
        // Sets the initial selected state of the two draw options; no listener here changes it.
        tvDraw.setSelected(true);
        tvDrawPro.setSelected(false);
        delTv.setOnClickListener(v -> {
            inputEt.setText("");
        });
        selectDubbingLl.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), SelectDubbingActivity.class));
        });
        // The dialog is registered with this fragment before the pace row can show it;
        // onDestroyView calls its dismissLoading.
        VideoSettingBgDialog.INSTANCE.register(this);
        dubbingPaceLl.setOnClickListener(view -> {
            VideoSettingBgDialog.INSTANCE.showSettingBgDialog();
        });
        audioLl.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), MusicActivity.class));
        });
        videoLl.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), VideoSettingActivity.class));
        });
        tvApply.setOnClickListener(view -> {
            String inputText = inputEt.getText().toString();
            // Empty or whitespace-only text stops here with a prompt to enter text, before the
            // confirmation tip is shown.
            if (StringUtil.isEmptyTrim(inputText)) {
                toast("请输入文案");
                return;
            }
            Utils.showInputTextTip(requireActivity(), "AIManHuanTweetFragment", inputText,
                    new OnCallBackListener() {
                        @Override
                        public void onNext() {
                            // Uses the text captured when Apply was tapped, not any later edits.
                            runStoryboard(inputText);
                        }

                        @Override
                        public void onAiText() {
                        }
                    });

        });
    }

    /**
     * Undoes the RxBus registration from initView and cancels a pending storyboard request so its
     * callbacks do not touch the torn-down view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        VideoSettingBgDialog.INSTANCE.dismissLoading();
    }

    /**
     * Refuses to start while any WorkTaskManager task is running, or before the style list has
     * loaded, because the selected style is passed on to StoryboardActivity.
     */
    final void runStoryboard(String inputStr) {
        if (WorkTaskManager.getInstance().isWorking()) {
            Toaster.show("已有正在执行的任务");
            return;
        }
        if (mCartoonTweetStyleAdapter == null) {
            toast("风格加载中，请稍后重试");
            return;
        }
        showDialog("分镜中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("text", inputStr);

        // Request "1034" sends type "1" and the text. Every callback branch dismisses the progress
        // dialog before doing anything else.
        disposable = TwRequestUtils.tweetRequest(getContext(), "1034", params, new BizCallBackListener() {

            @Override
            public void onSuccess(String data) {
                dismissDialog();
                // The response is parsed as a list wrapper of StoryboardBean, and its data list
                // becomes the storyboard passed to the next screen.
                BaseNetListBean2<StoryboardBean> dataEntity = GsonUtils.buildGson().fromJson(data, new TypeToken<BaseNetListBean2<StoryboardBean>>() {
                }.getType());
                StoryboardActivity.start(getActivity(), inputStr, dataEntity.getData(), mCartoonTweetStyleAdapter.getSelectedItem(), "小说漫画-制作");
                UmengUtil.useEventMapUserUse(UserBizInfo.userid, "成功", TAG_FROM);
            }

            @Override
            public void onFailed(String msg) {
                dismissDialog();
                toast(msg);
                UmengUtil.useEventMapUserUse("-1", UserBizInfo.userid, msg, TAG_FROM);
            }

            @Override
            public void onFailed(String msg, List<String> illegalWord) {
                dismissDialog();
                if (illegalWord == null || illegalWord.isEmpty()) {
                    return;
                }

                try {
                    String error = "敏感词：" + illegalWord.get(0);
                    toast(error);
                    String input = inputEt.getText().toString();
                    Utils.illegalMessageCode(illegalWord, inputEt, input);
                    UmengUtil.useEventMapUserUse("-1", UserBizInfo.userid, "敏感词" + illegalWord.get(0), TAG_FROM);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Looks up the anchor again by the current anchor's name and labels the dubbing row from that
     * lookup; it returns early if any level of the current anchor is missing.
     */
    private void initAnchor() {
        Anchor currentAnchor = AnchorManager.instance().getCurrentAnchor();
        if (currentAnchor == null || currentAnchor.getDetail() == null || currentAnchor.getDetail().getAnchor() == null) {
            return;
        }
        String anchorName = currentAnchor.getDetail().getAnchor().getName();
        Anchor anchorByName = AnchorManager.instance().getAnchorByName(anchorName);
        dubbingTv.setText(String.format("%s | 语速：%s", anchorByName.getDetail().getAnchor().getName(), AnchorManager.instance().getAnchorSpeed()));
        // Replaces the text set on the previous line, so the row shows only the anchor name.
        dubbingTv.setText(anchorByName.getDetail().getAnchor().getName());

    }

    /**
     * With subtitles on the row shows the stored subtitle size; otherwise it shows the off label.
     */
    private void initSrt() {
        boolean isSrt = CommonSetting.instance().getIsSrt();
        if (isSrt) {
            int srtSize = CommonSetting.instance().getSrtSize();
            videoTv.setText(String.format("字幕大小：%s", srtSize));
        } else {
            videoTv.setText(String.format("字幕：%s", "关"));
        }
    }

    private void initMusic() {
        String music = CommonSetting.instance().getBackgroundMusicName();
        // Shows the none label when no music name is stored or background music is turned off,
        // even if a name exists.
        String text = StringUtil.isEmpty(music) || !CommonSetting.instance().getIsBackgroundMusic() ? "无" : music;
        audioTv.setText(text);
    }

    /**
     * The stored position indexes into DataManager's ratio list, and the title of that entry
     * becomes the pace row's text.
     */
    private void initVideoBackdrop() {
        List<TextBean> videoRadioList = DataManager.getInstance().getVideoRadioList();
        int position = CommonSetting.instance().getVideoRadioPosition();
        TextBean textBean = videoRadioList.get(position);
        paceTv.setText(String.format("%s", textBean.title));
    }

    private void bindView() {
        textNumTv = getBinding().textNumTv;
        inputEt = getBinding().inputEt;
        exampleRv = getBinding().exampleRv;
        styleRv = getBinding().styleRv;
        tvDraw = getBinding().tvDraw;
        tvDrawPro = getBinding().tvDrawPro;
        delTv = getBinding().delTv;
        selectDubbingLl = getBinding().selectDubbingLl;
        dubbingPaceLl = getBinding().dubbingPaceLl;
        audioLl = getBinding().audioLl;
        videoLl = getBinding().videoLl;
        videoTv = getBinding().videoTv;
        paceTv = getBinding().paceTv;
        audioTv = getBinding().audioTv;
        dubbingTv = getBinding().dubbingTv;
        tvApply = getBinding().tvApply;
    }

}
