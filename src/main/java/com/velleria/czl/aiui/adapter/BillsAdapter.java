/*
 * Fills an AdapterView list of bill history rows, using the convertView holder pattern. Each row's
 * numeric type decides how the fee and the status label are shown. The description and the trade
 * number with time are set for every row. The label's inflated text colors and background are
 * saved once per view, so rows that restyle the label can restore it after recycling.
 */
package com.velleria.czl.aiui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.Bills;

import java.util.List;

public class BillsAdapter extends BaseAdapter {

    Context context;
    /**
     * Assigned by setItems without copying; null gives an empty list through getCount.
     */
    List<Bills.HistoryBean> items;

    public BillsAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<Bills.HistoryBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout root's own layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_bill, null);
            holder = new ViewHolder();
            holder.mDesc = convertView.findViewById(R.id.desc);
            holder.mTrade = convertView.findViewById(R.id.trade);
            holder.mCoins = convertView.findViewById(R.id.coins);
            holder.mType = convertView.findViewById(R.id.type_tv);
            holder.mTipTv = convertView.findViewById(R.id.m_tip_tv);
            // Captured before any binding changes them; these are the defaults that types 18, 15
            // and the default case put back.
            holder.mTypeColors = holder.mType.getTextColors();
            holder.mTypeBackground = holder.mType.getBackground();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getType is parsed as an int, so a non-numeric type throws NumberFormatException.
        int type = Integer.parseInt(items.get(position).getType());
        // Reset on every bind because type 15 hides the fee and this view may be recycled.
        holder.mCoins.setVisibility(View.VISIBLE);
        switch (type) {
            // Types 12 to 14 show the fee in 元 and map state 0, 1, 2 and 3 to an invoice label
            // with white text on a colored background. Any other state leaves the label untouched.
            case 12:
            case 13:
            case 14:
                holder.mCoins.setText(items.get(position).getFee() + "元");
                if ("1".equals(items.get(position).getState())) {
                    holder.mType.setText("审核中");
                    holder.mType.setTextColor(ContextCompat.getColor(context, R.color.white));
                    holder.mType.setBackgroundResource(R.drawable.rect_yellow_7);
                } else if ("2".equals(items.get(position).getState())) {
                    holder.mType.setText("已驳回");
                    holder.mType.setTextColor(ContextCompat.getColor(context, R.color.white));
                    holder.mType.setBackgroundResource(R.drawable.rect_red_7);
                } else if ("3".equals(items.get(position).getState())) {
                    holder.mType.setText("已开票");
                    holder.mType.setTextColor(ContextCompat.getColor(context, R.color.white));
                    holder.mType.setBackgroundResource(R.drawable.rect_green_7);
                } else if ("0".equals(items.get(position).getState())) {
                    holder.mType.setText("开发票");
                    holder.mType.setTextColor(ContextCompat.getColor(context, R.color.white));
                    holder.mType.setBackgroundResource(R.drawable.rect_theme_7);
                }
                break;
            // Type 18, type 15 and the default set label text and restore the label's
            // inflated color and background.
            case 18:
                holder.mCoins.setText(items.get(position).getFee() + "元");
                holder.mType.setText("真人配音");
                holder.mType.setTextColor(holder.mTypeColors);
                holder.mType.setBackground(holder.mTypeBackground);
                break;
            case 15:
                holder.mCoins.setVisibility(View.GONE);
                holder.mType.setText("会员导出");
                holder.mType.setTextColor(holder.mTypeColors);
                holder.mType.setBackground(holder.mTypeBackground);
                break;
            default:
                // Unlike the other cases, the default shows the fee without the 元 suffix.
                holder.mCoins.setText(items.get(position).getFee());
                holder.mType.setText("客服更新");
                holder.mType.setTextColor(holder.mTypeColors);
                holder.mType.setBackground(holder.mTypeBackground);
                break;
        }
        holder.mDesc.setText(items.get(position).getDescription());
        // Example: trade number T1 and time t give 流水号:T1 on the first line and t on the second.
        holder.mTrade.setText("流水号:"+items.get(position).getTradeno()+"\n"+items.get(position).getTime());
        return convertView;
    }


    private static class ViewHolder {
        TextView mType;
        TextView mDesc;
        TextView mTrade;
        TextView mCoins;
        TextView mTipTv;
        ColorStateList mTypeColors;
        Drawable mTypeBackground;
    }
}
