/*
 * Shows the About screen and routes taps on its rows to other screens, web pages or a toast.
 * initView calls bindView first, and bindView sends every row's click through onViewClicked, which
 * picks the action by view id. Three taps on the logo within one second make continuousClick show
 * the app channel. upgrade and defaultLaunch choose an app-market package that isAvilible finds
 * installed, and launchAppDetail opens this app's details page in that market.
 */
package com.velleria.czl.aiui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velleria.czl.AppConfig;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.activity.LogActivity;
import com.velleria.czl.aiui.activity.personal.PersonalActivity;
import com.velleria.czl.utils.Utils;
import com.quarolin.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity {

    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private TextView mVersionNumTv;
    private LinearLayout mVersionLl;
    private LinearLayout mLogLl;
    private View mLogo;
    private View mMBackIv;
    private View mMVersionLl;
    private View mMContactLl;
    private View mMEvaLl;
    private View mMPrivacyLl;
    private View mMUserStatementLl;
    private View mMFeedbackLl;
    private View mIcpTv;
    private View mMPersonalLl;
    private View mMLogLl;
    private View mMPublicityLl;

    @Override
    protected void initView() {
        // bindView must run first: until it does, mTitleTv, mRootLl and mVersionNumTv are null and
        // the lines below would throw.
        bindView();
        mTitleTv.setText("关于");
        Utils.setStatusBar(this, mRootLl);
        mVersionNumTv.setText("版本号：" + Utils.getVersionName());
    }

    /**
     * One dispatcher for every clickable row, chosen by view id; an id that matches no branch does
     * nothing.
     */
    private void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.m_log_ll) {
            startActivity(new Intent(this, LogActivity.class));
        } else if (viewId == R.id.logo) {
            // Each logo tap is one sample for continuousClick, which fires when COUNTS (3) taps
            // fall inside 1000 ms.
            continuousClick(COUNTS, 1000);
        } else if (viewId == R.id.m_back_iv) {
            finish();
        } else if (viewId == R.id.m_contact_ll) {
            startActivity(new Intent(this, ContactActivity.class));
        } else if (viewId == R.id.m_personal_ll) {
            startActivity(new Intent(this, PersonalActivity.class));
        } else if (viewId == R.id.m_eva_ll) {
            startActivity(new Intent(this, EvaActivity.class));
        } else if (viewId == R.id.m_privacy_ll) {
            // The privacy page title is the app name from resources followed by the policy label.
            HelpActivity.startThis(this, getString(R.string.app_name) + "隐私政策", Utils.getPricacyUrl());
        } else if (viewId == R.id.m_user_statement_ll) {
            HelpActivity.startThis(this, "用户服务条款", Utils.getUserStatementUrl());
        } else if (viewId == R.id.m_publicity_ll) {
            startActivity(new Intent(this, PublicityActivity.class));
        } else if (viewId == R.id.m_feedback_ll) {
            startActivity(new Intent(this, FeedBackActivity.class));
        } else if (viewId == R.id.icp_tv) {
            HelpActivity.startThis(this, "ICP备案", "https://beian.miit.gov.cn/#");
        } else if (viewId == R.id.m_version_ll) {
            // No version lookup is made here; the row only shows the "already latest" toast.
            ToastUtil.show(this, "已是最新版!");
        }
    }


    /**
     * Picks a market by the build channel in AppConfig.df. For example, with df "huawei" it opens
     * the details page in "com.huawei.appmarket" if that package is installed, and otherwise falls
     * back to defaultLaunch's ordered list. A channel matching no branch tries four other markets
     * in turn before that fallback.
     */
    private void upgrade() {
        if (AppConfig.df.equals("baidu")) {
            if (isAvilible(this, "com.baidu.appsearch")) {
                launchAppDetail(this, "com.velleria.czl", "com.baidu.appsearch");
            } else {
                defaultLaunch();
            }
        } else if (AppConfig.df.equals("huawei")) {
            if (isAvilible(this, "com.huawei.appmarket")) {
                launchAppDetail(this, "com.velleria.czl", "com.huawei.appmarket");
            } else {
                defaultLaunch();
            }
        } else if (AppConfig.df.equals("oppo")) {
            if (isAvilible(this, "com.oppo.market")) {
                launchAppDetail(this, "com.velleria.czl", "com.oppo.market");
            } else {
                defaultLaunch();
            }
        } else if (AppConfig.df.equals("vivo")) {
            if (isAvilible(this, "com.bbk.appstore")) {
                launchAppDetail(this, "com.velleria.czl", "com.bbk.appstore");
            } else {
                defaultLaunch();
            }
        } else if (AppConfig.df.equals("xiaomi")) {
            if (isAvilible(this, "com.xiaomi.market")) {
                launchAppDetail(this, "com.velleria.czl", "com.xiaomi.market");
            } else {
                defaultLaunch();
            }

        } else if (AppConfig.df.equals("sanxing")) {
            if (isAvilible(this, "com.sec.android.app.samsungapps")) {
                launchAppDetail(this, "com.velleria.czl", "com.sec.android.app.samsungapps");
            } else {
                defaultLaunch();
            }
        } else if (AppConfig.df.equals("s360")) {
            if (isAvilible(this, "com.qihoo.appstore")) {
                launchAppDetail(this, "com.velleria.czl", "com.qihoo.appstore");
            } else {
                defaultLaunch();
            }
        } else if (AppConfig.df.equals("yingyongbao")) {
            if (isAvilible(this, "com.tencent.android.qqdownloader")) {
                launchAppDetail(this, "com.velleria.czl", "com.tencent.android.qqdownloader");
            } else {
                defaultLaunch();
            }
        } else {
            // Channels not named above try these four markets in order, and the first one
            // installed wins.
            if (isAvilible(this, "com.wandoujia.phoenix2")) {
                launchAppDetail(this, "com.velleria.czl", "com.wandoujia.phoenix2");
            } else if (isAvilible(this, "com.taobao.appcenter")) {
                launchAppDetail(this, "com.velleria.czl", "com.taobao.appcenter");
            } else if (isAvilible(this, "com.hiapk.marketpho")) {
                launchAppDetail(this, "com.velleria.czl", "com.hiapk.marketpho");
            } else if (isAvilible(this, "cn.goapk.market")) {
                launchAppDetail(this, "com.velleria.czl", "cn.goapk.market");
            } else {
                defaultLaunch();
            }
        }
    }

    /**
     * Walks a fixed priority list and opens the first installed market. If none of the listed
     * packages is installed, nothing happens and the user gets no message.
     */
    private void defaultLaunch() {
        if (isAvilible(this, "com.tencent.android.qqdownloader")) {
            launchAppDetail(this, "com.velleria.czl", "com.tencent.android.qqdownloader");
        } else if (isAvilible(this, "com.huawei.appmarket")) {
            launchAppDetail(this, "com.velleria.czl", "com.huawei.appmarket");
        } else if (isAvilible(this, "com.bbk.appstore")) {
            launchAppDetail(this, "com.velleria.czl", "com.bbk.appstore");
        } else if (isAvilible(this, "com.oppo.market")) {
            launchAppDetail(this, "com.velleria.czl", "com.oppo.market");
        } else if (isAvilible(this, "com.sec.android.app.samsungapps")) {
            launchAppDetail(this, "com.velleria.czl", "com.sec.android.app.samsungapps");
        } else if (isAvilible(this, "com.xiaomi.market")) {
            launchAppDetail(this, "com.velleria.czl", "com.xiaomi.market");
        } else if (isAvilible(this, "com.qihoo.appstore")) {
            launchAppDetail(this, "com.velleria.czl", "com.qihoo.appstore");
        } else if (isAvilible(this, "com.wandoujia.phoenix2")) {
            launchAppDetail(this, "com.velleria.czl", "com.wandoujia.phoenix2");
        } else if (isAvilible(this, "com.taobao.appcenter")) {
            launchAppDetail(this, "com.velleria.czl", "com.taobao.appcenter");
        } else if (isAvilible(this, "com.hiapk.marketpho")) {
            launchAppDetail(this, "com.velleria.czl", "com.hiapk.marketpho");
        } else if (isAvilible(this, "cn.goapk.market")) {
            launchAppDetail(this, "com.velleria.czl", "cn.goapk.market");
        } else if (isAvilible(this, "com.baidu.appsearch")) {
            launchAppDetail(this, "com.velleria.czl", "com.baidu.appsearch");
        }
    }

    /**
     * 判断应用市场是否存在
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Gets every installed package and copies their names into a list, so each check is a
        // linear scan over all packages.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        // A null package list leaves pName empty, so the method returns false.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * @param packageName   当前APP的包名  (组件名)
     * @param markPackageName   应用市场的包名  （组件名）
     *
     * 跳转指定的应用市场
     */
    public static void launchAppDetail(Context context, String packageName, String markPackageName) {
        try {
            // packageName is the app to show, here always "com.velleria.czl", not the market.
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // An empty markPackageName leaves the intent open, so any app that handles market:
            // links can resolve it.
            if (!TextUtils.isEmpty(markPackageName)){
                intent.setPackage(markPackageName);
            }
            // The method is static and takes any Context, and a non-Activity context needs
            // NEW_TASK to start an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //记录连续点击事件的次数

    final int COUNTS = 3;
    //记录每个被连续点击的事件数组
    long[] mHits = new long[COUNTS];

    /**
     * Sliding window of tap times. Each call shifts mHits left and stores the current uptime last,
     * then fires if the oldest stored tap is within time ms. Taps at 5000, 5400 and 5800 give
     * mHits [5000, 5400, 5800], and 5000 >= 5800 - 1000 fires. Taps at 5000, 5900 and 6200 give
     * 5000 < 5200 and do not fire. On firing, the array is replaced with a zeroed one of length
     * count, so another full run of taps is needed.
     */
    private void continuousClick(int count, long time) {
        //将mHits的数组向左移动一位，数组最后一位为：开机到现在的时长
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //更新数组最后一位数据
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        //获取有效时长内第一次点击的时间赋值
        if (mHits[0] >= (SystemClock.uptimeMillis() - time)) {
            //设置自己定义的点击事件
            mHits = new long[count];
            // Shows the channel string from Utils.getAppChannel as a short toast.
            Toast.makeText(AboutActivity.this,Utils.getAppChannel(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * m_version_ll and m_log_ll are each looked up twice into two fields; click listeners are
     * attached through the mM… fields only. Every id here must exist in activity_about, or
     * findViewById returns null and the setOnClickListener calls below throw.
     */
    private void bindView() {
        mRootLl = this.findViewById(R.id.m_root_ll);
        mTitleTv = this.findViewById(R.id.m_title_tv);
        mVersionNumTv = this.findViewById(R.id.m_version_num_tv);
        mVersionLl = this.findViewById(R.id.m_version_ll);
        mLogLl = this.findViewById(R.id.m_log_ll);
        mLogo = this.findViewById(R.id.logo);
        mMBackIv = this.findViewById(R.id.m_back_iv);
        mMVersionLl = this.findViewById(R.id.m_version_ll);
        mMContactLl = this.findViewById(R.id.m_contact_ll);
        mMEvaLl = this.findViewById(R.id.m_eva_ll);
        mMPrivacyLl = this.findViewById(R.id.m_privacy_ll);
        mMUserStatementLl = this.findViewById(R.id.m_user_statement_ll);
        mMFeedbackLl = this.findViewById(R.id.m_feedback_ll);
        mIcpTv = this.findViewById(R.id.icp_tv);
        mMPersonalLl = this.findViewById(R.id.m_personal_ll);
        mMLogLl = this.findViewById(R.id.m_log_ll);
        mMPublicityLl = this.findViewById(R.id.m_publicity_ll);
        // Every listener forwards to onViewClicked, so adding a row needs both a listener here and
        // a branch there.
        mLogo.setOnClickListener(view -> onViewClicked(view));
        mMBackIv.setOnClickListener(view -> onViewClicked(view));
        mMVersionLl.setOnClickListener(view -> onViewClicked(view));
        mMContactLl.setOnClickListener(view -> onViewClicked(view));
        mMEvaLl.setOnClickListener(view -> onViewClicked(view));
        mMPrivacyLl.setOnClickListener(view -> onViewClicked(view));
        mMUserStatementLl.setOnClickListener(view -> onViewClicked(view));
        mMFeedbackLl.setOnClickListener(view -> onViewClicked(view));
        mIcpTv.setOnClickListener(view -> onViewClicked(view));
        mMPersonalLl.setOnClickListener(view -> onViewClicked(view));
        mMLogLl.setOnClickListener(view -> onViewClicked(view));
        mMPublicityLl.setOnClickListener(view -> onViewClicked(view));
    }

    @Override
    protected int setLayout() {
        // Layout whose ids bindView looks up.
        return R.layout.activity_about;
    }

}
