/*
 * Builds an image-to-image drawing request from one reference image, a prompt of at most 255
 * characters, a style, an aspect ratio and a strength from 0 to 99. A picked image is
 * Base64-encoded, then passes a token request and a censor request; only a pass shows it, and any
 * failure clears the shared selection. On submit the code checks login and balance, uploads the
 * image, and sends the uploaded path with the other settings to the draw request, opening the
 * result screen on success. Styles come from a server request into two lists, the main grid's
 * first eight and the full list for the bottom dialog, which are kept in step by index.
 */
package com.velleria.czl.aiui.fragment.draw;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.draw.AIDrawResultActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.rv.AIDrawRatioRVAdapter;
import com.velleria.czl.aiui.adapter.rv.AIDrawStyleRVAdapter;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.aiui.fragment.BaseFragment;
import com.velleria.czl.manager.BanManager;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.CoinManager;
import com.velleria.czl.manager.UploadFileManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.AIDrawRequest;
import com.velleria.czl.network.BdApiRequest;
import com.velleria.czl.network.BizGetConsumeInfoRequest;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.AIDrawBean;
import com.velleria.czl.network.bean.BaseNetListBean2;
import com.velleria.czl.network.bean.FreeNumBean;
import com.velleria.czl.network.bean.ImgCensor;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.network.bean.TxImgStyleBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.PickerConfig;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;
import com.quarolin.baseutils.glide.GlideLoader;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class AiDrawImageToImageFragment extends BaseFragment {
    /**
     * Built lazily on the first tap of the "more" entry and reused afterwards, so the dialog's
     * adapter and click handlers are created only once.
     */
    BaseDialog2.Builder<BaseDialog2.Builder<?>> mBuilderBuilder;
    /**
     * Prompt limit enforced by the text watcher and shown in the counter as "n/255".
     */
    private final int mMaxSize = 255;
    private NestedScrollView mNestedScrollView;
    private RecyclerView mStyleRv;
    private AIDrawStyleRVAdapter mStyleRVAdapter;
    private AIDrawStyleRVAdapter mStyleRVAdapter2;
    private RecyclerView mPictureScaleRv;
    private AIDrawRatioRVAdapter mRatioRVAdapter;
    private TextView mAisleTv;
    private TextView mAisleTv2;
    private TextView mShowRewriteIntensityTv;
    private AppCompatSeekBar mRewriteIntensitySeekBar;
    private EditText mInputEt;
    private TextView mNumberTv;
    private TextView mAddImageTv;
    private ImageView mUpImageIv;
    private TextView mStyleTv2;
    private TextView mSubmitGv;
    private ImageView mRewriteIntensitySubtractIv;
    private ImageView mRewriteIntensityAddIv;
    private TextView mClearTv;
    private ZLoadingDialog dialog;
    /**
     * Backs the main style grid: up to eight server styles plus an optional "更多风格" entry with id
     * -99, or the nine local styles when the server returns just one.
     */
    ArrayList<TextBean> mList = new ArrayList<>();
    /**
     * Every server style in order, shown by the bottom dialog; its first eight entries are the
     * same objects as mList's first eight, which the dialog's index mapping relies on.
     */
    ArrayList<TextBean> mListAll = new ArrayList<>();
    /**
     * Picked image list, set from the picker result and reset to null when reading, the token
     * request or the censor check fails; drawing uploads element 0.
     */
    ArrayList<Media> select;
    /**
     * Latest free-count reply; for VIP users drawing refuses to start unless its data reports at
     * least one use left.
     */
    FreeNumBean mFreeNumBean;
    private String mSelectPath = null;
    /**
     * Shared with dismissDialog, which cancels it whenever the loading dialog is closed.
     */
    AIDrawRequest aiDrawRequest = new AIDrawRequest();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root params are not applied.
        View view = inflater.inflate(R.layout.fragment_ai_draw_image_to_image, null);
        bindView(view);
        // Registered so onRefresh receives "refresh" events; onDestroy unregisters it.
        RxBus.get().register(this);
        initView();
        return view;
    }

    private void initView() {
        // Fired before the adapter exists; the reply fills mList and notifies the adapter only if
        // it has been created by then.
        requestTxImgStyle();
        mStyleRVAdapter = new AIDrawStyleRVAdapter(requireContext());
        mStyleRVAdapter.setData(mList);
        mStyleRVAdapter.setOnItemClickListener((parent, itemView, position) -> {
            TextBean item = mStyleRVAdapter.getItem(position);
            // -99 marks the "更多风格" entry that initTxImgStyle appends when more than eight styles
            // arrive.
            if (-99 == item.id) {// 更多
                showMoreStyleDialog(requireActivity());
            } else {
                mStyleRVAdapter.setSelect(position, 1);
                mStyleTv2.setText(item.title);
            }
        });
        mStyleRv.setAdapter(mStyleRVAdapter);
        mStyleRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // With no item animator, selection changes redraw without change animations.
        mStyleRv.setItemAnimator(null);

        mRatioRVAdapter = new AIDrawRatioRVAdapter(getContext());
        // The first ratio comes preselected, so getSelect on this adapter has a value before any
        // tap.
        mRatioRVAdapter.setData(getRatio());
        mRatioRVAdapter.setOnItemClickListener((parent, itemView, position) -> mRatioRVAdapter.setSelect(position));
        mPictureScaleRv.setAdapter(mRatioRVAdapter);
        mPictureScaleRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s, so after a truncating setText the watcher runs
                // again on the shortened text; at exactly 255 characters it does not truncate
                // again, so it does not loop.
                String string = mInputEt.getText().toString();
                // Example: pasting 300 characters keeps the first 255, shows the tip dialog once
                // and sets the counter to "255/255".
                if (string.length() > mMaxSize) {
                    string = string.substring(0, mMaxSize);
                    mInputEt.setText(string);
                    DialogHelper.showTipsDialogOneBtn(requireActivity(), null,
                            "您输入的字数超过最大支持字数" + mMaxSize + "字，已经为您截短！");
                }
                String format = string.length() + "/" + mMaxSize;
                mNumberTv.setText(format);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mInputEt.setOnTouchListener((v, event) -> {
            // While the input can still scroll, the parent scroll view is told not to intercept,
            // so a drag moves the text instead of the page; lifting the finger hands scrolling
            // back.
            if (Utils.canVerticalScroll(mInputEt)) {
                //子控件需要上下滑动
                v.getParent().requestDisallowInterceptTouchEvent(true);//父控件不可以滑动
                if (event.getAction() == MotionEvent.ACTION_UP) {//手指离开后恢复状态
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false leaves normal EditText touch handling, such as cursor placement, in
            // place.
            return false;
        });

        initFeeNum();
        // Range 0..99; the label set below is the value later sent as denoisingStrength.
        mRewriteIntensitySeekBar.setMax(99);
        mRewriteIntensitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mShowRewriteIntensityTv.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Sets the label once at start because the listener fires only on later changes.
        mShowRewriteIntensityTv.setText(String.valueOf(mRewriteIntensitySeekBar.getProgress()));
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        // A "userinfo" refresh can change VIP status, so visibility and the free count are
        // rechecked.
        if (event.type.equals("userinfo")) {
            initFeeNum();
        }
    }

    /**
     * VIP users see both count views and get the free count after a one-second delay; non-VIP
     * users have them hidden, and mFreeNumBean is left as it was.
     */
    private void initFeeNum() {
        if (ChargeManager.getInstance().isVip()) {// VIP
            mAisleTv.setVisibility(View.VISIBLE);
            mAisleTv2.setVisibility(View.VISIBLE);
            //请求可用次数
            postDelayed(() -> getFreeNum(), 1000);
        } else {// 非 VIP
            mAisleTv.setVisibility(View.GONE);
            mAisleTv2.setVisibility(View.GONE);
        }
    }

    /**
     * Each text is "width x height" with an "x", which drawing turns into "768:1024"-style values
     * for the resolution field.
     */
    private List<TextBean> getRatio() {
        ArrayList<TextBean> list = new ArrayList<>();
        TextBean bean = new TextBean(0, "方图", "768x768", R.mipmap.ai_draw_img_ratio_1);
        bean.selected = true;
        list.add(bean);
        list.add(new TextBean(0, "竖图", "768x1024", R.mipmap.ai_draw_img_ratio_2));
        list.add(new TextBean(0, "横图", "1024x768", R.mipmap.ai_draw_img_ratio_3));
        return list;
    }

    /**
     * 服务器只返回一个风格时使用的本地风格数据
     */
    private List<TextBean> getStyles() {
        // Nine entries with no -99 entry, so the "more" dialog cannot be opened from this list.
        ArrayList<TextBean> list = new ArrayList<>();
        list.add(new TextBean(401, "不限定", R.mipmap.ic_ai_draw_example, true, new TextBean(202, "怪兽风格", R.mipmap.ic_ai_draw_example)));
        list.add(new TextBean(201, "日系动漫", R.mipmap.ic_ai_draw_example, new TextBean(301, "游戏卡通手绘", R.mipmap.ic_ai_draw_example)));
        list.add(new TextBean(101, "水墨", R.mipmap.ic_ai_draw_example, new TextBean(102, "概念艺术", R.mipmap.ic_ai_draw_example)));
        list.add(new TextBean(103, "油画", R.mipmap.ic_ai_draw_example, new TextBean(104, "水彩画", R.mipmap.ic_ai_draw_example)));
        list.add(new TextBean(106, "厚涂", R.mipmap.ic_ai_draw_example, new TextBean(107, "插图", R.mipmap.ic_ai_draw_example)));
        list.add(new TextBean(108, "剪纸风格", R.mipmap.ic_ai_draw_example, new TextBean(109, "印象派", R.mipmap.ic_ai_draw_example)));
        list.add(new TextBean(110, "2.5D人物", R.mipmap.ic_ai_draw_example, new TextBean(111, "肖像画", R.mipmap.ic_ai_draw_example)));
        list.add(new TextBean(112, "黑白素描", R.mipmap.ic_ai_draw_example, new TextBean(113, "赛博朋克", R.mipmap.ic_ai_draw_example)));
        list.add(new TextBean(114, "科幻风格", R.mipmap.ic_ai_draw_example, null));
        return list;
    }

    /**
     * Single click handler for the five views wired in bindView, dispatched by view id.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.clear_tv) {
            mInputEt.setText("");
        } else if (id == R.id.rewrite_intensity_subtract_iv) {// 重绘幅度递减
            // Clamped at 0, so pressing minus at 0 leaves it at 0; setProgress then updates the
            // label through the listener.
            int subtract = mRewriteIntensitySeekBar.getProgress() - 1;
            if (subtract < 0) subtract = 0;
            mRewriteIntensitySeekBar.setProgress(subtract);
        } else if (id == R.id.rewrite_intensity_add_iv) {// 重绘幅度递增
            // Clamped at the seek bar max, so pressing plus at 99 stays at 99.
            int added = mRewriteIntensitySeekBar.getProgress() + 1;
            if (added > mRewriteIntensitySeekBar.getMax())
                added = mRewriteIntensitySeekBar.getMax();
            mRewriteIntensitySeekBar.setProgress(added);
        } else if (id == R.id.submit_gv) {
            try {
                // Not logged in sends the user to login; a logged-in non-VIP with zero or fewer
                // coins goes to the VIP center; otherwise drawing runs its own checks.
                if (UserBizInfo.instance().isValid()) {
                    if (!ChargeManager.getInstance().isVip() && CoinManager.getInstance().getCoin() <= 0) {
                        toast("次数已用完！");
                        startActivity(new Intent(requireActivity(), VipCenterActivity.class));
                    } else {// VIP 或 金币
                        UmengUtil.useEvent("", "AI绘画,图生图-生成作品");
                        drawing();
                    }
                } else {
                    Utils.goLogin(getActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
                toast("数据异常，请稍后再试！");
            }
        } else if (id == R.id.up_image_iv) {
            // Without the permission the permission screen opens; its result returns as request
            // code 1000 in onActivityResult, which opens the picker if it was granted.
            boolean hasStoragePermission = PermissionUtils.checkPermission(getActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE");
            if (!hasStoragePermission) {// 没有权限
                ArrayList<String> tips = new ArrayList<>();
                tips.add("存储权限用于获取图片及存储临时照片等，请同意授予权限!");
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(getActivity(), tips, permissions);
            } else {
                choosePics();
            }
        }
    }

    private void showMoreStyleDialog(Activity activity) {
        if (mBuilderBuilder == null) {
            mBuilderBuilder = new BaseDialog2.Builder<>(activity);
            mBuilderBuilder.setContentView(R.layout.dialog_select_ai_style)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(R.style.BottomAnimStyle)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
            RecyclerView recyclerView = (RecyclerView) mBuilderBuilder.findViewById(R.id.recycler_view);
            mStyleRVAdapter2 = new AIDrawStyleRVAdapter(requireContext());
            mStyleRVAdapter2.setData(mListAll);
            mStyleRVAdapter2.setOnItemClickListener((parent, itemView, position) -> {
                TextBean item = mStyleRVAdapter2.getItem(position);
                KLog.d("position = " + position);
                // Positions 0..7 are the same styles in both lists, so the main grid selects the
                // same index; any later position selects index 8, which is the "更多风格" entry when
                // more than eight styles exist.
                if (position < 8)
                    mStyleRVAdapter.setSelect(position, 1);
                else
                    mStyleRVAdapter.setSelect(8, 1);
                mStyleRVAdapter2.setSelect(position, 1);
                mStyleTv2.setText(item.title);
                mBuilderBuilder.dismiss();
            });
            recyclerView.setAdapter(mStyleRVAdapter2);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.setItemAnimator(null);
            // The close button only dismisses; the current selections are kept.
            mBuilderBuilder.setOnClickListener(R.id.iv_close, (dialog, view) -> {
                if (dialog != null)
                    dialog.dismiss();
            });
        } else {
            // On later opens only the adapter is refreshed, because mListAll may have been
            // refilled since the dialog was built.
            if (mStyleRVAdapter2 != null)
                mStyleRVAdapter2.notifyDataSetChanged();
        }
        mBuilderBuilder.show();
    }

    private void choosePics() {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), PickerActivity.class);
        intent.putExtra("select_mode", PickerConfig.PICKER_IMAGE);
        //设置照片选择张数，1则是单选
        intent.putExtra("max_select_count", 1);
        // The result arrives in onActivityResult under REQUEST_CODE_PICK_IMAGE.
        startActivityForResult(intent, Utils.REQUEST_CODE_PICK_IMAGE);
    }

    private void drawing() {
        // Checked in order: non-blank prompt, a selected image, then for VIP users a remaining
        // free count; non-VIP balance is checked earlier in onViewClicked.
        if (StringUtil.isEmptyTrim(mInputEt.getText().toString())) {
            toast("请输入具体描述");
            return;
        }
        if (select == null || select.size() <= 0) {
            toast("请上传参考图！");
            return;
        }
        if (ChargeManager.getInstance().isVip()) {// VIP用户
            if (mFreeNumBean == null || mFreeNumBean.getData() == null) {
                toast("暂无使用次数");
                return;
            } else if (mFreeNumBean.getData().getResultInt() < 1) {
                toast("今日次数已用尽");
                return;
            }
        }

        showDialog("生成中...");

        // A fresh random id is passed with each upload, so repeated submits of the same image get
        // separate identifiers.
        UUID uuid = UUID.randomUUID();
        UploadFileManager.getInstance(requireActivity()).uploadAIDrawToOSS(requireActivity(), select.get(0).path, uuid.toString(), new BizCallBackListener() {
            @Override
            public void onSuccess(String result) {
                KLog.d(result);
                // The upload callback's result is kept as the image path sent in inputUrl.
                mSelectPath = result;
                KLog.d(mSelectPath);
                final String inputStr = mInputEt.getText().toString();
                HashMap<String, String> map = new HashMap<>();
                map.put("prompt", inputStr);
                // Taken from the label, which mirrors the seek bar, so values run from "0" to
                // "99".
                map.put("denoisingStrength", mShowRewriteIntensityTv.getText().toString());
                map.put("inputUrl", mSelectPath);
                // When the main grid shows the "更多风格" entry as selected, the style id comes from the
                // dialog adapter, otherwise from the main grid adapter.
                map.put("styles", mStyleRVAdapter2 != null && mStyleRVAdapter.getSelect().id == -99 ? mStyleRVAdapter2.getSelect().styleId + "" : mStyleRVAdapter.getSelect().styleId + "");
                // Example: "1024x768" is sent as "1024:768".
                map.put("resolution", mRatioRVAdapter.getSelect().text.replace("x", ":"));

                aiDrawRequest.requestImageDraw(map, new BizCallBackListener() {
                    @Override
                    public void onSuccess(String result) {
                        // Closing the dialog here also cancels aiDrawRequest, after its reply has
                        // arrived.
                        dismissDialog();
                        // The reply can arrive after the fragment is detached, and requireActivity
                        // below would then throw.
                        if (!isAdded()) return;
                        // Checked on the raw reply before parsing, so a sensitive-word reply is
                        // handled whatever its code field holds.
                        if (result.contains("illegalTexts")) {// 敏感词
                            toast("您输入的内容包含敏感词，请重新输入");
                            return;
                        }
                        AIDrawBean bean = GsonUtils.jsonToBean(result, AIDrawBean.class);
                        // 200 records usage, opens the result screen with the returned results and
                        // the prompt, then refreshes the count; 406 bans the account; any other
                        // code shows the server message.
                        if (bean.getCode() == 200) {
                            new BizGetConsumeInfoRequest(requireActivity()).aiLimit(4);
                            Intent intent = new Intent(requireActivity(), AIDrawResultActivity.class);
                            // 添加Intent传值
                            intent.putExtra("TITLE", bean.getData().getResults());
                            intent.putExtra("TEXT", inputStr);// 图片绘制的文字
                            startActivity(intent);
                            // 更新剩余次数
                            post(() -> initFeeNum());
                        } else if (bean.getCode() == 406) {// 封禁账号
                            BanManager.getInstance().banAccount(requireActivity(), UserBizInfo.instance().userid);
                        } else {
                            toast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        dismissDialog();
                        toast(msg);
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                KLog.d(msg);
                dismissDialog();
                toast(msg);
            }
        });
    }

    @Override
    public void showDialog(String msg) {
        // Each call builds a new dialog and replaces the field, so dismissDialog closes only the
        // most recent one.
        dialog = new ZLoadingDialog(requireContext());
        dialog.setLoadingBuilder(Z_TYPE.CIRCLE_CLOCK)//设置类型
                .setLoadingColor(Color.parseColor("#3A9FFB"))//颜色
                .setHintText(msg)
                .setHintTextSize(16)
                .setDurationTime(0.5)
                .setCancelable(false)
                .setDialogBackgroundColor(Color.parseColor("#cc111111"))//设置背景色
                .setOnCancleClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                });
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside tap closes it; only the code paths that call dismissDialog
        // do.
        dialog.setCancelable(false);
        dialog.setHintTextColor(Color.parseColor("#ffffff"));
        dialog.show();
    }

    @Override
    public void dismissDialog() {
        // Closing any loading dialog, including the one shown during image checking, also cancels
        // the shared draw request.
        if (dialog != null) {
            dialog.dismiss();
            if (aiDrawRequest != null) {
                aiDrawRequest.cancelRequest();
            }
        }
    }

    private void getFreeNum() {
        // Skipped while the fragment is not visible; the delayed call from initFeeNum can run
        // after the fragment is hidden.
        if (!isVisible()) return;
        AIDrawRequest req = new AIDrawRequest();
        req.requestGetFreeTimes(new BizCallBackListener() {
            @Override
            public void onSuccess(String res) {
                if (!isVisible()) return;
                mFreeNumBean = GsonUtils.jsonToBean(res, FreeNumBean.class);
                // The label is updated through runOnUiThread; a reply with no data shows "0", and
                // an unparsable reply leaves the label unchanged.
                requireActivity().runOnUiThread(() -> {
                    if (mFreeNumBean == null) return;
                    if (mFreeNumBean.getData() == null) {
                        mAisleTv2.setText(getString(R.string._60s_0, "0"));
                    } else
                        mAisleTv2.setText(getString(R.string._60s_0, mFreeNumBean.getData().getResults()));
                });
            }

            @Override
            public void onFailed(String msg) {
                if (!isVisible()) return;
                requireActivity().runOnUiThread(() -> {
                    mAisleTv2.setText(getString(R.string._60s_0, "0"));
                });
            }
        });
    }

    /**
     * 获取风格
     */
    private void requestTxImgStyle() {
        HashMap<String, Object> map = new HashMap<>();
        // Asks for the image-to-image style list.
        map.put("content", "txImg2ImgStyleMs");
        NetRequestUtil.httpRequest(requireActivity(), "1185", GsonUtils.beanToJson(map), new BizCallBackListener() {
            @Override
            public void onSuccess(String res) {
                KLog.d(res);
                // Both lists are cleared first so a repeated request does not add duplicates.
                mList.clear();
                mListAll.clear();
                if (StringUtil.isEmpty(res)) {
                    toast("请联系客服 ImgStyle is null");
                    return;
                }
                Type type = new TypeToken<BaseNetListBean2<TxImgStyleBean>>() {
                }.getType();
                Gson gson = GsonUtils.buildGson();
                BaseNetListBean2<TxImgStyleBean> bean = gson.fromJson(res, type);
                List<TxImgStyleBean> list = bean.getData();
                if (list.isEmpty()) {
                    toast("请联系客服 ImgStyle is null");
                    return;
                }
                // A single server style falls back to the local list; two or more go through
                // initTxImgStyle.
                if (list.size() == 1) {
                    mList.addAll(getStyles());
                    if (mStyleRVAdapter != null)
                        mStyleRVAdapter.notifyDataSetChanged();
                } else {
                    initTxImgStyle(list);
                }
            }
        });
    }

    /**
     * 设置默认风格数据
     *
     * @param list 列表
     */
    private void initTxImgStyle(List<TxImgStyleBean> list) {
        // Example: 12 styles put the first 8 into mList and all 12 into mListAll, then the "更多风格"
        // entry makes mList 9 long; with exactly 8 styles no extra entry is added.
        for (int i = 0; i < list.size(); i++) {
            TxImgStyleBean bean = list.get(i);
            TextBean styleBean = new TextBean();
            styleBean.styleId = bean.getStyleId();
            styleBean.title = bean.getTitle();
            styleBean.imgUrl = bean.getUrl();
            if (i < 8) // 显示8个,加上多余 "更多风格" 默认显示 9个
                mList.add(styleBean);
            mListAll.add(styleBean);
        }
        // Safe to index because this path runs only with at least two styles.
        mList.get(0).selected = true;// 默认选中
        // The "更多风格" entry is appended only when more than eight styles arrive, and its id of -99
        // is what the main grid click handler checks for.
        if (mListAll.size() > 8) {// 风格较多时添加"更多风格"
            TextBean styleBean = new TextBean();
            styleBean.id = -99;
            styleBean.title = "更多风格";
            styleBean.imgId = R.mipmap.ic_ai_draw_example;
            mList.add(styleBean);
        }
        if (mStyleRVAdapter != null) {
            mStyleRVAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.d("requestCode = " + requestCode + ";resultCode = " + resultCode);
        // A picker result replaces the selection only when it holds images; cancelling keeps any
        // earlier pick, which is then checked again.
        if (requestCode == Utils.REQUEST_CODE_PICK_IMAGE) {
            if (data != null) {
                ArrayList<Media> mediaItems = data.getParcelableArrayListExtra("select_result");
                if (null != mediaItems && !mediaItems.isEmpty()) {
                    select = mediaItems;
                }
                if (select != null && !select.isEmpty()) {
                    try {
                        // The file is read and encoded before any request, so a read failure
                        // clears the selection and no check is started.
                        String imgBase64 = getFileContentAsBase64(select.get(0).path, true);
                        requestToken(imgBase64);
                    } catch (Exception e) {
                        select = null;
                        KLog.e(e.getMessage());
                    }
                }
            }
        } else if (requestCode == 1000) {// 返回获取权限
            boolean hasStoragePermission = PermissionUtils.checkPermission(requireActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE");
            if (hasStoragePermission) {
                choosePics();
            } else {
                toast("本功能需要SD卡写入读取权限");
            }
        }
    }

    /**
     * The loading dialog stays open through the token and censor calls. A pass, a rejection,
     * or a failed request closes it.
     */
    private void requestToken(String url) {
        showDialog("图片检测中...");

        // The url argument carries the URL-encoded Base64 image content, not a link; it is handed
        // to the censor call together with the returned token.
        new BdApiRequest(requireContext()).requestImgToken(new BizCallBackListener() {
            @Override
            public void onSuccess(String res) {
                requestImgCensor(res, url);
            }

            @Override
            public void onFailed(String msg) {
                select = null;
                dismissDialog();
                toast(msg);
            }
        });
    }

    private void requestImgCensor(String token, String url) {
        new BdApiRequest(requireContext()).requestImgCensor(token, url, new BizCallBackListener() {
            @Override
            public void onSuccess(String res) {
                // Only the conclusion "合规" counts as a pass; every other conclusion clears the
                // selection so submit refuses until a new image passes.
                Gson gson = new Gson();
                ImgCensor bean = gson.fromJson(res, ImgCensor.class);
                if (bean.conclusion.equals("合规")) {
                    // The pass is routed through the handler, which closes the loading dialog and
                    // shows the picked image.
                    handler.sendEmptyMessage(1000);
                } else {
                    select = null;
                    dismissDialog();
                    toast("图片存在违规内容,请重新上传!");
                }
            }

            @Override
            public void onFailed(String msg) {
                select = null;
                dismissDialog();
                toast(msg);
            }
        });
    }

    /**
     * Built in a field initializer, so it uses the looper of the thread that creates the fragment.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1000: // 图片检测通过，显示所选图片
                    dismissDialog();
                    mAddImageTv.setVisibility(View.GONE);
                    // Showing the picture hides the "add image" prompt; a later pick replaces it
                    // only after its own check passes.
                    GlideLoader.init(requireContext()).applyDefault().load(select.get(0).path).into(mUpImageIv);
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    /**
     * Reads the whole file into memory, encodes it as Base64, then URL-encodes it as UTF-8. Below
     * API 26 it is read with a plain stream and encoded with android.util.Base64.
     */
    static String getFileContentAsBase64(String path, boolean urlEncode) throws IOException {
        byte[] bytes = new byte[0];
        // Below API 26 the file length is cast to int and readFully fills exactly that many bytes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            bytes = Files.readAllBytes(Paths.get(path));
        } else {
            java.io.File file = new java.io.File(path);
            bytes = new byte[(int) file.length()];
            try (java.io.DataInputStream in = new java.io.DataInputStream(new java.io.FileInputStream(file))) {
                in.readFully(bytes);
            }
        }
        String encodeResult = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            encodeResult = Base64.getEncoder().encodeToString(bytes);
        } else {
            // NO_WRAP keeps the output on one line, like the java.util encoder on API 26 and up.
            encodeResult = android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
        }
        // Example: the bytes "Ma" encode to "TWE=", which becomes "TWE%3D"; "+" and "/" become
        // "%2B" and "%2F" the same way.
        return URLEncoder.encode(encodeResult, "utf-8");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register in onCreateView, then calls the base class's removeCallbacks.
        RxBus.get().unregister(this);
        removeCallbacks();
    }

    private void bindView(View view) {
        mNestedScrollView = view.findViewById(R.id.nested_scrollview);
        mStyleRv = view.findViewById(R.id.style_rv);
        mPictureScaleRv = view.findViewById(R.id.picture_scale_rv);
        mAisleTv = view.findViewById(R.id.aisle_tv);
        mAisleTv2 = view.findViewById(R.id.aisle_tv2);
        mShowRewriteIntensityTv = view.findViewById(R.id.show_rewrite_intensity_tv);
        mRewriteIntensitySeekBar = view.findViewById(R.id.rewrite_intensity_seek_bar);
        mInputEt = view.findViewById(R.id.input_et);
        mNumberTv = view.findViewById(R.id.number_tv);
        mAddImageTv = view.findViewById(R.id.add_image_tv);
        mUpImageIv = view.findViewById(R.id.up_image_iv);
        mStyleTv2 = view.findViewById(R.id.style_tv2);
        mSubmitGv = view.findViewById(R.id.submit_gv);
        mRewriteIntensitySubtractIv = view.findViewById(R.id.rewrite_intensity_subtract_iv);
        mRewriteIntensityAddIv = view.findViewById(R.id.rewrite_intensity_add_iv);
        mClearTv = view.findViewById(R.id.clear_tv);

        // Each of these five views routes its clicks to onViewClicked, which tells them apart by
        // id.
        mSubmitGv.setOnClickListener(v -> onViewClicked(v));
        mUpImageIv.setOnClickListener(v -> onViewClicked(v));
        mRewriteIntensitySubtractIv.setOnClickListener(v -> onViewClicked(v));
        mRewriteIntensityAddIv.setOnClickListener(v -> onViewClicked(v));
        mClearTv.setOnClickListener(v -> onViewClicked(v));
    }
}
