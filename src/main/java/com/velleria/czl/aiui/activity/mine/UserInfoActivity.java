/*
 * Shows the signed-in user's name, phone and WeChat fields from the shared UserBizInfo singleton,
 * and lets the user save edits, start phone binding or log out. initView relies on bindView
 * running first, because every later step reads the view fields it assigns. Clicks from all four
 * bound views go to onViewClicked, which dispatches on view id. Saving writes the edits into
 * UserBizInfo and calls saveToFile before the server update starts. Logout resets the same
 * singleton and posts a "refresh" RxBus event tagged "userinfo", the same event a successful save
 * posts.
 */
package com.velleria.czl.aiui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.BizUpdateUserInfoRequest;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.hwangjr.rxbus.RxBus;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quarolin.baseutils.utils.ToastUtil;

import java.util.ArrayList;

public class UserInfoActivity extends BaseActivity {

    private TextView mTitleTv;
    private TextView mRightTv;
    private EditText mUserNameEt;
    private EditText mPhoneEt;
    private TextView mWxTv;
    private LinearLayout mRootLl;
    /**
     * These four fields are second references to views also held in typed fields (mRightTv and
     * mPhoneEt share their ids); they are used only to register click listeners.
     */
    private View mMBackIv;
    private View mMRightTv;
    private View mMPhoneEt;
    private View mMSaveTv;

    @Override
    protected int setLayout() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initView() {
        bindView();
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText("用户资料");
        mRightTv.setText("退出");
        mRightTv.setTextColor(ContextCompat.getColor(this, R.color.title_color));
        // A null name is shown as an empty field rather than the text "null"; the weixin field
        // below gets the same treatment.
        mUserNameEt.setText(UserBizInfo.instance().name == null ? "" : UserBizInfo.instance().name);
        // With no telephone, the phone field shows placeholder text and is made non-focusable but
        // clickable, so a tap reaches the binding branch of onViewClicked instead of focusing the
        // field for typing.
        if (StringUtil.isEmpty(UserBizInfo.instance().telephone)) {
            mPhoneEt.setText("绑定手机号");
            mPhoneEt.setFocusable(false);
            mPhoneEt.setClickable(true);
        } else {
            mPhoneEt.setText(UserBizInfo.instance().telephone);
        }

        mWxTv.setText(UserBizInfo.instance().weixin == null ? "" : UserBizInfo.instance().weixin);
    }

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mRightTv = (TextView) findViewById(R.id.m_right_tv);
        mUserNameEt = (EditText) findViewById(R.id.m_username_et);
        mPhoneEt = (EditText) findViewById(R.id.m_phone_et);
        mWxTv = (TextView) findViewById(R.id.m_wx_tv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMRightTv = findViewById(R.id.m_right_tv);
        mMPhoneEt = findViewById(R.id.m_phone_et);
        mMSaveTv = findViewById(R.id.m_save_tv);
        mMBackIv.setOnClickListener(v -> onViewClicked(v));
        mMRightTv.setOnClickListener(v -> onViewClicked(v));
        mMPhoneEt.setOnClickListener(v -> onViewClicked(v));
        mMSaveTv.setOnClickListener(v -> onViewClicked(v));
    }

    /**
     * Set by the save branch of onViewClicked and read by onConfirm, so they only hold current
     * input after a save tap has passed validation.
     */
    String name;

    String phone;

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_right_tv) {//退出
            requestLogout();
            // The logout request is only started here; onLogout clears local state at once without
            // waiting for its callbacks.
            onLogout();
        } else if (id == R.id.m_phone_et) {//去绑定
            // The stored auth type defaults to "weixin" when none is saved, and is passed to the
            // binding screen as the "type" extra; this screen then finishes.
            String authtype = (String) SPUtils.get("authtype", "weixin");
            Intent intent = new Intent();
            intent.setClass(this, BindMobileActivity.class);
            intent.putExtra("type", authtype);
            startActivity(intent);
            finish();
        } else if (id == R.id.m_save_tv) {
            phone = mPhoneEt.getText().toString();
            name = mUserNameEt.getText().toString();
            // The placeholder text counts as no phone. For example, saving while unbound turns
            // phone into "", so the phone-required toast shows and onConfirm is not called. Phone
            // is checked before name.
            if (phone.equals("绑定手机号")) {
                phone = "";
            }
            if (StringUtil.isEmpty(phone)) {
                ToastUtil.show(this, "请输入手机号");
            } else if (StringUtil.isEmpty(name)) {
                ToastUtil.show(this, "请输入用户名");
            } else {
                onConfirm();
            }
        }
    }

    private void requestLogout() {
        String transNo = "1166";
        // Sent with empty parameters; both callbacks are empty, so the outcome has no effect here.
        NetRequestUtil.httpRequest(this, transNo, "", new BizCallBackListener() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailed(String errInfo) {

            }
        });
    }

    private void onLogout() {
        //退出
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        // Drops the WeChat authorization held by the Umeng share API, passing no listener.
        umShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, null);

        // Profile fields are reset to blanks, sex to 2, netCoins to 0 and musicidarray to a new
        // empty list; saveToFile then persists the cleared state.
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
        UserBizInfo.instance().userid = "";
        UserBizInfo.instance().sid = "";
        UserBizInfo.instance().deviceId = "";
        UserBizInfo.instance().musicidarray = new ArrayList<>();
        UserBizInfo.instance().serverupdateindexinclient = "";
        UserBizInfo.instance().saveToFile();
        // VIP end time is cleared and VIP status is set to "-1" alongside the profile reset.
        CommonSetting.instance().setVipEndTime("");//会员到期时间
        CommonSetting.instance().setVipStatus("-1");//会员开通状态
        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        finish();
    }

    private void onConfirm() {
        // The local model is updated and saved before the request runs, so a failed request leaves
        // the new values stored locally while the screen stays open. Weixin is copied back from
        // its display view, which this screen does not edit.
        UserBizInfo.instance().name = name;
        UserBizInfo.instance().telephone = phone;
        UserBizInfo.instance().weixin = mWxTv.getText().toString();
        UserBizInfo.instance().saveToFile();

        new BizUpdateUserInfoRequest(this).start(new BizUpdateUserInfoRequest.BizUpdateUserInfoListener() {
            @Override
            public void onSuccess(String response) {
                // Only success broadcasts the refresh event and closes the screen; failure just
                // shows a toast.
                RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                toast("保存成功");
                finish();
            }

            @Override
            public void onFailed(String errInfo) {
                toast("保存失败");
            }
        });
    }
}
