/*
 * Presents a fixed vertical list of six feedback categories and sends the user on to the next
 * screen. Tapping a category opens FeedBackActivity2 with that entry's title in the "key_2" extra.
 * The submit button opens the same screen with no category. The contact button picks a support
 * path from GrayControlManager and UserBizInfo. initView binds the views, then initType fills the
 * list and adapter, and initClick wires the buttons.
 */
package com.velleria.czl.aiui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.adapter.rv.MineOptionRVAdapter;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class FeedBackTypeActivity extends BaseActivity {

    LinearLayout mRootLl;
    TextView mTitleTv;
    RecyclerView mOptionRv;
    TextView mContactTv, mSubmitTv;
    MineOptionRVAdapter mAdapter;
    /**
     * Holds the category entries, filled once in initType and handed to the adapter, so its order
     * is the order shown on screen.
     */
    List<TextBean> mList = new ArrayList<>();

    @Override
    protected void initView() {
        mRootLl = (LinearLayout) findViewById(R.id.include_title);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mOptionRv = (RecyclerView) findViewById(R.id.rv);
        mContactTv = (TextView) findViewById(R.id.contact_tv);
        mSubmitTv = (TextView) findViewById(R.id.submit_tv);

        Utils.setStatusBar(this, mRootLl);

        // initType and initClick both use the views bound above, so they must run after the
        // findViewById calls.
        initType();
        initClick();
    }

    private void initType() {
        // Each entry carries its title, a null second field, its index from 0 to 5 and an icon;
        // only the title is read back in this class.
        mList.add(new TextBean("重复扣款", null, 0, R.mipmap.ic_feed_type_1));
        mList.add(new TextBean("支付成功会员未到账", null, 1, R.mipmap.ic_feed_type_2));
        mList.add(new TextBean("设备登录限制冲突", null, 2, R.mipmap.ic_feed_type_3));
        mList.add(new TextBean("购买了会员但功能无法使用", null, 3, R.mipmap.ic_feed_type_4));
        mList.add(new TextBean("发票开具问题", null, 4, R.mipmap.ic_feed_type_5));
        mList.add(new TextBean("其他问题", null, 5, R.mipmap.ic_feed_type_6));

        mAdapter = new MineOptionRVAdapter();
        mAdapter.setNewInstance(mList);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(FeedBackTypeActivity.this, FeedBackActivity2.class);
                // The next screen gets the entry's title, not its position, so changing an entry's
                // text changes the value sent.
                intent.putExtra("key_2", mAdapter.getItem(position).title);
                startActivity(intent);
            }
        });

        mOptionRv.setAdapter(mAdapter);
        mOptionRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    public void initClick() {
        mContactTv.setOnClickListener(view -> {
            // The customer-service flag is checked first; otherwise a valid user goes to
            // WeChatServiceActivity, and anyone else is sent to login.
            if (GrayControlManager.instance().customerService()) {
                Utils.goService(0, this);
            } else if (UserBizInfo.instance().isValid()) {
                startActivity(new Intent(this, WeChatServiceActivity.class));
            } else
                Utils.goLogin(this);
        });
        // Opens FeedBackActivity2 without the "key_2" extra, so that screen gets no preselected
        // category.
        mSubmitTv.setOnClickListener(view -> startActivity(new Intent(this, FeedBackActivity2.class)));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback_type;
    }
}
