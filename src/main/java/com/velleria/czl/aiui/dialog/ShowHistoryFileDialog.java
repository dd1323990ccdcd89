/*
 * Bottom dialog listing HistoryFileInfoBean items in a one-column grid with single selection by
 * tap. Confirming passes code 1 and the selected item's content, or null if nothing is selected,
 * to an OnItemsClickListener2. setList and setOnChooseListener should be called before the first
 * show, because onCreate hands the list to the adapter. The selection state must stay in step
 * across map (position to selected flag), mSelectView and index (the last tapped row and its
 * position) and content.
 */
package com.velleria.czl.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.adapter.DocumentRvAdapter;
import com.velleria.czl.aiui.adapter.rv.BaseRVAdapter;
import com.velleria.czl.network.bean.HistoryFileInfoBean;
import com.velleria.czl.network.interfaces.OnItemsClickListener2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShowHistoryFileDialog extends Dialog implements View.OnClickListener {

    /**
     * -1 means no row has been tapped yet; it is never written into map because mSelectView stays
     * null until the first tap.
     */
    int index = -1;
    Context context;
    RecyclerView mRecyclerView;
    TextView mSureTv;
    List<HistoryFileInfoBean> list = new ArrayList<>();
    /**
     * Keyed by adapter position; a missing key counts as unselected.
     */
    HashMap<Integer, Boolean> map = new HashMap<>();
    OnItemsClickListener2 onItemsClickListener;
    DocumentRvAdapter documentRvAdapter;
    private View mSelectView;
    String content;

    public ShowHistoryFileDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }


    public void setOnChooseListener(OnItemsClickListener2 onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }


    public void setList(List<HistoryFileInfoBean> list) {
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_history_file);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        mRecyclerView = findViewById(R.id.recycler_view);
        mSureTv = findViewById(R.id.m_sure_tv);
        mSureTv.setOnClickListener(this);
        initView();
    }


    private void initView() {
        documentRvAdapter = new DocumentRvAdapter(context);
        documentRvAdapter.setData(list);
        documentRvAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Tapping a different row first clears the previous row's flag and resets its two
                // backgrounds, so only the newly tapped row can end up highlighted.
                if (mSelectView != null) {
                    if (view != mSelectView) {
                        map.put(index, false);
                        mSelectView.findViewById(R.id.m_root_ll).setBackgroundResource(R.drawable.rect_f9f9f9_10);
                        mSelectView.findViewById(R.id.m_select_view).setBackgroundResource(R.drawable.rect_document_unselected);
                    }
                }
                // Toggle logic. Example: tap row 2 gives map{2:true} and content of item 2. Tap
                // row 5 gives map{2:false, 5:true} and content of item 5. Tap row 5 again gives
                // map{5:false} and content null.
                if (map.get(position) != null && map.get(position)) {
                    map.put(position, false);
                    content = null;
                    view.findViewById(R.id.m_root_ll).setBackgroundResource(R.drawable.rect_f9f9f9_10);
                    view.findViewById(R.id.m_select_view).setBackgroundResource(R.drawable.rect_document_unselected);
                } else {
                    map.put(position, true);
                    content = documentRvAdapter.getItem(position).getContent();
                    view.findViewById(R.id.m_root_ll).setBackgroundResource(R.drawable.rect_f1f5ff_10);
                    view.findViewById(R.id.m_select_view).setBackgroundResource(R.drawable.rect_document_selected);
                }
                // Recorded even after a deselect; a later tap on another row then resets this
                // row's backgrounds again, which is harmless.
                mSelectView = view;
                index = position;
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        mRecyclerView.setAdapter(documentRvAdapter);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.m_sure_tv) {
            // Sends whatever content holds at that moment, which is null if the last tap
            // deselected or no row was tapped.
            onItemsClickListener.onItemsClick(1, content);
            dismiss();
        }
    }


}
