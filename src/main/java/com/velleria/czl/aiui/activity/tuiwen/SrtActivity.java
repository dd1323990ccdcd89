/*
 * Settings screen for video captions and aspect ratio. initView reads the stored caption switch,
 * caption size, ratio position and caption colour from CommonSetting and shows them. Changes to
 * the switch, size and ratio are kept only in fields and the adapter until Save is tapped. Save
 * writes them back, posts a "refresh_srt" RxBus event and closes the screen. A colour confirmed in
 * the picker dialog is written to CommonSetting at once, separately from Save.
 */
package com.velleria.czl.aiui.activity.tuiwen;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.adapter.rv.VideoRatioAdapter;
import com.velleria.czl.aiui.dialog.ColorPickersDialog;
import com.velleria.czl.manager.DataManager;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.colorpicker.OnColorPickerListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hwangjr.rxbus.RxBus;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class SrtActivity extends BaseActivity {

    private ImageView mCaptionColorIv;
    private View mMSwitchIv;
    private View mMSaveTv;
    private View mCaptionColorLl;

    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private ImageView mSwitchIv;
    private LinearLayout mCaptionLl;
    private SeekBar mSizeSb;
    private TextView mSizeTv;
    private RecyclerView mRadioRv;


    /**
     * Holds the unsaved caption size; the default of 30 is replaced in initView by the stored
     * size.
     */
    private int mSize = 30;//字幕大小
    private VideoRatioAdapter mRadioAdapter;
    private List<TextBean> mRatioList = new ArrayList<>();
    /**
     * Unsaved switch state: each tap flips it, and Save writes it back.
     */
    private boolean isCaptionOn = true;//字幕开启status
    private ColorPickersDialog mColorPickerDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_srt;
    }

    @Override
    protected void initView() {
        bindView();

        hideStatusBar(mRootLl);

        mTitleTv.setText("视频设置");

        isCaptionOn = CommonSetting.instance().getIsSrt();
        int size = CommonSetting.instance().getSrtSize();
        mSize = size;

        // The switch icon and the caption options panel both follow isCaptionOn; GONE removes the
        // panel from the layout instead of leaving an empty gap.
        mSwitchIv.setImageResource(isCaptionOn ? R.mipmap.switch_on : R.mipmap.switch_off);
        mCaptionLl.setVisibility(isCaptionOn ? View.VISIBLE : View.GONE);

        mSizeTv.setText(size + "");
        // The progress is set before the listener is attached, so restoring the stored size does
        // not pass through onProgressChanged.
        mSizeSb.setProgress(size);
        mSizeSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the field and the label change here; the size is stored when Save is
                // tapped.
                mSize = progress;
                mSizeTv.setText(mSize + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });



        /*
         * 视频比例
         * */
        mRatioList = DataManager.getInstance().getVideoRadioList();
        // The stored index picks the starting ratio; item clicks only move the adapter's
        // selection, and Save reads that selection back.
        int position = CommonSetting.instance().getVideoRadioPosition();

        mRadioAdapter = new VideoRatioAdapter();
        mRadioAdapter.setNewInstance(mRatioList);
        mRadioAdapter.setSelectPosition(position);

        mRadioAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mRadioAdapter.setSelectPosition(position);
            }
        });
        mRadioRv.setAdapter(mRadioAdapter);
        mRadioRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Adds an 8 dp gap to the right of each ratio item, converted to pixels for the screen
        // density.
        mRadioRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, Utils.dip2px(SrtActivity.this, 8.0F), 0);
            }
        });

        // Color.parseColor throws on a string it cannot read; the catch logs the message and
        // leaves the swatch with its default background.
        try {
            String color = CommonSetting.instance().getSrtColor2();
            if (StringUtil.isNotEmpty(color)) {
                mCaptionColorIv.setBackgroundColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            KLog.e("initFont", e.getMessage());
        }
    }


    private void onViewClicked(View view) {
        // Handles the three views wired in bindView, picked by view id.
        switch (view.getId()) {
            case R.id.m_switch_iv:
                isCaptionOn = !isCaptionOn;
                mSwitchIv.setImageResource(isCaptionOn ? R.mipmap.switch_on : R.mipmap.switch_off);
                mCaptionLl.setVisibility(isCaptionOn ? View.VISIBLE : View.GONE);
                break;

            case R.id.m_save_tv:
                // All pending choices are written together, then subscribers are told to refresh
                // captions before the screen closes.
                int position = mRadioAdapter.getSelectPosition();
                CommonSetting.instance().setVideoRadioPosition(position);
                CommonSetting.instance().setIsSrt(isCaptionOn);
                CommonSetting.instance().setSrtSize(mSize);
                RxBus.get().post("refresh", new RefreshEvent("refresh_srt"));
                this.finish();
                break;

            case R.id.caption_color_ll:
                // The dialog opens on the primary colour, and its reference is kept so
                // onColorConfirm can read the colour as a string.
                mColorPickerDialog = new ColorPickersDialog(this, getResources().getColor(R.color.colorPrimary), false, mOnColorPickerListener).show();
                break;
        }
    }

    private OnColorPickerListener mOnColorPickerListener = new OnColorPickerListener() {
        @Override
        public void onColorChange(ColorPickersDialog dialog, int color) {
        }

        @Override
        public void onColorCancel(ColorPickersDialog dialog) {

        }

        @Override
        public void onColorConfirm(ColorPickersDialog dialog, int color) {
            // The stored value is the dialog's colour string, while the swatch preview uses the
            // int colour passed to the callback.
            String srtColor = mColorPickerDialog.getColorString();
            KLog.d(mColorPickerDialog.getColorString());
            CommonSetting.instance().setSrtColor(srtColor);
            mCaptionColorIv.setBackgroundColor(color);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Finds the views and sends taps on the switch, the save button and the colour row to
     * onViewClicked; mSwitchIv and mMSwitchIv refer to the same view.
     */
    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mSizeSb = (SeekBar) findViewById(R.id.caption_size_sb);
        mRadioRv = (RecyclerView) findViewById(R.id.rv_radio);
        mSizeTv = (TextView) findViewById(R.id.caption_size_tv);
        mSwitchIv = (ImageView) findViewById(R.id.m_switch_iv);
        mMSwitchIv = findViewById(R.id.m_switch_iv);
        mCaptionColorIv = (ImageView) findViewById(R.id.caption_color_iv);
        mMSaveTv = findViewById(R.id.m_save_tv);
        mCaptionLl = (LinearLayout) findViewById(R.id.caption_ll);
        mCaptionColorLl = findViewById(R.id.caption_color_ll);

        mMSwitchIv.setOnClickListener(view -> onViewClicked(view));
        mMSaveTv.setOnClickListener(view -> onViewClicked(view));
        mCaptionColorLl.setOnClickListener(view -> onViewClicked(view));
    }
}
