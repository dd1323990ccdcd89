/*
 * Shows a wrap-sized popup of four text options from dialog_agent_function and reports the tapped
 * one to an OnItemsClickListener as a code from 1 to 4, closing itself after each tap. Call
 * setIndex after construction to choose whether the top or the cancel option is offered. Set the
 * listener before any tap, since onClick calls it directly.
 */
package com.velleria.czl.aiui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velleria.czl.R;
import com.velleria.czl.network.interfaces.OnItemsClickListener;

public class AgentFunctionDialog extends PopupWindow implements View.OnClickListener {

    TextView mCreateTv;
    TextView mTopTv;
    TextView mDeleteTv;
    TextView mCancelTv;
    OnItemsClickListener onItemsClickListener;
    public void setOnChooseListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    int index;
    /**
     * Index 0 hides mTopTv and shows mCancelTv; any other value, negatives included, does the
     * reverse. The views are bound in the constructor, so this can be called at any point after
     * it.
     */
    public void setIndex(int index) {
        this.index=index;
        if(index==0){
            mTopTv.setVisibility(View.GONE);
            mCancelTv.setVisibility(View.VISIBLE);
        }else{
            mTopTv.setVisibility(View.VISIBLE);
            mCancelTv.setVisibility(View.GONE);
        }
    }

    Context context;
    public AgentFunctionDialog(Context context) {
       super(context);
       this.context=context;
       View view= View.inflate(context, R.layout.dialog_agent_function,null);
        mCreateTv=view.findViewById(R.id.m_create_tv);
        mTopTv=view.findViewById(R.id.m_top_tv);
        mCancelTv=view.findViewById(R.id.m_cancle_tv);
        mDeleteTv=view.findViewById(R.id.m_delete_tv);
        mCreateTv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
        mDeleteTv.setOnClickListener(this);
        mTopTv.setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is focusable so it takes input while open. The transparent background means
        // only the layout's own look is drawn.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)));
    }

    @Override
    public void onClick(View v) {
        // Each view has a fixed code: create 1, top 2, cancel 3, delete 4. A click from any other
        // view does nothing and leaves the popup open.
        switch (v.getId()){
            case R.id.m_create_tv:
                onItemsClickListener.onItemsClick(1);
                dismiss();
                break;
            case R.id.m_top_tv:
                onItemsClickListener.onItemsClick(2);
                dismiss();
                break;
            case R.id.m_cancle_tv:
                onItemsClickListener.onItemsClick(3);
                dismiss();
                break;
            case R.id.m_delete_tv:
                onItemsClickListener.onItemsClick(4);
                dismiss();
                break;
        }
    }
}
