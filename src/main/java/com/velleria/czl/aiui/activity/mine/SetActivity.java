/*
 * Settings screen offering reset, cache clearing, account unregistration, logout, withdrawal of
 * privacy-policy consent and a minor-protection password switch. bindView is called from initView.
 * It looks up the views, sends the plain rows to onViewClicked and wires the switch to
 * showPasswordDialog. The password is kept in SPUtils under "protectionMinors", and an empty value
 * there means protection is off. onLogout is the shared exit path: it revokes the WeChat
 * authorization, resets the in-memory user, posts a "userinfo" refresh over RxBus and finishes.
 */
package com.velleria.czl.aiui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.dialog.BaseDialog;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.hwangjr.rxbus.RxBus;
import com.king.view.splitedittext.SplitEditText;
import com.socks.library.KLog;
import com.suke.widget.SwitchButton;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quarolin.baseutils.utils.ToastUtil;
import com.quarolin.baseutils.widget.GradientView;

public class SetActivity extends BaseActivity {

    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private GradientView mOutLoginTv;
    private LinearLayout mUnregisterLl;
    private View mMBackIv;
    private View mMResetLl;
    private View mMClearLl;
    private View mMUnregisterLl;
    private View mMOutLoginTv;
    private LinearLayout llCancel;
    SwitchButton protectionMinorsSB;
    /**
     * Privacy-withdrawal dialog, kept in a field so onDestroy can dismiss it if it is still
     * showing.
     */
    private BaseDialog mDialog;
    /**
     * True while setChecked moves the switch in code and for 600 ms afterwards; the switch
     * listener ignores changes during that window.
     */
    private boolean isUpdatingChecked = false;

    @Override
    protected void initView() {
        bindView();
        mTitleTv.setText("设置");
        Utils.setStatusBar(this, mRootLl);
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_reset_ll) {
            Utils.showTip(this, "您是否要对应用进行重置？", "取消", "重置", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    // Only position 1 triggers the reset; any other choice leaves everything as it
                    // is.
                    if (position == 1) {
                        // onLogout runs first and clears the in-memory user. The external root
                        // folder and the app's private cache, database and preferences folders are
                        // then wiped before the app restarts.
                        onLogout();
                        KLog.d(CommonConfig.getRootPath());
                        KLog.d(CACHE_DATA_CACHE);
                        KLog.d(CACHE_DATA_DB);
                        KLog.d(CACHE_DATA_SF);
                        FileUtil.delAllFile(CommonConfig.getRootPath());
                        FileUtil.delAllFile(CACHE_DATA_CACHE);
                        FileUtil.delAllFile(CACHE_DATA_DB);
                        FileUtil.delAllFile(CACHE_DATA_SF);
                        BaseApplication.getInstance().restartApp();
                    }
                }
            });
        } else if (id == R.id.m_clear_ll) {
            DialogHelper.showYesNoDialog(this, "温馨提示", "是否要清除缓存？", "清除", "取消", new BaseDialog.IDialogListener() {
                @Override
                public void onDialogConfirm() {
                    // Clearing the cache deletes only the config, music and image folders, so
                    // login state and preferences survive, unlike reset.
                    FileUtil.delAllFile(CommonConfig.getConfPath());
                    FileUtil.delAllFile(CommonConfig.getMusicPath());
                    FileUtil.delAllFile(CommonConfig.getImagePath());
                    ToastUtil.show(SetActivity.this, "清除缓存成功!");
                }

                @Override
                public void onDialogCancel() {

                }
            });

        } else if (id == R.id.m_unregister_ll) {
            UnregisterActivity.startThis(this);
        } else if (id == R.id.m_out_login_tv) {
            // The server logout is fire-and-forget. Both callbacks of request "1166" are empty,
            // and onLogout clears local state at once without waiting for the reply.
            requestLogout();
            onLogout();
        }
    }

    private void requestLogout() {
        NetRequestUtil.httpRequest(this, "1166", "", new BizCallBackListener() {
            @Override
            public void onSuccess(String body) {
            }

            @Override
            public void onFailed(String errBody) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so the unregister row and logout button show only while
        // UserBizInfo reports a valid user.
        if (UserBizInfo.instance().isValid()) {
            mUnregisterLl.setVisibility(View.VISIBLE);
            mOutLoginTv.setVisibility(View.VISIBLE);
        } else {
            mUnregisterLl.setVisibility(View.GONE);
            mOutLoginTv.setVisibility(View.GONE);
        }
    }

    public void onLogout() {
        UMShareAPI.get(this).deleteOauth(SetActivity.this, SHARE_MEDIA.WEIXIN, null);
        UserBizInfo.instance().reset();
        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        finish();
    }

    /**
     * isChecked here is the inverse of the switch's new state. false means the user just turned
     * protection on and must set a password; true means they turned it off and must enter the
     * stored one. The stored value is read once when the dialog opens, and both handlers compare
     * against that snapshot.
     */
    public void showPasswordDialog(final Activity context, boolean isChecked) {
        final String protectionMinors = (String) SPUtils.get("protectionMinors", "");
        BaseDialog2.Builder<BaseDialog2.Builder> builder = new BaseDialog2.Builder<>(context);
        builder.setContentView(R.layout.dialog_password)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        SplitEditText splitEditText = (SplitEditText) builder.findViewById(R.id.splitEditText);
        TextView applyTv = (TextView) builder.findViewById(R.id.applyTv);
        // The apply button is visible only when setting a new password; when removing one, filling
        // the input is enough.
        if (!isChecked) {
            applyTv.setVisibility(View.VISIBLE);
        } else {
            applyTv.setVisibility(View.GONE);
        }
        splitEditText.setOnTextInputListener(new SplitEditText.OnTextInputListener() {
            @Override
            public void onTextInputCompleted(String text) {
                // Runs once every box of the split input is filled, and acts only in removal mode.
                // A match deletes the stored password and unchecks the switch; a mismatch leaves
                // the dialog open and forces the switch back on.
                if (isChecked) {
                    String splitEditTextStr = splitEditText.getText().toString();
                    if (protectionMinors.equals(splitEditTextStr)) {
                        SPUtils.remove("protectionMinors");
                        builder.dismiss();
                        toast("操作成功");
                        setChecked(false);
                    } else {
                        toast("操作失败");
                        setChecked(true);
                    }
                }
            }

            @Override
            public void onTextInputChanged(String text, int start) {
            }
        });
        builder.setOnClickListener(R.id.closeIv, (dialog, view) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            // Closing the dialog undoes the user's toggle by restoring the state implied by the
            // stored password. For example, if the user switches on and then closes, the value is
            // still empty, so the switch goes back off.
            setChecked(!StringUtil.isEmpty(protectionMinors));
        }).setOnClickListener(R.id.applyTv, (dialog, view) -> {
            if (dialog != null) {
                String splitEditTextStr = splitEditText.getText().toString();
                // An entry shorter than 4 characters gets the same prompt as an empty one, and the
                // dialog stays open.
                if (StringUtil.isEmpty(splitEditTextStr) || splitEditTextStr.length() < 4) {
                    toast("请输入密码");
                } else {
                    if (!isChecked) {
                        KLog.d("splitEditText: password saved");
                        // Saving a password is what turns protection on; setChecked(true) then
                        // syncs the switch without reopening this dialog.
                        SPUtils.put("protectionMinors", splitEditTextStr);
                        toast("操作成功");
                        builder.dismiss();
                        setChecked(true);
                    } else {
                        if (protectionMinors.equals(splitEditTextStr)) {
                            SPUtils.remove("protectionMinors");
                            toast("操作成功");
                            setChecked(false);
                        } else {
                            toast("操作失败");
                            setChecked(true);
                        }
                        builder.dismiss();
                    }
                }
            }
        });
        builder.show();
    }

    /**
     * Raises isUpdatingChecked before changing the switch so onCheckedChanged skips this change,
     * and lowers it 600 ms later. A real user toggle inside that window is ignored as well.
     */
    private void setChecked(boolean isChecked) {
        isUpdatingChecked = true;
        KLog.d("setChecked1:" + isChecked + ";isUpdatingChecked" + isUpdatingChecked);
        protectionMinorsSB.setChecked(isChecked);
        protectionMinorsSB.invalidate();
        //并获取焦点
        protectionMinorsSB.requestFocus();
        KLog.d("setChecked2:" + isChecked + ";isUpdatingChecked" + isUpdatingChecked);
        postDelayed(() -> {
            isUpdatingChecked = false;
            KLog.d("setChecked3:" + isChecked + ";isUpdatingChecked" + isUpdatingChecked);
        }, 600);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from RxBus and dismisses any open privacy dialog so neither outlives the
        // screen.
        RxBus.get().unregister(this);
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    private void bindView() {
        this.mRootLl = findViewById(R.id.m_root_ll);
        this.mTitleTv = findViewById(R.id.m_title_tv);
        this.mOutLoginTv = findViewById(R.id.m_out_login_tv);
        this.mUnregisterLl = findViewById(R.id.m_unregister_ll);
        this.mMBackIv = findViewById(R.id.m_back_iv);
        this.mMResetLl = findViewById(R.id.m_reset_ll);
        this.mMClearLl = findViewById(R.id.m_clear_ll);
        this.mMUnregisterLl = findViewById(R.id.m_unregister_ll);
        this.mMOutLoginTv = findViewById(R.id.m_out_login_tv);
        this.llCancel = findViewById(R.id.m_cancel_ll);
        this.protectionMinorsSB = findViewById(R.id.protectionMinorsSB);

        this.mMBackIv.setOnClickListener(view -> onViewClicked(view));
        this.mMResetLl.setOnClickListener(view -> onViewClicked(view));
        this.mMClearLl.setOnClickListener(view -> onViewClicked(view));
        this.mMUnregisterLl.setOnClickListener(view -> onViewClicked(view));
        this.mMOutLoginTv.setOnClickListener(view -> onViewClicked(view));
        // Confirming removes the stored "version" entry and opens LoginActivity with the boolean
        // extra "key" set, using a fade transition. onLogout, which finishes this screen, runs 500
        // ms after that start.
        llCancel.setOnClickListener(v -> {
            mDialog = DialogHelper.getInstance(SetActivity.this, "撤回隐私政策授权", "如您撤回隐私政策授权，将无法体验APP的全部功能",
                    "确认撤回", "我再想想", new BaseDialog.IDialogListener() {
                        @Override
                        public void onDialogConfirm() {
                            SPUtils.remove("version");
                            Intent agreementIntent = new Intent(SetActivity.this, LoginActivity.class);
                            agreementIntent.putExtra("key", true);
                            startActivity(agreementIntent);
                            overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
                            postDelayed(() -> {
                                onLogout();
                            }, 500);
                        }

                        @Override
                        public void onDialogCancel() {
                        }
                    });
        });
        // The initial switch state depends on whether a password is stored. It is set before the
        // listener is attached, so it cannot open the dialog.
        setChecked(!StringUtil.isEmpty((String) SPUtils.get("protectionMinors", "")));
        protectionMinorsSB.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                KLog.d("isChecked:" + isChecked + ";isUpdatingChecked:" + isUpdatingChecked);
                if (!isUpdatingChecked) {
                    showPasswordDialog(SetActivity.this, !isChecked);
                }
            }
        });
        findViewById(R.id.aliSubscribe).setOnClickListener(view -> {
            startActivity(new Intent(SetActivity.this, AliSubscribeVBActivity.class));
        });
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_set;
    }

    /**
     * Fixed paths to the app's private cache, database and preferences folders, all wiped by
     * reset.
     */
    public static final String CACHE_DATA_CACHE = "/data/data/com.velleria.czl/cache";
    public static final String CACHE_DATA_DB = "/data/data/com.velleria.czl/databases";
    public static final String CACHE_DATA_SF = "/data/data/com.velleria.czl/shared_prefs";
}
