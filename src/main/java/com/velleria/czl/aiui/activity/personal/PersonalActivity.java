/*
 * Top page of the personal-information list. Three ListViews show category labels through
 * PersonalAdapter in mode 1, and a tap on any row opens Personal2Activity with a type number. That
 * number comes from which list was tapped and the row position, and it yields the types 0 to 3
 * that Personal2Activity's intData handles.
 */
package com.velleria.czl.aiui.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.adapter.PersonalAdapter;
import com.velleria.czl.utils.Utils;

public class PersonalActivity extends BaseActivity {

    PersonalAdapter deviceAdapter;
    PersonalAdapter personalAdapter;
    PersonalAdapter useAdapter;

    /**
     * Labels for the three lists; their lengths set the row counts and so the reachable types.
     */
    String[] personalInfo = {"用户基本信息"};
    String[] useInfo = {"使用记录", "设备内容读取"};
    String[] deviceInfo = {"设备属性信息"};

    @Override
    protected int setLayout() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initView() {
        // bindView must come before the adapters are set, so that the ListView fields are
        // assigned.
        bindView();
        Utils.setStatusBar(this, mRootLl);

        mTitleTv.setText("个人信息收集清单");

        //个人信息
        personalAdapter = new PersonalAdapter(this);
        personalAdapter.setInfos(personalInfo);
        personalAdapter.setType(1);
        mPersonalLv.setAdapter(personalAdapter);
        mPersonalLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                // This list has a single row, so position is ignored and the type is always 0
                // (basic user info).
                personlDetail(0);
            }
        });

        //用户使用记录
        useAdapter = new PersonalAdapter(this);
        useAdapter.setInfos(useInfo);
        useAdapter.setType(1);
        mUseLv.setAdapter(useAdapter);
        mUseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                // With an offset of 1, row 0 gives type 1 (usage records) and row 1 gives type 2
                // (device content reading).
                personlDetail(1 + position);
            }
        });

        //设备相关信息
        deviceAdapter = new PersonalAdapter(this);
        deviceAdapter.setInfos(deviceInfo);
        deviceAdapter.setType(1);
        mDeviceLv.setAdapter(deviceAdapter);
        mDeviceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                // Offset 3 follows the three types used above, so the single row gives type 3
                // (device properties).
                personlDetail(3 + position);
            }
        });
    }


    private void onViewClicked(View view) {
        if (view.getId() == R.id.m_back_iv) {
            finish();
        }
    }

    /**
     * Sends the type as the "type" int extra, which Personal2Activity reads with a default of 0.
     */
    private void personlDetail(int type) {
        Intent i = new Intent(this, Personal2Activity.class);
        i.putExtra("type", type);
        startActivity(i);
    }


    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private View mMBackIv;

    private ListView mPersonalLv;
    private ListView mUseLv;
    private ListView mDeviceLv;
    private View mMUseLv;
    private View mMPersonalLv;
    private View mMDeviceLv;

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mPersonalLv = (ListView) findViewById(R.id.m_personal_lv);
        mUseLv = (ListView) findViewById(R.id.m_use_lv);
        mDeviceLv = (ListView) findViewById(R.id.m_device_lv);
        mMPersonalLv = findViewById(R.id.m_personal_lv);
        mMUseLv = findViewById(R.id.m_use_lv);
        mMDeviceLv = findViewById(R.id.m_device_lv);
        mMBackIv = findViewById(R.id.m_back_iv);


        mMBackIv.setOnClickListener(view -> onViewClicked(view));

    }
}
