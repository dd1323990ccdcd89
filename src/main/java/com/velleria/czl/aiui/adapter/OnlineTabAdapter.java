/*
 * Shows a list of background-music items, each row with a name, a size line, a use button and a
 * play area. Tapping the play area stops and releases the shared Mp3PlayerV2, then either clears
 * the selection or plays the tapped item's url behind a loading dialog. The constructor makes this
 * adapter the DownloadManage singleton's download listener. Progress and finish callbacks are
 * posted as messages 1 and 2 to a main-looper Handler, which finds the row's TextView by task id
 * through OnlineMusicFragment and writes a percentage or status text. mPlayingPosition is the
 * shared selection that getView reads to pick each row's play icon.
 */
package com.velleria.czl.aiui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.aiui.dialog.LoadingDialog2;
import com.velleria.czl.aiui.fragment.OnlineMusicFragment;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.download.DownloadManage;
import com.velleria.czl.manager.download.DownloadTask;
import com.velleria.czl.network.bean.BgMusicItem;
import com.velleria.czl.network.bean.BgMusicItems;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.Mp3PlayerV2;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.ProgressWheel;
import com.socks.library.KLog;

/**
 * Music List Adapter
 */
public class OnlineTabAdapter extends BaseAdapter implements Mp3PlayerV2.PlayListener, DownloadManage.DownloadListener {
    /**
     * Bound to the main looper so download callbacks, whichever thread sends them, touch views
     * only on the UI thread; what 1 carries a progress update and what 2 a status change, each
     * with the DownloadTask in obj.
     */
    final Handler updateUI = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    DownloadTask downloadTask = (DownloadTask) msg.obj;
                    // The view is looked up by task id rather than list position, and the null
                    // check drops updates for tasks that have no matching view.
                    TextView textView = OnlineMusicFragment.getDownloadView(downloadTask.id);
                    if (textView != null) {
                        // Percent is downloaded over total times 100 with no decimals, for example
                        // 512 of 2048 bytes gives 25.0 and the text "25%".
                        textView.setText(String.format("%.0f%%", downloadTask.downloadedLength * 100f / downloadTask.totalLength));
                    }
                    break;
                case 2:
                    DownloadTask task = (DownloadTask) msg.obj;
                    TextView textView1 = OnlineMusicFragment.getDownloadView(task.id);
                    if (textView1 != null) {
                        // Every status except Finished gets the download style; only a finished
                        // task gets the downloaded style.
                        setWhiteBg(textView1, task.status != DownloadTask.TaskStatus.Finished);
                        switch (task.status) {
                            case Waiting:
                                textView1.setText(BaseApplication.getInstance().getString(R.string.waiting));
                                break;
                            case Finished:
                                textView1.setText(BaseApplication.getInstance().getString(R.string.downloaded));
                                break;
                            case Paused:
                                textView1.setText(BaseApplication.getInstance().getString(R.string.pause));
                                break;
                            case Failed:
                                textView1.setText(BaseApplication.getInstance().getString(R.string.fail));
                                break;
                            case Downloading:
                                textView1.setText(String.format("%.0f%%", task.downloadedLength * 100f / task.totalLength));
                                break;
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Backing data; getView and getCount read its item list by position.
     */
    private BgMusicItems mMusics;
    private Context mContext;
    /**
     * Index of the row whose play area was last tapped to start playback, or -1 when none; it
     * decides which row shows the playing icon.
     */
    private int mPlayingPosition = -1;
    /**
     * Set by the player callbacks that go to this adapter and by releasePlay, not by the per-row
     * playback listener.
     */
    private boolean isPlaying = false;
    private int pageIndex = 0;
    /**
     * One pixel, or two when the screen is wider than 960 pixels.
     */
    private int mSepHeight;
    private Mp3PlayerV2 mPlayer;
    private int mOpeningIndex = -1;
    private LoadingDialog2 loadingDialog;
    /**
     * Captured from the parent on the first getView call, which needs that parent to be a
     * ListView.
     */
    private ListView mListView;
    OnlineMusicEventListener mListener;

    public OnlineTabAdapter(BgMusicItems musics, Context context, OnlineMusicEventListener listener, int pageIndex) {
        this.mMusics = musics;
        mListener = listener;
        mContext = context;
        this.pageIndex = pageIndex;
        if (Utils.getScreenW(BaseApplication.getInstance()) > 960) {
            mSepHeight = 2;
        } else {
            mSepHeight = 1;
        }
        mPlayer = new Mp3PlayerV2();
        mPlayer.setListener(this);
        // Registers this adapter with the download manager so that onUpdate and onFinish below
        // receive task events.
        DownloadManage.instance().setDownloadListener(this);
    }

    @Override
    public void onFailed(DownloadTask task) {
    }

    @Override
    public void onUpdate(DownloadTask task, float percent) {
        // Progress is forwarded only through updatePercent, which drops tasks that are not in the
        // Downloading state.
        updatePercent(task);
    }

    @Override
    public void onFinish(DownloadTask task) {
        // Posts a status message so the label is rewritten on the main thread even when the finish
        // event arrives from another thread.
        Message message = updateUI.obtainMessage(2);
        message.obj = task;
        message.sendToTarget();
    }

    @Override
    public void onTooMuchWork() {
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onStart(DownloadTask task, int i, String s, String s1) {
    }

    @Override
    public void onStopped(DownloadTask task) {
    }

    public Mp3PlayerV2 getMp3Player() {
        return mPlayer;
    }

    public void replaceData(BgMusicItems musics) {
        mMusics = musics;
        notifyDataSetChanged();
    }

    public void setOpenIndex(int index) {
        mOpeningIndex = index;
    }

    public void stopPlay() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
        }
    }

    public void releasePlay() {
        KLog.d("releasePlay");
        // This stops and releases the player in any state and clears the selection.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            // With the selection reset to -1, the refresh gives every row the non-playing icon.
            isPlaying = false;
            mPlayingPosition = -1;
            notifyDataSetChanged();
        }
        KLog.d("releasePlay end");
    }

    @Override
    public int getCount() {
        // A null data set counts as empty; otherwise the row count is the size of the item list.
        return mMusics != null ? mMusics.item.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, rather than the BgMusicItem at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (mListView == null)
            mListView = (ListView) parent;
        // Final so the click listeners below keep this row's item and position even after the view
        // is recycled for another row.
        final BgMusicItem data = mMusics.item.get(position);

        ChildHolder mHolder = null;
        // Standard holder reuse: a view is inflated and its children looked up only once, and
        // recycled views fetch the holder from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.online_music_tab_adapter, null);

            mHolder = new ChildHolder();
            mHolder.nameTv = convertView.findViewById(R.id.music_name);
            mHolder.timeTv = convertView.findViewById(R.id.music_time);
            mHolder.downloadTv = convertView.findViewById(R.id.download_btn);
            mHolder.mPlayLayout = convertView.findViewById(R.id.play_layout);
            mHolder.playBtn = convertView.findViewById(R.id.play_btn);
            mHolder.progressWheel = (ProgressWheel) convertView.findViewById(R.id.progress_wheel);
            mHolder.mPlayLayout.setTag(mHolder);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ChildHolder) convertView.getTag();
        }
        
        mHolder.nameTv.setText(data.name);
        // Each bind resets the button to the downloaded style and text; only a later message from
        // the download handler for a task whose id matches a view changes it.
        setWhiteBg(mHolder.downloadTv, false);
        mHolder.downloadTv.setText(mContext.getString(R.string.downloaded));
        mHolder.downloadTv.setVisibility(View.VISIBLE);

        if (mPlayingPosition == position) {
            mHolder.playBtn.setImageResource(R.mipmap.icon_anchor_player);
        } else {
            mHolder.playBtn.setImageResource(R.mipmap.icon_anchor_pause);
        }
        // The size is shown in MB exactly as stored on the item, after a fixed source label.
        mHolder.timeTv.setText("来源：用户分享   " + data.size + "MB");
        // A new listener is set on every bind so a recycled view reports its current position to
        // onUseClick.
        mHolder.downloadTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {//使用点击
                if (mListener != null) {
                    mListener.onUseClick(position);
                }
            }
        });

        mHolder.mPlayLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is detached before stop and release so that ending the old playback
                // does not call back into the previous listener.
                mPlayer.setListener(null);
                mPlayer.stop();
                mPlayer.release();

                // Tapping the row that is already selected acts as a toggle: the player was just
                // released, so clearing the selection leaves nothing playing.
                if (mPlayingPosition == position){
                    mPlayingPosition = -1;
                    notifyDataSetChanged();
                }else {
                    mPlayingPosition = position;

                    // The stored loop_index preference is removed before a different item starts
                    // playing.
                    SPUtils.remove("loop_index");

                    notifyDataSetChanged();

                    if (mPlayer != null) {
                        // This listener replaces the adapter as the player listener, so for this
                        // playback onPrepared hides the loading dialog and onFinished clears the
                        // selection, while the adapter's own onStart and onFinished are not
                        // called.
                        mPlayer.setListener(new Mp3PlayerV2.PlayListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onStop() {

                            }

                            @Override
                            public void onPrepared() {
                                dismissDialog();
                            }

                            @Override
                            public void onFinished() {
                                mPlayingPosition = -1;
                                notifyDataSetChanged();
                            }
                        });
                        showLoading();

                        // An item with an empty url plays a fallback file from the local music
                        // directory instead.
                        if (StringUtil.isEmpty(data.url)) {
                            mPlayer.play(CommonConfig.getMusicPath() + "diamond.mp3");
                        } else {
                            mPlayer.play(data.url);
                        }
                    }
                }
            }
        });

        return convertView;
    }

    @Override
    public void onStart() {
        // Player callback for the listener set in the constructor; the refresh redraws rows after
        // the playing flag changes.
        isPlaying = true;
        notifyDataSetChanged();
    }

    public void showLoading() {
        // The dialog is created once, on first use, and reused for every later load.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(mContext, "加载中...");
        }
        loadingDialog.showDialog();
    }

    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.hideDialog();
        }
    }

    @Override
    public void onStop() {
        // Only clears the flag; unlike onFinished it does not refresh the list.
        isPlaying = false;
    }

    @Override
    public void onFinished() {
        isPlaying = false;
        notifyDataSetChanged();
    }

    /**
     *  Set download btn status and percent
     * 
     * @param holder
     * @param item
     */
    public void setDownloadBtnStatus(ChildHolder holder, BgMusicItem item) {
        // Picks the button text from the download task for the item, if there is one. With no
        // task, the item reads as paid only when it is purchased and its score parses to a number
        // above zero, so a purchased item with score "0" still shows the download text.
        DownloadTask task = DownloadManage.instance().taskWithUrl(item);
        if (task == null) {
            if (UserBizInfo.instance().isPurchase(item.id) && Integer.parseInt(item.score)>0) {
                holder.downloadTv.setText(mContext.getString(R.string.paid));
            } else {
                holder.downloadTv.setText(mContext.getString(R.string.download));
            }
            return;
        }

        // Same styling rule as the handler: download style unless the task is Finished.
        setWhiteBg(holder.downloadTv, task.status != DownloadTask.TaskStatus.Finished);
        switch (task.status) {
            case Waiting:
                holder.downloadTv.setText(mContext.getString(R.string.waiting));
                break;
            case Finished:
                holder.downloadTv.setText(mContext.getString(R.string.downloaded));

                break;
            case Paused:
                holder.downloadTv.setText(mContext.getString(R.string.pause));
                break;
            case Failed:
                holder.downloadTv.setText(mContext.getString(R.string.fail));
                break;
            case Downloading:
                holder.downloadTv.setText(String.format("%.0f%%", task.downloadedLength * 100f / task.totalLength));
                break;
            // Any other status falls back to the downloaded text.
            default:
                holder.downloadTv.setText(mContext.getString(R.string.downloaded));
                break;
        }
    }

    private static class ChildHolder {
        TextView nameTv;
        TextView timeTv;
        TextView downloadTv;
        RelativeLayout mPlayLayout;
        ImageView playBtn;
        ProgressWheel progressWheel;
    }

    /**
     * Callback Interface
     */
    public interface OnlineMusicEventListener {
        /**
         * Only onUseClick has a default body, so implementers must supply the other three.
         */
        void onPlayBtnClick(int index);

        void onDownloadBtnClick(BgMusicItem item, boolean setProgressVisibility);

        void onDownloadFinish(BgMusicItem item);

        default void onUseClick(int index) {
        }

    }

    /**
     * With true, the button gets the download background and the theme text colour. With false, it
     * gets the downloaded background and opaque white text.
     */
    private static void setWhiteBg(TextView textView, boolean isWhiteBg) {
        if (isWhiteBg) {
            textView.setBackgroundResource(R.drawable.music_download_bg);
            textView.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.theme_color));
        } else {
            textView.setBackgroundResource(R.drawable.music_downloaded_bg);
            textView.setTextColor(0xffffffff);
        }
    }

    public void updatePercent(DownloadTask task) {
        // Only tasks that are still downloading post a progress message, so a late progress event
        // cannot overwrite a status that has already changed.
        if (task.status == DownloadTask.TaskStatus.Downloading) {
            Message message = updateUI.obtainMessage(1);
            message.obj = task;
            message.sendToTarget();
        }
    }


}
