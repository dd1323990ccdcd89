/*
 * Checks a piece of text for sensitive words and marks any that are reported. The text can come
 * from the "input" intent extra or be typed, and the check button passes the current text to
 * SensitivityCheckUtils with the activity itself as listener. checkText turns each outcome into a
 * message code for the handler, which shows a toast or, when words are reported, rewrites the
 * input with colored and underlined spans over them. The fields inputStr and items are shared by
 * the callback and the handler and hold the last checked text and the reported words.
 */
package com.velleria.czl.aiui.activity.main;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.network.interfaces.OnCheckTextListener;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.quarolin.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckWordsActivity extends BaseActivity implements OnCheckTextListener {


    String inputStr;
    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private TextView mSizeTv;
    private EditText mInputEt;
    private View mMBackIv;
    private View mMDeleteLl;
    private View mMCheckTv;

    @Override
    protected int setLayout() {
        return R.layout.activity_check_words;
    }

    @Override
    protected void initView() {

        bindView();

        // 适配沉浸式
        Utils.setStatusBar(this, mRootLl);

        mTitleTv.setText("违禁词检测");

        // The extra may prefill the box; the counter is set by hand here because the text watcher
        // is only added afterwards and would not see this text.
        inputStr = getIntent().getStringExtra("input");

        if (!StringUtil.isEmpty(inputStr)) {
            mInputEt.setText(inputStr);
            mSizeTv.setText("字数 " + mInputEt.getText().toString().length());
        }


        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                mSizeTv.setText("字数 " + mInputEt.getText().toString().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_delete_ll) {
            // Clears without asking; the watcher then sets the counter to 0.
            mInputEt.setText("");
        } else if (id == R.id.m_check_tv) {
            // Kept in the field so the handler marks up exactly the text that was checked.
            inputStr = mInputEt.getText().toString();

            if (StringUtil.isEmptyTrim(inputStr)) {
                ToastUtil.show(CheckWordsActivity.this, "请输入文案!");
            } else {
                // the screen is the check's listener (checkText below)
                com.velleria.czl.utils.SensitivityCheckUtils.sensitivityCheck(this, inputStr, this);
            }
        }
    }


    /**
     * Words reported by the latest check that found any; each such result replaces the list
     * instead of merging with it.
     */
    List<String> items = new ArrayList<>();

    /**
     * Maps outcomes to handler messages: 0 to 1000, 1 to 2000 after storing the reported words so
     * the handler can read them, and any other code to 3000.
     */
    @Override
    public void checkText(int type, List<String> items, String checkTxt) {

        if (type == 0) {
            handler.sendEmptyMessage(1000);
        } else if (type == 1) {
            this.items = items;
            handler.sendEmptyMessage(2000);
        } else {
            handler.sendEmptyMessage(3000);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs on the main thread that creates the activity and ignores messages once the activity is
     * finishing.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {


            if (isFinishing()) {
                return false;
            }


            if (msg.what == 1000) {
                ToastUtil.show(CheckWordsActivity.this, "未检测到敏感词汇!");

            } else if (msg.what == 2000) {

                // Spans are built on inputStr, not on the current box text, so any edits made
                // after the check are replaced by the marked-up checked text.
                SpannableStringBuilder builder = new SpannableStringBuilder(inputStr);

                // 遍历items 列表，获取对应起始索引
                for (int i = 0; i < items.size(); i++) {
                    // Every & is removed from a word before matching, and only its first
                    // occurrence is marked: item "a&b" in text "xab ab" gives start 1 and length
                    // 2, so characters 1 to 3 are marked and the later "ab" is not; a word that is
                    // not found gives -1 and is skipped.
                    int start = inputStr.indexOf(items.get(i).replaceAll("&", ""));
                    int txtLength = items.get(i).replaceAll("&", "").length();
                    if (start >= 0) {
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F4496D"));
                        builder.setSpan(colorSpan, start, start + txtLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new UnderlineSpan(), start, start + txtLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }

                }
                mInputEt.setMovementMethod(LinkMovementMethod.getInstance());
                mInputEt.setText(builder);

                ToastUtil.show(CheckWordsActivity.this, "检测到敏感词汇!");

            } else if (msg.what == 3000) {
                ToastUtil.show(CheckWordsActivity.this, "检测失败,请重试或者联系客服");
            }

            // Returning false lets the Handler's own empty handleMessage run as well.
            return false;
        }
    });

    /**
     * Looks up the views and routes the three clicks to onViewClicked; initView calls it first.
     */
    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mSizeTv = (TextView) findViewById(R.id.m_size_tv);
        mInputEt = (EditText) findViewById(R.id.m_input_et);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMDeleteLl = findViewById(R.id.m_delete_ll);
        mMCheckTv = findViewById(R.id.m_check_tv);

        mMBackIv.setOnClickListener(view -> onViewClicked(view));
        mMDeleteLl.setOnClickListener(view -> onViewClicked(view));
        mMCheckTv.setOnClickListener(view -> onViewClicked(view));
    }


}
