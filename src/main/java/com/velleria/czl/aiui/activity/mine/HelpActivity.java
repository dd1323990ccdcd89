/*
 * Shows a web page in a WebView with a native title bar and loading overlay, and lets the page's
 * JavaScript call back into the app. startThis puts the URL and optional title into the Intent.
 * initView reads them, wipes stored web data, enables JavaScript and DOM storage, registers
 * GroupHandler and loads the URL. GroupHandler's two bridge methods lead to joinQQGroup, which
 * fires a deep-link intent, and joinWXGroup, which shares an image through the Umeng ShareAction.
 * Back presses walk the WebView history before closing, and the lifecycle overrides pass pause,
 * resume and teardown on to the WebView.
 */
package com.velleria.czl.aiui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.ProgressWheel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class HelpActivity extends BaseActivity {
    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private View mMBackIv;

    /**
     * Extra keys shared by startThis and initView; both sides must use them for the URL and title
     * to arrive.
     */
    private static final String KEY_URL = "key_url";
    private static final String TITLE = "title";
    private RelativeLayout loadingLayout;
    private WebView wv;
    private ProgressWheel mProgressWheel;

    public static void startThis(Activity activity, String url) {
        // Launch failures are caught and only printed, so the caller gets no sign that the screen
        // did not open.
        try {
            Intent intent = new Intent(activity, HelpActivity.class);
            intent.putExtra(KEY_URL, url);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startThis(Activity activity, String title, String url) {
        try {
            Intent intent = new Intent(activity, HelpActivity.class);
            intent.putExtra(TITLE, title);
            intent.putExtra(KEY_URL, url);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After initView, a missing or empty title extra becomes "", which lets onPageFinished fall
     * back to the page's own title.
     */
    String urlString, title;

    @Override
    protected void initView() {
        bindView();
        Intent intent = getIntent();

        // Read as a serializable extra; startThis stores a String, so the cast holds for URLs
        // passed that way.
        urlString = (String) intent.getSerializableExtra(KEY_URL);
        title = intent.getStringExtra(TITLE);
        if (StringUtil.isNotEmpty(title))
            mTitleTv.setText(title);
        else
            title = "";
        Utils.setStatusBar(this, mRootLl);

        // Cache, form data, history and all WebStorage data are cleared before the load, so the
        // page starts without state kept from earlier visits.
        wv.clearCache(true);
        wv.clearFormData();
        wv.clearHistory();
        WebStorage.getInstance().deleteAllData();

        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);
        // Page scripts reach the bridge under the name "GroupHandler", and onDestroy removes it
        // under that same name.
        wv.addJavascriptInterface(new GroupHandler(), "GroupHandler");

        mProgressWheel.setBarWidth(Utils.dip2px(this, 1.5f));
        wv.getSettings().setPluginState(WebSettings.PluginState.ON);

        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (!isFinishing()) {
                    // The overlay shows for any progress below 100 and hides at 100; the
                    // isFinishing check skips view changes once the activity is closing.
                    if (100 == newProgress) {
                        loadingLayout.setVisibility(View.GONE);
                    } else {
                        loadingLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Only when no title was supplied does the document title of each finished page
                // replace the bar text.
                if (StringUtil.isEmpty(title))
                    mTitleTv.setText(view.getTitle());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                return false;
            }
        });
        wv.loadUrl(urlString);
    }

    private void onViewClicked(View view) {
        // Matches onBackPressed: step back through page history, and finish only when there is
        // none left.
        if (view.getId() == R.id.m_back_iv) {
            if (wv.canGoBack())
                wv.goBack();
            else
                finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (wv.canGoBack())
            wv.goBack();
        else
            finish();
    }

    @Override
    protected void onDestroy() {
        // Stops loading and detaches the bridge before destroying the WebView, all before
        // super.onDestroy.
        if (wv != null) {
            wv.stopLoading();
            wv.removeJavascriptInterface("GroupHandler");
            wv.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        wv.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        wv.onResume();
    }

    public class GroupHandler {
        @JavascriptInterface
        public void jointQQ(String key, String groupName, String qqgroupkey) {
            // JavascriptInterface methods are called on a WebView background thread, not the UI
            // thread; a null qqgroupkey from the page does nothing.
            if (qqgroupkey != null) {
                joinQQGroup(key, qqgroupkey);
            }
        }

        @JavascriptInterface
        public void jointWX(String wxgroup, String groupName) {
            if (groupName != null) {
                joinWXGroup(wxgroup, groupName);
            }
        }
    }

    public boolean joinQQGroup(String key, String qqGroupKey) {
        Intent intent = new Intent();
        // The group key is appended to a fixed deep-link URI; if no installed app handles it,
        // startActivity throws and the catch shows a long toast and returns false.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqGroupKey));
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(HelpActivity.this, " 未安装手Q或安装的版本不支持", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public boolean joinWXGroup(String wxqq, String key) {
        // Passes key as the image source and always returns true, because the share's outcome
        // arrives, if at all, only through umShareListener.
        sharePicToPlatform(key, SHARE_MEDIA.WEIXIN, wxqq + StringUtil.getCurrentTime());
        return true;
    }

    /**
     * All four callbacks are empty, so share start, success, error and cancel give the user no
     * feedback.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * 分享图片
     *
     * @param shareMedia 被分享者
     */
    public void sharePicToPlatform(String sharePath, SHARE_MEDIA shareMedia, String savePath) {
        UMImage umImage;
        // An empty sharePath selects the local file invite.jpg under CommonConfig.getImagePath();
        // otherwise sharePath is loaded as a network image.
        if (StringUtil.isEmpty(sharePath)) {
            String imagePath = CommonConfig.getImagePath();
            sharePath = imagePath + "invite.jpg";
            umImage = new UMImage(HelpActivity.this, new File(sharePath));//本地文件
        } else
            umImage = new UMImage(HelpActivity.this, sharePath);//网络图片

        new ShareAction(HelpActivity.this).setPlatform(shareMedia).withMedia(umImage)
                .setCallback(umShareListener)
                .share();
    }

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mMBackIv = findViewById(R.id.m_back_iv);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        wv = (WebView) findViewById(R.id.webView1);
        mProgressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);

        // The back icon's clicks go through onViewClicked, which acts only on the m_back_iv id.
        mMBackIv.setOnClickListener(view -> onViewClicked(view));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_help;
    }
}
