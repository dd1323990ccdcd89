/*
 * Screen that takes a pasted share link, asks the backend what the link holds, and then either
 * transcribes a video's audio into editable text or shows a grid of images the user can save to
 * the gallery. An extract tap first checks a cached JSON array of link/content pairs; on a miss,
 * extractCopy sends the request, a video result goes to RecordTrans, and its callback caches the
 * text and posts to the handler, which shows it. The flag isExtractLink, the fields link and
 * content, and the "EXTRACT_PIC_SELECT" preference are shared by the click handler and these
 * callbacks. The current image selection lives only in that preference, so select-all, item taps
 * and saving all read and write it.
 */
package com.velleria.czl.aiui.extract;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.main.OriginalActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.rv.BaseRVAdapter;
import com.velleria.czl.aiui.adapter.rv.ExtractCopyPicsRvAdapter;
import com.velleria.czl.aiui.fragment.BaseAILoadFragment;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.CoinManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.BizRemoveWatermarkRequest;
import com.velleria.czl.network.bean.ExtractCopyDataInfo;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.network.interfaces.OnTransCallBackListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.DownloadUtil;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.RecordTrans;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.ToastUtil;
import com.quarolin.baseutils.widget.GradientView;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExtractCopyLinkFragment extends BaseAILoadFragment {
    private EditText mLinkEt;
    private EditText mResultEt;
    private LinearLayout mClearLinkLl;
    private LinearLayout mClearTxtLl;
    private TextView mSubtitleTv;
    private TextView mTipTv;
    private LinearLayout mResultLl;
    private LinearLayout mVipLl;
    private GradientView mRewriteTv;
    private GradientView mExtractTv;
    private GradientView mSureTv;
    private ConstraintLayout mExampleLl;
    /**
     * Built in initView; its callback receives the transcription outcome for video links and is
     * the only place content is filled from a fresh transcription.
     */
    RecordTrans recordTrans;
    private LinearLayout mSelectLl;
    /**
     * True while a result for the current link text is shown or being fetched. Any edit to the
     * link, a clear, the usage limit and both request callbacks reset it. While it is true, an
     * extract tap just redisplays content with no lookup or request.
     */
    boolean isExtractLink = false;

    private LinearLayout mBottomLl;
    private LinearLayout mPicLl;
    private RecyclerView mRecyclerView;
    ExtractCopyPicsRvAdapter extractCopyPicsRvAdapter;
    private ImageView mSelectPic;
    private LinearLayout mCreateBottomLl;
    private TextView mCreateTv;
    /**
     * Preference key for the JSON array of {"link","content"} objects, read with SPUtils.getLink
     * and written with SPUtils.putLink.
     */
    private static final String LINK_DATA = "LINK_DATA";
    /**
     * Snapshot of that cached array, reloaded on every extract tap and used by saveLinkData as the
     * list it appends to; "[]" parses to an empty array.
     */
    private String linkJsonData = "[]";

    /**
     * Link text captured at the extract tap and stored as-is when transcription later succeeds, so
     * edits made during transcription don't change the cache key.
     */
    String link;
    String result;
    /**
     * Latest extracted text, from the cache or from transcription; both the handler and the
     * isExtractLink branch display it.
     */
    String content;
    /**
     * Image URLs from the last image-type response; select-all copies them into the stored
     * selection.
     */
    private List<String> picUrls = new ArrayList<>();
    /**
     * Select-all toggle state; only the control's icon and the stored selection follow it, not
     * individual item taps.
     */
    boolean isAllSelect = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extract_copy_link, null);
        // Paired with the unregister in onDestroy so onRefresh stops receiving events after the
        // fragment is gone.
        RxBus.get().register(this);
        // bindView must run first because initView reads the bound views.
        bindView(view);
        initView();
        return view;
    }

    private void initView() {
        recordTrans = new RecordTrans(getActivity(), new OnTransCallBackListener() {
            @Override
            public void onTransResult(int resultCode, String content) {
                dismissDialog();
                // Code 2 is success: usage counted, one coin consumed, the text cached and then
                // shown.
                if (resultCode == 2) {
                    // Counts successful extractions; a missing value starts at 0, so a stored 4
                    // becomes 5.
                    int total = (int) SPUtils.get("RemoveCopyExtraction", 0);
                    SPUtils.put("RemoveCopyExtraction", ++total);
                    //减少一次金币
                    CoinManager.getInstance().consume(false);
                    // Uses the link captured at the tap, not the current field text.
                    saveLinkData(link, content);
                    ExtractCopyLinkFragment.this.content = content;
                    // The handler ignores the message code and always shows content; posting hands
                    // the display to the handler's looper thread.
                    handler.sendEmptyMessage(1000);
                } else if (resultCode == 3) {
                    toast(content);
                }else if(resultCode == 4){
                    toast(content);
                }
            }
        });
        mLinkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit makes the shown result stale, so the next extract tap does a fresh
                // lookup.
                isExtractLink = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Lets the result box scroll its own text inside a scrolling parent.
        mResultEt.setOnTouchListener(((v, event) -> {
            boolean canScroll = Utils.canVerticalScroll(mResultEt);
            KLog.d(canScroll);
            // While the text can still scroll, the parent is told not to steal the gesture;
            // lifting the finger hands control back.
            if (canScroll) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            } else {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false keeps the EditText's own touch handling, such as cursor placement
            // and scrolling.
            return false;
        }));
        // Divides the configured limit by 1024 twice with integer division, so 52428800 gives 50
        // and 10485759 gives 9; extractCopy computes the same value.
        long size = GrayControlManager.instance().getExtractCopyFileSize()/1024/1024;
        mTipTv.setText("1.本工具均可用于短视频链接/音视频等文件，提取解说旁白；或者提取图文链接中的图片\n2.提取文案的音视频大小需小于"+size+"MB");
        // A click listener makes the view clickable, so it consumes taps landing on it even though
        // the listener does nothing.
        mResultLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Created here but attached to the RecyclerView only when an image-type result arrives.
        extractCopyPicsRvAdapter = new ExtractCopyPicsRvAdapter(requireContext());
        mRewriteTv.setVisibility(View.GONE);
        mExtractTv.setVisibility(View.VISIBLE);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("refresh")
    })
    public void onRefresh(RefreshEvent e) {
        // A VIP purchase hides the non-VIP section right away without waiting for the next result.
        if (e.type.equals("pay_vip_success"))
            mResultLl.setVisibility(View.GONE);
    }

    /**
     * Single dispatcher for every clickable view wired in bindView, chosen by view id.
     */
    private void onClick(View v) {
        int id = v.getId();
        // Returns the screen to its start state: text panel shown, image panel and save button
        // hidden, select-all off.
        if (id == R.id.m_clear_link_ll) {
            isExtractLink = false;
            mLinkEt.setText("");
            mResultEt.setText("");
            mRewriteTv.setVisibility(View.GONE);
            mExtractTv.setVisibility(View.VISIBLE);
            mBottomLl.setVisibility(View.VISIBLE);
            mPicLl.setVisibility(View.GONE);
            mCreateBottomLl.setVisibility(View.VISIBLE);
            mCreateTv.setVisibility(View.GONE);
            isAllSelect = false;
            mSelectPic.setImageResource(R.mipmap.icon_extract_pic_unselected);
        } else if (id == R.id.m_clear_txt_ll) {
            mResultEt.setText("");
        } else if (id == R.id.m_example_ll) {
            // Copies the sample text into the link field; the text watcher then resets
            // isExtractLink.
            String content = mSubtitleTv.getText().toString();
            mLinkEt.setText(content);
        } else if (id == R.id.m_extract_tv) {
            link = mLinkEt.getText().toString();
            // Reloads the cache before the lookup so saveLinkData later appends to the current
            // stored list.
            linkJsonData = (String) SPUtils.getLink(LINK_DATA, "[]");
            // Each extract tap empties the saved image selection.
            SPUtils.put("EXTRACT_PIC_SELECT", GsonUtils.beanToJson(new ArrayList<>()));
            if (StringUtil.isEmpty(link)) {
                ToastUtil.show(getActivity(), "请粘贴短视频分享链接");
                return;
            }

            if (!UserBizInfo.instance().isValid()) {
                Utils.goLogin(requireActivity());
                return;
            }
            // Non-VIP users with no coins get a prompt instead; VIP users pass whatever their coin
            // count.
            if (!ChargeManager.getInstance().isVip() && CoinManager.getInstance().getCoin() <= 0) {
                // The prompt is suppressed when tapped again within 500 ms, so a double tap opens
                // one dialog.
                if (!Utils.isFastDoubleClick(500)) {
                    Utils.showTip(getActivity(), "使用此功能需要开通VIP会员!", "取消", "开通", new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            // Option index 1 is the confirm choice and opens the VIP center; other
                            // choices just close.
                            if (position == 1) {
                                startActivity(new Intent(getActivity(), VipCenterActivity.class));
                            }
                        }
                    });
                }
            } else {
                // Result already shown or in progress for this text: redisplay content and set the
                // VIP-dependent visibility.
                if (isExtractLink) {
                    if (ChargeManager.getInstance().isVip()) {
                        mResultLl.setVisibility(View.GONE);
                    } else {
                        mResultLl.setVisibility(View.VISIBLE);
                    }
                    mResultEt.setText(content);
                } else {
                    //如果已经解析过的链接，直接从sp获取结果
                    try {
                        // Scans cached pairs and takes the first whose link matches the field
                        // text.
                        JSONArray jsonArray = new JSONArray(linkJsonData);
                        JSONObject targetObj = null;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject currentJsonObject = jsonArray.getJSONObject(i);
                            String currentJsonObjectLink = currentJsonObject.getString("link");
                            // Both sides are trimmed, so a pasted " abc " matches a stored "abc".
                            String linkET = mLinkEt.getText().toString().trim();
                            String linkJO = currentJsonObjectLink.trim();
                            if (linkET.equals(linkJO)) {
                                targetObj = currentJsonObject;
                                break;
                            }
                        }
                        // Cache hit: show the stored text with no request and no coin use.
                        if (targetObj != null) {
                            isExtractLink = true;
                            content = targetObj.getString("content");
                            if (ChargeManager.getInstance().isVip()) {
                                mResultLl.setVisibility(View.GONE);
                            } else {
                                mResultLl.setVisibility(View.VISIBLE);
                            }
                            mResultEt.setText(content);
                        } else {
                            if (!isExtractLink) {
                                // Set before the request so taps during the request do not start
                                // another one.
                                isExtractLink = true;
                                UmengUtil.useEvent("", "文案提取,短视频链接-提取文案");
                                extractCopy();
                            }
                        }
                    } catch (Exception e) {
                        // A malformed cached array is only logged; nothing is shown and no request
                        // is sent.
                        e.printStackTrace();
                    }
                }
            }
        } else if (id == R.id.m_sure_tv) {
            // 复制文案
            if (!UserBizInfo.instance().isValid()) {
                toast("请先登录");
                Utils.goLogin(getActivity());
                return;
            }
            // Copying the text requires VIP; non-VIP users are sent to the VIP center.
            if (!ChargeManager.getInstance().isVip()) {
                ToastUtil.show(getActivity(), "请开通会员再使用!");
                startActivity(new Intent(getActivity(), VipCenterActivity.class));
                return;
            }
            // Copies whatever is in the result box, including the user's own edits.
            result = mResultEt.getText().toString();
            if (StringUtil.isEmpty(result)) {
                ToastUtil.show(getActivity(), "无效文案");
            } else {
                UmengUtil.useEvent("", "文案提取,短视频链接-复制文案");
                ClipboardHelper.getInstance().copyToClipBoard(requireContext(), result);
            }
        } else if (id == R.id.m_vip_ll) {
            // 开通VIP
            toast("请开通会员再使用");
            startActivity(new Intent(getActivity(), VipCenterActivity.class));
            UmengUtil.useEvent("", "文案提取,短视频链接-开通会员");
        } else if (id == R.id.m_rewrite_tv) {
            // 改写文案
            if (!ChargeManager.getInstance().isVip()) {
                ToastUtil.show(getActivity(), "请开通会员再使用!");
                startActivity(new Intent(getActivity(), VipCenterActivity.class));
                return;
            }
            Intent intent = new Intent(getActivity(), OriginalActivity.class);
            intent.putExtra("ExtractCopyText", mResultEt.getText().toString());
            startActivity(intent);
            UmengUtil.useEvent("", "文案提取,短视频链接-改写文案");
        } else if (id == R.id.m_select_ll) {
            // Selecting all stores every picUrls entry; deselecting stores an empty list.
            if (!isAllSelect) {
                isAllSelect = true;
                // With no images loaded the stored selection is left untouched, but the icon still
                // flips.
                if (picUrls.size() > 0) {
                    SPUtils.put("EXTRACT_PIC_SELECT", GsonUtils.beanToJson(picUrls));
                }
                mSelectPic.setImageResource(R.mipmap.icon_extract_pic_selected);
            } else {
                isAllSelect = false;
                SPUtils.put("EXTRACT_PIC_SELECT", GsonUtils.beanToJson(new ArrayList<>()));
                mSelectPic.setImageResource(R.mipmap.icon_extract_pic_unselected);
            }
            // Rebinds every grid item so the selection markers follow the new stored state.
            extractCopyPicsRvAdapter.notifyDataSetChanged();
        } else if (id == R.id.m_create_tv) {
            if (!ChargeManager.getInstance().isVip()) {
                startActivity(new Intent(getActivity(), VipCenterActivity.class));
                toast("请开通会员再使用");
                return;
            }
            // Without the permission the user goes to the permission screen and must tap save
            // again afterwards.
            boolean storagePermission = PermissionUtils.checkPermission(getContext(), "android.permission.MANAGE_EXTERNAL_STORAGE");
            if (!storagePermission) {
                ArrayList<String> summaries = new ArrayList<>();
                summaries.add("存储权限用于保存无水印图片到本地sd卡");
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
                Utils.goPermission(getContext(), summaries, permissions);
                return;
            }
            // The selection saved in preferences, not the adapter, decides which images are
            // downloaded.
            List<String> picPath = GsonUtils.jsonToList(((String) SPUtils.get("EXTRACT_PIC_SELECT", "[]")), String.class);
            if (picPath.isEmpty()) {
                toast("请选择要保存的图片");
                return;
            }
            showDialog("保存图片中...");
            // 每次保存重新计数已完成的下载
            savedCount = 0;
            for (int i = 0; i < picPath.size(); i++) {
                //创建目标文件名
                String fileName = System.currentTimeMillis() + i + "play.png";
                URL url;
                try {
                    url = new URL(picPath.get(i));
                    DownloadUtil.get().download(url, CommonConfig.getTmpPath(), fileName, new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                            // Build.VERSION_CODES.Q is 29, so this branch covers API 30 and up,
                            // which decodes the file and hands the bitmap to FileUtil; older
                            // versions insert the file into MediaStore and send a media-scan
                            // broadcast.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                                FileUtil.saveImageToGallery2(getContext(), bitmap);
                            } else {
                                try {
                                    MediaStore.Images.Media.insertImage(BaseApplication.getInstance().getContentResolver(),
                                            file.getAbsolutePath(), fileName, null);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                BaseApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
                            }
                            // The downloaded temp file is deleted after it has been copied into
                            // the gallery.
                            FileUtil.delFile(CommonConfig.getTmpPath() + fileName);
                            savedCount += 1;
                            // The dialog closes when successes reach the selection size; with 3
                            // selected images it closes after the third success.
                            if (savedCount >= picPath.size()) {
                                dismissDialog();
                                toast("文件已添加到相册！");
                            }
                        }

                        @Override
                        public void onDownloading(int progress) {
                            KLog.d("progress = " + progress);
                        }

                        @Override
                        public void onDownloadFailed(Exception e) {
                            // A single failed download closes the dialog and shows the failure
                            // text.
                            dismissDialog();
                            toast(R.string.download_failed);
                        }
                    });
                } catch (MalformedURLException e) {
                    // An unparseable URL closes the dialog and is skipped; the loop continues with
                    // the remaining entries.
                    dismissDialog();
                    e.printStackTrace();
                }
            }
            UmengUtil.useEvent("", "文案提取,短视频链接-保存图片");
        }
    }
    /**
     * Number of downloads in the current save batch that have completed successfully.
     */
    private int savedCount = 0;

    /**
     * Appends the new pair to the snapshot loaded at the extract tap, keeps only the newest
     * entries, and writes the array back.
     */
    private void saveLinkData(String url, String result) {
        int size = GrayControlManager.instance().getRecognizerNumbers();
        try {
            JSONArray jsonArray = new JSONArray(linkJsonData);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("link", url);
            jsonObject.put("content", result);
            jsonArray.put(jsonObject);
            // Drops the oldest entries from the front; with a limit of 3 and 3 stored, adding a
            // fourth removes the first, and a limit of 0 leaves an empty array.
            while (jsonArray.length() > size) {
                jsonArray.remove(0);
            }
            SPUtils.putLink(LINK_DATA, jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void extractCopy() {
        // When the usage limit check returns true, nothing is sent and the flag is reset so a
        // later tap can retry.
        if (Utils.limitToRemoveCopyExtraction(this)) {
            isExtractLink = false;
            return;
        }
        showDialog("解析中...");
        BizRemoveWatermarkRequest bizRemoveWatermarkRequest = new BizRemoveWatermarkRequest(getActivity());
        // Sends the current field text, which the onClick lookup also compared against.
        bizRemoveWatermarkRequest.start2(mLinkEt.getText().toString(), new BizCallBackListener() {
            @Override
            public void onSuccess(String json) {
                // Cleared as soon as the response arrives; after caching, a later tap finds the
                // text through the lookup instead.
                isExtractLink = false;
                try {
                    ExtractCopyDataInfo data = new Gson().fromJson(json, ExtractCopyDataInfo.class);
                    if (data == null) {
                        dismissDialog();
                        return;
                    }
                    // Type 1 is a video to transcribe, type 2 a set of images.
                    if (data.getData().getType() == 1) {
                        //视频
                        try {
                            //视频大小
                            float finalSize = Float.parseFloat(data.getData().getSize());
                            long maxSize = GrayControlManager.instance().getExtractCopyFileSize()/1024/1024;
                            if (finalSize > maxSize) {
                                dismissDialog();
                                ToastUtil.show(getActivity(), "文件不能超过"+maxSize+"MB");
                            } else {
                                mBottomLl.setVisibility(View.VISIBLE);
                                mPicLl.setVisibility(View.GONE);
                                mBottomLl.setVisibility(View.VISIBLE);
                                mPicLl.setVisibility(View.GONE);
                                // The progress dialog stays open until RecordTrans reports back
                                // through onTransResult.
                                recordTrans.startRecordTrans(data.getData().getPlayAddr(), false);
                            }
                        } catch (NumberFormatException e) {
                            dismissDialog();
                            toast("解析失败");
                            e.printStackTrace();
                        }

                    } else if (data.getData().getType() == 2) {
                        //图片
                        mBottomLl.setVisibility(View.GONE);
                        // Switches to the image layout: the text panel and its buttons are hidden
                        // and the save button is shown.
                        mPicLl.setVisibility(View.VISIBLE);
                        mCreateBottomLl.setVisibility(View.GONE);
                        mCreateTv.setVisibility(View.VISIBLE);
                        dismissDialog();
                        // Replaces the previous list so select-all uses only this response's
                        // images.
                        picUrls = data.getData().getPics();
                        extractCopyPicsRvAdapter.setData(picUrls);
                        // Toggles one URL in the stored selection: removed if present, otherwise
                        // added.
                        extractCopyPicsRvAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View itemView, int position) {
                                String picUrl = extractCopyPicsRvAdapter.getItem(position);
                                String jsonString = ((String) SPUtils.get("EXTRACT_PIC_SELECT", "[]"));
                                List<String> select = GsonUtils.jsonToList(jsonString, String.class);
                                if (select.contains(picUrl)) {
                                    select.remove(picUrl);
                                } else {
                                    select.add(picUrl);
                                }
                                extractCopyPicsRvAdapter.notifyDataSetChanged();
                                SPUtils.put("EXTRACT_PIC_SELECT", GsonUtils.beanToJson(select));
                            }
                        });
                        mRecyclerView.setAdapter(extractCopyPicsRvAdapter);
                        // Shows the images in a grid three columns wide.
                        mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
                    }
                } catch (Exception e) {
                    // Any failure while reading the response, such as a missing data object, just
                    // closes the dialog.
                    dismissDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                // Clears the flag so the same link can be retried, then shows the error text.
                dismissDialog();
                isExtractLink = false;
                toast(error);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending result message so the handler does not touch the views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    /**
     * Created with only a callback, so it runs on the looper of the thread that builds the
     * fragment; every message just displays content.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // VIP users see the result without the non-VIP section; others see it alongside.
            if (ChargeManager.getInstance().isVip()) {
                mResultLl.setVisibility(View.GONE);
            } else {
                mResultLl.setVisibility(View.VISIBLE);
            }
            mResultEt.setText(content);
            return false;
        }
    });

    /**
     * Looks up every view from the inflated layout, then routes each clickable one to onClick.
     */
    private void bindView(View view) {
        this.mLinkEt = (EditText) view.findViewById(R.id.m_link_et);
        this.mResultEt = (EditText) view.findViewById(R.id.m_result_et);
        this.mSubtitleTv = (TextView) view.findViewById(R.id.m_subtitle_tv);
        this.mTipTv = (TextView) view.findViewById(R.id.m_tip_tv);
        this.mResultLl = (LinearLayout) view.findViewById(R.id.m_result_ll);
        this.mVipLl = (LinearLayout) view.findViewById(R.id.m_vip_ll);
        this.mRewriteTv = (GradientView) view.findViewById(R.id.m_rewrite_tv);
        this.mExtractTv = (GradientView) view.findViewById(R.id.m_extract_tv);
        this.mBottomLl = (LinearLayout) view.findViewById(R.id.m_bottom_ll);
        this.mPicLl = (LinearLayout) view.findViewById(R.id.m_pic_ll);
        this.mRecyclerView = (RecyclerView) view.findViewById(R.id.m_recycler_view);
        this.mSelectPic = (ImageView) view.findViewById(R.id.m_select_pic);
        this.mCreateBottomLl = (LinearLayout) view.findViewById(R.id.m_create_bottom_ll);
        this.mCreateTv = (TextView) view.findViewById(R.id.m_create_tv);

        this.mClearLinkLl = (LinearLayout) view.findViewById(R.id.m_clear_link_ll);
        this.mClearTxtLl = (LinearLayout) view.findViewById(R.id.m_clear_txt_ll);
        this.mExampleLl = (ConstraintLayout) view.findViewById(R.id.m_example_ll);
        this.mSureTv = (GradientView) view.findViewById(R.id.m_sure_tv);
        this.mSelectLl = (LinearLayout) view.findViewById(R.id.m_select_ll);

        // Each listener forwards to onClick, which chooses the action by view id.
        mClearLinkLl.setOnClickListener(v -> {
            onClick(v);
        });


        mClearTxtLl.setOnClickListener(v -> {
            onClick(v);
        });

        mExampleLl.setOnClickListener(v -> {
            onClick(v);
        });

        mExtractTv.setOnClickListener(v -> {
            onClick(v);
        });

        mSureTv.setOnClickListener(v -> {
            onClick(v);
        });

        mVipLl.setOnClickListener(v -> {
            onClick(v);
        });

        mRewriteTv.setOnClickListener(v -> {
            onClick(v);
        });

        mSelectLl.setOnClickListener(v -> {
            onClick(v);
        });

        mCreateTv.setOnClickListener(v -> {
            onClick(v);
        });
    }
}
