/*
 * Screen that turns a user's text request into generated titles. Text is typed into the input
 * field or filled from a crop result that a "refresh" RxBus event reads out of SPUtils. Pressing
 * create runs three checks in order: login, usage allowance (Utils.writeRequestHelp) and a
 * sensitivity check on the input. It then opens ResultShowActivity with the request. A Handler
 * turns numeric message codes into results, tips or toasts. initView must run first so views are
 * bound and RxBus is registered, and onDestroy undoes both.
 */
package com.velleria.czl.aiui.activity.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseAILoadActivity;
import com.velleria.czl.aiui.activity.CropActivity;
import com.velleria.czl.aiui.activity.HistoryRecordsActivity;
import com.velleria.czl.aiui.activity.ResultShowActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.db.AppDatabase;
import com.velleria.czl.manager.ClipboardHelper;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.HistoryRecords;
import com.velleria.czl.network.bean.ParamsInfos;
import com.velleria.czl.network.interfaces.OnCheckTextListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.network.interfaces.OnWriteRequestHelpListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.SensitivityCheckUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.ChineseNumberEditText;
import com.dmcbig.mediapicker.entity.Media;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆款标题
 */

public class SubtitleActivity extends BaseAILoadActivity {
	private LinearLayout mRootLl;
	private TextView mTitleTv;
	private TextView mRightTv;
	private TextView mSizeTv;
	private ChineseNumberEditText mInputEt;
	private LinearLayout mCreateLl;
	/**
	 * Editable result box. Save stores whatever it currently shows, which may differ from
	 * resultStr if the user edited it.
	 */
	private EditText mResultTv;
	private TextView mResultSizeTv;
	private View mSaveTv;
	private View mMRightTv;
	private View mMBackIv;
	private View mMDeleteLl;
	private View mMCreateTv;
	private View mMCopyTv;
	private View mPhotoFetchLl;

	@Override
	protected int setLayout() {
		return R.layout.activity_subtitle;
	}

	@Override
	protected void initView() {
		// Binding comes first because every listener set below dereferences the bound fields.
		// Registering lets onRefresh receive events until onDestroy unregisters.
		bindView();
		RxBus.get().register(this);
		Utils.setStatusBar(this, mRootLl);
		mTitleTv.setText("爆款标题");
		mRightTv.setText("历史记录");

		mInputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
			@Override
			public void onLength(int length) {
				// Shows the count against a fixed 2000, e.g. 120 characters gives "120/2000".
				mSizeTv.setText(length + "/" + 2000);
			}
		});

		// While the input can scroll vertically, the parent is told not to intercept so drags
		// scroll the text instead of the page. The claim is released on ACTION_UP. Returning false
		// leaves normal EditText touch handling (focus, caret) intact.
		mInputEt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (v.getId() == R.id.m_input_et) {
					if (Utils.canVerticalScroll(mInputEt)) {
						v.getParent().requestDisallowInterceptTouchEvent(true);
						if (event.getAction() ==  MotionEvent.ACTION_UP) {
							v.getParent().requestDisallowInterceptTouchEvent(false);
						}
					}
				}
				return false;
			}
		});
	}

	/**
	 * Delivered on the main thread for the "refresh" tag. Only type "camera_sysc" is acted on;
	 * other types are ignored.
	 */
	@Subscribe(
			thread = EventThread.MAIN_THREAD,
			tags = {
					@Tag("refresh")
			}
	)
	public void onRefresh(RefreshEvent event) {
		if (event.type.equals("camera_sysc")) {
			inputChangedListener();
		}
	}

	/**
	 * Returns early when views are not yet bound. An empty "crop_txt" value leaves the input
	 * unchanged. Either way the caret moves to the end, e.g. 35 characters gives selection 35.
	 */
	private void inputChangedListener() {
		KLog.d(mInputEt == null);
		if (mInputEt == null) return;
		String cropTxt = (String) SPUtils.get("crop_txt", "");
		if (StringUtil.isNotEmpty(cropTxt)) {
			mInputEt.setText(cropTxt);
		}
		int postion = mInputEt.getText().toString().length();
		if (postion < 0) {
			postion = 0;
		}
		mInputEt.setSelection(postion);
	}

	private void onViewClicked(View view) {
		int id = view.getId();
		if (id == R.id.save_tv) {
			String resultText = mResultTv.getText().toString();
			if (StringUtil.isEmpty(resultText)) {
				ToastUtil.show(this, "请先输入文案!");
				return;
			}

			// Each save inserts a new row, so saving the same text twice stores two records.
			HistoryRecords historyRecords = new HistoryRecords();
			historyRecords.record =resultText ;
			AppDatabase.getHistoryRecordsDao().insert(historyRecords);
			toast("保存成功!");

		} else if (id == R.id.m_right_tv) {
			startActivity(new Intent(this, HistoryRecordsActivity.class));
		} else if (id == R.id.m_back_iv) {
			finish();
		} else if (id == R.id.m_delete_ll) {
			// Only choice index 1 clears the input; any other choice leaves it as is.
			Utils.showTip(this, "是否要清空文本？", "取消", "清空", new OnItemsClickListener() {
				@Override
				public void onItemsClick(int witch) {
					if (witch == 1) {
						mInputEt.setText("");
					}
				}
			});
		} else if (id == R.id.m_create_tv) {
			// Kept in a field because the asynchronous check and requestCreate read it later, not
			// from the view.
			inputStr = mInputEt.getText().toString();
			if (StringUtil.isEmpty(inputStr)) {
				ToastUtil.show(this, "请输入您的文章需求!");
				return;
			}

			// Login is checked before the allowance request, so logged-out users never reach it.
			if (!UserBizInfo.instance().isValid()) {
				Utils.goLogin(this);
				return;
			}
			// Only onSuccess continues to the sensitivity check. Failure code 3 shows a toast,
			// code 5 shows a toast and opens VipCenterActivity, and other codes do nothing
			// visible.
			Utils.writeRequestHelp(1, new OnWriteRequestHelpListener() {
				@Override
				public void onSuccess(int function) {
					requestCreateInSensitivity();
				}

				@Override
				public void onFailure(int function) {
					switch (function) {
						case 3:
							toast(R.string.today_trial_procedure);
							break;
						case 5:
							toast(R.string.trial_procedure);
							startActivity(new Intent(SubtitleActivity.this, VipCenterActivity.class));
							break;
					}

				}
			});
		} else if (id == R.id.m_copy_tv) {
			// Uses resultStr, which is only set when a 1000 message delivers non-empty text, so
			// copying before any result shows a toast.
			if (StringUtil.isEmpty(resultStr)) {
				ToastUtil.show(this, "请输入您的文章需求!");
				return;
			}
			ClipboardHelper.getInstance().copyToClipBoard(this,resultStr);
		} else if (id == R.id.photo_fetch_ll) {
			DialogHelper.photoFetchDialog(this);
		}
	}

	/**
	 * State 0 continues to requestCreate. State 1 posts 2000 (sensitive-word tip) and state 2
	 * posts 5000 (check-failed toast). Any other state does nothing.
	 */
	private void requestCreateInSensitivity() {
		SensitivityCheckUtils.sensitivityCheck(this, inputStr, new OnCheckTextListener() {
			@Override
			public void checkText(int state, List<String> textList, String fromSource) {
				if (state == 0) {
					requestCreate();
				} else if (state == 1) {
					handler.sendEmptyMessage(2000);

				} else if (state == 2) {
					handler.sendEmptyMessage(5000);

				}
			}
		});
	}
	String inputStr;
	String resultStr;

	/**
	 * Created during activity construction on the main thread, so callbacks run there. Messages
	 * are dropped once the activity is finishing.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (isFinishing()) {
				return false;
			}
			// An empty or null result shows a violation tip. Otherwise the result area becomes
			// visible, and resultStr, the text and its length label are updated.
			if (msg.what == 1000) {
				String result = (String) msg.obj;

				if (StringUtil.isEmpty(result)) {

					Utils.showTip(SubtitleActivity.this, "创作内容违规，请重试!", "取消", "知道了", null);
				} else {
					mCreateLl.setVisibility(View.VISIBLE);
					resultStr = result;
					mResultTv.setText(result);
					mResultSizeTv.setText(result.length()+"字");
				}
			} else if (msg.what == 2000) {
				Utils.showTip(SubtitleActivity.this, "检测到敏感词，请重新输入!", "取消", "知道了", null);
			} else if (msg.what == 2500) {
				String errorStr = (String) msg.obj;
				Utils.showTip(SubtitleActivity.this, errorStr, "取消", "知道了", null);
			} else if (msg.what == 3000) {
				String str = (String) msg.obj;
				// Text longer than 15 characters is shortened to its first and last 6, e.g. a
				// 20-character string shows characters 0–5, "..." and 14–19.
				if (str.length() > 15) {
					str = "'" + str.substring(0, 6) + "..." + str.substring(str.length() - 6, str.length()) + "'以上内容含有违规，请修改后重试!";
					Utils.showTip(SubtitleActivity.this, str, "取消", "知道了", null);
				} else {
					str = "'" + str + "'以上内容含有违规，请修改后重试!";
					Utils.showTip(SubtitleActivity.this, str, "取消", "知道了", null);

				}
			} else if (msg.what == 4000) {
				String str = (String) msg.obj;
				// Rechecks the text. States 1 or 2 replace it with an empty string, so the 1000
				// branch shows the violation tip. Any other state passes the text through
				// unchanged.
				SensitivityCheckUtils.sensitivityCheck(SubtitleActivity.this, str, new OnCheckTextListener() {
					@Override
					public void checkText(int state, List<String> textList, String fromSource) {
						String checked = state == 1 || state == 2 ? "" : str;
						Message message = new Message();
						message.what = 1000;
						message.obj = checked;
						handler.sendMessage(message);
					}
				});
			} else if (msg.what == 5000) {
				ToastUtil.show(SubtitleActivity.this, "检测失败,请重试或者联系客服");
			}
			return false;
		}
	});

	/**
	 * Generation and display happen in ResultShowActivity. This only packs the input with the
	 * fixed prompt id and the key and from extras.
	 */
	private void requestCreate() {
		ParamsInfos paramsInfos = new ParamsInfos();
		paramsInfos.content = inputStr;
		paramsInfos.promptId = "26";

		Intent intent = new Intent(this, ResultShowActivity.class);
		intent.putExtra("key", "1038");
		intent.putExtra("key_index", paramsInfos);
		intent.putExtra("from", "爆款标题");
		startActivity(intent);
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 66 is handled, and only the first selected media's path is sent to
		// CropActivity. Null data shows an error toast.
		if (requestCode == 66) {
			if (data != null) {
				ArrayList<Media> images = data.getParcelableArrayListExtra("select_result");
				if (images.size() > 0) {
					String imagePath = images.get(0).path;
					Intent intent = new Intent();
					intent.setClass(SubtitleActivity.this, CropActivity.class);
					intent.putExtra("imagePath", imagePath);
					startActivity(intent);
				}
			} else {
				toast("视频文件出错，请重新选择文件！");
			}
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears pending messages so no handler callback touches views after destruction.
		// Unregistering pairs with the register in initView.
		handler.removeCallbacksAndMessages(null);
		RxBus.get().unregister(this);
	}

	private void  bindView() {
		   mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
			mTitleTv = (TextView) findViewById(R.id.m_title_tv);
		   mRightTv = (TextView) findViewById(R.id.m_right_tv);
		   mSizeTv = (TextView) findViewById(R.id.m_size_tv);
		   mInputEt = (ChineseNumberEditText) findViewById(R.id.m_input_et);
		   mCreateLl = (LinearLayout) findViewById(R.id.m_create_ll);
		   mResultTv = (EditText) findViewById(R.id.m_result_tv);
		   mResultSizeTv = (TextView) findViewById(R.id.result_size_tv);
		   mSaveTv = findViewById(R.id.save_tv);
		   mMRightTv = findViewById(R.id.m_right_tv);
		   mMBackIv = findViewById(R.id.m_back_iv);
		   mMDeleteLl = findViewById(R.id.m_delete_ll);
		   mMCreateTv = findViewById(R.id.m_create_tv);
		   mMCopyTv = findViewById(R.id.m_copy_tv);
		   mPhotoFetchLl = findViewById(R.id.photo_fetch_ll);

		// Every clickable view is routed to onViewClicked, which dispatches on the view id.
		mSaveTv.setOnClickListener(v -> {onViewClicked(v);});
		mMRightTv.setOnClickListener(v -> {onViewClicked(v);});
		mMBackIv.setOnClickListener(v -> {onViewClicked(v);});
		mMDeleteLl.setOnClickListener(v -> {onViewClicked(v);});
		mMCreateTv.setOnClickListener(v -> {onViewClicked(v);});
		mMCopyTv.setOnClickListener(v -> {onViewClicked(v);});
		mPhotoFetchLl.setOnClickListener(v -> {onViewClicked(v);});
	}
}
