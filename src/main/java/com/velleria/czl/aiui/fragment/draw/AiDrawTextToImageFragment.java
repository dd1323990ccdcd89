/*
 * Shows a text-to-image screen: the user types a prompt of up to 255 characters, picks a style and
 * an aspect ratio, and submits a generation request. On creation it fetches style options from the
 * server. The first eight go into the main grid, followed by a "更多风格" entry, and the full list
 * feeds a bottom dialog. The same setup fills the ratio row and the example prompts, and for VIP
 * users loads the remaining free count. Submitting checks login and VIP or coin balance, sends
 * prompt, style id and resolution, and on success opens the result screen and reloads the count.
 * RxBus "refresh" events either reload the count or open the prompt-template screen, whose
 * returned text fills the input.
 */
package com.velleria.czl.aiui.fragment.draw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.draw.AIDrawCursesActivity;
import com.velleria.czl.aiui.activity.draw.AIDrawResultActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.ExampleAdapter;
import com.velleria.czl.aiui.adapter.rv.AIDrawExampleRVAdapter;
import com.velleria.czl.aiui.adapter.rv.AIDrawRatioRVAdapter;
import com.velleria.czl.aiui.adapter.rv.AIDrawStyleRVAdapter;
import com.velleria.czl.aiui.dialog.BaseDialog2;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.aiui.fragment.BaseFragment;
import com.velleria.czl.manager.BanManager;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.CoinManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.AIDrawRequest;
import com.velleria.czl.network.BizGetConsumeInfoRequest;
import com.velleria.czl.network.NetRequestUtil;
import com.velleria.czl.network.bean.AIDrawBean;
import com.velleria.czl.network.bean.AiDrawInfo;
import com.velleria.czl.network.bean.BaseNetListBean2;
import com.velleria.czl.network.bean.ExampleBean;
import com.velleria.czl.network.bean.FreeNumBean;
import com.velleria.czl.network.bean.TextBean;
import com.velleria.czl.network.bean.TxImgStyleBean;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.GsonUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.socks.library.KLog;
import com.quarolin.baseutils.widget.GradientView;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 文生图
 */
public class AiDrawTextToImageFragment extends BaseFragment {
  private NestedScrollView mNestedScrollView;
  private EditText mInputEt;
  private RecyclerView  mExampleRv;
  private RecyclerView  mStyleRv;
  private RecyclerView  mPictureScaleRv;
  private TextView      mNumberTv;
  private TextView      mAisleTv;
  private TextView      mStyleTv2;
  private TextView      mAisleTv2;
  private TextView      mSubmitGv;
  private GradientView  mClearTv;

  private AIDrawExampleRVAdapter mExampleRVAdapter;
  private AIDrawStyleRVAdapter mStyleRVAdapter;
  private AIDrawStyleRVAdapter mStyleRVAdapter2;
  private AIDrawRatioRVAdapter mRatioRVAdapter;

  /**
   * Input cap enforced by the TextWatcher and shown in the "n/255" counter.
   */
  private final int mMaxSize = 255;

  /**
   * Entries of the main style grid: at most eight server styles plus the "更多风格" entry with id -99.
   */
  ArrayList<TextBean> mList = new ArrayList<>();
  /**
   * Every server style, shown in the more-styles dialog; for the first eight it holds the same
   * TextBean objects as mList.
   */
  ArrayList<TextBean> mListAll = new ArrayList<>();
  private ZLoadingDialog dialog;
  ExampleAdapter exampleAdapter;
  List<ExampleBean> examples = new ArrayList<>();
  /**
   * 1-based index of the last tapped example prompt, or -1 if none was tapped; only used in the
   * analytics label on submit.
   */
  int exampleIndex = -1;

  /**
   * Puts the given item into the arguments bundle under "key".
   */
  public static AiDrawTextToImageFragment newInstance(AiDrawInfo.ListDTO item) {
    AiDrawTextToImageFragment fragment = new AiDrawTextToImageFragment();
    Bundle args = new Bundle();
    args.putParcelable("key",item);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Registers with RxBus before initView so "refresh" events reach onRefresh; onDestroy
    // unregisters.
    View view = inflater.inflate(R.layout.fragment_ai_draw_text_to_image, null);
    bindView(view);
    RxBus.get().register(this);
    initView();
    return view;
  }

  private void initView() {
    // Asynchronous; mList starts empty and the style grid is filled when the response arrives
    // through notifyDataSetChanged.
    requestTxImgStyle();

    //文生图描述示例
    String[] exampleData = getResources().getStringArray(R.array.ai_draw_example);
    mExampleRVAdapter = new AIDrawExampleRVAdapter(requireContext());
    mExampleRVAdapter.setData(Arrays.asList(exampleData));
    mExampleRVAdapter.setOnItemClickListener((view, holder, position) -> {
      if (mExampleRVAdapter.getData() != null){
        mInputEt.setText(mExampleRVAdapter.getData().get(position));
        int length = mInputEt.getText().toString().length();
        mInputEt.setSelection(length);
      }
    });
    mExampleRv.setAdapter(mExampleRVAdapter);
    mExampleRv.setLayoutManager(new LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false));


    //风格
    mStyleRVAdapter = new AIDrawStyleRVAdapter(requireContext());
    mStyleRVAdapter.setData(mList);
    mStyleRVAdapter.setOnItemClickListener((view, holder, position) -> {
      TextBean item = mStyleRVAdapter.getItem(position);
      // Id -99 marks the "更多风格" entry added in initTxImgStyle; tapping it opens the dialog instead
      // of selecting it.
      if (-99 != item.id){
        mStyleRVAdapter.setSelect(position,1);
        mStyleTv2.setText(item.title);
      }else {
        //显示更多风格dialog
        showMoreStyleDialog(requireActivity());
      }
    });
    mStyleRv.setAdapter(mStyleRVAdapter);
    mStyleRv.setLayoutManager(new GridLayoutManager(getContext(),3));
    mStyleRv.setItemAnimator(null);

    //画面比例
    mRatioRVAdapter = new AIDrawRatioRVAdapter(getContext());
    mRatioRVAdapter.setData(getRatio());
    mRatioRVAdapter.setOnItemClickListener((view,viewHolder, position) -> {
      mRatioRVAdapter.setSelect(position);
    });
    mPictureScaleRv.setAdapter(mRatioRVAdapter);
    mPictureScaleRv.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));


    mInputEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Over the cap, setText re-enters this callback with the cut text. For example, pasting
        // 260 characters cuts to 255, and the second pass sets the counter to "255/255".
        String content = mInputEt.getText().toString();
        if (content.length() > mMaxSize){
          content = content.substring(0,mMaxSize);
          mInputEt.setText(content);
          DialogHelper.showTipsDialogOneBtn(requireActivity(), null, "您输入的字数超过最大支持字数"+mMaxSize+"字，已经为您截短！");
        }
        mNumberTv.setText(content.length() + "/" + mMaxSize);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    // While the input can scroll vertically, the parent is told not to intercept the gesture so
    // the text scrolls instead of the page, and is released on ACTION_UP. Returning false leaves
    // normal EditText touch handling in place.
    mInputEt.setOnTouchListener((v, event) -> {
      if (Utils.canVerticalScroll(mInputEt)) {  // 输入框内容垂直方向是否超出可显示范围，超过了 -> 宿主嵌套滚动
        v.getParent().requestDisallowInterceptTouchEvent(true);
        if (event.getAction() == MotionEvent.ACTION_UP) {
          v.getParent().requestDisallowInterceptTouchEvent(false);
        }
      }
      return false;
    });

    initFeeNum();

    initExample();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
    mExampleRv.setLayoutManager(layoutManager);
    exampleAdapter = new ExampleAdapter(getActivity());
    exampleAdapter.setType(1);
    exampleAdapter.setItems(examples);
    exampleAdapter.setOnItemsClickListener(new OnItemsClickListener() {
      @Override
      public void onItemsClick(int position) {
        // Tapping the second example (position 1) sets exampleIndex to 2. The submit analytics
        // label then ends with ",示例2".
        exampleIndex = position+1;
        // The first example selects ratio index 2 ("横图", 1024x768); the others select index 0
        // ("方图", 768x768).
        if (position ==0){
          mRatioRVAdapter.setSelect(2);
        }else{
          mRatioRVAdapter.setSelect(0);

        }
        mInputEt.setText(examples.get(position).subtitle);
        // An example also resets the style to the first grid entry and the style label to "不限定".
        mStyleRVAdapter.setSelect(0,1);
        mStyleTv2.setText("不限定");
      }
    });
    mExampleRv.setAdapter(exampleAdapter);

  }

  private void initExample() {
    ExampleBean bean = new ExampleBean();
    bean.subtitle = "以“太空探索”为主题的作品，要求作品中包含星球、飞船和宇航员等元素。";

    ExampleBean bean1 = new ExampleBean();
    bean1.subtitle = "一个女孩手捧鲜花的场景，要求女孩的形象可爱，插画风格明显。";

    ExampleBean bean2 = new ExampleBean();
    bean2.subtitle = "帮我画一个喝奶茶的甄嬛，扁平插画，可爱";

    examples.clear();
    examples.add(bean);
    examples.add(bean1);
    examples.add(bean2);
  }

  /**
   * Runs on the main thread for events posted with the "refresh" tag.
   */
  @Subscribe(
          thread = EventThread.MAIN_THREAD,
          tags = {@Tag("refresh")}
  )
  public void onRefresh(RefreshEvent event) {
    String refreshType = event.type;
    if (refreshType.equals("userinfo")) {
      initFeeNum();
    }else if (refreshType.equals("draw_desc_generator")) {
      //返回：描述示例
      Intent intent = new Intent(requireActivity(), AIDrawCursesActivity.class);
      // Request code 1 is the one onActivityResult checks before copying the returned "TEXT" into
      // the input.
      startActivityForResult(intent,1);
    }
  }

  /**
   * Only VIP users see the free-count views. The count request runs after a one-second delay and
   * is skipped if the fragment is not visible by then.
   */
  private void initFeeNum() {
    if (((ChargeManager.getInstance().isVip()))){
      mAisleTv.setVisibility(View.VISIBLE);
      mAisleTv2.setVisibility(View.VISIBLE);
      postDelayed(() -> {
        getFreeNum();
      },1000);
    }else {
      mAisleTv.setVisibility(View.GONE);
      mAisleTv2.setVisibility(View.GONE);
    }
  }

  /**
   * Each entry's text is the resolution; drawing turns "768x1024" into "768:1024". The square
   * ratio starts selected.
   */
  private List<TextBean> getRatio(){
    ArrayList<TextBean> list = new ArrayList<>();
    TextBean textBean = new TextBean(0, "方图", "768x768", R.mipmap.ai_draw_img_ratio_1);
    textBean.selected = true;
    list.add(textBean);
    list.add(new TextBean(0,"竖图","768x1024", R.mipmap.ai_draw_img_ratio_2));
    list.add(new TextBean(0,"横图","1024x768", R.mipmap.ai_draw_img_ratio_3));
    return list;
  }

  /**
   * Used only when the server returns exactly one style; this list has no -99 entry, so the
   * more-styles dialog is never opened from it.
   */
  private List<TextBean> getStyles(){
    ArrayList<TextBean> list = new ArrayList<>();
    list.add(new TextBean(401,"不限定", R.mipmap.ic_ai_draw_example,true,new TextBean(202,"怪兽风格",R.mipmap.ic_ai_draw_example)));
    list.add(new TextBean(201,"日系动漫", R.mipmap.ic_ai_draw_example,new TextBean(301,"游戏卡通手绘",R.mipmap.ic_ai_draw_example)));
    list.add(new TextBean(101,"水墨", R.mipmap.ic_ai_draw_example,new TextBean(102,"概念艺术",R.mipmap.ic_ai_draw_example)));
    list.add(new TextBean(103,"油画", R.mipmap.ic_ai_draw_example,new TextBean(104,"水彩画",R.mipmap.ic_ai_draw_example)));
    list.add(new TextBean(106,"厚涂", R.mipmap.ic_ai_draw_example,new TextBean(107,"插图",R.mipmap.ic_ai_draw_example)));
    list.add(new TextBean(108,"剪纸风格", R.mipmap.ic_ai_draw_example,new TextBean(109,"印象派",R.mipmap.ic_ai_draw_example)));
    list.add(new TextBean(110,"2.5D人物", R.mipmap.ic_ai_draw_example,new TextBean(111,"肖像画",R.mipmap.ic_ai_draw_example)));
    list.add(new TextBean(112,"黑白素描", R.mipmap.ic_ai_draw_example,new TextBean(113,"赛博朋克",R.mipmap.ic_ai_draw_example)));
    list.add(new TextBean(114,"科幻风格", R.mipmap.ic_ai_draw_example,null));
    return list;
  }

  private void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.submit_gv){
      //【提交生成】：首先判断是否登录、判断是否vip，进入对应程序
      if (!UserBizInfo.instance().isValid()) {
        Utils.goLogin(getActivity());
      } else {
        if (ChargeManager.getInstance().isVip() || CoinManager.getInstance().getCoin() > 0) {
          UmengUtil.useEvent("", "AI绘画,文生图-生成作品"+(exampleIndex==-1 ? "": ",示例"+exampleIndex));
          drawing();
        } else {
          toast("次数已用完！");
          //进入VIP界面
          startActivity(new Intent(requireActivity(), VipCenterActivity.class));
        }
      }
    }else if (id == R.id.clear_tv){
      //【清空文本】
      Utils.showTip(requireActivity(),"是否要清空文本？", "取消", "清空", new OnItemsClickListener() {
        @Override
        public void onItemsClick(int position) {
          // Only position 1 from the confirmation clears the text.
          if (position ==1){
            mInputEt.setText("");
          }
        }
      });
    }
  }

  /**
   * Built once, on the first request to show the dialog, and reused afterwards.
   */
  BaseDialog2.Builder<BaseDialog2.Builder<?>> mBuilderBuilder;
  /*
   * 显示列表弹窗
   */
  private void showMoreStyleDialog(Activity activity) {
    // The first call builds the dialog and its adapter over mListAll. Later calls only refresh
    // that adapter, so selections made in the dialog persist.
    if (mBuilderBuilder == null) {
      mBuilderBuilder = new BaseDialog2.Builder<>(activity);
      mBuilderBuilder.setContentView(R.layout.dialog_select_ai_style)
              .setGravity(Gravity.BOTTOM)
              .setAnimStyle(R.style.BottomAnimStyle)
              .setCancelable(true)
              .setCanceledOnTouchOutside(true);

      RecyclerView recyclerView = mBuilderBuilder.findViewById(R.id.recycler_view);
      mStyleRVAdapter2 = new AIDrawStyleRVAdapter(requireContext());
      mStyleRVAdapter2.setData(mListAll);
      mStyleRVAdapter2.setOnItemClickListener((view, holder, position) -> {
        TextBean item = mStyleRVAdapter2.getItem(position);
        KLog.d("position = "+position);
        // Mirrors the dialog pick onto the main grid. With 12 styles, picking position 3 selects
        // the same style at index 3 of the main grid. Picking position 10 selects index 8, the
        // "更多风格" entry. drawing then reads the style from the dialog.
        if (position < 8){
          mStyleRVAdapter.setSelect(position,1);
        }else {
          mStyleRVAdapter.setSelect(8,1);
        }
        mStyleRVAdapter2.setSelect(position,1);
        mStyleTv2.setText(item.title);
        mBuilderBuilder.dismiss();
      });
      recyclerView.setAdapter(mStyleRVAdapter2);
      recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
      recyclerView.setItemAnimator(null);
      mBuilderBuilder.setOnClickListener(R.id.iv_close, (dialog, view) -> {
        if (dialog != null) {
          dialog.dismiss();
        }
      });
    } else {
      if (mStyleRVAdapter2 != null) {
        mStyleRVAdapter2.notifyDataSetChanged();
      }
    }
    mBuilderBuilder.show();

  }

  /**
   * Shared with dismissDialog, which cancels it whenever the loading dialog closes.
   */
  AIDrawRequest aiDrawRequest = new AIDrawRequest();
  private void drawing() {
    String inputStr = mInputEt.getText().toString();
    // A blank or whitespace-only prompt stops here, before the loading dialog is shown.
    if (StringUtil.isEmptyTrim(inputStr)){
      toast("请输入具体描述");
      return;
    }
    showDialog("生成中");
    HashMap<String, String> map = new HashMap<>();
    map.put("prompt",inputStr);
    // When the main grid shows the "更多风格" entry as selected, the more-styles dialog's selection
    // decides the style. Otherwise the main grid's selection is sent.
    map.put("styles",""+ (mStyleRVAdapter2 !=null && mStyleRVAdapter.getSelect().id == -99 ? mStyleRVAdapter2.getSelect().styleId: mStyleRVAdapter.getSelect().styleId));
    // For the "竖图" ratio, "768x1024" is sent as "768:1024".
    map.put("resolution",mRatioRVAdapter.getSelect().text.replace("x",":"));
    aiDrawRequest.request(map, new BizCallBackListener() {
      @Override
      public void onSuccess(String json) {
        // Runs before any result handling, so the loading dialog closes on every reply, including
        // the sensitive-word case.
        dismissDialog();
        String illegalTextsKey = "illegalTexts";
        // Checked on the raw JSON before parsing: any reply containing "illegalTexts" is reported
        // as a sensitive-word rejection.
        if (json.contains(illegalTextsKey)){
          toast("您输入的内容包含敏感词，请重新输入");
          return;
        }
        AIDrawBean aiDrawBean = GsonUtils.jsonToBean(json, AIDrawBean.class);
        if(aiDrawBean.getCode() == 200){


          // The reply can arrive after the fragment has been detached; requireActivity would then
          // throw, so each step that needs the activity is guarded.
          if (isAdded()) {
            // 请求消费信息
            new BizGetConsumeInfoRequest(requireActivity()).aiLimit(4);

            Intent intent = new Intent(requireActivity(), AIDrawResultActivity.class);
            // The result screen gets the returned results under "TITLE" and the original prompt
            // under "TEXT".
            intent.putExtra("TITLE", aiDrawBean.getData().getResults());
            intent.putExtra("TEXT", inputStr);
            startActivity(intent);

            // 延迟执行
            post(() -> {
              // Checked again because the posted task runs later, when the fragment may already be
              // detached.
              if (isAdded()) {  // 再次确保 Fragment 仍然附加
                try {
                  initFeeNum();
                } catch (Exception e) {
                  Log.e("AIDraw", "Error in initFeeNum: " + e.getMessage());
                }
              }
            });
          } else {
            Log.e("AIDraw", "Fragment is not added to an activity");
          }
        }else if (aiDrawBean.getCode() == 406) {
          if (isAdded()) {
            BanManager.getInstance().banAccount(requireActivity(), UserBizInfo.instance().userid);
          }
        }else {
          toast(aiDrawBean.getMessage());
        }

      }

      @Override
      public void onFailed(String errMsg) {
        dismissDialog();
        toast(errMsg);
      }
    });
  }

  //获取免费次数
  private void getFreeNum(){
    //判断界面显示了，再请求数据
    if (!isVisible()) return;

    // Uses its own request object, so dismissDialog cancelling the drawing request does not touch
    // this one.
    AIDrawRequest aiDrawRequest = new AIDrawRequest();
    aiDrawRequest.requestGetFreeTimes(new BizCallBackListener() {
      @Override
      public void onSuccess(String json) {
        // Each callback re-checks visibility so a response arriving after the user leaves the
        // screen is dropped.
        if (!isVisible()) return;

        FreeNumBean bean = GsonUtils.jsonToBean(json, FreeNumBean.class);
        requireActivity().runOnUiThread(() -> {
          if (bean == null) return;
          // A reply without data, like a failed request, shows a count of "0".
          if (bean.getData() == null) {
            mAisleTv2.setText(getString(R.string._60s_0,"0"));
          }else {
            mAisleTv2.setText(getString(R.string._60s_0,bean.getData().getResults()));
          }
        });
      }

      @Override
      public void onFailed(String errMsg) {
        if (!isVisible()) return;
        requireActivity().runOnUiThread(() -> {
          mAisleTv2.setText(getString(R.string._60s_0,"0"));
        });
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    KLog.d("requestCode = "+requestCode+";resultCode = "+resultCode);
    // Matches the request code used in onRefresh and result code 1; other results and an empty
    // intent are ignored.
    if (requestCode == 1 && resultCode == 1 && data != null){
      String textStr = data.getStringExtra("TEXT");
      mInputEt.setText(textStr);
    }
  }

  private void requestTxImgStyle() {
    HashMap<String, String> param = new HashMap<>();
    param.put("content","txImgStyleMs");
    NetRequestUtil.httpRequest(requireActivity(), "1185", GsonUtils.beanToJson(param), new BizCallBackListener() {
      @Override
      public void onSuccess(String json) {
        KLog.d(json);
        // Both lists are cleared before any checks, so a failed or empty response also leaves the
        // grid empty.
        mList.clear();
        mListAll.clear();
        // mList and mListAll are cleared first, so a repeat response does not duplicate the entries.
        if (StringUtil.isEmpty(json)) {
          // 没有风格选项，说明配置有误
          toast("请联系客服 ImgStyle is null");
          return;
        }
        BaseNetListBean2<TxImgStyleBean> txImgBaseNetBean = GsonUtils.buildGson().fromJson(json, new TypeToken<BaseNetListBean2<TxImgStyleBean>>() {
        }.getType());
        List<TxImgStyleBean> data = txImgBaseNetBean.getData();
        if (data.isEmpty()) {
          // 没有风格选项，说明配置有误
          toast("请联系客服 ImgStyle is null");
          return;
        }
        // Exactly one server style falls back to the hard-coded list; mListAll stays empty in that
        // case.
        if (data.size() == 1) {
          //写死数据，没有更多风格
          mList.addAll(getStyles());
          if (mStyleRVAdapter != null) {
            mStyleRVAdapter.notifyDataSetChanged();
          }
        } else {
          //刷新外部默认的UI
          initTxImgStyle(data);
        }
      }
    });
  }

  /**
   * With 12 styles, mList gets indices 0–7 plus "更多风格" at index 8, and mListAll gets all 12. The
   * first style starts selected. Callers pass at least two items, so mList.get(0) exists.
   */
  private void initTxImgStyle(List<TxImgStyleBean> imgStyleListDTOS) {
    for (int i = 0; i < imgStyleListDTOS.size(); i++) {
      TxImgStyleBean item = imgStyleListDTOS.get(i);
      TextBean textBean = new TextBean();
      textBean.styleId = item.getStyleId();
      textBean.title = item.getTitle();
      textBean.imgUrl = item.getUrl();
      if (i < 8) {
        mList.add(textBean);
      }
      mListAll.add(textBean);

    }
    mList.get(0).selected = true;
    //增加一个 更多风格
    TextBean textBean = new TextBean();
    textBean.id = -99;
    textBean.title = "更多风格";
    textBean.imgId = R.mipmap.ic_ai_draw_example;
    mList.add(textBean);
    if (mStyleRVAdapter != null) {
      mStyleRVAdapter.notifyDataSetChanged();
    }
  }



  @Override
  public void onDestroy() {
    super.onDestroy();
    RxBus.get().unregister(this);
    // Called after unregistering from RxBus.
    removeCallbacks();
  }

  @Override
  public void showDialog(String msg) {
    // A new non-cancelable loading dialog is created on each call; its cancel button goes through
    // dismissDialog, which also cancels the drawing request.
    dialog = new ZLoadingDialog(requireContext());
    dialog.setLoadingBuilder(Z_TYPE.CIRCLE_CLOCK)//设置类型
            .setLoadingColor(Color.parseColor("#3A9FFB"))//颜色
            .setHintText(msg)
            .setHintTextSize(16f) // 设置字体大小
            .setDurationTime(0.5) // 设置动画时间 - 0.5倍
            .setCancelable(false)
            .setDialogBackgroundColor(Color.parseColor("#cc111111")) // 设置背景色
            .setOnCancleClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                dismissDialog();
              }
            });

    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    dialog.setHintTextColor(Color.parseColor("#ffffff"));
    dialog.show();
  }

  @Override
  public void dismissDialog() {
    // Does nothing if showDialog has never run; otherwise closing the dialog also cancels the
    // drawing request.
    if (dialog != null) {
      dialog.dismiss();
      //取消文生图请求
      if (aiDrawRequest != null) {
        aiDrawRequest.cancelRequest();
      }
    }
  }

  private void bindView(View view) {
    mNestedScrollView = (NestedScrollView) view.findViewById(R.id.nested_scrollview);
    mInputEt = (EditText) view.findViewById(R.id.input_et);
    mExampleRv = (RecyclerView) view.findViewById(R.id.example_rv);
    mStyleRv = (RecyclerView) view.findViewById(R.id.style_rv);
    mPictureScaleRv = (RecyclerView) view.findViewById(R.id.picture_scale_rv);
    mNumberTv = (TextView) view.findViewById(R.id.number_tv);
    mAisleTv = (TextView) view.findViewById(R.id.aisle_tv);
    mAisleTv2 = (TextView) view.findViewById(R.id.aisle_tv2);
    mStyleTv2 = (TextView) view.findViewById(R.id.style_tv2);
    mSubmitGv = (TextView) view.findViewById(R.id.submit_gv);
    mClearTv = (GradientView) view.findViewById(R.id.clear_tv);
    // Both clickable views share onViewClicked, which branches on the view id.
    mSubmitGv.setOnClickListener(this::onViewClicked);
    mClearTv.setOnClickListener(this::onViewClicked);
  }
}
