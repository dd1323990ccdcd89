package com.velleria.czl.aiui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.velleria.czl.R;
import com.velleria.czl.action.AnimAction;

/**
 * Dialog built through its Builder. The Builder inflates the content view at once, so its views
 * can be looked up and given click listeners before show(); the dialog itself is created on the
 * first show() and reused by every later show().
 */
public class BaseDialog2 extends AppCompatDialog {

    public BaseDialog2(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Click on a view of the dialog's content. dialog is null when the view is clicked before the
     * dialog has been shown.
     */
    public interface OnClickListener<V extends View> {
        void onClick(BaseDialog2 dialog, V view);
    }

    /**
     * 字数过少等提示框的确认回调
     */
    public interface OnTooFewWordsOptionListener {
        void onSubmit();
    }

    /**
     * 字数过多时的三种生成方式回调
     */
    public interface OnTooManyWordsOptionListener {
        /** 从长文本生成PPT */
        void onLongTextToPPTSelected();

        /** 从大纲生成PPT */
        void onOutlineToPPTSelected();

        /** 继续生成 */
        void onContinueGenerate();
    }

    /**
     * B is the concrete builder returned by the setters. Its bound is the raw Builder, so that
     * Builder<Builder> is allowed as well as Builder<Builder<?>>.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class Builder<B extends Builder> implements AnimAction {

        private final Context mContext;
        private BaseDialog2 mDialog;
        private View mContentView;

        private int mGravity = Gravity.NO_GRAVITY;
        private int mAnimStyle = AnimAction.ANIM_DEFAULT;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 设置布局
         */
        @NonNull
        public B setContentView(@LayoutRes int id) {
            // Inflated against a throwaway parent so the root's layout params are kept.
            mContentView = LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false);
            if (mDialog != null) {
                mDialog.setContentView(mContentView);
            }
            return (B) this;
        }

        /**
         * 设置重心位置
         */
        @NonNull
        public B setGravity(int gravity) {
            mGravity = gravity;
            if (mDialog != null) {
                applyWindow(mDialog);
            }
            return (B) this;
        }

        /**
         * 设置动画，ANIM_DEFAULT picks one from the gravity and ANIM_EMPTY shows none
         */
        @NonNull
        public B setAnimStyle(@StyleRes int id) {
            mAnimStyle = id;
            if (mDialog != null) {
                applyWindow(mDialog);
            }
            return (B) this;
        }

        /**
         * 设置是否可以取消
         */
        @NonNull
        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        /**
         * 设置点击外部是否可以取消
         */
        @NonNull
        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            if (mDialog != null && mCancelable) {
                mDialog.setCanceledOnTouchOutside(cancel);
            }
            return (B) this;
        }

        /**
         * 设置点击事件. The listener replaces any earlier one on the same view; a missing view is
         * ignored.
         */
        @NonNull
        public <V extends View> B setOnClickListener(@IdRes int id, OnClickListener<V> listener) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(mDialog, (V) v);
                    }
                });
            }
            return (B) this;
        }

        /**
         * 根据 id 查找 View; null before setContentView
         */
        public <V extends View> V findViewById(@IdRes int id) {
            if (mContentView == null) {
                return null;
            }
            return (V) mContentView.findViewById(id);
        }

        public Context getContext() {
            return mContext;
        }

        /**
         * 创建，the dialog is built once and kept
         */
        public BaseDialog2 create() {
            if (mDialog == null) {
                mDialog = new BaseDialog2(mContext, R.style.DialogStyle);
                if (mContentView != null) {
                    mDialog.setContentView(mContentView);
                }
                mDialog.setCancelable(mCancelable);
                if (mCancelable) {
                    mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
                }
                applyWindow(mDialog);
            }
            return mDialog;
        }

        /**
         * 显示; nothing happens while the context's activity is finishing
         */
        public void show() {
            if (mContext instanceof android.app.Activity) {
                android.app.Activity activity = (android.app.Activity) mContext;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }
            BaseDialog2 dialog = create();
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

        /**
         * 销毁当前 Dialog
         */
        public void dismiss() {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        private void applyWindow(@NonNull BaseDialog2 dialog) {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = mGravity;
            // Sheets along an edge take the full width, the others wrap their content.
            boolean horizontalEdge = mGravity == Gravity.BOTTOM || mGravity == Gravity.TOP;
            params.width = horizontalEdge ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.windowAnimations = animFor(mAnimStyle, mGravity);
            window.setAttributes(params);
        }

        private static int animFor(int animStyle, int gravity) {
            if (animStyle != AnimAction.ANIM_DEFAULT) {
                return animStyle;
            }
            switch (gravity) {
                case Gravity.TOP:
                    return AnimAction.ANIM_TOP;
                case Gravity.BOTTOM:
                    return AnimAction.ANIM_BOTTOM;
                case Gravity.LEFT:
                    return AnimAction.ANIM_LEFT;
                case Gravity.RIGHT:
                    return AnimAction.ANIM_RIGHT;
                default:
                    return AnimAction.ANIM_SCALE;
            }
        }
    }
}
