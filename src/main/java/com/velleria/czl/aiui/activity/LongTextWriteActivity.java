/*
 * Hosts a two-page flow, a catalog fragment followed by a result-content fragment, inside a
 * ViewPager2 that the user cannot swipe. initView binds the views, sets up the immersive bar with
 * keyboard resizing, registers with RxBus and builds the pager. onDestroy unregisters from RxBus,
 * so registration is paired over the lifecycle. Pages change only through the public goToNextPage.
 * The header buttons finish the screen or open HistoryRecordsActivity.
 */
package com.velleria.czl.aiui.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.velleria.czl.R;
import com.velleria.czl.aiui.adapter.LongTextFragmentAdapter;
import com.velleria.czl.aiui.fragment.LongTextCatalogFragment;
import com.velleria.czl.aiui.fragment.ResultContentFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;

public class LongTextWriteActivity extends BaseActivity{

    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private TextView mRightTv;
    private ViewPager2 mViewPager;
    private View mMBackIv;
    private View mMRightTv;

    @Override
    protected int setLayout() {
        return R.layout.activity_long_text_write;
    }


    @Override
    protected void initView() {

        bindView();
        // With SOFT_INPUT_ADJUST_RESIZE the window shrinks when the soft keyboard opens, so
        // content is resized rather than covered.
        ImmersionBar.with(this)
                .titleBar(mRootLl)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        // Must be matched by the unregister call in onDestroy.
        RxBus.get().register(this);

        mTitleTv.setText("长文本写作");
        mRightTv.setText("历史记录");
        initPager();
    }

    private void initPager(){
        ArrayList<Fragment> list = new ArrayList<>();
        // Order sets the positions: index 0 is the catalog and index 1 the result page.
        // goToNextPage refers to these indexes.
        list.add(LongTextCatalogFragment.newInstance());
        list.add(ResultContentFragment.newInstance());
        mViewPager.setAdapter(new LongTextFragmentAdapter
                (getSupportFragmentManager(), getLifecycle(), list));
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        // A limit of 2 with two pages keeps both fragments created, so the result page exists
        // before it is shown.
        mViewPager.setOffscreenPageLimit(2);
        // Swiping is disabled, so page changes happen only through goToNextPage.
        mViewPager.setUserInputEnabled(false);
    }

    /**
     * position goes straight to setCurrentItem, which clamps it to 0..1 for these two pages and
     * scrolls smoothly by default.
     */
    public void goToNextPage(int position){
        mViewPager.setCurrentItem(position);
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            onBackPressed();
        } else if (id == R.id.m_right_tv) {
            startActivity(new Intent(this, HistoryRecordsActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, then calls removeCallbacks.
        finish();
        removeCallbacks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mRightTv = (TextView) findViewById(R.id.m_right_tv);
        mViewPager = (ViewPager2) findViewById(R.id.viewPager);
        mMBackIv = findViewById(R.id.m_back_iv);
        // Uses the same id as mRightTv, so both fields point to one view. mRightTv sets the text
        // and this field carries the listener.
        mMRightTv = findViewById(R.id.m_right_tv);

        mMBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        mMRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

    }
}
