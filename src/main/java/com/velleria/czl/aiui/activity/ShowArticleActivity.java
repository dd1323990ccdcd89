/*
 * Shows one bundled example article, picked by the title passed in the launching Intent, and lets
 * the user copy it. initView binds the views and loads the article list from article_example.data
 * through FileUtil and GsonUtils. It then shows the entry whose title matches. The back control
 * finishes the screen, and the copy control joins the shown title and content for the clipboard.
 */
package com.velleria.czl.aiui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.network.bean.ExampleBean;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ShowArticleActivity extends BaseActivity {

    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private TextView mTextTv;
    private TextView mContentTv;
    private View mMBackIv;
    private View mMCopyTv;

    /**
     * Filled by addAll in initView, so a second run of initView would append a duplicate list.
     */
    List<ExampleBean> mExcellentArticleList = new ArrayList<>();
    String title;

    @Override
    protected int setLayout() {
        return R.layout.activity_show_article;
    }

    @Override
    protected void initView() {
        bindView();
        Utils.setStatusBar(this,mRootLl);
        mTitleTv.setText("优秀文章");
        title = getIntent().getStringExtra("title");
        String json = FileUtil.readJson(BaseApplication.getInstance(), "article_example.data");
        mExcellentArticleList.addAll(GsonUtils.jsonToList(json, ExampleBean.class));
        // Each matching entry overwrites the two views, so with duplicate titles the last match
        // wins. With no match, the views keep the text they already had.
        for (int i = 0; i < mExcellentArticleList.size(); i++) {
            // equals is called on the entry's title, so every entry needs a non-null title. A null
            // title extra simply matches nothing, because equals(null) is false.
            if (mExcellentArticleList.get(i).title.equals(title)) {
                mTextTv.setText(title);
                mContentTv.setText(mExcellentArticleList.get(i).content);
            }
        }

    }

    private void onViewClicked(View v) {
        if (v.getId() == R.id.m_back_iv) {
            finish();
        } else if (v.getId() == R.id.m_copy_tv) {
            // Copies what is displayed rather than the list entry, joining title and content with
            // a newline.
            String content = mTextTv.getText().toString() + "\n" + mContentTv.getText().toString();

            ClipboardHelper.getInstance().copyToClipBoard(this, content);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mTextTv = (TextView) findViewById(R.id.m_text_tv);
        mContentTv = (TextView) findViewById(R.id.m_content_tv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMBackIv.setOnClickListener(v -> onViewClicked(v));
        mMCopyTv = findViewById(R.id.m_copy_tv);
        mMCopyTv.setOnClickListener(v -> onViewClicked(v));
    }
}
