/*
 * Shows one or more result images in a horizontal ViewPager2 and saves the image on the current
 * page to the gallery. initView sets the title from the TASK_NAME extra and passes the
 * comma-separated "key" extra to showPicToViewPage. That method fills the adapter and registers
 * pageChangeCallback. The callback is the only place that sets mDownloadUrl, so the download
 * button always saves the page most recently reported as selected. The download gates run in
 * order: storage permission, login, then VIP. isDownloadCancelled and currentDownloadDisposable
 * let onDestroy stop a running download and mark it as cancelled.
 */
package com.velleria.czl.aiui.activity.draw;

import android.content.Intent;
import android.text.TextUtils;

import androidx.viewpager2.widget.ViewPager2;

import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.draw.AIPortraitResultRVAdapter;
import com.velleria.czl.databinding.ActivityDrawWorksResultBinding;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.draw.DownloadManager;
import com.velleria.czl.network.interfaces.draw.DownloadCallback;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.Utils;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.TimeUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

/**
 * DrawWorksResultActivity 是一个用于展示绘图作品结果的活动。
 * 该活动负责显示用户生成的图像，并允许用户下载图像。
 */
public class DrawWorksResultActivity extends BaseVBActivity<ActivityDrawWorksResultBinding> {

    /**
     * Intent extra key for the page title; an empty or missing value falls back to a default
     * title.
     */
    public static final String TASK_NAME = "taskName";

    /**
     * 当前图像的路径。
     */
    private String mImagePath;

    /**
     * 下载图像的 URL。
     */
    private String mDownloadUrl;

    /**
     * 用于在 ViewPager2 中展示结果图片的适配器。
     */
    private AIPortraitResultRVAdapter mAIPortraitResultRVAdapter = new AIPortraitResultRVAdapter();
    /**
     * Raised only by onDestroy and read by onFailure, so a failure after teardown is reported as a
     * cancellation.
     */
    private boolean isDownloadCancelled = false;
    private Disposable currentDownloadDisposable; // 用于保存当前的下载任务

    @Override
    protected void initView() {
        hideStatusBar(getBinding().includeTitle.mRootLl); // 隐藏状态栏
        if (getIntent() != null) {
            String taskName = getIntent().getStringExtra(TASK_NAME);
            if (!TextUtils.isEmpty(taskName)) {
                setTitle(taskName); // 设置标题为任务名称
            } else {
                setTitle("证件照"); // 设置默认标题
            }
        }
        initData(); // 初始化数据
        initClick(); // 初始化点击事件
    }

    private void initData() {
        if (getIntent() != null) {
            // The "key" extra may hold several image URLs separated by commas.
            mImagePath = getIntent().getStringExtra("key"); // 获取图像路径
            if (mImagePath != null) {
                showPicToViewPage(mImagePath); // 显示图像
            } else {
                KLog.e("mImagePath is null"); // 记录错误
            }
        }
    }

    private void initClick() {
        getBinding().mDownloadTv.setOnClickListener(v -> mDownloadTvClick()); // 下载按钮点击事件
    }

    /**
     * 处理下载按钮点击事件。
     */
    private void mDownloadTvClick() {
        // Each failed gate returns early, so the permission screen is shown before any login or
        // VIP check.
        if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            // 跳转到权限申请页面
            ArrayList<String> desc = new ArrayList<>();
            desc.add("存储权限用于保存图片");
            ArrayList<String> per = new ArrayList<>();
            per.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(this, desc, per);
            return;
        }

        if (!UserBizInfo.instance().isValid()) { // 检查用户是否已登录
            Utils.goLogin(this); // 跳转到登录页面
            return;
        }

        if (!ChargeManager.getInstance().isVip()) { // 检查用户是否为 VIP
            toast("当前功能需要开通会员使用"); // 提示需要开通会员
            startActivity(new Intent(this, VipCenterActivity.class)); // 跳转到 VIP 中心
            return;
        }

        showDialog("请稍后..."); // 显示加载对话框
        // The URL is whatever mDownloadUrl held when the button was pressed. The file-name
        // argument is the decimal string of TimeUtil.getIntTimestamp(), and the Disposable is kept
        // so onDestroy can dispose it.
        currentDownloadDisposable = DownloadManager.getInstance().downloadToGallery(this, mDownloadUrl, CommonConfig.getWorksPath(), String.valueOf(TimeUtil.getIntTimestamp()), new DownloadCallback() {
            @Override
            public void onSuccess(String type, String filePath) {
                KLog.d(filePath); // 记录下载成功的路径
                dismissDialog();
                isDownloadCancelled = false;
                toastLong("成功导出到相册"); // 提示下载成功
            }

            @Override
            public void onFailure(String type, String info) {
                dismissDialog();
                // The flag is copied and reset before the toast so a later download starts as not
                // cancelled.
                boolean cancelled = isDownloadCancelled;
                isDownloadCancelled = false;
                if (cancelled) {
                    KLog.d("下载已取消");
                    toast("下载已取消"); // 提示用户下载已取消
                } else {
                    KLog.e("下载失败:info = " + info); // 记录下载失败
                    toast("下载失败"); // 提示下载失败
                }
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    /**
     * 页面变化的回调处理。
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // A swipe to position 2 of three images sets the next download to the third URL and
            // the counter to "3/3".
            mDownloadUrl = mAIPortraitResultRVAdapter.getItem(position); // 更新当前下载 URL
            // 更新图片数量显示
            getBinding().mPictureNum.setText((position + 1) + "/" + mAIPortraitResultRVAdapter.getItemCount());
        }
    };

    /**
     * 显示图像到 ViewPager2。
     *
     * @param url 图像的 URL
     */
    private void showPicToViewPage(String url) {
        if (url == null) {
            KLog.e("picUrl is null, cannot process"); // KLog 用于记录日志
            return;
        }
        // For example, "a,b,c" becomes three pages with an offscreen limit of 3. Java's split
        // drops trailing empty strings, so "a,b," gives two pages.
        if (url.contains(",")) { // 如果图像 URL 包含多个图像
            String[] imageUrls = url.split(",");
            getBinding().mPictureVp.setOffscreenPageLimit(imageUrls.length); // 设置预加载的页面数量
            for (String imageUrl : imageUrls) {
                mAIPortraitResultRVAdapter.addData(imageUrl); // 添加图像到适配器
            }
        } else {
            getBinding().mPictureVp.setOffscreenPageLimit(1); // 设置预加载的页面数量为1
            mAIPortraitResultRVAdapter.addData(url); // 添加图像到适配器
        }
        getBinding().mPictureVp.setAdapter(mAIPortraitResultRVAdapter); // 设置适配器
        getBinding().mPictureVp.setUserInputEnabled(true); // 允许用户输入滑动
        getBinding().mPictureVp.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL); // 设置为水平滚动
        // 注册页面变化监听器。
        getBinding().mPictureVp.registerOnPageChangeCallback(pageChangeCallback);
        // Starting on page 0 means the counter and download URL start from the first image once
        // the callback reports that page.
        getBinding().mPictureVp.setCurrentItem(0); // 设置当前显示的页面为第一个
    }

    /**
     * 活动销毁时的清理工作。
     */
    @Override
    protected void onDestroy() {
        // The flag is raised before the Disposable is disposed, so an onFailure that runs
        // afterwards reports a cancellation.
        super.onDestroy();
        // 标记下载已取消
        isDownloadCancelled = true;

        // 取消当前的下载任务
        if (currentDownloadDisposable != null && !currentDownloadDisposable.isDisposed()) {
            currentDownloadDisposable.dispose();
        }
    }
}
