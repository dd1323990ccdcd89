/*
 * Lets a user type or pick two texts, checks that they may run a comparison, and then shows a
 * similarity percentage plus the second text with the characters that match the first shaded.
 * Clicks on the buttons wired in bindView all pass through onViewClicked. That method validates
 * input, checks login and the VIP or coin state, copies both inputs into inputStr1 and inputStr2,
 * and posts message 1000 to handler. The handler then fills mSimilarityTv through SimilarityUtils
 * and calls showCompareTxt; both read the copied strings, not the live edit boxes. Example cards
 * built in initExampleData fill both boxes and set exampleIndex, which only feeds the analytics
 * label and is cleared by reset.
 */
package com.velleria.czl.aiui.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseAILoadActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.ExampleAdapter;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.CoinManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.ExampleBean;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.utils.SimilarityUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.ChineseNumberEditText;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompareActivity extends BaseAILoadActivity {
    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private TextView mSize1Tv;
    private ChineseNumberEditText mInput1Et;
    private TextView mSize2Tv;
    private ChineseNumberEditText mInput2Et;
    private TextView mSimilarityTv;
    private TextView mTxtTv;
    private LinearLayout mCompareLl;
    private RecyclerView mExampleRv;
    private View mMRightTv;
    private View mMBackIv;
    private View mMRetryTv;
    private View mMCompareTv;
    private View mMDelete1Ll;
    private View mMDelete2Ll;

    /**
     * Copies of the two inputs taken when compare is pressed. The handler and showCompareTxt read
     * these, so edits typed after a comparison change nothing shown until compare is pressed
     * again. The clear dialogs also overwrite them.
     */
    String inputStr1;
    String inputStr2;
    int type = 1;

    /**
     * Filled once by initExampleData before it is handed to exampleAdapter; an item's position in
     * this list plus one becomes exampleIndex.
     */
    List<ExampleBean> examples = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_compare;
    }


    ExampleAdapter exampleAdapter;
    int exampleIndex = -1;  //-1 无示例，1 2 3 示例序号

    @Override
    protected void initView() {
        bindView();

        // Runs after bindView because it needs mRootLl to be looked up already.
        Utils.setStatusBar(CompareActivity.this, mRootLl);

        mTitleTv.setText("文本比较");

        // Each box reports its current length, shown against 1000; the listener only updates the
        // counter text.
        mInput1Et.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onLength(int len) {
                mSize1Tv.setText(len + "/1000");
            }
        });

        mInput2Et.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onLength(int len) {
                mSize2Tv.setText(len + "/1000");
            }
        });

        //解决EditText滑动冲突
        mInput1Et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the box's own text can still scroll vertically, the parent is asked not to
                // intercept, so the drag scrolls the text instead of the page. On ACTION_UP the
                // request is lifted again so later gestures can scroll the parent normally.
                boolean canVerticalScroll;
                canVerticalScroll = Utils.canVerticalScroll(mInput1Et);
                KLog.d(canVerticalScroll);
                if (canVerticalScroll) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event to the EditText's own handling, so cursor
                // placement, selection and its inner scrolling still work.
                return false;
            }
        });
        // Same scroll rule as for the first box, applied to the second one.
        mInput2Et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean canVerticalScroll;
                canVerticalScroll = Utils.canVerticalScroll(mInput2Et);
                KLog.d(canVerticalScroll);
                if (canVerticalScroll) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        // Must run before setItems so the adapter receives the three filled examples rather than
        // an empty list.
        initExampleData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CompareActivity.this, LinearLayoutManager.HORIZONTAL, false);
        mExampleRv.setLayoutManager(linearLayoutManager);
        exampleAdapter = new ExampleAdapter(CompareActivity.this);
        exampleAdapter.setItems(examples);
        exampleAdapter.setOnItemsClickListener(new OnItemsClickListener() {
            @Override
            public void onItemsClick(int position) {
                // Hides any earlier result, since the boxes now hold new text that has not been
                // compared yet.
                mCompareLl.setVisibility(View.GONE);
                // Adapter positions start at 0 and the label starts at 1: tapping the second card
                // gives exampleIndex 2 and later the label suffix ",示例2". The value stays until
                // reset, even if the user edits the boxes after choosing a card.
                exampleIndex = position + 1;
                // subtitle goes into the first box and content into the second.
                mInput1Et.setText(examples.get(position).subtitle);
                mInput2Et.setText(examples.get(position).content);
            }
        });
        mExampleRv.setAdapter(exampleAdapter);

    }


    /**
     * Builds three sample pairs from three passages that rotate, so each passage is the first text
     * of one sample and the second text of another, and every sample pairs two different
     * paraphrases.
     */
    private void initExampleData(){
        ExampleBean exampleBean = new ExampleBean();
        exampleBean.title = "文本1";
        exampleBean.subtitle = "今天的天气格外晴朗，阳光明媚，微风拂面，让人倍感舒适。公园里，孩子们在欢快地奔跑嬉戏，老人们则在树荫下悠闲地聊天。远处传来阵阵鸟鸣，仿佛在为这美好的一天歌唱。这样的天气，真是适合外出散步，感受大自然的美好。";
        exampleBean.content = "今日晴空万里，阳光普照大地，微风习习，令人心旷神怡。在公园的绿地上，孩子们奔跑嬉戏，充满欢声笑语；而长者们则在树荫下悠然自得，享受宁静的午后时光。远处，鸟儿们欢快地鸣叫着，仿佛在为这美好的一天奏响乐章。这样的天气，正适合走出户外，漫步在自然的怀抱中，感受大自然的无尽魅力。";

        ExampleBean exampleBean2 = new ExampleBean();
        exampleBean2.title = "文本2";
        exampleBean2.subtitle = "今日天空湛蓝，阳光洒满大地，清风轻拂，给人带来宜人的感觉。在公园里，孩子们尽情地奔跑玩耍，而老人们在树荫下享受悠闲的时光。远处鸟儿欢快的叫声此起彼伏，似乎在为这愉快的一天献唱。这样的气候，非常适合出门漫步，领略大自然的魅力。";
        exampleBean2.content = "今天的天气格外晴朗，阳光明媚，微风拂面，让人倍感舒适。公园里，孩子们在欢快地奔跑嬉戏，老人们则在树荫下悠闲地聊天。远处传来阵阵鸟鸣，仿佛在为这美好的一天歌唱。这样的天气，真是适合外出散步，感受大自然的美好。";

        ExampleBean exampleBean3 = new ExampleBean();
        exampleBean3.title = "文本3";
        exampleBean3.subtitle = "今日晴空万里，阳光普照大地，微风习习，令人心旷神怡。在公园的绿地上，孩子们奔跑嬉戏，充满欢声笑语；而长者们则在树荫下悠然自得，享受宁静的午后时光。远处，鸟儿们欢快地鸣叫着，仿佛在为这美好的一天奏响乐章。这样的天气，正适合走出户外，漫步在自然的怀抱中，感受大自然的无尽魅力。";
        exampleBean3.content = "今日天空湛蓝，阳光洒满大地，清风轻拂，给人带来宜人的感觉。在公园里，孩子们尽情地奔跑玩耍，而老人们在树荫下享受悠闲的时光。远处鸟儿欢快的叫声此起彼伏，似乎在为这愉快的一天献唱。这样的气候，非常适合出门漫步，领略大自然的魅力。";

        // Insertion order fixes the card order and therefore the exampleIndex each card yields.
        examples.add(exampleBean);
        examples.add(exampleBean2);
        examples.add(exampleBean3);

    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();

        } else if (id == R.id.m_retry_tv) {
            reset();

        } else if (id == R.id.m_compare_tv) {
            // Read fresh from the boxes on every compare press; these are the values the deferred
            // handler will compare.
            inputStr1 = mInput1Et.getText().toString();
            inputStr2 = mInput2Et.getText().toString();
            // The first box is checked before the second, so with both empty only the
            // original-text prompt appears.
            if (StringUtil.isEmpty(inputStr1)) {
                ToastUtil.show(CompareActivity.this, "请输入原文本");
            } else if (StringUtil.isEmpty(inputStr2)) {
                ToastUtil.show(CompareActivity.this, "请输入要比较文本");
            } else {

                // Login is checked before the VIP and coin rule, so a logged-out user sees the
                // login prompt even with no coins. Returning here leaves the result area
                // unchanged.
                if (!UserBizInfo.instance().isValid()) {
                    Utils.showTip(CompareActivity.this, "您尚未登录，请先登录!", "取消", "登录", new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            // Only position 1 opens the login screen; any other position does
                            // nothing here.
                            if (position == 1) {
                                Utils.goLogin(CompareActivity.this);
                            }
                        }
                    });

                    return;
                }
                // 非VIP用户且没有金币时，提示并跳转到会员中心
                if (!ChargeManager.getInstance().isVip() && CoinManager.getInstance().getCoin() <= 0) {
                    toast(R.string.trial_procedure);
                    // Only the coin count is read in this method; nothing here deducts a coin.
                    startActivity(new Intent(this, VipCenterActivity.class));
                    return;
                }

                type = 1;

                // The event label gets ",示例N" only when a sample card was picked. With
                // exampleIndex -1 it is just "文本比较,文本比较".
                UmengUtil.useEvent("", "文本比较,文本比较" + (exampleIndex == -1 ? "" : (",示例" + exampleIndex)));

                // The comparison is deferred to handler through message 1000 instead of running
                // inline. If the activity starts finishing before the message is handled, the
                // callback skips it.
                handler.sendEmptyMessage(1000);

            }

        } else if (id == R.id.m_delete1_ll) {
            // Clearing happens only inside the dialog callback, after the user confirms.
            Utils.showTip(CompareActivity.this, "是否要清空文本？", "取消", "清空", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        mInput1Et.setText("");
                        // Both copies are refreshed so the emptiness check below reflects the
                        // boxes after clearing.
                        inputStr1 = "";
                        inputStr2 = mInput2Et.getText().toString();
                        // The whole screen resets only when both boxes are now empty, which hides
                        // results and logs the re-input event. Clearing one box while the other
                        // still has text leaves any shown result visible.
                        if (StringUtil.isEmpty(inputStr1) && StringUtil.isEmpty(inputStr2)) {
                            reset();
                        }
                    }
                }
            });

        } else if (id == R.id.m_delete2_ll) {
            Utils.showTip(CompareActivity.this, "是否要清空文本？", "取消", "清空", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        // Mirror of the first clear branch, with the roles of the two boxes
                        // swapped.
                        mInput2Et.setText("");
                        inputStr2 = "";
                        inputStr1 = mInput1Et.getText().toString();
                        if (StringUtil.isEmpty(inputStr1) && StringUtil.isEmpty(inputStr2)) {
                            reset();
                        }
                    }
                }
            });

        }
    }

    /**
     * Clears both boxes, hides the result area and drops the example marker, so the next compare
     * is logged without a sample suffix. It also logs a "重新输入" event, including when reached
     * through the clear dialogs.
     */
    private void reset() {
        mInput1Et.setText("");
        mInput2Et.setText("");
        mCompareLl.setVisibility(View.GONE);
        exampleIndex = -1;
        UmengUtil.useEvent("", "文本比较,重新输入");
    }

    /**
     * 计算两个字符串的距离
     */
    private static int EditDistance(String word1, String word2) {
        int len1 = word1.length();
        int len2 = word2.length();
        // len1+1, len2+1, because finally return dp[len1][len2]
        int[][] dp = new int[len1 + 1][len2 + 1];
        for (int i = 0; i <= len1; i++) {
            dp[i][0] = i;
        }
        for (int j = 0; j <= len2; j++) {
            dp[0][j] = j;
        }
        for (int i = 1; i <= len1; i++) {
            char c1 = word1.charAt(i - 1);
            for (int j = 1; j <= len2; j++) {
                char c2 = word2.charAt(j - 1);
                if (c1 == c2) {
                    dp[i][j] = dp[i - 1][j - 1];
                } else {
                    int replace = dp[i - 1][j - 1] + 1;
                    int insert = dp[i - 1][j] + 1;
                    int delete = dp[i][j - 1] + 1;
                    int min = Math.min(replace, insert);
                    min = Math.min(min, delete);
                    dp[i][j] = min;
                }
            }
        }
        return dp[len1][len2];
    }

    private static int EditDistanceChange(String word1, String word2) {
        int len1 = word1.length();
        int len2 = word2.length();
        if (len2 != 0 && len1 == 0) {
            return EditDistanceChange(word1, word2.substring(1)) + 1;
        } else if (len2 == 0 && len1 != 0) {
            return EditDistanceChange(word1.substring(1), word2) + 1;
        } else if (len2 != 0 && len1 != 0) {
            if (word1.charAt(0) == word2.charAt(0)) {
                return EditDistanceChange(word1.substring(1), word2.substring(1));
            } else {
                int replace = EditDistanceChange(word1.substring(1), word2) + 1;
                int insert = EditDistanceChange(word1, word2.substring(1)) + 1;
                int delete = EditDistanceChange(word1.substring(1), word2.substring(1)) + 1;
                int min = Math.min(replace, insert);
                min = Math.min(min, delete);
                return min;
            }
        } else {
            return 0;
        }
    }

    /**
     * Marks each character of inputStr2 that can be paired with a character of inputStr1. For each
     * character of text two, it scans text one from the start and takes the first equal character
     * whose index is greater than the last index already used for that same character. dict holds
     * that last index per character, and dict2 holds the chosen index, or -1, per position of text
     * two. Matched positions get dark grey #333333; unmatched ones keep the TextView's default
     * color.
     */
    private void showCompareTxt() {
        HashMap<String, Integer> dict = new HashMap<String, Integer>();
        HashMap<Integer, Integer> dict2 = new HashMap<Integer, Integer>();
        List<String> strList1 = new ArrayList<String>();
        List<String> strList2 = new ArrayList<String>();
        List<Integer> strListInt = new ArrayList<Integer>();

        // 把字符串1转成字符列表
        for (int i = 0; i < inputStr1.length(); i++) {
            // Each char becomes a one-character String so it can be compared with equals and used
            // as a key of dict.
            strList1.add(inputStr1.charAt(i) + "");
        }
        // 把字符串2转成字符列表
        for (int i = 0; i < inputStr2.length(); i++) {
            strList2.add(inputStr2.charAt(i) + "");
            // Every position starts at -1, meaning unmatched, so positions that find no partner
            // stay that way.
            dict2.put(i, -1);
        }
        // 以inputStr2中每个字符为对象，遍历寻找其在inputStr1中的下标
        for (int i = 0; i < strList2.size(); i++) {
            // 迭代字符，找出该字符在原文本中大于历史下标的第一个下标
            for (int j = 0; j < strList1.size(); j++) {
                //原文本中是否找到当前字符
                if (strList2.get(i).equals(strList1.get(j))) {
                    //该字符首次出现
                    if (dict.get(strList2.get(i)) == null) {
                        // The recorded index is tracked per character, so matches for different
                        // characters are independent. For "ab" against "ba", both positions are
                        // matched even though their order is reversed.
                        dict.put(strList2.get(i), j);
                        dict2.put(i, j);
                        break;
                    } else {
                        //已出现过，判断当前下标是否大于历史下标
                        if (dict.get(strList2.get(i)) < j) {
                            // Example with inputStr1 "abca" and inputStr2 "aaa": the first 'a'
                            // takes index 0, the second skips index 0 and takes 3, and the third
                            // finds nothing above 3, so its entry stays -1 and it is left
                            // unshaded.
                            dict.put(strList2.get(i), j);
                            dict2.put(i, j);
                            break;
                        }
                    }
                }
            }
        }
        // Copies the per-position results into a list that the next loop reads by position i, one
        // entry per character of inputStr2.
        for (Map.Entry<Integer, Integer> entry : dict2.entrySet()) {
            strListInt.add(entry.getValue());
        }

        // Span indexes below refer to characters of inputStr2, the text that is displayed.
        SpannableStringBuilder spanStr = new SpannableStringBuilder(inputStr2.toString());

        for (int i = 0; i < inputStr2.length(); i++) {
            // Each matched position gets its own span covering exactly one character.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing if text is inserted at its edges.
            if (strListInt.get(i) != -1) {
                spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), i, i + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mTxtTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Setting the text replaces whatever an earlier comparison displayed.
        mTxtTv.setText(spanStr);
    }


    private void getCompareTxt2() {
        HashMap<String, Integer> dict = new HashMap<String, Integer>();
        HashMap<Integer, Integer> dict2 = new HashMap<Integer, Integer>();
        List<String> strList1 = new ArrayList<String>();
        List<String> strList2 = new ArrayList<String>();
        List<Integer> strListInt = new ArrayList<Integer>();

        // 把字符串1转成字符列表
        for (int i = 0; i < inputStr1.length(); i++) {
            strList1.add(inputStr1.charAt(i) + "");
        }
        // 把字符串2转成字符列表
        for (int i = 0; i < inputStr2.length(); i++) {
            strList2.add(inputStr2.charAt(i) + "");
            dict2.put(i, -1);
        }
        // 以inputStr2中每个字符为对象，遍历寻找其在inputStr1中的下标
        for (int i = 0; i < strList2.size(); i++) {
            // 迭代字符，找出该字符在原文本中大于历史下标的第一个下标
            for (int j = 0; j < strList1.size(); j++) {
                //原文本中是否找到当前字符
                if (strList2.get(i).equals(strList1.get(j))) {
                    //该字符首次出现
                    if (dict.get(strList2.get(i)) == null) {
                        dict.put(strList2.get(i), j);
                        dict2.put(i, j);
                        break;
                    } else {
                        //已出现过，判断当前下标是否大于历史下标
                        if (dict.get(strList2.get(i)) < j) {
                            dict.put(strList2.get(i), j);
                            dict2.put(i, j);
                            break;
                        }
                    }
                }
            }
        }
        for (Map.Entry<Integer, Integer> entry : dict2.entrySet()) {
            strListInt.add(entry.getValue());
        }

        //冒泡排序，从小到大排列
        for (int i = 0; i < strListInt.size(); i++) {
            for (int j = 1; j < strListInt.size() - i; j++) {
                if (Double.valueOf(strListInt.get(j - 1)).compareTo(Double.valueOf(strListInt.get(j))) > 0) {
                    int temporary = strListInt.get(j - 1);
                    strListInt.set(j - 1, strListInt.get(j));
                    strListInt.set(j, temporary);
                }
            }
        }
        //删除值为-1的字符
        for (int i = strListInt.size() - 1; i > -1; i--) {
            if (strListInt.get(i) == -1) {
                strListInt.remove(i);
            }
        }
        //删除最后一个小于5的下标之前的所有下标
        int num = 0;
        for (int i = 0; i < strListInt.size(); i++) {
            if (strListInt.get(i) < 5) {
                num = i;
            }
        }
        HashMap<Integer, Integer> deleteMap = new HashMap<Integer, Integer>();
        for (int i = 0; i < num; i++) {
            if (strListInt.get(i) > -1) {
                deleteMap.put(strListInt.get(i), -1);
            }

            strListInt.set(i, -1);
        }
        for (int i = strListInt.size() - 1; i > -1; i--) {
            if (strListInt.get(i) == -1) {
                strListInt.remove(i);
            }
        }

        HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
        List<Integer> shunxu = new ArrayList<Integer>();

        for (int i = 0; i < strListInt.size(); i++) {
            map.put(strListInt.get(i), i);
            shunxu.add(strListInt.get(i));
        }

        //冒泡排序，从小到大排列
        for (int i = 0; i < shunxu.size(); i++) {
            for (int j = 1; j < shunxu.size() - i; j++) {
                if (Double.valueOf(shunxu.get(j - 1)).compareTo(Double.valueOf(shunxu.get(j))) > 0) {
                    int temporary = shunxu.get(j - 1);
                    shunxu.set(j - 1, shunxu.get(j));
                    shunxu.set(j, temporary);
                }
            }
        }

        for (int i = 0; i < strListInt.size(); i++) {
            if (strListInt.get(i) > shunxu.get(i - 1)) {
                map.get(strListInt.get(i) + 1);
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops any pending message 1000 so the callback cannot touch views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Looks up every view by id and routes the six clickable views to onViewClicked. initView
     * calls this first because everything after it uses these fields.
     */
    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mSize1Tv = (TextView) findViewById(R.id.m_size1_tv);
        mInput1Et = (ChineseNumberEditText) findViewById(R.id.m_input1_et);
        mSize2Tv = (TextView) findViewById(R.id.m_size2_tv);
        mInput2Et = (ChineseNumberEditText) findViewById(R.id.m_input2_et);
        mSimilarityTv = (TextView) findViewById(R.id.m_similarity_tv);
        mTxtTv = (TextView) findViewById(R.id.m_txt_tv);
        mCompareLl = (LinearLayout) findViewById(R.id.m_compare_ll);
        mExampleRv = (RecyclerView) findViewById(R.id.m_example_rv);
        mMRightTv = findViewById(R.id.m_right_tv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMRetryTv = findViewById(R.id.m_retry_tv);
        mMCompareTv = findViewById(R.id.m_compare_tv);
        mMDelete1Ll = findViewById(R.id.m_delete1_ll);
        mMDelete2Ll = findViewById(R.id.m_delete2_ll);
        mMRightTv.setOnClickListener(view -> onViewClicked(view));
        mMBackIv.setOnClickListener(view -> onViewClicked(view));
        mMRetryTv.setOnClickListener(view -> onViewClicked(view));
        mMCompareTv.setOnClickListener(view -> onViewClicked(view));
        mMDelete1Ll.setOnClickListener(view -> onViewClicked(view));
        mMDelete2Ll.setOnClickListener(view -> onViewClicked(view));
    }

    /**
     * Created during activity construction on the main thread, so its callback runs there and may
     * update views directly.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A message arriving while the activity is finishing is ignored, so no result is built
            // for a screen being closed.
            if (isFinishing()) {
                return false;
            }
            if (msg.what == 1000) {

                // The result area is shown before it is filled; both values below come from the
                // copies taken when compare was pressed.
                mCompareLl.setVisibility(View.VISIBLE);
                SimilarityUtils similarityUtils = new SimilarityUtils();
                // The displayed percentage is whatever getSimilarity returns, with "%" appended.
                mSimilarityTv.setText("相似度：" + similarityUtils.getSimilarity(inputStr1, inputStr2) + "%");

                showCompareTxt();

            }
            // Returning false lets the Handler's own handleMessage run as well, which for a plain
            // Handler does nothing.
            return false;
        }
    });

}
