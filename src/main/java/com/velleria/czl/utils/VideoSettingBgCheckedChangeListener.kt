/*
 * Adapts a CompoundButton's checked-change event to
 * VideoSettingBgDialog.onSettingBgCheckedChanged. It passes along the stored flag, views, list and
 * adapter with the button and its new state. The flag is a Ref.BooleanRef, so any holder of the
 * same Ref sees changes to its element.
 */
package com.velleria.czl.utils

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.velleria.czl.aiui.adapter.tweet.VideoRatioAdapter2
import kotlin.jvm.internal.Ref

class VideoSettingBgCheckedChangeListener constructor(
    val flag: Ref.BooleanRef,
    val recyclerView: RecyclerView,
    val adapter: VideoRatioAdapter2,
    val list: List<*>,
    val view: View,
    val imageView: ImageView
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        VideoSettingBgDialog.onSettingBgCheckedChanged(
            flag,
            recyclerView,
            adapter,
            list,
            view,
            imageView,
            buttonView,
            isChecked
        )
    }


}
