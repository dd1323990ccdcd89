/*
 * Lets the user pick a replacement template and hands the choice back to the calling screen as an
 * activity result. initView reads the outline and task extras, registers on RxBus and requests the
 * category list. On success it builds one template page per tab (recently used, all, then one per
 * server category) inside a ViewPager kept in step with a MagicIndicator. Pages publish the user's
 * pick on the "refresh" tag, which onRefresh keeps in templateItem; submitting returns it with the
 * original extras and records it as recently used.
 */
package com.velleria.czl.aiui.ppt;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.adapter.TempSubNavigatorAdapter;
import com.velleria.czl.databinding.ActivityReplaceTemplateBinding;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.ListPptTemplateItemBean;
import com.velleria.czl.network.bean.TemplateCategoryBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.MyCommonNavigator;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class ReplaceTemplateActivity extends BaseVBActivity<ActivityReplaceTemplateBinding> {

    private List<TemplateCategoryBean.Data.Record> categoryList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Filled in the same order as titleList, so index i of both lists describes the same tab.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String mOutlineId;
    private String mRemarkStage;
    private String mTaskId;
    private String mTraceId;
    private String mTitle;
    PagerAdapter mPageradapter;
    /**
     * Stays null until a page posts a "refresh_template" event; submit refuses to close while it
     * is null.
     */
    ListPptTemplateItemBean templateItem = null;

    @Override
    protected void initView() {
        // Must happen before pages can post picks, otherwise onRefresh never sees them; onDestroy
        // removes the registration.
        RxBus.get().register(this);
        hideStatusBar(getBinding().includeTitle.mRootLl);
        mOutlineId = getIntent().getStringExtra("OutlineId");
        mTitle = getIntent().getStringExtra("MainIdea");
        mRemarkStage = getIntent().getStringExtra("RemarkStage");
        mTaskId = getIntent().getStringExtra("TaskId");
        mTraceId = getIntent().getStringExtra("TraceId");
        setTitle("更换模板");
        dismissDialog();
        getCategoryList();
        initClick();
    }

    private void initClick(){
        getBinding().mSubmitTv.setOnClickListener(view -> mSubmitTvClick());
        getBinding().mCancelTv.setOnClickListener(view -> finish());
    }

    /**
     * Echoes the incoming outline, stage, task and trace extras back unchanged next to the
     * template id, cover and name, so the caller can carry on with the same task; setResult runs
     * before finish so the result is delivered.
     */
    private void mSubmitTvClick(){
        if (templateItem != null){
            Intent intent = new Intent();
            intent.putExtra("MainIdea",mTitle);
            intent.putExtra("TemplateId",templateItem.getId());
            intent.putExtra("TemplateCover",templateItem.getCover());
            intent.putExtra("TemplateName",templateItem.getFileName());
            intent.putExtra("OutlineId",mOutlineId);
            intent.putExtra("RemarkStage",mRemarkStage);
            intent.putExtra("TaskId",mTaskId);
            intent.putExtra("TraceId",mTraceId);
            setResult(RESULT_OK,intent);
            //本地最近使用模板保存
            Utils.saveUsedTemp(templateItem);
            finish();
        }else {
            toast("请选择模板");
        }
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event){
        // Other event types on the same "refresh" tag are ignored and leave the current pick
        // alone.
        if (event.type.equals("refresh_template")){
            templateItem = event.getTemplate();
        }
    }

    private void getCategoryList() {
        //本地最近使用模板数据
        String tempListJson = (String) SPUtils.get("USED_TEMP_LIST", "[]");
        List<ListPptTemplateItemBean> usedTempList = GsonUtils.jsonToList(tempListJson,ListPptTemplateItemBean.class);

        Map<String, Object> params = new HashMap<>();


        // Request "1069" is sent with an empty parameter map serialized to JSON.
        NetRequestUtil.pptRequest(this, "1069", GsonUtils.beanToJson(params), 0, new BizCallBackListener() {
            @Override
            public void onSuccess(String data) {
                KLog.d(data);
                TemplateCategoryBean categoryBean = GsonUtils.jsonToBean(data, TemplateCategoryBean.class);
                categoryList = categoryBean.getData().getRecord();

                titleList.add("最近使用");
                // The last argument selects the page's content: -1 for recently used, 0 for all,
                // otherwise a category code; language and content are passed as null.
                mFragments.add(BeCommonTemplateSubFragment.newInstance(mOutlineId,null, null, 0,-1));

                titleList.add("全部");
                mFragments.add(BeCommonTemplateSubFragment.newInstance(mOutlineId,null, null, 0,0));

                // With two server categories A and B the tabs become [recently used, all, A, B]
                // and the pager holds four pages.
                for (TemplateCategoryBean.Data.Record record:categoryList){
                    titleList.add(record.getName());
                    mFragments.add(BeCommonTemplateSubFragment.newInstance(mOutlineId,null, null, 0,record.getCode()));
                }
                KLog.d("mFragments"+mFragments.size());

                // Only the visible page is moved to the resumed state; the others stay started.
                mPageradapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                mPageradapter.setFragments(mFragments);//传入上面的Fragment对象
                getBinding().mViewPager.setAdapter(mPageradapter);
                // A limit equal to the page count keeps every page alive once created, so
                // switching tabs never rebuilds one.
                getBinding().mViewPager.setOffscreenPageLimit(mFragments.size());

                if (!usedTempList.isEmpty()){
                    // Index 1 is the "all" tab; it is selected whether or not the recently used
                    // list is empty.
                    getBinding().mViewPager.setCurrentItem(1);
                }else {
                    getBinding().mViewPager.setCurrentItem(1);
                }

                MyCommonNavigator commonNavigator = new MyCommonNavigator(ReplaceTemplateActivity.this);
                commonNavigator.setSkimOver(true);
                TempSubNavigatorAdapter navigatorAdapter = new TempSubNavigatorAdapter();
                navigatorAdapter.setViewPage(getBinding().mViewPager);
                navigatorAdapter.setNavigatorTitle(titleList);

                commonNavigator.setAdapter(navigatorAdapter);

                getBinding().mMagicIndicator.setNavigator(commonNavigator);

                if (!usedTempList.isEmpty()){
                    // Tells the indicator about the same page so its highlight matches the pager
                    // before the two are bound.
                    getBinding().mMagicIndicator.onPageSelected(1);
                }else {
                    getBinding().mMagicIndicator.onPageSelected(1);
                }
                // Binding last keeps later swipes and tab clicks in sync in both directions.
                ViewPagerHelper.bind(getBinding().mMagicIndicator, getBinding().mViewPager);
            }

            @Override
            public void onFailed(String msg) {

            }

            @Override
            public void onFailed(String code, String msg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after the base teardown, pairing the register call in initView.
        RxBus.get().unregister(this);
    }
}
