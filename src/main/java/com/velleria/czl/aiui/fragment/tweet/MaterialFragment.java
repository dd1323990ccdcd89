/*
 * Shows material categories as swipeable tabs. It fetches the category list from
 * MaterialDataManager, creates one MaterialListFragment per category keyed by its id, and wires
 * them into a ViewPager. A SlidingTabLayout is titled with the category names in the same order,
 * so tab i and page i always refer to the same category.
 */
package com.velleria.czl.aiui.fragment.tweet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.fragment.BaseFragment;
import com.velleria.czl.manager.MaterialDataManager;
import com.velleria.czl.network.bean.MaterialTypeBean;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.hwangjr.rxbus.RxBus;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class MaterialFragment extends BaseFragment {
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    SlidingTabLayout mSlideTab;
    ViewPager mViewPager;
    private PagerAdapter pagerAdapter;
    private final List<MaterialTypeBean> mMaterialTypeList = new ArrayList<>();
    private final List<String> mMaterialTypeStrList = new ArrayList<>();

    /**
     * Stores the index under the "index" argument key.
     */
    public static MaterialFragment newInstance(int index) {
        MaterialFragment fragment = new MaterialFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root.
        View view = inflater.inflate(R.layout.fragment_material_list, null);
        bindView(view);
        RxBus.get().register(this);
        initView();
        return view;
    }

    /**
     * Undoes the RxBus registration made in onCreateView before the base teardown runs.
     */
    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    private void bindView(View view) {
        mSlideTab = view.findViewById(R.id.m_slide_tab);
        mViewPager = view.findViewById(R.id.viewpager);
    }

    private void initView() {
        MaterialDataManager.getInstance().getMaterialTypeList(requireContext(), new OnDataListener<List<MaterialTypeBean>>() {
            @Override
            public void onSuccess(List<MaterialTypeBean> data) {
                // An empty or null result leaves whatever tabs are already shown untouched.
                if (data == null || data.isEmpty()) {
                    KLog.d("data is null or isEmpty");
                    return;
                }
                // All three lists are cleared together so a repeated success rebuilds the tabs
                // instead of appending duplicates.
                mMaterialTypeList.clear();
                mMaterialTypeStrList.clear();
                fragments.clear();
                mMaterialTypeList.addAll(data);
                for (int i = 0; i < mMaterialTypeList.size(); i++) {
                    MaterialTypeBean materialTypeBean = mMaterialTypeList.get(i);
                    mMaterialTypeStrList.add(materialTypeBean.getName());
                }

                for (int i = 0; i < mMaterialTypeList.size(); i++) {
                    MaterialTypeBean materialTypeBean = mMaterialTypeList.get(i);
                    fragments.add(MaterialListFragment.newInstance(materialTypeBean.getId()));
                }
                // The child fragment manager is used because the pages are nested inside this
                // fragment.
                pagerAdapter = new PagerAdapter(getChildFragmentManager());
                pagerAdapter.setFragments(fragments);
                mViewPager.setAdapter(pagerAdapter);
                // Keeps up to four pages on each side of the current one alive when swiping.
                mViewPager.setOffscreenPageLimit(4);
                mViewPager.setCurrentItem(0);
                mSlideTab.setViewPager(mViewPager, mMaterialTypeStrList.toArray(new String[0]));

            }

            @Override
            public void onFailed(String error) {
                // Shows the error text; the pager keeps its previous state.
                toast(error);
            }
        });
    }

}
