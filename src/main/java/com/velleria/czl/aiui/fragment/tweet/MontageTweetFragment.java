/*
 * Collects a script and one material source, then submits a video-generation task built from the
 * script, that material and stored voice, music, subtitle and ratio settings. lazyView registers
 * result launchers, listeners and the source tabs, and lazyLoad loads example scripts and the
 * server video materials. The three tabs swap one RecyclerView between three adapters that share
 * one layout manager. Applying goes through tvApply, the input tip and nextApply, which may first
 * upload album media and re-enter itself from the upload callback once the URLs are cached in
 * mMp4Path or mImagePaths. RxBus "refresh" events re-render the setting labels.
 */
package com.velleria.czl.aiui.fragment.tweet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.twd.utils.VideoSettingRatioDialog;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.tuiwen.AIVIdeoWorkListActivity;
import com.velleria.czl.aiui.activity.tuiwen.LocalMaterialActivity;
import com.velleria.czl.aiui.activity.tuiwen.MusicActivity;
import com.velleria.czl.aiui.activity.tuiwen.SelectDubbingActivity;
import com.velleria.czl.aiui.activity.tuiwen.VideoSettingActivity;
import com.velleria.czl.aiui.adapter.tweet.CartoonCopySampleAdapter;
import com.velleria.czl.aiui.adapter.tweet.MontageTweetMaterialAdapter;
import com.velleria.czl.aiui.adapter.tweet.MontageTweetMaterialAdapter2;
import com.velleria.czl.aiui.adapter.tweet.VideoDurationSelectRVAdapter;
import com.velleria.czl.aiui.dialog.LoadingDialog2;
import com.velleria.czl.aiui.fragment.BaseLazyFragment;
import com.velleria.czl.databinding.FragmentMontageTweetBinding;
import com.velleria.czl.export.OSSServiceListener;
import com.velleria.czl.export.OSSShangHaiService;
import com.velleria.czl.manager.DataFontManager;
import com.velleria.czl.manager.DataManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.MaterialDataManager;
import com.velleria.czl.manager.RecentManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.TwRequestUtils;
import com.velleria.czl.network.bean.DBMaterialBean;
import com.velleria.czl.network.bean.MaterialBean;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.network.bean.VideoTextExampleBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnCallBackListener;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.tts.Anchor;
import com.velleria.czl.tts.AnchorManager;
import com.velleria.czl.tts.BaseSynthesizer;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.LogUtils;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.SensitivityCheckUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.PickerConfig;
import com.dmcbig.mediapicker.entity.Media;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

// 混剪推文
public class MontageTweetFragment extends BaseLazyFragment<FragmentMontageTweetBinding> {

    /**
     * TAG is passed to Utils.showInputTextTip, and TAG_FROM is the label attached to every
     * UmengUtil event sent from nextApply.
     */
    private static final String TAG = "MontageTweetActivity2";
    public  static final String TAG_FROM = "混剪推文";

    /**
     * Category id for the example scripts request; lazyView sets it to "0" when empty, and nothing
     * else in this class assigns it.
     */
    private String mCatId = null;
    /**
     * Read once when the fragment is built and used for the counter and input limit; nextApply
     * reads the limit again from GrayControlManager at submit time.
     */
    private final int mMaxLength = GrayControlManager.instance().getMaxTextSize();
    /** 视频时长选择 */
    VideoDurationSelectRVAdapter mVideoDurationSelectRVAdapter;
    /**
     * Created only when the example list request succeeds, so it stays null if that request fails.
     */
    CartoonCopySampleAdapter mCartoonCopySampleAdapter;

    /**
     * Tab items whose id picks the source: 1 server videos, 2 album video, 3 album photos;
     * nextApply sends type 3 for any other id and sets the forbidden flag only for id 0.
     */
    List<TextBean> mMaterialTabsList = null;
    /**
     * Null until initMontageTweetBeans builds it; it shows mMontageTweetBeans, whose last item is
     * the "更多视频" entry.
     */
    MontageTweetMaterialAdapter2 mMontageTweetMaterialAdapter;
    private final List<MaterialBean> mMontageTweetBeans = new ArrayList<>();

    /**
     * Its list holds the "选择视频" entry (id -99) and at most one picked video placed before it.
     */
    MontageTweetMaterialAdapter mAlbumVideoMaterialAdapter;
    private final List<DBMaterialBean> mAlbumVideoMaterialBeans = new ArrayList<>();

    /**
     * Its list always ends with the "选择图片" entry (id -99), and picked photos are inserted before
     * it.
     */
    MontageTweetMaterialAdapter mAlbumPhotoMaterialAdapter;
    private final List<DBMaterialBean> mAlbumPhotoMaterialBeans = new ArrayList<>();

    LoadingDialog2 mLoadingDialog;
    /**
     * One layout manager shared by all three material adapters, created on first use by whichever
     * init method runs first.
     */
    private LinearLayoutManager mLinearLayoutManager;

    //1->视频 素材
    private ActivityResultLauncher<Intent> mActivityTextLauncher;
    /**
     * Receives the MaterialBean chosen in LocalMaterialActivity through the "更多视频" entry.
     */
    private ActivityResultLauncher<Intent> mActivityMaterialVideoLauncher;
    //2->相册 视频
    private ActivityResultLauncher<Intent> mActivityAlbumVideoMaterialLauncher;
    // 3->相册 图片
    private ActivityResultLauncher<Intent> mActivityAlbumPhotoMaterialLauncher;

    /**
     * URL of the uploaded album video; while null or empty nextApply uploads first, and picking a
     * new video clears it.
     */
    private String mMp4Path = null;
    /**
     * Uploaded photo URLs indexed like the photo list; nextApply reuses them only when their count
     * equals the photo count, and a new pick or a failed upload sets it to null.
     */
    private List<String> mImagePaths = new ArrayList<>();
    /**
     * Number of photo uploads in the current batch that have not reported success yet.
     */
    int mImageSize = 0;

    @Override
    protected void initView() {
        // Only view setup happens here; network and list loading wait for lazyLoad.
        lazyView();
    }

    @Override
    protected void lazyLoad() {
        getVideoTextExampleList();
        initMaterial1();
    }

    private void lazyView() {
        // Registration lets onRefresh receive "refresh" events; onDestroyView unregisters it.
        RxBus.get().register(this);
        getBinding().textNumTv.setText("0/" + mMaxLength);
        getBinding().inputEt.setMaxLength(mMaxLength);
        if (StringUtil.isEmpty(mCatId)) {
            mCatId = "0";
        }
        mActivityTextLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    String value = result.getData().getStringExtra("key");
                    getBinding().inputEt.setText(value);
                }
            }
        });

        mActivityMaterialVideoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // The chosen material is merged into the adapter by RecentManager, and the
                    // result is saved under the key initMaterial1 reads, so it reappears after the
                    // fragment is rebuilt.
                    MaterialBean value = (MaterialBean) result.getData().getSerializableExtra("key");
                    if (value != null && mMontageTweetMaterialAdapter != null) {
                        RecentManager.updateData(mMontageTweetMaterialAdapter, value);
                        SPUtils.put("LIST_OF_COMMONLY_USED_VIDEO_MATERIALS2", GsonUtils.beanToJson(mMontageTweetMaterialAdapter.getData()));
                    }
                }
            }
        });

        mActivityAlbumVideoMaterialLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // The picker reports success with PickerConfig.RESULT_CODE, not
                // Activity.RESULT_OK.
                if (result.getResultCode() == PickerConfig.RESULT_CODE && result.getData() != null) {
                    ArrayList<Media> selectList = result.getData().getParcelableArrayListExtra("select_result");
                    if (selectList != null) {
                        KLog.d(GsonUtils.beanToJson(selectList));
                        if (!selectList.isEmpty()) {
                            // Only the first item is used; albumVideo limits the picker to one
                            // selection.
                            Media data = selectList.get(0);
                            DBMaterialBean materialBean = new DBMaterialBean();
                            materialBean.setVideourl(data.path);
                            materialBean.setLocalPath(data.path);
                            materialBean.setTitle(data.name);

                            // A count under 2 means only the "选择视频" entry exists, so the video
                            // goes in at index 0 and the entry stays last; otherwise index 0 is
                            // replaced. Example: [entry] becomes [v1, entry], and a later pick
                            // gives [v2, entry].
                            if (mAlbumVideoMaterialAdapter.getItemCount() < 2) {
                                mAlbumVideoMaterialAdapter.addData(0, materialBean);
                            } else {
                                mAlbumVideoMaterialAdapter.setData(0, materialBean);
                            }
                            // Drops the cached URL so the next apply uploads the newly picked
                            // file.
                            mMp4Path = null;
                        }
                    }
                }
            }
        });

        mActivityAlbumPhotoMaterialLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == PickerConfig.RESULT_CODE && result.getData() != null) {
                    ArrayList<Media> selectList = result.getData().getParcelableArrayListExtra("select_result");
                    if (selectList != null) {
                        KLog.d(GsonUtils.beanToJson(selectList));
                        if (!selectList.isEmpty()) {
                            for (int i = 0; i < selectList.size(); i++) {
                                Media data = selectList.get(i);
                                DBMaterialBean materialBean = new DBMaterialBean();
                                materialBean.setLocalPath(data.path);
                                materialBean.setTitle(data.name);
                                // Inserting at count - 1 keeps the "选择图片" entry last: [a, entry]
                                // with picks b and c becomes [a, b, entry] and then [a, b, c,
                                // entry].
                                mAlbumPhotoMaterialAdapter.addData(mAlbumPhotoMaterialAdapter.getItemCount() - 1, materialBean);
                            }
                            // The photo set changed, so every photo is uploaded again on the next
                            // apply.
                            mImagePaths = null;
                        }
                    }
                }
            }
        });

        getBinding().inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int len = getBinding().inputEt.getText().toString().length();
                // The counter shows the whole current length against the limit, e.g. "12/"
                // followed by mMaxLength.
                getBinding().textNumTv.setText(len + "/" + mMaxLength);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Returning false lets the EditText still handle the touch itself.
        getBinding().inputEt.setOnTouchListener((v, event) -> {
            // 输入框可滚动时，阻止父布局拦截触摸事件
            if (Utils.canVerticalScroll(getBinding().inputEt)) {
                // While the text can scroll, the parent may not steal the gesture; the flag is
                // released on ACTION_UP so later touches reach the parent again.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });

        mMaterialTabsList = DataManager.getInstance().getMaterialTabsList();
        mVideoDurationSelectRVAdapter = new VideoDurationSelectRVAdapter();
        mVideoDurationSelectRVAdapter.setNewInstance(mMaterialTabsList);
        // A tab click marks the tab selected first, since nextApply reads the selected tab to
        // decide what to send.
        mVideoDurationSelectRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            mVideoDurationSelectRVAdapter.setSelectPosition(position);
            TextBean item = mVideoDurationSelectRVAdapter.getItem(position);
            // Each init method only builds its adapter once and afterwards reattaches it, so
            // switching tabs keeps earlier picks.
            switch (item.id) {
                case 1:
                    initMaterial1();
                    break;
                case 2:
                    // 初始化相册视频素材
                    initMaterial2();
                    break;
                case 3:
                    // 初始化相册图片素材
                    initMaterial3();
                    break;
                default:
            }
        });
        getBinding().materialTabRv.setAdapter(mVideoDurationSelectRVAdapter);
        getBinding().materialTabRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        // These helpers fill the voice, subtitle, music and ratio labels from the stored settings.
        clickEvent();
        initAnchor();
        initSrt();
        initMusic();
        initVideoBackdrop();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is destroyed stops onRefresh from touching a binding that
        // no longer exists.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    private void getVideoTextExampleList() {
        // On failure nothing happens, so the example row stays without an adapter.
        DataManager.getInstance().getVideoTextExampleList(mCatId, new OnDataListener<List<VideoTextExampleBean>>() {
            @Override
            public void onSuccess(List<VideoTextExampleBean> examples) {
                mCartoonCopySampleAdapter = new CartoonCopySampleAdapter();
                mCartoonCopySampleAdapter.setNewInstance(examples);
                mCartoonCopySampleAdapter.setOnItemClickListener((adapter1, view, position) -> {
                    VideoTextExampleBean item = examples.get(position);
                    // The tapped example's text replaces the input, which also updates the counter
                    // through the TextWatcher.
                    getBinding().inputEt.setText(item.getExample_text());
                });
                getBinding().exampleRv.setAdapter(mCartoonCopySampleAdapter);
                getBinding().exampleRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }

    private void initMaterial1() {
        // The first call loads materials either from the saved JSON or from the network; later
        // calls only reattach the existing adapter.
        if (mMontageTweetMaterialAdapter == null) {
            List<MaterialBean> materialBeans = new ArrayList<>();
            // Empty saved JSON means nothing was stored yet, so the list is requested from
            // MaterialDataManager with the arguments "1" and 1.
            String listOfCommonlyUsedVideoMaterials = (String) SPUtils.get("LIST_OF_COMMONLY_USED_VIDEO_MATERIALS2", "");
            if (StringUtil.isEmpty(listOfCommonlyUsedVideoMaterials)) {
                // On failure nothing is shown, and because the adapter stays null the next tab-1
                // click requests again.
                MaterialDataManager.getInstance().requestMaterialList(getContext(), "1", 1, new OnDataListener<List<MaterialBean>>() {
                    @Override
                    public void onSuccess(List<MaterialBean> materials) {
                        materialBeans.addAll(materials);
                        initMontageTweetBeans(materialBeans);
                    }

                    @Override
                    public void onFailed(String errorMsg) {

                    }
                });
            } else {
                materialBeans.addAll(GsonUtils.jsonToList(listOfCommonlyUsedVideoMaterials, MaterialBean.class));
                initMontageTweetBeans(materialBeans);
            }
        } else {
            getBinding().materialRv.setAdapter(mMontageTweetMaterialAdapter);
            if (mLinearLayoutManager == null) {
                mLinearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            }
            getBinding().materialRv.setLayoutManager(mLinearLayoutManager);
        }

    }

    private void initMontageTweetBeans(List<MaterialBean> materials) {
        mMontageTweetBeans.clear();
        // Keeps at most the first 4 materials, and the last one kept becomes the "更多视频" entry.
        // With 6 fetched, items 0–2 stay selectable and item 3 becomes the entry. With 1 fetched,
        // that only item becomes the entry. An empty list leaves the adapter unset.
        if (materials.size() < 4) {
            mMontageTweetBeans.addAll(materials);
        } else {
            for (int i = 0; i < 4; i++) {
                mMontageTweetBeans.add(materials.get(i));
            }
        }
        if (mMontageTweetBeans.isEmpty()) {
            return;
        }
        // The chosen bean itself is changed, so the saved JSON below also holds it with id "-99"
        // and name "更多视频".
        MaterialBean materialBean = mMontageTweetBeans.get(mMontageTweetBeans.size() - 1);
        materialBean.id = "-99";
        materialBean.name = "更多视频";
        mMontageTweetMaterialAdapter = new MontageTweetMaterialAdapter2();
        mMontageTweetMaterialAdapter.setNewInstance(mMontageTweetBeans);
        mMontageTweetMaterialAdapter.setOnItemClickListener((adapter, view, position) -> {

            KLog.d("initMontageTweetBeans");
            MaterialBean item = mMontageTweetMaterialAdapter.getItem(position);
            // The "-99" marker opens the local material list, while any other item becomes the
            // selection nextApply submits.
            if (item.id.equals("-99")) {
                Intent intent = new Intent();
                intent.setClass(requireContext(), LocalMaterialActivity.class);
                mActivityMaterialVideoLauncher.launch(intent);
            } else {
                mMontageTweetMaterialAdapter.setSelectedPosition(position);
            }
        });
        getBinding().materialRv.setAdapter(mMontageTweetMaterialAdapter);

        if (mLinearLayoutManager == null) {
            mLinearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        }
        getBinding().materialRv.setLayoutManager(mLinearLayoutManager);
        // Saving the trimmed list lets the next start skip the network request.
        SPUtils.put("LIST_OF_COMMONLY_USED_VIDEO_MATERIALS2", GsonUtils.beanToJson(mMontageTweetBeans));
    }

    private void initMaterial2() {
        // 初始化相册视频素材
        if (mAlbumVideoMaterialAdapter == null) {
            mAlbumVideoMaterialBeans.clear();
            DBMaterialBean dbMaterialBean = new DBMaterialBean();
            dbMaterialBean.setId(-99);
            dbMaterialBean.setTitle("选择视频");
            mAlbumVideoMaterialBeans.add(dbMaterialBean);
            mAlbumVideoMaterialAdapter = new MontageTweetMaterialAdapter();
            // Position -1 means no item starts selected.
            mAlbumVideoMaterialAdapter.setSelectedPosition(-1);
            mAlbumVideoMaterialAdapter.setType(1);
            mAlbumVideoMaterialAdapter.setNewInstance(mAlbumVideoMaterialBeans);
            mAlbumVideoMaterialAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // A tap on the child view R.id.tv removes that item from the list.
                if (view.getId() == R.id.tv) {
                    mAlbumVideoMaterialAdapter.removeAt(position);
                }
            });
            mAlbumVideoMaterialAdapter.setOnItemClickListener((adapter, view, position) -> {

                KLog.d("initMaterial2");
                // Only the "选择视频" entry opens the picker; taps on a picked video do nothing here.
                if (mAlbumVideoMaterialAdapter.getItem(position).getId() == -99) {
                    albumVideo();
                }
            });
        }
        getBinding().materialRv.setAdapter(mAlbumVideoMaterialAdapter);

        if (mLinearLayoutManager == null) {
            mLinearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        }
        getBinding().materialRv.setLayoutManager(mLinearLayoutManager);
    }

    private void initMaterial3() {
        // 初始化相册图片素材
        if (mAlbumPhotoMaterialAdapter == null) {
            mAlbumPhotoMaterialBeans.clear();
            DBMaterialBean dbMaterialBean = new DBMaterialBean();
            dbMaterialBean.setId(-99);
            dbMaterialBean.setTitle("选择图片");
            mAlbumPhotoMaterialBeans.add(dbMaterialBean);
            mAlbumPhotoMaterialAdapter = new MontageTweetMaterialAdapter();
            mAlbumPhotoMaterialAdapter.setSelectedPosition(-1);
            mAlbumPhotoMaterialAdapter.setType(1);
            mAlbumPhotoMaterialAdapter.setNewInstance(mAlbumPhotoMaterialBeans);
            mAlbumPhotoMaterialAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.tv) {
                    // The cached URLs are trimmed only while they match the photos one to one
                    // (list size minus the entry), so the same index removes the same photo's URL
                    // and the cache stays reusable.
                    if (mImagePaths != null && mImagePaths.size() == mAlbumPhotoMaterialAdapter.getData().size() - 1) {
                        mImagePaths.remove(position);
                    }
                    mAlbumPhotoMaterialAdapter.removeAt(position);
                }
            });
            mAlbumPhotoMaterialAdapter.setOnItemClickListener((adapter, view, position) -> {
                KLog.d("initMaterial3");
                if (mAlbumPhotoMaterialAdapter.getItem(position).getId() == -99) {
                    albumImage();
                }
            });
        }
        getBinding().materialRv.setAdapter(mAlbumPhotoMaterialAdapter);

        if (mLinearLayoutManager == null) {
            mLinearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        }
        getBinding().materialRv.setLayoutManager(mLinearLayoutManager);
    }

    @Subscribe(tags = {
        @Tag("refresh")
    },thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event){
        String type = event.type;
        // Types not listed here are ignored; "refresh_srt" and "srt" also redraw the ratio label.
        if (type.equals("anchor")) {
            initAnchor();
        } else if (type.equals("music")) {
            initMusic();
        } else if (type.equals("refresh_srt") || type.equals("srt")) {
            initSrt();
            initVideoBackdrop();
        } else if (type.equals("textChange")) {
            // The new input text travels in the event's tradeno field.
            String text = event.getTradeno();
            initTextChange(text);
        } else if ("VIDEO_BACKDROP".equals(type)) {
            initVideoBackdrop();
        }
    }

    private void initTextChange(String text) {
        getBinding().inputEt.setText(text);
    }

    private void initSrt() {
        // With subtitles on the label shows the size, e.g. "字幕大小：16"; otherwise it shows "字幕：关".
        if (CommonSetting.instance().getIsSrt()) {
            int srtSize = CommonSetting.instance().getSrtSize();
            getBinding().paceTv.setText(String.format("字幕大小：%s", srtSize));
        } else {
            getBinding().paceTv.setText(String.format("字幕：%s", "关"));
        }
    }

    private void initVideoBackdrop() {
        List<TextBean> videoRadioList = DataManager.getInstance().getVideoRadioList();
        int position = CommonSetting.instance().getVideoRadioPosition();
        // The stored ratio position indexes DataManager's ratio list; nextApply sends the id from
        // the same list and position as "ratio".
        TextBean textBean = videoRadioList.get(position);
        getBinding().videoTv.setText(String.format("%s", textBean.title));
    }

    private void initMusic() {
        String backgroundMusicName = CommonSetting.instance().getBackgroundMusicName();
        // "无" is shown when no music name is stored or background music is switched off.
        if (StringUtil.isEmpty(backgroundMusicName) || !CommonSetting.instance().getIsBackgroundMusic()) {
            backgroundMusicName = "无";
        }
        getBinding().audioTv.setText(backgroundMusicName);
    }

    private void initAnchor() {
        Anchor anchor = AnchorManager.instance().getCurrentAnchor();
        // The anchor is looked up again by name through AnchorManager, and because the second
        // setText overwrites the first, the label ends up holding only the anchor name.
        if (anchor != null && anchor.getDetail() != null && anchor.getDetail().getAnchor() != null) {
            String anchorName = anchor.getDetail().getAnchor().getName();
            anchor = AnchorManager.instance().getAnchorByName(anchorName);
            getBinding().dubbingTv.setText(String.format("%s | 语速：%s", anchor.getDetail().getAnchor().getName(), AnchorManager.instance().getAnchorSpeed()));
            getBinding().dubbingTv.setText(anchor.getDetail().getAnchor().getName());
        }
    }

    private void clickEvent() {
        getBinding().delTv.setOnClickListener(v -> {
            getBinding().inputEt.setText("");
        });
        getBinding().anchorLl.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SelectDubbingActivity.class);
            startActivity(intent);
        });
        getBinding().dubbingPaceLl.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), VideoSettingActivity.class);
            startActivity(intent);
        });
        getBinding().audioLl.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MusicActivity.class);
            startActivity(intent);
        });
        getBinding().videoLl.setOnClickListener(v -> {
            // The ratio dialog is expected to answer with a "VIDEO_BACKDROP" refresh event, which
            // onRefresh turns into initVideoBackdrop.
            VideoSettingRatioDialog.INSTANCE.showSettingBgDialog();
        });
        getBinding().tvApply.setOnClickListener(v -> {
            String inputStr = getBinding().inputEt.getText().toString();
            // Input made only of whitespace is rejected before the tip dialog appears.
            if (StringUtil.isEmptyTrim(inputStr)) {
                toast("请输入文案");
                return;
            }
            // Only onNext continues to submission; onAiText does nothing here.
            Utils.showInputTextTip(requireContext(), TAG, inputStr, new OnCallBackListener() {
                @Override
                public void onNext() {
                    nextApply(inputStr);
                }

                @Override
                public void onAiText() {

                }
            });
        });
    }

    /**
     * Checks login and length, then builds the URL list and type from the selected tab: tab 1
     * sends type 4 with the template URL, tab 2 type 2 with the uploaded video URL, tab 3 type 1
     * with the uploaded photo URLs, any other tab type 3 with no URLs. Upload callbacks call it
     * again with the same text once the URLs are cached.
     */
    final void nextApply(final String inputStr) {
        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(getContext());
            return;
        }
        if (inputStr.length() > GrayControlManager.instance().getMaxTextSize()) {
            toast("字符超限了");
            return;
        }
        List<String> urls = new ArrayList<>();
        // The selected tab item decides which branch below builds the request.
        TextBean item = mVideoDurationSelectRVAdapter.getSelectItem();
        int type = 0;
        if(item.id == 1) {
            MaterialBean selectedMaterial = mMontageTweetMaterialAdapter == null ? null : mMontageTweetMaterialAdapter.getSelectedItem();
            if (selectedMaterial == null) {
                toast("请选择视频素材");
                return;
            }
            type = 4;
            urls.add(selectedMaterial.template_url);
        }else if (item.id == 2) {
            // Index 0 holds either the picked video or the "选择视频" entry, whose local path was
            // never set, so the empty-path check also covers "nothing picked".
            DBMaterialBean albumVideoMaterial = mAlbumVideoMaterialAdapter.getItem(0);
            if (albumVideoMaterial == null || StringUtil.isEmpty(albumVideoMaterial.getLocalPath())) {
                toast("请选择相册视频");
                return;
            } else {
                // 相册视频需要上传服务器
                String localPath = albumVideoMaterial.getLocalPath();
                // The first pass starts the upload and returns; on success the URL is cached and
                // nextApply runs again, and this time it goes straight to adding the URL.
                if (StringUtil.isEmpty(mMp4Path)) {
                    showDialogWithText();
                    UUID uuid = UUID.randomUUID();
                    OSSShangHaiService.instance().upload(localPath, "generate_video", uuid.toString(), "mp4", null, new OSSServiceListener() {
                        @Override
                        public void onUploadFinish(boolean isSuccess, String key, String url) {
                            // The result is dropped when the activity is gone or the progress
                            // dialog was never created.
                            if (getActivity() == null || getActivity().isFinishing() || mLoadingDialog == null) {
                                return;
                            }
                            if (!isSuccess) {
                                toast("上传失败，请重试");
                                dismissDialog();
                                return;
                            }
                            mMp4Path = url;
                            nextApply(inputStr);
                        }

                        @Override
                        public void onProgress(float percent) {
                            // Progress is shown through runOnUiThread; a percent of 0.42 is shown
                            // as "上传中:42%".
                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (requireActivity().isFinishing() || mLoadingDialog == null) {
                                        return;
                                    }
                                    mLoadingDialog.showDialogWithText("上传中:" + (int) (percent * 100) + "%");
                                }
                            });
                        }
                    });
                    return;
                }
                urls.add(mMp4Path);
                type = 2;
            }
        }else if (item.id == 3) {
            // The "选择图片" entry is subtracted: [a, b, entry] gives 2 photos.
            int itemCount = mAlbumPhotoMaterialAdapter.getItemCount() - 1;
            if (itemCount < 1) {
                toast("请选择图片");
                return;
            }
            // Cached URLs are reused only when there is one per photo; otherwise every photo is
            // uploaded and the last upload callback re-enters nextApply.
            if(mImagePaths != null && mImagePaths.size() == itemCount) {
                type = 1;
                urls.addAll(mImagePaths);
            } else {
                uploadPhotoAlbum(inputStr, itemCount);
                return;
            }
        } else {
            type = 3;
        }

        showDialog("请稍后...");
        Context context = requireContext();
        // The sensitivity check gets the forbidden flag only when the selected tab's id is 0.
        boolean isForbidden = item.id == 0;
        final int finalType = type;
        SensitivityCheckUtils.tweetSensitivityCheck(context, inputStr, isForbidden,new BizCallBackListener() {
            @Override
            public void onSuccess(String formateStr) {
                // The request body holds synthRequest (with advance nested in it), fontParam,
                // type, url, templateId for type 4, ratio, enableSrt and isEffect.
                Map<String, Object> map = new HashMap<>();

                Map<String, Object> synth_request = new HashMap<>();
                Map<String, Object> advance = new HashMap<>();
                Map<String, Object> fontParam = new HashMap<>();

                // bgMusic is added only while background music is switched on; otherwise the key
                // is absent.
                if(CommonSetting.instance().getIsBackgroundMusic()) {
                    String backgroundMusicPath = CommonSetting.instance().getBackgroundMusicPath2();
                    synth_request.put("bgMusic", backgroundMusicPath);
                }

                int anchorPosition = (int) SPUtils.get("anchor_index", 0); //主播
                int anchorSpeed = (int) SPUtils.get("anchor_speed", 50); //主播语速
                // The anchor id comes from AnchorManager's current anchor, not from the stored
                // anchor index.
                synth_request.put("anchor", AnchorManager.instance().getCurrentAnchor().getDetail().getAnchor().getId());

                synth_request.put("isEmotion", "0");
                synth_request.put("degree", "0");
                synth_request.put("style", "0");
                synth_request.put("speed", AnchorManager.instance().getAnchorSpeed() + "");
                synth_request.put("isNewText", "1");
                synth_request.put("anchorVolume", AnchorManager.instance().getAnchorVolume() + "");
                synth_request.put("isSrt", "1");
                // The spoken text is the raw input passed through BaseSynthesizer.getSynText.
                synth_request.put("text", BaseSynthesizer.getSynText(inputStr));
                advance.put("textInterval", "3");
                advance.put("musicStartTime", "0");
                advance.put("musicVolumeRatio",CommonSetting.instance().getBackgroundMusicVolumeBackstage());
                advance.put("textVolumeRatio", "1");
                advance.put("musicEndTime", "-1");
                advance.put("afterTextTime","0");
                advance.put("beforeTextTime","2");
                advance.put("loopTime","1");
                fontParam.put("fontSize", CommonSetting.instance().getSrtSize());
                fontParam.put("fontColor", CommonSetting.instance().getSrtColor());
                fontParam.put("fontName", DataFontManager.getInstance().getFontName());
                fontParam.put("fontCode", DataFontManager.getInstance().getFontCode());
                fontParam.put("fontPosition", "25");
                fontParam.put("shadow", "false");
                fontParam.put("box", "true");

                synth_request.put("advance", advance);
                map.put("synthRequest", synth_request);
                map.put("fontParam", fontParam);
                map.put("type", finalType);
                map.put("url", urls);
                if (finalType == 4) {
                    // The template id comes from the item at the adapter's selected position, the
                    // same item whose template URL was added to urls.
                    MaterialBean selectedMaterial = mMontageTweetMaterialAdapter.getItem(mMontageTweetMaterialAdapter.getSelectedPosition());
                    map.put("templateId",  selectedMaterial.id);
                }
                // 视频比例
                TextBean textBean = DataManager.getInstance().getVideoRadioList().get(CommonSetting.instance().getVideoRadioPosition());
                map.put("ratio", textBean.id);
                map.put("enableSrt", CommonSetting.instance().getIsSrt());
                map.put("isEffect", true);
                // The task is sent with the code "13010"; on success the work list opens and a
                // completion toast shows.
                TwRequestUtils.tweetRequestCVAT_V2(getContext(), "13010", map, new BizCallBackListener() {
                    @Override
                    public void onSuccess(String tradeNo) {
                        UmengUtil.useEventMapUserUse(UserBizInfo.userid,"成功",TAG_FROM);
                        dismissDialog();
                        Intent intent = new Intent();
                        intent.setClass(requireActivity(), AIVIdeoWorkListActivity.class);
                        startActivity(intent);
                        toast("任务创建完成");
                    }
                    @Override
                    public void onFailed(String errorMsg) {
                        dismissDialog();
                        toast(errorMsg);
                        LogUtils.saveLogFile2("1306 onFailed 注意敏感词:: "+errorMsg);
                        UmengUtil.useEventMapUserUse("-1",UserBizInfo.userid,errorMsg,TAG_FROM);
                    }

                    @Override
                    public void onFailed(String errorMsg, List<String> sensitiveWords) {
                        dismissDialog();
                        // Only the first sensitive word is shown, logged and reported.
                        toast("注意敏感词："+sensitiveWords.get(0));
                        LogUtils.saveLogFile2("1306 onFailed 注意敏感词:: "+sensitiveWords.get(0));
                        UmengUtil.useEventMapUserUse("-1",UserBizInfo.userid,"敏感词"+sensitiveWords.get(0),TAG_FROM);
                    }
                });
            }

            @Override
            public void onFailed(String errorMsg, List<String> sensitiveWords) {
                dismissDialog();
                if (sensitiveWords != null) {
                    try {
                        if (!sensitiveWords.isEmpty()) {
                            toast("敏感词："+sensitiveWords.get(0));
                            Utils.illegalMessageCode(sensitiveWords, getBinding().inputEt, inputStr);
                            UmengUtil.useEventMapUserUse("-1",UserBizInfo.userid,"敏感词"+sensitiveWords.get(0),TAG_FROM);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // Plain failures hide the dialog and show the message as it is.
                dismissDialog();
                toast(errorMsg);
            }
        });
    }

    /**
     * Pre-filling with nulls lets each callback write its own index whatever order uploads finish
     * in. Example: 3 photos give [null, null, null] and a count of 3; after the third success the
     * count reaches 0 and nextApply finds 3 URLs, so it sends type 1.
     */
    private void uploadPhotoAlbum(final String inputStr, int itemCount) {
        showDialog("请稍后...");
        // 图片需要上传服务器
        mImagePaths = new ArrayList<>(Collections.nCopies(itemCount, null));
        mImageSize = itemCount;
        for (int i = 0; i < itemCount; i++) {
            // Indexes run below itemCount, so the trailing "选择图片" entry is never uploaded.
            DBMaterialBean item = mAlbumPhotoMaterialAdapter.getItem(i);
            uploadPhotoAlbum(inputStr, item, i);
        }
    }

    private void uploadPhotoAlbum(final String inputStr, DBMaterialBean item, int i) {

        UUID uuid = UUID.randomUUID();
        OSSShangHaiService.instance().upload(item.getLocalPath(), "generate_video", uuid.toString(), "png", null, new OSSServiceListener() {
            @Override
            public void onUploadFinish(boolean isSuccess, String key, String url) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // One failed upload nulls the cache, so later successes in the same batch stop at
                // the null check below and nextApply is not reached.
                if (!isSuccess) {
                    toast("上传失败，请重试");
                    dismissDialog();
                    mImagePaths = null;
                    return;
                }
                // 其他图片已上传失败
                if (mImagePaths == null) {
                    return;
                }
                mImagePaths.set(i, url);
                mImageSize--;
                // Only the callback that brings the count to zero re-enters nextApply, so the
                // request is sent once per batch.
                if (mImageSize <= 0) {
                    nextApply(inputStr);
                }
            }

            @Override
            public void onProgress(float percent) {

            }
        });

    }

    private void albumVideo() {
        // Without MANAGE_EXTERNAL_STORAGE the permission flow opens with an explanation and the
        // picker does not start; the user has to tap again after granting.
        if (!PermissionUtils.checkPermission(getContext(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> msgList = new ArrayList<>();
            msgList.add("存储权限用于选择视频素材");
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(getContext(), msgList, permissionList);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(getContext(), PickerActivity.class);
        intent.putExtra("select_mode", PickerConfig.PICKER_VIDEO);
        intent.putExtra("max_select_count", 1);
        mActivityAlbumVideoMaterialLauncher.launch(intent);
    }

    private void albumImage() {
        // Same permission gate as albumVideo, with a message about picture material.
        if (!PermissionUtils.checkPermission(getContext(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> msgList = new ArrayList<>();
            msgList.add("存储权限用于选择图片素材");
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(getContext(), msgList, permissionList);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(requireContext(), PickerActivity.class);
        intent.putExtra("select_mode", PickerConfig.PICKER_IMAGE);
        // The adapter count includes the "选择图片" entry. With a maximum of 9 and 3 photos added
        // (count 4), the picker allows 6 more.
        intent.putExtra("max_select_count", GrayControlManager.instance().getMaxImageCount() - (mAlbumPhotoMaterialAdapter.getItemCount() - 1));

        mActivityAlbumPhotoMaterialLauncher.launch(intent);
    }


    /**
     * The dialog is created on first use; the upload callbacks check mLoadingDialog for null, so
     * they do nothing unless this ran first.
     */
    private void showDialogWithText() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog2(requireContext());
        }
        mLoadingDialog.showDialogWithText("上传中:0%");
    }

    /**
     * The base dialog is always hidden; the upload dialog is hidden only when isNotAvailable
     * returns false.
     */
    @Override
    public void dismissDialog() {
        super.dismissDialog();
        if (isNotAvailable()) {
            return;
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.hideDialog();
        }
    }

}
