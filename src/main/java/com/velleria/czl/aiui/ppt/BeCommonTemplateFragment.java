/*
 * Loads the template categories with one "1069" request and turns the reply into a tabbed pager.
 * The pager has a leading "全部" tab with code 0, then one tab per returned category carrying that
 * category's code. Each tab is a BeCommonTemplateSubFragment built with empty outline, language
 * and content and type 0, so its own loading and item clicks live there. Titles and fragments are
 * appended in the same order, so title i always belongs to page i. When the request fails, no tabs
 * or pages are built.
 */
package com.velleria.czl.aiui.ppt;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.adapter.TempSubNavigatorAdapter;
import com.velleria.czl.aiui.fragment.BaseVBFragment;
import com.velleria.czl.databinding.FragmentBeCommonTemplateBinding;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.TemplateCategoryBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.widget.MyCommonNavigator;
import com.hwangjr.rxbus.RxBus;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 模板
 */
public class BeCommonTemplateFragment extends BaseVBFragment<FragmentBeCommonTemplateBinding> {

    PagerAdapter mPageradapter;
    /**
     * Replaced by the server's record list on success; each record supplies one tab title and one
     * classify code.
     */
    private List<TemplateCategoryBean.Data.Record> categoryList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    protected void initView() {
        RxBus.get().register(this);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    /**
     * Pages in tab order: index 0 is the "全部" page, and index i+1 belongs to categoryList record
     * i.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private void initData() {
        getCategoryList();
    }

    /**
     * 获取模板分类
     */
    private void getCategoryList() {
        Map<String, Object> map = new HashMap<>();
        // The request body is an empty map serialized to JSON, so the category request carries no
        // parameters.
        NetRequestUtil.pptRequest(requireContext(), "1069", GsonUtils.beanToJson(map), 0, new BizCallBackListener() {
            @Override
            public void onSuccess(String data) {
                // The reply can arrive after the view is gone, and building the pager needs the
                // binding, so a late reply is dropped here.
                if (getView() == null) {
                    return;
                }
                KLog.d(data);
                TemplateCategoryBean templateCategoryBean = GsonUtils.jsonToBean(data, TemplateCategoryBean.class);
                categoryList = templateCategoryBean.getData().getRecord();
                // With three categories returned, this yields four titles ("全部" plus three names)
                // and four matching sub pages.
                titleList.add("全部");
                mFragments.add(BeCommonTemplateSubFragment.newInstance(null,null,null,0 , 0));
                for (TemplateCategoryBean.Data.Record record : categoryList) {
                    titleList.add(record.getName());
                    mFragments.add(BeCommonTemplateSubFragment.newInstance(null,null,null,0 ,record.getCode()));
                }
                KLog.d("mFragments" + mFragments.size());

                // 使用 Fragment 管理器获取适配器
                mPageradapter =new PagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                // The resume-only-current-fragment flag is passed in the call above, so under that
                // behavior only the visible tab reaches onResume; sub pages load their data in
                // onResume, so each tab's first request waits until it is shown.
                mPageradapter.setFragments(mFragments);
                getBinding().mViewPager.setAdapter(mPageradapter);

                // The limit equals the page count, so once created, every tab stays alive and
                // keeps its loaded list when the user switches away.
                getBinding().mViewPager.setOffscreenPageLimit(mFragments.size());
                getBinding().mViewPager.setCurrentItem(0);

                MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
                commonNavigator.setSkimOver(true);
                TempSubNavigatorAdapter tempSubNavigatorAdapter = new TempSubNavigatorAdapter();
                tempSubNavigatorAdapter.setViewPage(getBinding().mViewPager);
                // The title adapter gets the pager and the same titleList, whose order matches
                // mFragments; ViewPagerHelper.bind below makes the indicator follow swipes.
                tempSubNavigatorAdapter.setNavigatorTitle(titleList);
                commonNavigator.setAdapter(tempSubNavigatorAdapter);
                getBinding().mMagicIndicator.setNavigator(commonNavigator);
                ViewPagerHelper.bind(getBinding().mMagicIndicator,  getBinding().mViewPager);

            }

            // Both failure callbacks do nothing, so on error the page stays without tabs.
            @Override
            public void onFailed(String errorMessage) {
            }

            @Override
            public void onFailed(String errorMessage,String code) {
            }
        });


    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
