/*
 * Builds a screen where the user gives a source video, either as a pasted link or as a clip picked
 * from the device, chooses one effect and some adjustment options, can add an opening and a
 * closing clip, and submits a second-creation request. lazyView wires the views, the picker result
 * launchers and the click handlers, and lazyLoad fetches effect types and server clips into shared
 * lists that the RecyclerView adapters show. apply checks login and membership, then turns the
 * source into a remote URL by link extraction or by upload. oneClickTwoCreation builds the request
 * from the adapters' selections and, for picked opening or closing clips, uploads them first and
 * calls itself again.
 */
package com.velleria.czl.aiui.fragment.tweet;

import android.Manifest;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velleria.czl.R;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.aiui.activity.tuiwen.AIVIdeoWorkListActivity;
import com.velleria.czl.aiui.activity.tuiwen.UploadHeadActivity;
import com.velleria.czl.aiui.adapter.tweet.TextSelectRVAdapter2;
import com.velleria.czl.aiui.adapter.tweet.VideoMaterialAdapter;
import com.velleria.czl.aiui.adapter.tweet.VideoSecondCreationSelectRVAdapter;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.aiui.dialog.LoadingDialog2;
import com.velleria.czl.aiui.dialog.tweet.VfxInstructionsDialog;
import com.velleria.czl.aiui.fragment.BaseLazyFragment;
import com.velleria.czl.databinding.FragmentVideoSecondCreationBinding;
import com.velleria.czl.export.OSSServiceListener;
import com.velleria.czl.export.OSSShangHaiService;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.DataManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.NetMediaManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.bean.LocalMusic;
import com.velleria.czl.network.BizRemoveWatermarkRequest;
import com.velleria.czl.network.TwRequestUtils;
import com.velleria.czl.network.bean.BaseNetBean;
import com.velleria.czl.network.bean.ExtractCopyDataInfo;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.network.bean.VideoMaterialBean;
import com.velleria.czl.network.bean.VideoMaterialResult;
import com.velleria.czl.network.bean.VideoVfxTypeBeans;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnCallBackListener;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.PickerConfig;
import com.dmcbig.mediapicker.entity.Media;
import com.dmcbig.mediapicker.utils.FileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class VideoSecondCreationFragment extends BaseLazyFragment<FragmentVideoSecondCreationBinding> {

    /**
     * Launcher for the closing-clip picker; registered in lazyView and launched by albumVideo(2).
     */
    private ActivityResultLauncher<Intent> mActivityResultLauncherEnd;
    /**
     * Launcher for the opening-clip picker; registered in lazyView and launched by albumVideo(1).
     */
    private ActivityResultLauncher<Intent> mActivityResultLauncherStart;
    /**
     * Launcher for the main source-video picker, started by albumVideo(); its result is kept in
     * mMedia.
     */
    private ActivityResultLauncher<Intent> mActivityAlbumVideoMaterialLauncher;
    VideoSecondCreationSelectRVAdapter mVfxSelectAdapter;
    /**
     * Effect types filled by requestVideoVfxType; mVfxSelectAdapter is built only after this list
     * is filled, and the instructions dialog reads the same list.
     */
    List<VideoVfxTypeBeans.VideoVfxTypeBean> mVfxSelectBeans = new ArrayList<>();
    VideoSecondCreationSelectRVAdapter mVideoRegulateAdapter;
    /**
     * Adjustment options from the same response; initVideoRegulateRv forces the first one selected
     * and required.
     */
    List<VideoVfxTypeBeans.VideoVfxTypeBean> mVideoRegulateBeans = new ArrayList<>();
    TextSelectRVAdapter2 mVideoEndTypeSelectRVAdapter;
    /**
     * Closing-clip source types with ids 1, 2 and 3 at positions 0, 1 and 2; the click handler
     * switches on id, while oneClickTwoCreation switches on position, so both orders must stay
     * aligned.
     */
    List<TextBean> mVideoEndBeans = new ArrayList<>();
    TextSelectRVAdapter2 mVideoStartTypeSelectRVAdapter;
    /**
     * Opening-clip source types with ids 1 and 2 at positions 0 and 1, matched the same way as the
     * closing list.
     */
    List<TextBean> mVideoStartBeans = new ArrayList<>();
    /**
     * Built on first use in showVfxInstructionsDialog and reused after that.
     */
    VfxInstructionsDialog.Builder mVfxInstructionsDialog;

    /**
     * These adapters are created lazily by the init methods and swapped in and out of the shared
     * videoEndRv and videoStartRv; a null adapter means that source type has not been shown yet.
     */
    VideoMaterialAdapter mVideoMaterialEndRVAdapter;
    VideoMaterialAdapter mVideoMaterialStartRVAdapter;
    VideoMaterialAdapter mAskForAttentionRVAdapter;
    VideoMaterialAdapter mAlbumVideoMaterialEndRVAdapter;
    VideoMaterialAdapter mAlbumVideoMaterialStartRVAdapter;
    /**
     * Server clip lists, replaced by requestVideoResource; the footage and attention adapters are
     * given these same list objects.
     */
    private final List<VideoMaterialBean> mVideoMaterialBeanEnds = new ArrayList<>();
    private final List<VideoMaterialBean> mVideoMaterialBeanStarts = new ArrayList<>();
    private final List<VideoMaterialBean> mVideoMaterialBeanAttentions = new ArrayList<>();
    /**
     * Album clip lists; each one ends with a placeholder whose id is -99, and at most one picked
     * clip sits in front of it.
     */
    private final List<VideoMaterialBean> mAlbumVideoMaterialEndBeans = new ArrayList<>();
    private final List<VideoMaterialBean> mAlbumVideoMaterialStartBeans = new ArrayList<>();

    /**
     * Progress dialog for the main upload; created once, on the first call to uploadFile(String).
     */
    LoadingDialog2 mLoadingDialog;

    /**
     * All view setup happens here, while network loading is left to lazyLoad.
     */
    @Override
    protected void initView() {
        lazyView();
    }

    /**
     * The two requests run independently; whichever returns first fills its own lists and
     * adapters.
     */
    @Override
    protected void lazyLoad() {
        requestVideoVfxType();
        requestVideoResource();
    }

    private void lazyView() {
        initRv();
        // Both toggles are read from SPUtils with a default of false, and both visibility and
        // selected state are restored, because the toggle click handlers invert isSelected and
        // need to start from the stored value.
        boolean addVideoEnd = (boolean) SPUtils.get("add_video_end", false);
        boolean addVideoStart = (boolean) SPUtils.get("add_video_start", false);
        initVideoEndVisibility(addVideoEnd);
        initVideoStartVisibility(addVideoStart);
        getBinding().videoEndIv.setSelected(addVideoEnd);
        getBinding().videoStartIv.setSelected(addVideoStart);
        initClick();

        // Link mode is the starting mode; apply later picks its branch by which container is
        // visible.
        videoLink();

        // AndroidX requires launchers to be registered before the fragment reaches the started
        // state, so all three are registered during view setup and not when a button is clicked.
        mActivityAlbumVideoMaterialLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only the picker's own result code with non-null data is handled; any other
                // result, such as backing out, leaves the state unchanged.
                if (result.getResultCode() == PickerConfig.RESULT_CODE && result.getData() != null) {
                    ArrayList<Media> selectedList = result.getData().getParcelableArrayListExtra("select_result");
                    if (selectedList != null) {
                        KLog.d(GsonUtils.beanToJson(selectedList));
                        if (!selectedList.isEmpty()) {
                            // Only the first item is used, since the picker was started with
                            // max_select_count 1.
                            mMedia = selectedList.get(0);
                            try {
                                KLog.d(GsonUtils.beanToJson(mMedia));
                                // If reading the duration fails, the exception is only logged;
                                // mMedia is already set by then, so apply can still upload the
                                // clip.
                                Long duration = NetMediaManager.getDuration(mMedia.path);
                                getBinding().uploadVideoTv.setText(String.format("%s\n时长：%s", mMedia.name, LocalMusic.formatTime(duration)));
                                Utils.setLeftDrawable(requireContext(), getBinding().uploadVideoTv, R.mipmap.icon_video_txt, -1, -1);
                            } catch (Exception e) {
                                KLog.e(e.getMessage());
                            }
                        }
                    }
                }
            }
        });
        mActivityResultLauncherStart = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == PickerConfig.RESULT_CODE && result.getData() != null) {
                    ArrayList<Media> selectedList = result.getData().getParcelableArrayListExtra("select_result");
                    if (selectedList != null) {
                        KLog.d(GsonUtils.beanToJson(selectedList));
                        if (!selectedList.isEmpty()) {
                            Media media = selectedList.get(0);
                            VideoMaterialBean videoMaterialBean = new VideoMaterialBean();
                            videoMaterialBean.setLocalUrl(media.path);
                            videoMaterialBean.setVideoName(media.name);
                            // This adapter exists here because albumVideo(1) can only be reached
                            // from its own listeners. A count below 2 means only the placeholder
                            // is present, so the clip goes in at index 0. Otherwise slot 0 is
                            // replaced: [placeholder] becomes [clip, placeholder], and a second
                            // pick gives [clip2, placeholder].
                            if (mAlbumVideoMaterialStartRVAdapter.getItemCount() < 2) {
                                mAlbumVideoMaterialStartRVAdapter.addData(0, videoMaterialBean);
                            } else {
                                mAlbumVideoMaterialStartRVAdapter.setData(0, videoMaterialBean);
                            }
                        }
                    }
                }
            }
        });
        mActivityResultLauncherEnd = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == PickerConfig.RESULT_CODE && result.getData() != null) {
                    ArrayList<Media> selectedList = result.getData().getParcelableArrayListExtra("select_result");
                    if (selectedList != null) {
                        KLog.d(GsonUtils.beanToJson(selectedList));
                        if (!selectedList.isEmpty()) {
                            Media media = selectedList.get(0);
                            VideoMaterialBean videoMaterialBean = new VideoMaterialBean();
                            videoMaterialBean.setLocalUrl(media.path);
                            videoMaterialBean.setVideoName(media.name);
                            // Same rule as the opening list: a first pick is inserted in front of
                            // the -99 placeholder, and later picks replace index 0, so at most one
                            // closing clip is kept.
                            if (mAlbumVideoMaterialEndRVAdapter.getItemCount() < 2) {
                                mAlbumVideoMaterialEndRVAdapter.addData(0, videoMaterialBean);
                            } else {
                                mAlbumVideoMaterialEndRVAdapter.setData(0, videoMaterialBean);
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Builds the two type-selector rows; the clip lists under them are attached later, by
     * requestVideoResource or by a tap on a type.
     */
    private void initRv() {
        mVideoEndTypeSelectRVAdapter = new TextSelectRVAdapter2(R.layout.item_text_select4);
        // The first entry starts selected, which matches the footage adapter that
        // requestVideoResource attaches once the server clips arrive.
        mVideoEndBeans.add(new TextBean("视频素材", 1, true));
        mVideoEndBeans.add(new TextBean("相册视频", 2, false));
        mVideoEndBeans.add(new TextBean("求关注", 3, false));
        mVideoEndTypeSelectRVAdapter.setNewInstance(mVideoEndBeans);
        // Selection is updated first and the item id then picks which adapter videoEndRv shows;
        // adapters built before are reused, so their picks and selections survive switching.
        mVideoEndTypeSelectRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            mVideoEndTypeSelectRVAdapter.setSelectPosition(position);
            TextBean item = mVideoEndTypeSelectRVAdapter.getItem(position);
            switch (item.id) {
                case 1:
                    initEndFootageVideo();
                    break;
                case 2:
                    initEndAlbumVideo();
                    break;
                case 3:
                    initEndAttention();
                    break;
                default:
                    break;
            }
        });
        getBinding().videoEndTypeRv.setAdapter(mVideoEndTypeSelectRVAdapter);
        getBinding().videoEndTypeRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));


        mVideoStartTypeSelectRVAdapter = new TextSelectRVAdapter2(R.layout.item_text_select4);
        // The opening row has no attention entry, so only two types exist here.
        mVideoStartBeans.add(new TextBean("视频素材", 1, true));
        mVideoStartBeans.add(new TextBean("相册视频", 2, false));
        mVideoStartTypeSelectRVAdapter.setNewInstance(mVideoStartBeans);
        mVideoStartTypeSelectRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            mVideoStartTypeSelectRVAdapter.setSelectPosition(position);
            TextBean item = mVideoStartTypeSelectRVAdapter.getItem(position);
            switch (item.id) {
                case 1:
                    initStartFootageVideo();
                    break;
                case 2:
                    initStartAlbumVideo();
                    break;
                default:
                    break;
            }
        });
        getBinding().videoStartTypeRv.setAdapter(mVideoStartTypeSelectRVAdapter);
        getBinding().videoStartTypeRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Builds the album list once, seeded with a single -99 placeholder that acts as the
     * choose-video tile, then attaches it to videoStartRv.
     */
    private void initStartAlbumVideo() {
        if (mAlbumVideoMaterialStartRVAdapter == null) {
            mAlbumVideoMaterialStartRVAdapter = new VideoMaterialAdapter(R.layout.item_video_material2);
            mAlbumVideoMaterialStartRVAdapter.setType(2);

            VideoMaterialBean videoMaterialBean = new VideoMaterialBean();
            videoMaterialBean.setId(-99);
            videoMaterialBean.setVideoName("选择视频");
            mAlbumVideoMaterialStartBeans.add(videoMaterialBean);

            mAlbumVideoMaterialStartRVAdapter.setNewInstance(mAlbumVideoMaterialStartBeans);
            // A tap on the R.id.tv child removes that row; a tap on any other child opens the
            // opening-clip picker, but only when that row is the placeholder.
            mAlbumVideoMaterialStartRVAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.tv) {
                    mAlbumVideoMaterialStartRVAdapter.removeAt(position);
                } else if (mAlbumVideoMaterialStartRVAdapter.getItem(position).getId() == -99) {
                    albumVideo(1);
                }
            });
            // A tap on the row itself opens the picker only for the placeholder; a tap on a picked
            // clip does nothing here.
            mAlbumVideoMaterialStartRVAdapter.setOnItemClickListener((adapter, view, position) -> {
                KLog.d("initStartAlbumVideo");
                if (mAlbumVideoMaterialStartRVAdapter.getItem(position).getId() == -99) {
                    albumVideo(1);
                }
            });
        }

        // The layout manager and adapter are set again on every call because videoStartRv is
        // shared by the footage and album adapters.
        getBinding().videoStartRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        getBinding().videoStartRv.setAdapter(mAlbumVideoMaterialStartRVAdapter);

    }

    /**
     * Shows the server opening clips; a tap records the selected position, which
     * oneClickTwoCreation later reads through getSelectedItem to send startId.
     */
    private void initStartFootageVideo() {
        if (mVideoMaterialStartRVAdapter == null) {
            mVideoMaterialStartRVAdapter = new VideoMaterialAdapter();
            mVideoMaterialStartRVAdapter.setNewInstance(mVideoMaterialBeanStarts);
            mVideoMaterialStartRVAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    VideoMaterialBean item = mVideoMaterialStartRVAdapter.getItem(position);
                    mVideoMaterialStartRVAdapter.setSelectedPosition(position);
                }
            });
        }

        getBinding().videoStartRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        getBinding().videoStartRv.setAdapter(mVideoMaterialStartRVAdapter);
    }

    /**
     * Shows the attention clips for the closing slot. Tapping add_tv or bg_select_iv opens
     * UploadHeadActivity, and oneClickTwoCreation requires an image stored under KEY_USER_IMAGE
     * before it sends this choice.
     */
    private void initEndAttention() {
        if (mAskForAttentionRVAdapter == null) {
            mAskForAttentionRVAdapter = new VideoMaterialAdapter();
            mAskForAttentionRVAdapter.setType(1);
            mAskForAttentionRVAdapter.setNewInstance(mVideoMaterialBeanAttentions);
            mAskForAttentionRVAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    int id = view.getId();
                    if (id == R.id.add_tv || id == R.id.bg_select_iv) {
                        startActivity(new Intent(requireContext(), UploadHeadActivity.class));
                    }
                }
            });
            // The tapped position becomes the selected attention item, whose id is sent as endId.
            mAskForAttentionRVAdapter.setOnItemClickListener((adapter, view, position) -> {
                VideoMaterialBean item = mAskForAttentionRVAdapter.getItem(position);
                mAskForAttentionRVAdapter.setSelectedPosition(position);
            });
        }

        getBinding().videoEndRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        getBinding().videoEndRv.setAdapter(mAskForAttentionRVAdapter);
    }

    /**
     * Builds the closing album list once, with the same -99 placeholder scheme as the opening
     * list, but its picks go to albumVideo(2).
     */
    private void initEndAlbumVideo() {
        if (mAlbumVideoMaterialEndRVAdapter == null) {
            mAlbumVideoMaterialEndRVAdapter = new VideoMaterialAdapter(R.layout.item_video_material2);
            mAlbumVideoMaterialEndRVAdapter.setType(2);

            VideoMaterialBean videoMaterialBean = new VideoMaterialBean();
            videoMaterialBean.setId(-99);
            videoMaterialBean.setVideoName("选择视频");
            mAlbumVideoMaterialEndBeans.add(videoMaterialBean);

            mAlbumVideoMaterialEndRVAdapter.setNewInstance(mAlbumVideoMaterialEndBeans);
            mAlbumVideoMaterialEndRVAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.tv) {
                    mAlbumVideoMaterialEndRVAdapter.removeAt(position);
                } else if (mAlbumVideoMaterialEndRVAdapter.getItem(position).getId() == -99) {
                    albumVideo(2);
                }
            });
            mAlbumVideoMaterialEndRVAdapter.setOnItemClickListener((adapter, view, position) -> {
                KLog.d("initStartAlbumVideo");
                if (mAlbumVideoMaterialEndRVAdapter.getItem(position).getId() == -99) {
                    albumVideo(2);
                }
            });
        }

        getBinding().videoEndRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        getBinding().videoEndRv.setAdapter(mAlbumVideoMaterialEndRVAdapter);
    }

    /**
     * Shows the server closing clips; the selected position is read as endId when endPosition is
     * 0.
     */
    private void initEndFootageVideo() {
        if (mVideoMaterialEndRVAdapter == null) {
            mVideoMaterialEndRVAdapter = new VideoMaterialAdapter();
            mVideoMaterialEndRVAdapter.setNewInstance(mVideoMaterialBeanEnds);
            mVideoMaterialEndRVAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    VideoMaterialBean item = mVideoMaterialEndRVAdapter.getItem(position);
                    mVideoMaterialEndRVAdapter.setSelectedPosition(position);
                }
            });
        }

        getBinding().videoEndRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        getBinding().videoEndRv.setAdapter(mVideoMaterialEndRVAdapter);
    }

    /**
     * Wires every button on the screen; the toggles and mode tabs only change view state, and
     * tvApply starts the whole submission.
     */
    private void initClick() {
        getBinding().videoLinkTv.setOnClickListener(v -> {
            videoLink();
        });
        getBinding().videoLocalTv.setOnClickListener(v -> {
            videoLocal();

        });
        getBinding().videoLocalLl.setOnClickListener(v -> {
            albumVideo();
        });
        // Pastes the clipboard into the link field only when there is content to paste.
        getBinding().copyTv.setOnClickListener(v -> {
            if (ClipboardHelper.getInstance().getClipBoardContent() != null) {
                getBinding().et.setText(ClipboardHelper.getInstance().getClipBoardContent());
            }
        });
        getBinding().delTv.setOnClickListener(v -> {
            getBinding().et.setText("");
        });
        getBinding().vfxInstructionsTv.setOnClickListener(v -> {
            showVfxInstructionsDialog();
        });
        // Inverts the closing toggle, saves it so the next visit restores it, and shows or hides
        // the closing rows; oneClickTwoCreation reads the same selected flag.
        getBinding().videoEndIv.setOnClickListener(v -> {
            boolean selected = !getBinding().videoEndIv.isSelected();
            getBinding().videoEndIv.setSelected(selected);
            SPUtils.put("add_video_end", selected);
            initVideoEndVisibility(selected);
        });
        // Same for the opening toggle, under its own SPUtils key.
        getBinding().videoStartIv.setOnClickListener(v -> {
            boolean selected = !getBinding().videoStartIv.isSelected();
            getBinding().videoStartIv.setSelected(selected);
            SPUtils.put("add_video_start", selected);
            initVideoStartVisibility(selected);
        });
        getBinding().tvApply.setOnClickListener(v -> {
            apply();
        });

    }

    /**
     * Switches to local mode; INVISIBLE keeps both containers' layout space, and apply uses this
     * visibility to choose the upload branch.
     */
    private void videoLocal() {
        getBinding().videoLinkLl.setVisibility(View.INVISIBLE);
        getBinding().videoLocalLl.setVisibility(View.VISIBLE);
        getBinding().videoLinkTv.setSelected(false);
        getBinding().videoLocalTv.setSelected(true);
    }

    /**
     * Switches to link mode, the reverse of videoLocal.
     */
    private void videoLink() {
        getBinding().videoLinkLl.setVisibility(View.VISIBLE);
        getBinding().videoLocalLl.setVisibility(View.INVISIBLE);
        getBinding().videoLinkTv.setSelected(true);
        getBinding().videoLocalTv.setSelected(false);
    }

    /**
     * GONE collapses the opening rows when the toggle is off.
     */
    private void initVideoStartVisibility(boolean selected) {
        if (selected) {
            getBinding().videoStartTypeRv.setVisibility(View.VISIBLE);
            getBinding().videoStartRv.setVisibility(View.VISIBLE);
        } else {
            getBinding().videoStartTypeRv.setVisibility(View.GONE);
            getBinding().videoStartRv.setVisibility(View.GONE);
        }
    }

    /**
     * Same for the closing rows.
     */
    private void initVideoEndVisibility(boolean selected) {
        if (selected) {
            getBinding().videoEndTypeRv.setVisibility(View.VISIBLE);
            getBinding().videoEndRv.setVisibility(View.VISIBLE);
        } else {
            getBinding().videoEndTypeRv.setVisibility(View.GONE);
            getBinding().videoEndRv.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the picker for the main source video. Without the storage permission it only starts
     * the permission flow and returns, so the user has to tap again afterwards. The size limit
     * comes from GrayControlManager, and the count is limited to one clip.
     */
    private void albumVideo() {

        if (!PermissionUtils.checkPermission(requireActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> tips = new ArrayList<>();
            tips.add("存储权限用于选择视频素材");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(getContext(), tips, permissions);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(requireActivity(), PickerActivity.class);
        intent.putExtra("select_mode", PickerConfig.PICKER_VIDEO);
        intent.putExtra("max_select_size", GrayControlManager.instance().getVideoSecondCreationSize());
        intent.putExtra("max_select_count", 1);

        mActivityAlbumVideoMaterialLauncher.launch(intent);
    }

    /**
     * Called only from the effect-type success callback; get(0) needs at least one adjustment
     * entry. That first entry is made selected and required, and the adapter allows several
     * choices, whose codes are summed into sn on submit.
     */
    private void initVideoRegulateRv() {
        VideoVfxTypeBeans.VideoVfxTypeBean videoVfxTypeBean = mVideoRegulateBeans.get(0);
        videoVfxTypeBean.setSelected(true);
        videoVfxTypeBean.setRequired(true);

        mVideoRegulateAdapter = new VideoSecondCreationSelectRVAdapter();
        mVideoRegulateAdapter.setSingleChoice(false);
        mVideoRegulateAdapter.setNewInstance(mVideoRegulateBeans);
        mVideoRegulateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mVideoRegulateAdapter.setSelectPosition(position);
            }
        });
        getBinding().videoRegulateRv.setAdapter(mVideoRegulateAdapter);
        getBinding().videoRegulateRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Single choice with position 0 selected by default, so getSelectItem in oneClickTwoCreation
     * has an item as soon as this adapter exists. The grid has 4 columns.
     */
    private void initVfxSelectRv() {
        mVfxSelectAdapter = new VideoSecondCreationSelectRVAdapter();
        mVfxSelectAdapter.setList(mVfxSelectBeans);
        mVfxSelectAdapter.setSelectPositionV2(0);
        mVfxSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mVfxSelectAdapter.setSelectPositionV2(position);
            }
        });
        getBinding().vfxSelectRv.setAdapter(mVfxSelectAdapter);
        getBinding().vfxSelectRv.setLayoutManager(new GridLayoutManager(requireContext(), 4));
    }

    /**
     * Source clip chosen in local mode; stays null until a pick succeeds, and apply refuses to
     * submit in local mode while it is null.
     */
    private Media mMedia;

    /**
     * type 1 opens the opening-clip launcher and any other value the closing-clip launcher. No
     * size limit is passed here; the size is checked later, when the clip is uploaded.
     */
    private void albumVideo(int type) {

        if (!PermissionUtils.checkPermission(requireContext(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> tips = new ArrayList<>();
            tips.add("存储权限用于选择视频素材");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(requireActivity(), tips, permissions);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(requireActivity(), PickerActivity.class);
        intent.putExtra("select_mode", PickerConfig.PICKER_VIDEO);
        intent.putExtra("max_select_count", 1);
        if (type == 1) {
            mActivityResultLauncherStart.launch(intent);
        } else {
            mActivityResultLauncherEnd.launch(intent);
        }
    }

    /**
     * An empty effect list means the type request has not succeeded yet, so a toast is shown in
     * place of the dialog.
     */
    private void showVfxInstructionsDialog() {
        if (mVfxSelectBeans == null || mVfxSelectBeans.isEmpty()) {
            toast("数据获取失败，请稍后重试");
            return;
        }

        if (mVfxInstructionsDialog == null) {
            mVfxInstructionsDialog = new VfxInstructionsDialog.Builder(requireContext());
            mVfxInstructionsDialog.setVfxSelectBeans(mVfxSelectBeans);
        }
        mVfxInstructionsDialog.show();
    }

    /**
     * The dialog can only be closed with ok_tv, which then opens the work list screen.
     */
    private void showOkDialog() {
        BaseDialog2.Builder builder = new BaseDialog2.Builder<>(requireActivity());
        builder.setContentView(R.layout.dialog_ok)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.ScaleAnimStyle)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(R.id.ok_tv, (baseDialog, v) -> {
                    if (baseDialog != null) {
                        baseDialog.dismiss();
                    }
                    Intent intent = new Intent();
                    intent.setClass(requireActivity(), AIVIdeoWorkListActivity.class);
                    startActivity(intent);
                });
        builder.show();
    }

    /**
     * Each success replaces both lists and builds fresh adapters, so a repeated load resets the
     * effect and adjustment selections.
     */
    private void requestVideoVfxType() {
        DataManager.getInstance().getVideoVfxTypeBeans(new OnDataListener<VideoVfxTypeBeans>() {
            @Override
            public void onSuccess(VideoVfxTypeBeans result) {
                mVfxSelectBeans.clear();
                mVfxSelectBeans.addAll(result.getSpecialEffect());
                mVideoRegulateBeans.clear();
                mVideoRegulateBeans.addAll(result.getRegulateList());
                initVfxSelectRv();
                initVideoRegulateRv();
            }

            @Override
            public void onFailed(String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Request 1093 takes no parameters. The response counts only with non-null data and code 200,
     * and each non-null group replaces its list. End and start also attach their footage adapters
     * at once, while attention only fills its list.
     */
    private void requestVideoResource() {
        HashMap map = new HashMap<>();
        TwRequestUtils.tweetRequest(requireActivity(), "1093", map, new BizCallBackListener() {
            @Override
            public void onSuccess(String response) {

                BaseNetBean baseNetBean = GsonUtils.buildGson().fromJson(response,
                        new TypeToken<BaseNetBean<VideoMaterialResult>>() {
                        }.getType());
                if (baseNetBean != null && baseNetBean.getData() != null && baseNetBean.getCode() == 200) {
                    if (((VideoMaterialResult) baseNetBean.getData()).getEnd() != null) {
                        mVideoMaterialBeanEnds.clear();
                        mVideoMaterialBeanEnds.addAll(((VideoMaterialResult) baseNetBean.getData()).getEnd());
                        initEndFootageVideo();
                    }
                    if (((VideoMaterialResult) baseNetBean.getData()).getStart() != null) {
                        mVideoMaterialBeanStarts.clear();
                        mVideoMaterialBeanStarts.addAll(((VideoMaterialResult) baseNetBean.getData()).getStart());
                        initStartFootageVideo();
                    }
                    if (((VideoMaterialResult) baseNetBean.getData()).getAttention() != null) {
                        mVideoMaterialBeanAttentions.clear();
                        mVideoMaterialBeanAttentions.addAll(((VideoMaterialResult) baseNetBean.getData()).getAttention());
                    }
                } else {
                    toast("数据异常");
                }
            }

            @Override
            public void onFailed(String msg) {
                // Dismisses any loading dialog before showing the failure message.
                dismissDialog();
                toast(msg);
            }
        });
    }

    /**
     * Checks run in this order: login, then membership, then the source; each failing check shows
     * a toast, routes the user where needed and stops.
     */
    private void apply() {
        if (!UserBizInfo.instance().isValid()) {
            toast("请先登录");
            Utils.goLogin(requireActivity());
            return;
        }

        if (!ChargeManager.getInstance().isVip()) {
            toast("该功能仅支持会员使用");
            Utils.goVipCenter(requireActivity(), 0);
            return;
        }

        // The visible container decides the mode, as set by videoLink or videoLocal.
        if (getBinding().videoLinkLl.getVisibility() == View.VISIBLE) {
            String link = getBinding().et.getText().toString();
            if (StringUtil.isEmpty(link)) {
                toast("请输入视频链接");
                return;
            }

            // Only the substring "http" is required, so pasted text that has a URL inside other
            // words also passes.
            if (!link.contains("http")) {
                toast("请输入视频链接");
                return;
            }

            extractCopy(link);
        } else {
            // Local mode needs a picked clip; its path is also the cache key in mUrlMap.
            if (mMedia == null) {
                toast("请选择视频");
                return;
            }
            uploadFile(mMedia.path);
        }

    }

    /**
     * Uses the cached address for a link submitted before. Otherwise it runs through
     * Utils.userTools, stops if limitToRemoveCopyExtraction returns true, and sends the link to
     * BizRemoveWatermarkRequest.
     */
    private void extractCopy(String link) {
        String token = mUrlMap.get(link);
        if (!StringUtil.isEmpty(token)) {
            oneClickTwoCreation(token);
            return;
        }
        Utils.userTools(requireActivity(), new OnCallBackListener() {
            @Override
            public void callBack() {
                if (Utils.limitToRemoveCopyExtraction((ToastAction) requireActivity())) {
                    return;
                }

                showDialog("解析中...");
                new BizRemoveWatermarkRequest(requireContext()).start2(link, new BizCallBackListener() {
                    @Override
                    public void onSuccess(String response) {
                        dismissDialog();
                        try {
                            ExtractCopyDataInfo videoDataInfo = new Gson().fromJson(response, ExtractCopyDataInfo.class);
                            if (videoDataInfo != null) {
                                // Only type 1 is accepted; its play address is cached under the
                                // link and used as the source URL. A response without data throws
                                // inside the try and ends with the same failure toast.
                                if (videoDataInfo.getData().getType() == 1) {
                                    mUrlMap.put(link, videoDataInfo.getData().getPlayAddr());
                                    oneClickTwoCreation(videoDataInfo.getData().getPlayAddr());
                                } else {
                                    toast("提取失败");
                                }
                            }
                        } catch (Exception e) {
                            dismissDialog();
                            e.printStackTrace();
                            toast("提取失败");
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        dismissDialog();
                        toast(msg);
                    }
                });
            }
        });

    }

    /**
     * Maps a submitted link or local path to its remote video URL for the fragment's lifetime, so
     * a repeated apply skips extraction or upload.
     */
    private HashMap<String, String> mUrlMap = new HashMap<>();

    /**
     * Uploads the main local clip unless a URL is cached. A file larger than the limit is refused:
     * with a limit of 104857600 and a file of 104857601 the upload stops, while a file of exactly
     * 104857600 passes.
     */
    public void uploadFile(String url) {
        String token = mUrlMap.get(url);
        if (!StringUtil.isEmpty(token)) {
            oneClickTwoCreation(token);
            return;
        }
        long fileSize = FileUtil.getFileSize(requireActivity(), url);
        long videoSize = GrayControlManager.instance().getExtractCopyFileSize();//限制文件大小
        if (fileSize > videoSize) {
            toast("文件不能超过" + FileUtils.fileSize(videoSize) + "MB");
            return;
        }
        // The progress dialog is created and shown at 0% only on the first upload; later uploads
        // reuse the same instance.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog2(requireActivity());
            mLoadingDialog.showDialogWithText("上传中:" + 0 + "%");
        }
        // A random UUID names each upload, with the mp4 extension, under video_second_creation, so
        // repeated uploads of the same file do not share a name.
        UUID uuid = UUID.randomUUID();
        OSSShangHaiService.instance().upload(url, "video_second_creation", uuid.toString(), "mp4", null, new OSSServiceListener() {
            @Override
            public void onUploadFinish(boolean success, String msg, String resultUrl) {
                // The result is dropped if the activity is gone or finishing. On success the URL
                // is cached under the local path before the request is built.
                if (getActivity() != null && !getActivity().isFinishing() && mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                    dismissDialog();
                    if (!success) {
                        toast("上传失败，请重试");
                        return;
                    }
                    mUrlMap.put(url, resultUrl);
                    oneClickTwoCreation(resultUrl);
                }
            }

            @Override
            public void onProgress(float progress) {
                // Progress updates are posted to the UI thread because the dialog text can only
                // change there. The fraction is scaled and cut down: 0.456 shows as 45%.
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (requireActivity().isFinishing()) {
                            return;
                        }
                        if (mLoadingDialog != null) {
                            mLoadingDialog.showDialogWithText("上传中:" + (int) (progress * 100) + "%");
                        }
                    }
                });
            }
        });
    }

    /**
     * Needs both effect adapters, which exist only after the type request succeeds. sn is the sum
     * of the selected adjustment codes, and specialEffectCode is the single effect's code. The
     * closing section branches on position: 0 sends the footage endId, 1 an uploaded album clip, 2
     * the avatar cover with the attention endId.
     */
    public void oneClickTwoCreation(String videoUrl) {
        if (mVideoRegulateAdapter == null || mVfxSelectAdapter == null) {
            dismissDialog();
            toast("数据获取失败，请稍后重试");
            return;
        }
        showDialog("请稍后");
        boolean endSelected = getBinding().videoEndIv.isSelected();
        boolean startSelected = getBinding().videoStartIv.isSelected();
        Map<String, Object> map = new HashMap<>();

        map.put("sn", mVideoRegulateAdapter.getSelectItemsSumOfCode());
        map.put("specialEffectCode", mVfxSelectAdapter.getSelectItem().getCode());
        map.put("videoUrl", videoUrl);
        if (endSelected) {
            int endPosition = mVideoEndTypeSelectRVAdapter.getSelectPosition();
            if (endPosition == 0) {
                map.put("endId", mVideoMaterialEndRVAdapter.getSelectedItem().getId());
            } else if (endPosition == 1) {
                // A count of one or less means only the placeholder is there, so the user must
                // pick a clip or turn the closing toggle off.
                if (mAlbumVideoMaterialEndRVAdapter.getItemCount() <= 1) {
                    toast("请上传或关闭结尾视频");
                    dismissDialog();
                    return;
                }
                VideoMaterialBean item = mAlbumVideoMaterialEndRVAdapter.getItem(0);
                // An empty videoUrl means the picked clip is not uploaded yet. The upload sets it
                // and calls this method again, so the next pass sends endUrl. With both album
                // clips pending: the first pass uploads the end clip, the second uploads the start
                // clip, and the third sends the request.
                if (StringUtil.isEmpty(item.getVideoUrl())) {
                    uploadFile(item, videoUrl);
                    return;
                }
                map.put("endUrl", item.getVideoUrl());
            } else if (endPosition == 2) {
                // The avatar is read from SPUtils with an empty default, and an empty value stops
                // the submission.
                String img = (String) SPUtils.get("KEY_USER_IMAGE", "");
                if (StringUtil.isEmpty(img)) {
                    toast("请上传头像");
                    dismissDialog();
                    return;
                }
                map.put("cover", img);
                map.put("endId", mAskForAttentionRVAdapter.getSelectedItem().getId());
            }
        }
        if (startSelected) {
            int startPosition = mVideoStartTypeSelectRVAdapter.getSelectPosition();
            if (startPosition == 0) {
                map.put("startId", mVideoMaterialStartRVAdapter.getSelectedItem().getId());
            } else if (startPosition == 1) {
                // Same rule for the opening album list: the placeholder alone means no clip is
                // picked.
                if (mAlbumVideoMaterialStartRVAdapter.getItemCount() <= 1) {
                    toast("请上传或关闭开头视频");
                    dismissDialog();
                    return;
                }
                VideoMaterialBean item = mAlbumVideoMaterialStartRVAdapter.getItem(0);
                // Uploads the opening clip first and calls this method again with the same source
                // URL, so the closing section is checked again on the next pass.
                if (StringUtil.isEmpty(item.getVideoUrl())) {
                    uploadFile(item, videoUrl);
                    return;
                }
                map.put("startUrl", item.getVideoUrl());
            }
        }
        // Request 13012 sends the assembled map; success closes the loading dialog and shows the
        // confirmation dialog.
        TwRequestUtils.tweetRequestCVAT_V2(requireActivity(), "13012", map, new BizCallBackListener() {
            @Override
            public void onSuccess(String response) {
                dismissDialog();
                showOkDialog();
            }

            @Override
            public void onFailed(String msg) {
                dismissDialog();
                toast(msg);
            }
        });
    }

    /**
     * Uploads a picked opening or closing clip with the same size limit as the main upload, then
     * stores the result on the item itself and not in mUrlMap. Later submissions read it from the
     * list item as long as that item stays there.
     */
    public void uploadFile(VideoMaterialBean item, String videoUrl) {
        KLog.d(Thread.currentThread().getName());
        long fileSize = FileUtil.getFileSize(requireActivity(), item.getLocalUrl());
        long videoSize = GrayControlManager.instance().getExtractCopyFileSize();//限制文件大小
        if (fileSize > videoSize) {
            dismissDialog();
            toast("文件不能超过" + FileUtils.fileSize(videoSize) + "MB");
            return;
        }

        UUID uuid = UUID.randomUUID();
        OSSShangHaiService.instance().upload(item.getLocalUrl(), "video_second_creation", uuid.toString(), "mp4", null, new OSSServiceListener() {
            @Override
            public void onUploadFinish(boolean success, String msg, String resultUrl) {
                // Results that arrive after the fragment is no longer available are dropped, so
                // nothing touches a detached view.
                if (isNotAvailable()) {
                    return;
                }
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                dismissDialog();
                if (!success) {
                    toast("上传失败，请重试");
                    return;
                }
                // Setting videoUrl before calling oneClickTwoCreation again is what lets the next
                // pass take the URL branch and not upload the clip again.
                item.setVideoUrl(resultUrl);
                oneClickTwoCreation(videoUrl);
            }

            @Override
            public void onProgress(float progress) {

            }

        });
    }

}
