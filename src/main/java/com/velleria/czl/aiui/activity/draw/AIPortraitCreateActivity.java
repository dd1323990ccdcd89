/*
 * Shows one portrait category passed in under the extra "key": its name, the cover of its first
 * template, and a horizontal list of its templates, where tapping an entry previews that cover.
 * The submit button checks login, VIP status and network, then asks for consent before an image is
 * chosen. onActivityResult forwards the category name, the image path and every template id to
 * AIPortraitResultActivity as "key", "key_2" and "key_3". The id list is filled in initAiPortrait
 * in list order, so it must run before any result arrives.
 */
package com.velleria.czl.aiui.activity.draw;

import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velleria.czl.BaseApplication;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseVBActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.aiui.adapter.draw.AIPortraitCaseRVAdapter;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.databinding.ActivityAiPortraitCreateBinding;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.network.bean.draw.PortraitAndIDCardsBean;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.utils.PictureSelectorUtils;
import com.velleria.czl.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dmcbig.mediapicker.entity.Media;
import com.hjq.toast.Toaster;
import com.socks.library.KLog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ai写真界面
 * 选择上传的图片才会去请求服务器，生成AI写真图片
 *
 */
public class AIPortraitCreateActivity extends BaseVBActivity<ActivityAiPortraitCreateBinding> {

    //AI写真列表
    private List<PortraitAndIDCardsBean> mPortraitList;

    //模板ids列表
    private ArrayList<String> mTemplateIds = new ArrayList<>();

    /**
     * Set only when the intent carried a valid bean; onActivityResult forwards nothing while it is
     * null.
     */
    private PortraitAndIDCardsBean mPortraitBean;

    //AI案例适配器
    private AIPortraitCaseRVAdapter mAIPortraitCaseRVAdapter;

    /**
     * Images returned by the gallery picker; only the first one is forwarded.
     */
    private ArrayList<Media> select;

    @Override
    protected void initView() {
        hideStatusBar(getBinding().includeTitle.mRootLl);
        setTitle("AI写真");
        initData();
        initClick();
    }

    private void initData() {

        // A missing extra returns null, and null fails the instanceof test, so both a missing and
        // a wrong-typed extra go to handleInvalidData.
        Serializable data = getIntent().getSerializableExtra("key");

        //防止传递的类型错误
        if (!(data instanceof PortraitAndIDCardsBean)) {
            // 显示错误提示
            handleInvalidData();
            // Returning here skips initAiPortrait, so the template list is never filled and
            // mTemplateIds stays empty.
            return;
        }

        mPortraitBean = (PortraitAndIDCardsBean) data;
        getBinding().mNameTv.setText(mPortraitBean.getName());
        // 获取AI写真列表
        mPortraitList = mPortraitBean.getList();

        // 安全加载展示的图
        loadPortraitImage();
        // Treats a null list as empty. loadPortraitImage
        // above handles null and empty itself.
        initAiPortrait();
    }

    private void initClick() {
        getBinding().mSubmitTv.setOnClickListener(view -> {
            mSubmitTvClick();
        });
    }

    /**
     * Checks run in the order login, VIP, network, and the first one that fails returns, so the
     * consent dialog appears only after all three pass.
     */
    private void mSubmitTvClick() {
        //判断登录
        if (!UserBizInfo.instance().isValid()) {
            Utils.goLogin(this);
            return;
        }
        //VIP判断
        if (!ChargeManager.getInstance().isVip()) {
            toast("当前功能需要开通会员使用");
            // A non-VIP user gets a toast and is sent to the VIP center instead of continuing.
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }
        //判断网络连接
        if (!Utils.isHasNet(BaseApplication.getInstance())) {
            Toaster.show("请检查网络");
            return;
        }
        DialogHelper.showTipDialog(this, "提示",
                "请上传脸部清晰照片，并确保照片已获得本人授权同意！",
                "拒绝", "同意", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Only position 1 starts the image choice; any other position closes the
                        // dialog with no action.
                        if (position == 1) {
                            //上传图片
                            Utils.choiceUpload(AIPortraitCreateActivity.this, true);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //照片墙
        if (data != null && mPortraitBean != null) {
            if (requestCode == Utils.REQUEST_CODE_PICK_IMAGE) {
                // The picker may return several images; only the first path is forwarded, e.g.
                // three selected images still produce one request.
                select = data.getParcelableArrayListExtra("select_result");
                if (select != null && !select.isEmpty() && select.get(0) != null) {
                    //拼接参数跳转
                    Intent intent = new Intent(this, AIPortraitResultActivity.class);
                    intent.putExtra("key", mPortraitBean.getName());
                    intent.putExtra("key_2", select.get(0).path);
                    // Carries every template id collected in initAiPortrait, not only the entry
                    // highlighted in the list.
                    intent.putStringArrayListExtra("key_3", mTemplateIds);
                    startActivity(intent);
                }
            }
            //拍照
            else if (requestCode == PictureSelectorUtils.OPEN_CAMERA_REQUESTCODE) {
                // A null or missing camera file falls through to the error toast instead of
                // starting the result screen.
                File file = PictureSelectorUtils.getCameraFile(this, data);
                if (file != null && file.exists()) {
                    String cameraImagePath = file.getAbsolutePath();
                    KLog.d("拍照返回路径: " + cameraImagePath);
                    //拼接参数跳转
                    Intent intent = new Intent(this, AIPortraitResultActivity.class);
                    intent.putExtra("key", mPortraitBean.getName());
                    intent.putExtra("key_2", cameraImagePath);
                    intent.putStringArrayListExtra("key_3", mTemplateIds);
                    startActivity(intent);
                } else {
                    // 处理文件获取失败的情况
                    KLog.e("获取拍照文件失败");
                    Toast.makeText(this, "获取拍照文件失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 展示ai写真
     */
    private void initAiPortrait() {
        mAIPortraitCaseRVAdapter = new AIPortraitCaseRVAdapter();
        // The list may be null here; the click handler below indexes mPortraitList, so it relies
        // on the clicked row coming from that same list.
        mAIPortraitCaseRVAdapter.setNewInstance(mPortraitList);
        mAIPortraitCaseRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Marks the clicked row as selected, then loads that entry's cover into the preview;
            // unlike loadPortraitImage, no disk cache strategy or centerCrop is set.
            mAIPortraitCaseRVAdapter.setSelectedPosition(position);
            Glide.with(this)
                    .load(mPortraitList.get(position).getCove_url())
                    .placeholder(R.mipmap.icon_default_draw_pic)
                    .error(R.mipmap.icon_default_draw_pic)
                    .into(getBinding().mPortraitIv);
        });
        getBinding().mPortraitRv.setAdapter(mAIPortraitCaseRVAdapter);
        getBinding().mPortraitRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // A null list counts as size 0, so no ids are added; e.g. 4 templates add 4 ids in list
        // order.
        int size = mPortraitList == null ? 0 : mPortraitList.size();
        for (int i = 0; i < size; i++) {
            mTemplateIds.add(mPortraitList.get(i).getTemplate_id());
        }
    }

    /**
     * 加载展示的图
     */
    private void loadPortraitImage() {
        // 检查列表是否有效
        if (mPortraitList == null || mPortraitList.isEmpty() || mPortraitList.get(0) == null) {
            getBinding().mPortraitIv.setImageResource(R.mipmap.icon_default_draw_pic);
            return;
        }
        String imageUrl = mPortraitList.get(0).getCove_url();
        // 检查URL是否有效
        if (imageUrl == null || imageUrl.isEmpty()) {
            // An empty or null cover URL also shows the default picture, so Glide is never given
            // an empty source.
            getBinding().mPortraitIv.setImageResource(R.mipmap.icon_default_draw_pic);
            return;
        }
        // DiskCacheStrategy.ALL caches both the downloaded data and the transformed result;
        // centerCrop fills the view and crops the overflow.
        Glide.with(this)
                .load(imageUrl)
                .placeholder(R.mipmap.icon_default_draw_pic)
                .error(R.mipmap.icon_default_draw_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(getBinding().mPortraitIv);
    }

    /**
     * Only sets placeholder UI and a toast; the activity stays open.
     */
    private void handleInvalidData() {
        // 设置默认标题
        getBinding().mNameTv.setText("未知写真");
        // 设置默认图片
        getBinding().mPortraitIv.setImageResource(R.mipmap.icon_default_draw_pic);
        // 显示错误提示
        Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
    }

}
