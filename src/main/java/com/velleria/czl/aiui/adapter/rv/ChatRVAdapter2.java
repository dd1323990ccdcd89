/*
 * Shows a chat list in which user messages, assistant messages and every other role each get their
 * own row layout, and plays assistant replies out one character at a time. Callers queue streamed
 * chunks with setTypingText. When no animation is running, the adapter scrolls to the row and
 * starts a single main-thread Runnable. Each tick of that Runnable appends one character to the
 * answer or reasoning TextView and writes the text back into the item. Finished chunks leave the
 * head of the queue until one is left, and then both listeners are told typing stopped. The
 * Runnable keeps the position and views it was built with, so clearTypingText must reset it before
 * typing goes into another row.
 */
package com.velleria.czl.aiui.adapter.rv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.action.HandlerAction;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.StreamChatInfo;
import com.velleria.czl.network.bean.StreamInfo;
import com.velleria.czl.network.interfaces.OnChatListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.TextColorSizeHelper;
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.hwangjr.rxbus.RxBus;
import com.socks.library.KLog;
import com.quarolin.baseutils.glide.GlideLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatRVAdapter2 extends AppAdapter<StreamInfo> implements HandlerAction, ToastAction {

    /**
     * Milliseconds passed to postDelayed between typed characters; the same delay also separates
     * the end of one chunk from the start of the next.
     */
    public static final long DURATION_PER_CHAR = 2;
    private static final int TYPE_AI = 0;
    private static final int TYPE_QUIZ = 1;
    /**
     * Returned for any role other than "user" or "assistant", including a null role, because
     * equals is called on the literal; onCreateViewHolder's default branch turns it into the
     * animation row.
     */
    private static final int TYPE_ANIM = -1;
    /**
     * 接口回调
     */
    private OnChatListener mOnChatListener;
    /**
     * Built once per typing session and reused by later starts, so its currentIndex carries over
     * until clearTypingText sets this to null.
     */
    private Runnable mRunnable;
    OnTypeAnimotionListener onTypeAnimotionListener;

    public ChatRVAdapter2(Context context) {
        super(context);
    }
    /**
     * Queue of streamed chunks; the head is the one being typed, and the last chunk stays queued
     * after typing ends until clearTypingText.
     */
    private final List<StreamChatInfo> mTypingStreamChatInfos = new ArrayList<>();
    /**
     * Only ever assigned 0 in this class, so every read in the Runnable takes the head of the
     * queue.
     */
    private volatile int mTypingPosition = 0;
    /**
     * True from startTypingAnimation until the final chunk is done; it blocks a second tick chain
     * and hides the menu on the last assistant row.
     */
    private volatile boolean isTyping = false;
    private volatile boolean isSend = false;
    private int index = -1;//最后一个位置
    private String mTypingTextOld = null;
    public HashMap<Integer,String> map=new HashMap<>();
    /**
     * Bound to the main looper so every tick touches the TextViews on the UI thread.
     */
    Handler HANDLER = new Handler(Looper.getMainLooper());

    @Override
    public int getItemViewType(int position) {
        StreamInfo type = getItem(position);
        if ("user".equals(type.getRole())) {
            return TYPE_QUIZ;
        } else if ("assistant".equals(type.getRole())) {
            return TYPE_AI;
        }

        return TYPE_ANIM;
    }

    @Override
    public BaseRVAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_AI: {
                return new ChatRVAdapter2.AiViewHolder();
            }
            case TYPE_QUIZ: {
                return new ChatRVAdapter2.QuizViewHolder();
            }
            default:
                return new ChatRVAdapter2.AnimViewHolder();
        }

    }

    public void setOnChatListener(OnChatListener onChatListener) {
        mOnChatListener = onChatListener;
    }
    /**
     * Callbacks are removed first so that a pending tick cannot run against the emptied queue;
     * nulling mRunnable makes the next start build a fresh Runnable for the new row and views.
     */
    public void clearTypingText(){
        HANDLER.removeCallbacks(mRunnable);
        mTypingStreamChatInfos.clear();
        mTypingPosition = 0;
        isTyping = false;
        isSend = false;
        mTypingTextOld = null;
        mRunnable = null;
    }
    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }
    public boolean isTyping() {
        return isTyping;
    }

    public void setTyping(boolean typing) {
        isTyping = typing;
    }

    /**
     * 设置文本并开始逐字动画
     */
    public synchronized void setTypingText(StreamChatInfo text, final int position) {
        mTypingStreamChatInfos.add(text);
        KLog.d("setTypingText::"+(mTypingStreamChatInfos.size())+";position="+position+";"+(!isTyping && (mTypingPosition == 0 ||isSend)));
        if (!isTyping && (mTypingPosition == 0||isSend)) {
            // The first post scrolls so the row gets laid out; the nested post runs after that
            // layout pass so findViewHolderForAdapterPosition can return the holder.
            getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    getRecyclerView().scrollToPosition(position);
                    getRecyclerView().post(new Runnable() {
                        @Override
                        public void run() {
                            RecyclerView.ViewHolder viewHolder = getRecyclerView().findViewHolderForAdapterPosition(position);
                            // If the row is not yet an assistant holder, or no holder is found,
                            // nothing starts, but the chunk stays queued for a later start.
                            if (viewHolder instanceof ChatRVAdapter2.AiViewHolder) {
                                KLog.d("AiViewHolder");
                                ChatRVAdapter2.AiViewHolder holder = (ChatRVAdapter2.AiViewHolder) viewHolder;
                                startTypingAnimation(position, holder.content_tv,holder.reasoningResultTv,holder.reasoningResultCl);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 开始逐字动画
     */
    private synchronized void startTypingAnimation(final int position, final TextView tv, final TextView reasoningResultTv,final ConstraintLayout reasoningResultCl) {
        // Calls that arrive while a tick chain is running only add to the queue, and the running
        // chain picks up those chunks.
        if (isTyping) return;//已经在播放动画，则退出
        isTyping = true;
        KLog.d("position = " + position + "mTypingPosition = " + mTypingPosition + ";textView = " + tv+";reasoningResultTv = "+reasoningResultTv);
        if (onTypeAnimotionListener!=null){
            onTypeAnimotionListener.onStart();
        }
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                // Character offset within the head chunk; TypingFinish resets it to 0 before
                // moving to the next chunk.
                int currentIndex = 0;

                @Override
                public void run() {
                    try {
                        // Reached when setTyping(false) is called while a tick is pending: the
                        // whole session is reset and no further tick is posted.
                        if (!isTyping) {
                            //未知异常处理
                            clearTypingText();
                            return;
                        }
                        final String mTypingText = mTypingStreamChatInfos.get(mTypingPosition).getChatInfoOrReasoningResult();
                        // A reasoning chunk is typed into the reasoning view and makes its
                        // container visible; any other chunk goes to the main content view.
                        final TextView mTv=mTypingStreamChatInfos.get(mTypingPosition).isReasoningResult()?reasoningResultTv:tv;
                        if (mTypingStreamChatInfos.get(mTypingPosition).isReasoningResult()){
                            reasoningResultCl.setVisibility(View.VISIBLE);
                        }
                        // An empty chunk produces no characters and goes straight to TypingFinish.
                        if (StringUtil.isEmpty2(mTypingText)) {
                            TypingFinish();
                        } else if (currentIndex < mTypingText.length()) {
                            KLog.d("currentIndex = " + currentIndex + ";text = " + mTypingText.charAt(currentIndex));
                            String content;
                            // If the item already holds content or reasoning, the character is
                            // appended to what the target view shows; otherwise the view's current
                            // text is dropped. For example, with both fields empty and the view
                            // showing "Hi", typing 'a' gives "a".
                            if (!StringUtil.isEmpty2(getItem(position).getContent())||!StringUtil.isEmpty2(getItem(position).getReasoningContent())){
                                content=mTv.getText().toString()+mTypingText.charAt(currentIndex);
                            }else {
                                content=""+mTypingText.charAt(currentIndex);
                            }
                            // Text from the first ``` up to the last ``` is styled green at 16dp
                            // and copied on click. While the closing fence has not arrived yet,
                            // the span runs to the end. Example: "ab```x```" gives indexOf 2 and
                            // lastIndexOf 6, so the span is "```x". No fence gives indexOf -1,
                            // so nothing is styled.
                            int codeStartIndex=content.indexOf("```");
                            int codeEndIndex;
                            if (codeStartIndex>=0){
                                int lastFenceIndex=content.lastIndexOf("```");
                                if (codeStartIndex==lastFenceIndex){
                                    codeEndIndex= content.length();
                                }else {
                                    codeEndIndex=lastFenceIndex;
                                }
                                List<TextColorSizeHelper.SpanInfo> spanInfoList=new ArrayList<>();
                                String codeText=content.substring(codeStartIndex,codeEndIndex);
                                spanInfoList.add(new TextColorSizeHelper.SpanInfo(codeText, ScreenUtils.dp2px(getContext(),16), Color.parseColor("#43B478"),new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        ClipboardHelper.getInstance().copyToClipBoard(getContext(),codeText);

                                    }
                                },false,false));
                                mTv.setText(TextColorSizeHelper.getTextSpan(getContext(),content,spanInfoList));
                            }else {
                                mTv.setText(content);
                            }
                            // Writing the shown text back into the item lets onBindView redraw the
                            // partial reply if the row is rebound during typing.
                            if (mTypingStreamChatInfos.get(mTypingPosition).isReasoningResult()){
                                getItem(position).setReasoningContent(mTv.getText().toString());
                            }else{
                                getItem(position).setContent(mTv.getText().toString());
                            }
                            currentIndex++;
                            HANDLER.postDelayed(this, DURATION_PER_CHAR);
                        } else {
                            // currentIndex has passed the end of the chunk, so this chunk is
                            // finished.
                            mTypingTextOld = mTypingText;
                            TypingFinish();
                        }
                        // Runs on every tick, including the one that finishes typing, so the list
                        // follows the growing text.
                        scrollToBottom();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // With two or more chunks queued, the head is removed and typing restarts at index
                // 0 on the next tick; e.g. queue [A, B] drops A and types B. With one chunk, the
                // chunk stays queued, typing stops and both listeners are notified.
                private void TypingFinish() {
                    if (mTypingStreamChatInfos.size() > 1) {
                        mTypingStreamChatInfos.remove(mTypingPosition);
                        currentIndex = 0;
                        HANDLER.postDelayed(this, DURATION_PER_CHAR);
                    } else {
                        isTyping = false;
                        // This guard skips the final write-back if the list has shrunk so that the
                        // captured position no longer exists.
                        if (position<getItemCount()){
                            final TextView mTv=mTypingStreamChatInfos.get(mTypingPosition).isReasoningResult()?reasoningResultTv:tv;
                            if (mTypingStreamChatInfos.get(mTypingPosition).isReasoningResult()){
                                getItem(position).setReasoningContent(mTv.getText().toString());

                            }else {
                                getItem(position).setContent(mTv.getText().toString());
                            }
                        }
                        if (mOnChatListener != null)
                            mOnChatListener.onClose();//回调外部通知关闭打字动画
                        if (onTypeAnimotionListener!=null){
                            onTypeAnimotionListener.onStop();
                        }

                    }
                }
            };
        }
        // The first character also waits one delay rather than being typed at once.
        HANDLER.postDelayed(mRunnable, DURATION_PER_CHAR);
    }

    /**
     * 滚动到聊天列表底部
     */
    private void scrollToBottom() {
        // The adapter does not scroll the list itself; it posts a RefreshEvent on the "refresh"
        // tag for subscribers to handle.
        RxBus.get().post("refresh", new RefreshEvent("SCROLL_BOTTOM"));
    }

    private final class QuizViewHolder extends BaseRVAdapter.ViewHolder {
        private final TextView content_tv = findViewById(R.id.content_tv);

        private final ImageView mHeadIv = findViewById(R.id.head_iv);

        private QuizViewHolder() {
            super(R.layout.item_chat_right);
        }

        @Override
        public void onBindView(int position) {
            StreamInfo mStreamChatInfo = ChatRVAdapter2.this.getItem(position);
            content_tv.setText(mStreamChatInfo.getContent());
            // The avatar comes from the current user's photo, with the gray head icon as a
            // default.
            GlideLoader.init(getContext()).applyDefault(R.mipmap.icon_head_gray).load(UserBizInfo.instance().photo).into(mHeadIv);
        }
    }

    private final class AnimViewHolder extends BaseRVAdapter.ViewHolder {

        private final ImageView mImageView = findViewById(R.id.anim_iv);

        /**
         * The cast runs when the holder is created, so the anim_iv drawable in this layout must be
         * an AnimationDrawable.
         */
        private final AnimationDrawable mAnimationDrawable = (AnimationDrawable) mImageView.getDrawable();

        private AnimViewHolder() {
            super(R.layout.item_chat_letf_anim);
        }

        @Override
        public void onBindView(int position) {
            // Stopping and selecting frame 0 before start makes every bind replay the animation
            // from its first frame instead of leaving a running animation as it is.
            mAnimationDrawable.stop();
            //选择第一帧
            mAnimationDrawable.selectDrawable(0);
            mAnimationDrawable.start();
        }
    }

    private final class AiViewHolder extends BaseRVAdapter.ViewHolder {

        private final TextView content_tv = findViewById(R.id.content_tv);

        private final ConstraintLayout reasoningResultCl = findViewById(R.id.reasoningResultCl);
        private final TextView reasoningResultTv = findViewById(R.id.reasoningResultTv);

        private final LinearLayout menu_ll = findViewById(R.id.menu_ll);

        private AiViewHolder() {
            super(R.layout.item_chat_letf);
            final ImageView reasoningResultSwitchIv=findViewById(R.id.reasoningResultSwitchIv);
            // Only the reasoning text is toggled; its container's visibility is still set by
            // onBindView and by typing.
            reasoningResultSwitchIv.setOnClickListener(v->{
                if (reasoningResultTv.getVisibility()==View.VISIBLE){
                    reasoningResultTv.setVisibility(View.GONE);
                }else {
                    reasoningResultTv.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onBindView(int position) {
            StreamInfo mStreamChatInfo = ChatRVAdapter2.this.getItem(position);
            int codeStartIndex=mStreamChatInfo.getContent().indexOf("```");
            int codeEndIndex;
            if (codeStartIndex>=0){
                int lastFenceIndex=mStreamChatInfo.getContent().lastIndexOf("```");
                if (codeStartIndex==lastFenceIndex){
                    codeEndIndex=mStreamChatInfo.getContent().length();
                }else {
                    codeEndIndex=lastFenceIndex;
                }
                List<TextColorSizeHelper.SpanInfo> spanInfoList=new ArrayList<>();
                // Unlike the typing path, the fences are removed from both the span text and the
                // shown text. For "ab```x```", indexOf is 2 and lastIndexOf is 6, so the span text
                // is "x" and the view shows "abx".
                String codeText=mStreamChatInfo.getContent().substring(codeStartIndex,codeEndIndex).replaceAll("```","");
                String content=mStreamChatInfo.getContent();
                spanInfoList.add(new TextColorSizeHelper.SpanInfo(codeText, ScreenUtils.dp2px(getContext(),16), Color.parseColor("#43B478"),new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        KLog.d("dddd");
                        ClipboardHelper.getInstance().copyToClipBoard(getContext(),codeText);

                    }
                },false,false));
                content_tv.setText(TextColorSizeHelper.getTextSpan(getContext(),content.replaceAll("```",""),spanInfoList));
                // LinkMovementMethod is what lets the ClickableSpan receive taps and copy the
                // code.
                content_tv.setMovementMethod(LinkMovementMethod.getInstance());
            }else {
                content_tv.setText(mStreamChatInfo.getContent());
            }
            if (StringUtil.isEmpty2(mStreamChatInfo.getReasoningContent())){
                reasoningResultCl.setVisibility(View.GONE);
            }else {
                reasoningResultCl.setVisibility(View.VISIBLE);
                reasoningResultTv.setText(mStreamChatInfo.getReasoningContent());
            }

            // Reads as (!isSend && !isTyping) || not last row, so the menu is hidden only on the
            // last row while sending or typing. With 5 items and isTyping true, position 4 hides
            // the menu and position 3 shows it.
            if (!isSend&&!isTyping||position!=(getItemCount() - 1)) {
                menu_ll.setVisibility(View.VISIBLE);
            } else {
                menu_ll.setVisibility(View.GONE);
            }
            index = position;

            KLog.d(mStreamChatInfo.getContent());
        }
    }
    public void setOnTypeAnimotionListener(OnTypeAnimotionListener onTypeAnimotionListener) {
        this.onTypeAnimotionListener = onTypeAnimotionListener;
    }

    /**
     * onStart fires when a tick chain begins, and onStop fires after the last queued chunk has
     * finished typing.
     */
    public interface OnTypeAnimotionListener {
        void onStart();

        void onStop();
    }

}
