/*
 * Shows streamed text with a typewriter effect. setTypingText queues chunks and posts
 * startTypingAnimation to the main looper. One reused runnable then adds a few characters per tick
 * to an accumulated buffer and redraws it, either as markdown through Markwon or as plain text
 * with a tap-to-copy code span. When a chunk runs out it is dropped and the next one starts; the
 * last chunk stays queued so the same runnable can resume. clearTypingText is the only place the
 * runnable, buffers and flags are reset.
 */
package com.velleria.czl.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.action.ToastAction;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.TextColorSizeHelper;
import com.bumptech.glide.Glide;
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.hwangjr.rxbus.RxBus;
import com.socks.library.KLog;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.image.glide.GlideImagesPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * show in stream
 */
public class StreamEditText extends AppCompatEditText implements ToastAction {
    /**
     * 每个字打印的间隔时间
     */
    public static final long DURATION_PER_CHAR = 50;
    /**
     * Called through onClose when the queue has drained to its last chunk; may be null.
     */
    private OnStreamListener mOnStreamListener;
    private final List<String> mTypingTexts = new ArrayList<>();//正在打字的内容
    // 当前打印到第几个了，下标从 0 开始的
    private volatile int mTypingPosition = 0;
    /**
     * Set from startTypingAnimation until the queue drains; while set, new chunks are only queued
     * and the running loop picks them up.
     */
    private volatile boolean isTyping = false;
    private volatile boolean isSend = false; //消息是否是发送状态，如果是true的话：当typingText加入到List中的时候立即打印
    private Markwon mMarkwon = null; //解析markdown
    /**
     * Built once per clear and reposted to HANDLER on each tick; clearTypingText nulls it so the
     * next start reads the new queue head.
     */
    private Runnable mRunnable; //文字打印
    /**
     * Everything printed since the last clear; it is not reset between chunks, so each tick
     * redraws all earlier chunks plus the new characters.
     */
    private StringBuilder mSB = new StringBuilder();
    /**
     * Holds the full text received since the last clear, appended at once whatever the print
     * progress.
     */
    private StringBuilder mMarkDownText = new StringBuilder();
    private String mTypingTextOld = null; //上一次打字的内容
    private int mWordCountPerPrint = 5; //每次打印的字符数
    /**
     * Every post and removeCallbacks goes through this main-looper handler, so ticks run on the UI
     * thread even when chunks arrive from another thread.
     */
    Handler HANDLER = new Handler(Looper.getMainLooper());

    public StreamEditText(Context context) {
        super(context);
        init();
    }

    public StreamEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StreamEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Registers two Glide image plugins, one from the application context and one bound to
        // this view. A heading break height of zero keeps Markwon from drawing a rule under
        // headings.
        mMarkwon = Markwon.builder(BaseApplication.getInstance())
                .usePlugin(GlideImagesPlugin.create(BaseApplication.getInstance()))
                .usePlugin(GlideImagesPlugin.create(Glide.with(this)))
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureTheme(MarkwonTheme.Builder builder) {
                        builder.headingBreakHeight(0);
                    }
                })
                .build();

    }



    /**
     * 获取字符且打印速度
     */
    public int getWordCountPerPrint() {
        return mWordCountPerPrint;
    }

    /**
     * 设置打印速度
     */
    public void setWordCountPerPrint(int wordCountPerPrint) {
        // Characters added per tick; with the default 5 and the 50 ms delay, about 100 characters
        // appear per second.
        mWordCountPerPrint = wordCountPerPrint;
    }

    public void setOnStreamListener(OnStreamListener listener) {
        mOnStreamListener = listener;
    }

    /**
     * 清理打字内容
     */
    public synchronized void clearTypingText() {
        // The pending tick is removed before the runnable is nulled; otherwise the old loop would
        // keep printing into the reset buffers.
        HANDLER.removeCallbacks(mRunnable);
        mRunnable = null;
        mTypingTexts.clear();
        mTypingPosition = 0; // 当前打印到第几个了，下标从 0 开始的
        isTyping = false;
        isSend = false;
        mTypingTextOld = null;
        mSB.setLength(0);
        mMarkDownText.setLength(0);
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
     * 添加需要打印的内容
     *
     * @param text {@link StreamEditText#setTypingText(String, boolean)}
     */
    public synchronized void setTypingText(String text) {
        mTypingTexts.add(text);
        mMarkDownText.append(text);
        // Starts only when idle; the shown code only ever sets mTypingPosition to 0, so an idle
        // view always starts. The start is posted because this may run off the UI thread.
        if (!isTyping && (mTypingPosition == 0 || isSend)) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    // Passes false, though a runnable that is already built keeps its own flag.
                    startTypingAnimation(StreamEditText.this, false); //初次调用
                }
            });
        }
    }

    /**
     * 添加需要打印的内容
     *
     * @param isMarkdown 打印的文字是否为 markdown 格式
     */
    public synchronized void setTypingText(String text, boolean isMarkdown) {
        mTypingTexts.add(text);
        mMarkDownText.append(text);
        if (!isTyping && (mTypingPosition == 0 || isSend)) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    startTypingAnimation(StreamEditText.this, isMarkdown); //初次调用
                }
            });
        }
    }


    /**
     * 开启打字机动画
     */
    private synchronized void startTypingAnimation(final TextView textView, boolean isMarkdown) {
        // Stops a second start while a tick is pending, and a start on an empty queue after
        // clearTypingText.
        if (isTyping || mTypingTexts.isEmpty()) return;
        isTyping = true;
        KLog.e("isTyping = " + isTyping);
        KLog.e("mTypingPosition = " + mTypingPosition + ";textView = " + textView);

        // The runnable is built once per clear, so its currentIndex, its current text and the
        // isMarkdown value from the first call carry over to every later start until cleared.
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                int currentIndex = 0; //当前要打印的文字下标
                // Holds the queue head at the moment the runnable is built; later heads arrive
                // through TypingFinish.
                String text = mTypingTexts.get(mTypingPosition);

                @Override
                public void run() {
                    // An empty or null chunk is skipped straight to the next one.
                    if (StringUtil.isEmpty(text)) {
                        TypingFinish();
                    } else if (currentIndex < text.length()) { //打印未结束
                        KLog.e("currentIndex = " + currentIndex + ";text = " + text.charAt(currentIndex));
                        // Example with 5 per tick and "Hello world" (11 characters): the ticks add
                        // "Hello", " worl" and "d". currentIndex then reaches 15, fails the check
                        // and finishes the chunk.
                        int endIndex = Math.min(currentIndex + mWordCountPerPrint, text.length());
                        String textViewInfo = mSB.append(text.substring(currentIndex, endIndex)).toString();
                        KLog.e("isMarkdown==" + isMarkdown + "   textViewInfo = " + textViewInfo);
                        if (!isMarkdown) {
                            final int codeStartIndex = textViewInfo.indexOf("```");
                            // No fence gives codeStartIndex -1, so it is not highlighted.
                            if (codeStartIndex >= 0) {
                                int codeEndIndex = textViewInfo.lastIndexOf("```");
                                // The first and last fences in the whole accumulated text bound
                                // the span, and the closing fence is left out: "a```x```b" gives
                                // "```x". With one fence the span runs to the end, so "a```x" also
                                // gives "```x".
                                if (codeStartIndex == codeEndIndex) codeEndIndex = textViewInfo.length();
                                ArrayList<TextColorSizeHelper.SpanInfo> spanInfos = new ArrayList<>();
                                final String codeText = textViewInfo.substring(codeStartIndex, codeEndIndex);
                                spanInfos.add(new TextColorSizeHelper.SpanInfo(codeText, ScreenUtils.dp2px(getContext(), 16), Color.parseColor("#43B478"), new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        // Tapping copies the span text, opening fence included,
                                        // and shows a toast.
                                        ClipboardHelper.getInstance().copyToClipBoard(getContext(), codeText);
                                        toast("复制成功");
                                    }
                                }, false, false));
                                textView.setText(TextColorSizeHelper.getTextSpan(getContext(), textViewInfo, spanInfos));
                            } else {
                                textView.setText(textViewInfo);
                            }
                        } else {
                            // Markwon reparses the whole accumulated text on each tick, so
                            // markdown split across ticks or chunks renders once it is complete.
                            mMarkwon.setMarkdown(textView, textViewInfo);
                        }
                        currentIndex += mWordCountPerPrint;
                        HANDLER.postDelayed(this, DURATION_PER_CHAR); //打印后延迟一段时间打印下一个字
                    } else { //打印结束
                        mTypingTextOld = text;
                        // A finished last chunk comes back here on a later start. Its currentIndex
                        // is already past its end, so the reused runnable moves straight on to the
                        // newly queued chunk.
                        TypingFinish();
                    }

                    // Runs after every tick, finishing ticks included, and posts a scroll request
                    // under the "refresh" RxBus tag.
                    scrollToBottom();
                }

                /**
                 * 一个消息体结束打字
                 */
                private void TypingFinish() {
                    // Locks the view because setTypingText may change the queue from another
                    // thread.
                    synchronized (StreamEditText.this) {
                    KLog.d("mTypingPosition = " + mTypingPosition + ";mTypingTexts.size() = " + mTypingTexts.size());
                    // The last chunk is never removed here, which lets a later start resume from
                    // it.
                    if (mTypingTexts.size() > 1) { //计算下一个
                        currentIndex = 0;
                        mTypingTexts.remove(mTypingPosition);
                        text = mTypingTexts.get(mTypingPosition);
                        // 准备接下来的打字
                        HANDLER.postDelayed(this, DURATION_PER_CHAR);
                    } else {
                        // Clearing the flag lets the next setTypingText post a new start.
                        isTyping = false;
                        KLog.d("finish");
                        if (mOnStreamListener != null) {
                            mOnStreamListener.onClose();
                        }
                    }
                    }


                }
            };
        }

        // 取出第一个任务，开始打字机任务
        HANDLER.postDelayed(mRunnable, DURATION_PER_CHAR);
    }

    //获取markdown格式的字符串
    public synchronized String getMarkDownText() {

        return mMarkDownText.toString();
    }

    public synchronized String getTypingTexts() {
        // Returns the string form of the chunks still queued, such as "[a, b]".
        return mTypingTexts.toString();
    }

    /**
     * 滚动到底部
     */
    private void scrollToBottom() {
        RxBus.get().post("refresh", new RefreshEvent("SCROLL_BOTTOM"));
    }

    public void stopTyping() {
        // Only removes the pending tick. isTyping stays true, so later chunks are queued but not
        // printed until clearTypingText resets the flag.
        HANDLER.removeCallbacks(mRunnable);
    }



    /**
     * Both callbacks default to doing nothing, so implementers override only the ones they need.
     */
    public interface OnStreamListener {

        /**
         * 输出结束
         */
        default void onClose() {
        }


        /**
         * 输出失败结束了
         */
        default void onFailed() {

        }

    }

}
