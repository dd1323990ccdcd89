/*
 * Builds a year-end topic screen with a horizontal list of five built-in articles and a set of
 * tappable tiles that open other screens. initView calls bindView first, because every view field
 * and click listener is filled there. Every listener sends its tap to onViewClicked, which chooses
 * the target by view id. Article taps open ShowArticleActivity. List and example tiles look up a
 * prompt record by a fixed id string and open Creater2Activity with that record's fields. The
 * "more" links reopen MainActivity with extras.
 */
package com.velleria.czl.aiui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.adapter.rv.BaseRVAdapter;
import com.velleria.czl.aiui.adapter.rv.ExcellentArticleRvAdapter;
import com.velleria.czl.manager.ReadAssetManager;
import com.velleria.czl.network.bean.SortInfo;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.utils.UmengUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 年终专题
public class YearEndTopicActivity extends BaseActivity   {

    /**
     * Shared by initView and the item click callback, which reads items back from it by the tapped
     * position.
     */
    ExcellentArticleRvAdapter excellentArticleRvAdapter;
    RecyclerView mRecyclerView;
    private ImageView mBackIv;
    /**
     * Passed to hideStatusBar, so it must be bound before that call.
     */
    LinearLayout mRootLl;
    /**
     * Click targets filled in bindView; onViewClicked tells them apart by their layout ids, not by
     * these fields.
     */
    private LinearLayout mList1;
    private LinearLayout mList2;
    private LinearLayout mList3;
    private LinearLayout mExample1;
    private LinearLayout mExample2;
    private LinearLayout mExample3;
    private LinearLayout mExample4;
    private LinearLayout mExample5;
    private LinearLayout mExample6;
    private LinearLayout mExample7;
    private LinearLayout mExample8;
    private LinearLayout mExample9;
    private LinearLayout mExample10;
    private LinearLayout mExample11;
    private LinearLayout mExample12;
    private TextView mMore1;
    private TextView mMore2;
    private TextView mMore3;
    private TextView mMore4;

    @Override
    protected int setLayout() {
        return R.layout.activity_year_end_topic;
    }

    @Override
    protected void initView() {
        // Must come first: mRootLl and mRecyclerView stay null until bindView has run.
        bindView();
        hideStatusBar(mRootLl);
        excellentArticleRvAdapter = new ExcellentArticleRvAdapter(this);
        // The adapter gets a fixed list of five entries, built fresh on each call to initView.
        excellentArticleRvAdapter.setData(getArticleInfo());
        excellentArticleRvAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The position indexes straight into the adapter's data, so the first card maps to
                // the first entry built in getArticleInfo.
                TextBean textBean = excellentArticleRvAdapter.getItem(position);
                Intent intent = new Intent(YearEndTopicActivity.this, ShowArticleActivity.class);
                // The "title" extra carries the item's styleId rather than a title string, so the
                // receiving screen must read that key with this meaning.
                intent.putExtra("title",textBean.styleId);
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(excellentArticleRvAdapter);
        // Horizontal and not reversed, so the first entry sits at the left edge.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Entries are added in a fixed order with int ids 0 to 4, each followed by three strings, and
     * that order is the on-screen card order.
     */
    private List<TextBean> getArticleInfo(){
        List<TextBean> data=new ArrayList<>();
        data.add(new TextBean(0,"自我提升：年度总结与新年目标设定","在人生的旅途中，每个阶段都充满了不同的风景与挑战。为了不断前行，我们需要定期停下脚步，回望过去的足迹，同时眺望前方的道路。","教你进行年度总结与新年目标设定"));
        data.add(new TextBean(1,"写作与心理健康：如何通过写作处理情绪","写作，作为一种古老而普遍的艺术形式，不仅能够记录我们的思想和经历，还能成为处理情绪、促进心理健康的有力工具。在快节奏的现代生活中，人们常常面临各种压力和挑战，情绪波动在所难免。","写作与心理健康：如何通过写作处理情绪"));
        data.add(new TextBean(2,"数字时代的写作：适应新媒体的技巧","在数字时代，信息传播的方式日新月异，新媒体的崛起使得写作不再局限于传统的报纸、书籍和杂志，而是向互联网、社交媒体、博客和视频平台等多元化领域扩展。","数字时代的写作：适应新媒体的技巧"));
        data.add(new TextBean(3,"新年新目标：专家教你如何设定并实现","新的一年，新的希望，新的目标。每当我们站在时间的节点上，总会对未来充满憧憬，渴望在新的一年里实现自我突破和成长。然而，设定并实现新年目标并非易事，它需要明确的规划、坚定的决心以及科学的执行方法。","新年新目标：专家教你如何设定并实现"));
        data.add(new TextBean(4,"职场沟通技巧：如何有效表达自己的观点","在职场中，有效的沟通技巧是每一位职场人士必须掌握的重要技能。无论是与上级、同事还是下属的交流，良好的沟通技巧都能帮助你更好地表达自己，提升工作效率，甚至影响你的职业发展和人际关系。","职场沟通技巧：如何有效表达自己的观点"));

        return data;
    }

    /**
     * One Intent is created up front, and whichever branch matches fills it in. The back branch
     * ignores it and just finishes. An id with no branch does nothing.
     */
    private void onViewClicked(View v) {
        Intent intent = new Intent();
        int id = v.getId();
        if (id == R.id.m_back_iv) {
            finish();
        }
        else if (id == R.id.m_list_1) {
            // Each tile passes a fixed prompt id string to the asset lookup. For example,
            // m_example_3 sends "157" and m_example_12 sends "115".
            startCreaterActivity(intent, "11362");
        }
        else if (id == R.id.m_list_2) {
            startCreaterActivity(intent, "11361");
        }
        else if (id == R.id.m_list_3) {
            startCreaterActivity(intent, "11360");
        }
        else if (id == R.id.m_example_1) {
            startCreaterActivity(intent, "11363");
        }
        else if (id == R.id.m_example_2) {
            startCreaterActivity(intent, "11359");
        }
        else if (id == R.id.m_example_3) {
            startCreaterActivity(intent, "157");
        }
        else if (id == R.id.m_example_4) {
            startCreaterActivity(intent, "260");
        }
        else if (id == R.id.m_example_5) {
            startCreaterActivity(intent, "33");
        }
        else if (id == R.id.m_example_6) {
            startCreaterActivity(intent, "11358");
        }
        else if (id == R.id.m_example_7) {
            startCreaterActivity(intent, "78");
        }
        else if (id == R.id.m_example_8) {
            startCreaterActivity(intent, "11365");
        }
        else if (id == R.id.m_example_9) {
            startCreaterActivity(intent, "11364");
        }
        else if (id == R.id.m_example_10) {
            startCreaterActivity(intent, "108");
        }
        else if (id == R.id.m_example_11) {
            startCreaterActivity(intent, "116");
        }
        else if (id == R.id.m_example_12) {
            startCreaterActivity(intent, "115");
        }
        else if (id == R.id.m_more_1) {
            // All four "more" links open MainActivity with index 1. Only showView differs: 3, 2, 5
            // and 6 for more_1 to more_4.
            intent.setClass(this,MainActivity.class);
            intent.putExtra("index", 1);
            intent.putExtra("showView", 3);
            startActivity(intent);
        }
        else if (id == R.id.m_more_2) {
            intent.setClass(this,MainActivity.class);
            intent.putExtra("index", 1);
            intent.putExtra("showView", 2);
            startActivity(intent);
        }
        else if (id == R.id.m_more_3) {
            intent.setClass(this,MainActivity.class);
            intent.putExtra("index", 1);
            intent.putExtra("showView", 5);
            startActivity(intent);
        }
        else if (id == R.id.m_more_4) {
            intent.setClass(this,MainActivity.class);
            intent.putExtra("index", 1);
            intent.putExtra("showView", 6);
            startActivity(intent);
        }
    }

    /**
     * Resolves the id through the ReadAssetManager singleton, then copies the record's fields into
     * the caller's Intent before launching Creater2Activity.
     */
    private void startCreaterActivity(Intent intent, String id) {
        SortInfo sortInfo = ReadAssetManager.getInstance().findByPromptId(id);
        intent.setClass(this, Creater2Activity.class);
        intent.putExtra("title", sortInfo.title);
        intent.putExtra("promptId", sortInfo.promptId);
        // The casts let the lists travel as Serializable extras. The receiving screen reads them
        // back under "creaters" and "examples".
        intent.putExtra("creaters", (Serializable) sortInfo.creaters);
        // "examples" is put only when the record has one, so the receiver finds no such key rather
        // than a null value.
        if (sortInfo.example!=null) {
            intent.putExtra("examples", (Serializable) sortInfo.example);
        }
        // Logs an analytics event with the topic label and the record title before the new screen
        // starts.
        UmengUtil.enterEvent("年终专题", sortInfo.title);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds every view by id, then attaches listeners that all forward to the same dispatcher.
     */
    private void bindView(){
        mRootLl = findViewById(R.id.m_root_ll);
        mRecyclerView = findViewById(R.id.m_recycler_view);
        mBackIv = findViewById(R.id.m_back_iv);
        mList1 = findViewById(R.id.m_list_1);
        mList2 = findViewById(R.id.m_list_2);
        mList3 = findViewById(R.id.m_list_3);
        mExample1 = findViewById(R.id.m_example_1);
        mExample2 = findViewById(R.id.m_example_2);
        mExample3 = findViewById(R.id.m_example_3);
        mExample4 = findViewById(R.id.m_example_4);
        mExample5 = findViewById(R.id.m_example_5);
        mExample6 = findViewById(R.id.m_example_6);
        mExample7 = findViewById(R.id.m_example_7);
        mExample8 = findViewById(R.id.m_example_8);
        mExample9 = findViewById(R.id.m_example_9);
        mExample10 = findViewById(R.id.m_example_10);
        mExample11 = findViewById(R.id.m_example_11);
        mExample12 = findViewById(R.id.m_example_12);
        mMore1 = findViewById(R.id.m_more_1);
        mMore2 = findViewById(R.id.m_more_2);
        mMore3 = findViewById(R.id.m_more_3);
        mMore4 = findViewById(R.id.m_more_4);
        // Each lambda only forwards the clicked view, so adding a tile needs both a listener here
        // and a matching id branch in onViewClicked.
        mBackIv.setOnClickListener(v -> onViewClicked(v));
        mList1.setOnClickListener(v -> onViewClicked(v));
        mList2.setOnClickListener(v -> onViewClicked(v));
        mList3.setOnClickListener(v -> onViewClicked(v));
        mExample1.setOnClickListener(v -> onViewClicked(v));
        mExample2.setOnClickListener(v -> onViewClicked(v));
        mExample3.setOnClickListener(v -> onViewClicked(v));
        mExample4.setOnClickListener(v -> onViewClicked(v));
        mExample5.setOnClickListener(v -> onViewClicked(v));
        mExample6.setOnClickListener(v -> onViewClicked(v));
        mExample7.setOnClickListener(v -> onViewClicked(v));
        mExample8.setOnClickListener(v -> onViewClicked(v));
        mExample9.setOnClickListener(v -> onViewClicked(v));
        mExample10.setOnClickListener(v -> onViewClicked(v));
        mExample11.setOnClickListener(v -> onViewClicked(v));
        mExample12.setOnClickListener(v -> onViewClicked(v));
        mMore1.setOnClickListener(v -> onViewClicked(v));
        mMore2.setOnClickListener(v -> onViewClicked(v));
        mMore3.setOnClickListener(v -> onViewClicked(v));
        mMore4.setOnClickListener(v -> onViewClicked(v));
    }
}
