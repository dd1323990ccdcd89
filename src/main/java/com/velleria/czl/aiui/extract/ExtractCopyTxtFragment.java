/*
 * Lets the user pick a .txt or Word file through TextWordActivity, puts the file's text into an
 * editable field, and copies the edited text to the clipboard. Both the add panel and the
 * chosen-file panel open the picker after a storage permission check. The result callback fills in
 * the file name and size, swaps the add panel for the chosen-file panel and loads the text. The
 * fragment registers with RxBus in onCreateView and unregisters in onDestroy.
 */
package com.velleria.czl.aiui.extract;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.velleria.czl.R;
import com.velleria.czl.aiui.fragment.BaseAILoadFragment;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.network.bean.Mp3Info;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.utils.WordUtil;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.quarolin.baseutils.utils.ToastUtil;
import com.quarolin.baseutils.widget.GradientView;

import java.util.ArrayList;
import java.util.Locale;

public class ExtractCopyTxtFragment extends BaseAILoadFragment {
    private EditText mResultEt;
    private LinearLayout mAddLl;
    private LinearLayout mChoiceLl;
    private ImageView mChoiceIv;
    private TextView mNameTv;
    private TextView mTimeTv;
    private LinearLayout mClearTxtLl;
    private GradientView mSureTv;
    /**
     * The last text the user confirmed for copying; only the confirm button sets it.
     */
    String resultText;

    /**
     * Registered in bindView, which runs from onCreateView; AndroidX requires this before the
     * fragment reaches the STARTED state.
     */
    private ActivityResultLauncher<Intent> mActivityLauncher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extract_copy_txt, null);
        // Pairs with the unregister in onDestroy, so the bus stops delivering events to this
        // fragment once it is destroyed.
        RxBus.get().register(this);
        bindView(view);
        return view;
    }


    /**
     * Receives "refresh" events on the main thread; the "update_audio" type is accepted, but
     * nothing is done for it.
     */
    @Subscribe(
            tags = {
                    @Tag("refresh")
            }
            , thread = EventThread.MAIN_THREAD
    )

    public void onRefresh(RefreshEvent event) {
        switch (event.type) {
            case "update_audio":
                break;
        }

    }

    private void onClick(View v) {
        switch (v.getId()) {
            // Both panels share this branch, so tapping the chosen file picks a new one.
            case R.id.m_add_ll://添加
            case R.id.m_choice_ll://文件

                if (PermissionUtils.checkPermission(getActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    Intent intent = new Intent(requireActivity(), TextWordActivity.class);
                    //最大限制
                    intent.putExtra("key", GrayControlManager.instance().getFileGenerationFileSize());
                    intent.putExtra("key_2", 1);
                    mActivityLauncher.launch(intent);
                } else {
                    ArrayList<String> content = new ArrayList<>();
                    content.add("存储权限用于获取SD卡中的文件,视频等!");
                    ArrayList<String> permission = new ArrayList<>();
                    permission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(getActivity(), content, permission);
                }
                break;

            case R.id.m_clear_txt_ll://清空
                // Clears only the text; the chosen-file panel keeps its name and size.
                mResultEt.setText("");
                break;
            case R.id.m_sure_tv://确定
                resultText = mResultEt.getText().toString();
                // An empty field shows a toast and returns before the clipboard is touched.
                if (StringUtil.isEmpty(resultText)) {
                    ToastUtil.show(getActivity(), "无效文案");
                    return;
                }
                ClipboardHelper.getInstance().copyToClipBoard(requireContext(), resultText);
                ToastUtil.show(getActivity(), "复制文案成功!");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }


    private void bindView(View view) {
        mResultEt = (EditText) view.findViewById(R.id.m_result_et);
        mAddLl = (LinearLayout) view.findViewById(R.id.m_add_ll);
        mChoiceLl = (LinearLayout) view.findViewById(R.id.m_choice_ll);
        mChoiceIv = (ImageView) view.findViewById(R.id.m_choice_iv);
        mNameTv = (TextView) view.findViewById(R.id.m_name_tv);
        mTimeTv = (TextView) view.findViewById(R.id.m_time_tv);
        mClearTxtLl = (LinearLayout) view.findViewById(R.id.m_clear_txt_ll);
        mSureTv = (GradientView) view.findViewById(R.id.m_sure_tv);
        mAddLl.setOnClickListener(this::onClick);
        mChoiceLl.setOnClickListener(this::onClick);
        mClearTxtLl.setOnClickListener(this::onClick);
        mSureTv.setOnClickListener(this::onClick);
        mActivityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Any result other than RESULT_OK, or one with no data intent, leaves the
                        // screen unchanged.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            if (result.getData() != null) {
                                // The picker returns its choice as an Mp3Info parcel under "key",
                                // the same extra name used for the outgoing size limit.
                                Mp3Info mp3Info = result.getData().getParcelableExtra("key");
                                mNameTv.setText(mp3Info.getFileName());
                                mTimeTv.setText(mp3Info.getFileSize());
                                // The chosen-file panel replaces the add panel; both panels share
                                // one click handler.
                                mChoiceLl.setVisibility(View.VISIBLE);
                                mAddLl.setVisibility(View.GONE);
                                String fileText;
                                // The reader is chosen by the URL ending: .txt as plain text, .doc
                                // as the old Word format, anything else as .docx. The match
                                // ignores case.
                                if (mp3Info.getUrl().toLowerCase(Locale.ROOT).endsWith(".txt")) {
                                    fileText = FileUtil.readTxt(mp3Info.getUrl());
                                    mChoiceIv.setImageResource(R.mipmap.icon_txt);
                                } else if (mp3Info.getUrl().toLowerCase(Locale.ROOT).endsWith(".doc")) {
                                    mChoiceIv.setImageResource(R.mipmap.icon_word);
                                    fileText = WordUtil.readWordDoc(mp3Info.getUrl());
                                } else {
                                    mChoiceIv.setImageResource(R.mipmap.icon_word);
                                    fileText = WordUtil.readWordDocx(mp3Info.getUrl());
                                }
                                // The loaded text replaces whatever was in the field, including
                                // any edits the user had made.
                                mResultEt.setText(fileText);
                            }
                        }
                    }
                });
    }


}
