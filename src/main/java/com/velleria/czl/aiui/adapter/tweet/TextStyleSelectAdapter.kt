/*
 * Binds each text color style to a circular icon in a list row, and draws a 2dp border only around
 * the row whose layout position equals selectedPosition.
 */
package com.velleria.czl.aiui.adapter.tweet

import com.velleria.czl.R
import com.velleria.czl.network.bean.TextColorStyle
import com.velleria.czl.utils.DisplayUtil
import com.velleria.czl.widget.CircleImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TextStyleSelectAdapter :
    BaseQuickAdapter<TextColorStyle, BaseViewHolder>(R.layout.item_text_style) {
    /**
     * Starts at 0, so the first row shows as selected. Only convert reads it, so a change shows
     * only after rows are rebound.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: TextColorStyle) {

        holder.setImageResource(R.id.ivIcon, item.icon)
        val imageView = holder.getView<CircleImageView>(R.id.ivIcon)
        if (selectedPosition == holder.layoutPosition) {
            imageView.setBorderWidth(DisplayUtil.dp2px(2f))
        } else {
            imageView.setBorderWidth(DisplayUtil.dp2px(0f))
        }

    }
}
