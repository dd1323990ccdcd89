/*
 * Shows a bottom-aligned dialog for choosing a video aspect ratio, and fetches a server-rendered
 * preview image for the chosen ratio. The dialog's adapter and preview ImageView are kept in weak
 * references on this singleton, so preview() can reach them later without holding the dialog's
 * views after it closes. onBind must store both before calling preview(), which returns at once
 * when the image view is gone. Preview URLs are cached by ratio title, so choosing a ratio again
 * loads from memory instead of sending another request. Saving writes the selected index to
 * settings and posts a "refresh" event.
 */
package com.bl.twd.utils

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velleria.czl.R
import com.velleria.czl.aiui.adapter.tweet.VideoRatioAdapter2
import com.velleria.czl.aiui.adapter.tweet.VideoRatioAdapterV3
import com.velleria.czl.aiui.dialog.ProgressDialog
import com.velleria.czl.manager.DataFontManager
import com.velleria.czl.manager.DataManager
import com.velleria.czl.network.TwRequestUtils
import com.velleria.czl.network.bean.BaseNetBean
import com.velleria.czl.network.bean.WorkTaskBean3
import com.velleria.czl.network.interfaces.BizCallBackListener
import com.velleria.czl.rxbus.RefreshEvent
import com.velleria.czl.utils.CommonSetting
import com.velleria.czl.utils.GsonUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.reflect.TypeToken
import com.hwangjr.rxbus.RxBus
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import java.lang.ref.WeakReference

object VideoSettingRatioDialog {

    /**
     * Weak so the singleton does not keep the dialog's view alive; get() yields null once the view
     * is collected.
     */
    private var ivPreViewPicRef: WeakReference<ImageView>? = null

    fun setPreViewPicBg(ivPreViewPic: ImageView) {
        ivPreViewPicRef = WeakReference(ivPreViewPic)
    }

    fun getPreViewPicBg(): ImageView? = ivPreViewPicRef?.get()

    /**
     * Set in onBind; preview() reads the current selection through it.
     */
    private var mVideoRatioAdapter2Ref: WeakReference<VideoRatioAdapter2>? = null

    fun setRatioAdapter(adapter: VideoRatioAdapter2) {
        mVideoRatioAdapter2Ref = WeakReference(adapter)
    }

    fun getRatioAdapter(): VideoRatioAdapter2? = mVideoRatioAdapter2Ref?.get()

    private var mVideoRatioAdapter3Ref: WeakReference<VideoRatioAdapterV3>? = null

    fun setRatioAdapterV3(adapter: VideoRatioAdapterV3) {
        mVideoRatioAdapter3Ref = WeakReference(adapter)
    }

    fun getRatioAdapterV3(): VideoRatioAdapterV3? = mVideoRatioAdapter3Ref?.get()

    /**
     * 视频比例设置对话框
     */
    fun showSettingBgDialog() {

        CustomDialog.show(object : OnBindView<CustomDialog?>(R.layout.dialog_video_ratio_setting) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
                // A new adapter is made for each show and replaces the stored reference, so
                // preview() follows the most recently bound dialog.
                val videoRatioAdapter2 = VideoRatioAdapter2()
                setRatioAdapter(videoRatioAdapter2)

                v?.apply {


                    findViewById<View>(R.id.ivClose).setOnClickListener {
                        dialog?.dismiss()
                    }
                    val rvRadio = findViewById<RecyclerView>(R.id.rv_radio)

                    val ivPreViewPic = findViewById<ImageView>(R.id.ivPreViewPic)
                    setPreViewPicBg(ivPreViewPic)

                    rvRadio.adapter = videoRatioAdapter2
                    val videoRadioList = DataManager.getInstance().videoRadioList
                    //设置选中
                    var videoRadioPosition = CommonSetting.instance().videoRadioPosition
                    // Starts from the saved index, which must be valid for videoRadioList or the
                    // lookup below throws.
                    videoRatioAdapter2.selectPosition = videoRadioPosition
                    // The title is used directly as a ConstraintLayout dimension ratio, so it must
                    // be in a form that attribute accepts.
                    setViewRatio(videoRadioList[videoRadioPosition].title, ivPreViewPic)

                    videoRatioAdapter2.setList(videoRadioList)
                    // Only Save stores the choice; closing with ivClose leaves the saved index
                    // unchanged.
                    findViewById<View>(R.id.tv_save).setOnClickListener {
                        val pos = videoRatioAdapter2.selectPosition
                        CommonSetting.instance().videoRadioPosition = pos //保存
                        RxBus.get().post("refresh", RefreshEvent("srt"))
                        dialog?.dismiss()
                    }

                    // Runs after setList so getItem can find the selected item.
                    preview()
                    // Tapping the item that is already selected does nothing, so no repeat request
                    // is sent.
                    videoRatioAdapter2.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                        if (videoRatioAdapter2.selectPosition == position) return@setOnItemClickListener
                        videoRatioAdapter2.selectPosition = position
                        preview()
                    }



                }


            }


        }).setMaskColor(Color.parseColor("#4D000000"))
            .setAlign(CustomDialog.ALIGN.BOTTOM)
    }


    /**
     * The cast requires the view to sit in a ConstraintLayout; assigning layoutParams back makes
     * the view lay out again with the new ratio.
     */
    internal fun setViewRatio(ratio: String, view: View) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = ratio
        view.layoutParams = params
    }

    // 按比例标题缓存的预览图地址
    private val previewUrlByRatio: MutableMap<String, String> = mutableMapOf()

    /**
     * bgUrl and bgNo only go into the request body; the cache key is the ratio title alone.
     */
    fun preview(bgUrl: String = "", bgNo: String = "") {
        val preViewPicBg = getPreViewPicBg() ?: return

        val requestParams = HashMap<String?, Any?>()
        // With no adapter the ratio is an empty string, which misses the cache and leads to a
        // request.
        val ratio = getRatioAdapter()?.getItem(getRatioAdapter()?.selectPosition ?: 0)
            ?.title ?: ""

        // Cache hit: applies the ratio and loads the stored URL without showing the loading
        // dialog.
        if (!TextUtils.isEmpty(previewUrlByRatio[ratio])) {
            setViewRatio(ratio, preViewPicBg);
            Glide.with(preViewPicBg.context)
                .load(previewUrlByRatio[ratio])
                .into(preViewPicBg);
            return
        }

        // Both onSuccess and onFailed dismiss this dialog.
        val loading = showLoading(preViewPicBg.context, "正在获取预览图...")

        // User settings for size, colors and font are mixed with fixed outline, position, shadow
        // and box values.
        val fontParam = HashMap<String, Any?>()
        fontParam["fontSize"] = CommonSetting.instance().getSrtSize()
        fontParam["fontColor"] = CommonSetting.instance().getSrtColor()
        fontParam["outlineColor"] = CommonSetting.instance().getStrokeColor()
        fontParam["outlineRatio"] = 0.1f
        fontParam["fontName"] = DataFontManager.getInstance().fontName
        fontParam["fontCode"] = DataFontManager.getInstance().fontCode
        fontParam["fontPosition"] = "25"
        fontParam["shadow"] = "false"
        fontParam["box"] = "true"
        requestParams["fontParam"] = fontParam

        requestParams["bgNo"] = bgNo
        //背景图链接
        requestParams["appendBgUrl"] = bgUrl

        getRatioAdapter()?.apply {
            val selectedItem = getItem(selectPosition)
            setViewRatio(selectedItem.title, preViewPicBg);
            // The server receives the item's id, while the view's shape comes from its title.
            requestParams["ratio"] = selectedItem.id
        }

        TwRequestUtils.tweetRequestCVAT_V2(preViewPicBg.context,
            "13005", requestParams, object : BizCallBackListener {
                override fun onSuccess(result: String) {
                    loading.dismiss()
                    val bean = GsonUtils.buildGson().fromJson<BaseNetBean<WorkTaskBean3>>(
                        result, object : TypeToken<BaseNetBean<WorkTaskBean3>>() {}.type
                    )
                    // A null bean or data returns without caching or loading an image; the loading
                    // dialog is already closed.
                    if (bean == null) return
                    val data = bean.data ?: return

                    // Caches serverPath under the title of whichever item is selected when the
                    // response arrives.
                    getRatioAdapter()?.apply {
                        val item = getItem(selectPosition)
                        previewUrlByRatio[item.title] = data.serverPath
                    }

                    Glide.with(preViewPicBg.context)
                        .load(data.serverPath)
                        .into(preViewPicBg)
                }

                override fun onFailed(result: String) {
                    loading.dismiss()
                }
            })

    }


    /**
     * The listener callbacks are empty; the dialog is returned so the caller can dismiss it when
     * its request finishes.
     */
    fun showLoading(context: Context, title: String): ProgressDialog {
        val progressDialog = ProgressDialog(context, title, object : ProgressDialog.IDialogListener {
            override fun onDialogConfirm() {

            }

            override fun onBackClick() {
            }
        })
        progressDialog.setTitle(title)
        progressDialog.show()
        return progressDialog
    }

    @Deprecated("还未开发完成")
    fun showSettingVideoDialog() {
    }
}
