/*
 * Implements the caption and video-ratio settings screen. Saved choices are read from
 * CommonSetting into the switch, size bar, ratio list, text-style list and a sample caption view;
 * font choices arrive later from an asynchronous request. The user's picks stay in fields and
 * adapters until a ratio click, the preview button or the save button writes them back to
 * CommonSetting and DataFontManager and posts a "refresh" RxBus event. Preview then sends the font
 * parameters and ratio id as request "1069", stores the returned server path under "video_preview"
 * and shows it in the thumbnail. Save does the same writes without the request and closes the
 * screen.
 */
package com.velleria.czl.aiui.activity.tuiwen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.aiui.adapter.tweet.FontBeanRVAdapter;
import com.velleria.czl.aiui.adapter.tweet.TextStyleSelectAdapter;
import com.velleria.czl.aiui.adapter.tweet.VideoRatioAdapter2;
import com.velleria.czl.aiui.dialog.ColorPickersDialog;
import com.velleria.czl.aiui.dialog.ProgressDialog;
import com.velleria.czl.manager.DataFontManager;
import com.velleria.czl.manager.DataManager;
import com.velleria.czl.network.TwRequestUtils;
import com.velleria.czl.network.bean.BaseNetBean;
import com.velleria.czl.network.bean.BaseNetListBean;
import com.velleria.czl.network.bean.DBWorkInfo;
import com.velleria.czl.network.bean.FontBean;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.network.bean.TextColorStyle;
import com.velleria.czl.network.bean.WorkTaskBean3;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnDataListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.DownloadUtil;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.velleria.czl.widget.StrokeTextView;
import com.velleria.czl.widget.colorpicker.OnColorPickerListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.socks.library.KLog;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on BaseActivity for the setLayout/initView hooks and for showDialog, dismissDialog,
 * toast, hideStatusBar and the saveProgressDialog field used below.
 */
public class VideoSettingActivity extends BaseActivity {

    LinearLayout mCaptionLl;
    View mRootLl;
    View flFontView;
    TextView mTitleTv;
    TextView mPreviewTv;
    TextView tvSave;
    ImageView mSwitchIv;
    RecyclerView mRadioRv;
    RecyclerView mFontRv;
    TextView mSizeTv;
    SeekBar mSizeSb;
    SampleCoverVideo mVideoPlayer;

    RecyclerView rvTextStyle;
    StrokeTextView tvTextStyle;
    private ImageView mThumb;
    /**
     * Current caption size, seeded from getSrtSize in initView and changed on every seek bar move;
     * it is persisted on stop-tracking, ratio click, preview and save.
     */
    private int mSize = 30;
    private DBWorkInfo mDbWorkInfo;
    /**
     * Created with the activity, so it exists before initFont binds it and before any click
     * handler reads its selection.
     */
    private TextStyleSelectAdapter mTextStyleSelectAdapter = new TextStyleSelectAdapter();
    /**
     * Stays null until the font list request succeeds with code 200 and data; preview, save and
     * the ratio click all check it before reading font selections.
     */
    private FontBeanRVAdapter mFontAdapter;
    private VideoRatioAdapter2 mRadioAdapter;
    private List<TextBean> mRatioList = new ArrayList();
    /**
     * Toggled in memory by the switch; only a ratio click, preview or save writes it to
     * CommonSetting.
     */
    private boolean isCaptionOn = true;
 
    private ColorPickersDialog mColorPickerDialog;
    /**
     * Base URL from the font list response, prepended to each font's relative URL in downloadFont;
     * it is set before the first downloadFont call from that response.
     */
    private String prefixUrl;
    /**
     * Local path of the most recently requested font, tmp path plus name plus extension, replaced
     * by the downloaded file's absolute path on success.
     */
    private String fontPath="";

    /**
     * Passes no extras; all initial state comes from CommonSetting and SPUtils.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,VideoSettingActivity.class));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_video_setting;
    }

    /**
     * Binds views, wires the click handlers, then restores saved state; initClick must run after
     * the findViewById calls because it attaches listeners to those views.
     */
    @Override
    protected void initView() {
        mRootLl = findViewById(R.id.rootView);
        mTitleTv = findViewById(R.id.m_title_tv);
        mPreviewTv = findViewById(R.id.tv_preview);
        mSwitchIv = findViewById(R.id.m_switch_iv);
        mCaptionLl = findViewById(R.id.caption_ll);
        tvTextStyle = findViewById(R.id.tvTextStyle);
        rvTextStyle = findViewById(R.id.rvTextStyle);
        mRadioRv = findViewById(R.id.rv_radio);
        mFontRv = findViewById(R.id.rv_font);
        mSizeTv = findViewById(R.id.caption_size_tv);
        mSizeSb = findViewById(R.id.caption_size_sb);
        mSwitchIv = findViewById(R.id.m_switch_iv);
        mCaptionLl = findViewById(R.id.caption_ll);
        mVideoPlayer = findViewById(R.id.video_player);
        flFontView = findViewById(R.id.flFontView);
        tvSave = findViewById(R.id.tv_save);
        mThumb = findViewById(R.id.iv);
        initClick();
        hideStatusBar(mRootLl);
        mTitleTv.setText("字幕设置");
        // Switch image, caption block and font block all follow the same flag, matching the toggle
        // in initClick.
        isCaptionOn = CommonSetting.instance().getIsSrt();
        int srtSize = CommonSetting.instance().getSrtSize();

        mSwitchIv.setImageResource(isCaptionOn ? R.mipmap.switch_on : R.mipmap.switch_off);
        mCaptionLl.setVisibility(isCaptionOn ? View.VISIBLE : View.GONE);
        flFontView.setVisibility(isCaptionOn ? View.VISIBLE : View.GONE);

        Log.e("##############", "srtSize==" + srtSize);
        // setProgress runs before the listener is attached, so restoring the saved size does not
        // fire onProgressChanged.
        mSize = srtSize;
        mSizeTv.setText("" + srtSize);
        mSizeSb.setProgress(srtSize);
        // Each move updates mSize, the label and the sample caption size live; only
        // onStopTrackingTouch persists the size.
        mSizeSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSize = progress;
                mSizeTv.setText("" + mSize);
                tvTextStyle.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                CommonSetting.instance().setSrtSize(mSize);
            }
        });

        // The ratio selection is stored as an index into DataManager's list, and preview later
        // reads the ratio id at that same index.
        mRatioList = DataManager.getInstance().getVideoRadioList();
        int videoRadioPosition = CommonSetting.instance().getVideoRadioPosition();
        mRadioAdapter = new VideoRatioAdapter2();
        mRadioAdapter.setNewInstance(mRatioList);
        mRadioAdapter.setSelectPosition(videoRadioPosition);
        // Saves the ratio, font position, switch and size, but not the text style, then posts
        // refresh and requests a preview right away; preview therefore uses the last saved color.
        mRadioAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mRadioAdapter.setSelectPosition(position);
                CommonSetting.instance().setVideoRadioPosition(mRadioAdapter.getSelectPosition());
                if (mFontAdapter != null) {
                    CommonSetting.instance().setSrtPosition(mFontAdapter.getSelectPosition());
                }

                CommonSetting.instance().setIsSrt(isCaptionOn);
                CommonSetting.instance().setSrtSize(mSize);
                RxBus.get().post("refresh", new RefreshEvent("srt"));

                preview(false);
            }
        });

        mRadioRv.setAdapter(mRadioAdapter);
        mRadioRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Adds an 8dp gap to the right of every ratio item.
        mRadioRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, Utils.dip2px(VideoSettingActivity.this, 8), 0);
            }
        });

        initFont();

        // "video_preview" holds the last preview server path written by preview; Glide scales it
        // to screen width, and a height of Integer.MIN_VALUE is Glide's SIZE_ORIGINAL.
        String videoPreview = (String) SPUtils.get("video_preview", "");
        mDbWorkInfo = GsonUtils.jsonToBean(videoPreview, DBWorkInfo.class);
        if (!StringUtil.isEmpty(videoPreview)) {
            Glide.with(this).load(videoPreview)
                    .override(BaseApplication.screenWidth, Integer.MIN_VALUE)
                    .into(mThumb);
        }
        try {
            StringUtil.isNotEmpty(CommonSetting.instance().getSrtColor2());
        } catch (Exception e) {
            KLog.e("initFont",e.getMessage());
        }


    }

    /**
     * 根据URL获取字体文件扩展名
     */
    private static String getFontExtensionFromUrl(String url) {
        // Requires a non-null url; the match ignores case, so ".../A.OTF" gives ".otf", while
        // ".ttf" and any other ending give ".ttf".
        String lowerUrl = url.toLowerCase();
        if (lowerUrl.endsWith(".otf")) {
            return ".otf";
        } else if (lowerUrl.endsWith(".ttf")) {
            return ".ttf";
        } else {
            return ".ttf";
        }
    }

    /**
     * 下载字体并设置到 TextView
     */
    private void downloadFont(String fontUrl, String name) {
        // The cache name is name plus extension; for example, name "Kai" with url "f/kai.otf" maps
        // to tmp path + "Kai.otf". fontPath is updated before the checks, so even an empty url
        // overwrites it.
        String extension = getFontExtensionFromUrl(fontUrl);
        String targetFileName = name + extension;
        fontPath=CommonConfig.getTmpPath() + targetFileName;
        File fontFile = new File(fontPath);
        // 判空
        if (TextUtils.isEmpty(fontUrl)) {
            try {
                tvTextStyle.setTypeface(Typeface.DEFAULT);
            } catch (Exception e) {
                Log.e("TAG", "downloadFont: " + e.getMessage());
            }
            dismissDialog();
            return;
        }
        // An existing file with the same name is reused without downloading again, so the first
        // download for a name is kept.
        if (fontFile.exists()) {
            try {
                tvTextStyle.setTypeface(Typeface.createFromFile(fontFile));
            } catch (Exception e) {
                Log.e("TAG", "downloadFont: " + e.getMessage());
            }
            dismissDialog();
            return;
        }

        try {
            // The full URL is prefixUrl plus the relative fontUrl; a malformed result throws
            // inside new URL and is only printed by the catch below.
            showDialog("正在生成预览字幕");
            DownloadUtil.get().download(new URL(prefixUrl + fontUrl), CommonConfig.getTmpPath(), targetFileName, new DownloadUtil.OnDownloadListener() {

                @Override
                public void onDownloading(int progress) {


                }

                @Override
                public void onDownloadSuccess(File file) {
                    dismissDialog();
                    // Switches to the UI thread before touching the view, whatever thread the
                    // callback arrives on, and skips the work if the view reference is gone.
                    runOnUiThread(() -> {
                        if (tvTextStyle == null) return;

                        try {
                            if (file != null && file.exists()) {
                                fontPath=file.getAbsolutePath();
                                tvTextStyle.setTypeface(Typeface.createFromFile(file));
                            }
                        } catch (Exception e) {
                            Log.e("TAG", "downloadFont: " + e.getMessage());
                        }
                    });
                }


                @Override
                public void onDownloadFailed(Exception e) {
                    // On failure the sample caption keeps its previous typeface.
                    dismissDialog();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Restores the stroke style from the saved stroke position, which must be within the style
     * list. Color.parseColor needs the "#"-prefixed strings the style list holds, although save
     * stores them without "#".
     */
    private void initFont() {
        List<TextColorStyle> stylesList = DataManager.getInstance().getTextStyleColors();

        int position = CommonSetting.instance().getStrokePosition();


        TextColorStyle textColorStyle = stylesList.get(position);

        tvTextStyle.setStrokeScale(textColorStyle.strokeWidth);
        tvTextStyle.setStrokeColor(Color.parseColor(textColorStyle.strokeColor));
        tvTextStyle.setTextColor(Color.parseColor(textColorStyle.textColor));
        tvTextStyle.setTextSize(CommonSetting.instance().getSrtSize());

   
        mTextStyleSelectAdapter.setSelectedPosition(position);
        mTextStyleSelectAdapter.setNewInstance(stylesList);
        rvTextStyle.setAdapter(mTextStyleSelectAdapter);

        // A style click only restyles the sample caption; preview or save must run for the choice
        // to be persisted.
        mTextStyleSelectAdapter.setOnItemClickListener((adapter, view, position1) -> {

            mTextStyleSelectAdapter.setSelectedPosition(position1);
            mTextStyleSelectAdapter.notifyDataSetChanged();


            TextColorStyle item = mTextStyleSelectAdapter.getItem(position1);
            tvTextStyle.setStrokeScale(item.strokeWidth);
            tvTextStyle.setStrokeColor(Color.parseColor(item.strokeColor));
            tvTextStyle.setTextColor(Color.parseColor(item.textColor));
        });

        // The callback can arrive after the screen closes, so it returns early when the view is
        // gone or the activity is finishing.
        DataFontManager.getInstance().getFontList(this, new OnDataListener<BaseNetListBean<FontBean>>() {
            @Override
            public void onSuccess(BaseNetListBean<FontBean> bean) {
                if (mFontRv == null) return;
                if (isFinishing()) return;
                if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                    mFontAdapter = new FontBeanRVAdapter();
                    prefixUrl = bean.getData().getPrefixUrl();

                    if (bean.getData() != null && bean.getData().getRecord() != null && !bean.getData().getRecord().isEmpty()) {
                        // Downloads the saved font so the sample caption shows it at once; the
                        // saved position must be within the record list.
                        FontBean fontBean = bean.getData().getRecord().get(CommonSetting.instance().getSrtPosition());
                        downloadFont(fontBean.getFontUrl(), fontBean.getName());
                    }
                    mFontAdapter.setPrefixUrl(bean.getData().getPrefixUrl());
                    mFontAdapter.setNewInstance(bean.getData().getRecord());
                    mFontAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                            // Starts the download or cache lookup for the tapped font before
                            // moving the selection highlight.
                            KLog.d(GsonUtils.beanToJson(mFontAdapter.getItem(position)));
                            downloadFont(mFontAdapter.getItem(position).getFontUrl(), mFontAdapter.getItem(position).getName());
                            mFontAdapter.setSelectPosition(position);
                        }
                    });
                    mFontRv.setAdapter(mFontAdapter);
                    // Uses a 4-column grid with 12dp spacing on the left and top of each cell.
                    mFontRv.setLayoutManager(new GridLayoutManager(VideoSettingActivity.this, 4));
                    mFontRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);

                            int spacing = Utils.dip2px(VideoSettingActivity.this, 12);
                            outRect.set(spacing, spacing, 0, 0);
                        }
                    });
                    // Restores the saved font selection after the adapter has its data.
                    mFontAdapter.setSelectPosition(CommonSetting.instance().getSrtPosition());
                }
            }

        });

    }

    public void initClick() {
        // Changes only the UI and the in-memory flag.
        mSwitchIv.setOnClickListener(view -> {
            isCaptionOn = !isCaptionOn;

            mSwitchIv.setImageResource(isCaptionOn ? R.mipmap.switch_on : R.mipmap.switch_off);
            mCaptionLl.setVisibility(isCaptionOn ? View.VISIBLE : View.GONE);
            flFontView.setVisibility(isCaptionOn ? View.VISIBLE : View.GONE);
        });

        // Persists every current choice, posts a refresh event tagged "srt", then requests a
        // preview.
        mPreviewTv.setOnClickListener(view -> {
            CommonSetting.instance().setVideoRadioPosition(mRadioAdapter.getSelectPosition());

            if (mFontAdapter != null) {
                CommonSetting.instance().setSrtPosition(mFontAdapter.getSelectPosition());
                DataFontManager.getInstance().setFontName(mFontAdapter.getSelectFontName());
                DataFontManager.getInstance().setFontCode(mFontAdapter.getSelectFontCode());
                DataFontManager.getInstance().setName(mFontAdapter.getSelectName());
            }
            TextColorStyle styleItem = mTextStyleSelectAdapter.getItem(mTextStyleSelectAdapter.getSelectedPosition());
            // Colors are saved without "#"; for example, "#FFFFFF" becomes "FFFFFF".
            CommonSetting.instance().setSrtColor(styleItem.textColor.replace("#",""));
            CommonSetting.instance().setStrokeColor(styleItem.strokeColor.replace("#",""));
            CommonSetting.instance().setStrokePosition(mTextStyleSelectAdapter.getSelectedPosition());

            CommonSetting.instance().setIsSrt(isCaptionOn);
            CommonSetting.instance().setSrtSize(mSize);
            RxBus.get().post("refresh", new RefreshEvent("srt"));

            preview(false);
        });

        // Performs the same writes as preview, skips the request and closes the screen; font
        // fields are skipped while the font list has not loaded.
        tvSave.setOnClickListener(v -> {
            if (mFontAdapter != null) {
                CommonSetting.instance().setSrtPosition(mFontAdapter.getSelectPosition());
                DataFontManager.getInstance().setFontName(mFontAdapter.getSelectFontName());
                DataFontManager.getInstance().setFontCode(mFontAdapter.getSelectFontCode());
                DataFontManager.getInstance().setName(mFontAdapter.getSelectName());
            }
            if (mTextStyleSelectAdapter != null) {
                TextColorStyle item = mTextStyleSelectAdapter.getItem(mTextStyleSelectAdapter.getSelectedPosition());
                CommonSetting.instance().setSrtColor(item.textColor.replace("#",""));
                CommonSetting.instance().setStrokeColor(item.strokeColor.replace("#",""));
                CommonSetting.instance().setStrokePosition(mTextStyleSelectAdapter.getSelectedPosition());

                CommonSetting.instance().setIsSrt(isCaptionOn);
            }
 
            CommonSetting.instance().setSrtSize(mSize);
            RxBus.get().post("refresh", new RefreshEvent("srt"));
            finish();
        });


    }


    /**
     * Does nothing but toast until the font list has loaded. Size and color come from
     * CommonSetting rather than the fields, so callers persist them first. Position "25", shadow
     * "false" and box "true" are sent as fixed strings. When finish is true, the screen closes
     * after a successful response; both callers pass false.
     */
    public void preview(boolean finish) {
        if (mFontAdapter != null) {
            showDialog("请稍后...");
            Map<String, Object> srtParams = new HashMap<>();
            srtParams.put("fontSize", CommonSetting.instance().getSrtSize());
            srtParams.put("fontColor", CommonSetting.instance().getSrtColor());
            srtParams.put("fontName", mFontAdapter.getSelectName());
            srtParams.put("fontCode", mFontAdapter.getSelectFontCode());
            srtParams.put("fontPosition", "25");
            srtParams.put("shadow", "false");
            srtParams.put("box", "true");

            Map<String, Object> map = new HashMap<>();
            map.put("fontParam", srtParams);
            map.put("ratio", DataManager.getInstance().getVideoRadioList().get(CommonSetting.instance().getVideoRadioPosition()).id);

            TwRequestUtils.tweetRequest(this, "1069", map, new BizCallBackListener() {
                @Override
                public void onSuccess(String data) {
                    dismissDialog();

                    // Parses the response with a TypeToken so the generic WorkTaskBean3 payload is
                    // kept; getData is then used without a null check.
                    BaseNetBean<WorkTaskBean3> dataBean =GsonUtils.buildGson().fromJson(data, new TypeToken<BaseNetBean<WorkTaskBean3>>() {
                    }.getType());

                    // Saved so the next opening of this screen shows the latest preview in
                    // initView.
                    SPUtils.put("video_preview",dataBean.getData().getServerPath());

                    Glide.with(VideoSettingActivity.this).load(dataBean.getData().getServerPath())
                            .override(BaseApplication.screenWidth, Integer.MIN_VALUE)
                            .into(mThumb);
                    if (finish) {
                        VideoSettingActivity.this.finish();
                    }


                }

                @Override
                public void onFailed(String msg) {
                    // A failed request only closes the progress dialog; the thumbnail keeps its
                    // last image.
                    dismissDialog();
                }
            });
        } else {
            toast("字体数据获取失败");
        }
    }

    /**
     * Resets the player's global display type to default and releases every video, so these
     * settings do not carry over to other screens.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Only confirmation has an effect: it stores the dialog's color string as the caption color,
     * and the change and cancel callbacks are empty.
     */
    private final OnColorPickerListener mOnColorPickerListener = new OnColorPickerListener() {
        @Override
        public void onColorChange(ColorPickersDialog dialog, int color) {

        }

        @Override
        public void onColorCancel(ColorPickersDialog dialog) {

        }

        @Override
        public void onColorConfirm(ColorPickersDialog dialog, int selectedColor) {
            String colorString = mColorPickerDialog.getColorString();
            KLog.d(colorString);
            CommonSetting.instance().setSrtColor(colorString);


        }
    };


    /**
     * Runs on the UI thread and does nothing while finishing; the dialog is created once with
     * empty callbacks, and later calls only change its title and show it again.
     */
    public void showDialogs(String msg) {
        final String title = msg;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (saveProgressDialog == null) {
                        saveProgressDialog = new ProgressDialog(VideoSettingActivity.this, title, new ProgressDialog.IDialogListener() {
                            @Override
                            public void onDialogConfirm() {

                            }

                            @Override
                            public void onBackClick() {

                            }
                        });
                    }
                    saveProgressDialog.setTitle(title);
                    saveProgressDialog.show();
                }
            }
        });
    }
}
