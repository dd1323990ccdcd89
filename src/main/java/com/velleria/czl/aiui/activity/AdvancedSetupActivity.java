/*
 * Settings screen that gets article-type, reader and style option lists plus a selected index from
 * the Intent that starts it. It shows each list as a horizontal RecyclerView of selectable items.
 * Tapping a top-level article type reloads the second row with that type's sub-list. Reader and
 * style options are packed two per TextBean, and each half is selected through its own child
 * click. Confirming returns the chosen texts and the range index as an OK result. Back and cancel
 * finish without setting a result.
 */
package com.velleria.czl.aiui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.adapter.rv.ArticleTypeRVAdapter;
import com.velleria.czl.aiui.adapter.rv.BaseRVAdapter;
import com.velleria.czl.aiui.adapter.rv.OriginalExtraRVAdapter;
import com.velleria.czl.aiui.adapter.rv.TextSelectDoubleRVAdapter;
import com.velleria.czl.aiui.adapter.rv.TextSelectRVAdapter;
import com.velleria.czl.network.bean.ArticleTypeBean;
import com.velleria.czl.network.bean.TextBean;

import java.util.ArrayList;
import java.util.List;

public class AdvancedSetupActivity extends BaseActivity {

    private RecyclerView mArticleTypeRv;
    private RecyclerView mArticleTypeRv2;
    private RecyclerView mReaderRv;
    private RecyclerView mStyleRv;
    private RecyclerView mModificationRangeRv;
    private View mMBackIv;
    private View mCancelTv;
    private View mOkTv;

    /**
     * These stay null until initView fills them from the Intent, and getReaders and getStyles loop
     * over them, so the Intent must carry them.
     */
    private ArrayList<String> mReaderList = null;
    private ArrayList<String> mStyleList = null;
    /**
     * Backing list for the second article-type row, seeded from the first type's sub-list.
     */
    private ArrayList<String> mArticleTypeList2 = new ArrayList<>();
    private ArrayList<ArticleTypeBean> mArticleTypeList = null;
    ArticleTypeRVAdapter mArticleTypeRVAdapter;
    TextSelectRVAdapter mArticleTypeRVAdapter2;
    OriginalExtraRVAdapter mOriginalExtraRVAdapter;
    TextSelectDoubleRVAdapter mReaderRVAdapter;
    TextSelectDoubleRVAdapter mStyleRVAdapter;

    /**
     * Paired beans built by getReaders and getStyles, then handed directly to the adapters as
     * their data.
     */
    private List<TextBean> mReaderTextBeans = new ArrayList<>();
    private List<TextBean> mStyleTextBeans = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_advanced_setup;
    }

    @Override
    protected void initView() {
        // bindView assigns the RecyclerView fields that the adapter setup below dereferences, so
        // it has to run first.
        bindView();
        hideStatusBar(findViewById(R.id.m_root_ll));

        setTitle("高级设置");

        Intent it = getIntent();
        // These keys must match, case included, the ones the launching screen uses.
        mStyleList = it.getStringArrayListExtra("styLe");
        mReaderList = it.getStringArrayListExtra("reader");
        mArticleTypeList = it.getParcelableArrayListExtra("articleType");
        // Defaults to 1 when the extra is absent, which preselects "改写", the option with id 1 in
        // getOriginalExtras.
        int selectIndex = it.getIntExtra("key_index",1);
        mArticleTypeRVAdapter = new ArticleTypeRVAdapter(this);
        mArticleTypeRVAdapter.setData(mArticleTypeList);
        mArticleTypeRVAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                mArticleTypeRVAdapter.setSelectedIndex(position);
                // The second row switches to the tapped type's sub-list with its first entry
                // selected.
                mArticleTypeRVAdapter2.initSelectedIndex(mArticleTypeRVAdapter.getData().get(position).getList(),0);
            }
        });
        mArticleTypeRv.setAdapter(mArticleTypeRVAdapter);
        mArticleTypeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        // The articleType extra must hold at least one entry; a null or empty list throws here.
        mArticleTypeList2.addAll(mArticleTypeList.get(0).getList());
        mArticleTypeRVAdapter2 = new TextSelectRVAdapter(this);
        mArticleTypeRVAdapter2.setData(mArticleTypeList2);
        // Index 1 is preselected only when there are more than two entries. With three entries the
        // second is chosen; with two or fewer the adapter's own selection is left as is.
        if (mArticleTypeRVAdapter2.getData() != null && mArticleTypeRVAdapter2.getData().size() > 2) {
            mArticleTypeRVAdapter2.setSelectedIndex(1);
        }
        mArticleTypeRVAdapter2.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                mArticleTypeRVAdapter2.setSelectedIndex(position);
            }
        });
        mArticleTypeRv2.setAdapter(mArticleTypeRVAdapter2);
        mArticleTypeRv2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        mReaderRVAdapter = new TextSelectDoubleRVAdapter(this);
        mReaderRVAdapter.setData(getReaders());
        // The two child ids pick half 1 or half 2 of the pair at the given position.
        mReaderRVAdapter.setOnChildClickListener(R.id.ll, (view,  childView, position) ->
                mReaderRVAdapter.setSelect(position, 1));
        mReaderRVAdapter.setOnChildClickListener(R.id.ll2, (view,  childView, position) ->
                mReaderRVAdapter.setSelect(position, 2));
        // Only the reader adapter is given type 1; the style adapter keeps whatever type it starts
        // with.
        mReaderRVAdapter.setType(1);
        mReaderRv.setAdapter(mReaderRVAdapter);
        mReaderRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        mStyleRVAdapter = new TextSelectDoubleRVAdapter(this);
        mStyleRVAdapter.setData(getStyles());
        mStyleRVAdapter.setOnChildClickListener(R.id.ll, (view,  childView, position) ->
                mStyleRVAdapter.setSelect(position, 1));
        mStyleRVAdapter.setOnChildClickListener(R.id.ll2, (view,  childView, position) ->
                mStyleRVAdapter.setSelect(position, 2));
        mStyleRv.setAdapter(mStyleRVAdapter);
        mStyleRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        mOriginalExtraRVAdapter = new OriginalExtraRVAdapter(this);
        mOriginalExtraRVAdapter.setData(getOriginalExtras());
        mOriginalExtraRVAdapter.setSelectedIndex(selectIndex);
        mOriginalExtraRVAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                mOriginalExtraRVAdapter.setSelectedIndex(position);
            }
        });
        mModificationRangeRv.setAdapter(mOriginalExtraRVAdapter);
        mModificationRangeRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

    }
    /**
     * Three fixed options whose ids equal their positions, each with an unselected and a selected
     * icon, so the selected index sent back identifies the option.
     */
    private List<TextBean> getOriginalExtras() {
        List<TextBean> list = new ArrayList<>();

        list.add(new TextBean(0,"润色",R.mipmap.ic_extra_un_1, R.mipmap.ic_extra_1));
        list.add(new TextBean(1,"改写",R.mipmap.ic_extra_un_2, R.mipmap.ic_extra_2));
        list.add(new TextBean(2,"创意",R.mipmap.ic_extra_un_3, R.mipmap.ic_extra_3));
        return list;
    }
    // 两两成对：偶数项新建一组，奇数项挂到上一组
    private List<TextBean> getStyles() {
        // The third constructor argument is true only at i = 0, while the list is still empty.
        // Example: styles A, B, C, D, E give beans A+B, C+D and E, and E is left without a
        // partner.
        for (int i = 0; i < mStyleList.size(); i++) {
            TextBean textBean = new TextBean(mStyleList.get(i), i, mStyleTextBeans.isEmpty());

            if (i % 2 == 0) {
                mStyleTextBeans.add(textBean);
            } else {
                mStyleTextBeans.get(mStyleTextBeans.size() - 1).mTextBean = textBean;
            }
        }

        return mStyleTextBeans;
    }

    /**
     * Readers use the same pairing and first-item flag as getStyles.
     */
    private List<TextBean> getReaders() {
        for (int i = 0; i < mReaderList.size(); i++) {
            TextBean textBean = new TextBean(mReaderList.get(i), i, mReaderTextBeans.isEmpty());

            if (i % 2 == 0) {
                mReaderTextBeans.add(textBean);
            } else {
                mReaderTextBeans.get(mReaderTextBeans.size() - 1).mTextBean = textBean;
            }
        }

        return mReaderTextBeans;
    }



    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv || id == R.id.cancel_tv) {
            finish();
        } else if (id == R.id.ok_tv) {
            // The order is fixed as article sub-type, reader, style, so whoever receives the list
            // reads it by position.
            ArrayList<String> item = new ArrayList<>();
            item.add(mArticleTypeRVAdapter2.getSelectedContent());
            item.add(mReaderRVAdapter.getSelectedContent());
            item.add(mStyleRVAdapter.getSelectedContent());

            Intent intent = new Intent();
            intent.putStringArrayListExtra("key",item);
            // Returned under the same "key_index" key that initView reads, so the launcher can
            // pass it back on the next visit.
            intent.putExtra("key_index",mOriginalExtraRVAdapter.getSelectedIndex());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
    private void bindView() {
        this.mArticleTypeRv =  (RecyclerView) findViewById(R.id.article_type_rv);
        this.mArticleTypeRv2 =  (RecyclerView) findViewById(R.id.article_type_rv2);
        this.mReaderRv =  (RecyclerView) findViewById(R.id.reader_rv);
        this.mStyleRv =  (RecyclerView) findViewById(R.id.style_rv);
        this.mModificationRangeRv =  (RecyclerView) findViewById(R.id.modification_range_rv);
        this.mMBackIv =  findViewById(R.id.m_back_iv);
        this.mCancelTv =  findViewById(R.id.cancel_tv);
        this.mOkTv =  findViewById(R.id.ok_tv);

        // All three buttons go to onViewClicked, which picks the action by view id.
        this.mMBackIv.setOnClickListener(view -> onViewClicked(view));
        this.mCancelTv.setOnClickListener(view -> onViewClicked(view));
        this.mOkTv.setOnClickListener(view -> onViewClicked(view));
    }
}
