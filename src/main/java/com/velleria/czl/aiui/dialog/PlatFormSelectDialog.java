/*
 * Bottom-sheet grid for choosing up to maxCount platforms from list. Entries whose plate code
 * appears in dataName are pre-marked. map (position to selected) and count track the selection and
 * are shared with PlatFormAdapter; every grid tap updates both and redraws. Confirm reports the
 * selected beans in list order, or null when count is zero. setDataList, setDataName and
 * setMaxCount must be called before the first show; dataName must be non-null because onCreate
 * iterates it.
 */
package com.velleria.czl.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.adapter.PlatFormAdapter;
import com.velleria.czl.network.bean.AiPlatformBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlatFormSelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    ImageView mCloseIv;
    GridView mMarkGv;
    TextView mSureTv;
    HashMap<Integer, Boolean> map = new HashMap<>();
    /**
     * Number of positions currently marked true; onItemClick and confirm rely on it matching map.
     */
    int count = 0;

    //最大选中个数
    int maxCount = 2;

    /**
     * Default limit is 2; setMaxCount(1) switches to replace-on-tap single selection.
     */
    public PlatFormSelectDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    String[] dataName;
    List<AiPlatformBean> list = new ArrayList<>();
    /**
     * Filled from map on confirm and passed to the listener.
     */
    List<AiPlatformBean> items = new ArrayList<AiPlatformBean>();
    PlatFormAdapter platFormAdapter;

    public void setDataName(String[] dataName) {
        this.dataName = dataName;
    }

    public void setDataList(List<AiPlatformBean> list) {
        this.list = list;
    }
    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public interface OnChooseOptionListener {
        void onChooseOption(List<AiPlatformBean> key);
    }

    OnChooseOptionListener onChooseOptionListener;

    public void setOnChooseOptionListener(OnChooseOptionListener onChooseOptionListener) {
        this.onChooseOptionListener = onChooseOptionListener;
    }

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_plat_form_select);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setWindowAnimations(R.style.BottomAnimStyle);
            dialogWindow.setGravity(Gravity.BOTTOM);
        }

        mCloseIv = findViewById(R.id.m_close_iv);
        mMarkGv = findViewById(R.id.m_mark_gv);
        mSureTv = findViewById(R.id.m_sure_tv);
        tipTv = findViewById(R.id.tipTv);
        // The multi-select tip is hidden in single-select mode, or when list has fewer than two
        // entries.
        if (maxCount == 1){
            tipTv.setVisibility(View.GONE);
        }else {
            if(list != null && list.size() > 1){
                tipTv.setVisibility(View.VISIBLE);
            }else {
                tipTv.setVisibility(View.GONE);
            }
        }
        //标记已选中的平台
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < dataName.length; j++) {
                if(dataName[j] != null && dataName[j].equals(list.get(i).getPlateCode())){
                    map.put(i,true);
                    count++;
                }
            }
        }

        platFormAdapter = new PlatFormAdapter(context);
        platFormAdapter.setMap(map);
        platFormAdapter.setList(list);
        mMarkGv.setAdapter(platFormAdapter);
        mMarkGv.setOnItemClickListener(this);

        mCloseIv.setOnClickListener(this);
        mSureTv.setOnClickListener(this);
    }

    private TextView tipTv;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.m_close_iv) {
            dismiss();
        } else if (id == R.id.m_sure_tv) {
            // With nothing selected the listener receives null rather than an empty list.
            if(count == 0) {
                onChooseOptionListener.onChooseOption(null);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if(map.get(i) != null && map.get(i)) {
                        items.add(list.get(i));
                    }
                }
                onChooseOptionListener.onChooseOption(items);
            }
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Tapping a selected entry deselects it and frees one slot.
        if(map.get(i) != null && map.get(i)) {
            map.put(i, false);
            count --;
        } else {
            // In single-select mode, tapping a different entry replaces the current choice instead
            // of being blocked by the limit.
            if (maxCount == 1){
                map.clear();
                count = 0;
            }
            // At the limit, taps on unselected entries are ignored silently. Example: with
            // maxCount 2 and two selected, a third tap changes nothing until one is deselected.
            if(count < maxCount) {
                map.put(i, true);
                count ++;
            }
        }
        platFormAdapter.setMap(map);
        platFormAdapter.notifyDataSetChanged();
    }
}
