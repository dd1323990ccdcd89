/*
 * Shows four assistant-category pages in a ViewPager with sliding tabs, plus a search field that
 * narrows a list of assistants by title. Each text change runs filterSort. With a non-empty key it
 * loads the assistant list once from the bundled JSON file into a RecyclerView adapter, filters it
 * and shows it in place of the pager content; with an empty key it shows the content again.
 * Picking a search result opens ChatActivity with the assistant's title and data. The fragment
 * registers with RxBus when its view is created and unregisters when the view is destroyed.
 */
package com.velleria.czl.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.AggregateSearchActivity;
import com.velleria.czl.aiui.activity.ChatActivity;
import com.velleria.czl.aiui.adapter.PagerAdapter;
import com.velleria.czl.aiui.adapter.rv.BaseRVAdapter;
import com.velleria.czl.aiui.adapter.rv.PrivateSortRvAdapter;
import com.velleria.czl.network.bean.ToolsBean;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class PrivateAssistantFragment extends BaseFragment {
    private LinearLayout mRootLl;
    private SlidingTabLayout mSlideTab;
    private ViewPager mViewPager;
    /**
     * Kept across view recreations, so initView clears it before adding pages to avoid duplicates.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    PagerAdapter pagerAdapter;
    /**
     * The length of this array sets the page count, the offscreen limit and the tab labels.
     */
    String titles[] = new String[]{"全部","工作助理","娱乐助理","学习助理"};
    private EditText mSearchEt;
    private RecyclerView mSearchSortRv;
    /**
     * Stays null until the first non-empty search key triggers the JSON load.
     */
    private List<ToolsBean>  mSorts = null;
    private PrivateSortRvAdapter mSortRvAdapter;
    private LinearLayout mContentLl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_assistant, null);
        // The views must be bound before initView uses them.
        bindView(view);
        // Paired with the unregister in onDestroyView.
        RxBus.get().register(this);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    private void initView() {
        fragments.clear();
        for(int i=0;i<titles.length;i++){
            // Each page gets its index, from 0 to 3, as its category.
            fragments.add(PrivateAssistantSortFragment.newInstance(i));
        }
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all four pages alive once created.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.setCurrentItem(0);
        mSlideTab.setViewPager(mViewPager,titles);

        // If any inserted character is not a letter, a digit, '_' or '-', the whole insertion is
        // refused: pasting "ab c" adds nothing because of the space, while "a-1" is kept.
        // Character.isLetterOrDigit also accepts non-Latin letters.
        mSearchEt.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    // Only letters, digits, '_' and '-' are accepted
                    if (!Character.isLetterOrDigit(src.charAt(i))
                            && !Character.toString(src.charAt(i)).equals("_")
                            && !Character.toString(src.charAt(i)).equals("-")) {
                        // Reject the whole input
                        return "";
                    }
                }
                // null keeps the input unchanged
                return null;
            }
        }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, deletions included, so clearing the field restores the
                // content view.
                filterSort();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSearchEt.setOnClickListener(view -> {
            // Tapping the field also opens the aggregate search screen.
            startActivity(new Intent(requireActivity(), AggregateSearchActivity.class));
        });

    }

    private void filterSort() {
        String key = mSearchEt.getText().toString();
        if(!StringUtil.isEmpty(key)) {
            // The list and adapter are built once, on the first non-empty key, from the bundled
            // JSON file. Later calls reuse them.
            if(mSorts == null || mSorts.isEmpty()){
               // The load is retried on later keys while the parsed list is empty.
               mSorts = GsonUtils.jsonToList(FileUtil.readJson(BaseApplication.getInstance(),"sort_assistant.data"), ToolsBean.class);
                //该渠道下移除医疗顾问
                if("jlad".equals(Utils.getAppChannel())){
                    // Only the first entry with that title is removed; the break stops the loop
                    // right after, so shifted indexes are not visited.
                    for(int i=0;i<mSorts.size();i++){
                        if(mSorts.get(i).title.equals("医疗顾问")){
                            mSorts.remove(i);
                            break;
                        }
                    }
                }

                mSortRvAdapter = new PrivateSortRvAdapter(requireActivity());
                mSortRvAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {
                        // The position is taken from the adapter, so it refers to the filtered
                        // list on screen. The whole bean is passed as the "TEXT" extra.
                        ToolsBean data = mSortRvAdapter.getItem(position);
                        Intent intent = new Intent(requireActivity(),ChatActivity.class);
                        intent.putExtra("TITLE",data.title);
                        intent.putExtra("TEXT",data);
                        startActivity(intent);
                    }
                });
                mSortRvAdapter.setOnItemLongClickListener(new BaseRVAdapter.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(RecyclerView parent, View view, int position) {
                        return false;
                    }
                });
                mSortRvAdapter.setData(mSorts);
                mSearchSortRv.setAdapter(mSortRvAdapter);
            }
            // Puts this adapter back if the RecyclerView holds a different one.
            if(mSearchSortRv.getAdapter() != mSortRvAdapter){
                mSearchSortRv.setAdapter(mSortRvAdapter);
            }
            mSortRvAdapter.searchByTitle(key);
            mSearchSortRv.setVisibility(View.VISIBLE);
            mContentLl.setVisibility(View.GONE);
        }else{
            mSearchSortRv.setVisibility(View.GONE);
            mContentLl.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 绑定视图
     */
    private void bindView(View view) {
        mRootLl = view.findViewById(R.id.m_root_ll);
        mSlideTab = view.findViewById(R.id.m_slide_tab);
        mViewPager = view.findViewById(R.id.viewpager);
        mSearchEt = view.findViewById(R.id.search_et);
        mSearchSortRv = view.findViewById(R.id.search_sort_rv);
        mContentLl = view.findViewById(R.id.content_ll);
    }
}
