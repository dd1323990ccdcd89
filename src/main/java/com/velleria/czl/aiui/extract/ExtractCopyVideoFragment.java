/*
 * Lets the user pick a local audio or video file, turns its speech into text through RecordTrans,
 * and shows the text in an editable box that can be copied. The add/choice buttons check
 * permission, login and VIP or coin balance, then open AddMediaActivity. The chosen file comes
 * back as an RxBus "refresh" event, which posts message 1000 to the handler. The handler looks the
 * path up in a cached JSON array and either shows the saved text or calls uploadRecord. On success
 * the trans callback saves the text to that cache and posts message 2000 to show it. The handler
 * and the callback share linkStr, content and audioLinkJsonData.
 */
package com.velleria.czl.aiui.extract;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.fragment.BaseAILoadFragment;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.CoinManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.bean.LocalMusic;
import com.velleria.czl.network.bean.Mp3Info;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.network.interfaces.OnTransCallBackListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.RecordTrans;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.ToastUtil;
import com.quarolin.baseutils.widget.GradientView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExtractCopyVideoFragment extends BaseAILoadFragment {

    /**
     * Created in initView. Its callback reports code 2 for a transcript, and codes 3 and 4 with a
     * message that is toasted.
     */
    RecordTrans recordTrans;
    private LinearLayout mChoiceLl;
    private LinearLayout mAddLl;
    private TextView mNameTv;
    private TextView mTimeTv;
    private EditText mResultEt;
    private LinearLayout mVipLl;
    private LinearLayout mResultLl;
    private LinearLayout mClearTxtLl;
    private LinearLayout mBottomLl;
    private TextView mSupportTv;
    private GradientView mMSureTv;
    /**
     * Preference key under which SPUtils.putLink and SPUtils.getLink store the cached path-to-text
     * JSON array.
     */
    private String linkDataKey = "audioLinkData";
    String result;
    private TextView mTipTv;
    /**
     * Static, so every instance shares it. saveLinkData overwrites it from GrayControlManager on
     * each save, so the initial 10 holds only until the first save.
     */
    private static int MAX_LINK_DATA_SIZE = 10;
    /**
     * Snapshot of the cache, loaded by handler message 1000. saveLinkData appends to this snapshot
     * rather than reading the preference again, so message 1000 must run before a save.
     */
    String audioLinkJsonData = "[]";
    /**
     * Set to true when the trans callback reports code 4.
     */
    boolean isRetryTrans = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extract_copy_video, null);
        // Paired with the unregister in onDestroy, so events stop reaching this fragment once it
        // is destroyed.
        RxBus.get().register(this);
        bindView(view);
        initView();
        return view;
    }

    private void initView() {
        recordTrans = new RecordTrans(getActivity(), new OnTransCallBackListener() {
            @Override
            public void onTransResult(int code, String result) {
                // Closes the dialog that uploadRecord opened before starting the transcription;
                // this runs for every result code.
                dismissDialog();
                if (code == 3) {
                    toast(result);
                } else if (code == 2) {
                    if (!TextUtils.isEmpty(result)) {
                        // Delete '[XXX]'
                        result = result.replaceAll("\\[[^\\]]+\\]", "");
                    }
                    // Counts successful extractions in preferences, starting from 0 when the key
                    // is absent.
                    SPUtils.put("RemoveCopyExtraction", (int) SPUtils.get("RemoveCopyExtraction", 0) + 1);
                    CoinManager.getInstance().consume(false);
                    // linkStr is the file path that message 1000 stored before the upload, so the
                    // text is cached under the file that produced it.
                    saveLinkData(linkStr, result);
                    content = result;
                    // The text is handed over through the content field; message 2000 puts it on
                    // screen.
                    handler.sendEmptyMessage(2000);
                } else if (code == 4) {
                    isRetryTrans = true;
                    toast(result);
                }
            }
        });

        mSupportTv.setText(Html.fromHtml("支持<font color='#3170F3'>mp4/mp3/acc/opus</font>"));

        // Lets the result box scroll inside a scrolling parent. While the box can scroll, the
        // parent is asked not to intercept until the finger lifts. Returning false keeps the
        // EditText's own touch handling.
        mResultEt.setOnTouchListener((v, event) -> {
            boolean canVerticalScroll = Utils.canVerticalScroll(mResultEt);
            KLog.d(canVerticalScroll);
            if (canVerticalScroll) {//能滚动的情况下
                v.getParent().requestDisallowInterceptTouchEvent(true);//请求interceptTouchEvent不拦截
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //当手指松开时，让父控件重新获取onTouch权限
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            } else {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });

        // An empty listener makes the overlay consume clicks so they do not reach the views
        // beneath it.
        mResultLl.setOnClickListener(v -> {
            // 吃掉触摸事件
        });

        long fileSize = GrayControlManager.instance().getExtractCopyFileSize();
        // Integer division turns bytes into whole megabytes, e.g. 52428800 becomes 50 for the tip
        // text.
        fileSize /= (1024 * 1024);

        // Milliseconds divided by 60000 give minutes.
        long fileTime = GrayControlManager.instance().getExtractCopyFileTime() / (60 * 1000);
        mTipTv.setText("1.本工具均可用于短视频链接/音视频等文件，提取解说旁白\n2.提取文案的音视频大小需小于" + fileSize + "MB");

    }

    private void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.m_add_ll || vId == R.id.m_choice_ll) {
            // The permission check comes first and returns early, so the login and VIP checks run
            // only once storage access is granted.
            if (!PermissionUtils.checkPermission(getActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ArrayList<String> tips = new ArrayList<>();
                tips.add("存储权限用于获取SD卡中的文件,视频等!");
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(getActivity(), tips, permissions);
                return;
            }
            if (UserBizInfo.instance().isValid() == false) {
                Utils.goLogin(getActivity());
                return;
            }
            // Opening the picker needs VIP or at least one coin. The "type" extra "video" goes
            // with the tradeno "video" that onRefresh accepts.
            if (ChargeManager.getInstance().isVip() || CoinManager.getInstance().getCoin() > 0) {
                Intent intent = new Intent(getActivity(), AddMediaActivity.class);
                intent.putExtra("type", "video");
                startActivity(intent);
            } else {
                // The VIP tip is shown only when Utils.isFastDoubleClick(500) returns false.
                if (!Utils.isFastDoubleClick(500)) {
                    Utils.showTip(getActivity(), "使用此功能需要开通VIP会员!", "取消", "开通", new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            // Position 1 is the second button, "开通", which opens the VIP center;
                            // "取消" does nothing.
                            if (position == 1) {
                                startActivity(new Intent(getActivity(), VipCenterActivity.class));
                            }
                        }
                    });
                }
            }

        } else if (vId == R.id.m_clear_txt_ll) {
            mResultEt.setText("");
        } else if (vId == R.id.m_sure_tv) {
            if (!UserBizInfo.instance().isValid()) {
                Utils.goLogin(getActivity());
                return;
            }
            // Copying requires VIP, while picking a file also accepts a coin balance.
            if (!ChargeManager.getInstance().isVip()) {
                ToastUtil.show(getActivity(), "请开通会员再使用!");
                startActivity(new Intent(getActivity(), VipCenterActivity.class));
                return;
            }
            // The text is read from the box at click time, so edits the user made are what gets
            // copied.
            result = mResultEt.getText().toString();
            if (StringUtil.isEmptyTrim(result)) {
                ToastUtil.show(getActivity(), "无效文案");
                return;
            }
            UmengUtil.useEvent("", "文案提取,本地音视频-复制文案");
            ClipboardHelper.getInstance().copyToClipBoard(requireContext(), result);

        } else if (vId == R.id.m_vip_ll) {// 开通会员
            if (!UserBizInfo.instance().isValid()) {
                Utils.goLogin(getActivity());
                return;
            }
            toast("请开通会员再使用");
            startActivity(new Intent(getActivity(), VipCenterActivity.class));
            UmengUtil.useEvent("", "文案提取,本地音视频-开通会员");
        }
    }

    /**
     * Runs on the main thread because it updates views directly.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        String type = event.type;
        if (type.equals("update_audio")) {
            Mp3Info mp3Info = event.getMp3Info();
            String tradeno = event.getTradeno();
            // Only events tagged "video" are handled, so picks meant for other screens are
            // ignored.
            if (tradeno.equals("video")) {
                mNameTv.setText(mp3Info.getTitle());
                mTimeTv.setText("时长：" + LocalMusic.formatTime((int) mp3Info.getDuration()));
                mChoiceLl.setVisibility(View.VISIBLE);
                mAddLl.setVisibility(View.GONE);
                // Duration is divided by 1000 and logged as seconds, e.g. 95000 is logged as
                // "95s".
                UmengUtil.extractEvent("本地短视频-" + mp3Info.getDuration() / 1000 + "s");
                // The file path travels in message.obj, and the cache lookup runs when the handler
                // processes what 1000.
                Message message = new Message();
                message.what = 1000;
                message.obj = mp3Info.getUrl();
                handler.sendMessage(message);
            }
        } else if (type.equals("pay_vip_success")) {
            // After a VIP purchase the overlay over the result box is hidden.
            mResultLl.setVisibility(View.GONE);
        }

    }

    /**
     * Checks that the file exists, then its size, then the usage limit. Only after all three pass
     * does it show the dialog and start the transcription.
     */
    private void uploadRecord(String filePath) {
        if (!FileUtil.isExist(filePath)) {
            toast("文件不存在，或不支持");
            return;
        }

        // Both sizes are cut to whole megabytes before comparing, e.g. with a 50 MB limit a 50.9
        // MB file gives 50 > 50, which is false, so it passes.
        long fileSize = FileUtil.getFileSize(BaseApplication.getInstance(), filePath);
        fileSize /= 1024;
        fileSize /= 1024;
        long extractCopyFileSize = GrayControlManager.instance().getExtractCopyFileSize();
        extractCopyFileSize /= 1024;
        extractCopyFileSize /= 1024;

        if (fileSize > extractCopyFileSize) {
            ToastUtil.show(getActivity(), "文件不能超过" + extractCopyFileSize + "MB");
            return;
        }

        // Returns before showDialog, so no dialog is left open when the limit stops the upload.
        if (Utils.limitToRemoveCopyExtraction(this)) return;
        showDialog("解析中...");
        recordTrans.startRecordTrans(filePath, true);
    }


    //保存链接的内容
    private void saveLinkData(String link, String content) {
        // The cap is read again on each save.
        MAX_LINK_DATA_SIZE = GrayControlManager.instance().getRecognizerNumbers();
        try {
            JSONArray array = new JSONArray(audioLinkJsonData);
            JSONObject entry = new JSONObject();
            entry.put("link", link);
            entry.put("content", content);
            array.put(entry);

            // The newest entry is at the end, so the oldest are dropped from the front, e.g. a cap
            // of 10 with 11 entries removes index 0. A cap of 0 or less empties the array.
            while (array.length() > MAX_LINK_DATA_SIZE) {
                array.remove(0);
            }

            SPUtils.putLink(linkDataKey, array.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared between the handler and the trans callback: linkStr is set by message 1000 and
     * content by the code-2 callback.
     */
    String content;
    String linkStr;
    /**
     * Message 1000 carries a picked file path to look up or transcribe. Message 2000 shows the
     * finished transcript in content.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1000) {
                linkStr = (String) msg.obj;
                // The cache is reloaded from preferences on every pick, with "[]" when nothing is
                // stored.
                audioLinkJsonData = (String) SPUtils.getLink(linkDataKey, "[]");

                JSONArray array = null;
                try {
                    array = new JSONArray(audioLinkJsonData);
                    JSONObject targetObj = null;

                    // 遍历JSONArray
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject entry = array.getJSONObject(i);
                        String link = entry.getString("link");

                        // 如果link匹配，保存当前entry
                        if (linkStr.trim().equals(link.trim())) {
                            targetObj = entry;
                            break; // 找到匹配项后可以跳出循环
                        }
                    }

                    // 如果找到了匹配的entry，处理它
                    if (targetObj != null) {
                        String newContent = targetObj.getString("content");
                        // The overlay stays visible over the result for non-VIP users.
                        if (ChargeManager.getInstance().isVip()) {
                            mResultLl.setVisibility(View.GONE);
                        } else {
                            mResultLl.setVisibility(View.VISIBLE);
                        }

                        mResultEt.setText(newContent);
                    } else {
                        uploadRecord(linkStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }else if(msg.what == 2000){
                if (ChargeManager.getInstance().isVip()) {
                    mResultLl.setVisibility(View.GONE);
                } else {
                    mResultLl.setVisibility(View.VISIBLE);
                }

                mResultEt.setText(content);
            }
            return false;
        }
    });


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    private void bindView(View view) {
        mResultEt = (EditText) view.findViewById(R.id.m_result_et);
        mAddLl = (LinearLayout) view.findViewById(R.id.m_add_ll);
        mChoiceLl = (LinearLayout) view.findViewById(R.id.m_choice_ll);
        mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
        mTimeTv = (TextView) view.findViewById(R.id.m_time_tv);
        mSupportTv = view.findViewById(R.id.support_tv);
        mTipTv = view.findViewById(R.id.m_tip_tv);
        mBottomLl = view.findViewById(R.id.m_bottom_ll);
        mResultLl = view.findViewById(R.id.m_result_ll);
        mClearTxtLl = view.findViewById(R.id.m_clear_txt_ll);
        mMSureTv = view.findViewById(R.id.m_sure_tv);
        mVipLl = view.findViewById(R.id.m_vip_ll);
        mAddLl.setOnClickListener(v -> onClick(v));
        mChoiceLl.setOnClickListener(v -> onClick(v));
        mClearTxtLl.setOnClickListener(v -> onClick(v));
        mMSureTv.setOnClickListener(v -> onClick(v));
        mVipLl.setOnClickListener(v -> onClick(v));
    }
}
