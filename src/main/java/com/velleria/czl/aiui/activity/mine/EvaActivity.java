/*
 * Satisfaction survey form: the star bar sets score, and a text watcher keeps content and a length
 * counter up to date. Submit requires a rating. A valid user gets a progress dialog while
 * BizFeedBackRequest sends the result, and anyone else is sent to PreLoginActivity.
 */
package com.velleria.czl.aiui.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.BizFeedBackRequest;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.quarolin.baseutils.utils.ToastUtil;

public class EvaActivity extends BaseActivity {

    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private SimpleRatingBar mEvaStar;
    private EditText mInputEt;
    private TextView mLimitTv;
    /**
     * Starts empty, so a rating with no text is sent as the score followed by "|".
     */
    String content = "";
    private View mMBackIv;
    private View mMEvaTv;
    /**
     * Null until the star bar changes; a 4-star rating is stored as "4.0".
     */
    String score;

    @Override
    protected void initView() {
        bindView();
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText("满意度测评");
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field again rather than using charSequence, and shows the length
                // against 200, e.g. "12/200".
                content = mInputEt.getText().toString();
                mLimitTv.setText(content.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });

        mEvaStar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                score = rating + "";


            }
        });
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_eva_tv) {
            // No rating means no request; written text alone is not enough.
            if (StringUtil.isEmpty(score)) {
                ToastUtil.show(this, "请给满意度打分!");
                return;
            }

            // A user who is not valid goes to PreLoginActivity instead, and this screen stays open
            // with its rating and text.
            if (UserBizInfo.instance().isValid()) {
                showDialog("提交中...");
                requestEva();
            } else {
                PreLoginActivity.startThis(EvaActivity.this);
            }
        }
    }

    private void requestEva() {

        // The body packs score and content as "score|content", e.g. "4.0|很好", after the fixed
        // title and type strings and two empty arguments.
        new BizFeedBackRequest(this).start("满意度测评", "满意度", score + "|" + content, "", "", new BizCallBackListener() {
            @Override
            public void onSuccess(String s) {
                // The dialog is dismissed on both paths; only success closes the screen, so after
                // a failure the user can submit again.
                dismissDialog();
                ToastUtil.show(EvaActivity.this, "满意度测评已提交!");
                finish();
            }

            @Override
            public void onFailed(String s) {
                ToastUtil.show(EvaActivity.this, "满意度提交失败!");
                dismissDialog();
            }
        });
    }

    private void bindView() {
        mRootLl = findViewById(R.id.m_root_ll);
        mTitleTv = findViewById(R.id.m_title_tv);
        mEvaStar = findViewById(R.id.m_eva_star);
        mInputEt = findViewById(R.id.m_input_et);
        mLimitTv = findViewById(R.id.m_limit_tv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMEvaTv = findViewById(R.id.m_eva_tv);

        mMBackIv.setOnClickListener(view -> onViewClicked(view));
        mMEvaTv.setOnClickListener(view -> onViewClicked(view));

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_eva;
    }
}
