/*
 * Hosts a ChatFragment built from the TITLE, KEY and TEXT extras inside content_fl, under an
 * immersive bar that resizes the window when the keyboard appears. The back icon and system back
 * both call the fragment's back(). Picker results under request code 66 open CropActivity on the
 * first chosen path.
 */
package com.velleria.czl.aiui.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velleria.czl.R;
import com.velleria.czl.aiui.fragment.main.ChatFragment;
import com.velleria.czl.network.bean.ToolsBean;
import com.dmcbig.mediapicker.entity.Media;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

/**
 * 描述：   聊天页面
 */
public class ChatActivity extends BaseActivity {
    private ChatFragment mFragment;
    private ImageView mBackIv;
    private LinearLayout mRootLl;
    ArrayList<Media> select;
    String path;

    @Override
    protected int setLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        bindView();
        ImmersionBar.with(this)
                .titleBar(mRootLl)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        Intent intent = getIntent();
        String title = intent.getStringExtra("TITLE");
        String key = intent.getStringExtra("KEY");
        ToolsBean toolsBean = intent.getParcelableExtra("TEXT");

        goBack();
        setTitle(title);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment left by the manager is found by its tag
        // and reused, so a new one is built only when none exists.
        mFragment = (ChatFragment) supportFragmentManager.findFragmentByTag("ChatFragment");
        if (mFragment == null) {
            mFragment = ChatFragment.newInstance(title, key, toolsBean);
        }
        //配置切换的事务
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The fragment is committed under the same tag the lookup above uses, which is what lets a
        // later recreation find it.
        transaction.replace(R.id.content_fl, mFragment, "ChatFragment");
        transaction.commit();

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment's back() runs before the activity finishes.
                mFragment.back();
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the fragment's back().
        super.onBackPressed();
        mFragment.back();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the camera screen, this passes no "from" extra and stays open after starting the
        // crop screen.
        if (requestCode == 66) {
            if (data != null) {
                select = data.getParcelableArrayListExtra("select_result");
                if (select.size() > 0) {
                    path = select.get(0).path;
                    Intent intent = new Intent();
                    intent.setClass(ChatActivity.this, CropActivity.class);
                    intent.putExtra("imagePath", path);
                    startActivity(intent);
                }
            } else {
                toast("视频文件出错，请重新选择文件！");
            }
        }
    }

    private void bindView() {
        mBackIv = (ImageView) findViewById(R.id.m_back_iv);
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
    }
}
