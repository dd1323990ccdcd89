/*
 * Shows an editable list of storyboard shots passed in by the caller, lets the user attach album
 * images to shots, select, reorder or delete shots, and then submits a video-rendering task. The
 * shot list arrives through the launching intent, which start fills, and is handed to the adapter
 * while also being read directly by the image picker setup and formatList. Submitting runs in two
 * asynchronous stages: the concatenated shot text goes through a sensitivity check, and only on
 * success is a request sent with voice, background-music, subtitle, style, ratio and shot
 * parameters, after which the work-list screen opens. Shot selection lives in the adapter, where
 * -1 means nothing is selected.
 */
package com.velleria.czl.aiui.activity.tuiwen;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.adapter.rv.StoryboardRVAdapter;
import com.velleria.czl.manager.DataFontManager;
import com.velleria.czl.manager.DataManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.TwRequestUtils;
import com.velleria.czl.network.bean.PaintingStyleBean;
import com.velleria.czl.network.bean.StoryboardBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.tts.AnchorManager;
import com.velleria.czl.tts.BaseSynthesizer;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.SensitivityCheckUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.PickerConfig;
import com.dmcbig.mediapicker.entity.Media;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoryboardActivity extends BaseActivity {

    /**
     * Origin tag from the intent. A null value falls back to TAG_FROM; the value TAG_FROM2 forces
     * render type 3; the tag is also attached to every analytics event sent on submit.
     */
    private String mFrom;
    /**
     * Passing this value as start's last argument makes intelligentRenderingMaterial use type 3
     * whatever the button asked for, and passes true to the sensitivity check.
     */
    public static final String TAG_FROM2 = "小说漫画-制作";
    private final String TAG_FROM = "小说推文-制作";

    LinearLayout mRootLl;
    TextView mTitleTv;
    RecyclerView mRv;
    LinearLayout mMenuLl;
    TextView makeUpTv;
    TextView makeDownTv;
    TextView makeDelTv;

    TextView mNextTv;

    private LinearLayoutManager mLayoutManager;
    private StoryboardRVAdapter mStoryboardAdapter;

    private List<StoryboardBean> mList;

    /**
     * Comma-joined image paths, cleared and rebuilt on each type 1 submission.
     */
    private StringBuilder mImagePath = new StringBuilder();

    private ActivityResultLauncher<Intent> mActivityAlbumImageLauncher;
    /**
     * Adapter position of the shot whose image slot was tapped; the picker result fills shots from
     * here downward, and albumImage derives the picker's selection limit from it.
     */
    private int mStartPosition = 0;

    private String mOriginalText;
    private PaintingStyleBean mPaintingStyleBean;

    /**
     * Read once at the end of initView; true makes the next button submit type 2 and false type 1,
     * both overridden by the TAG_FROM2 origin.
     */
    private boolean mIsPaintingSettingsLocal;


    @Override
    protected int setLayout() {
        return R.layout.activity_storyboard;
    }

    /**
     * Packs the arguments under the keys initView reads back: "key" for the shot list, "key_2" for
     * the painting style, "key_3" for the original text and "key_index" for the origin tag.
     */
    public static void start(Context context, String originalText, ArrayList<StoryboardBean> list, PaintingStyleBean paintingStyleBean, String mFrom) {
        Intent starter = new Intent(context, StoryboardActivity.class);
        starter.putParcelableArrayListExtra("key", list);

        Bundle mBundle = new Bundle();
        mBundle.putParcelable("key_2", paintingStyleBean);
        mBundle.putString("key_3", originalText);
        mBundle.putString("key_index", mFrom);

        starter.putExtras(mBundle);

        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        bindView();


        hideStatusBar(mRootLl);

        mTitleTv.setText("分镜脚本");

        Intent mIntent = getIntent();
        mList = mIntent.getParcelableArrayListExtra("key");

        mPaintingStyleBean = mIntent.getParcelableExtra("key_2");
        mOriginalText = mIntent.getStringExtra("key_3");
        mFrom = mIntent.getStringExtra("key_index");
        if (mPaintingStyleBean != null) {
            KLog.d(GsonUtils.beanToJson(mPaintingStyleBean));
        } else {
            KLog.d("mPaintingStyleBean is null");
        }

        // Default origin when the caller passed none, so the later equals check and the analytics
        // calls get a tag.
        if (mFrom == null) {
            mFrom = TAG_FROM;
        }


        mStoryboardAdapter = new StoryboardRVAdapter();
        mStoryboardAdapter.setNewInstance(mList);
        // Child clicks: del_iv clears the shot's picture to an empty string and redraws that row;
        // image_iv records the position and opens the picker; iv marks the row as selected for the
        // move and delete buttons.
        mStoryboardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.del_iv) {
                StoryboardBean storyboardBean = mStoryboardAdapter.getItem(position);
                storyboardBean.setPicUrl("");
                KLog.d("del");

                mStoryboardAdapter.notifyItemChanged(position);
            } else if (view.getId() == R.id.image_iv) {
                KLog.d("add");
                mStartPosition = position;
                albumImage();
            } else if (view.getId() == R.id.iv) {
                KLog.d("iv");
                mStoryboardAdapter.setSelectPosition(position);
            }
        });

        mRv.setAdapter(mStoryboardAdapter);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(mLayoutManager);

        // The launcher has to exist before albumImage can run, so it is registered here during
        // view setup.
        mActivityAlbumImageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only the picker's own result code is handled; cancels and any other code
                        // leave the shots unchanged.
                        if (result.getResultCode() == PickerConfig.RESULT_CODE) {
                            Intent data = result.getData();
                            ArrayList<Media> resultList = data.getParcelableArrayListExtra("select_result");
                            if (resultList == null || resultList.isEmpty()) {
                                return;
                            }

                            // Picked images fill consecutive shots in pick order: with
                            // mStartPosition 2 and three picks, shots 2, 3 and 4 get the paths and
                            // then exactly those three rows are redrawn. The limit set in
                            // albumImage keeps mStartPosition + i inside the list.
                            for (int i = 0; i < resultList.size(); i++) {
                                String picUrl = resultList.get(i).path;
                                StoryboardBean storyboardBean = mStoryboardAdapter.getItem(mStartPosition + i);
                                storyboardBean.setPicUrl(picUrl);
                            }
                            mStoryboardAdapter.notifyItemRangeChanged(mStartPosition, resultList.size());
                        }
                    }
                });


        mIsPaintingSettingsLocal = CommonSetting.instance().getIsPaintingSettingsLocal();
    }

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mRv = (RecyclerView) findViewById(R.id.rv);
        mMenuLl = (LinearLayout) findViewById(R.id.ll_menu);
        makeUpTv = (TextView) findViewById(R.id.make_up_tv);
        makeDownTv = (TextView) findViewById(R.id.make_down_tv);
        makeDelTv = (TextView) findViewById(R.id.make_del_tv);

        mNextTv = (TextView) findViewById(R.id.m_next_tv);


        // Delete removes the selected shot and resets the selection to -1, so the next move or
        // delete needs a fresh choice.
        makeDelTv.setOnClickListener(v -> {
            if (mStoryboardAdapter.getSelectPosition() == -1) {
                toast("请选择分镜");
                return;
            }
            mStoryboardAdapter.deleteAt(mStoryboardAdapter.getSelectPosition());
            mStoryboardAdapter.setSelectPosition(-1);
        });

        // Both move buttons pass the current selection straight to the adapter and leave updating
        // the selection to it.
        makeDownTv.setOnClickListener(v -> {
            if (mStoryboardAdapter.getSelectPosition() == -1) {
                toast("请选择分镜");
                return;
            }
            mStoryboardAdapter.moveDown(mStoryboardAdapter.getSelectPosition());
        });
        makeUpTv.setOnClickListener(v -> {
            if (mStoryboardAdapter.getSelectPosition() == -1) {
                toast("请选择分镜");
                return;
            }
            mStoryboardAdapter.moveUp(mStoryboardAdapter.getSelectPosition());
        });


        mNextTv.setOnClickListener(v -> {
            // The type chosen here is only a starting value; intelligentRenderingMaterial may
            // replace it with 3.
            intelligentRenderingMaterial(mIsPaintingSettingsLocal ? 2 : 1);
        });
    }


    private void albumImage() {
        // Without the all-files storage permission the user is sent to the permission flow with an
        // explanation and the picker is not opened, so the tap has to be repeated after granting.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> warinng = new ArrayList<>();
            warinng.add("存储权限用于选择图片素材");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(StoryboardActivity.this, warinng, permissions);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, PickerActivity.class);
        intent.putExtra("EXTRA_SHOW_GIF", false);
        intent.putExtra("select_mode", PickerConfig.PICKER_IMAGE);
        // Limits picks to the shots from the tapped one to the end: with 10 shots and a tap on
        // position 7, at most 3 images can be chosen.
        intent.putExtra("max_select_count", mList.size() - mStartPosition);
        mActivityAlbumImageLauncher.launch(intent);
    }

    //智能渲染制作视频接口
    private void intelligentRenderingMaterial(int type) {
        //否是小说漫画启动
        if (TAG_FROM2.equals(mFrom)) {
            // The origin check runs before the type tests below, so this origin skips the type 1
            // image collection.
            type = 3;
        }

        // Type 1 needs at least one shot image. Non-empty paths are joined with a trailing comma,
        // e.g. "a.jpg,b.jpg,", which is then removed; if nothing was appended the user is prompted
        // and nothing is sent.
        if (1 == type) {
            mImagePath.setLength(0);
            for (int i = 0; i < mList.size(); i++) {
                StoryboardBean imageBean = mList.get(i);
                String url = imageBean.getPicUrl();
                if (StringUtil.isNotEmpty(url)) {
                    mImagePath.append(url).append(",");
                }
            }
            int length = mImagePath.length();
            if (length < 1) {
                toast("请上传图片");
                return;
            }
            mImagePath.deleteCharAt(length - 1);
        }


        // formatList also rewrites the text fields of the kept shots in place.
        List<StoryboardBean> storyboardBeans = formatList();//检查输入合法性，并生成参数

        // The list is empty only when no shot has screen words.
        if (storyboardBeans.isEmpty()) {
            toast("文案不能为空");
            return;
        }

        // This pass covers every adapter item with the trimmed emptiness test, whereas formatList
        // only filtered with isNotEmpty.
        if (mStoryboardAdapter != null) {
            List<StoryboardBean> items = mStoryboardAdapter.getData();
            for (StoryboardBean item : items) {
                if (StringUtil.isEmptyTrim(item.getScreenWords())) {
                    toast("分镜内容不能为空");
                    return;
                }
            }

        }

        // The dialog stays up until one of the callbacks below dismisses it.
        showDialog("正在生成");

        // Shot words are concatenated with no separator; this single text is both checked for
        // sensitive words and later sent as the speech text.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < storyboardBeans.size(); i++) {
            stringBuilder.append(storyboardBeans.get(i).getScreenWords());

        }

        String filter = stringBuilder.toString();

        // Copy of type for the anonymous callback, needed because type may have been reassigned
        // above.
        int finalType = type;
        // Type 3 passes true as the check's flag. The render request is only built and sent from
        // onSuccess.
        SensitivityCheckUtils.tweetSensitivityCheck(this, filter, type == 3 ? true : false, new BizCallBackListener() {
            @Override
            public void onSuccess(String result) {

                // Request body: synthRequest for the voice, with advance nested inside it,
                // fontParam for subtitles, plus type, style, ratio, contentList and enableSrt at
                // the top level.
                Map<String, Object> params = new HashMap<>();

                //声音
                Map<String, Object> synthRequest = new HashMap<>();
                // bgMusic is only included when background music is switched on.
                if (CommonSetting.instance().getIsBackgroundMusic()) {
                    synthRequest.put("bgMusic", CommonSetting.instance().getBackgroundMusicPath2()); //背景音乐链接
                }

                ((Integer) SPUtils.get("anchor_index", 0)).intValue();
                ((Integer) SPUtils.get("anchor_speed", 50)).intValue();


                // Anchor id, speed and volume are taken from AnchorManager's current state.
                synthRequest.put("anchor", AnchorManager.instance().getCurrentAnchor().getDetail().getAnchor().getId());

                synthRequest.put("isEmotion", "0");
                synthRequest.put("degree", "0");
                synthRequest.put("style", "0");
                synthRequest.put("speed", AnchorManager.instance().getAnchorSpeed() + "");
                synthRequest.put("isNewText", "1"); //是否按换行分割合成语音(0:否, 1:是)


                synthRequest.put("anchorVolume", AnchorManager.instance().getAnchorVolume() + "");
                synthRequest.put("isSrt", "1"); //是否支持切割合成语音
                synthRequest.put("text", stringBuilder.toString());

                Map<String, Object> advance = new HashMap<>();
                advance.put("textInterval", "3"); //支持设置多个文本合成片段合成的时间间隔
                advance.put("musicStartTime", "0");
                advance.put("musicVolumeRatio", CommonSetting.instance().getBackgroundMusicVolumeBackstage()); //音乐音量比重
                advance.put("textVolumeRatio", "1"); //文字音量比重
                advance.put("musicEndTime", "-1"); //音频结束时间
                advance.put("afterTextTime", "0");
                advance.put("beforeTextTime", "2");
                advance.put("loopTime", "1");

                //字幕
                Map<String, Object> fontParam = new HashMap<>();
                fontParam.put("fontSize", CommonSetting.instance().getSrtSize()); //字体大小
                fontParam.put("fontColor", CommonSetting.instance().getSrtColor()); //字体颜色

                fontParam.put("fontName", DataFontManager.getInstance().getFontName()); //字体
                fontParam.put("fontCode", DataFontManager.getInstance().getFontCode()); //字体
                fontParam.put("fontPosition", "25"); //字体的位置
                fontParam.put("shadow", "false"); //是否显示阴影
                fontParam.put("box", "true"); //是否显示字幕底色

                synthRequest.put("advance", advance);

                params.put("synthRequest", synthRequest);
                params.put("fontParam", fontParam);

                // A painting style type of "3" sends type as the string "5"; any other style sends
                // the integer finalType.
                if (TextUtils.equals(mPaintingStyleBean.getStyleType(), "3")) {
                    params.put("type", "5");
                } else {
                    params.put("type", finalType);
                }


                params.put("style", mPaintingStyleBean);


                // Ratio is the id of the video-ratio entry at the saved position in the ratio
                // list.
                params.put("ratio", DataManager
                        .getInstance()
                        .getVideoRadioList()
                        .get(CommonSetting.instance().getVideoRadioPosition())
                        .id); //视频比例
                params.put("contentList", storyboardBeans);
                params.put("enableSrt", CommonSetting.instance().getIsSrt());


                // Success logs the event, closes the dialog, opens the work list and confirms that
                // the task was created.
                TwRequestUtils.tweetRequestCVAT_V2(StoryboardActivity.this, "13011", params, new BizCallBackListener() {
                    @Override
                    public void onSuccess(String result) {
                        UmengUtil.useEventMapUserUse(UserBizInfo.userid, "成功", mFrom);
                        dismissDialog();

                        Intent intent = new Intent();
                        intent.setClass(StoryboardActivity.this, AIVIdeoWorkListActivity.class);
                        startActivity(intent);

                        toast("任务创建完成");
                    }

                    @Override
                    public void onFailed(String msg, List<String> list) {
                        dismissDialog();
                        // Only the first word in the returned list is shown and logged.
                        toast("注意敏感词：" + list.get(0));
                        UmengUtil.useEventMapUserUse("-1", UserBizInfo.userid, "敏感词" + list.get(0), mFrom);
                    }

                    @Override
                    public void onFailed(String msg) {
                        dismissDialog();

                        // This one server message is mapped to a word-count prompt; every other
                        // message is shown as received.
                        if (TextUtils.equals("输入文件超过限制", msg)) {
                            toast("输入字数超出100字");
                        } else {
                            toast(msg);
                        }
                        UmengUtil.useEventMapUserUse("-1", UserBizInfo.userid, msg, mFrom);

                    }
                });

            }

            @Override
            public void onFailed(String result, List<String> values) {
                dismissDialog();
                // With a null or empty word list the dialog simply closes without a message.
                if (values != null) {
                    try {
                        if (!values.isEmpty()) {
                            toast("敏感词：" + values.get(0));
                            UmengUtil.useEventMapUserUse("-1", UserBizInfo.userid, "敏感词" + values.get(0), mFrom);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(String s) {
                // A plain failure of the check closes the dialog without a message.
                dismissDialog();
            }
        });
    }

    /**
     * Keeps the shots with non-empty words, in their order, after passing prompt, words and role
     * description through BaseSynthesizer.getSynText. The beans are the ones held in mList and are
     * changed in place, so the rewritten text remains in the list even if submission later fails.
     */
    private List<StoryboardBean> formatList() {
        List<StoryboardBean> storyboardBeans = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            StoryboardBean storyboardBean = mList.get(i);
            if (StringUtil.isNotEmpty(storyboardBean.getScreenWords())) {

                storyboardBean.setScreenPrompt(BaseSynthesizer.getSynText(storyboardBean.getScreenPrompt()));
                storyboardBean.setScreenWords(BaseSynthesizer.getSynText(storyboardBean.getScreenWords()));
                storyboardBean.setRoleDesc(BaseSynthesizer.getSynText(storyboardBean.getRoleDesc()));

                storyboardBean.setRoleDesclist(storyboardBean.getRoleDesclist());
                storyboardBeans.add(storyboardBean);
            }
        }
        return storyboardBeans;
    }
}
