/*
 * Walks through a list of requested permissions one at a time, listing the tip and display name of
 * each. For the permission at index, a stored refusal flag per key picks the route. If it was
 * never refused, a system request follows, and storage asks for confirmation first. If it was
 * refused before, a dialog offers app settings. Every outcome leads into onResult, which advances
 * index and repeats until the last permission, then finishes. isContinue holds a pending advance
 * across a trip to app settings, and onResume completes it.
 */
package com.velleria.czl.aiui.activity.permission;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.BaseActivity;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PermissionActivity extends BaseActivity {

    private LinearLayout layout;
    private ListView mPermissionLv;

    List<String> tips = new ArrayList<>();
    List<String> names;
    List<String> permissions = new ArrayList<>();

    /**
     * Maps each supported permission to the display name used in the list and in the settings
     * dialog; both storage permissions share one name.
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * Maps permissions to the preference key holding their refusal flag. Both storage permissions
     * share refuse_sdcard, so refusing one sends the other straight to the settings dialog next
     * time.
     */
    HashMap<String, String> keyMap = new HashMap<>();

    int index;
    PermissionAdapter permissionAdapter;
    boolean isContinue;


    @Override
    protected int setLayout() {
        return R.layout.activity_permission;
    }

    @Override
    protected void initView() {
        bindView();
        Utils.setStatusBar(this, layout);

        // tips and permissions come from the intent as parallel lists, and names is built in the
        // same order, so one position in each list refers to the same permission.
        tips = getIntent().getStringArrayListExtra("tips");
        permissions = getIntent().getStringArrayListExtra("permissions");

        map = new HashMap<>();
        map.put("android.permission.MANAGE_EXTERNAL_STORAGE", "读取手机存储权限");
        map.put("android.permission.WRITE_EXTERNAL_STORAGE", "读取手机存储权限");
        map.put("android.permission.CAMERA", "相机权限");
        map.put("android.permission.RECORD_AUDIO", "录音权限");


        keyMap = new HashMap<>();
        keyMap.put("android.permission.MANAGE_EXTERNAL_STORAGE", "refuse_sdcard");
        keyMap.put("android.permission.WRITE_EXTERNAL_STORAGE", "refuse_sdcard");
        keyMap.put("android.permission.CAMERA", "refuse_camera");
        keyMap.put("android.permission.RECORD_AUDIO", "refuse_record");

        names = new ArrayList<>();
        for (String permission : permissions) {
            names.add(map.get(permission));
        }

        permissionAdapter = new PermissionAdapter(this);
        permissionAdapter.setTips(tips);
        permissionAdapter.setNames(names);
        mPermissionLv.setAdapter(permissionAdapter);

        index = 0;
        isContinue = false;

        // Starts at index 0, so the permissions extra must hold at least one entry.
        getPermission();
    }

    private void getPermission() {
        // Cleared on every step, so only a settings-dialog choice of position 1 leaves it set when
        // the screen resumes.
        isContinue = false;
        String key = keyMap.get(permissions.get(index));
        // Example: CAMERA denied on a first run stores refuse_camera as true, and on the next run
        // CAMERA goes to toAppSettingDialog instead of a system request.
        if (!(Boolean) SPUtils.get(key, false)) {
            if (permissions.get(index).equals("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                Utils.showTip(PermissionActivity.this, "确定授予读写权限吗", "取消", "确定", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Position 1 is the confirm button; cancel moves past this permission
                        // without requesting it or storing a flag.
                        if (position == 1) {
                            requestPermission(key);
                        } else {
                            onResult();
                        }
                    }
                });
            } else {
                requestPermission(key);
            }
        } else {
            toAppSettingDialog();
        }
    }

    private void requestPermission(String key) {
        PermissionUtils.requestPermission(PermissionActivity.this, permissions.get(index), new PermissionUtils.OnPermissionListener() {
            @Override
            public void onGranted(List<String> permission, boolean isAll) {
                // Granting clears the refusal flag, and for the storage key also sets up the SD
                // card before moving on.
                SPUtils.put(key, false);
                if (key.equals("refuse_sdcard")) {
                    Utils.initSDCard();
                }
                onResult();
            }

            @Override
            public void onDenied(List<String> permission, boolean isAll) {
                SPUtils.put(key, true);
                onResult();
            }
        });
    }

    private void toAppSettingDialog() {
        PermissionUtils.showToAppSettingDialog(PermissionActivity.this, names.get(index), new PermissionUtils.OnPermissionListener() {
            @Override
            public void onGranted(List<String> permission, boolean isAll) {
                onResult();
            }

            @Override
            public void onDenied(List<String> permission, boolean isAll) {
                onResult();
            }

            @Override
            public void toAppSetting(int position) {

                // Position 1 means the user went to app settings, so advancing waits for onResume;
                // any other choice advances at once.
                if (position == 1) {
                    isContinue = true;
                } else {
                    onResult();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isContinue) {
            onResult();
        }
    }

    private void onResult() {
        // Example with two permissions: at index 0, 0+1 != 2, so it moves to index 1; at index 1,
        // 1+1 == 2, so the activity finishes.
        if (index + 1 == permissions.size()) {
            isContinue = false;
            finish();
            return;
        }
        isContinue = true;
        index++;
        getPermission();
    }

    /**
     * 绑定控件
     */
    private void bindView() {
        layout = (LinearLayout) findViewById(R.id.layout);
        mPermissionLv = (ListView) findViewById(R.id.m_permission_lv);
    }


}
