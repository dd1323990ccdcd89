/*
 * Shows a grid of ten category cards, each built in initData from a fixed label, an image and a
 * nested TextBean of sample data. Tapping a card opens ExampleCreateActivity with that card's
 * title and nested bean. A separate create button opens AIScriptActivity for free-form writing,
 * and the back icon closes the screen. bindView must run before any field is used.
 */
package com.velleria.czl.aiui.activity.tuiwen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.adapter.ScriptExampleAdapter;
import com.velleria.czl.network.bean.TextBean;
import com.quarolin.baseutils.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class CreateScriptActivity extends BaseActivity {
    ScriptExampleAdapter scriptExampleAdapter;

    @Override
    protected void initView() {
        bindView();
        hideStatusBar(mRootLl);
        mTitleTv.setText("AI剧本创作");

        // The adapter holds the list from initData, so the grid position in the click listener
        // indexes that same list.
        scriptExampleAdapter = new ScriptExampleAdapter(this);
        scriptExampleAdapter.setList(initData());
        mScriptExampleGv.setAdapter(scriptExampleAdapter);
        mScriptExampleGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Extras are keyed "TITLE" and "TEXTBEAN"; the second is the nested bean built in
                // initData, carrying a string id and two sample prompts.
                TextBean bean = scriptExampleAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("TITLE", bean.title);
                intent.putExtra("TEXTBEAN", bean.mTextBean);
                intent.setClass(CreateScriptActivity.this, ExampleCreateActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a new list on each call. Each entry takes a running number from 1 to 10, a category
     * label, a mipmap image and a nested TextBean with a string id and two example strings.
     */
    private List<TextBean> initData() {
        List<TextBean> ls = new ArrayList<>();
        ls.add(new TextBean(1, "情感关系", R.mipmap.icon_script_example_pic_1, new TextBean("11314", "示例：爱情", "示例：有效沟通")));
        ls.add(new TextBean(2, "教育学习", R.mipmap.icon_script_example_pic_2, new TextBean("11315", "示例：备战四六级", "示例：刷题战术")));
        ls.add(new TextBean(3, "心灵鸡汤", R.mipmap.icon_script_example_pic_3, new TextBean("11322", "示例：成功", "示例：努力，成功的定义")));
        ls.add(new TextBean(4, "广告营销", R.mipmap.icon_script_example_pic_4, new TextBean("11323", "示例：扫地机器人", "示例：远程控制、自清洗")));
        ls.add(new TextBean(5, "记录生活", R.mipmap.icon_script_example_pic_5, new TextBean("11316", "示例：春日公园野餐", "示例：和朋友们一起、享受美景和美食")));
        ls.add(new TextBean(6, "社会观察", R.mipmap.icon_script_example_pic_6, new TextBean("11317", "示例：社交媒体", "示例：隐私问题、社交媒体压力")));
        ls.add(new TextBean(7, "宠物日常", R.mipmap.icon_script_example_pic_7, new TextBean("11318", "示例：猫咪的日常护理", "示例：疫苗接种、宠物用品")));
        ls.add(new TextBean(8, "健康养生", R.mipmap.icon_script_example_pic_8, new TextBean("11319", "示例：三伏天晒背", "示例：晒背的起源、晒背的注意事项")));
        ls.add(new TextBean(9, "旅游攻略", R.mipmap.icon_script_example_pic_9, new TextBean("11320", "示例：北京之旅", "示例：长城、故宫、北京烤鸭")));
        ls.add(new TextBean(10, "影评剧评", R.mipmap.icon_script_example_pic_10, new TextBean("11321", "示例：《西游记》", "示例：原著与改编、文学价值")));
        return ls;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_create_script;
    }


    /**
     * Back finishes the screen; the create row opens AIScriptActivity while this screen stays in
     * the back stack.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_create_ll) {
            Intent intent = new Intent(this, AIScriptActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Looks up the five views initView relies on and sends the back and create clicks to
     * onViewClicked.
     */
    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mScriptExampleGv = (GridViewForScrollView) findViewById(R.id.m_script_example_gv);
        mBackIv = (ImageView) findViewById(R.id.m_back_iv);
        mCreateLl = (LinearLayout) findViewById(R.id.m_create_ll);
        mBackIv.setOnClickListener(v -> {
            onViewClicked(v);
        });
        mCreateLl.setOnClickListener(v -> {
            onViewClicked(v);
        });
    }

    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private GridViewForScrollView mScriptExampleGv;
    private ImageView mBackIv;
    private LinearLayout mCreateLl;

}
