/*
 * Wraps an AlertDialog that is shown as soon as it is built and then filled with the
 * dialog_common_tips layout: title, message, up to two buttons and three kinds of progress bar.
 * After construction, callers set the title and progress, then call a show overload that sets the
 * texts and re-shows the dialog if it was closed. The buttons and the back key each call an
 * IDialogListener method and then dismiss. The Context is cast to Activity, so it must be one.
 */
package com.velleria.czl.aiui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.utils.Utils;

public class BaseDialog implements View.OnClickListener, DialogInterface.OnKeyListener {

	/**
	 * 对话框回调接口
	 */
	public interface IDialogListener{
		public void onDialogConfirm();
		public void onDialogCancel();
	}


	// 为true时隐藏取消按钮区域
	private boolean isNoShow = false;
	//是否允许返回
	protected boolean isCancelable = false;


	protected LinearLayout mCancelBtn;
	protected TextView mTitle;
	protected View mTitleSpace;
	protected TextView mContent;
	protected TextView mBtnLeft;
	protected TextView mBtnRight;
	protected ProgressBar mLineProgress;
	protected TextView mTxtProgress;
	protected ProgressBar mRoundProgress;
	protected ProgressBar mIndeterminateProgress;
	protected AlertDialog mDialog;
    protected ImageView mLeftLineClick;
	protected ImageView mLeftLine;
	private Activity home;
	protected IDialogListener mListener;
	/**
	 * Stands in for a null listener so onClick and onKey can call mListener without checks.
	 */
	private IDialogListener mEmptyListener = new IDialogListener(){
		@Override
		public void onDialogCancel() {}
		@Override
		public void onDialogConfirm() {}
	};

	/**
	 * The dialog is shown before initLayout, so the window content initLayout sets replaces the
	 * content AlertDialog installs on its first show. This overload keeps mCancelBtn visible.
	 */
	public BaseDialog(Context context, IDialogListener listener) {
		isNoShow=false;
		mListener = listener;
		if (mListener == null)
			mListener = mEmptyListener;
		home=(Activity)context;
		mDialog = new AlertDialog.Builder(context, R.style.DialogStyle)
				.create();
		if (context != null) {
			mDialog.show();
			initLayout(context);
		}
	}
	/**
	 * Same as the two-argument form, except that isNoShow true hides mCancelBtn.
	 */
	public BaseDialog(Context context,boolean isNoShow, IDialogListener listener) {
		this.isNoShow=isNoShow;
		mListener = listener;
		if (mListener == null)
			mListener = mEmptyListener;
		home=(Activity)context;
		mDialog = new AlertDialog.Builder(context, R.style.DialogStyle)
				.create();
		if (context != null) {
			mDialog.show();
			initLayout(context);
		}
	}

	private void initLayout(Context context) {
		if (context == null)
			return;
		Window window = mDialog.getWindow();
		int[] info = Utils.getDeviceInfo(context);
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		// The first two entries of Utils.getDeviceInfo are used as the window width and height.
		params.width = info[0];
		params.height = info[1];
		window.setAttributes(params);
		window.setContentView(R.layout.dialog_common_tips);
		mTitle = (TextView)window.findViewById(R.id.dialog_common_tv_title);
		mTitleSpace = window.findViewById(R.id.dialog_common_view_title_space);
		mContent = (TextView)window.findViewById(R.id.dialog_common_content);
		mBtnLeft = (TextView)window.findViewById(R.id.dialog_common_tv_left);
		mBtnRight = (TextView)window.findViewById(R.id.dialog_common_tv_rigth);
		mCancelBtn = (LinearLayout)window.findViewById(R.id.cancelBtn);
		mLeftLine = (ImageView) window.findViewById(R.id.dialog_common_iv_left_line);
        mLeftLineClick = (ImageView) window.findViewById(R.id.dialog_common_iv_left_line_click);
		mLineProgress = (ProgressBar)window.findViewById(R.id.dialog_common_progress_line);
		mTxtProgress = (TextView)window.findViewById(R.id.dialog_common_progress_txt);
		mRoundProgress = (ProgressBar)window.findViewById(R.id.dialog_common_progress_round);
		mIndeterminateProgress=(ProgressBar)window.findViewById(R.id.indeterminate_progress);
        if(isNoShow){
            mCancelBtn.setVisibility(View.GONE);
        }else{
            mCancelBtn.setVisibility(View.VISIBLE);
        }
		mBtnLeft.setOnClickListener(this);
		mBtnRight.setOnClickListener(this);
		// isCancelable is always false here, because constructors run initLayout before
		// setCancelable can be called. The dialog therefore starts out ignoring back presses and
		// outside touches.
		mDialog.setCancelable(isCancelable);
		mDialog.setOnKeyListener(this);
        mBtnLeft.setOnTouchListener(mBtnTouchListener);
        mBtnRight.setOnTouchListener(mBtnTouchListener);
	}

	/**
	 * 设置是否可以点击返回,点击返回时的回调接口也是IDialogListener.onDialogCancel
	 *
	 * @param flag true为可点击，false为不可点击
	 */
	public void setCancelable(boolean flag) {
		if(mDialog==null)
			return;
		// The field is kept in step with the dialog because onKey reads it to decide whether back
		// triggers onDialogCancel.
		isCancelable = flag;
		mDialog.setCancelable(flag);
	}

	/**
	 * 显示横行的进度条
	 */
	public void showLineProgress(int total) {
		if(mDialog==null)
			return;
		if (mLineProgress == null)
			return;
		// The bar restarts at 0 and replaces the indeterminate spinner, and the percent text
		// starts at 0%.
		mLineProgress.setProgress(0);
		mLineProgress.setMax(total);
		mLineProgress.setVisibility(View.VISIBLE);
		mTxtProgress.setVisibility(View.VISIBLE);
		mIndeterminateProgress.setVisibility(View.GONE);
		mTxtProgress.setText("0%");
	}

	public void showIndeterminateProgress(){
		if(mDialog==null)
			return;
		if (mLineProgress == null)
			return;
		mLineProgress.setVisibility(View.GONE);
		mTxtProgress.setVisibility(View.GONE);
		mIndeterminateProgress.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 更新进度条
	 */
	public void updateLineProgress(int total, int current) {
		if(mDialog==null)
			return;
		mLineProgress.setMax(total);
		// The bar only redraws when current is more than one percent of total ahead of the drawn
		// value. Example: total 1000 gives onePercent 10, so moving from 0 to 10 is skipped, while
		// 0 to 11 draws 11 and shows 1%. With total under 100, onePercent is 0 and any forward
		// step draws; a backward step never draws.
		int advance = current-mLineProgress.getProgress();
		int onePercent=total/100;
		if(advance>onePercent)
		{
			int progress=0;
			progress = current*100/total;
			mLineProgress.setProgress(current);
			mTxtProgress.setText(progress + "%");
		}
	}
	
	/**
	 * 隐藏进度条
	 */
	public void hideLineProgress() {
		if(mDialog==null)
		return;
		mLineProgress.setVisibility(View.GONE);
		mTxtProgress.setVisibility(View.GONE);
	}
	
	/**
	 * 显示圆形进度条
	 */
	public void showRoundProgress() {
		if(mDialog==null)
			return;
		mRoundProgress.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 设置标题
	 *
	 * @param title 标题内容
	 */
	public void setTitle(String title) {
		if(mDialog==null)
			return;
		// A null title hides the title text and shows mTitleSpace in its place. Any non-null
		// string, even an empty one, shows the title.
		if (title == null) {
			mTitle.setVisibility(View.GONE);
			mTitleSpace.setVisibility(View.VISIBLE);
		} else {
			mTitle.setVisibility(View.VISIBLE);
			mTitle.setText(title);
			mTitleSpace.setVisibility(View.GONE);
		}
	}

	public void show(String content, String rightTxt) {
	    show(content,null,rightTxt);
	}

	/**
	 * With both button texts null, both buttons are hidden and only the message is left.
	 */
	public void show(String content) {
	    show(content, null,null);
	}

	/**
	 *
	 * @param content 内容
	 * @param leftTxt 左边文字如不使用传递null
	 * @param rightTxt 右边文字
	 */
	public void show(String content,String leftTxt, String rightTxt) {
		if(mDialog==null)
			return;
		if(mBtnRight==null)
			return;
        if (rightTxt != null) {
            mBtnRight.setVisibility(View.VISIBLE);
            mBtnRight.setText(rightTxt);
        } else {
            mBtnRight.setVisibility(View.GONE);
        }
		if (leftTxt != null) {
			mBtnLeft.setVisibility(View.VISIBLE);
			mBtnLeft.setText(leftTxt);
			mLeftLine.setVisibility(View.VISIBLE);
		} else {
			// Without a left button, the right button takes the centered background and the left
			// divider is hidden as well.
			mBtnLeft.setVisibility(View.GONE);
			mLeftLine.setVisibility(View.GONE);
			mBtnRight.setBackgroundResource(R.drawable.dialog_btn_center_change);
		}
		mContent.setText(content);
		// The dialog is re-shown only when the host is not finishing and it is closed, so calling
		// show on an open dialog just updates its texts. Exceptions from show are ignored.
		try {
			if (!home.isFinishing() && !mDialog.isShowing())
				mDialog.show();
		}catch (Exception e){}
	}

	/**
	 * 关闭对话框
	 */
	public void dismiss() {
		if(mDialog==null)
			return;
		try {
			// The dialog is dismissed only while the activity is not yet destroyed.
			if(home!=null&&!home.isDestroyed()) {
				if (mDialog.isShowing())
					mDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public boolean isShowing() {
		// Reports false once the host Activity is finishing, even if the window is still up.
		if (mDialog !=null && !home.isFinishing()) {
			return mDialog.isShowing();
		}
		return false;
	}
	
	@Override
	public void onClick(View view) {
        // Right is confirm and left is cancel. Each callback runs before dismiss, so the listener
        // sees the dialog still open.
        if (view == mBtnRight) {
			mListener.onDialogConfirm();
			dismiss();
		}
		if (view == mBtnLeft) {
			mListener.onDialogCancel();
			dismiss();
		}
	}

	@Override
	public boolean onKey(DialogInterface di, int keyCode, KeyEvent event) {
		// Only the first back event of a press is handled, so holding the key does not repeat
		// onDialogCancel. Returning false when not cancelable leaves the event to the dialog,
		// which ignores it under setCancelable(false).
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (!isCancelable) {
				return false;
			}
			mListener.onDialogCancel();
			dismiss();
			return true;
		}
		return false;
	}

    /**
     * While the left button is visible, pressing either button swaps mLeftLine for mLeftLineClick,
     * and releasing swaps them back. The listener returns false so the click listener still fires.
     */
    private View.OnTouchListener mBtnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (mBtnLeft.getVisibility() == View.VISIBLE) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLeftLine.setVisibility(View.GONE);
                    mLeftLineClick.setVisibility(View.VISIBLE);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mLeftLine.setVisibility(View.VISIBLE);
                    mLeftLineClick.setVisibility(View.GONE);
                }
            }
            return false;
        }
    };
}
