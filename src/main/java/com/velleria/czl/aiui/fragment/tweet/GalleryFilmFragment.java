/*
 * Collects a script in an editor, a material source chosen from four tabs and the output settings,
 * then submits a video generation request. initView binds the views, registers this fragment on
 * RxBus and calls lazyView, which registers the result launchers, builds the tab list and wires
 * the clicks. lazyLoad loads the painting styles. Each tab swaps the adapter shown in mMaterialRv;
 * the three material adapters are built on first use and then kept. The apply button leads, after
 * a tip dialog, to nextApply. For album media, nextApply starts uploads and returns, and the
 * upload callbacks call it again once mMp4Path or mImagePaths hold the uploaded URLs.
 */
package com.velleria.czl.aiui.fragment.tweet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.velleria.czl.aiui.adapter.tweet.CartoonTweetStyleAdapter;
import com.velleria.czl.aiui.adapter.tweet.MontageTweetMaterialAdapter;
import com.velleria.czl.aiui.adapter.tweet.MontageTweetMaterialAdapter2;
import com.velleria.czl.aiui.adapter.tweet.VideoDurationSelectRVAdapter;
import com.velleria.czl.aiui.dialog.LoadingDialog2;
import com.velleria.czl.aiui.fragment.BaseLazyFragment;
import com.velleria.czl.databinding.FragmentGalleryFilmBinding;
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
import com.velleria.czl.network.bean.PaintingStyleBean;
import com.velleria.czl.network.bean.TextBean;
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
import com.velleria.czl.widget.ChineseNumberEditText;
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

public class GalleryFilmFragment extends BaseLazyFragment<FragmentGalleryFilmBinding> {
    private final String TAG_FROM = "图文成片-输入文案";
    LinearLayout mDubbingLl, mVideoLl, mAudioLl, mPaceLl;
    /**
     * mInputString holds text returned through mActivityTextLauncher, which inputCopy writes into
     * the editor. mAiString keeps the editor text as it was just before inputCopy replaced it.
     */
    private String mInputString = "", mAiString = "";
    RelativeLayout mInputMenuRl;
    ChineseNumberEditText mInputEt;
    TextView mDelTv;
    TextView mTextNumTv;
    /**
     * Read when the fragment is constructed and read again by each inputCopy call. It caps the
     * editor length and is the denominator of the "n/max" counter.
     */
    private int mMaxTextSize = GrayControlManager.instance().getMaxTextSize();
    TextView mTvApply;
    TextView mVideoTv, pace_tv, mAudioTv, mDubbingTv;

    /**
     * Passed to Utils.showInputTextTip when the apply button is tapped.
     */
    private static final String TAG = "GalleryFilmActivity2";


    private ActivityResultLauncher<Intent> mActivityTextLauncher;


    LoadingDialog2 mLoadingDialog;
    /**
     * Each tab's id, from 0 to 3, selects the material source, both in the tab click handler and
     * in nextApply's switch.
     */
    List<TextBean> mMaterialTabsList = null;
    VideoDurationSelectRVAdapter mMaterialTabAdapter;
    RecyclerView mMaterialTabRv;
    /**
     * The album video and album photo adapters each start with a placeholder item of id -99 that
     * opens the media picker. Real picks are inserted before it, so the placeholder is the last
     * item.
     */
    MontageTweetMaterialAdapter mAlbumVideoMaterialAdapter;
    MontageTweetMaterialAdapter mAlbumPhotoMaterialAdapter;
    RecyclerView mMaterialRv;
    /**
     * Counts the photo uploads still pending in the current batch. When it reaches zero, nextApply
     * is entered again.
     */
    int mImageSize;
    private ActivityResultLauncher<Intent> mActivityAlbumVideoMaterialLauncher;
    private ActivityResultLauncher<Intent> mActivityAlbumPhotoMaterialLauncher;

    /**
     * A single horizontal layout manager shared by every adapter shown in mMaterialRv.
     * getImageStyleList replaces it on each successful load; the material initializers create it
     * only if it is still null.
     */
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Rebuilt on every successful style load. nextApply refuses to submit while it is null and
     * sends its selected item as "style".
     */
    CartoonTweetStyleAdapter mCartoonTweetStyleAdapter;

    /**
     * Holds up to four stock video items, the last of which is turned into the "-99" "more" tile.
     * It backs mMontageTweetMaterialAdapter and is persisted to preferences.
     */
    private final List<MaterialBean> mMontageTweetBeans = new ArrayList<>();
    MontageTweetMaterialAdapter2 mMontageTweetMaterialAdapter;
    private final List<DBMaterialBean> mAlbumVideoMaterialBeans = new ArrayList<>();
    private final List<DBMaterialBean> mAlbumPhotoMaterialBeans = new ArrayList<>();

    private ActivityResultLauncher<Intent> mActivityMaterialVideoLauncher;

    /**
     * The remote URL of the uploaded album video. Null means the current video has not been
     * uploaded yet. Picking a new video resets it, so the next nextApply uploads again.
     */
    private String mMp4Path = null;
    /**
     * The remote URLs of the album photos, indexed by their position in the list. It is set to
     * null when a new pick or a failed upload makes it stale. nextApply reuses it only when its
     * size equals the current photo count.
     */
    private List<String> mImagePaths = new ArrayList<>();



    @Override
    protected void initView() {
        // Must run before lazyView, because lazyView dereferences every bound view field.
        bindView();
        // Paired with the unregister in onDestroyView, so onRefresh only receives events while the
        // view exists.
        RxBus.get().register(this);
        lazyView();
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void lazyLoad() {
        // Tab id 0 shows the painting styles. The same key is requested again whenever that tab is
        // clicked.
        getImageStyleList("mixWenImgStyle");
    }

    protected void lazyView() {
        // On RESULT_OK with data, takes the "key" string extra and reruns inputCopy, which puts
        // the text into the editor and moves the cursor to its end.
        mActivityTextLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (result.getData() != null) {
                    mInputString = result.getData().getStringExtra("key");
                    inputCopy();
                }
            }

        });

        mActivityMaterialVideoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Merges the returned material into the stock adapter through RecentManager.
                    // The adapter's whole list is then saved under the preference key, so
                    // initMaterial1 restores it from there rather than from the network.
                    MaterialBean data = (MaterialBean) result.getData().getSerializableExtra("key");
                    RecentManager.updateData(mMontageTweetMaterialAdapter, data);
                    SPUtils.put("LIST_OF_COMMONLY_USED_VIDEO_MATERIALS2", GsonUtils.beanToJson(mMontageTweetMaterialAdapter.getData()));
                }
            }
        });


        mActivityAlbumVideoMaterialLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // The picker reports a selection with PickerConfig.RESULT_CODE, not
                // Activity.RESULT_OK, so other codes are ignored.
                if (result.getResultCode() == PickerConfig.RESULT_CODE) {
                    Intent data = result.getData();
                    if (data == null) {
                        return;
                    }
                    ArrayList<Media> resultList = data.getParcelableArrayListExtra("select_result");
                    if (resultList != null) {
                        KLog.d(GsonUtils.beanToJson(resultList));
                        if (resultList.isEmpty()) {
                            return;
                        }
                        // Only the first entry is used; albumVideo caps the selection at one.
                        Media media = resultList.get(0);
                        DBMaterialBean material = new DBMaterialBean();
                        material.setVideourl(media.path);
                        material.setLocalPath(media.path);
                        material.setTitle(media.name);
                        // The adapter holds at most one video plus the placeholder. With only the
                        // placeholder (count 1), the video is inserted at 0 ahead of it. With
                        // [video, -99] (count 2), slot 0 is overwritten instead.
                        if (mAlbumVideoMaterialAdapter.getItemCount() < 2) {
                            mAlbumVideoMaterialAdapter.addData(0, material);
                        } else {
                            mAlbumVideoMaterialAdapter.setData(0, material);
                        }
                        // The old upload URL belongs to the previous video. Clearing it makes
                        // nextApply upload this one.
                        mMp4Path = null;
                    }
                }

            }
        });

        mActivityAlbumPhotoMaterialLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == PickerConfig.RESULT_CODE) {
                    Intent data = result.getData();
                    if (data == null) {
                        return;
                    }
                    ArrayList<Media> resultList = data.getParcelableArrayListExtra("select_result");
                    if (resultList != null) {
                        KLog.d(GsonUtils.beanToJson(resultList));
                        if (resultList.isEmpty()) {
                            return;
                        }
                        // Each photo goes in at getItemCount() - 1, just before the placeholder,
                        // which keeps the placeholder last and the photos in pick order. For
                        // example, [A, -99] plus B inserts at 1, giving [A, B, -99].
                        for (int i = 0; i < resultList.size(); i++) {
                            Media media = resultList.get(i);
                            DBMaterialBean material = new DBMaterialBean();
                            material.setCorverurl(media.path);
                            material.setLocalPath(media.path);
                            material.setTitle(media.name);
                            mAlbumPhotoMaterialAdapter.addData(mAlbumPhotoMaterialAdapter.getItemCount() - 1, material);
                        }
                        // Cached URLs no longer match the list, so the next nextApply uploads
                        // every photo.
                        mImagePaths = null;
                    }
                }
            }
        });

        // The counter is rewritten only while mInputMenuRl is visible; inputCopy makes it visible.
        mInputEt.setMaxLength(mMaxTextSize);
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mInputMenuRl.getVisibility() == View.VISIBLE) {
                    mTextNumTv.setText(mInputEt.getText().toString().length() + "/" + mMaxTextSize);
                }
            }
        });
        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // While the editor can scroll vertically, the parent is asked not to intercept the
                // gesture so a drag scrolls the text. Interception is allowed again on ACTION_UP.
                // Returning false lets the EditText still handle the touch itself.
                if (v.getId() == R.id.et && Utils.canVerticalScroll(mInputEt)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }

                return false;
            }
        });


        // Hidden here and shown again at the end of inputCopy, which runs later in this method.
        mTvApply.setVisibility(View.GONE);

        // The selection is stored in the tab adapter; nextApply reads it back through
        // getSelectItem.
        mMaterialTabsList = DataManager.getInstance().getMaterialTabsList2();
        mMaterialTabAdapter = new VideoDurationSelectRVAdapter(R.layout.item_video_duration_select2);
        mMaterialTabAdapter.setNewInstance(mMaterialTabsList);
        mMaterialTabAdapter.setOnItemClickListener((adapter, view, position) -> {
            mMaterialTabAdapter.setSelectPosition(position);
            int id = mMaterialTabAdapter.getItem(position).id;
            // Dispatches on the tab's id, not its position. An id outside 0 to 3 only moves the
            // selection.
            switch (id) {
                case 0:
                    getImageStyleList("mixWenImgStyle");
                    break;
                case 1:
                    initMaterial1();
                    break;
                case 2:
                    initMaterial2();
                    break;
                case 3:
                    initMaterial3();
                    break;
            }
        });
        mMaterialTabRv.setAdapter(mMaterialTabAdapter);
        mMaterialTabRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));


        // After the clicks are wired, the labels are filled from the stored settings. inputCopy
        // then fills the editor, and the ratio label is set last.
        clickEvent();
        initAnchor();
        initMusic();
        initSrt();
        inputCopy();
        initVideoBackdrop();
    }

    private void bindView() {
        mDubbingLl = getBinding().selectDubbingLl;
        mVideoLl = getBinding().videoLl;
        mAudioLl = getBinding().audioLl;
        mPaceLl = getBinding().dubbingPaceLl;
        mInputEt = getBinding().et;
        mDelTv = getBinding().delTv;
        mInputMenuRl = getBinding().rlIntputMenu;
        mTextNumTv = getBinding().tvTextNum;
        mTvApply = getBinding().tvApply;
        mVideoTv = getBinding().videoTv;
        pace_tv = getBinding().paceTv;
        mAudioTv = getBinding().audioTv;
        mDubbingTv = getBinding().dubbingTv;
        mMaterialTabRv = getBinding().materialTabRv;
        mMaterialRv = getBinding().materialRv;
    }

    /**
     * Requests the style list for the given key. On success it builds a new style adapter,
     * installs it in mMaterialRv with a fresh layout manager and selects the first style. Failure
     * leaves whatever adapter was showing. For "tuiWenImgStyle3Pro", every style is tagged with
     * type "3", which nextApply turns into request type "5".
     */
    private void getImageStyleList(String type) {
        DataManager.getInstance().getImageStyleListV2(type, new OnDataListener<List<PaintingStyleBean>>() {
            @Override
            public void onSuccess(List<PaintingStyleBean> paintingStyleBeans) {
                if (TextUtils.equals("tuiWenImgStyle3Pro", type)) {
                    for (PaintingStyleBean paintingStyleBean : paintingStyleBeans) {
                        paintingStyleBean.setStyleType("3");
                    }
                }

                mCartoonTweetStyleAdapter = new CartoonTweetStyleAdapter();
                mCartoonTweetStyleAdapter.setNewInstance(paintingStyleBeans);
                mMaterialRv.setAdapter(mCartoonTweetStyleAdapter);
                mCartoonTweetStyleAdapter.setOnItemClickListener((adapter, view, position) -> mCartoonTweetStyleAdapter.setSelectedPosition(position));
                mLinearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
                mMaterialRv.setLayoutManager(mLinearLayoutManager);
                mCartoonTweetStyleAdapter.setSelectedPosition(0);
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * On first use, the list comes from the saved JSON if present, otherwise from a network
     * request for category "1", page 1. The network path is asynchronous, and on failure no
     * adapter is installed. Once the adapter exists, later calls only reattach it and the shared
     * layout manager.
     */
    private void initMaterial1() {
        if (mMontageTweetMaterialAdapter == null) {
            List<MaterialBean> materialList = new ArrayList<>();
            String listOfCommonlyUsedVideoMaterials = (String) SPUtils.get("LIST_OF_COMMONLY_USED_VIDEO_MATERIALS2", "");
            if (StringUtil.isEmpty(listOfCommonlyUsedVideoMaterials)) {
                MaterialDataManager.getInstance().requestMaterialList(requireContext(), "1", 1, new OnDataListener<List<MaterialBean>>() {
                    @Override
                    public void onSuccess(List<MaterialBean> data) {
                        materialList.addAll(data);
                        initMontageTweetBeans(materialList);
                    }

                    @Override
                    public void onFailed(String result) {

                    }
                });
            } else {
                materialList.addAll(GsonUtils.jsonToList(listOfCommonlyUsedVideoMaterials, MaterialBean.class));
                initMontageTweetBeans(materialList);
            }
        } else {
            mMaterialRv.setAdapter(mMontageTweetMaterialAdapter);
            if (mLinearLayoutManager == null) {
                mLinearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
            }
            mMaterialRv.setLayoutManager(mLinearLayoutManager);
        }
    }



    /**
     * Keeps the first four items, or all of them if there are fewer, and turns the last kept item
     * into the "-99" tile. Six items leave items 0 to 3, with item 3 becoming the tile. An empty
     * list makes get(-1) throw IndexOutOfBoundsException.
     */
    private void initMontageTweetBeans(List<MaterialBean> data) {
        mMontageTweetBeans.clear();
        if (data.size() < 4) {
            mMontageTweetBeans.addAll(data);
        } else {
            for (int i = 0; i < 4; i++) {
                mMontageTweetBeans.add(data.get(i));
            }
        }
        MaterialBean lastMaterial = mMontageTweetBeans.get(mMontageTweetBeans.size() - 1);
        // This changes the bean object itself, which is also an element of the caller's list.
        lastMaterial.id = "-99";
        lastMaterial.name = "更多视频";
        MontageTweetMaterialAdapter2 montageTweetMaterialAdapter = new MontageTweetMaterialAdapter2();
        mMontageTweetMaterialAdapter = montageTweetMaterialAdapter;
        montageTweetMaterialAdapter.setNewInstance(mMontageTweetBeans);
        mMontageTweetMaterialAdapter.setOnItemClickListener((adapter, view, position) -> {
            KLog.d("initMontageTweetBeans");
            // The tile opens LocalMaterialActivity; its result is merged in by
            // mActivityMaterialVideoLauncher. Any other item becomes the selection that nextApply
            // sends for tab 1.
            if (mMontageTweetMaterialAdapter.getItem(position).id.equals("-99")) {
                Intent intent = new Intent();
                intent.setClass(requireContext(), LocalMaterialActivity.class);
                mActivityMaterialVideoLauncher.launch(intent);
            } else {
                mMontageTweetMaterialAdapter.setSelectedPosition(position);
            }
        });
        mMaterialRv.setAdapter(mMontageTweetMaterialAdapter);
        if (mLinearLayoutManager == null) {
            mLinearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        }
        mMaterialRv.setLayoutManager(mLinearLayoutManager);

        // The saved list already ends with the tile. When initMaterial1 reads it back, the last
        // item is simply renamed again.
        SPUtils.put("LIST_OF_COMMONLY_USED_VIDEO_MATERIALS2", GsonUtils.beanToJson(mMontageTweetBeans));
    }


    /**
     * Builds the album video adapter once, holding only the placeholder and with nothing selected,
     * then reattaches it on every call.
     */
    private void initMaterial2() {
        if (mAlbumVideoMaterialAdapter == null) {
            mAlbumVideoMaterialBeans.clear();
            DBMaterialBean dbMaterialBean = new DBMaterialBean();
            dbMaterialBean.setId(-99);
            dbMaterialBean.setTitle("选择视频");
            mAlbumVideoMaterialBeans.add(dbMaterialBean);
            mAlbumVideoMaterialAdapter = new MontageTweetMaterialAdapter();
            mAlbumVideoMaterialAdapter.setSelectedPosition(-1);
            mAlbumVideoMaterialAdapter.setType(1);
            mAlbumVideoMaterialAdapter.setNewInstance(mAlbumVideoMaterialBeans);
            mAlbumVideoMaterialAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Tapping the child view R.id.tv removes that item from the list.
                if (view.getId() == R.id.tv) {
                    mAlbumVideoMaterialAdapter.removeAt(position);
                }
            });
            mAlbumVideoMaterialAdapter.setOnItemClickListener((adapter, view, position) -> {
                KLog.d("initMaterial2");
                // Only the placeholder opens the picker; a tap on a picked video does nothing.
                if (mAlbumVideoMaterialAdapter.getItem(position).getId() == -99) {
                    albumVideo();
                }
            });
        }
        mMaterialRv.setAdapter(mAlbumVideoMaterialAdapter);
        if (mLinearLayoutManager == null) {
            mLinearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        }
        mMaterialRv.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * Same structure as initMaterial2, but for photos. Many photos can be picked, and removals
     * keep mImagePaths aligned.
     */
    private void initMaterial3() {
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

                    // Only a complete cache is updated, meaning one URL per photo (item count
                    // minus the placeholder). For example, with [a, b, c, -99] and three URLs (3
                    // == 4 - 1), removing position 1 drops b's URL and leaves two. An incomplete
                    // cache is left for nextApply's size check to discard.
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
        mMaterialRv.setAdapter(mAlbumPhotoMaterialAdapter);
        if (mLinearLayoutManager == null) {
            mLinearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        }
        mMaterialRv.setLayoutManager(mLinearLayoutManager);
    }


    /**
     * Delivered on the main thread for the "refresh" tag. Each event type re-reads the stored
     * settings behind one or more labels.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("refresh")
    })
    public void onRefresh(RefreshEvent refreshEvent) {
        String type = refreshEvent.type;
        switch (type) {
            case "anchor":
                initAnchor();
                break;
            case "music":
                initMusic();
                break;
            // Both subtitle event types refresh the subtitle label and the ratio label.
            case "refresh_srt":
            case "srt":
                initSrt();
                initVideoBackdrop();
                break;
            case "textChange":
                // The new editor text travels in the event's tradeno field.
                initTextChange(refreshEvent.getTradeno());
                break;
            case "VIDEO_BACKDROP":
                initVideoBackdrop();
                break;
            default:
                break;
        }
    }


    private void initTextChange(String text) {
        mInputEt.setText(text);
    }

    private void initSrt() {
        // Shows the subtitle size when subtitles are on, and "off" otherwise.
        if (CommonSetting.instance().getIsSrt()) {
            int size = CommonSetting.instance().getSrtSize();
            pace_tv.setText(String.format("字幕大小：%s", size));
        } else {
            pace_tv.setText(String.format("字幕：%s", "关"));
        }
    }


    private void initMusic() {
        String name = CommonSetting.instance().getBackgroundMusicName();
        // Falls back to "无" when no name is stored or background music is disabled.
        if (StringUtil.isEmpty(name) || !CommonSetting.instance().getIsBackgroundMusic()) {
            name = "无";
        }
        mAudioTv.setSelected(true);
        mAudioTv.setText(name);
    }

    private void initAnchor() {
        Anchor anchor = AnchorManager.instance().getCurrentAnchor();
        // If any link in the chain is null, the dubbing label keeps its previous text.
        if (anchor == null || anchor.getDetail() == null || anchor.getDetail().getAnchor() == null) {
            return;
        }
        String anchorName = anchor.getDetail().getAnchor().getName();
        // Looks the anchor up again by name and shows the name of the anchor found.
        Anchor currentAnchor = AnchorManager.instance().getAnchorByName(anchorName);
        mDubbingTv.setText(currentAnchor.getDetail().getAnchor().getName());
    }

    private void initVideoBackdrop() {
        // The stored position indexes the ratio list. nextApply uses the same pair for the "ratio"
        // field, so the label matches what is sent.
        List<TextBean> textBeans = DataManager.getInstance().getVideoRadioList();
        int position = CommonSetting.instance().getVideoRadioPosition();
        String ratio = textBeans.get(position).title;
        mVideoTv.setText(ratio);
    }


    private void clickEvent() {
        mDelTv.setOnClickListener(v -> mInputEt.setText(""));
        mDubbingLl.setOnClickListener(v -> startActivity(new Intent(getActivity(), SelectDubbingActivity.class)));
        mPaceLl.setOnClickListener(v -> startActivity(new Intent(getActivity(), VideoSettingActivity.class)));
        mAudioLl.setOnClickListener(v -> startActivity(new Intent(getActivity(), MusicActivity.class)));
        mVideoLl.setOnClickListener(v -> VideoSettingRatioDialog.INSTANCE.showSettingBgDialog());
        mTvApply.setOnClickListener(v -> {
            String text = mInputEt.getText().toString();
            // Empty or whitespace-only text is rejected before the tip dialog appears.
            if (StringUtil.isEmptyTrim(text)) {
                toast("请输入有效文案");
            } else {
                // nextApply runs only from the tip's onNext; onAiText does nothing.
                Utils.showInputTextTip(requireContext(), TAG, text, new OnCallBackListener() {
                    @Override
                    public void onNext() {
                        nextApply(text);
                    }

                    @Override
                    public void onAiText() {

                    }
                });
            }
        });

    }

    /**
     * Re-reads the text limit, adds a counter watcher (one more per call) and shows the input
     * menu. It then saves the current text in mAiString, replaces it with mInputString and puts
     * the cursor at the end. With an empty mInputString, the editor is cleared and the counter is
     * left unchanged.
     */
    private void inputCopy() {
        mMaxTextSize = GrayControlManager.instance().getMaxTextSize();
        mInputEt.setMaxLength(mMaxTextSize);
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mInputMenuRl.getVisibility() == View.VISIBLE) {
                    mTextNumTv.setText(mInputEt.getText().toString().length() + "/" + mMaxTextSize);
                }
            }
        });
        mInputMenuRl.setVisibility(View.VISIBLE);
        this.mAiString = mInputEt.getText().toString();
        mInputEt.setText(mInputString);
        if (StringUtil.isNotEmpty(mInputString)) {
            mTextNumTv.setText(mInputString.length() + "/" + mMaxTextSize);
            if (!StringUtil.isEmpty(mInputString)) {
                mInputEt.setSelection(mInputString.length());
            }
        }
        mTvApply.setVisibility(View.VISIBLE);
    }

    /**
     * Without the storage permission, it opens the permission explanation and returns without
     * launching, so the user has to tap the placeholder again after granting.
     */
    private void albumVideo() {
        if (!PermissionUtils.checkPermission(requireContext(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> contents = new ArrayList<>();
            contents.add("存储权限用于选择视频素材");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(requireContext(), contents, permissions);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(requireContext(), PickerActivity.class);
        intent.putExtra("select_mode", PickerConfig.PICKER_VIDEO);
        // Only one video can be chosen; the result handler uses just the first entry.
        intent.putExtra("max_select_count", 1);
        mActivityAlbumVideoMaterialLauncher.launch(intent);
    }

    private void albumImage() {
        if (!PermissionUtils.checkPermission(requireContext(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> contents = new ArrayList<>();
            contents.add("存储权限用于选择图片素材");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(requireContext(), contents, permissions);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(requireContext(), PickerActivity.class);
        intent.putExtra("select_mode", PickerConfig.PICKER_IMAGE);
        // The item count includes the "-99" tile, which is not counted. With a limit of 9 and
        // three photos already chosen, this allows 9 - 3 = 6 more.
        intent.putExtra("max_select_count", GrayControlManager.instance().getMaxImageCount() - (mAlbumPhotoMaterialAdapter.getItemCount() - 1));
        mActivityAlbumPhotoMaterialLauncher.launch(intent);
    }

    /**
     * Validates the text and the login, then builds the URL list and request type for the selected
     * tab: tab 1 sends type 4, tab 2 type 2, tab 3 type 1, and any other tab type 3. Album tabs
     * may start uploads and return early; the upload callbacks call this method again with the
     * same text. The second pass finds the URLs cached and goes on to the sensitivity check and
     * the request.
     */
    final void nextApply(String text) {
        // The limit is read again here because inputCopy may have changed it since the editor was
        // set up.
        if (text.length() > GrayControlManager.instance().getMaxTextSize()) {
            toast("字符超限了");
            return;
        }
        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(requireContext());
            return;
        }
        List<String> urls = new ArrayList<>();
        TextBean item = mMaterialTabAdapter.getSelectItem();
        int type;
        switch (item.id) {
            case 1:
                // The stock adapter is null if tab 1 was never opened, and that case gets the same
                // prompt as having no selection.
                MaterialBean selectedMaterial = mMontageTweetMaterialAdapter == null ? null : mMontageTweetMaterialAdapter.getSelectedItem();
                if (selectedMaterial == null) {
                    toast("请选择视频素材");
                    return;
                }
                urls.add(selectedMaterial.template_url);
                type = 4;
                break;
            case 2:
                // Item 0 is either the picked video or the placeholder.
                DBMaterialBean albumVideoMaterial = mAlbumVideoMaterialAdapter.getItem(0);
                if (albumVideoMaterial == null || StringUtil.isEmpty(albumVideoMaterial.getLocalPath())) {
                    toast("请选择相册视频");
                    return;
                }
                String mp4 = albumVideoMaterial.getLocalPath();
                // First pass: upload and wait. After a successful upload the callback stores
                // mMp4Path and re-enters, and the URL is added below.
                if (StringUtil.isEmpty(mMp4Path)) {
                    showDialogWithText();
                    UUID uuid = UUID.randomUUID();
                    OSSShangHaiService.instance().upload(mp4, "generate_video", uuid.toString(), "mp4", null, new OSSServiceListener() {
                        @Override
                        public void onUploadFinish(boolean success, String msg, String url) {
                            // The result is dropped if the activity is gone or the progress dialog
                            // was never created.
                            if (getActivity() == null || getActivity().isFinishing() || mLoadingDialog == null) {
                                return;
                            }
                            if (!success) {
                                toast("上传失败，请重试");
                                dismissDialog();
                            } else {
                                mMp4Path = url;
                                nextApply(text);
                            }
                        }

                        @Override
                        public void onProgress(float progress) {
                            // Progress is posted to the UI thread before the dialog is touched. A
                            // value of 0.42 shows as "上传中:42%".
                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (requireActivity().isFinishing() || mLoadingDialog == null) {
                                        return;
                                    }
                                    mLoadingDialog.showDialogWithText("上传中:" + (int) (progress * 100) + "%");
                                }
                            });
                        }
                    });
                    return;
                }
                urls.add(mMp4Path);
                type = 2;
                break;
            case 3:
                int count = mAlbumPhotoMaterialAdapter.getItemCount();
                // Subtracts the placeholder, which is always the last item.
                count = count - 1;
                if (count < 1) {
                    toast("请选择图片");
                    return;
                }
                // Cached URLs are reused only when there is one for each current photo. Otherwise
                // all photos are uploaded again.
                if (mImagePaths != null && mImagePaths.size() == count) {
                    urls.addAll(mImagePaths);
                    type = 1;
                    break;
                }
                // Shows the wait dialog and uploads every photo; the last successful upload calls
                // nextApply.
                uploadPhotoAlbum(text, count);
                return;
            default:
                type = 3;
                break;
        }

        // Every failure path below dismisses this dialog.
        showDialog("请稍后...");


        // Copied into an effectively final local so the anonymous listener can read it.
        int finalType = type;
        SensitivityCheckUtils.tweetSensitivityCheck(requireContext(), text, item.id == 0, new BizCallBackListener() {
            @Override
            public void onSuccess(String msg) {
                // The style adapter is still null if no style list has loaded, so the request is
                // not built.
                if (mCartoonTweetStyleAdapter == null) {
                    toast("绘画风格错误,请选择绘画风格!");
                    dismissDialog();
                    return;
                }
                Map<String, Object> body = new HashMap<>();
                Map<String, Object> tts = new HashMap<>();
                Map<String, Object> advance = new HashMap<>();
                Map<String, Object> fontParam = new HashMap<>();

                if (CommonSetting.instance().getIsBackgroundMusic()) {
                    tts.put("bgMusic", CommonSetting.instance().getBackgroundMusicPath2());
                }
                int anchor_index = (int) SPUtils.get("anchor_index", 0);
                int anchor_speed = (int) SPUtils.get("anchor_speed", 50);
                tts.put("anchor", AnchorManager.instance().getCurrentAnchor().getDetail().getAnchor().getId());
                tts.put("isEmotion", "0");
                tts.put("degree", "0");
                tts.put("style", "0");
                tts.put("speed", AnchorManager.instance().getAnchorSpeed() + "");
                tts.put("isNewText", "1");
                tts.put("anchorVolume", AnchorManager.instance().getAnchorVolume() + "");
                tts.put("isSrt", "1");
                // The synthesis text is the editor text after BaseSynthesizer.getSynText has
                // processed it.
                tts.put("text", BaseSynthesizer.getSynText(text));


                advance.put("textInterval", "3");
                advance.put("musicStartTime", "0");
                advance.put("musicVolumeRatio", CommonSetting.instance().getBackgroundMusicVolumeBackstage());

                advance.put("textVolumeRatio", "1");
                advance.put("musicEndTime", "-1");
                advance.put("afterTextTime", "0");
                advance.put("beforeTextTime", "2");
                advance.put("loopTime", "1");
                fontParam.put("fontSize", CommonSetting.instance().getSrtSize());
                fontParam.put("fontColor", CommonSetting.instance().getSrtColor());
                fontParam.put("fontName", DataFontManager.getInstance().getFontName());
                fontParam.put("fontCode", DataFontManager.getInstance().getFontCode());
                fontParam.put("fontPosition", "25");
                fontParam.put("shadow", "false");
                fontParam.put("box", "true");
                // advance is nested inside synthRequest, while fontParam sits at the top level of
                // the body.
                tts.put("advance", advance);

                body.put("synthRequest", tts);
                body.put("fontParam", fontParam);
                body.put("style", mCartoonTweetStyleAdapter.getSelectedItem());
                // A style of type "3" sends the string "5" in place of the tab's integer type.
                if (TextUtils.equals(mCartoonTweetStyleAdapter.getSelectedItem().getStyleType(), "3")) {
                    body.put("type", "5");
                } else {
                    body.put("type", finalType);
                }
                body.put("url", urls);
                // Only the stock video tab sends the id of its selected template.
                if (finalType == 4) {
                    body.put("templateId", mMontageTweetMaterialAdapter.getItem(mMontageTweetMaterialAdapter.getSelectedPosition()).id);
                }
                body.put("ratio", DataManager.getInstance().getVideoRadioList().get(CommonSetting.instance().getVideoRadioPosition()).id);
                body.put("enableSrt", CommonSetting.instance().getIsSrt());
                body.put("isEffect", true);


                // On success it logs the event, closes the dialog and opens the work list.
                TwRequestUtils.tweetRequestCVAT_V2(requireActivity(), "13010", body, new BizCallBackListener() {
                    @Override
                    public void onSuccess(String msg) {
                        UmengUtil.useEventMapUserUse(UserBizInfo.userid, "成功", "图文成片-输入文案");
                        LogUtils.saveLogFile2("图文成片-输入文案 1035:: " + msg);
                        dismissDialog();

                        Intent intent = new Intent();
                        intent.setClass(requireActivity(), AIVIdeoWorkListActivity.class);
                        startActivity(intent);
                        toast("任务创建完成");
                    }

                    @Override
                    public void onFailed(String msg, List<String> sensitiveWords) {
                        dismissDialog();
                        toast("注意敏感词：" + sensitiveWords.get(0));
                        LogUtils.saveLogFile2("图文成片-输入文案 1035 onFailed 注意敏感词:: " + sensitiveWords.get(0));
                        UmengUtil.useEventMapUserUse("-1", UserBizInfo.userid, "敏感词" + sensitiveWords.get(0), "图文成片-输入文案");
                    }

                    @Override
                    public void onFailed(String msg) {
                        dismissDialog();
                        toast(msg);

                        LogUtils.saveLogFile2("图文成片-输入文案 1035 onFailed 注意敏感词:: " + msg);
                        UmengUtil.useEventMapUserUse("-1", UserBizInfo.userid, msg, "图文成片-输入文案");
                    }


                });

            }

            @Override
            public void onFailed(String msg, List<String> sensitiveWords) {
                dismissDialog();
                // The sensitive words are shown and marked in the editor only when the list is
                // non-empty; any exception here is printed and ignored.
                try {
                    if (sensitiveWords != null && !sensitiveWords.isEmpty()) {
                        toast("敏感词：" + sensitiveWords.get(0));


                        Utils.illegalMessageCode(sensitiveWords, mInputEt, text);
                        UmengUtil.useEventMapUserUse("-1", UserBizInfo.userid, "敏感词" + sensitiveWords.get(0), "图文成片-输入文案");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {
                dismissDialog();
                toast(msg);
            }
        });
    }

    /**
     * Pre-fills the list with count nulls so each callback can set its own slot, whatever order
     * they finish in. With count 3, slots [null, null, null] and a counter of 3. If uploads finish
     * in the order 2, 0, 1, the third one brings the counter to 0 and calls nextApply, which then
     * finds 3 URLs for 3 photos.
     */
    private void uploadPhotoAlbum(String text, int count) {
        showDialog("请稍后...");
        mImagePaths = new ArrayList<>(Collections.nCopies(count, null));
        mImageSize = count;
        for (int i = 0; i < count; i++) {
            // Positions 0 to count - 1 are all photos, because the placeholder is last.
            uploadPhotoAlbum(text, mAlbumPhotoMaterialAdapter.getItem(i), i);
        }
    }

    /**
     * Uploads one photo. On success it fills slot i and decrements the batch counter.
     */
    private void uploadPhotoAlbum(String text, DBMaterialBean item, int i) {
        UUID uuid = UUID.randomUUID();
        OSSShangHaiService.instance().upload(item.getLocalPath(), "generate_video", uuid.toString(), "png", null, new OSSServiceListener() {
            @Override
            public void onUploadFinish(boolean success, String msg, String url) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (!success) {
                    toast("上传失败，请重试");
                    dismissDialog();
                    // Marks the batch as failed. Later successes in the same batch stop at the
                    // null check, and the next nextApply uploads everything again.
                    mImagePaths = null;
                } else {
                    // another image of this batch already failed
                    if (mImagePaths == null) {
                        return;
                    }
                    mImagePaths.set(i, url);
                    mImageSize--;
                    if (mImageSize <= 0) {
                        nextApply(text);
                    }
                }
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    /**
     * Creates the progress dialog on first use and resets its text to 0% for each new video
     * upload.
     */
    private void showDialogWithText() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog2(requireContext());
        }
        mLoadingDialog.showDialogWithText("上传中:0%");
    }

    /**
     * Also hides the upload progress dialog, but only while the fragment is still available.
     */
    @Override
    public void dismissDialog() {
        super.dismissDialog();
        if (!isNotAvailable() && mLoadingDialog != null) {
            mLoadingDialog.hideDialog();
        }
    }
}
