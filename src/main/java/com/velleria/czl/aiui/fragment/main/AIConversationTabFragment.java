/*
 * Hosts a single chat screen inside a tab by embedding a ChatFragment in the content_fl container
 * of its own layout. When the view is created, a built-in JSON description of starter questions is
 * parsed into a ToolsBean, and that bean goes to the chat fragment only when a new one has to be
 * made. The child fragment manager and the "ChatFragment" tag tie the steps together: the lookup
 * and the replace use the same tag, so a fragment restored after recreation is found and shown
 * again instead of being duplicated.
 */
package com.velleria.czl.aiui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velleria.czl.R;
import com.velleria.czl.network.bean.AgentInfoBean;
import com.velleria.czl.network.bean.ToolsBean;
import com.velleria.czl.utils.GsonUtils;

//AI尼板之Tab
public class AIConversationTabFragment extends Fragment {

    /**
     * 智能体/模型参数
     */
    private AgentInfoBean agentInfoBean = new AgentInfoBean();
    /**
     * Filled by initView from the parsed starter JSON on every view creation; it reaches the chat
     * screen only through ChatFragment.newInstance, so a reused fragment never sees a newer value
     * assigned here.
     */
    ToolsBean mToolsBean;

    private final String mExp = "{\"desc\":\"你现在需要做些什么呢? 可以尝试这样问我\",\"hotType\":true,\"name\":\"AI智能对话\",\"orderNum\":0,\"questionList\":[{\"hotType\":false,\"orderNum\":0,\"content\":\"请用简单易懂的方式解释量子力学的基本概念。\",\"id\":1,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":0},{\"hotType\":false,\"orderNum\":0,\"content\":\"如何高效备考雅思/托福？请给出具体的学习计划。\",\"id\":2,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":0},{\"hotType\":false,\"orderNum\":0,\"content\":\"推荐几本提升逻辑思维的书籍，并简要介绍它们的特点。\",\"id\":3,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":0},{\"hotType\":false,\"orderNum\":0,\"content\":\"Python 和 JavaScript 哪个更适合初学者？为什么？\",\"id\":4,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":1},{\"hotType\":false,\"orderNum\":0,\"content\":\"如何用 Python 爬取网页数据？请提供示例代码。\",\"id\":5,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":1},{\"hotType\":false,\"orderNum\":0,\"content\":\"人工智能（AI）目前有哪些实际应用场景？\",\"id\":6,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":1},{\"hotType\":false,\"orderNum\":0,\"content\":\"如何写一份吸引 HR 的简历？有哪些关键点？\",\"id\":7,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":2},{\"hotType\":false,\"orderNum\":0,\"content\":\"在职场中如何提高沟通能力？有哪些实用技巧？\",\"id\":8,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":2},{\"hotType\":false,\"orderNum\":0,\"content\":\"远程工作有哪些优缺点？如何提高效率？\",\"id\":9,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":2},{\"hotType\":false,\"orderNum\":0,\"content\":\"有哪些省钱但能提高生活品质的方法？\",\"id\":10,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":3},{\"hotType\":false,\"orderNum\":0,\"content\":\"如何克服拖延症？请提供可操作的方法。\",\"id\":11,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":3},{\"hotType\":false,\"orderNum\":0,\"content\":\"初次出国旅行需要注意哪些事项？\",\"id\":12,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":3},{\"hotType\":false,\"orderNum\":0,\"content\":\"如何缓解焦虑情绪？有哪些科学有效的方法？\",\"id\":13,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":4},{\"hotType\":false,\"orderNum\":0,\"content\":\"朋友情绪低落时，应该如何安慰TA？\",\"id\":14,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":4},{\"hotType\":false,\"orderNum\":0,\"content\":\"长期失眠怎么办？有哪些非药物改善方法？\",\"id\":15,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":4},{\"hotType\":false,\"orderNum\":0,\"content\":\"请帮我构思一个科幻短篇小说的故事大纲。\",\"id\":16,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":5},{\"hotType\":false,\"orderNum\":0,\"content\":\"推荐几部类似《盗梦空间》的烧脑电影。\",\"id\":17,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":5},{\"hotType\":false,\"orderNum\":0,\"content\":\"如何从零开始学习绘画？该买哪些工具？\",\"id\":18,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":5},{\"hotType\":false,\"orderNum\":0,\"content\":\"2025 年最有潜力的创业方向有哪些？\",\"id\":19,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":6},{\"hotType\":false,\"orderNum\":0,\"content\":\"如何分析一家公司的财务状况？关键指标有哪些？\",\"id\":20,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":6}],\"subName\":\"多角度提问，触发深度思考\",\"firstContent\":\"\",\"id\":0,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"title\":\"你好\",\"type\":-1}";

    /**
     * The embedded chat screen, either found by tag in the child fragment manager or created
     * fresh; it is reassigned on each call to initView.
     */
    private ChatFragment mFragment;

    /**
     * initView runs before the view is returned, yet this works because commit() only schedules
     * the transaction, so the replace into content_fl executes after this view exists and is
     * attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, so the root element's layout params apply.
        View view = inflater.inflate(R.layout.fragment_ai_conversation_tab, container, false);
        initView();
        return view;
    }

    /**
     * Builds the starter data, then finds or creates the chat fragment and places it into
     * content_fl through the child fragment manager, which scopes the child's lifecycle to this
     * tab.
     */
    private void initView() {

        // One tool entry with a title, description and a questionList of twenty suggested
        // questions, ids 1 to 20, each with a type field from 0 to 6 that groups them three or two
        // at a time, plus an outer type of -1.
        String starterJson = "{\"desc\":\"你现在需要做些什么呢? 可以尝试这样问我\",\"hotType\":true,\"name\":\"AI智能对话\",\"orderNum\":0,\"questionList\":[{\"hotType\":false,\"orderNum\":0,\"content\":\"请用简单易懂的方式解释量子力学的基本概念。\",\"id\":1,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":0},{\"hotType\":false,\"orderNum\":0,\"content\":\"如何高效备考雅思/托福？请给出具体的学习计划。\",\"id\":2,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":0},{\"hotType\":false,\"orderNum\":0,\"content\":\"推荐几本提升逻辑思维的书籍，并简要介绍它们的特点。\",\"id\":3,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":0},{\"hotType\":false,\"orderNum\":0,\"content\":\"Python 和 JavaScript 哪个更适合初学者？为什么？\",\"id\":4,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":1},{\"hotType\":false,\"orderNum\":0,\"content\":\"如何用 Python 爬取网页数据？请提供示例代码。\",\"id\":5,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":1},{\"hotType\":false,\"orderNum\":0,\"content\":\"人工智能（AI）目前有哪些实际应用场景？\",\"id\":6,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":1},{\"hotType\":false,\"orderNum\":0,\"content\":\"如何写一份吸引 HR 的简历？有哪些关键点？\",\"id\":7,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":2},{\"hotType\":false,\"orderNum\":0,\"content\":\"在职场中如何提高沟通能力？有哪些实用技巧？\",\"id\":8,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":2},{\"hotType\":false,\"orderNum\":0,\"content\":\"远程工作有哪些优缺点？如何提高效率？\",\"id\":9,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":2},{\"hotType\":false,\"orderNum\":0,\"content\":\"有哪些省钱但能提高生活品质的方法？\",\"id\":10,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":3},{\"hotType\":false,\"orderNum\":0,\"content\":\"如何克服拖延症？请提供可操作的方法。\",\"id\":11,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":3},{\"hotType\":false,\"orderNum\":0,\"content\":\"初次出国旅行需要注意哪些事项？\",\"id\":12,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":3},{\"hotType\":false,\"orderNum\":0,\"content\":\"如何缓解焦虑情绪？有哪些科学有效的方法？\",\"id\":13,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":4},{\"hotType\":false,\"orderNum\":0,\"content\":\"朋友情绪低落时，应该如何安慰TA？\",\"id\":14,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":4},{\"hotType\":false,\"orderNum\":0,\"content\":\"长期失眠怎么办？有哪些非药物改善方法？\",\"id\":15,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":4},{\"hotType\":false,\"orderNum\":0,\"content\":\"请帮我构思一个科幻短篇小说的故事大纲。\",\"id\":16,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":5},{\"hotType\":false,\"orderNum\":0,\"content\":\"推荐几部类似《盗梦空间》的烧脑电影。\",\"id\":17,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":5},{\"hotType\":false,\"orderNum\":0,\"content\":\"如何从零开始学习绘画？该买哪些工具？\",\"id\":18,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":5},{\"hotType\":false,\"orderNum\":0,\"content\":\"2025 年最有潜力的创业方向有哪些？\",\"id\":19,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":6},{\"hotType\":false,\"orderNum\":0,\"content\":\"如何分析一家公司的财务状况？关键指标有哪些？\",\"id\":20,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"type\":6}],\"subName\":\"多角度提问，触发深度思考\",\"firstContent\":\"\",\"id\":0,\"imgId\":0,\"imgId2\":0,\"selected\":false,\"title\":\"你好\",\"type\":-1}";
        // Parsed on each view creation rather than stored once, so every ChatFragment built here
        // gets an equal but separate bean.
        mToolsBean = GsonUtils.jsonToBean(starterJson, ToolsBean.class);
        FragmentManager mFragmentManager = getChildFragmentManager();
        // After a configuration change the child fragment manager restores its fragments, so this
        // lookup returns the existing chat screen with its state instead of stacking a second one;
        // the tag must match the one used in replace below.
        mFragment = (ChatFragment) mFragmentManager.findFragmentByTag("ChatFragment");
        if (mFragment == null) {
            // The two empty strings and the bean become the new fragment's start-up values; a
            // restored fragment keeps the values it was first created with.
            mFragment = ChatFragment.newInstance("", "", mToolsBean);
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // replace clears whatever is in content_fl before adding, and tagging it "ChatFragment" is
        // what lets the lookup above find it on the next creation.
        transaction.replace(R.id.content_fl, mFragment, "ChatFragment");
        // Asynchronous commit; it is called from onCreateView, before instance state is saved, so
        // it does not fail with a state-loss error.
        transaction.commit();
    }

    /**
     * Adds nothing beyond the base class; the child fragment manager tears down the embedded
     * ChatFragment together with this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
