/*
 * Requests the category list with request code "1118" and builds one pager tab per category. Each
 * tab gets its title and a MaterialTemplateFragment created with that category's id. The ViewPager
 * and the MagicIndicator are set up only inside the success callback, and only if the reply parses
 * and the fragment is still added. On failure nothing is shown.
 */
package com.velleria.czl.aiui.ppt;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.adapter.TempSubNavigatorAdapter;
import com.velleria.czl.aiui.fragment.BaseVBFragment;
import com.velleria.czl.databinding.FragmentMaterialBinding;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.OfficeDTO;
import com.velleria.czl.network.bean.OfficeTypeBean;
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

public class MaterialFragment extends BaseVBFragment<FragmentMaterialBinding> {

    private OfficeTypeBean mOfficeTypeBeans;
    /**
     * Filled alongside mTabs in the same loop, so index i in mTitles, mTabs and mFragments always
     * describes the same category.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<OfficeDTO> mTabs = new ArrayList<>();
    /**
     * The child pages in tab order, handed to the pager adapter.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    PagerAdapter mPageradapter;

    @Override
    protected void initView() {
        RxBus.get().register(this);
        initData();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        getCategoryList();
    }

    private void getCategoryList(){
        Map<String, Object> paramsMap = new HashMap<>();
        NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1118", "", new BizCallBackListener() {

            @Override
            public void onSuccess(String data) {
                KLog.d(data);
                // If parsing yields null, or the page was left before the reply, no pager adapter
                // or indicator is set up.
                mOfficeTypeBeans = GsonUtils.jsonToBean(data, OfficeTypeBean.class);
                if (mOfficeTypeBeans != null && isAdded()){
                    if (mOfficeTypeBeans.getPpts() != null)
                    for (OfficeDTO officeDTO: mOfficeTypeBeans.getPpts()) {
                        mTabs.add(officeDTO);
                        mTitles.add(officeDTO.getCatename());
                        Log.d("getFiletype", "onSuccess: " + GsonUtils.beanToJson((officeDTO.getCateid())));
                    }

                    // mTitles and mTabs have equal length here, because every category is added to
                    // both. Each page receives its category's id, for example the second tab gets
                    // mTabs.get(1).getCateid().
                    for (int i = 0; i < mTitles.size(); i++) {
                        mFragments.add(MaterialTemplateFragment.newInstance(mTabs.get(i).getCateid()));
                    }
                    // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches
                    // onResume. MaterialTemplateFragment starts its loading from onResume, so each
                    // tab fetches its templates the first time it is shown.
                    mPageradapter = new PagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                    mPageradapter.setFragments(mFragments);
                    getBinding().mViewPager.setAdapter(mPageradapter);
                    // A limit equal to the page count keeps every page created once visited, so
                    // switching tabs does not destroy already loaded pages.
                    getBinding().mViewPager.setOffscreenPageLimit(mFragments.size());
                    getBinding().mViewPager.setCurrentItem(0);

                    MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
                    commonNavigator.setSkimOver(true);
                    TempSubNavigatorAdapter mAdapter = new TempSubNavigatorAdapter();
                    // The navigator adapter gets the pager and the same title list, so tapping a
                    // title can move the pager to that index.
                    mAdapter.setViewPage(getBinding().mViewPager);
                    mAdapter.setNavigatorTitle(mTitles);
                    commonNavigator.setAdapter(mAdapter);

                    getBinding().mMagicIndicator.setNavigator(commonNavigator);
                    // Keeps the indicator's selection in step with pager swipes.
                    ViewPagerHelper.bind(getBinding().mMagicIndicator, getBinding().mViewPager);
                }

            }

            // Both failure callbacks are empty, so after a failed request the pager and indicator
            // stay unset.
            @Override
            public void onFailed(String errCode) {
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
