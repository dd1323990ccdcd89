/*
 * Shows the streamed result of an AI writing request, with one pager page per target platform.
 * initView reads the request key, parameters and platform list from the Intent, binds the views,
 * fills up to two platform tabs, and builds one ResultShowFragment per platform. It collects each
 * fragment's OnChatListener in the same order as the pages. requestResult then waits one second
 * and passes the parameters, the joined platform codes and those listeners to a StreamRequest
 * method chosen by the key. Tab taps and page swipes both go through showPlateView, which keeps
 * the highlighted tab and the visible page in step.
 */
package com.velleria.czl.aiui.activity;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.velleria.czl.action.HandlerAction;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.fragment.ResultShowFragment;
import com.velleria.czl.network.StreamRequest;
import com.velleria.czl.network.bean.AiPlatformBean;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.network.interfaces.OnChatListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ResultShowActivity extends BaseAILoadActivity implements ToastAction, HandlerAction {
    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private ImageView mBackIv;
    private TextView mRightTv;
    private LinearLayout mPlatLl;
    private LinearLayout mPlate1;
    private ImageView mPlatePic1;
    private TextView mPlateName1;
    private LinearLayout mPlate2;
    private ImageView mPlatePic2;
    private TextView mPlateName2;
    private ViewPager mViewPager;

    private boolean mIsNearBottom = true;
    private boolean mIsPseudoOriginal = false;
    /**
     * Request key read from the Intent; requestResult switches on it to pick the stream call.
     */
    private String mKey;
    private ParamsInfos mParams;
    private String from;
    private String content;
    /**
     * Raw result text from the Intent, passed unchanged to every ResultShowFragment.
     */
    String result;

    /**
     * Despite the name, no regex is used: this is a plain substring test for a markdown image
     * whose alt text is the fixed label and whose URL, after a space, starts with http. It throws
     * if text is null.
     */
    public boolean isProbablyMarkdownByRegex(String text) {
        return text.contains("![图片说明]( http");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_result_show;
    }

    @Override
    protected void initView() {
        // When Utils.isFastDoubleClick(5000) reports a repeat, the activity shows a toast and
        // closes before reading any extras, so no fragments are built and no request is sent.
        if (Utils.isFastDoubleClick(5000)) {
            ToastUtil.show(this, "点击不要太频繁!");
            finish();
            return;
        }
        from = getIntent().getStringExtra("from");
        result = getIntent().getStringExtra("result");
        mKey = getIntent().getStringExtra("key");
        mParams = getIntent().getParcelableExtra("key_index");
        content = getIntent().getStringExtra("content");
        // Unchecked cast from the serializable extra. This replaces the field's empty ArrayList
        // and is null when the extra is absent, which the null branches below handle.
        list = (List<AiPlatformBean>) getIntent().getSerializableExtra("PlateForm");

        // Must run before any view field is touched, because every view reference is null until
        // bindView assigns it.
        bindView();

        hideStatusBar(mRootLl, true, true);
        mTitleTv.setText("创作结果");
        // With no platform list the tab strip is hidden and a single page is shown. A list with
        // more than two entries sets neither the tabs nor plateCode.
        if (list != null) {
            mPlatLl.setVisibility(View.VISIBLE);
            if (list.size() == 1) {
                //一个平台 展示第一个
                mPlate1.setVisibility(View.VISIBLE);
                mPlate2.setVisibility(View.GONE);
                Glide.with(this).load(list.get(0).getIconUrl()).into(mPlatePic1);
                mPlateName1.setText(list.get(0).getPlateName());
                plateCode = list.get(0).getPlateCode();
            } else if (list.size() == 2) {
                mPlate1.setVisibility(View.VISIBLE);
                mPlate2.setVisibility(View.VISIBLE);
                Glide.with(this).load(list.get(0).getIconUrl()).into(mPlatePic1);
                mPlateName1.setText(list.get(0).getPlateName());
                Glide.with(this).load(list.get(1).getIconUrl()).into(mPlatePic2);
                mPlateName2.setText(list.get(1).getPlateName());
                // Two platforms are sent as one comma-joined string, e.g. codes "a" and "b" give
                // "a,b".
                plateCode = list.get(0).getPlateCode() + "," + list.get(1).getPlateCode();
            }
        } else {
            mPlatLl.setVisibility(View.GONE);
        }
        // The pager is built first so callBackListener already holds every fragment's listener
        // when requestResult hands the list to StreamRequest.
        initViewPager();
        requestResult();
    }

    public void requestResult() {
        if (!StringUtil.isEmpty(mKey) && mParams != null) {
            // The call is posted through HandlerAction with a 1000 ms delay. onBackPressed's
            // removeCallbacks can cancel it if the user leaves before it fires.
            postDelayed(() -> {
                // Only the five listed keys start a request; any other key leaves the pages
                // without a stream.
                switch (mKey) {
                    case "1079":
                        StreamRequest.getInstance().requestArticleIll(mParams,plateCode,callBackListener);
                        break;
                    case "1012":
                        StreamRequest.getInstance().requestBdStream(mParams,plateCode,callBackListener);
                        break;
                    case "1038":
                        StreamRequest.getInstance().requestMagicChatStream(mParams,plateCode,callBackListener);
                        break;
                    case "1019":
                        StreamRequest.getInstance().requestPseudoMaxBd(mParams,plateCode,callBackListener);
                        break;
                    case "1020":
                        StreamRequest.getInstance().requestPseudoBd(mParams,plateCode,callBackListener);
                        break;
                    default:
                        break;
                }
            }, 1000);
        } else {
            KLog.d("mKey or mParams is null??");
        }

    }

    /**
     * Stays null when no platform list was passed, so the request then receives null as its
     * platform code.
     */
    String plateCode;
    List<AiPlatformBean> list = new ArrayList<>();
    PagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Listeners line up index by index with fragments and with list, so the nth callback feeds the
     * nth page.
     */
    List<OnChatListener> callBackListener = new ArrayList<>();


    private void initViewPager() {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Each page gets its own platform code plus the same params, key, source, result
                // and content.
                ResultShowFragment fragment = ResultShowFragment.newInstance(list.get(i).getPlateCode(), mParams,mKey,from,result,content);
                fragments.add(fragment);
                callBackListener.add(fragment.initOnChatListener());
            }
        } else {
            // The fallback page gets an empty platform code.
            ResultShowFragment fragment = ResultShowFragment.newInstance("", mParams,mKey,from,result,content);
            fragments.add(fragment);
            callBackListener.add(fragment.initOnChatListener());
        }
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps every page alive off screen, so a page that is not visible keeps its view and its
        // listener while text streams in.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reuse the tab handler. Setting the page already shown does nothing in
                // ViewPager, so the call back from showPlateView does not loop.
                showPlateView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setCurrentItem(0);
    }

    /**
     * 点击标题 切换页面
     */
    private void showPlateView(int position) {
        // Only two tabs exist: position 0 highlights plate 1 and any other position highlights
        // plate 2.
        if (position == 0) {
            mPlate2.setBackgroundResource(R.drawable.rect_white_10);
            mPlateName2.setTextColor(getResources().getColor(R.color.second_color));
            mPlate1.setBackgroundResource(R.drawable.rect_r3170f3_10);
            mPlateName1.setTextColor(getResources().getColor(R.color.white));
        } else {
            mPlate1.setBackgroundResource(R.drawable.rect_white_10);
            mPlateName1.setTextColor(getResources().getColor(R.color.second_color));
            mPlate2.setBackgroundResource(R.drawable.rect_r3170f3_10);
            mPlateName2.setTextColor(getResources().getColor(R.color.white));
        }
        // Keeps the pager in step when the change comes from a tab tap.
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected void goBack() {

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Adds the selection_menu items after any the superclass already added.
        getMenuInflater().inflate(R.menu.selection_menu, menu);

    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_right_tv) {
            // The right-hand title text opens the history list.
            startActivity(new Intent(this, HistoryRecordsActivity.class));
        } else if (id == R.id.m_back_iv) {
            onBackPressed();
        } else if (id == R.id.m_plate_1) {
            showPlateView(0);
        } else if (id == R.id.m_plate_2) {
            showPlateView(1);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancels the delayed request if it has not run yet.
        removeCallbacks();
        // Notifies subscribers on the "refresh" tag with the "stop_print_txt" event.
        RxBus.get().post("refresh",new RefreshEvent("stop_print_txt"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the shared StreamRequest singleton's listener when the screen is destroyed.
        StreamRequest.getInstance().removeEventListener();
    }

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mRightTv = (TextView) findViewById(R.id.m_right_tv);
        mPlatLl = (LinearLayout) findViewById(R.id.m_plat_ll);
        mPlate1 = (LinearLayout) findViewById(R.id.m_plate_1);
        mPlatePic1 = (ImageView) findViewById(R.id.m_plate_pic_1);
        mPlateName1 = (TextView) findViewById(R.id.m_plate_name_1);
        mPlate2 = (LinearLayout) findViewById(R.id.m_plate_2);
        mPlatePic2 = (ImageView) findViewById(R.id.m_plate_pic_2);
        mPlateName2 = (TextView) findViewById(R.id.m_plate_name_2);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mBackIv = (ImageView) findViewById(R.id.m_back_iv);
        // All four clickable views route to onViewClicked, which tells them apart by view id.
        mBackIv.setOnClickListener(view -> onViewClicked(view));
        mRightTv.setOnClickListener(view -> onViewClicked(view));
        mPlate1.setOnClickListener(view -> onViewClicked(view));
        mPlate2.setOnClickListener(view -> onViewClicked(view));
    }
}
