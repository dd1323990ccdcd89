/*
 * Auto-renewal settings screen, driven by three intent extras: "status", "time" (the expected
 * charge date) and "id" (the business id). A status of "1" shows the renewal as on and turns the
 * main button into a cancel action; any other status shows it as off, and the button then opens
 * the VIP center. The remaining days are worked out from the charge date and today's date in epoch
 * seconds. Cancelling takes two confirmations, a tip and then a yes/no dialog, before a request is
 * sent. If that request succeeds the screen closes; if it fails the screen stays open.
 */
package com.velleria.czl.aiui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.dialog.BaseDialog;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.network.BizPath;
import com.velleria.czl.network.RightsInterestsRequest;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.utils.Utils;
import com.quarolin.baseutils.utils.TimeUtil;
import com.quarolin.baseutils.widget.GradientView;

import java.util.HashMap;

public class QuitSubscribeActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mRootLl;
    ImageView mBackIv;
    TextView mTitleTv;
    ImageView mStatusIv;
    TextView mStatusTv, mOpenTipTv, mCloseTipTv;
    TextView mVipEndTimeTv;
    TextView mVipDayTv;
    GradientView mSubscribeTv;

    private String status;//"1" 表示已开启自动续费
    private String deducttime;//续费预计时间
    private String itemId;//业务id

    @Override
    protected int setLayout() {
        return R.layout.actviity_quit_subscribe;
    }

    @Override
    protected void initView() {
        // All three extras are read once here, and the click handler and the cancel request reuse
        // them later.
        status = getIntent().getStringExtra("status");
        deducttime = getIntent().getStringExtra("time");
        itemId = getIntent().getStringExtra("id");
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);

        mBackIv = (ImageView) findViewById(R.id.m_back_iv);

        mTitleTv = (TextView) findViewById(R.id.m_title_tv);

        mStatusIv = (ImageView) findViewById(R.id.m_status_iv);

        mStatusTv = (TextView) findViewById(R.id.m_status_tv);
        mVipEndTimeTv = (TextView) findViewById(R.id.m_vip_endtime_tv);
        mVipDayTv = (TextView) findViewById(R.id.m_vip_day_tv);

        mSubscribeTv = (GradientView) findViewById(R.id.m_subscribe_tv);
        mOpenTipTv = (TextView) findViewById(R.id.m_open_tip_tv);
        mCloseTipTv = (TextView) findViewById(R.id.m_close_tip_tv);
        hideStatusBar(mRootLl);
        mTitleTv.setText("自动续费设置");
        // Only the exact string "1" counts as enabled; any other value shows the closed state and
        // the "开通会员" button.
        if (status.equals("1")) {
            mStatusIv.setImageResource(R.mipmap.icon_vip_red);
            mStatusTv.setText("自动续费状态：已开启");
            mSubscribeTv.setText("取消自动续费");
            mOpenTipTv.setVisibility(View.GONE);
            mCloseTipTv.setVisibility(View.VISIBLE);
        } else {
            mStatusIv.setImageResource(R.mipmap.icon_vip_gray);
            mStatusTv.setText("自动续费状态：已关闭");
            mSubscribeTv.setText("开通会员");
            mOpenTipTv.setVisibility(View.VISIBLE);
            mCloseTipTv.setVisibility(View.GONE);
        }

        mVipEndTimeTv.setText("会员续费预计扣费时间：" + deducttime);
        // The converted date is compared with System.currentTimeMillis() / 1000, so it is used as
        // epoch seconds for the date in yyyy-MM-dd form.
        long tt = Long.parseLong(TimeUtil.convertTime(deducttime, "yyyy-MM-dd"));
        // A charge date earlier than the current second shows 0 days instead of a negative count.
        if (tt < System.currentTimeMillis() / 1000) {//如果会员过期了
            mVipDayTv.setText("续费剩余时间：0天");
        } else {
            // Today's date is formatted and converted back to seconds so the subtraction uses
            // today's date rather than the current time of day. For example, a charge date ten
            // days ahead gives 864000 seconds, and 864000 / 86400 is 10 days; integer division
            // drops any part day.
            String day = TimeUtil.convertDate(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd");
            day = TimeUtil.convertTime(day, "yyyy-MM-dd");
            tt = tt - Long.parseLong(day);
            tt = tt / 60 / 60 / 24;
            mVipDayTv.setText("续费剩余时间：" + tt + "天");
        }


        mBackIv.setOnClickListener(this);
        mSubscribeTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_subscribe_tv) {
            // The same status test as initView, so what the button does always matches the label
            // shown.
            if (status.equals("1")) {

                Utils.showTip(QuitSubscribeActivity.this, "确定要取消自动续费功能?", "取消", "确认", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Only position 1 moves on to the second confirmation; any other position
                        // leaves renewal unchanged.
                        if (position == 1) {
                            cancelSubscribe();
                        }
                    }
                });
            } else {
                Utils.goVipCenter(this, 1);
            }
        }
    }

    private void cancelSubscribe() {
        DialogHelper.showYesNoDialog(QuitSubscribeActivity.this, "提示", "取消订阅后，会员到期将会失去相关权益。是否确定取消订阅？", "确定", "取消", new BaseDialog.IDialogListener() {
            @Override
            public void onDialogConfirm() {
                // The loading dialog opened here is dismissed in both request callbacks.
                showDialog("取消订阅");
                HashMap<String, Object> params = new HashMap<>();
                params.put("ids", itemId);//会员业务的id
                params.put("platformcode", "ALI");//支付渠道

                // Posts request code "10408" with the id and channel params to the BizPath.BASE
                // path.
                RightsInterestsRequest.http(QuitSubscribeActivity.this, BizPath.BASE.getPath(), "10408", params, new BizCallBackListener() {
                    @Override
                    public void onSuccess(String responseJson) {
                        // Each callback returns early when isNotAvailable() is true, before it
                        // touches the dialog, shows a toast or finishes.
                        if (isNotAvailable()) return;
                        dismissDialog();
                        toast("取消订阅成功");
                        finish();
                    }

                    @Override
                    public void onFailed(String resultMsg) {
                        if (isNotAvailable()) return;
                        dismissDialog();
                        // On failure the screen stays open with its current state, so the user can
                        // try the cancel again.
                        toast("取消订阅失败");
                    }
                });
            }

            @Override
            public void onDialogCancel() {

            }
        });
    }
}
