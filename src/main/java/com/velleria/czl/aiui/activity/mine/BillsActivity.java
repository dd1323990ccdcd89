/*
 * Shows the signed-in user's bill history in a list and lets them request an invoice for a bill or
 * view the status of an earlier request. initView binds the views, wires the list and fetches
 * bills through BizGetBillsRequest. The bill result goes to a Handler as message 1000, which
 * refreshes the list; an error goes as message 2000, which shows a toast. Tapping a bill of type
 * "12", "13" or "14" opens one of two bottom-sheet dialogs, chosen by the bill's state. The
 * dialogs share the activity's headingType, invoice_type and form-text fields, and post their JSON
 * payloads through NetRequestUtil.
 */
package com.velleria.czl.aiui.activity.mine;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.adapter.BillsAdapter;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.BizGetBillsRequest;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.Bills;
import com.velleria.czl.network.bean.InvoiceStatusInfo;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.google.gson.Gson;
import com.quarolin.baseutils.utils.ToastUtil;
import com.quarolin.baseutils.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BillsActivity extends BaseActivity {

    /**
     * Created in initView. The handler later pushes items into it, so the list rows and items
     * always hold the same bills at the same positions.
     */
    BillsAdapter billAdapter;
    /**
     * "1" selects the enterprise header and "2" the personal one. Because this is a field, a
     * choice made in one dialog carries into the next dialog opened on this screen.
     */
    String headingType = "1";
    /**
     * Set to "1" by the ordinary-invoice button and "2" by the special-invoice button inside
     * showInvoiceDialog.
     */
    String invoice_type = "1";
    /**
     * Stays null until the first non-empty bill response, then is replaced wholesale. The click
     * listener and the status dialog index into it by list position.
     */
    List<Bills.HistoryBean> items;

    /**
     * 个人；
     */
    String personNum;//手机号
    /**
     * These person fields, along with personNum above, are overwritten from the dialog inputs on
     * every apply tap. They hold only the text from the latest tap.
     */
    String personName;//名字
    String personCard;//身份证号；
    String personMailbox;//邮箱

    /**
     * 企业；
     */
    String enterpriseName;
    /**
     * Only enterpriseName, enterpriseTax, enterpriseMailbox and enterpriseNum are required on
     * apply. The other enterprise fields are sent even when blank.
     */
    String enterpriseTax;
    String enterpriseMailbox;
    String enterpriseNum;
    String enterprisePhone;
    String enterpriseAddress;
    String enterpriseBank;
    String enterpriseBankNum;
    List<InvoiceStatusInfo> invoiceInfo = new ArrayList<>();


    @Override
    protected void initView() {
        // Must run first: mRootLl, mTitleTv, mBillLv and mEmptyLl are null until bindView assigns
        // them.
        bindView();
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText("消费记录");

        billAdapter = new BillsAdapter(this);
        mBillLv.setAdapter(billAdapter);
        // The empty view shows whenever the adapter has no rows, including before any response
        // arrives and after an empty history.
        mBillLv.setEmptyView(mEmptyLl);
        mBillLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Bill types other than "12", "13" and "14" ignore taps completely.
                if (!"12".equals(items.get(position).getType()) && !"13".equals(items.get(position).getType()) && !"14".equals(items.get(position).getType())){
                    return;
                }
                // A state of "0" opens the request form directly. Any other state first fetches
                // the invoice status for that bill, and the status dialog opens only if that
                // request succeeds.
                if("0".equals(items.get(position).getState())){
                    showInvoiceDialog(BillsActivity.this,items.get(position));
                }else {
                    requestInvoiceStatus(items.get(position).getBill_id(),position);
                }
            }
        });

        // Without a valid user no request is made, so the screen shows only the empty view.
        if (UserBizInfo.instance().isValid()) {
            requestBills();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_bills;
    }

    /**
     * Built during field initialisation, so it uses the looper of the thread that constructs the
     * activity. Bill results are applied to the adapter here rather than inside the network
     * callback.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Once the activity is finishing, messages are dropped so the adapter and toasts are
            // not touched on a closing screen.
            if (isFinishing()) {
                return false;
            }
            // 1000 means items holds fresh bills; 2000 carries the error text in obj.
            if (message.what == 1000) {
                billAdapter.setItems(items);
                billAdapter.notifyDataSetChanged();
            } else if (message.what == 2000) {
                String errorMsg = (String) message.obj;
                ToastUtil.show(BillsActivity.this, errorMsg);
            }
            // Returning false lets Handler.handleMessage run as well, which this class does not
            // override.
            return false;
        }
    });

    private void onViewClicked(View view) {
        if (view.getId() == R.id.m_back_iv) {
            finish();
        }
    }

    /**
     * Fetches the bill history once. Success is handed to the handler as message 1000 and failure
     * as message 2000.
     */
    private void requestBills() {
        new BizGetBillsRequest(this)
                .start(new BizGetBillsRequest.BizGetBillsListener() {
                    @Override
                    public void onBizGetBillsSuccess(Bills bizBills) {
                        // An empty history returns early: items and the list stay as they were, so
                        // the empty view remains.
                        if (bizBills.getHistory().size() == 0) {
                            return;
                        }

                        items = bizBills.getHistory();

                        handler.sendEmptyMessage(1000);
                    }

                    @Override
                    public void onBizGetBillsFail(String failInfo) {
                        // An empty failure text produces no message and no toast.
                        if (!StringUtil.isEmpty(failInfo)) {
                            Message msg = new Message();
                            msg.obj = failInfo;
                            msg.what = 2000;
                            handler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * Builds a bottom-sheet form for one bill. Four toggle buttons change invoice_type or
     * headingType and restyle themselves, and the apply button validates the inputs and submits
     * the request. The sheet closes from its close icon, a tap outside or back, because it is
     * cancelable.
     */
    public void showInvoiceDialog(Activity activity,Bills.HistoryBean historyBean) {//开发票

        BaseDialog2.Builder builder = new BaseDialog2.Builder<>(activity);
        builder.setContentView(R.layout.dialog_invoice)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.close_iv, (dialog, view) -> {
                    if (dialog != null) dialog.dismiss();
                });

        TextView ordinaryInvoice = (TextView) builder.findViewById(R.id.ordinary_invoice);//普通发票；
        TextView specialInvoice = (TextView) builder.findViewById(R.id.special_invoice);//专用发票；
        TextView headingTypeEnterprise = (TextView) builder.findViewById(R.id.heading_type_enterprise);//企业
        TextView headingTypePerson = (TextView) builder.findViewById(R.id.heading_type_person);//个人
        LinearLayout person_ll = (LinearLayout) builder.findViewById(R.id.person_ll);//个人信息；
        LinearLayout enterprise_ll = (LinearLayout) builder.findViewById(R.id.enterprise_ll);//企业信息；

        // Each toggle highlights itself with the theme background and white text, and greys out
        // its partner; it does not reset the other pair.
        ordinaryInvoice.setOnClickListener(new View.OnClickListener() {//普通发票；
            @Override
            public void onClick(View view) {
                invoice_type = "1";
                ordinaryInvoice.setBackgroundResource(R.drawable.rect_theme_7);
                ordinaryInvoice.setTextColor(ContextCompat.getColor(view.getContext(),R.color.white));
                specialInvoice.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                specialInvoice.setTextColor(ContextCompat.getColor(view.getContext(),R.color.third_color));
            }
        });

        specialInvoice.setOnClickListener(new View.OnClickListener() {//专用发票；
            @Override
            public void onClick(View view) {
                invoice_type = "2";
                specialInvoice.setBackgroundResource(R.drawable.rect_theme_7);
                specialInvoice.setTextColor(ContextCompat.getColor(view.getContext(),R.color.white));
                ordinaryInvoice.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                ordinaryInvoice.setTextColor(ContextCompat.getColor(view.getContext(),R.color.third_color));
            }
        });

        // Choosing enterprise also swaps the visible input group, so only enterprise inputs can be
        // filled while it is active.
        headingTypeEnterprise.setOnClickListener(new View.OnClickListener() {//企业发票；
            @Override
            public void onClick(View view) {
                headingType = "1";
                headingTypeEnterprise.setBackgroundResource(R.drawable.rect_theme_7);
                headingTypeEnterprise.setTextColor(ContextCompat.getColor(view.getContext(),R.color.white));
                headingTypePerson.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                headingTypePerson.setTextColor(ContextCompat.getColor(view.getContext(),R.color.third_color));
                person_ll.setVisibility(View.GONE);
                enterprise_ll.setVisibility(View.VISIBLE);
            }
        });

        headingTypePerson.setOnClickListener(new View.OnClickListener() {//个人发票；
            @Override
            public void onClick(View view) {
                headingType = "2";
                headingTypePerson.setBackgroundResource(R.drawable.rect_theme_7);
                headingTypePerson.setTextColor(ContextCompat.getColor(view.getContext(),R.color.white));
                headingTypeEnterprise.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                headingTypeEnterprise.setTextColor(ContextCompat.getColor(view.getContext(),R.color.third_color));
                person_ll.setVisibility(View.VISIBLE);
                enterprise_ll.setVisibility(View.GONE);
            }
        });


        /**
         * 个人；
         */
        EditText person_num_et = (EditText) builder.findViewById(R.id.person_num_et);//手机号
        EditText person_name_et = (EditText) builder.findViewById(R.id.person_name_et);//姓名
        EditText person_card_et = (EditText) builder.findViewById(R.id.person_card_et);//身份证号；
        EditText person_mailbox_et = (EditText) builder.findViewById(R.id.person_mailbox_et);//邮箱；

        /**
         * 企业；
         */
        EditText enterprise_name_et = (EditText) builder.findViewById(R.id.enterprise_name_et);//企业名称
        EditText enterprise_tax_et = (EditText) builder.findViewById(R.id.enterprise_tax_et);//税务id;
        EditText enterprise_mailbox_et = (EditText) builder.findViewById(R.id.enterprise_mailbox_et);//邮箱
        EditText enterprise_num_et = (EditText) builder.findViewById(R.id.enterprise_num_et);//手机号；
        EditText enterprise_phone_et = (EditText) builder.findViewById(R.id.enterprise_phone_et);//企业电话
        EditText enterprise_address_et = (EditText) builder.findViewById(R.id.enterprise_address_et);//企业地址
        EditText enterprise_bank_et = (EditText) builder.findViewById(R.id.enterprise_bank_et);//开户银行
        EditText enterprise_bank_num_et = (EditText) builder.findViewById(R.id.enterprise_bank_num_et);//银行账号

        /**
         * 申请发票
         */
        TextView applyFor = (TextView) builder.findViewById(R.id.apply_for);//申请；
        applyFor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All twelve inputs are read on every tap, whichever header type is active. Only
                // the active type's values go into the payload.
                personNum = person_num_et.getText().toString();//手机号
                personName = person_name_et.getText().toString();//名字
                personCard = person_card_et.getText().toString();//身份证号；
                personMailbox = person_mailbox_et.getText().toString();//邮箱
                enterpriseName = enterprise_name_et.getText().toString();
                enterpriseTax = enterprise_tax_et.getText().toString();
                enterpriseMailbox = enterprise_mailbox_et.getText().toString();
                enterpriseNum = enterprise_num_et.getText().toString();
                enterprisePhone = enterprise_phone_et.getText().toString();
                enterpriseAddress = enterprise_address_et.getText().toString();
                enterpriseBank = enterprise_bank_et.getText().toString();
                enterpriseBankNum = enterprise_bank_num_et.getText().toString();

                // bill_id, out_trade_no and fee come from the tapped bill and are sent for both
                // header types.
                Map<String, Object> map = new HashMap<>();
                map.put("bill_id", historyBean.getBill_id());
                map.put("out_trade_no", historyBean.getTradeno());
                map.put("fee", historyBean.getFee());

                // Example: name, tax ID and email filled but phone empty gives the toast and no
                // request. With those four filled, blank bank or address values are still sent as
                // empty strings.
                if ("1".equals(headingType)) {//企业发票
                    if ("".equals(enterpriseName) || "".equals(enterpriseTax) || "".equals(enterpriseMailbox) || "".equals(enterpriseNum)) {
                        toast("请填写完整的信息!");
                        return;
                    }
                    map.put("header_type", headingType);//抬头类型；
                    map.put("header_title", enterpriseName);//企业名字
                    map.put("tax_id", enterpriseTax);//纳税人号
                    map.put("email", enterpriseMailbox);//邮件
                    map.put("phone", enterpriseNum);//手机号
                    map.put("enterprise_phone", enterprisePhone);//企业电话
                    map.put("enterprise_address", enterpriseAddress);//企业地址
                    map.put("open_bank", enterpriseBank);//开户行
                    map.put("bank_account", enterpriseBankNum);//银行账号

                } else {//个人发票；
                    // For a personal header, phone, name and email are required; the ID card is
                    // optional and sent as an empty string when blank.
                    if ("".equals(personNum) || "".equals(personName) || "".equals(personMailbox)) {
                        toast("请填写完整的信息!");
                        return;
                    }
                    map.put("header_type", headingType);//抬头类型；
                    map.put("header_title", personName);//个人名字
                    map.put("email", personMailbox);//邮箱
                    map.put("phone", personNum);//手机号
                    map.put("id_card", personCard);//身份证号；
                }

                // The progress dialog is dismissed in both callbacks below.
                showDialog("申请中...");

                Gson gson = new Gson();
                // Gson writes the map as a flat JSON object whose keys are the map keys.
                String jsonMap = gson.toJson(map);

                // Sent under request code "1177". Success closes the whole activity, so the list
                // is not refreshed here. Failure closes both the progress dialog and the sheet, so
                // the typed input is lost and the user must tap the bill again.
                NetRequestUtil.httpRequest(BillsActivity.this, "1177", jsonMap, new BizCallBackListener() {
                    @Override
                    public void onSuccess(String response) {
                        toast("申请成功");
                        dismissDialog();
                        finish();
                    }

                    @Override
                    public void onFailed(String error) {
                        toast("申请失败！" + error);
                        dismissDialog();
                        builder.dismiss();
                    }
                });
            }
        });

        builder.show();
    }

    /**
     * Read-only view of an earlier request. The status text, header styling and field values come
     * from invoiceStatusInfo. position is kept only so a rejected request can reopen the form for
     * the same bill.
     */
    public void showInvoiceStatusDialog(Activity activity, InvoiceStatusInfo invoiceStatusInfo,int position ) {//查看发票；
        BaseDialog2.Builder builder = new BaseDialog2.Builder<>(activity);
        builder.setContentView(R.layout.dialog_invoice_status)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.close_iv, (dialog, view) -> {
                    if (dialog != null) dialog.dismiss();
                });
        TextView statusTv = (TextView) builder.findViewById(R.id.m_status_tv);
        TextView headingTypeEnterprise = (TextView) builder.findViewById(R.id.heading_type_enterprise);//企业
        TextView headingTypePerson = (TextView) builder.findViewById(R.id.heading_type_person);//个人
        LinearLayout person_ll = (LinearLayout) builder.findViewById(R.id.person_ll);//个人信息；
        LinearLayout enterprise_ll = (LinearLayout) builder.findViewById(R.id.enterprise_ll);//企业信息；


        /**
         * 个人；
         */
        TextView person_num_et = (TextView) builder.findViewById(R.id.person_num_et);//手机号
        TextView person_name_et = (TextView) builder.findViewById(R.id.person_name_et);//姓名
        TextView person_card_et = (TextView) builder.findViewById(R.id.person_card_et);//身份证号；
        TextView person_mailbox_et = (TextView) builder.findViewById(R.id.person_mailbox_et);//邮箱；

        /**
         * 企业；
         */
        TextView enterprise_name_et = (TextView) builder.findViewById(R.id.enterprise_name_et);//企业名称
        TextView enterprise_tax_et = (TextView) builder.findViewById(R.id.enterprise_tax_et);//税务id;
        TextView enterprise_mailbox_et = (TextView) builder.findViewById(R.id.enterprise_mailbox_et);//邮箱
        TextView enterprise_num_et = (TextView) builder.findViewById(R.id.enterprise_num_et);//手机号；
        TextView enterprise_phone_et = (TextView) builder.findViewById(R.id.enterprise_phone_et);//企业电话
        TextView enterprise_address_et = (TextView) builder.findViewById(R.id.enterprise_address_et);//企业地址
        TextView enterprise_bank_et = (TextView) builder.findViewById(R.id.enterprise_bank_et);//开户银行
        TextView enterprise_bank_num_et = (TextView) builder.findViewById(R.id.enterprise_bank_num_et);//银行账号

        /**
         * 申请发票
         */
        TextView applyFor = (TextView) builder.findViewById(R.id.apply_for);//申请；
        applyFor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status sheet is dismissed before the new form opens, so only one sheet is on
                // screen.
                builder.dismiss();
                showInvoiceDialog(BillsActivity.this,items.get(position));
            }
        });


        // States "1" and "3" hide the apply button. For any state other than "1", "2" or "3", the
        // status text and the button keep whatever the layout defines.
        if ("1".equals(invoiceStatusInfo.getState())){
            statusTv.setText("开票审核中");
            statusTv.setTextColor(ContextCompat.getColor(builder.getContext(),R.color.title_color));
            applyFor.setVisibility(View.GONE);
        }else if ("2".equals(invoiceStatusInfo.getState())){
            statusTv.setText("驳回原因："+invoiceStatusInfo.getState_msg());
            statusTv.setTextColor(ContextCompat.getColor(builder.getContext(),R.color.red));
            applyFor.setVisibility(View.VISIBLE);
        }else if ("3".equals(invoiceStatusInfo.getState())){
            statusTv.setText("发票开具成功，请在邮箱中查收。如有疑问请联系客服");
            statusTv.setTextColor(ContextCompat.getColor(builder.getContext(),R.color.title_color));
            applyFor.setVisibility(View.GONE);
        }


        // Only header_type "1" shows the enterprise group. Any other value, including null, shows
        // the personal group.
        if ("1".equals(invoiceStatusInfo.getHeader_type())){
            headingTypeEnterprise.setBackgroundResource(R.drawable.rect_theme_7);
            headingTypeEnterprise.setTextColor(ContextCompat.getColor(builder.getContext(),R.color.white));
            headingTypePerson.setBackgroundResource(R.drawable.rect_e6e6e6_7);
            headingTypePerson.setTextColor(ContextCompat.getColor(builder.getContext(),R.color.third_color));
            person_ll.setVisibility(View.GONE);
            enterprise_ll.setVisibility(View.VISIBLE);
        }else {
            headingTypePerson.setBackgroundResource(R.drawable.rect_theme_7);
            headingTypePerson.setTextColor(ContextCompat.getColor(builder.getContext(),R.color.white));
            headingTypeEnterprise.setBackgroundResource(R.drawable.rect_e6e6e6_7);
            headingTypeEnterprise.setTextColor(ContextCompat.getColor(builder.getContext(),R.color.third_color));
            person_ll.setVisibility(View.VISIBLE);
            enterprise_ll.setVisibility(View.GONE);
        }

        // header_title, email and phone are written to both groups. Only the group chosen above is
        // visible.
        enterprise_name_et.setText(invoiceStatusInfo.getHeader_title());
        enterprise_tax_et.setText(invoiceStatusInfo.getTax_id());
        enterprise_mailbox_et.setText(invoiceStatusInfo.getEmail());
        enterprise_num_et.setText(invoiceStatusInfo.getPhone());
        person_num_et.setText(invoiceStatusInfo.getPhone());
        person_name_et.setText(invoiceStatusInfo.getHeader_title());
        person_mailbox_et.setText(invoiceStatusInfo.getEmail());

        // Each optional value is shown only when StringUtil.isNotEmpty accepts it; otherwise its
        // row is hidden so no blank line appears.
        if (StringUtil.isNotEmpty(invoiceStatusInfo.getEnterprise_phone())){
            enterprise_phone_et.setText(invoiceStatusInfo.getEnterprise_phone());
            enterprise_phone_et.setVisibility(View.VISIBLE);
        }else {
            enterprise_phone_et.setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(invoiceStatusInfo.getEnterprise_address())){
            enterprise_address_et.setText(invoiceStatusInfo.getEnterprise_address());
            enterprise_address_et.setVisibility(View.VISIBLE);
        }else {
            enterprise_address_et.setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(invoiceStatusInfo.getOpen_bank())){
            enterprise_bank_et.setText(invoiceStatusInfo.getOpen_bank());
            enterprise_bank_et.setVisibility(View.VISIBLE);
        }else {
            enterprise_bank_et.setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(invoiceStatusInfo.getBank_account())){
            enterprise_bank_num_et.setText(invoiceStatusInfo.getBank_account());
            enterprise_bank_num_et.setVisibility(View.VISIBLE);
        }else {
            enterprise_bank_num_et.setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(invoiceStatusInfo.getId_card())){
            person_card_et.setText(invoiceStatusInfo.getId_card());
            person_card_et.setVisibility(View.VISIBLE);
        }else {
            person_card_et.setVisibility(View.GONE);
        }


        builder.show();

    }

    /**
     * Posts {"bill_id": billId} under request code "1178" and shows the status dialog only when
     * the reply's status is "0".
     */
    public void requestInvoiceStatus(String billId,int position){

        Map<String,String> map = new HashMap<>();
        map.put("bill_id",billId);

        Gson gson = new Gson();
        String json = gson.toJson(map);

        NetRequestUtil.httpRequest(this, "1178",json, new BizCallBackListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject rsp = new JSONObject(response);
                    // getString throws if the reply has no "status" key; the catch below absorbs
                    // that.
                    String status = rsp.getString("status");
                    // Any status other than "0" ends here silently, so the tap has no visible
                    // effect.
                    if(status.equals("0")){
                        Gson gson =new Gson();
                       // The full reply is parsed as InvoiceStatusInfo, and its nested data object
                       // is the info shown.
                       InvoiceStatusInfo data =gson.fromJson(response,InvoiceStatusInfo.class);
                       showInvoiceStatusDialog(BillsActivity.this,data.data,position);
                    }
                } catch (Exception e){
                    // Parse failures are only printed; no dialog or toast appears.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending 1000 and 2000 messages so none reaches the adapter after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Assigned in bindView and used only after initView has called it.
     */
    private LinearLayout mRootLl;
    private View mMBackIv;
    private TextView mTitleTv;
    private ListViewForScrollView mBillLv;
    private LinearLayout mEmptyLl;
    private View mMBillLv;

    /**
     * Looks up the screen's views by id and routes back-button taps to onViewClicked, which
     * finishes the activity.
     */
    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mBillLv = (ListViewForScrollView) findViewById(R.id.m_bill_lv);
        mEmptyLl = (LinearLayout) findViewById(R.id.m_empty_ll);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMBackIv.setOnClickListener(view -> {
            onViewClicked(view);
        });
    }

}
