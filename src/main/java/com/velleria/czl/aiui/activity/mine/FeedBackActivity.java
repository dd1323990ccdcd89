/*
 * Collects feedback or a report from a signed-in user and submits it through BizFeedBackRequest: a
 * text description, a contact number and up to three pictures. Each picked picture is uploaded at
 * once. Only after that upload succeeds are its local path and URL added to two parallel lists,
 * which drive the grid and the submitted URL string. On submit, when storage permission is granted
 * and the config directory holds files, each of those files is uploaded first, and the request is
 * sent only after all of them succeed. Request results come back through a Handler, which
 * dismisses the progress dialog, shows a toast and then either finishes the screen or re-enables
 * submit.
 */
package com.velleria.czl.aiui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.adapter.PicAdapter;
import com.velleria.czl.manager.BaseShareExportVoiceDataManage;
import com.velleria.czl.manager.UploadFileManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.BizFeedBackRequest;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.hjq.toast.Toaster;
import com.quarolin.baseutils.utils.ToastUtil;
import com.quarolin.baseutils.widget.GridViewForScrollView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {

    private View mMCommitTv;
    private View mMPicIv;
    private View mThirdTag;
    private View mSecondTag;
    private View mFirstTag;
    private View mMBackIv;

    private TextView mTitleTv;
    private TextView mCommitTv;

    private LinearLayout mRootLl;

    private EditText mFeedbackEt;
    private EditText mMobileEt;

    private GridViewForScrollView mPicGv;

    private ImageView mPicIv;

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback;
    }

    /**
     * Views must be bound before the status bar and adapter setup touch them. The "key" extra
     * becomes the title, the submit button text and the category sent with the request; it falls
     * back to a fixed default when it is missing or empty.
     */
    @Override
    protected void initView() {

        bindView();

        Utils.setStatusBar(this, mRootLl);

        Intent intent = getIntent();
        if(intent != null){
            tag = intent.getStringExtra("key");
        }

        if(StringUtil.isEmpty(tag)){
            tag = "举报";
        }

        mTitleTv.setText(tag);
        mCommitTv.setText(tag);

        picAdapter = new PicAdapter(FeedBackActivity.this);
        picAdapter.setOnCallBackListener(new OnItemsClickListener() {
            // Delete callback from the grid. The same index is removed from both list and picUrls,
            // which stay aligned because they are only ever appended together after an upload
            // succeeds. At most two pictures remain, so the add button is shown again.
            @Override
            public void onItemsClick(int position) {
                list.remove(position);
                picUrls.remove(position);
                picAdapter.setUrls(list);
                picAdapter.notifyDataSetChanged();
                mPicIv.setVisibility(View.VISIBLE);
            }
        });
        mPicGv.setAdapter(picAdapter);
    }

    /**
     * Click dispatcher for the views wired in bindView; the branch is chosen by view id.
     */
    private void onClick(View v) {
        int id = v.getId();
        if (id == R.id.m_back_iv) {
                FeedBackActivity.this.finish();
        } else if (id == R.id.m_pic_iv) {

                // Without storage permission the user goes to the permission flow with an
                // explanatory tip instead of the picker. onActivityResult opens the picker on
                // request code 1000 once the permission is granted.
                if(!PermissionUtils.checkPermission(FeedBackActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ArrayList<String> tipText = new ArrayList<>();
                    tipText.add("存储权限用于举报模块获取手机本地图片，以便用户进行选择图片上传!");

                    ArrayList<String> permission = new ArrayList<>();
                    permission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

                    Utils.goPermission(FeedBackActivity.this, tipText, permission);
                }else{
                    choosePics();
                }

        } else if (id == R.id.m_commit_tv) {

                // Submitting requires a logged-in user. The tip dialog leads to login only when
                // its button at position 1 is chosen, and nothing is sent in either case.
                if(!UserBizInfo.instance().isValid()){
                    Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new OnItemsClickListener(){

                        @Override
                        public void onItemsClick(int position) {
                            if(position == 1)
                                Utils.goLogin(FeedBackActivity.this);
                        }
                    });
                    return;
                }

                feedback = mFeedbackEt.getText().toString();
                mobile = mMobileEt.getText().toString();

                // Joins the uploaded picture URLs with CRLF, e.g. [u1, u2] gives "u1\r\nu2"; with
                // no pictures urls stays empty.
                urls = "";
                for(int j=0;j<picUrls.size();j++){
                    if(j==0){
                        urls = picUrls.get(j);
                    }else {
                        urls = urls + "\r\n"+picUrls.get(j);
                    }
                }

                // All whitespace is stripped only for validation, so input such as "  " counts as
                // empty, while the untouched text is what gets sent. The contact number is checked
                // before the description.
                String tempFeedback = feedback.replaceAll("\\s+","");
                String tempMobile = mobile.replaceAll("\\s+","");

                if(StringUtil.isEmptyTrim(tempMobile)){
                    Toaster.show("请留下您的联系方式!");
                }else if(StringUtil.isEmptyTrim(tempFeedback)){
                    Toaster.show("请输入反馈内容");
                }
                else {
                    // Stays disabled until the request fails or a config upload fails, which
                    // prevents a second submit while uploads are in flight.
                    mCommitTv.setClickable(false);
                    boolean storage = PermissionUtils.checkPermission(FeedBackActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    if(storage){
                        try {

                            // This local list of config files shadows the picture-path field of
                            // the same name; the upload callbacks below compare nums against its
                            // size.
                            final List<File> list = FileUtil.readfile(CommonConfig.getConfPath());

                            // Reset so that a retry counts successes from zero.
                            nums = 0;

                            // No config files to upload: submit the feedback directly
                            if (list == null || list.isEmpty()) {
                                requestFeedBack();
                                return;
                            }

                            // Each config file is uploaded with backslashes removed from its path
                            // and name, and every success increments nums. The success that makes
                            // nums equal the file count appends " | " plus the path derived from
                            // that upload's response to feedback, then sends the request; with
                            // three files, the third success triggers it. A failure leaves nums
                            // short, so this attempt never sends the request and only re-enables
                            // the button.
                            for(int J=0;J<list.size();J++){
                                UploadFileManager.getInstance(FeedBackActivity.this).uploadConfToOSS(FeedBackActivity.this, list.get(J).getPath().replace("\\", ""), list.get(J).getName().replace("\\", ""),
                                        new BizCallBackListener() {
                                            @Override
                                            public void onSuccess(String obj) {

                                                nums ++;
                                                if(nums == list.size()){
                                                    feedback = feedback +" | "+ FileUtil.getPath(obj);
                                                    requestFeedBack();
                                                }
                                            }

                                            @Override
                                            public void onFailed(String obj) {

                                                mCommitTv.setClickable(true);
                                            }
                                        });
                            }

                        } catch (IOException e) {
                            // If the config directory cannot be read, the feedback is still
                            // submitted, without any appended path.
                            e.printStackTrace();
                            requestFeedBack();
                        }
                    }else{
                        requestFeedBack();
                    }
                }
        }
    }

    /**
     * Opens the media picker limited to one item; the result returns to onActivityResult under
     * request code 900.
     */
    private void choosePics() {

        Intent intent = new Intent();
        intent.setClass(FeedBackActivity.this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);

        startActivityForResult(intent, 900);
    }

    /**
     * Sends the current field values, so feedback, mobile and urls must be assigned before the
     * call. Both callbacks go through the handler, so dialog dismissal, toasts and finishing run
     * on the main thread the activity was created on.
     */
    private void requestFeedBack() {
        showDialog("提交中...");
        BizFeedBackRequest request = new BizFeedBackRequest(FeedBackActivity.this);
        request.start("意见反馈", tag, feedback, mobile, urls, new BizCallBackListener() {
            @Override
            public void onSuccess(String obj) {
                handler.sendEmptyMessage(1000);
            }

            @Override
            public void onFailed(String obj) {
                Message msg = new Message();
                msg.what = 2000;
                msg.obj = obj;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Local paths of uploaded pictures shown in the grid; index-aligned with picUrls.
     */
    List<String> list = new ArrayList<>();
    /**
     * Uploaded picture URLs, joined into urls at submit time.
     */
    List<String> picUrls = new ArrayList<>();
    /**
     * Number of config uploads that have succeeded in the current submit attempt.
     */
    int nums = 0;
    PicAdapter  picAdapter;
    String mobile;
    String feedback;
    String tag;
    String urls;
    String confUrl;
    ArrayList<Media> select;
    /**
     * What 1000 means: the request succeeded, and the screen closes. What 2000 means: obj carries
     * an error string, which is shown before submit is re-enabled. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case 1000:
                    dismissDialog();
                    ToastUtil.show(FeedBackActivity.this, "反馈已提交");
                    FeedBackActivity.this.finish();
                    break;
                case 2000:
                    dismissDialog();
                    String errmsg = (String) msg.obj;
                    ToastUtil.show(FeedBackActivity.this, errmsg);
                    mCommitTv.setClickable(true);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * For request code 900, the first selected item is uploaded immediately. Only on success is it
     * added to the grid, and the add button is hidden once three pictures are shown. The URL
     * stored in picUrls is read from CommonSetting after the upload, not taken from the callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 900) {

            if (data != null) {
                select = data.getParcelableArrayListExtra("select_result");

                if(select.size()>0){
                    final String path = select.get(0).path;
                    UploadFileManager.getInstance(this).uploadFeedBackToOSS(this, path, "png",
                            new BaseShareExportVoiceDataManage.OnCallBackOneResult() {
                                @Override
                                public void onSuccess() {

                                    list.add(path);
                                    if(list.size() == 3)
                                        mPicIv.setVisibility(View.GONE);
                                    picAdapter.setUrls(list);
                                    picAdapter.notifyDataSetChanged();

                                    String feedBackUrl = CommonSetting.instance().getFeedBackUrl();
                                    picUrls.add(feedBackUrl);
                                }
                            });
                }
            }
        }else if(requestCode == 1000){
            // Request code 1000 re-checks storage permission and opens the picker when it is
            // granted; otherwise a toast explains that it is needed.
            boolean storage = PermissionUtils.checkPermission(FeedBackActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            if(storage){
                choosePics();
            }else{
                ToastUtil.show(FeedBackActivity.this, "本功能需要SD卡写入读取权限");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending success or failure messages so that no toast or finish runs after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Finds the views and routes their clicks to onClick. m_pic_iv and m_commit_tv are each looked
     * up twice, so mPicIv/mMPicIv and mCommitTv/mMCommitTv refer to the same view.
     */
    private void bindView() {
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mFeedbackEt = (EditText) findViewById(R.id.m_feedback_et);
        mMobileEt = (EditText) findViewById(R.id.m_mobile_et);
        mPicGv = (GridViewForScrollView) findViewById(R.id.m_pic_gv);
        mPicIv = (ImageView) findViewById(R.id.m_pic_iv);
        mCommitTv = (TextView) findViewById(R.id.m_commit_tv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mFirstTag = findViewById(R.id.first_tag);
        mSecondTag = findViewById(R.id.second_tag);
        mThirdTag = findViewById(R.id.third_tag);
        mMPicIv = findViewById(R.id.m_pic_iv);
        mMCommitTv = findViewById(R.id.m_commit_tv);
        mMBackIv.setOnClickListener(v -> onClick(v));
        mFirstTag.setOnClickListener(v -> onClick(v));
        mSecondTag.setOnClickListener(v -> onClick(v));
        mThirdTag.setOnClickListener(v -> onClick(v));
        mMPicIv.setOnClickListener(v -> onClick(v));
        mMCommitTv.setOnClickListener(v -> onClick(v));
    }
}
