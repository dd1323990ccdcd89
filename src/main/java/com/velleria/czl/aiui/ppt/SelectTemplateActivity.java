/*
 * Lets the user choose a template for a new presentation, then either queues a server-side
 * generation task or opens the preview screen. initView collects the generation parameters from
 * intent extras, decides which tab opens first and loads the template categories; the success
 * callback builds pages for recently used, all and each server category, passing language and
 * content to every page. Pages report the chosen template through RxBus "refresh" events that
 * onRefresh keeps in templateItem. On submit, present content sends request "1078" through
 * requestSubmitAsyncPptTask and opens MyWorkActivity on success; otherwise the parameters are
 * forwarded to PPTPreviewActivity. Both paths save the template as recently used and finish.
 */
package com.velleria.czl.aiui.ppt;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.adapter.TempSubNavigatorAdapter;
import com.velleria.czl.databinding.ActivitySelectTemplateBinding;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.BaseNetListBean;
import com.velleria.czl.network.bean.ListPptTemplateItemBean;
import com.velleria.czl.network.bean.TemplateCategoryBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.MyCommonNavigator;
import com.google.gson.reflect.TypeToken;
import com.huaweicloud.sdk.core.utils.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class SelectTemplateActivity extends BaseVBActivity<ActivitySelectTemplateBinding> {
    private List<TemplateCategoryBean.Data.Record> categoryList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Kept in the same order as titleList so each index names and holds the same tab.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    PagerAdapter mPageradapter;
    /**
     * Page shown once the tabs are built: 1 is the "all" tab, 2 the first server category, because
     * recently used is 0 and all is 1.
     */
    private int index = 1;
    private String mReporter;
    private String mTitle;
    private String mLanguage;
    private String mContent;
    private String mTiradeType;
    private String mOutlineId;
    private String mSheet;
    private String mAudience;
    private String mScene;
    /**
     * Null until a page posts a "refresh_template" event; submit only shows a prompt while it is
     * null.
     */
    ListPptTemplateItemBean templateItem = null;
    /**
     * Read from the "key" extra; true makes index 2, so the first category page opens instead of
     * "all".
     */
    private boolean isYearEnd=false;

    @Override
    protected void initView() {
        RxBus.get().register(this);
        hideStatusBar(getBinding().includeTitle.mRootLl);
        setTitle("选择模板");
        mOutlineId = getIntent().getStringExtra("OutlineId");
        mTitle = getIntent().getStringExtra("MainIdea");
        mLanguage = getIntent().getStringExtra("Language");
        mContent = getIntent().getStringExtra("CONTENT");
        mTiradeType = getIntent().getStringExtra("TiradeType");
        mReporter = getIntent().getStringExtra("REPORTER");
        mSheet = getIntent().getStringExtra("Sheet");
        mAudience = getIntent().getStringExtra("Audience");
        mScene = getIntent().getStringExtra("Scene");
        isYearEnd = getIntent().getBooleanExtra("key",false);

        //年终总结默认选中第一个分类页
        if (isYearEnd) {
            index=2;
        }else {
            index=1;
        }
        dismissDialog();
        getCategoryList();
        initClick();
    }

    private void initClick(){
        getBinding().mSubmitTv.setOnClickListener(view -> mSubmitTvClick());
    }

    /**
     * The preview Intent is created up front but is only filled and started on the branch without
     * content.
     */
    private void mSubmitTvClick(){
        Intent intent = new Intent(this, PPTPreviewActivity.class);
        if (templateItem != null){
            // With content present the task is created on the server instead of opening a preview,
            // and this screen does not start PPTPreviewActivity.
            if (!StringUtils.isEmpty(mContent)){
                requestSubmitAsyncPptTask(templateItem);
            }else {
                intent.putExtra("MainIdea",mTitle);
                intent.putExtra("TemplateId",templateItem.getId());
                intent.putExtra("TemplateCover",templateItem.getCover());
                intent.putExtra("OutlineId",mOutlineId);
                intent.putExtra("Language",mLanguage);
                intent.putExtra("CONTENT",mContent);
                intent.putExtra("REPORTER",mReporter);
                intent.putExtra("Sheet",mSheet);
                intent.putExtra("Audience",mAudience);
                intent.putExtra("Scene",mScene);
                // The preview always starts at remark stage "0".
                intent.putExtra("RemarkStage","0");
                startActivity(intent);
                // RESULT_OK carries no data; it only tells the caller that a preview was opened.
                setResult(RESULT_OK);
            }
            //本地最近使用模板保存
            Utils.saveUsedTemp(templateItem);
            // Runs straight after the request is sent, so the task callback's toast and navigation
            // run after this screen has begun to close.
            finish();
        }else {
            toast("请选择模板");
        }
    }
    /**
     * Builds the task body from language, content, tiradeType and the template id; the reporter
     * comes from stored preferences with a built-in fallback rather than from the REPORTER extra.
     */
    private void requestSubmitAsyncPptTask(ListPptTemplateItemBean tempItem) {
        Map<String, Object> map = new HashMap<>();
        map.put("language", mLanguage);
        map.put("content", mContent);
        String reporter = (String) SPUtils.get("REPORTER","创作鹿");
        map.put("reporter", reporter);
        map.put("tiradeType", mTiradeType);
        map.put("templateId", tempItem.getId());
        NetRequestUtil.pptRequest(this, "1078", GsonUtils.beanToJson(map), 0, new BizCallBackListener() {
            @Override
            public void onSuccess(String data) {
                KLog.d(GsonUtils.beanToJson(data));
                // The TypeToken keeps the generic parameter, which Java erases at runtime, so Gson
                // can build the list items as ListPptTemplateItemBean.
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> createPptTaskBean = GsonUtils.buildGson().fromJson(data, type);
                // Only code 200 counts as created; any other parsed code shows the server's
                // message, and a null parse shows nothing.
                if (createPptTaskBean != null && createPptTaskBean.getCode() == 200) {
                    Intent intent = new Intent();
                    intent.setClass(SelectTemplateActivity.this, MyWorkActivity.class);
                    startActivity(intent);
                    toast("任务创建成功，请稍后刷新列表");
                }else if (createPptTaskBean != null){
                    toast(createPptTaskBean.getMessage());
                }
            }

            @Override
            public void onFailed(String msg) {
                toast(msg);
                dismissDialog();
            }

            @Override
            public void onFailed(String msg, List<String> list) {
                dismissDialog();
                if (list != null && !list.isEmpty()) {
                    KLog.d(list.get(0));
                }
                try {
                    String format = String.format("请检查敏感词[%s]", list.get(0));
                    toast(format);
                } catch (Exception e) {
                    toast("请检查敏感词");
                }
            }
        });
    }
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event){
        if (event.type.equals("refresh_template")){
            templateItem = event.getTemplate();
        }
    }

    /**
     * The tab set is rebuilt from the same request "1069"; the recently used list read here is
     * only consulted when choosing the first page.
     */
    private void getCategoryList() {
        //本地最近使用模板数据
        String tempListJson = (String) SPUtils.get("USED_TEMP_LIST", "[]");
        List<ListPptTemplateItemBean> usedTempList = GsonUtils.jsonToList(tempListJson,ListPptTemplateItemBean.class);

            Map<String, Object> params = new HashMap<>();
            NetRequestUtil.pptRequest(this, "1069", GsonUtils.beanToJson(params), 0, new BizCallBackListener() {
                @Override
                public void onSuccess(String data) {
                    KLog.d(data);
                    TemplateCategoryBean categoryBean = GsonUtils.jsonToBean(data, TemplateCategoryBean.class);
                    categoryList = categoryBean.getData().getRecord();

                    titleList.add("最近使用");
                        // Unlike a bare pick, every page receives the outline id, language and
                        // content.
                        mFragments.add(BeCommonTemplateSubFragment.newInstance(mOutlineId,
                                mLanguage, mContent, 0,-1));

                    titleList.add("全部");
                    mFragments.add(BeCommonTemplateSubFragment.newInstance(mOutlineId,
                            mLanguage, mContent, 0,0));

                    for (TemplateCategoryBean.Data.Record record:categoryList){
                        titleList.add(record.getName());
                        mFragments.add(BeCommonTemplateSubFragment.newInstance(mOutlineId,mLanguage,
                                mContent, 0,record.getCode()));
                    }
                    KLog.d("mFragments"+mFragments.size());


                    mPageradapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                    mPageradapter.setFragments(mFragments);//传入上面的Fragment对象
                    getBinding().mViewPager.setAdapter(mPageradapter);

                    // A limit equal to the page count keeps all pages alive, so switching tabs
                    // keeps each page's loaded list.
                    getBinding().mViewPager.setOffscreenPageLimit(mFragments.size());
                    if (!usedTempList.isEmpty()){
                        // index was fixed in initView, so the same page opens whether or not the
                        // recently used list is empty.
                        getBinding().mViewPager.setCurrentItem(index);
                    }else {
                        getBinding().mViewPager.setCurrentItem(index);
                    }

                    MyCommonNavigator commonNavigator = new MyCommonNavigator(SelectTemplateActivity.this);
                    commonNavigator.setSkimOver(true);

                    TempSubNavigatorAdapter navigatorAdapter = new TempSubNavigatorAdapter();
                    navigatorAdapter.setViewPage(getBinding().mViewPager);
                    navigatorAdapter.setNavigatorTitle(titleList);

                    commonNavigator.setAdapter(navigatorAdapter);

                    getBinding().mMagicIndicator.setNavigator(commonNavigator);

                    if (!usedTempList.isEmpty()){
                        // Moves the indicator to the same index so its highlight matches the pager
                        // before they are bound.
                        getBinding().mMagicIndicator.onPageSelected(index);
                    }else {
                        getBinding().mMagicIndicator.onPageSelected(index);
                    }

                    // Bound last so later swipes and tab clicks update each other.
                    ViewPagerHelper.bind(getBinding().mMagicIndicator, getBinding().mViewPager);
                }

                @Override
                public void onFailed(String msg) {
                    // On failure no tabs are built, so the pager stays empty and only the message
                    // is shown.
                    toast(msg);
                    dismissDialog();
                }

                @Override
                public void onFailed(String code, String msg) {
                    toast(msg);
                    dismissDialog();
                }
            });

    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown so no "refresh" event reaches this screen while it
        // is being destroyed.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
