/*
 * Shows one recorded list of personal-information entries: initView reads the "key" string extra
 * from the launching Intent, fetches the matching list from PersonalUtils and hands it to a
 * HistoryAdapter bound to the ListView.
 */
package com.velleria.czl.aiui.activity.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.adapter.HistoryAdapter;
import com.velleria.czl.network.bean.PersonalInfo;
import com.velleria.czl.utils.Utils;

import java.util.List;

public class HistoryActivity extends BaseActivity {

    private ListView mHistoryLv;

    HistoryAdapter historyAdapter;

    String key;

    @Override
    protected int setLayout() {
        return R.layout.activity_history;
    }

    @Override
    protected void initView() {
        // bindView must run first, because it assigns mRootLl, mTitleTv and mHistoryLv, which the
        // following lines use.
        bindView();
        Utils.setStatusBar(this, mRootLl);

        mTitleTv.setText("个人信息收集清单");

        // The key picks which list is fetched; Personal2Activity stores such keys, for example
        // PersonalUtils.clipboard, in PersonalInfo.key.
        key = getIntent().getStringExtra("key");

        List<PersonalInfo> list = PersonalUtils.getInstance().getPrivateList(key);

        historyAdapter = new HistoryAdapter(this);

        historyAdapter.setItems(list);

        mHistoryLv.setAdapter(historyAdapter);
    }


    private void onViewClicked(View view) {
        // bindView registers this handler only on the back button, so any other id does nothing.
        if (view.getId() == R.id.m_back_iv) {
            finish();
        }
    }

    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private View mMBackIv;

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mHistoryLv = (ListView) findViewById(R.id.m_history_lv);
        mMBackIv = findViewById(R.id.m_back_iv);


        mMBackIv.setOnClickListener(view -> onViewClicked(view));

    }

}
