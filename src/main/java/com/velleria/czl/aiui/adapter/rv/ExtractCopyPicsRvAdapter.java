/*
 * Shows a grid of picture URLs, each with a selected or unselected marker. The adapter keeps no
 * selection of its own: every bind reads a JSON string list stored in preferences under
 * EXTRACT_PIC_SELECT and checks whether the row's URL is in it. Changing that stored list and
 * rebinding therefore updates the markers.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velleria.czl.R;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ExtractCopyPicsRvAdapter extends AppAdapter<String> {

    List<String> copyItems = new ArrayList<>();


    public ExtractCopyPicsRvAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRVAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreateSortHolder(R.layout.adapter_extract_copy_pics);
    }


    @Override
    public void setData(List<String> items) {
        super.setData(items);
        copyItems.clear();
        if (items != null) {
            copyItems.addAll(items);
        }
    }

    private class CreateSortHolder extends ViewHolder {

        ImageView mPicIv;
        ImageView mSelectIv;
        public CreateSortHolder(int layoutId) {
            super(layoutId);

            mPicIv = (ImageView) findViewById(R.id.m_pic_iv);
            mSelectIv = (ImageView) findViewById(R.id.m_select_iv);
        }

        @Override
        public void onBindView(int position) {
            String info = getItem(position);
            Glide.with(mPicIv).load(info).into(mPicIv);
            // When nothing has been stored, the default "[]" parses to an empty list, so every row
            // shows unselected. The match is exact string equality on the URL.
            if (GsonUtils.jsonToList((String) SPUtils.get("EXTRACT_PIC_SELECT","[]"), String.class).contains(info)) {
                mSelectIv.setImageResource(R.mipmap.icon_extract_pic_selected);
            } else {
                mSelectIv.setImageResource(R.mipmap.icon_extract_pic_unselected);
            }
        }
    }
}
