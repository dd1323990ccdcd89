/*
 * Drives a bottom-aligned dialog where the user picks a video aspect ratio and, for some ratios, a
 * background, then sees a server-rendered subtitle preview. Ratio choice feeds requestData, which
 * fills the background list, and either list's clicks call preview, which loads the returned image
 * into the preview view. An uploaded background goes picker, then UCrop, then the upload service,
 * and is stored per ratio in CommonSetting. The object shares weak references to the preview
 * ImageView, both adapters and the last loading dialog, so callbacks reach the current views.
 * register must run on a fragment before any picker launch, and choices reach CommonSetting only
 * on save.
 */
package com.velleria.czl.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velleria.czl.R
import com.velleria.czl.aiui.adapter.tweet.VideoBackdropAdapter
import com.velleria.czl.aiui.adapter.tweet.VideoRatioAdapter2
import com.velleria.czl.aiui.dialog.ProgressDialog
import com.velleria.czl.export.OSSServiceListener
import com.velleria.czl.export.OSSShangHaiService
import com.velleria.czl.manager.DataFontManager
import com.velleria.czl.manager.DataManager
import com.velleria.czl.network.bean.BaseDataResultBean
import com.velleria.czl.network.bean.VideoBackdropBean
import com.velleria.czl.network.interfaces.OnDataListener
import com.velleria.czl.rxbus.RefreshEvent
import com.suke.widget.SwitchButton
import com.bumptech.glide.Glide
import com.dmcbig.mediapicker.PickerActivity
import com.dmcbig.mediapicker.PickerConfig
import com.dmcbig.mediapicker.entity.Media
import com.hjq.toast.Toaster
import com.hwangjr.rxbus.RxBus
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.yalantis.ucrop.UCrop
import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID

object VideoSettingBgDialog {

    /**
     * Held weakly so this singleton does not keep a dismissed dialog's views alive; once
     * collected, preview returns without doing anything.
     */
    private var ivPreViewPicRef: WeakReference<ImageView>? = null

    fun setPreViewPicBg(ivPreViewPic: ImageView) {
        ivPreViewPicRef = WeakReference(ivPreViewPic)
    }

    fun getPreViewPicBg(): ImageView? = ivPreViewPicRef?.get()

    /**
     * Set lazily by requestData and reused by later openings while the reference is still alive,
     * so save and the upload callback act on the list requestData last built.
     */
    private var adapterRef: WeakReference<VideoBackdropAdapter>? = null

    fun setAdapter(adapter: VideoBackdropAdapter) {
        adapterRef = WeakReference(adapter)
    }

    fun getAdapter(): VideoBackdropAdapter? = adapterRef?.get()

    private var mVideoRatioAdapter2Ref: WeakReference<VideoRatioAdapter2>? = null

    fun setRatioAdapter(adapter: VideoRatioAdapter2) {
        mVideoRatioAdapter2Ref = WeakReference(adapter)
    }

    fun getRatioAdapter(): VideoRatioAdapter2? = mVideoRatioAdapter2Ref?.get()

    /**
     * Builds the dialog's views on bind. Each opening creates a fresh ratio adapter and replaces
     * the stored reference, so methods called later read the selection of the newest dialog.
     */
    fun showSettingBgDialog() {
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_video_bg_setting) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
                val ratioAdapter = VideoRatioAdapter2()
                setRatioAdapter(ratioAdapter)

                v?.run {
                    this.findViewById<View>(R.id.ivClose).setOnClickListener {
                        dialog?.dismiss()
                    }

                    val groupVideobg = this.findViewById<View>(R.id.groupVideobg)
                    val rvRadio = this.findViewById<RecyclerView>(R.id.rv_radio)
                    val ivPreViewPic = this.findViewById<ImageView>(R.id.ivPreViewPic)
                    setPreViewPicBg(ivPreViewPic)

                    rvRadio.adapter = ratioAdapter
                    val ratios = DataManager.getInstance().videoRadioList
                    val selectPosition = CommonSetting.instance().videoRadioPosition
                    ratioAdapter.selectPosition = selectPosition

                    // 初始化选中的比例预览
                    setViewRatio(ratios[selectPosition].title, ivPreViewPic)

                    // Only ratio ids 1 and 3 offer a video background; for example, id 2 hides the
                    // whole background group. The same test is repeated at initial load and on
                    // ratio clicks.
                    groupVideobg.visibility = if (ratios[selectPosition].id == 1 || ratios[selectPosition].id == 3) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    ratioAdapter.setList(ratios)

                    val switchButton: SwitchButton = this.findViewById(R.id.m_switch_iv)
                    val rvVideoBg: RecyclerView = this.findViewById(R.id.rvVideoBg)

                    // Local copy of the switch state, captured by the switch listener and the save
                    // button; closing with ivClose drops it and leaves CommonSetting unchanged.
                    var isShowVideoBg = CommonSetting.instance().isVideoBg
                    switchButton.setChecked(isShowVideoBg)

                    // Turning the switch on fetches backgrounds for the selected ratio id; turning
                    // it off resets the preview's frame and asks for a preview with no background.
                    switchButton.setOnCheckedChangeListener { _, isChecked ->
                        isShowVideoBg = isChecked
                        rvVideoBg.visibility = if (isChecked) View.VISIBLE else View.GONE
                        val position = ratioAdapter.selectPosition
                        if (isChecked) {
                            val videoType = ratios[position]
                            requestData(this, videoType.id.toString())
                        } else {
                            setViewRatio(ratios[position].title, ivPreViewPic)
                            preview()
                        }
                    }

                    // Persists the switch, the ratio position and the selected background position
                    // and uniqueNo, then posts RefreshEvent("srt") under the "refresh" tag.
                    // Background fields are written only when requestData has created the backdrop
                    // adapter at least once.
                    this.findViewById<View>(R.id.tv_save).setOnClickListener {
                        CommonSetting.instance().isVideoBg = isShowVideoBg
                        CommonSetting.instance().videoRadioPosition = ratioAdapter.selectPosition
                        getAdapter()?.let {
                            CommonSetting.instance().videoBgPosition = it.selectedPosition
                            val bean = it.getItem(it.selectedPosition)
                            val bgNo = bean!!.uniqueNo
                            CommonSetting.instance().videoBgUniqueNo = bgNo
                            // Position 0 is the upload entry that requestData inserts, so its url
                            // is the user's own uploaded image for this ratio.
                            if (bgNo == "上传背景") {
                                CommonSetting.instance().videoBgUrl = it.getItem(0)!!.url
                            }
                        }

                        RxBus.get().post("refresh", RefreshEvent("srt"))
                        dialog?.dismiss()
                    }
                    // Initial load fetches backgrounds only when the saved flag is on and the
                    // ratio supports them; otherwise it requests a plain preview.
                    val isVideo = ratios[selectPosition].id == 1 || ratios[selectPosition].id == 3
                    if (CommonSetting.instance().isVideoBg && isVideo) {
                        requestData(this, ratios[selectPosition].id.toString())
                    } else {
                        preview()
                    }

                    // Tapping the already selected ratio returns early, so no duplicate fetch or
                    // preview request is sent.
                    ratioAdapter.setOnItemClickListener { _, _, position ->
                        if (ratioAdapter.selectPosition == position) {
                            return@setOnItemClickListener
                        }
                        ratioAdapter.selectPosition = position
                        val isVideoRatio = ratios[position].id == 1 || ratios[position].id == 3
                        groupVideobg.visibility = if (isVideoRatio) View.VISIBLE else View.GONE

                        if (isVideoRatio && isShowVideoBg) {
                            rvVideoBg.visibility = View.VISIBLE
                            requestData(this, ratios[position].id.toString())
                        } else {
                            rvVideoBg.visibility = View.GONE
                            preview()
                        }
                    }
                }
            }
        }).setMaskColor(Color.parseColor("#4D000000")).setAlign(CustomDialog.ALIGN.BOTTOM)
    }

    /** The switch listener of showSettingBgDialog; flag is its isShowVideoBg, list its ratios. */
    fun onSettingBgCheckedChanged(flag: kotlin.jvm.internal.Ref.BooleanRef, recyclerView: RecyclerView, adapter: VideoRatioAdapter2, list: List<*>, view: View, imageView: ImageView, buttonView: android.widget.CompoundButton, isChecked: Boolean) {
        flag.element = isChecked
        recyclerView.visibility = if (isChecked) View.VISIBLE else View.GONE
        // Reads the ratio at the adapter's current selection, so list must be the same list the
        // adapter displays.
        val ratio = list[adapter.selectPosition] as com.velleria.czl.network.bean.TextBean
        if (isChecked) requestData(view, ratio.id.toString()) else { setViewRatio(ratio.title, imageView); preview() }
    }

    /**
     * 视频背景获取
     * @param view 对话框根视图
     * @param type 所选比例项的 id
     */
    private fun requestData(view: View, type: String = "1") {
        // The loading dialog stays up until the data callback, which dismisses it on both success
        // and failure.
        val rvVideoBg: RecyclerView = view.findViewById(R.id.rvVideoBg)
        val loadingDialog = showLoading(rvVideoBg.context, "视频背景获取中...")
        DataManager.getInstance().getVideoBgData(rvVideoBg.context, type, object : OnDataListener<BaseDataResultBean<VideoBackdropBean?>> {
            override fun onSuccess(data: BaseDataResultBean<VideoBackdropBean?>?) {
                loadingDialog?.dismiss()
                data?.let {

                    // The adapter is created on the first fetch and reused afterwards; each fetch
                    // replaces its list.
                    val videoBackdropAdapter = if (getAdapter() == null) {
                        setAdapter(VideoBackdropAdapter())
                        getAdapter()
                    } else {
                        getAdapter()
                    }
                    videoBackdropAdapter?.let { adapter ->
                        rvVideoBg.adapter = adapter
                        // adapter.ratio holds the selected ratio's title and is the key for
                        // getLocalBgUrl and setLocalBgUrl, so each ratio remembers its own
                        // uploaded image.
                        getRatioAdapter()?.let { ratioAdapter ->
                            adapter.ratio = ratioAdapter.getItem(ratioAdapter.selectPosition)!!.title
                        }
                        adapter.setList(data.record)

                        // Synthetic upload entry inserted at index 0 with name and uniqueNo
                        // "上传背景"; server record k therefore sits at position k + 1.
                        val localImgBean = VideoBackdropBean()
                        localImgBean.name = "上传背景"
                        localImgBean.uniqueNo = "上传背景"
                        localImgBean.url = CommonSetting.instance().getLocalBgUrl(adapter.ratio)
                        adapter.addData(0, localImgBean)

                        // The saved position is clamped to the list: with 3 records the list has 4
                        // items, so a stored 5 falls back to 0, the upload entry.
                        val selectedPosition = CommonSetting.instance().videoBgPosition.let { if (it in adapter.data.indices) it else 0 }
                        adapter.setSelectedPosition(selectedPosition)
                        // A preview is requested here only when the server returned records.
                        // Position 0 previews with the stored upload URL; any other position
                        // previews by that item's uniqueNo.
                        if (!data.record.isNullOrEmpty()) {
                            if (selectedPosition == 0) {
                                val localBgUrl = CommonSetting.instance().getLocalBgUrl(adapter.ratio)
                                preview(localBgUrl)
                            } else {
                                val uniqueNo = adapter.getItem(selectedPosition)!!.uniqueNo
                                preview(bgNo = uniqueNo)
                            }
                        }

                        // Tapping the upload entry writes videoBgPosition 0 straight to
                        // CommonSetting, before save, and opens the picker. For other items an
                        // empty uniqueNo falls back to item 1, the first server record.
                        adapter.setOnItemClickListener { _, v, position ->
                            adapter.setSelectedPosition(position)

                            val isLocalImg = adapter.getItem(position)!!.name == "上传背景"
                            if (isLocalImg) {
                                CommonSetting.instance().videoBgPosition = 0
                                albumImage(v)
                            } else {
                                var bgNo = adapter.getItem(position)!!.uniqueNo
                                if (bgNo.isNullOrEmpty()) {
                                    bgNo = adapter.getItem(1)!!.uniqueNo
                                }
                                preview(bgNo = bgNo)
                            }
                        }
                    }
                }
            }

            // A failed fetch only closes the loading dialog; the list and preview keep whatever
            // they showed before.
            override fun onFailed(msg: String?) {
                loadingDialog?.dismiss()
            }
        })
    }

    /**
     * Returns the index of the first item whose uniqueNo matches, or targetPosition (default 1,
     * the first server record) when there is no match or no adapter. For example, an unknown
     * number yields 1.
     */
    private fun findItemPositionById(uniqueNo: String, targetPosition: Int = 1): Int {
        val position = getAdapter()?.data?.indexOfFirst { it.uniqueNo == uniqueNo } ?: -1
        return if (position >= 0) position else targetPosition
    }

    /**
     * Both launchers are created by register; until then the picker and crop launches are skipped
     * through the safe calls.
     */
    private var mActivityAlbumPhotoMaterialLauncher: ActivityResultLauncher<Intent>? = null
    private var mCropLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Must be called while the fragment is being set up, as registerForActivityResult requires.
     * Both callbacks call requireActivity on that fragment when they run.
     */
    fun register(fragment: Fragment) {
        mActivityAlbumPhotoMaterialLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result != null && result.resultCode == PickerConfig.RESULT_CODE) {
                if (result.data != null) {
                    val mediaList: List<Media?>? = result?.data?.getParcelableArrayListExtra("select_result")
                    if (!mediaList.isNullOrEmpty()) {
                        val uri = Uri.fromFile(File(mediaList[0]!!.path))
                        startCropActivity(uri, fragment.requireActivity())
                    }
                }
            }
        }

        // On a successful crop, uploads the file at CommonConfig.getCropPath(), the same path
        // startCropActivity gives UCrop as output, under a random UUID name with a "png" extension
        // in "generate_video".
        mCropLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) {
            it?.run {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (data != null) {
                        val cropPath = CommonConfig.getCropPath()

                        var loadingDialog: ProgressDialog? = showLoading(fragment.requireActivity(), "图片上传中...")
                        val uuid = UUID.randomUUID()
                        OSSShangHaiService.instance().upload(cropPath, "generate_video", uuid.toString(), "png", null,
                            object : OSSServiceListener {
                                override fun onProgress(progress: Float) {
                                }

                                // On success, item 0 gets the uploaded URL, the URL is saved for
                                // the current ratio, the row is redrawn and a preview is requested
                                // with it as appended background. A null URL becomes an empty
                                // string.
                                override fun onUploadFinish(result: Boolean, info: String?, url: String?) {
                                    loadingDialog?.dismiss()
                                    if (!result) {
                                        Toaster.show("上传失败，请重试")
                                        return
                                    }
                                    getAdapter()?.let {
                                        it.getItem(0)?.url = url ?: ""
                                        CommonSetting.instance().setLocalBgUrl(it.ratio, url ?: "")
                                        it.notifyItemChanged(0)
                                    }

                                    CommonSetting.instance().isVideoBg
                                    preview(url ?: "")
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * Ratio id 1 crops to 9:16 and every other id, such as 3, to 3:4. Nothing launches if the
     * ratio adapter has been collected.
     */
    private fun startCropActivity(uri: Uri, activity: Activity) {
        getRatioAdapter()?.let { ratioAdapter ->
            val item = ratioAdapter.getItem(ratioAdapter.selectPosition)!!
            val options = UCrop.of(uri, Uri.fromFile(File(CommonConfig.getCropPath())))
            if (item.id == 1) {
                options.withAspectRatio(9f, 16f)
            } else {
                options.withAspectRatio(3f, 4f)
            }
            val intent = options.getIntent(activity)
            mCropLauncher?.launch(intent)
        }
    }

    /**
     * Without the permission the user is routed to the permission flow and the method returns, so
     * the upload entry must be tapped again afterwards. The picker allows a single image.
     */
    private fun albumImage(v: View) {
        if (!PermissionUtils.checkPermission(v.context, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            val msg: ArrayList<String> = ArrayList()
            msg.add("存储权限用于选择图片素材")
            val permission: ArrayList<String> = ArrayList()
            permission.add("android.permission.MANAGE_EXTERNAL_STORAGE")
            Utils.goPermission(v.context, msg, permission)
            return
        }

        val intent = Intent()
        intent.setClass(v.context, PickerActivity::class.java)
        intent.putExtra("select_mode", PickerConfig.PICKER_IMAGE)
        intent.putExtra("max_select_count", 1)
        mActivityAlbumPhotoMaterialLauncher?.launch(intent)
    }

    /**
     * 设置视图比例布局
     * @param ratio 视图比例值，可以表示为 "16:9"、"4:3" 等，或者浮点数比例值如 "1.777"
     * @param view 要调整比例的视图
     * 该函数修改视图的 LayoutParams，设置其为指定的比例值
     */
    private fun setViewRatio(ratio: String, view: View) {
        // 获取视图的布局参数，并进行类型转换
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        // 设置视图的比例值
        layoutParams.dimensionRatio = ratio
        // 应用新的布局参数到视图
        view.layoutParams = layoutParams
    }

    /**
     * Sends the subtitle style from CommonSetting and DataFontManager together with bgNo and
     * appendBgUrl; the defaults, empty strings, request no background. The second argument joins
     * id, bgNo and URL with underscores, for example "1__" for id 1 with no background.
     */
    fun preview(bgUrl: String = "", bgNo: String = "") {
        val ivPreViewPic = getPreViewPicBg() ?: return
        // 显示加载框
        val loadingDialog: ProgressDialog? = showLoading(ivPreViewPic.context, "正在获取预览图...")

        // 预览图预览
        val fieldMap = HashMap<String, Any>()
        fieldMap["fontSize"] = CommonSetting.instance().srtSize // 字体大小
        fieldMap["fontColor"] = CommonSetting.instance().srtColor // 字体颜色
        fieldMap["outlineColor"] = CommonSetting.instance().strokeColor // 描边颜色
        // This value and the position, shadow and box flags below are fixed, not read from
        // settings.
        fieldMap["outlineRatio"] = 0.1f
        fieldMap["fontName"] = DataFontManager.getInstance().fontName // 字体名称
        fieldMap["fontCode"] = DataFontManager.getInstance().fontCode // 字体 code
        fieldMap["fontPosition"] = "25" // 字幕位置
        fieldMap["shadow"] = "false" // 是否开启阴影
        fieldMap["box"] = "true" // 是否开启字幕框

        val map = HashMap<String, Any>()
        map["fontParam"] = fieldMap
        map["bgNo"] = bgNo
        map["appendBgUrl"] = bgUrl
        // Also resets the preview view's dimension ratio to the selected ratio title so the
        // returned image is framed to match.
        getRatioAdapter()?.let { ratioAdapter ->
            val item = ratioAdapter.getItem(ratioAdapter.selectPosition)!!
            setViewRatio(item.title, ivPreViewPic) // 改变布局
            map["ratio"] = item.id
            DataManager.getInstance().getPreviewData(
                ratioAdapter.context, "${item.id}_" + bgNo + "_" + bgUrl, map,
                object : OnDataListener<String> {
                    override fun onSuccess(data: String?) {
                        super.onSuccess(data)
                        loadingDialog?.dismiss()
                        // The returned string is loaded as an image URL; null becomes an empty
                        // string for Glide.
                        Glide.with(ivPreViewPic.context).load(data ?: "").into(ivPreViewPic)
                    }

                    override fun onFailed(msg: String?) {
                        super.onFailed(msg)
                        Toaster.show(msg ?: "未知错误~")
                        loadingDialog?.dismiss()
                    }
                })
        }
    }


    /**
     * Holds only the most recently shown dialog; callers keep their own returned instance and
     * dismiss that one.
     */
    private var progressDialogRef: WeakReference<ProgressDialog>? = null
    /**
     * Creates and shows a progress dialog whose confirm and back callbacks do nothing, records it
     * as the latest, and returns it through the weak reference, so callers handle a nullable
     * result.
     */
    fun showLoading(context: Context, title: String): ProgressDialog? {
        val progressDialog = ProgressDialog(context, title, object : ProgressDialog.IDialogListener {
            override fun onDialogConfirm() {
            }

            override fun onBackClick() {

            }
        })
        progressDialog.setTitle(title)
        progressDialog.show()
        progressDialogRef = WeakReference(progressDialog)
        return progressDialogRef?.get()
    }

    /**
     * Closes only the dialog from the latest showLoading call; dialogs shown earlier stay open.
     */
    fun dismissLoading() {
        progressDialogRef?.get()?.dismiss()
    }

}
