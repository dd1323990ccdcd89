/*
 * Lists voice anchors of one type from the fragment's "type" argument in a RecyclerView and lets
 * the user preview, pick and confirm one for the host activity. Type "0" reads a JSON list saved
 * under "ANCHOR_COLLECT_DATA"; other types come from AnchorManager. The list is loaded once on a
 * pool thread through the refresh listener, then the adapter is built on the main thread, and the
 * field list is what every click handler indexes. Confirming writes the anchor, tab and row
 * position, speed and emotion settings into AnchorManager and CommonSetting, posts a "refresh"
 * event and finishes the activity. For type "9" anchors that have samples, confirming goes through
 * the emotion dialog first.
 */
package com.velleria.czl.aiui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.tuiwen.SelectDubbingActivity;
import com.velleria.czl.aiui.adapter.rv.AnchorAdapter;
import com.velleria.czl.aiui.adapter.rv.AnchorEmotionAdapter;
import com.velleria.czl.manager.NetMediaManager;
import com.velleria.czl.manager.ThreadPoolManager;
import com.velleria.czl.network.AnchorDetail;
import com.velleria.czl.network.interfaces.OnPlayListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.tts.Anchor;
import com.velleria.czl.tts.AnchorManager;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.CustomDialogUtils;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class AnchorFragment extends BaseFragment {

    /**
     * The views here are looked up in onCreateView, and initView needs them set before it runs.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Read from the arguments on the pool thread at load time. "0" selects the saved list and "9"
     * enables the emotion dialog.
     */
    String mType;
    /**
     * Shared by the loader, the adapter and every click handler. Adapter positions and the
     * selected index are indexes into it.
     */
    List<Anchor> list = new ArrayList<>();
    View tv_use;
    AnchorAdapter anchorAdapter;
    /**
     * The host activity's pager. Its current item is stored with the selected row so the selection
     * can be restored later.
     */
    ViewPager viewpager;
    private AnchorEmotionAdapter mAnchorEmotionAdapter;
    /**
     * Slider value for the emotion dialog. It is replaced by the saved degree each time the dialog
     * opens, so 50 only holds before the first dialog.
     */
    private int mEmotionProgress = 50;

    /**
     * Stores the type under "type". The loader reads it back from the arguments rather than
     * keeping it from here.
     */
    public static AnchorFragment newInstance(String type) {
        AnchorFragment anchorFragment = new AnchorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        anchorFragment.setArguments(bundle);
        return anchorFragment;
    }

    @Nullable
    @Override
    @SuppressLint({"NotifyDataSetChanged", "ClickableViewAccessibility"})
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_anchor_list, null);
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mSmartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        tv_use = mView.findViewById(R.id.tv_use);
        // Registered here and unregistered in onDestroyView, so RxBus events only reach the
        // fragment while its views exist.
        RxBus.get().register(this);
        // Set before loadDataIfNeed because initView, reached through loadData, uses the views
        // found above.
        isViewCreated = true;
        loadDataIfNeed();
        return mView;
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Builds the click handler and starts the one-time load.
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        NetMediaManager.release();
        if (anchorAdapter != null) {
            anchorAdapter.releasePlay();
        }
    }

    /**
     * Runs on both showing and hiding, so switching tabs always stops any preview that is playing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        NetMediaManager.release();
        if (anchorAdapter != null) {
            anchorAdapter.releasePlay();
        }
    }

    /**
     * Only an event of type "ANCHOR_COLLECT_DATA" does anything. Other "refresh" events, such as
     * the "anchor" one this fragment posts, are ignored.
     */
    @Subscribe(tags = {
            @Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        if (event.type.equals("ANCHOR_COLLECT_DATA")) {
            // The saved list is cleared and refilled in place, so the list object the adapter was
            // given is kept. Other types only redraw.
            if ("0".equals(mType)) {
                list.clear();
                List<Anchor> anchors = GsonUtils.jsonToList((String) SPUtils.get("ANCHOR_COLLECT_DATA", "[]"), Anchor.class);
                list.addAll(anchors);
            }
            if (anchorAdapter != null) {
                anchorAdapter.notifyDataSetChanged();
            }
        }
    }

    @SuppressLint({"NotifyDataSetChanged", "ClickableViewAccessibility"})
    private void initView() {
        viewpager = requireActivity().findViewById(R.id.viewpager);
        tv_use.setOnClickListener(v -> {
            //检查选中的主播和情感
            if (anchorAdapter.getSelectedIndex() < 0) {
                toast("请选择配音主播");
                return;
            }
            Anchor anchor = list.get(anchorAdapter.getSelectedIndex());
            List<AnchorDetail.SampleBean> sample = anchor.getDetail().getSample();
            // A type "9" anchor with at least one sample must pick an emotion, so confirming opens
            // the dialog and defers the rest to its confirm button.
            if (TextUtils.equals("9", mType) && sample != null && !sample.isEmpty()) {
                showEmotionDialog(anchorAdapter.getSelectedIndex());
                return;
            }
            if (viewpager != null) {
                int currentItem = viewpager.getCurrentItem();
                int selectedIndex = anchorAdapter.getSelectedIndex();
                // Saves the pager tab and row. The 200 ms restore step reads them back as
                // getAnchorTabPos and getAnchorListPos.
                AnchorManager.instance().setAnchorPosition(currentItem, selectedIndex);
            }
            //速度
            if (getActivity() instanceof SelectDubbingActivity) {
                int speed = ((SelectDubbingActivity) getActivity()).getSpeed();
                AnchorManager.instance().setAnchorSpeed(speed);
            }
            AnchorManager.instance().setCurrentAnchor(anchor);
            AnchorManager.instance().setAnchorDisable(false);
            //基础选择
            CommonSetting.instance().setIsVoiceEmotion(false);
            // A plain pick clears any earlier emotion choice. Emotion and degree become "0", so a
            // later emotion dialog opens its slider at 0.
            CommonSetting.instance().setVoiceEmotion("0");
            // The anchor's lg value is stored as the anchor type.
            String lg = anchor.getDetail().getAnchor().getLg();
            CommonSetting.instance().setAnchorType(lg);
            CommonSetting.instance().setVoiceDegree("0");
            // Tells other subscribers that the anchor changed before the activity closes.
            RxBus.get().post("refresh", new RefreshEvent("anchor"));
            getActivity().finish();
        });

        // Starts the refresh indicator. The work itself is done by the refresh listener set below.
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (getArguments() != null) {
                            // The anchors are loaded on a pool thread. Only the step inside post
                            // touches the list and views.
                            mType = getArguments().getString("type");
                        }
                        // Final so the posted Runnable can capture it. Only that Runnable copies
                        // it into the field.
                        final List<Anchor> loaded;
                        if ("0".equals(mType)) {
                            loaded = GsonUtils.jsonToList((String) SPUtils.get("ANCHOR_COLLECT_DATA", "[]"), Anchor.class);
                        } else {
                            loaded = AnchorManager.instance().getShowAnchorsByType(mType);
                        }

                        post(new Runnable() {
                            @SuppressLint("NotifyDataSetChanged")
                            @Override
                            public void run() {
                                // Type "0" appends to the field's existing list object, which the
                                // RxBus handler later clears and refills. Other types point the
                                // field at the list AnchorManager returned.
                                if ("0".equals(mType)) {
                                    list.addAll(loaded);
                                } else {
                                    list = loaded;
                                }
                                // A new adapter is built for each load, and its handlers read the
                                // field list and mType at click time.
                                anchorAdapter = new AnchorAdapter(getActivity());
                                anchorAdapter.setItems(list);
                                anchorAdapter.setType(mType);
                                anchorAdapter.setOnPlayListener(new OnPlayListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        anchorAdapter.setSelectedIndex(position);
                                    }

                                    @Override
                                    public void onPlayClick(String url, boolean play) {
                                        // Stopping first means at most one preview plays. play
                                        // false only stops playback.
                                        NetMediaManager.release();
                                        if (play) {
                                            // Of the two callbacks, the first starts the player
                                            // and the second calls releasePlay, which clears the
                                            // playing row.
                                            NetMediaManager.playSound(url, mediaPlayer -> {
                                                mediaPlayer.start();
                                            }, mediaPlayer -> {
                                                releasePlay();
                                            });
                                            // Volume and speed come from AnchorManager, so a
                                            // preview uses the stored settings.
                                            NetMediaManager.setVolume(AnchorManager.instance().getAnchorVolume());
                                            NetMediaManager.setSpeed(AnchorManager.instance().getAnchorSpeed());
                                        } else {
                                            NetMediaManager.release();
                                        }
                                    }

                                    @Override
                                    public void onMakeClick(int position) {
                                        // This is the per-row shortcut for confirming. It uses the
                                        // same type "9" check as the confirm button.
                                        List<AnchorDetail.SampleBean> sample = list.get(position).getDetail().getSample();
                                        if (TextUtils.equals("9", mType) && sample != null && !sample.isEmpty()) {
                                            showEmotionDialog(position);
                                            return;
                                        }
                                        // Unlike the confirm button, this path neither saves the
                                        // tab and row nor resets the CommonSetting emotion fields.
                                        if (getActivity() instanceof SelectDubbingActivity) {
                                            int speed = ((SelectDubbingActivity) getActivity()).getSpeed();
                                            AnchorManager.instance().setAnchorSpeed(speed);
                                        }
                                        Anchor anchor = list.get(position);
                                        AnchorManager.instance().setCurrentAnchor(anchor);
                                        AnchorManager.instance().setAnchorDisable(false);
                                        RxBus.get().post("refresh", new RefreshEvent("anchor"));
                                        getActivity().finish();
                                    }
                                });
                                mRecyclerView.setAdapter(anchorAdapter);
                                LinearLayoutManager manager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
                                mRecyclerView.setLayoutManager(manager);
                                // Gives every row a 10 dp gap below it.
                                mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                                    @Override
                                    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                        super.getItemOffsets(rect, view, parent, state);
                                        //添加底部多出的空间
                                        rect.set(0, 0, 0, Utils.dip2px(requireContext(), 10f));
                                    }
                                });

                                // Waits 200 ms, then restores the saved selection, but only on the
                                // pager tab it was saved from. Example: saved tab 2 and row 5,
                                // pager on tab 2 → row 5 is selected and scrolled to the top.
                                mRecyclerView.postDelayed(() -> {
                                    KLog.d("sssbbb1 " + viewpager.getCurrentItem() + ";;sssbbb2 " + AnchorManager.instance().getAnchorTabPos());
                                    //确认显示当前页，根据锚点定位
                                    if (viewpager != null && viewpager.getCurrentItem() == AnchorManager.instance().getAnchorTabPos()) {
                                        int anchorListPos = AnchorManager.instance().getAnchorListPos();
                                        KLog.d("sssbbb3 " + anchorListPos);
                                        // The row is selected even when it is out of range. Only
                                        // scrolling is guarded.
                                        anchorAdapter.setSelectedIndex(anchorListPos);
                                        // Counts 0 when there is no adapter, so the range check
                                        // below then fails for any position.
                                        int itemCount = mRecyclerView.getAdapter() != null ? mRecyclerView.getAdapter().getItemCount() : 0;
                                        // A saved row of -1 (none) or one past the end skips
                                        // scrolling.
                                        if (anchorListPos >= 0 && anchorListPos < itemCount) {
                                            manager.scrollToPositionWithOffset(anchorListPos, 0);
                                            //不完整可见的话，滚动到对应位置
                                            mRecyclerView.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Checked after the next layout pass. If the first
                                                    // fully visible row is still above the target, for
                                                    // example 3 against 5, a plain scroll brings the
                                                    // target into view.
                                                    if (manager.findFirstCompletelyVisibleItemPosition() < anchorListPos) {
                                                        mRecyclerView.scrollToPosition(anchorListPos);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }, 200);

                            }
                        });
                        // The refresh is finished and then disabled, so pull-to-refresh cannot
                        // load the list a second time.
                        mSmartRefreshLayout.finishRefresh(true);
                        mSmartRefreshLayout.setEnableRefresh(false);
                    }
                });
            }
        });
    }

    /**
     * Opens a bottom dialog that lists the anchor's emotion samples with an intensity slider.
     * Tapping a sample selects and plays it and sets the slider to the sample's degree. Cancel
     * closes without saving, and confirm stores the anchor, tab, row, speed, emotion style and
     * degree and then finishes the activity. Both callers open it only when the sample list is
     * non-empty.
     */
    final void showEmotionDialog(int position) {
        CustomDialogUtils.INSTANCE.show(com.velleria.czl.R.layout.dialog_emotion, false, CustomDialog.ALIGN.BOTTOM, new Function2<CustomDialog, View, Unit>() {
            @Override
            public Unit invoke(CustomDialog customDialog, View customView) {
                Anchor anchor = list.get(position);
                List<AnchorDetail.SampleBean> sample = anchor.getDetail().getSample();
                TextView tvName = customView.findViewById(R.id.tvName);
                // With samples present, the title shows the count, for example the name followed
                // by "(3种情绪)" for three samples.
                if (anchor.isEmotion() && sample != null) {
                    tvName.setText(String.format("%s(%d种情绪)", anchor.getDetail().getAnchor().getName(), sample.size()));
                } else {
                    tvName.setText(anchor.getDetail().getAnchor().getName());
                }
                SeekBar bar = customView.findViewById(R.id.sbEmotionValue);
                TextView tvEmotionValue = customView.findViewById(R.id.tvEmotionValue);
                View groupSetView = customView.findViewById(R.id.groupSetView);
                RecyclerView rvEmotion = customView.findViewById(R.id.rvEmotion);
                Button btnCancel = customView.findViewById(R.id.btnCancel);
                Button btnSure = customView.findViewById(R.id.btnSure);
                String voiceDegree = CommonSetting.instance().getVoiceDegree();
                // parseInt needs the saved degree to be a decimal integer string. The confirm
                // paths in this fragment store "0" or the slider value.
                mEmotionProgress = Integer.parseInt(voiceDegree);
                bar.setProgress(mEmotionProgress);
                tvEmotionValue.setText("" + mEmotionProgress);
                bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        tvEmotionValue.setText("" + progress);
                        mEmotionProgress = progress;
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                // One adapter is reused across dialogs, so its selected index is reset to the
                // first sample for each dialog.
                if (mAnchorEmotionAdapter == null) {
                    mAnchorEmotionAdapter = new AnchorEmotionAdapter(R.layout.item_emotion_view);
                }
                rvEmotion.setAdapter(mAnchorEmotionAdapter);
                mAnchorEmotionAdapter.selected = 0;
                mAnchorEmotionAdapter.setList(sample);
                // Item 0 exists because the callers require a non-empty sample list. A sample with
                // an empty degree hides the slider group, since it has no adjustable intensity.
                String degree = mAnchorEmotionAdapter.getItem(0).getDegree();
                if (StringUtil.isEmpty(degree)) {
                    groupSetView.setVisibility(View.GONE);
                } else {
                    groupSetView.setVisibility(View.VISIBLE);
                }
                mAnchorEmotionAdapter.setOnItemClickListener((adapter, view, selected) -> {
                    mAnchorEmotionAdapter.selected = selected;
                    mAnchorEmotionAdapter.notifyDataSetChanged();
                    AnchorDetail.SampleBean item = mAnchorEmotionAdapter.getItem(selected);
                    String selectedDegree = item.getDegree();
                    // Any preview still playing is stopped before the new sample loads.
                    releasePlay();
                    if (StringUtil.isEmpty(selectedDegree)) {
                        groupSetView.setVisibility(View.GONE);
                        // An empty degree puts the slider at 0. For example, a degree of "30"
                        // moves it to 30.
                        selectedDegree = "0";
                    } else {
                        groupSetView.setVisibility(View.VISIBLE);
                    }
                    mEmotionProgress = Integer.parseInt(selectedDegree);
                    bar.setProgress(mEmotionProgress);
                    // The loading dialog stays up until the player is handed back, then it is
                    // dismissed and playback starts.
                    showDialog("加载中...");
                    NetMediaManager.playSound(item.getUrl(), mediaPlayer -> {
                        dismissDialog();
                        mediaPlayer.start();
                    }, mediaPlayer -> {
                        releasePlay();
                    });
                });
                btnCancel.setOnClickListener(v -> {
                    // Closes without writing any setting. mEmotionProgress may still hold the
                    // slider value.
                    customDialog.dismiss();
                });
                btnSure.setOnClickListener(v -> {
                    //选中的主播
                    if (anchorAdapter.getSelectedIndex() < 0) {
                        toast("请先选择主播");
                        return;
                    }
                    if (viewpager != null) {
                        int currentItem = viewpager.getCurrentItem();
                        int selectedIndex = anchorAdapter.getSelectedIndex();
                        AnchorManager.instance().setAnchorPosition(currentItem, selectedIndex);
                    }
                    //速度
                    if (getActivity() instanceof SelectDubbingActivity) {
                        int speed = ((SelectDubbingActivity) getActivity()).getSpeed();
                        AnchorManager.instance().setAnchorSpeed(speed);
                    }
                    // The anchor comes from the adapter's selected row, not from the position the
                    // dialog was opened with.
                    Anchor selectedAnchor = list.get(anchorAdapter.getSelectedIndex());
                    AnchorManager.instance().setCurrentAnchor(selectedAnchor);
                    AnchorManager.instance().setAnchorDisable(false);
                    String lg = selectedAnchor.getDetail().getAnchor().getLg();
                    CommonSetting.instance().setAnchorType(lg);
                    CommonSetting.instance().setIsVoiceEmotion(true);
                    // selected is the last sample tapped, or 0 if the user tapped none.
                    AnchorDetail.SampleBean item = mAnchorEmotionAdapter.getItem(mAnchorEmotionAdapter.selected);
                    CommonSetting.instance().setVoiceEmotion(item.getStyle());
                    // Saved as a decimal string. For example, progress 65 becomes "65", which the
                    // next dialog parses back as its starting value.
                    CommonSetting.instance().setVoiceDegree(mEmotionProgress + "");
                    RxBus.get().post("refresh", new RefreshEvent("anchor"));
                    getActivity().finish();
                });
                return null;
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        releasePlay();
        NetMediaManager.release();
    }

    /**
     * Stops the shared player and sets the play position to -1, so no row stays marked as playing.
     * It is safe to call before the adapter exists.
     */
    final void releasePlay() {
        NetMediaManager.release();
        if (anchorAdapter != null) {
            anchorAdapter.setPlayPosition(-1);
            anchorAdapter.notifyDataSetChanged();
        }
    }
}
