/*
 * Lets a logged-in VIP user pick a document, reads its text and sends it for AIGC reduction.
 * onCreateView binds views and click handlers, registers on RxBus and registers the
 * activity-result launcher in initView. Tapping upload checks login, VIP and storage permission,
 * then launches the file picker; the result callback stores the chosen file, shows its name and
 * extracts its text into mText by extension. Tapping apply checks login and VIP again, rejects an
 * empty mText and opens ResultShowActivity with the text as the only condition.
 */
package com.velleria.czl.aiui.fragment.AICG;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.ResultShowActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.extract.TextWordActivity;
import com.velleria.czl.aiui.fragment.BaseFragment;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.Mp3Info;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.utils.WordUtil;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;

public class ReduceDocumentAIGCFragment extends BaseFragment {


    private TextView mUpdateTv;
    private TextView mApplyTv;
    private LinearLayout mRootLl;
    private ActivityResultLauncher<Intent> mActivityLauncher;
    private Mp3Info mMp3Info;
    /**
     * Starts empty, so apply is refused until a picked doc, docx or txt file has yielded text.
     */
    private String mText = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reduce_document_aigc, null);
        bindView(view);
        RxBus.get().register(this);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    private void initView() {
        // The launcher is created here, so selectFile depends on onCreateView having run first;
        // its results come back to this callback.
        mActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // A cancelled pick or a result without data leaves the previous file and text in
                // place.
                if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) return;
                mMp3Info = result.getData().getParcelableExtra("key");
                // Text is extracted only while the upload view is bound; otherwise mMp3Info is
                // updated but mText keeps its old value.
                if (mUpdateTv != null) {
                    mUpdateTv.setText(mMp3Info.getFileName());
                    // Lowercasing lets an extension written "DOCX" match the "docx" case.
                    String extensionName = FileUtil.getExtensionName(mMp3Info.getUrl()).toLowerCase();
                    // Only these extensions yield text. Any other extension clears mText so the
                    // earlier file's text is not kept.
                    switch (extensionName) {
                        case "doc":
                            mText = WordUtil.readWordDoc(mMp3Info.getUrl());
                            break;
                        case "docx":
                            mText = WordUtil.readWordDocx(mMp3Info.getUrl());
                            break;
                        case "txt":
                            mText = FileUtil.readTxt(mMp3Info.getUrl());
                            break;
                        default:
                            mText = "";
                            break;
                    }
                }
            }
        });


    }

    private void bindView(View view) {
        mRootLl = view.findViewById(R.id.m_root_ll);
        mUpdateTv = view.findViewById(R.id.update_tv);
        mApplyTv = view.findViewById(R.id.tv_apply);
        // Both views share onViewClicked, which branches on the view ID.
        mUpdateTv.setOnClickListener(this::onViewClicked);
        mApplyTv.setOnClickListener(this::onViewClicked);
    }

    /**
     * Each branch checks login first, then VIP, then performs the action; any failed check returns
     * before the next one.
     */
    private void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.update_tv) {
            // Upload goes straight to login, while apply first shows a confirmation tip.
            if (!UserBizInfo.instance().isValid()) {
                Utils.goLogin(requireContext());
                return;
            }
            //操作权限
            if (!ChargeManager.getInstance().isVip()) {
                // Shows a membership-required toast, then opens the VIP center instead of the
                // picker.
                toast("当前功能需要开通会员使用");
                startActivity(new Intent(requireContext(), VipCenterActivity.class));
                return;
            }
            selectFile();
        } else if (id == R.id.tv_apply) {
            if (!UserBizInfo.instance().isValid()) {
                // Only position 1 of the tip opens login; the other button just closes the tip.
                Utils.showTip(requireContext(), "您尚未登录，请先登录!", "取消", "登录", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        if (position == 1) {
                            Utils.goLogin(requireContext());
                        }
                    }
                });
                return;
            }
            //操作权限
            if (!ChargeManager.getInstance().isVip()) {
                toast("当前功能需要开通会员使用");
                startActivity(new Intent(requireContext(), VipCenterActivity.class));
                return;
            }

            // mText is non-empty only after a doc, docx or txt file was read, so other picks stop
            // here.
            if (StringUtil.isEmpty(mText)) {
                toast("未识别到文案");
                return;
            }

            // Builds the same request as ReduceTextAIGCFragment.requestCreate, but with the
            // document text as the only condition.
            ParamsInfos paramsInfos = new ParamsInfos();
            paramsInfos.promptId = "11483";
            paramsInfos.conditions = new ArrayList<>();
            paramsInfos.conditions.add(mText);
            UmengUtil.useEvent("", "降AIGC,开始生成");
            Intent intent = new Intent(requireContext(), ResultShowActivity.class);
            intent.putExtra("key", "1038");
            intent.putExtra("key_index", paramsInfos);
            intent.putExtra("from", "降AIGC");
            startActivity(intent);
        }
    }


    private void selectFile() {
        // Without MANAGE_EXTERNAL_STORAGE the user is sent to the permission flow with an
        // explanation, and the picker does not open; the user must tap upload again after
        // granting.
        if (!PermissionUtils.checkPermission(requireContext(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> permissionText = new ArrayList<>();
            permissionText.add("存储权限用于获取SD卡中的文件,视频等!");
            ArrayList<String> permissionName = new ArrayList<>();
            permissionName.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(requireContext(), permissionText, permissionName);
            return;
        }

        final Intent intent = new Intent(requireContext(), TextWordActivity.class);
        // Passes the configured file-size value under "key" and the constant 1 under "key_2" to
        // the picker activity.
        int fileGenerationFileSize = GrayControlManager.instance().getFileGenerationFileSize();
        intent.putExtra("key", fileGenerationFileSize);
        intent.putExtra("key_2", 1);
        // Launching through the registered launcher routes the picked file back to the callback
        // set up in initView.
        mActivityLauncher.launch(intent);
    }


    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(RefreshEvent event) {

    }

}
