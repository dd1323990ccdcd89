package com.velleria.czl.aiui.adapter.rv;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quarolin.baseutils.glide.GlideLoader;
import com.velleria.czl.R;
import com.velleria.czl.network.bean.StoryboardBean;
import com.velleria.czl.utils.StringUtil;

import java.util.Collections;

/**
 * Storyboard rows: index, editable screen words and an optional picture. A row without a picture
 * shows the add button (image_iv), a row with one shows it with a delete button (del_iv). The iv
 * view marks the selected row, which delete / move up / move down act on.
 */
public class StoryboardRVAdapter extends BaseQuickAdapter<StoryboardBean, BaseViewHolder> {

    /**
     * -1 means no row is selected.
     */
    private int mSelectPosition = -1;

    public StoryboardRVAdapter() {
        super(R.layout.item_storyboard_list);
        addChildClickViewIds(R.id.del_iv, R.id.image_iv, R.id.iv);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoryboardBean item) {
        int position = getItemPosition(item);
        holder.setText(R.id.tv_index, String.valueOf(position + 1));

        // Typed text goes straight into the bound bean. A recycled row's old watcher is removed
        // first so it does not write into the bean it showed before.
        EditText contentEt = holder.getView(R.id.tv_content);
        Object oldWatcher = contentEt.getTag(R.id.tv_content);
        if (oldWatcher instanceof TextWatcher) {
            contentEt.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        contentEt.setText(item.getScreenWords());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setScreenWords(s.toString());
            }
        };
        contentEt.addTextChangedListener(watcher);
        contentEt.setTag(R.id.tv_content, watcher);

        if (StringUtil.isEmpty(item.getPicUrl())) {
            holder.getView(R.id.local_image_fl).setVisibility(View.GONE);
            holder.getView(R.id.image_iv).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.local_image_fl).setVisibility(View.VISIBLE);
            holder.getView(R.id.image_iv).setVisibility(View.GONE);
            GlideLoader.init(getContext())
                    .applyDefault(R.drawable.default_image)
                    .load(item.getPicUrl())
                    .into((ImageView) holder.getView(R.id.iv));
        }
        holder.getView(R.id.item_ll).setSelected(position == mSelectPosition);
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Removes the row; the numbers of the rows below change, so the whole list is redrawn.
     */
    public void deleteAt(int position) {
        if (position < 0 || position >= getData().size()) {
            return;
        }
        getData().remove(position);
        if (mSelectPosition == position) {
            mSelectPosition = -1;
        } else if (mSelectPosition > position) {
            mSelectPosition--;
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps the row with the one above; the selection follows the row. The first row stays put.
     */
    public void moveUp(int position) {
        if (position <= 0 || position >= getData().size()) {
            return;
        }
        Collections.swap(getData(), position, position - 1);
        if (mSelectPosition == position) {
            mSelectPosition = position - 1;
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps the row with the one below; the selection follows the row. The last row stays put.
     */
    public void moveDown(int position) {
        if (position < 0 || position >= getData().size() - 1) {
            return;
        }
        Collections.swap(getData(), position, position + 1);
        if (mSelectPosition == position) {
            mSelectPosition = position + 1;
        }
        notifyDataSetChanged();
    }
}
