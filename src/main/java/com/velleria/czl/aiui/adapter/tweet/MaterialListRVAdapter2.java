/*
 * Binds material entries into rows that show a name, a note and an inline video player, which
 * takes the cover image and a lazily prepared template video. One selection index, set through
 * setSelectPosition, drives each row's selected look and the result of getSelectItem. Tapping the
 * player's start icon opens a fullscreen window before playback when the player is in state 0, and
 * leaving fullscreen releases the player. Every row's player is tagged with the same TAG and with
 * its own row position.
 */
package com.velleria.czl.aiui.adapter.tweet;

import android.view.View;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.tuiwen.SampleCoverVideo;
import com.velleria.czl.network.bean.MaterialBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.socks.library.KLog;

import java.util.List;

public class MaterialListRVAdapter2 extends BaseQuickAdapter<MaterialBean, MaterialListRVAdapter2.ViewHolder> {

    /**
     * -1 means nothing is selected, and getSelectItem then returns null.
     */
    private int mSelectPosition = -1;

    /**
     * Shared play tag given to every row's player, so all players in this list carry the same tag.
     */
    private static final String TAG = "MaterialListRVAdapter";

    public MaterialListRVAdapter2(List<MaterialBean> data) {
        // Registers the player view as a child click view, so the adapter's child click listener
        // receives taps on it.
        super(R.layout.item_material_list, data);
        addChildClickViewIds(R.id.video_item_player);
    }

    @Override
    protected void convert(ViewHolder holder, MaterialBean item) {
        // Looked up from the adapter's data on each bind; it drives both the selected state and
        // the player's play position.
        int position = getItemPosition(item);
        holder.mTimeTv.setText(item.name);
        holder.mDescTv.setText(item.note);
        holder.mItemLl.setSelected(mSelectPosition == position);

        holder.gsyVideoPlayer.loadCoverImage(item.cover_url, android.R.color.darker_gray);
        // setUpLazy defers preparing the source until playback starts; the true flag asks the
        // player to cache while playing.
        holder.gsyVideoPlayer.setUpLazy(item.template_url, true, null, null, item.name);

        // Title, back button and total time are removed from layout, while the bottom seek bar is
        // made INVISIBLE and so keeps its space.
        holder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        holder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        holder.gsyVideoPlayer.getTotalTimeTextView().setVisibility(View.GONE);
        holder.gsyVideoPlayer.getBottomSeekBar().setVisibility(View.INVISIBLE);
        // Replaces the fullscreen button's click handling with a direct switch to a fullscreen
        // window.
        holder.gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.gsyVideoPlayer.startWindowFullscreen(getContext(), false, true);
            }
        });
        holder.gsyVideoPlayer.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read before clickStartIcon2 runs, so the check sees the state from
                // before this tap.
                KLog.d("getCurrentState::" + holder.gsyVideoPlayer.getCurrentState());
                // not started yet: open fullscreen before playing
                if (holder.gsyVideoPlayer.getCurrentState() == 0) {
                    holder.gsyVideoPlayer.startWindowFullscreen(getContext(), false, true);
                }
                holder.gsyVideoPlayer.clickStartIcon2();
            }
        });
        // Tag and position together identify this row's player; the position is set again on every
        // bind because holders are reused for other rows.
        holder.gsyVideoPlayer.setPlayTag(TAG);
        holder.gsyVideoPlayer.setPlayPosition(position);
        holder.gsyVideoPlayer.setReleaseWhenLossAudio(false);
        holder.gsyVideoPlayer.setShowFullAnimation(false);
        holder.gsyVideoPlayer.setIsTouchWiget(false);
        holder.gsyVideoPlayer.setAutoFullWithSize(true);
        holder.gsyVideoPlayer.setRotateViewAuto(false);
        holder.gsyVideoPlayer.setLockLand(false);
        holder.gsyVideoPlayer.setNeedLockFull(true);

        // The player is set up with fullscreen flags and no orientation handling, with rotation
        // and landscape lock turned off.
        holder.gsyVideoPlayer.setIfCurrentIsFullscreen(true);
        holder.gsyVideoPlayer.setNeedOrientationUtils(false);
        holder.gsyVideoPlayer.setSeekRatio(1f);

        // Of all the callbacks only onQuitFullscreen does anything; the rest are left empty.
        holder.gsyVideoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) { }

            @Override
            public void onPrepared(String url, Object... objects) { }

            @Override
            public void onClickStartIcon(String url, Object... objects) { }

            @Override
            public void onClickStartError(String url, Object... objects) { }

            @Override
            public void onClickStop(String url, Object... objects) { }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) { }

            @Override
            public void onClickResume(String url, Object... objects) { }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) { }

            @Override
            public void onClickSeekbar(String url, Object... objects) { }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) { }

            @Override
            public void onEnterFullscreen(String url, Object... objects) { }

            @Override
            public void onAutoComplete(String url, Object... objects) { }

            @Override
            public void onComplete(String url, Object... objects) { }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) { }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) { }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) { }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) { }

            @Override
            public void onPlayError(String url, Object... objects) { }

            @Override
            public void onClickStartThumb(String url, Object... objects) { }

            @Override
            public void onClickBlank(String url, Object... objects) { }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) { }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) { }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                // Releasing on leaving fullscreen stops playback instead of carrying it on inside
                // the row.
                holder.gsyVideoPlayer.release();
            }

        });
    }

    /**
     * There is no range check, and notifyDataSetChanged rebinds every row, which redoes each
     * player's setup as well; an out-of-range pos leaves no row selected.
     */
    public void setSelectPosition(int pos) {
        mSelectPosition = pos;
        notifyDataSetChanged();
    }

    /**
     * Returns null when the index is -1 or lies past the end, for example index 4 in a list of 3
     * items.
     */
    public MaterialBean getSelectItem() {
        if (mSelectPosition >= 0 && mSelectPosition < getItemCount()) {
            return getItem(mSelectPosition);
        }
        return null;
    }

    /**
     * Views are found in field initializers; the constructor then stores the holder as the item
     * view's tag.
     */
    public static class ViewHolder extends BaseViewHolder {
        public View mItemLl = findView(R.id.item_ll);
        TextView mTimeTv = (TextView) findView(R.id.tv_name);
        TextView mDescTv = (TextView) findView(R.id.tv_desc);
        public SampleCoverVideo gsyVideoPlayer = (SampleCoverVideo) findView(R.id.video_item_player);

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setTag(this);
        }
    }
}
