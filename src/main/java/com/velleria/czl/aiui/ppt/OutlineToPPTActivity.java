/*
 * Shows a screen with two outline-input pages in a swipeable pager, linked to a tab strip. Text
 * passed under the intent extra "key" goes only to the first page. Picking a tab moves the pager,
 * and swiping a page updates the tab, so the two stay in step. While the soft keyboard is open,
 * the introduction image and text are hidden. The activity registers with the event bus in
 * initView and unregisters in onDestroy.
 */
package com.velleria.czl.aiui.ppt;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.databinding.ActivityOutlineToPptBinding;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class OutlineToPPTActivity extends BaseVBActivity<ActivityOutlineToPptBinding> {
    /**
     * The order must match the fragments added in initViewPager, because tab position i selects
     * pager page i.
     */
    private String[] titles = {"多级列表大纲生成", "Markdown大纲生成"};
    private PagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String mContent;

    @Override
    protected void initView() {
        RxBus.get().register(this);
        hideStatusBar(getBinding().mTitleLayout, true, true);
        // This is null when the extra is absent, and it is passed unchanged to the first fragment.
        mContent = getIntent().getStringExtra("key");
        getBinding().mTabStl.setTabData(titles);
        getBinding().mTabStl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                getBinding().mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {}
        });

        // Hiding the intro views frees screen space while typing, and they come back when the
        // keyboard closes.
        KeyboardVisibilityEvent.setEventListener(this, isKeyboardOpen -> {
            if (isKeyboardOpen) {
                getBinding().mIntroduceIv.setVisibility(View.GONE);
                getBinding().mIntroduceTv.setVisibility(View.GONE);
            } else {
                getBinding().mIntroduceIv.setVisibility(View.VISIBLE);
                getBinding().mIntroduceTv.setVisibility(View.VISIBLE);
            }
        });
        initViewPager();
        initClick();
    }

    private void initViewPager() {
        fragments.add(ListOutlineFragment.newInstance(mContent));
        fragments.add(new MarkdownOutlineFragment());
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        getBinding().mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps both pages' views retained while switching between
        // them.
        getBinding().mViewPager.setOffscreenPageLimit(fragments.size());
        getBinding().mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Swipes are mirrored back to the tab strip, which with the tab listener gives
                // two-way sync.
                getBinding().mTabStl.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        getBinding().mViewPager.setCurrentItem(0);
    }

    private void initClick() {
        getBinding().mBackIv.setOnClickListener(view -> {
            finish();
        });

        getBinding().mHowUseTv.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(OutlineToPPTActivity.this, HowToUseCustomOutlineActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView, so the bus stops holding this destroyed
        // activity.
        RxBus.get().unregister(this);
    }
}
