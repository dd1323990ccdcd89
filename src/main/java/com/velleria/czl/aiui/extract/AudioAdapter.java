/*
 * Adapts a list of Mp3Info entries to audio rows showing the name, the artist or creation time,
 * and the duration, with a play/pause icon and a choice mark. Tapping a row both selects it and
 * starts it playing, and tapping its icon toggles between play and pause. Each tap reports to the
 * OnPlayListener and redraws every row, so at most one row shows pause and at most one shows the
 * choice mark.
 */
package com.velleria.czl.aiui.extract;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.Mp3Info;
import com.velleria.czl.network.interfaces.OnPlayListener;
import com.velleria.czl.utils.StringUtil;
import com.quarolin.baseutils.utils.TimeUtil;
import com.quarolin.baseutils.widget.CircleImageView;

import java.util.List;

/**
 * Tracks two row positions, each -1 when unset. lastSelect is the chosen row and mPlayPosition is
 * the playing row. Both index the current items list; setItems clears lastSelect, as the chosen
 * row's index does not carry over to a new list.
 */
public class AudioAdapter extends BaseAdapter {

	List<Mp3Info> items;
	int lastSelect = -1;
    int mPlayPosition = -1;
	Context context;
    /**
     * The click handlers call this without a null check, so it must be set before any row is
     * tapped.
     */
    OnPlayListener onPlayListener;

    public AudioAdapter(Context context) {
        this.context = context;
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    public int getLastSelect() {
		return lastSelect;
	}

	public void setItems(List<Mp3Info> items) {
		this.items = items;
		lastSelect = -1;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list can be drawn before setItems is called.
		return null==items?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled: views are looked up once and kept in the tag. Everything below is
		// rebound on every call, including the click handlers, which capture this call's position.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_audio, null);
			holder = new ViewHolder();
			holder.mHeadIv = (CircleImageView) convertView.findViewById(R.id.m_head_iv);
			holder.mTitleTv = (TextView) convertView.findViewById(R.id.m_title_tv);
			holder.mArtistTv = (TextView) convertView.findViewById(R.id.m_artist_tv);
			holder.mDurationTv = (TextView) convertView.findViewById(R.id.m_duration_tv);
			holder.mChoiceIv = (ImageView) convertView.findViewById(R.id.m_choice_iv);
			holder.mChoiceLl = (LinearLayout) convertView.findViewById(R.id.m_choice_ll);
			holder.mRootLl = (LinearLayout) convertView.findViewById(R.id.m_root_ll);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.mHeadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the icon of the playing row reports a pause and clears mPlayPosition;
                // tapping any other row's icon makes that row the playing one. E.g. with row 2
                // playing, tapping row 2 pauses it and tapping row 5 switches to row 5.
                if (mPlayPosition == position) {
                    onPlayListener.onPlayClick(items.get(position).getUrl(), true);
                    mPlayPosition = -1;
                } else {
                    mPlayPosition = position;
                    onPlayListener.onPlayClick(items.get(position).getUrl(), false);
                }
                notifyDataSetChanged();
            }
        });

		holder.mTitleTv.setText(items.get(position).getFileName());

		// An empty artist falls back to the entry's creation time.
		if (StringUtil.isEmpty(items.get(position).getArtist())) {
			holder.mArtistTv.setText(items.get(position).getCreateTime());
		} else {
			holder.mArtistTv.setText(items.get(position).getArtist());
		}

		holder.mDurationTv.setText(TimeUtil.formatTime(items.get(position).getDuration()));

        // With nothing playing, every row shows the play icon; otherwise only mPlayPosition's row
        // shows pause.
        if (mPlayPosition != -1) {
            if (position == mPlayPosition) {
                holder.mHeadIv.setImageResource(R.mipmap.cover_pause);
            } else {
                holder.mHeadIv.setImageResource(R.mipmap.cover_play);
            }
        } else {
            holder.mHeadIv.setImageResource(R.mipmap.cover_play);
        }

        if (position == lastSelect) {
            holder.mChoiceIv.setImageResource(R.mipmap.icon_choose);
        } else {
            holder.mChoiceIv.setImageResource(R.mipmap.icon_unchoose);
        }

        holder.mRootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap always reports play, even when that row is already playing, and moves
                // both the selection and the playing row to it.
                mPlayPosition = position;
                lastSelect = position;
                onPlayListener.onPlayClick(items.get(position).getUrl(), false);
                notifyDataSetChanged();
            }
        });

		return convertView;
	}
	
	static class ViewHolder {
        LinearLayout mRootLl;
        CircleImageView mHeadIv;
		TextView mTitleTv;
		TextView mArtistTv;
        TextView mDurationTv;
        LinearLayout mChoiceLl;
        ImageView mChoiceIv;
	}

}
