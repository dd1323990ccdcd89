package com.velleria.czl.aiui.adapter.rv;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velleria.czl.R;
import com.velleria.czl.network.bean.LongTextCataBean;

/**
 * Editable chapter list of a long text: number, title and writing requirement. Edits go straight
 * back into the bound bean, so the list passed to setNewInstance holds what the user typed.
 */
public class CataRVAdapter extends BaseQuickAdapter<LongTextCataBean, BaseViewHolder> {

    public CataRVAdapter() {
        super(R.layout.item_long_text_cata);
    }

    @Override
    protected void convert(BaseViewHolder holder, LongTextCataBean item) {
        holder.setText(R.id.m_cata_num, String.valueOf(getItemPosition(item) + 1));
        bindEdit(holder.getView(R.id.m_cata_title), item.title, s -> item.title = s);
        bindEdit(holder.getView(R.id.m_cata_rule), item.content, s -> item.content = s);
    }

    /**
     * A recycled EditText keeps its previous watcher in its tag; it is removed before the new
     * text is set so the old bean is not overwritten.
     */
    private static void bindEdit(EditText editText, String text, OnTextChanged onChanged) {
        Object old = editText.getTag(R.id.m_cata_num);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        editText.setText(text);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onChanged.onChanged(s.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.m_cata_num, watcher);
    }

    private interface OnTextChanged {
        void onChanged(String text);
    }
}
