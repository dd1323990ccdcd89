/*
 * Shows one sentence received in the "key" extra and lets the user build a list of rewritten
 * versions of it, then returns the one the user confirms. Manual rewrites go through a single
 * reused dialog that either appends a new item (index -1) or overwrites an existing row. The
 * intelligent-rewrite button first checks that the user is logged in, then starts
 * ResultShowActivity with the sentence instead of filling this list. A row's confirm button sets
 * RESULT_OK with that row's text under "key" and the caller's original position under "key_index",
 * then finishes.
 */
package com.velleria.czl.aiui.activity.movie;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseAILoadActivity;
import com.velleria.czl.aiui.activity.ResultShowActivity;
import com.velleria.czl.aiui.adapter.rv.MovieEditRVAdapter;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.ChatInfo;
import com.velleria.czl.network.bean.IllegalBean;
import com.velleria.czl.network.bean.MovieContentBean;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class MovieEditActivity extends BaseAILoadActivity {

    /**
     * Built on the first dialog request and reused after that; each call refills its input and
     * rebinds its button listeners.
     */
    BaseDialog2.Builder<BaseDialog2.Builder<?>> mBuilderBuilder;

    private View mIntelligentRewriteTv;
    private View mManualRewriteTv;
    private TextView mOriginalSentenceTv;
    private View mMBackIv;
    private RecyclerView mRecyclerView;
    /**
     * Shown at the top of the screen, compared against manual edits, and sent on for intelligent
     * rewrite.
     */
    private String mOriginal = ""; // 原句
    /**
     * Sent back unchanged in the result so the caller knows which of its rows to replace.
     */
    private int mOriginalPosition = 0; //在列表中原始的位置
    MovieEditRVAdapter mMovieEditRVAdapter;
    /**
     * Handed to the adapter through setNewInstance. It starts empty, and only the manual rewrite
     * dialog adds items.
     */
    List<MovieContentBean> mList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_movie_edit;
    }


    @Override
    protected void initView() {
        bindView();
        hideStatusBar(findViewById(R.id.include));

        setTitle("改写");

        mOriginal = getIntent().getStringExtra("key");
        // The caller's row index defaults to 0 when the extra is absent.
        mOriginalPosition = getIntent().getIntExtra("key_index", 0);

        KLog.d("mOriginal = " + mOriginal + ";mOriginalPosition = " + mOriginalPosition);

        mOriginalSentenceTv.setText(mOriginal);

        mMovieEditRVAdapter = new MovieEditRVAdapter();

        // One listener serves all three child buttons of a row, branching on the clicked view's
        // id.
        mMovieEditRVAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.edit_tv) { //编辑
                // Passing the row position makes the dialog overwrite that item rather than append
                // a new one.
                showManualRewriteDialog(mMovieEditRVAdapter.getItem(position).getContent(), position);
            } else if (id == R.id.del_tv) { // 删除
                mMovieEditRVAdapter.removeAt(position);
            } else if (id == R.id.confirmed_use_tv) { // 确认使用
                // The result carries the chosen text and the caller's row index, not the position
                // in this list.
                Intent intent = new Intent();
                intent.putExtra("key", mMovieEditRVAdapter.getItem(position).getContent());
                intent.putExtra("key_index", mOriginalPosition);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mMovieEditRVAdapter.setNewInstance(mList);

        mRecyclerView.setAdapter(mMovieEditRVAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }


    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.manual_rewrite_tv) { //手动
            // -1 tells the dialog to create a new rewrite of the original sentence.
            showManualRewriteDialog(mOriginal, -1);
        } else if (id == R.id.intelligent_rewrite_tv) { //一键智能改写
            // Without a valid logged-in user, the login screen opens and nothing is requested.
            if (!UserBizInfo.instance().isValid()) {
                Utils.goLogin(this);
                return;
            }
            showDialog("创作中...");
            requestOriginal();
        }
    }

    /**
     * content prefills the input; index is the list position to overwrite, or -1 to append.
     */
    private void showManualRewriteDialog(String content, int index) {
        if (mBuilderBuilder == null) {
            mBuilderBuilder = new BaseDialog2.Builder<>(this);

            mBuilderBuilder.setContentView(R.layout.dialog_manual_rewrite)
                    .setGravity(Gravity.CENTER)
                    .setAnimStyle(R.style.IOSAnimStyle)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
        }

        // Because the dialog is reused, the input is reset on every call to this call's content.
        EditText editText = (EditText) mBuilderBuilder.findViewById(R.id.input_et);
        editText.setText(content);

        // Listeners are set again on each call so the ok handler captures this call's index and
        // EditText.
        mBuilderBuilder.setOnClickListener(R.id.cancel_tv, (dialog, view) -> {
            if (dialog != null) dialog.dismiss();
        }).setOnClickListener(R.id.ok_tv, (dialog, view) -> {
            String text = editText.getText().toString();

            // For a new rewrite, saving text identical to the original only shows a toast and
            // keeps the dialog open.
            if (index == -1) {
                if (mOriginal.equals(text)) {
                    toast("请改动后再保存！");
                    return;
                }

                MovieContentBean bean = new MovieContentBean();
                bean.setContent(text);
                // The item goes into mList directly, and the adapter is then told about the new
                // last position. For example, a size of 3 after the add notifies position 2.
                mList.add(bean);
                mMovieEditRVAdapter.notifyItemInserted(mList.size() - 1);
                scrollToPosition(mMovieEditRVAdapter.getItemCount() - 1);
            } else {
                // Editing an existing row replaces its content in place and redraws only that row.
                mMovieEditRVAdapter.getItem(index).setContent(text);
                mMovieEditRVAdapter.notifyItemChanged(index);
            }

            if (dialog != null) dialog.dismiss();
        });

        mBuilderBuilder.show();
    }


    /**
     * Wraps the sentence in a ParamsInfos under "key_index", with the fixed code "1020" under
     * "key", and starts ResultShowActivity. No result comes back here, so the loading dialog is
     * dismissed right after the start.
     */
    private void requestOriginal() {
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.content = mOriginal;

        Intent intent = new Intent(this, ResultShowActivity.class);
        intent.putExtra("key", "1020");
        intent.putExtra("key_index", paramsInfos);
        intent.putExtra("from", "改写");
        this.startActivity(intent);

        dismissDialog();
    }


    /**
     * Posted with a 100 ms delay so the scroll runs after the insert notification has been
     * handled.
     */
    private void scrollToPosition(final int position) {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.scrollToPosition(position);
            }
        }, 100);
    }

    /**
     * Acts only when the message text contains "illegalTexts". It parses the message as
     * IllegalBean, rebuilds mOriginal as a SpannableStringBuilder, calls setSpan for the listed
     * texts, and shows the result in the sentence view.
     */
    private void illegalMessage(ChatInfo chatInfo) {
        if (!StringUtil.isEmpty(chatInfo.message) && chatInfo.message.contains("illegalTexts")) {
            IllegalBean bean = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class);
            List<String> illegalTexts = bean.getIllegalTexts();
            if (illegalTexts == null || illegalTexts.isEmpty()) {
                return;
            }

            SpannableStringBuilder ssb = new SpannableStringBuilder(mOriginal);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF3661"));

            for (int i = 0, size = illegalTexts.size(); i < size; i++) {
                String msg = illegalTexts.get(i);
                // indexOf finds only the first occurrence, and the span covers msg.length()
                // characters from there.
                int index = mOriginal.indexOf(msg);
                ssb.setSpan(foregroundColorSpan, index, index + msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            mOriginalSentenceTv.setMovementMethod(LinkMovementMethod.getInstance());

            mOriginalSentenceTv.setText(ssb);
        }
    }

    /**
     * The back, manual and intelligent buttons all dispatch through onViewClicked by view id.
     */
    private void bindView() {
        mOriginalSentenceTv = (TextView) findViewById(R.id.original_sentence_tv);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mMBackIv = findViewById(R.id.m_back_iv);
        mManualRewriteTv = findViewById(R.id.manual_rewrite_tv);
        mIntelligentRewriteTv = findViewById(R.id.intelligent_rewrite_tv);

        mMBackIv.setOnClickListener(view -> onViewClicked(view));
        mManualRewriteTv.setOnClickListener(view -> onViewClicked(view));
        mIntelligentRewriteTv.setOnClickListener(view -> onViewClicked(view));
    }
}
