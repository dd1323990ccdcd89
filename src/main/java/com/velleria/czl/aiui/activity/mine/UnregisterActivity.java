/*
 * Account deletion screen: it shows the unregister web page in a WebView and, once the user
 * confirms, sends the current user's auth credentials with request code "1037". The network
 * callbacks only post MSG_SUCCESS or MSG_FAIL to mHandler, whose callback does the UI work.
 * Success leads to onLogout, which wipes local files, blanks the shared user profile and finishes.
 * Failure re-enables the confirm button and shows a help dialog.
 */
package com.velleria.czl.aiui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.ProgressWheel;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;

public class UnregisterActivity extends BaseActivity {

  private static final int MSG_SUCCESS = 1;
  private static final int MSG_FAIL = 2;
  private boolean isScale = false;

  private LinearLayout mRootLl;
  private TextView mTitleTv;
  private WebView wv;
  private View mMBackIv;
  private View mConfirm;
  private RelativeLayout loadingLayout;
  private ProgressWheel mProgressWheel;

  /**
   * Created with the activity on the main thread, so this callback runs there whatever thread the
   * network callbacks use. Returning false lets Handler.handleMessage, not overridden here, run
   * afterwards.
   */
  private Handler mHandler = new Handler(new Handler.Callback() {
    @Override public boolean handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_SUCCESS:
          Toast.makeText(UnregisterActivity.this, "注销成功！", Toast.LENGTH_LONG).show();
          onLogout();
          break;
        case MSG_FAIL:
          findViewById(R.id.confirm).setClickable(true);
          DialogHelper.showTipsDialogOneBtn(UnregisterActivity.this,"认证出错，请退出后重新登录，然后再试一次， 或者您也可以联系客服进行删除！");
          break;
      }
      return false;
    }
  });

  /**
   * Any failure to start the activity is caught and only printed, so callers never receive an
   * exception.
   */
  public static void startThis(Activity activity) {
    try {
      activity.startActivity(new Intent(activity, UnregisterActivity.class));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override protected void initView() {
    bindView();
    loadingLayout = findViewById(R.id.loading_layout);
    mTitleTv.setText("注销账号");
    Utils.setStatusBar(this,mRootLl);

    // Cache, form data, history and all WebStorage are cleared before loading, so the page starts
    // without data left by earlier visits.
    wv = (WebView) findViewById(R.id.webView1);
    wv.clearCache(true);
    wv.clearFormData();
    // 清除浏览历史访问记录
    wv.clearHistory();
    // 删除所有 WebStorage 数据
    WebStorage.getInstance().deleteAllData();

    wv.getSettings().setJavaScriptEnabled(true);
    mProgressWheel = findViewById(R.id.progress_wheel);
    mProgressWheel.setBarWidth(Utils.dip2px(this, 1.5f));
    wv.getSettings().setPluginState(WebSettings.PluginState.ON);
    wv.setWebChromeClient(new WebChromeClient() {

      // The loading overlay shows for any progress below 100 and hides at 100. For example, 40
      // shows it and 100 hides it.
      @Override public void onProgressChanged(WebView view, int newProgress) {
        if (100 == newProgress) {
          loadingLayout.setVisibility(View.GONE);
        } else {
          if (loadingLayout.getVisibility() != View.VISIBLE) {
            loadingLayout.setVisibility(View.VISIBLE);
          }
        }
      }
    });
    wv.setWebViewClient(new WebViewClient() {
      // http and https links load in this same WebView. Returning true for every URL means other
      // schemes are neither handed to the system nor loaded.
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http")) {
          view.loadUrl(url);
        }
        return true;
      }

      @Override public void onPageFinished(WebView view, String url) {
      }
    });
    wv.loadUrl("https://www.app-host.example/newapp/unregister.html");

  }

  /**
   * Clearing runs in a fixed order: WeChat authorization, the external root folder, then the
   * cache, databases and shared_prefs under the app's data directory. Next every profile field is
   * blanked (sex set to 2, coins to 0, music list emptied), the VIP values are reset and the
   * profile is saved. Because saveToFile runs after the deletions, whatever it writes is not
   * removed by them.
   */
  public void onLogout() {
    UMShareAPI.get(UnregisterActivity.this).deleteOauth(UnregisterActivity.this, SHARE_MEDIA.WEIXIN, null);
    FileUtil.delAllFile(CommonConfig.getRootPath());
    FileUtil.delAllFile(getApplicationInfo().dataDir + "/cache");
    FileUtil.delAllFile(getApplicationInfo().dataDir + "/databases");
    FileUtil.delAllFile(getApplicationInfo().dataDir + "/shared_prefs");
    UserBizInfo.instance().name = "";
    UserBizInfo.instance().email = "";
    UserBizInfo.instance().sex = 2;
    UserBizInfo.instance().qq = "";
    UserBizInfo.instance().telephone = "";
    UserBizInfo.instance().weixin = "";
    UserBizInfo.instance().photo = "";
    UserBizInfo.instance().netCoins = 0;
    UserBizInfo.instance().authName = "";
    UserBizInfo.instance().authPassword = "";
    UserBizInfo.instance().province = "";
    UserBizInfo.instance().city = "";
    UserBizInfo.instance().area = "";
    UserBizInfo.instance().serverupdateindexinclient = "";
    UserBizInfo.instance().authPassword = "";
    UserBizInfo.instance().authUnionid = "";
    UserBizInfo.instance().userid = "";
    UserBizInfo.instance().sid = "";
    UserBizInfo.instance().musicidarray = new ArrayList<>();
    UserBizInfo.instance().serverupdateindexinclient = "";
    CommonSetting.instance().setVipEndTime("");
    CommonSetting.instance().setVipStatus("-1");
    UserBizInfo.instance().saveToFile();
    // Subscribers to the "refresh" tag are told the user info changed before this screen closes.
    RxBus.get().post("refresh", new RefreshEvent("userinfo"));
    finish();
  }

  private void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.m_back_iv) {
      // Back steps through the web page's history first and closes the screen only when none is
      // left.
      if (wv.canGoBack()) {
        wv.goBack();
      } else {
        finish();
      }
    } else if (id == R.id.confirm) {
      // The button is disabled while the confirmation tip is open and re-enabled after any choice;
      // only position 1 sends the unregister request.
      findViewById(R.id.confirm).setClickable(false);
      Utils.showTip(this, "是否要注销您的账号", "取消", "注销", new OnItemsClickListener() {
        @Override public void onItemsClick(int position) {
          if (position == 1) {
            requestUnregister();
          }
          findViewById(R.id.confirm).setClickable(true);
        }
      });
    }
  }

  private void requestUnregister() {
    // The request body is a JSON object built from the current user's auth type, name, password
    // and unionid.
    HashMap map = new HashMap();
    map.put("authtype", UserBizInfo.instance().authType);
    map.put("authname", UserBizInfo.instance().authName);
    map.put("authpassword", UserBizInfo.instance().authPassword);
    map.put("authunionid", UserBizInfo.instance().authUnionid);
    NetRequestUtil.httpRequest(this, "1037", new Gson().toJson(map),
        new BizCallBackListener() {
          @Override public void onSuccess(String body) {
            mHandler.sendEmptyMessage(MSG_SUCCESS);
          }

          @Override public void onFailed(String errBody) {
            Message msg = mHandler.obtainMessage(MSG_FAIL);
            msg.obj = errBody;
            msg.sendToTarget();
          }
        });
  }

  @Override protected void onDestroy() {
    // Pending MSG_SUCCESS and MSG_FAIL messages are dropped so a late reply cannot run onLogout or
    // show a dialog on a destroyed activity. The WebView is stopped and destroyed before
    // super.onDestroy.
    mHandler.removeCallbacksAndMessages(null);
    if (wv != null) {
      wv.stopLoading();
      wv.destroy();
    }
    super.onDestroy();
  }

  /**
   * Pause and resume are forwarded to the WebView so it follows the activity's lifecycle.
   */
  @Override public void onPause() {
    super.onPause();
    wv.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    wv.onResume();
  }

  private void bindView() {
    this.mRootLl = findViewById(R.id.m_root_ll);
    this.mTitleTv = findViewById(R.id.m_title_tv);
    this.wv = findViewById(R.id.webView1);
    this.mMBackIv = findViewById(R.id.m_back_iv);
    this.mConfirm = findViewById(R.id.confirm);

    this.mMBackIv.setOnClickListener(view -> onViewClicked(view));
    this.mConfirm.setOnClickListener(view -> onViewClicked(view));
  }

  @Override protected int setLayout() {
    return R.layout.activity_unregister;
  }
}
