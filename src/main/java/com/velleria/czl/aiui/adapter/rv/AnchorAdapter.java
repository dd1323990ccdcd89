/*
 * Displays a list of Anchor voices as rows showing the icon, name and character, and tracks two
 * row positions: the one whose sample is playing and the one that is highlighted. Tapping the play
 * button toggles mPlayPosition, hands the sample URL and a start/stop flag to OnPlayListener, and
 * redraws every row. Tapping the star adds or removes the anchor in a JSON list persisted through
 * SPUtils under "ANCHOR_COLLECT_DATA", then posts an RxBus "refresh" event. Each bind re-reads
 * that stored list to pick the star icon.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.network.interfaces.OnPlayListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.tts.Anchor;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.hwangjr.rxbus.RxBus;
import com.socks.library.KLog;
import com.quarolin.baseutils.glide.GlideLoader;
import com.quarolin.baseutils.widget.CircleImageView;

import java.util.List;

public class AnchorAdapter extends RecyclerView.Adapter<AnchorAdapter.ViewHolder> {

    Context context;

    List<Anchor> items;

    OnPlayListener onPlayListener;

    /**
     * Adapter position of the row whose sample is playing, or -1 for none; it is set by
     * setPlayPosition, by the play button and by releasePlay, and only the matching row gets the
     * playing mask and icon.
     */
    public int mPlayPosition = -1;
    /**
     * Position of the highlighted row, or -1 for none; it only drives itemView.setSelected and is
     * independent of the play state.
     */
    private int selectedIndex = -1;
    /**
     * Only compared with "9" while binding: that value makes the collect icon INVISIBLE, so it
     * keeps its space in the row.
     */
    private String mType;

    public AnchorAdapter(Context context) {
        this.context = context;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    /**
     * A full redraw is needed because the previously highlighted row must also be rebound to drop
     * its selected state.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Only stores the value without refreshing, so rows keep their old play icons until the caller
     * notifies the adapter.
     */
    public void setPlayPosition(int offPlayPosition) {
        mPlayPosition = offPlayPosition;
    }

    /**
     * Keeps the caller's list reference and triggers no refresh, so the caller must notify after
     * setting or changing items.
     */
    public void setItems(List<Anchor> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root view gets no layout params from the
        // RecyclerView.
        View v = View.inflate(context, R.layout.item_dubbing_list, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Anchor anchorInfo = items.get(position);
        GlideLoader.init(context).applyDefault()
                .load(anchorInfo.getDetail().getAnchor().getIcon())
                .into(holder.mHeadIv);
        holder.mNameTv.setText(anchorInfo.getDetail().getAnchor().getName());
        holder.mDescTv.setText(anchorInfo.getDetail().getAnchor().getCharacter());
        //播放状态处理
        if (mPlayPosition == position) {
            holder.mMaskIv.setBackgroundResource(R.drawable.shape_head_bg_playing);
            holder.mPlayIv.setImageResource(R.mipmap.icon_anchor_player);
        } else {
            holder.mMaskIv.setBackgroundResource(R.drawable.shape_head_bg);
            holder.mPlayIv.setImageResource(R.mipmap.icon_anchor_pause);
        }
        //选中状态处理
        holder.itemView.setSelected(selectedIndex == position);
        // Row taps only forward the position; the highlight changes only if the listener calls
        // setSelectedIndex.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayListener != null) {
                    onPlayListener.onItemClick(position);
                }
            }
        });
        holder.mPlayIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle by position: if row 2 is playing, tapping row 2 sets -1 and sends false;
                // tapping row 4 instead sets 4 and sends row 4's URL with true.
                if (mPlayPosition == position) {
                    mPlayPosition = -1;
                    onPlayListener.onPlayClick(anchorInfo.getDetail().getAnchor().getUrl(), false);
                } else {
                    mPlayPosition = position;
                    onPlayListener.onPlayClick(anchorInfo.getDetail().getAnchor().getUrl(), true);
                }
                // Redraws every row so the row that was playing before falls back to the pause
                // icon and plain mask.
                notifyDataSetChanged();
            }
        });

        holder.mUseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayListener.onMakeClick(position);
            }
        });

        //是否显示收藏
        holder.mCollectIv.setVisibility(TextUtils.equals(mType, "9") ? View.INVISIBLE : View.VISIBLE);
        //点击收藏
        holder.mCollectIv.setOnClickListener(v -> {
            // Reads the stored collection, defaulting to an empty JSON array, and toggles this
            // anchor in it; membership uses List.contains, so it depends on Anchor's equals.
            String json = (String) SPUtils.get("ANCHOR_COLLECT_DATA", "[]");
            List<Anchor> anchorInfoList = GsonUtils.jsonToList(json, Anchor.class);
            if (anchorInfoList.contains(anchorInfo)) {
                anchorInfoList.remove(anchorInfo);
            }else {
                anchorInfoList.add(anchorInfo);
            }
            notifyDataSetChanged();
            SPUtils.put("ANCHOR_COLLECT_DATA", GsonUtils.beanToJson(anchorInfoList));
            // Other subscribers to the "refresh" tag receive the storage key and can reload the
            // collection.
            RxBus.get().post("refresh", new RefreshEvent("ANCHOR_COLLECT_DATA"));
        });

        // The star icon is decided again from storage on every bind, which parses the stored JSON
        // once per bound row.
        String json = (String) SPUtils.get("ANCHOR_COLLECT_DATA", "[]");
        if (GsonUtils.jsonToList(json, Anchor.class).contains(anchorInfo)) {
            holder.mCollectIv.setImageResource(R.mipmap.ic_anchor_collect_checked);
        } else {
            holder.mCollectIv.setImageResource(R.mipmap.ic_anchor_collect_unchecked);
        }

    }

    /**
     * Clears only the playing highlight and redraws; it calls no listener, so stopping the audio
     * is left to the caller.
     */
    public void releasePlay() {
        KLog.d("releasePlay");
        mPlayPosition = -1;
        notifyDataSetChanged();
        KLog.d("releasePlay end");
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the RecyclerView can be attached before setItems is
        // called.
        return items != null ? items.size() : 0;
    }


    public void setOnItemClickListener() {

    }


    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView mHeadIv, mMaskIv;
        TextView mNameTv, mDescTv, mUseTv;
        ImageView mCollectIv, mPlayIv;
        RelativeLayout rlItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            mHeadIv = itemView.findViewById(R.id.m_head_iv);
            mMaskIv = itemView.findViewById(R.id.m_mask_iv);
            mNameTv = itemView.findViewById(R.id.tv_name);
            mDescTv = itemView.findViewById(R.id.tv_desc);
            mUseTv = itemView.findViewById(R.id.tv_use);
            mPlayIv = itemView.findViewById(R.id.m_play_iv);
            rlItemView = itemView.findViewById(R.id.rlItemView);
            mCollectIv = itemView.findViewById(R.id.collect_iv);
        }
    }

}
