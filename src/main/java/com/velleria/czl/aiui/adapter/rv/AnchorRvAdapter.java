/*
 * Lists SoundsBean anchors with a play button per row and plays their samples through
 * NetMediaManager. A map from position to a playing flag decides each row's icon on bind, while
 * mPlayNum and mSelectView remember the last tapped button so a tap on another row can reset it.
 * Each holder registers itself as the player's prepared and completion listener: onPrepared starts
 * playback, and onCompletion clears the flag and releases the player. stopPlaying is the outside
 * way to pause and release.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.manager.NetMediaManager;
import com.velleria.czl.network.bean.SoundsBean;
import com.quarolin.baseutils.glide.GlideLoader;
import com.quarolin.baseutils.widget.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnchorRvAdapter extends AppAdapter<SoundsBean> {
    List<SoundsBean> list = new ArrayList<>();
    /**
     * Adapter position to playing flag; a missing key counts as not playing.
     */
    HashMap<Integer, Boolean> map = new HashMap<>();
    /**
     * Position of the last tapped play button, or -1 before any tap.
     */
    int mPlayNum = -1;
    /**
     * The last tapped play view, kept so a tap on another row can switch that view's icon back to
     * pause.
     */
    private View mSelectView;

    public AnchorRvAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(List<SoundsBean> data) {
        super.setData(data);
        // Keeps the same list reference next to the base adapter's data.
        list = data;
    }

    public void setMap(boolean judge, int position) {
        map.put(position, judge);
    }

    @Override
    public BaseRVAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreateViewHolder();
    }

    /**
     * The flag reset, pause and icon change happen only after a play button has been tapped, but
     * the player is released in every case.
     */
    public void stopPlaying() {
        if (mPlayNum != -1) {
            map.put(mPlayNum, false);
            NetMediaManager.pause();
            if (mSelectView != null) {
                ImageView viewById = mSelectView.findViewById(R.id.m_play_iv);
                viewById.setImageResource(R.mipmap.icon_anchor_pause);
            }
        }
        NetMediaManager.release();
    }

    private class CreateViewHolder extends ViewHolder implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

        TextView mNameTv;
        TextView mDescTv;
        RoundImageView mPicIv;
        ImageView mPlayIv;
        SoundsBean item;

        public CreateViewHolder() {
            super(R.layout.adapter_anchor_rv);
            mNameTv = findViewById(R.id.m_name_tv);
            mDescTv = findViewById(R.id.m_desc_tv);
            mPicIv = findViewById(R.id.m_pic_iv);
            mPlayIv = findViewById(R.id.m_play_iv);
        }

        @Override
        public void onBindView(int position) {
            item = getItem(position).getAnchor();
            mNameTv.setText(item.getName());
            GlideLoader.init(getContext()).applyDefault("circle")
                    .load(item.getIcon()).into(mPicIv);
            mDescTv.setText(item.getCharacter());
            if (map.get(position) != null && map.get(position)) {
                mPlayIv.setImageResource(R.mipmap.icon_anchor_player);
            } else {
                mPlayIv.setImageResource(R.mipmap.icon_anchor_pause);
            }
            mPlayIv.setOnClickListener(v -> {
                // Switching rows: if row 1 was last tapped and row 3 is tapped now, row 1's flag
                // and icon are reset before row 3 is toggled.
                if (mSelectView != null) {
                    if (v != mSelectView) {
                        map.put(mPlayNum, false);
                        ImageView viewById = mSelectView.findViewById(R.id.m_play_iv);
                        viewById.setImageResource(R.mipmap.icon_anchor_pause);
                    }
                }
                // Tapping a playing row pauses it; tapping any other row marks it playing and
                // starts loading its URL.
                if (map.get(position) != null && map.get(position)) {
                    map.put(position, false);
                    mPlayIv.setImageResource(R.mipmap.icon_anchor_pause);
                    NetMediaManager.pause();
                } else {
                    map.put(position, true);
                    mPlayIv.setImageResource(R.mipmap.icon_anchor_player);
                    // This holder is passed as both listeners, so onPrepared below starts playback
                    // once the sample is ready.
                    NetMediaManager.playSound(item.getUrl(), this, this);
                }
                mPlayNum = position;
                mSelectView = v;
            });
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Clears the flag of the last tapped position and this holder's icon, then frees the
            // player.
            map.put(mPlayNum, false);
            mPlayIv.setImageResource(R.mipmap.icon_anchor_pause);
            NetMediaManager.release();
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            mp.start();
        }
    }
}
