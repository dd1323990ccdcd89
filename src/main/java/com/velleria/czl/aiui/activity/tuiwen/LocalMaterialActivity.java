package com.velleria.czl.aiui.activity.tuiwen;

import androidx.fragment.app.Fragment;

import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.fragment.tweet.MaterialListFragment;
import com.velleria.czl.databinding.ActivityLocalMaterialBinding;
import com.velleria.czl.manager.MaterialDataManager;
import com.velleria.czl.network.bean.MaterialTypeBean;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Material picker: one MaterialListFragment tab per material type. The page that picks a material
 * sets it as this activity's result under "key" and closes it; backing out gives no result.
 */
public class LocalMaterialActivity extends BaseVBActivity<ActivityLocalMaterialBinding> {

    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private final List<String> mMaterialTypeStrList = new ArrayList<>();
    private PagerAdapter mPagerAdapter;

    @Override
    protected void initView() {
        hideStatusBar(getBinding().titleLayout);
        MaterialDataManager.getInstance().getMaterialTypeList(this, new OnDataListener<List<MaterialTypeBean>>() {
            @Override
            public void onSuccess(List<MaterialTypeBean> data) {
                // The answer may come after the screen was closed.
                if (isNotAvailable()) {
                    return;
                }
                // On a null or empty response, the pager gets no adapter.
                if (data == null || data.isEmpty()) {
                    KLog.d("data is null or isEmpty");
                    return;
                }
                // Titles and pages are built in list order, so tab i is titled for page i.
                for (MaterialTypeBean materialTypeBean : data) {
                    mMaterialTypeStrList.add(materialTypeBean.getName());
                    mFragments.add(MaterialListFragment.newInstance(materialTypeBean.getId()));
                }
                mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
                mPagerAdapter.setFragments(mFragments);
                getBinding().viewpager.setAdapter(mPagerAdapter);
                getBinding().viewpager.setOffscreenPageLimit(4);
                getBinding().viewpager.setCurrentItem(0);
                getBinding().mSlideTab.setViewPager(getBinding().viewpager, mMaterialTypeStrList.toArray(new String[0]));
            }

            @Override
            public void onFailed(String error) {
                toast(error);
            }
        });
    }
}
