/*
 * Builds the account screen: a header with the signed-in user's name, ID, avatar, membership text
 * and ban notice, above a list of menu rows that change with login and membership state.
 * showUserInfos is the central refresh. It runs on every onResume and, through mHandler, one
 * second after each handled "refresh" bus event, adding or removing rows in mList and then
 * notifying typeAdapter. Header clicks go to onViewClicked and row clicks to onItemClick, and both
 * open screens mostly through the private startActivity helper, which checks login and membership
 * first. lazyLoad and the refresh button both call refewshBan to re-check ban status against the
 * server.
 */
package com.velleria.czl.aiui.fragment.main;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.AppConfig;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.FuelBagActivity;
import com.velleria.czl.aiui.activity.draw.DrawWorkListActivity;
import com.velleria.czl.aiui.activity.mine.AboutActivity;
import com.velleria.czl.aiui.activity.mine.BillsActivity;
import com.velleria.czl.aiui.activity.mine.FeedBackActivity;
import com.velleria.czl.aiui.activity.mine.FeedBackTypeActivity;
import com.velleria.czl.aiui.activity.mine.ScanActivity;
import com.velleria.czl.aiui.activity.mine.SetActivity;
import com.velleria.czl.aiui.activity.mine.UseHistoryActivityKt;
import com.velleria.czl.aiui.activity.mine.UserInfoActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.activity.mine.WeChatServiceActivity;
import com.velleria.czl.aiui.activity.tuiwen.AIVIdeoWorkListActivity;
import com.velleria.czl.aiui.adapter.TypeAdapter;
import com.velleria.czl.aiui.dialog.LoadingDialog2;
import com.velleria.czl.aiui.fragment.BaseLazyFragment;
import com.velleria.czl.aiui.ppt.MyWorkActivity;
import com.velleria.czl.databinding.FragmentMineBinding;
import com.velleria.czl.manager.BanManager;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.CoinManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.PayInfoManage;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.bean.BanInfo;
import com.velleria.czl.network.BanAccountRequest;
import com.velleria.czl.network.bean.BanBean;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.CountdownTimerWrapper;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.fenvero.common.MySdk;
import com.snowplowanalytics.snowplow.Snowplow;
import com.socks.library.KLog;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;
import com.quarolin.baseutils.glide.GlideLoader;
import com.quarolin.baseutils.utils.TimeUtil;
import com.quarolin.baseutils.widget.CircleImageView;
import com.quarolin.baseutils.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the login-result listener so it can pass itself to miLogin in showUserInfos, and the
 * item-click listener for mTypeLv.
 */
public class MineFragment extends BaseLazyFragment<FragmentMineBinding> implements OnLoginProcessListener, AdapterView.OnItemClickListener {
    private ListViewForScrollView mTypeLv;
    /**
     * Backing list shared with typeAdapter; showUserInfos edits it in place, so it looks rows up
     * with the same TextBean instances kept in the fields below.
     */
    List<TextBean> mList = new ArrayList<>();
    TypeAdapter typeAdapter;
    /**
     * Created in initType; showUserInfos rewrites its text with the current coin count and removes
     * it for members and for logged-out users.
     */
    TextBean mRemainingTrialCount;//剩余试用次数
    TextBean mFeedBackItem;//举报
    TextBean mOilBag;
    private CircleImageView mHeadIv;
    private TextView mNameTv;
    private TextView mVipTimeTv;
    private TextView mBanTv;
    private TextView mRefreshVipTv;
    private TextView mUserinfoTv;
    private ImageView mScanIv;
    private ImageView mChargeIv;
    private FrameLayout mChargeLl;
    private LinearLayout mUserinfoLl;
    private LinearLayout mCreate;
    private LinearLayout mOriginal;
    private LinearLayout mAiTools;
    private LinearLayout mAiDraw;
    String svipStatus;
    public static int VIDEO_TIME = 0;
    CountdownTimerWrapper mCountdownTimerWrapper;

    String todayImg, totalImg, todayTime, totalTime;
    @Override
    protected void lazyLoad() {
        // The deferred load only re-checks the ban status; header and list contents are filled by
        // onResume via showUserInfos.
        refewshBan();
    }


    @Override
    protected void initView() {
        // bindView must run first because lazyView uses mTypeLv. The bus registration here is
        // undone in onDestroy.
        bindView();
        RxBus.get().register(this);
        lazyView();
    }

    private void lazyView() {
        // Fills mList before the adapter is built, so the first layout already has the rows.
        initType();
        typeAdapter = new TypeAdapter(getActivity());
        typeAdapter.setData(mList);
        mTypeLv.setAdapter(typeAdapter);
        mTypeLv.setOnItemClickListener(this);
    }

    private void initType() {
        // The fourth constructor argument is the id that onItemClick switches on: 1 bills, 2
        // service, 3 about, 4 settings, 5 feedback, 7 fuel bag; onItemClick has no case for id 0,
        // so this row opens nothing.
        mRemainingTrialCount = new TextBean("免费试用", "剩余次数" + CoinManager.getInstance().getCoin() + "次", 0, R.mipmap.icon_mine_count);
        mOilBag = new TextBean("购买加油包", null, 7, R.mipmap.icon_mine_fuelbag);
        // The fuel-bag row starts in the list only for a logged-in member; showUserInfos later
        // puts it back at index 0 or removes it as the status changes.
        if (UserBizInfo.instance().isValid() && ChargeManager.getInstance().isVip()) {
            mList.add(mOilBag);
        }
        mList.add(new TextBean("消费记录", null, 1, R.mipmap.icon_mine_consume));
        mList.add(new TextBean("联系客服", null, 2, R.mipmap.icon_mine_kefu));
        mList.add(new TextBean("关于", null, 3, R.mipmap.icon_mine_about));
        mList.add(new TextBean("设置", null, 4, R.mipmap.icon_mine_set));
        mFeedBackItem = new TextBean("投诉举报", null, 5, R.mipmap.icon_jubao);
        mList.add(mFeedBackItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up login, purchase or profile changes made in other
        // screens.
        showUserInfos();
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        //界面刷新
        String type = event.type;
        // Each event only posts delayed messages, so the UI updates one second later on mHandler.
        // "userinfo" posts both MSG_COMPLETE and MSG_SHOW_USERINFO, so showUserInfos runs twice,
        // once after the login dialog closes.
        if (type.equals("userinfo")) {
            mHandler.sendEmptyMessageDelayed(MSG_COMPLETE, 1000);
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_USERINFO, 1000);
        } else if (type.equals("logining")) {
            mHandler.sendEmptyMessageDelayed(MSG_LOGINING, 1000);
        } else if (type.equals("login_complete")) {
            mHandler.sendEmptyMessageDelayed(MSG_COMPLETE, 1000);
        } else if (type.equals("hide_logining")) {
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_LOGINING, 1000);
        } else if (type.equals("pay_oil_success")) {
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_USERINFO, 1000);
        }
    }

    private void showUserInfos() {
        try {
            // Copies the current user id and sid into the SDK base config, then serializes that
            // config as the analytics tracker's app id; the try block makes any failure only a log
            // line, so the header update below still runs.
            MySdk.getInstance().getBaseConfig().setUserid(UserBizInfo.instance().userid);
            MySdk.getInstance().getBaseConfig().setSid(UserBizInfo.instance().sid);
            //埋点的id，每次用户登录之后都要更新
            if (Snowplow.getTracker("appTracker") != null) {
                Snowplow.getTracker("appTracker").setAppId(GsonUtils.beanToJson(MySdk.getInstance().getBaseConfig()));
            } else {
                KLog.e("Snowplow.getTracker(AppConfig.APP_TRACKER) is null");
            }
        } catch (Exception e) {
            KLog.d(e.getMessage());
        }

        // Logged-in branch: shows the refresh button, hides the scan icon and updates the
        // trial-count text before the name, ban and membership checks.
        if (UserBizInfo.instance().isValid()) {
            mRefreshVipTv.setVisibility(View.VISIBLE);
            mScanIv.setVisibility(View.GONE);
            mRemainingTrialCount.text = "剩余次数" + CoinManager.getInstance().getCoin() + "次";
            if (mList.contains(mRemainingTrialCount)) {
                typeAdapter.notifyDataSetChanged();
            }
            // Only when AppConfig.df is "xiaomi2" and the game-center SDK has no login info yet;
            // the result comes back in finishLoginProcess, and a thrown exception is only printed.
            if ("xiaomi2".equals(AppConfig.df) && MiCommplatform.getInstance().getLoginInfo() == null) {
                try {
                    String userid = UserBizInfo.instance().userid;
                    MiCommplatform.getInstance().miLogin(getActivity(), this, 0, "app", userid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Name fallback order: name (unless it is the literal text "null"), then authName,
            // then telephone; if all are empty the view keeps its previous text, such as "请登录"
            // from a logged-out pass.
            if (StringUtil.isNotEmpty(UserBizInfo.instance().name) && !UserBizInfo.instance().name.equals("null")) {
                mNameTv.setText(UserBizInfo.instance().name);
            } else if (StringUtil.isNotEmpty(UserBizInfo.instance().authName)) {
                mNameTv.setText(UserBizInfo.instance().authName);
            } else if (StringUtil.isNotEmpty(UserBizInfo.instance().telephone)) {
                mNameTv.setText(UserBizInfo.instance().telephone);
            }
            mUserinfoTv.setVisibility(View.VISIBLE);
            mUserinfoTv.setText(String.format("ID：%s", UserBizInfo.instance().userid));
            //有封号名单时才检查当前账号的封禁状态
            if (BanManager.getInstance().isExistBan()) {
                //显示账号封禁
                BanInfo banAccount = BanManager.getInstance().getBanAccount(UserBizInfo.instance().userid);
                // Only a ban record with state "1" marks the account banned; a missing record or
                // any other state clears AppConfig.isBan and hides mBanTv. When BanManager reports
                // no ban list at all, both are left as they were.
                if (banAccount != null) {
                    if (banAccount.state.equals("1")) {
                        AppConfig.isBan = true;
                        mBanTv.setVisibility(View.VISIBLE);
                    } else {
                        AppConfig.isBan = false;
                        mBanTv.setVisibility(View.GONE);
                    }
                } else {
                    AppConfig.isBan = false;
                    mBanTv.setVisibility(View.GONE);
                }
            }
            mVipTimeTv.setVisibility(View.VISIBLE);
            String photo = UserBizInfo.instance().photo;
            // Skips null, empty and the literal "null"; in those cases the avatar keeps whatever
            // image it last showed.
            if (photo != null && !photo.isEmpty() && !photo.equals("null")) {
                GlideLoader.init(getActivity()).applyDefault().load(photo).into(mHeadIv);
            }
            // Three membership cases: empty status means not a member and drops the fuel-bag row;
            // "1" means member; any other value gets the non-member text, and "0" also turns on
            // the feedback flag.
            svipStatus = CommonSetting.instance().getVipStatus();
            if (StringUtil.isEmpty(svipStatus)) {
                mVipTimeTv.setText("开通会员尊享高级特权");
                if (mList.contains(mOilBag)) {
                    mList.remove(mOilBag);
                    typeAdapter.notifyDataSetChanged();
                }
            }
            else if (svipStatus.equals("1")) {
                //会员到期时间
                String vipEndTime = CommonSetting.instance().getVipEndTime();
                if (!StringUtil.isEmpty(vipEndTime)) {
                    // Requires more than nine characters because the display takes the first ten
                    // and the year check parses the first four; shorter end times skip the text
                    // and the row changes below.
                    if (vipEndTime.length() > 9) {
                        // 到期年份比今年晚30年以上视为终身会员
                        int yearsLeft = Integer.parseInt(vipEndTime.substring(0, 4)) - Integer.parseInt(TimeUtil.convertDate(System.currentTimeMillis() / 1000 + "", "yyyy"));
                        if (yearsLeft > 30) {
                            mVipTimeTv.setText("终身会员");
                        } else {
                            mVipTimeTv.setText("会员到期时间:" + vipEndTime.substring(0, 10));
                        }
                        // Members lose the trial row and get the fuel-bag row at the top; each
                        // change is followed by notifyDataSetChanged so the ListView redraws.
                        if (mList.contains(mRemainingTrialCount)) {
                            mList.remove(mRemainingTrialCount);
                            typeAdapter.notifyDataSetChanged();
                        }
                        if (!mList.contains(mOilBag)) {
                            mList.add(0, mOilBag);
                            typeAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // Sets the flag that the check after this branch reads to decide whether the
                // feedback row must be present.
                CommonSetting.instance().setIsShowFeedBack(true);
            }
            else {
                mVipTimeTv.setText("开通会员尊享高级特权");
                if (mList.contains(mOilBag)) {
                    mList.remove(mOilBag);
                    typeAdapter.notifyDataSetChanged();
                }
                if (svipStatus.equals("0")) {
                    CommonSetting.instance().setIsShowFeedBack(true);
                }


            }
            // Appends the feedback row at the end when it is missing and the flag is set; nothing
            // in this class removes it.
            boolean isShowFeedBack = CommonSetting.instance().getIsShowFeedBack();
            if (!mList.contains(mFeedBackItem) && isShowFeedBack) {
                mList.add(mFeedBackItem);
                typeAdapter.notifyDataSetChanged();
            }
        } else // 没有登陆
        {
            // Logged-out state: drops the trial and fuel-bag rows, resets the header to the login
            // prompt, hides the ID, membership, ban, refresh and scan views and shows the gray
            // default avatar; the feedback row stays.
            if (mList.contains(mRemainingTrialCount)) {
                mList.remove(mRemainingTrialCount);
                typeAdapter.notifyDataSetChanged();
            }
            if (mList.contains(mOilBag)) {
                mList.remove(mOilBag);
                typeAdapter.notifyDataSetChanged();
            }
            mNameTv.setText("请登录");
            mUserinfoTv.setVisibility(View.GONE);
            mVipTimeTv.setVisibility(View.GONE);
            mBanTv.setVisibility(View.GONE);
            mRefreshVipTv.setVisibility(View.GONE);
            mScanIv.setVisibility(View.GONE);
            mHeadIv.setImageResource(R.mipmap.icon_head_gray);
        }
    }

    private void onViewClicked(View view) {
        // Handles the nine views wired in bindView, matched by view id; the charge image and its
        // container both open VipCenterActivity.
        Intent intent = new Intent();
        int id = view.getId();
        if (id == R.id.m_userinfo_ll) {
            if (UserBizInfo.instance().isValid()) {
                intent.setClass(requireContext(), UserInfoActivity.class);
                startActivity(intent);
            } else {
                Utils.goLogin(getActivity());
            }
        } else if (id == R.id.m_charge_iv || id == R.id.m_charge_ll) {//充值次数
            intent.setClass(requireContext(), VipCenterActivity.class);
            startActivity(intent);
        } else if (id == R.id.create) {
            // Uses the private helper: login required, membership not required.
            startActivity(AIVIdeoWorkListActivity.class, true, false);
        } else if (id == R.id.original) {
            startActivity(DrawWorkListActivity.class, true, false);
        } else if (id == R.id.ai_tools) {
            if (UserBizInfo.instance().isValid()) {
                // Checks login itself because this screen is opened through a helper function
                // rather than by class.
                UseHistoryActivityKt.startUseHistoryActivity(requireActivity());
            } else {
                Utils.goLogin(getActivity());
            }
        } else if (id == R.id.ai_draw) {
            startActivity(MyWorkActivity.class, true, false);

        } else if (id == R.id.m_scan_iv) {//登录扫一扫
            // Without camera permission it asks via Utils.goPermission, pairing the explanation
            // text with the permission by list position, and returns; the user has to tap again
            // after granting to start scanning.
            if (!PermissionUtils.checkPermission(getActivity(), Manifest.permission.CAMERA)) {
                ArrayList<String> strNeedPermissions = new ArrayList<>();
                strNeedPermissions.add("相机权限用于扫码登录打开相机进行扫描");
                ArrayList<String> strPermission = new ArrayList<>();
                strPermission.add(Manifest.permission.CAMERA);
                Utils.goPermission(getActivity(), strNeedPermissions, strPermission);
                return;
            }
            initScan();
        } else if (id == R.id.refresh_vip_tv) {//刷新用户信息
            // Locks the button for ten seconds: 10 * 1000 ms total with 1000 ms ticks. onProgress
            // shows whole seconds left by integer division, so 9500 ms shows 9, and onCountdownEnd
            // restores the label and clickability. The timer is created once and reused on later
            // taps.
            mRefreshVipTv.setClickable(false);
            if (mCountdownTimerWrapper == null) {
                mCountdownTimerWrapper = new CountdownTimerWrapper(10 * 1000, 1000);
            }
            mCountdownTimerWrapper.startTimer(new CountdownTimerWrapper.CountdownListener() {
                @Override
                public void onProgress(long millisUntilFinished) {
                    mRefreshVipTv.setText("已刷新(" + millisUntilFinished / 1000 + "s)");
                }

                @Override
                public void onCountdownEnd() {
                    mRefreshVipTv.setText("刷新会员");
                    mRefreshVipTv.setClickable(true);
                }
            }, "refresh_vip");
            // After locking the button it re-checks the ban status, triggers a payment-info update
            // and logs the network coin count.
            refewshBan();
            PayInfoManage.instance(requireActivity()).update("", null);
            KLog.d("coins = " + UserBizInfo.instance().getNetCoins());
        }
    }

    private void refewshBan() {
        // Does nothing without a local ban list. Only the first user in the response is checked,
        // and only status "0" clears that user's ban record; the header changes on the next
        // showUserInfos, not here.
        if (BanManager.getInstance().isExistBan()) {
            new BanAccountRequest().startRefresh(new BizCallBackListener() {
                @Override
                public void onSuccess(String result) {
                    BanBean banBean = GsonUtils.jsonToBean(result, BanBean.class);
                    if (banBean == null || banBean.getUsers() == null || banBean.getUsers().isEmpty()) {
                        return;
                    }
                    BanBean.UsersDTO usersDTO = banBean.getUsers().get(0);
                    if ("0".equals(usersDTO.getStatus())) {
                        BanManager.getInstance().clearBanAccount(UserBizInfo.userid);
                    }
                }
            });
        }
    }

    private void initScan() {
        // Configures ZXing for QR codes only, camera 0, unlocked orientation, no barcode image,
        // and ScanActivity as the capture screen. Because the integrator is built with the host
        // activity, the scan result goes to that activity's onActivityResult, not to this
        // fragment.
        IntentIntegrator integrator = new IntentIntegrator(requireActivity());
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);//二维码的扫描字符编码格式
        integrator.setBeepEnabled(true);//扫码成功后是否有声音
        integrator.setPrompt("请扫描二维码");//二维码扫描界面的提示文字
        integrator.setCameraId(0);//前后摄像头的选择
        integrator.setOrientationLocked(false);//不锁定扫描方向
        integrator.setBarcodeImageEnabled(false);
        integrator.setCaptureActivity(ScanActivity.class);//指定自己的扫码界面
        integrator.initiateScan();
    }

    /**
     * Message codes for mHandler, posted from onRefresh.
     */
    private static final int MSG_SHOW_USERINFO = 2;
    private static final int MSG_LOGINING = 4;
    private static final int MSG_COMPLETE = 5;
    private static final int MSG_HIDE_LOGINING = 6;
    LoadingDialog2 loadingDialog;
    /**
     * Set when the login dialog is shown and cleared only when a showing dialog is dismissed.
     */
    private boolean isLoging = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * handleMessage runs there and updates views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_USERINFO:
                    Utils.createDirectory();
                    showUserInfos();
                    break;
                case MSG_LOGINING:
                    isLoging = true;
                    // The dialog is created lazily and reused until dismissed; it is set to null
                    // after dismissal so the next MSG_LOGINING builds a fresh one.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog2(getActivity(), "登录中...");
                        loadingDialog.setCanceledOnTouchOutside(false);
                    }
                    loadingDialog.showDialog();
                    break;
                case MSG_COMPLETE:
                    // Dismisses only a dialog that is showing; an existing but hidden dialog is
                    // kept and isLoging stays true. showUserInfos runs either way.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        isLoging = false;
                        loadingDialog = null;
                    }
                    showUserInfos();
                    break;
                case MSG_HIDE_LOGINING://登录中窗口隐藏
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        isLoging = false;
                        loadingDialog = null;
                    }
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Switches on the row's id, not its position, because rows are inserted and removed: with
        // the fuel-bag row at index 0, the bills row moves to position 1 but keeps id 1.
        switch (mList.get(position).id) {
            case 1:
                startActivity(BillsActivity.class, true, false);
                break;
            case 2:
                // The gray-control switch picks the external service path; otherwise the in-app
                // service screen needs a login.
                if (GrayControlManager.instance().customerService()) {
                    Utils.goService(0, requireActivity());
                } else {
                    if (UserBizInfo.instance().isValid()) {
                        startActivity(new Intent(requireActivity(), WeChatServiceActivity.class));
                    } else {
                        Utils.goLogin(requireActivity());
                    }
                }
                break;
            case 3:
                startActivity(AboutActivity.class, false, false);
                break;
            case 4:
                startActivity(SetActivity.class, false, false);
                break;
            case 5:
                // Members with a login get the feedback-type picker; everyone else gets the plain
                // feedback screen.
                if (ChargeManager.getInstance().isLoginVip()) {
                    intent.setClass(requireContext(), FeedBackTypeActivity.class);
                } else {
                    intent.setClass(requireContext(), FeedBackActivity.class);
                }
                startActivity(intent);
                break;
            case 7:
                // Needs both login and membership; a non-member is sent to VipCenterActivity
                // instead.
                startActivity(FuelBagActivity.class, true, true);
                break;
        }

    }

    /**
     * Overloads Fragment.startActivity by signature. The login check runs first and returns after
     * sending the user to login; when membership is required, non-members go to VipCenterActivity
     * instead of cls.
     */
    private void startActivity(Class cls, boolean isNeedLogin, boolean isNeedVip) {
        Intent intent = new Intent();
        if (isNeedLogin) {
            if (!UserBizInfo.instance().isValid()) {
                Utils.goLogin(requireActivity());
                return;
            }
        }
        if (isNeedVip) {
            if (ChargeManager.getInstance().isVip()) {
                intent.setClass(requireContext(), cls);
                startActivity(intent);
            } else {
                intent.setClass(requireContext(), VipCenterActivity.class);
                startActivity(intent);
            }
        } else {
            intent.setClass(requireContext(), cls);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus and drops pending messages so a delayed message cannot call
        // showUserInfos after the fragment is destroyed.
        RxBus.get().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void finishLoginProcess(int type, MiAccountInfo accountInfo) {
        // On -3007 the platform uid is stored under "xiaomi_uid" unless the activity is finishing;
        // -4002 and every other code are only logged.
        switch (type) {
            case -4002:      //参数错误
                KLog.d("参数错误");
                break;
            case -3007:
                if (!getActivity().isFinishing()) {
                    String miUserId = accountInfo.getUid();
                    SPUtils.put("xiaomi_uid", miUserId);
                }
                break;
            default:
                KLog.d("返回码:" + type);
        }
    }

    private void bindView() {
        // Copies binding views into fields; mBanTv is taken from the binding field named mBanIv.
        mHeadIv = getBinding().mHeadIv;
        mNameTv = getBinding().mNameTv;
        mUserinfoTv = getBinding().mUserinfoTv;
        mVipTimeTv = getBinding().mViptimeTv;
        mTypeLv = getBinding().mTypeLv;
        mBanTv = getBinding().mBanIv;
        mRefreshVipTv = getBinding().refreshVipTv;
        mScanIv = getBinding().mScanIv;
        mChargeIv = getBinding().mChargeIv;
        mChargeLl = getBinding().mChargeLl;
        mUserinfoLl = getBinding().mUserinfoLl;
        mCreate = getBinding().create;
        mOriginal = getBinding().original;
        mAiTools = getBinding().aiTools;
        mAiDraw = getBinding().aiDraw;
        // All nine click listeners pass the clicked view to onViewClicked, which branches on its
        // id.
        mChargeIv.setOnClickListener(view -> onViewClicked(view));
        mChargeLl.setOnClickListener(view -> onViewClicked(view));
        mUserinfoLl.setOnClickListener(view -> onViewClicked(view));
        mCreate.setOnClickListener(view -> onViewClicked(view));
        mOriginal.setOnClickListener(view -> onViewClicked(view));
        mAiTools.setOnClickListener(view -> onViewClicked(view));
        mAiDraw.setOnClickListener(view -> onViewClicked(view));
        mRefreshVipTv.setOnClickListener(view -> onViewClicked(view));
        mScanIv.setOnClickListener(view -> onViewClicked(view));
    }
}
