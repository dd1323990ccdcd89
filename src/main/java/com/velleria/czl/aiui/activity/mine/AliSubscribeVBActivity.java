/*
 * Lists the user's auto-renewal records for platform code "ALI" and lets them open or cancel one.
 * initView sets up the adapter with an empty view and, for a valid user, calls requestBills, which
 * fetches the records with request code "10407". Tapping a row opens QuitSubscribeActivity with
 * that record's status, id and deduct time. Tapping a row's child views opens feedback or calls
 * cancelSubscribe, which asks for confirmation, sends "10408", and then reloads the list through
 * requestBills.
 */
package com.velleria.czl.aiui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.adapter.rv.AliSubscribeRVAdapter;
import com.velleria.czl.aiui.dialog.BaseDialog;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.databinding.ActivityAliSubsrcibeBinding;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.BizPath;
import com.velleria.czl.network.RightsInterestsRequest;
import com.velleria.czl.network.bean.BaseNetBean;
import com.velleria.czl.network.bean.Bills;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.List;

public class AliSubscribeVBActivity extends BaseVBActivity<ActivityAliSubsrcibeBinding> {

    LinearLayout mRootLl;
    TextView mTitleTv;
    AliSubscribeRVAdapter mRVAdapter;
    List<Bills.HistoryBean> items;

    @Override
    protected void initView() {
        // The title views come from the included title layout inside the view binding.
        mRootLl = getBinding().includeTitle.mRootLl;
        mTitleTv = getBinding().includeTitle.mTitleTv;
        hideStatusBar(mRootLl);
        mTitleTv.setText("自动续费设置");
        mRVAdapter = new AliSubscribeRVAdapter();
        // setUseEmpty together with setEmptyView shows item_empty whenever the adapter has no
        // data.
        mRVAdapter.setUseEmpty(true);
        getBinding().recyclerView.setAdapter(mRVAdapter);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRVAdapter.setEmptyView(R.layout.item_empty);
        // Records are fetched only when UserBizInfo reports a valid user; otherwise the list keeps
        // showing the empty view.
        if (UserBizInfo.instance().isValid()) {
            requestBills();
        }
        initClick();
    }

    public void initClick() {
        mRVAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(AliSubscribeVBActivity.this, QuitSubscribeActivity.class);
                // Each extra is read from the tapped record through getItem(position).
                intent.putExtra("status", mRVAdapter.getItem(position).getStatus());
                intent.putExtra("id", mRVAdapter.getItem(position).getId());
                intent.putExtra("time", mRVAdapter.getItem(position).getDeducttime());
                startActivity(intent);
            }
        });
        mRVAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            KLog.d("position:" + position);
            KLog.d("view.getId():" + view.getId());
            KLog.d("feed_tv:" + R.id.feed_tv);
            KLog.d("type_tv:" + R.id.type_tv);
            // Child clicks are told apart by view id; other child ids are ignored.
            if (view.getId() == R.id.feed_tv) {
                Intent intent = new Intent();
                intent.setClass(this, FeedBackTypeActivity.class);
                startActivity(intent);
            } else if (view.getId() == R.id.type_tv) {//取消自动续费
                cancelSubscribe(mRVAdapter.getItem(position));
            }
        });
    }

    private void requestBills() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("platformcode", "ALI");
        // Sends platformcode "ALI" with request code "10407" to the BizPath.BASE path; the reply
        // is a JSON string parsed below.
        RightsInterestsRequest.http(this, BizPath.BASE.getPath(), "10407", map, new BizCallBackListener() {
            @Override
            public void onSuccess(String response) {
                // When isNotAvailable() reports true, a late reply returns here without touching
                // the views.
                if (isNotAvailable()) return;
                // The TypeToken keeps the generic type BaseNetBean<List<HistoryBean>> so Gson can
                // build the nested list.
                BaseNetBean<List<Bills.HistoryBean>> looperBeanBaseBase = GsonUtils.buildGson().fromJson(response, new TypeToken<BaseNetBean<List<Bills.HistoryBean>>>() {
                }.getType());
                // A null parse result shows a failure toast and leaves the list unchanged.
                if (looperBeanBaseBase == null) {
                    toast("获取数据失败");
                    return;
                }
                if (looperBeanBaseBase.getData().isEmpty()) {
                    mRVAdapter.setEmptyView(R.layout.item_empty);
                } else {
                    items = looperBeanBaseBase.getData();
                    // setNewInstance replaces the adapter's data with the fetched list.
                    mRVAdapter.setNewInstance(items);
                }
            }

            @Override
            public void onFailed(String message) {
                if (isNotAvailable()) return;
                // A failure is shown only when the server message is non-empty.
                if (!StringUtil.isEmpty(message))
                    Toaster.show(message);
            }
        });
    }

    /**
     * 取消自动续费
     */
    private void cancelSubscribe(Bills.HistoryBean itemInfo) {
        // Only records with status "1" can be cancelled; any other status returns without showing
        // the dialog.
        if (!"1".equals(itemInfo.getStatus())) return;
        DialogHelper.showYesNoDialog(this, "提示", "取消订阅后，会员到期将会失去相关权益。是否确定取消订阅？", "确定", "取消", new BaseDialog.IDialogListener() {
            @Override
            public void onDialogConfirm() {
                // The progress dialog opened here is dismissed in both the success and the failure
                // callback.
                showDialog("取消订阅");
                HashMap<String, Object> map = new HashMap<>();
                // "ids" carries the single record id being cancelled, alongside the same platform
                // code as the list request.
                map.put("ids", itemInfo.getId());
                map.put("platformcode", "ALI");
                RightsInterestsRequest.http(AliSubscribeVBActivity.this, BizPath.BASE.getPath(), "10408", map, new BizCallBackListener() {
                    @Override
                    public void onSuccess(String response) {
                        if (isNotAvailable()) return;
                        dismissDialog();
                        toast("取消订阅成功");
                        // Reloads the list after a successful cancel so the changed status shows.
                        if (UserBizInfo.instance().isValid()) {
                            requestBills();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (isNotAvailable()) return;
                        dismissDialog();
                        toast("取消订阅失败");
                    }
                });
            }

            @Override
            public void onDialogCancel() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
