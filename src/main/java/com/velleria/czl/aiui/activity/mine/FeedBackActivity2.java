/*
 * A complaint form that collects a description, a contact number and up to three uploaded
 * pictures, then submits them with BizFeedBackRequest; on success it opens FeedBackResultActivity
 * before closing. The "key" extra sets the submit button text and the request category, and
 * "key_2" sets the problem type named in the description prompt. Pictures are uploaded as soon as
 * they are picked and tracked in two index-aligned lists. When storage permission is granted and
 * the config directory holds files, submitting uploads each of those files first. Results come
 * back through a Handler that shows a toast and then either moves on or re-enables submit.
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
import androidx.core.content.ContextCompat;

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
import com.quarolin.baseutils.utils.ToastUtil;
import com.quarolin.baseutils.widget.GridViewForScrollView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity2 extends BaseActivity {

    LinearLayout mRootLl;
    ImageView mBackIv;
    TextView mTitleTv;
    EditText mFeedbackEt;
    EditText mMobileEt;
    GridViewForScrollView mPicGv;
    ImageView mPicIv;
    TextView mCommitTv;
    TextView mDescriptionTv;

    /**
     * Local paths of uploaded pictures shown in the grid; index-aligned with picUrls.
     */
    List<String> list = new ArrayList<>();
    /**
     * Uploaded picture URLs, joined with CRLF into urls at submit time.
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
    //由哪些意见反馈 tag 页面跳转过来
    String mType; //如发现其他问题、售后等等
    ArrayList<Media> select;
    /**
     * On 1000 the request succeeded: the result screen is opened and this one finishes. On 2000
     * the string in obj is shown and submit is re-enabled. Both cases dismiss the progress dialog.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case 1000:
                    dismissDialog();
                    toast("反馈已提交");
                    startActivity(new Intent(FeedBackActivity2.this, FeedBackResultActivity.class));
                    FeedBackActivity2.this.finish();
                    break;
                case 2000:
                    dismissDialog();
                    String errMsg = (String) msg.obj;
                    toast(errMsg);
                    mCommitTv.setClickable(true);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback2;

    }

    /**
     * Binds views, then restyles the shared title bar with a transparent background, a white back
     * arrow and white title text. Missing extras fall back to fixed defaults. The description
     * prompt inserts mType into the bracketed slot of its format string.
     */
    @Override
    protected void initView() {
        mRootLl = (LinearLayout) findViewById(R.id.include_title);
        mBackIv = (ImageView) findViewById(R.id.m_back_iv);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mFeedbackEt = (EditText) findViewById(R.id.m_feedback_et);
        mMobileEt = (EditText) findViewById(R.id.m_mobile_et);
        mPicGv = (GridViewForScrollView) findViewById(R.id.m_pic_gv);
        mPicIv = (ImageView) findViewById(R.id.m_pic_iv);
        mCommitTv = (TextView) findViewById(R.id.m_commit_tv);
        mDescriptionTv = (TextView) findViewById(R.id.description_tv);
        Utils.setStatusBar(this, mRootLl);
        mRootLl.setBackgroundResource(R.color.transparent);
        mBackIv.setImageResource(R.mipmap.icon_arrow_left_white);
        mTitleTv.setTextColor(ContextCompat.getColor(this, R.color.white));


        Intent intent = getIntent();
        if(intent != null){
            tag = intent.getStringExtra("key");
            mType = intent.getStringExtra("key_2");
        }

        if(StringUtil.isEmpty(tag)){
            tag = "举报";
        }

        if(StringUtil.isEmpty(mType)){
            mType = "其他问题";
        }

        mTitleTv.setText("我要投诉");
        mCommitTv.setText(tag);
        mDescriptionTv.setText(String.format("描述【%s】的具体情况", mType));

        picAdapter = new PicAdapter(FeedBackActivity2.this);
        picAdapter.setOnCallBackListener(new OnItemsClickListener() {
            // Removes the same index from list and picUrls so they stay aligned, then shows the
            // add button again because fewer than three pictures remain.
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

        initClick();
    }

    /**
     * Called at the end of initView, after every view it touches has been bound.
     */
    public void initClick() {

        mPicIv.setOnClickListener(v ->  {
                // Without storage permission the user is sent to the permission flow instead of
                // the picker; onActivityResult opens the picker on request code 1000 once the
                // permission is granted.
                if(!PermissionUtils.checkPermission(FeedBackActivity2.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ArrayList<String> tipText = new ArrayList<>();
                    tipText.add("存储权限用于举报模块获取手机本地图片，以便用户进行选择图片上传!");
                    ArrayList<String> permission = new ArrayList<>();
                    permission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

                    Utils.goPermission(FeedBackActivity2.this, tipText, permission);
                }else{
                    choosePics();
                }
        });

        mCommitTv.setOnClickListener(v ->  {

                feedback = mFeedbackEt.getText().toString();
                mobile = mMobileEt.getText().toString();

                // Joins picture URLs with CRLF, e.g. [u1, u2] gives "u1\r\nu2"; with no pictures
                // urls is empty.
                urls = "";
                for(int j=0;j<picUrls.size();j++){
                    if(j==0){
                        urls = picUrls.get(j);
                    }else {
                        urls = urls + "\r\n"+picUrls.get(j);
                    }
                }

                // A logged-out user is sent straight to login with a toast, and nothing is
                // submitted.
                if(!UserBizInfo.instance().isValid()){
                    Utils.goLogin(this);
                    toast("请先登录");
                    return;
                }

                // Validation uses isEmptyTrim on the raw text, checking the description first and
                // then the contact number.
                if(StringUtil.isEmptyTrim(feedback)){

                    toast("请填写投诉原因以便我们核实情况!");

                }else if(StringUtil.isEmptyTrim(mobile)){

                    toast("请留下您的联系方式!");
                }
                else {
                    // Disabled until a failure message reaches the handler, which prevents a
                    // repeated submit while uploads are in flight.
                    mCommitTv.setClickable(false);
                    boolean storage = PermissionUtils.checkPermission(FeedBackActivity2.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    if(storage){
                        try {

                            // This local list of config files shadows the picture-path field of
                            // the same name; the callbacks compare nums against its size.
                            final List<File> list = FileUtil.readfile(CommonConfig.getConfPath());

                            nums = 0;

                            if (list == null || list.isEmpty()) {
                                requestFeedBack();
                                return;
                            }

                            // Every success increments nums. The success that brings nums to the
                            // file count appends " | " plus the path from that upload's response
                            // to feedback, then sends the request. Any failure posts 2000 with a
                            // fixed message, so the handler shows it and re-enables submit without
                            // sending.
                            for(int J=0;J<list.size();J++){
                                UploadFileManager.getInstance(FeedBackActivity2.this).uploadConfToOSS(FeedBackActivity2.this, list.get(J).getPath().replace("\\", ""), list.get(J).getName().replace("\\", ""),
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
                                                Message msg = new Message();
                                                msg.what = 2000;
                                                msg.obj = "配置文件上传失败";
                                                handler.sendMessage(msg);
                                            }
                                        });
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }else{
                        requestFeedBack();
                    }
                }
        });
    }

    /**
     * Opens the media picker limited to one item; the result returns under request code 900.
     */
    private void choosePics() {

        Intent intent = new Intent();
        intent.setClass(FeedBackActivity2.this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);

        startActivityForResult(intent, 900);
    }

    /**
     * Reads feedback, mobile and urls as they stand at call time. Callbacks post to the handler so
     * the UI updates run on the main thread.
     */
    final void requestFeedBack() {
        showDialog("提交中...");
        BizFeedBackRequest request = new BizFeedBackRequest(FeedBackActivity2.this);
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
     * For request code 900, the first selected item is uploaded at once. Only on success is its
     * path added to the grid, and the add button is hidden at three pictures. Its URL is then read
     * from CommonSetting into picUrls.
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
            boolean storage = PermissionUtils.checkPermission(FeedBackActivity2.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            if(storage){
                choosePics();
            }else{
                ToastUtil.show(FeedBackActivity2.this, "本功能需要SD卡写入读取权限");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending handler messages so that no toast, navigation or finish runs after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
