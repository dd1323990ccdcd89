/*
 * Shows a live preview from camera 0 with a focus overlay, lets the user take a shot or pick one
 * image from the album, and sends the chosen image's path, together with the incoming "from"
 * extra, to CropActivity. The camera and both preview views are created in onResume and removed
 * and released in onPause. Focusing runs through autoFocus, which touches and a repeating handler
 * loop both trigger, guarded by isFoucing and a 3 s timeout. Confirming a shot and opening the
 * album both pass a free-use check against a stored counter that each use raises.
 */
package com.velleria.czl.aiui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.velleria.czl.R;
import com.velleria.czl.aiui.dialog.CameraLimitDialog;
import com.velleria.czl.camera.BitmapUtils;
import com.velleria.czl.camera.CameraPreview;
import com.velleria.czl.camera.OverCameraView;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.network.interfaces.OnCallBackListener;
import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.PermissionUtils;
import com.velleria.czl.utils.Utils;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.quarolin.baseutils.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Desc:   自定义拍摄页面
 */
public class CameraActivity2 extends BaseActivity {
    private Camera mCamera;
    private FrameLayout mPreviewLayout;
    private ImageView mAlbumIv;
    private ImageView mTakePhotoIv;
    private ImageView mLightIv;
    private ImageView mCancleIv;
    private ImageView mSureIv;
    private View mAlbumButton;
    private View mMSureIv;
    private View mMCancleIv;
    private View mLightButton;
    private View mTakePhotoButton;
    ArrayList<Media> select;
    String path;
    OverCameraView mOverCameraView;
    private CameraPreview mCameraPreview;
    /**
     * True while a focus pass is pending, and autoFocus starts no new pass while it is set; the
     * focus result, the timeout, a touch and onPause clear it.
     */
    private boolean isFoucing;
    private Runnable mRunnable;
    /**
     * Set when the shutter is pressed and cleared by cancel; while it is set, autoFocus draws no
     * focus rectangle and the finished-pass listener does not reschedule the loop.
     */
    private boolean isTakePhoto;
    /**
     * JPEG bytes from the last shot, held until confirm writes them to disk or cancel drops them.
     */
    private byte[] imageData;
    String from;

    /**
     * Every message runs one auto-focus pass at a fixed point, whatever its what value. Messages
     * come 1 s after onResume, 500 ms after a cancelled shot and 500 ms after each finished pass
     * while no shot is held, so focusing repeats while the live preview is shown.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            autoFocus(528, 1408);
            return false;
        }
    });

    @Override
    protected void initView() {
        from = getIntent().getStringExtra("from");
        bindView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opened on every resume; onPause releases it and sets it to null, so each resume pairs
        // with one open.
        mCamera = Camera.open(0);
        mCameraPreview = new CameraPreview(this, mCamera);
        mOverCameraView = new OverCameraView(this);
        mPreviewLayout.addView(mCameraPreview);
        mPreviewLayout.addView(mOverCameraView);
        // Starts the repeating focus loop 1 s after the preview views are added.
        mHandler.sendEmptyMessageDelayed(100, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing null drops both the queued focus-loop messages and any pending timeout runnable,
        // so none of them run against the released camera.
        mHandler.removeCallbacksAndMessages(null);
        isFoucing = false;
        isFlashing = false;
        mLightIv.setImageResource(R.drawable.bd_ocr_light_off);
        mPreviewLayout.removeView(mCameraPreview);
        mPreviewLayout.removeView(mOverCameraView);
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Torch state mirrored by the light icon; onPause resets both to off.
     */
    private boolean isFlashing;

    private void onViewClicked(View view) {
        int vId = view.getId();
        if (vId == R.id.album_button) {
            // Without this permission the album is not opened; the user is sent to the permission
            // screen with one reason line and one permission name instead.
            if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                ArrayList<String> permissionClue = new ArrayList<>();
                permissionClue.add("存储权限用于获取图片及存储临时照片等，请同意授予权限!");
                ArrayList<String> permissionList = new ArrayList<>();
                permissionList.add("android.permission.MANAGE_EXTERNAL_STORAGE");
                Utils.goPermission(CameraActivity2.this, permissionClue, permissionList);
                return;
            }
            album();
        } else if (vId == R.id.take_photo_button) {
            Utils.initSDCard();
            isTakePhoto = true;
            // isTakePhoto is already set when this early return is taken.
            if (Utils.isFastDoubleClick(1000)) {
                return;
            }
            // Only the JPEG callback is given: it swaps the bar to cancel and confirm, disables
            // the shutter, keeps the bytes and freezes the preview on the captured frame.
            mCamera.takePicture(null, null, null, (data, camera) -> {
                mLightIv.setVisibility(View.GONE);
                mCancleIv.setVisibility(View.VISIBLE);
                mAlbumIv.setVisibility(View.GONE);
                mSureIv.setVisibility(View.VISIBLE);
                mTakePhotoIv.setClickable(false);
                imageData = data;
                mCamera.stopPreview();
            });
        } else if (vId == R.id.light_button) {
            // The flag and icon flip before the parameters are applied, so the catch below can
            // restore both if the device rejects the flash mode.
            isFlashing = !isFlashing;
            mLightIv.setImageResource(isFlashing ? R.drawable.bd_ocr_light_on : R.drawable.bd_ocr_light_off);
            try {
                Camera.Parameters parameters = mCamera.getParameters();
                String flashMode = isFlashing ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
                parameters.setFlashMode(flashMode);
                mCamera.setParameters(parameters);
            } catch (Exception e) {
                // isFlashing and the icon have already flipped when this is reached, so they are
                // flipped back.
                isFlashing = !isFlashing;
                mLightIv.setImageResource(isFlashing ? R.drawable.bd_ocr_light_on : R.drawable.bd_ocr_light_off);
                Toast.makeText(CameraActivity2.this, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show();
            }
        } else if (vId == R.id.m_cancle_iv) {
            // Cancel restores the shooting controls, restarts the preview, drops the held bytes
            // and restarts the focus loop after 500 ms.
            mLightIv.setVisibility(View.VISIBLE);
            mCancleIv.setVisibility(View.GONE);
            mAlbumIv.setVisibility(View.VISIBLE);
            mSureIv.setVisibility(View.GONE);
            mTakePhotoIv.setClickable(true);
            mCamera.startPreview();
            imageData = null;
            isTakePhoto = false;
            mHandler.sendEmptyMessageDelayed(100, 500);
        } else if (vId == R.id.m_sure_iv) {
            boolean isVip = ChargeManager.getInstance().isVip();
            int freeNum = CommonSetting.instance().getCameraFreeNums();
            int pictureFreeTime = GrayControlManager.instance().getPictureFreeTime();
            // Non-VIP users whose counter has reached the limit see CameraLimitDialog, and any
            // item click there still saves. For example, with a limit of 3, a counter of 3 shows
            // the dialog, while a counter of 2 saves at once and becomes 3.
            if (!isVip && freeNum >= pictureFreeTime) {
                CameraLimitDialog cameraLimitDialog = new CameraLimitDialog(CameraActivity2.this);
                cameraLimitDialog.setItemsClickListener(new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        savePhoto(freeNum);

                    }
                });
                cameraLimitDialog.show();
            } else {
                savePhoto(freeNum);
            }
        }
    }

    /**
     * Applies the same free-use gate as confirming a shot before the picker opens.
     */
    private void album() {
        boolean isVip = ChargeManager.getInstance().isVip();
        int freeNum = CommonSetting.instance().getCameraFreeNums();
        int pictureFreeTime = GrayControlManager.instance().getPictureFreeTime();
        if (!isVip && freeNum >= pictureFreeTime) {
            CameraLimitDialog cameraLimitDialog = new CameraLimitDialog(CameraActivity2.this);
            cameraLimitDialog.setItemsClickListener(new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    doAlbum(freeNum);

                }
            });
            cameraLimitDialog.show();
        } else {
            doAlbum(freeNum);
        }
    }

    /**
     * Opens PickerActivity for a single item under request code 66; the counter rises when the
     * picker opens, whether or not an image is then chosen.
     */
    private void doAlbum(int freeNum) {
        Intent intent = new Intent();
        intent.setClass(CameraActivity2.this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);
        startActivityForResult(intent, 66);
        CommonSetting.instance().setCameraFreeNums(freeNum + 1);
    }

    /**
     * A non-null result with at least one item opens CropActivity on the first path and finishes;
     * an empty list leaves the camera screen open, and null data shows a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 66) {
            if (data != null) {
                select = data.getParcelableArrayListExtra("select_result");
                if (select.size() > 0) {
                    path = select.get(0).path;
                    Intent intent = new Intent();
                    intent.setClass(CameraActivity2.this, CropActivity.class);
                    intent.putExtra("imagePath", path);
                    intent.putExtra("from", from);
                    startActivity(intent);
                    finish();
                }
            } else {
                ToastUtil.show(CameraActivity2.this, "视频文件出错，请重新选择文件！");
            }
        }
    }


    /**
     * Writes the held bytes to a fixed Camera.jpg, overwriting the previous shot, then decodes it,
     * passes it through BitmapUtils with orientation 0, saves it over the same file and moves on
     * to cropping.
     */
    private void savePhoto(int freeNum) {
        String imagePath = CommonConfig.getImagePath();
        // The img folder under the app's files is made nowhere else (the first shot comes here first).
        new File(imagePath).mkdirs();
        String path = imagePath + "Camera.jpg";
        // The counter rises before the write, so it also counts a save whose write then fails.
        CommonSetting.instance().setCameraFreeNums(freeNum + 1);
        File file = new File(path);
        FileOutputStream fos = null;
        boolean written = false;
        try {
            try {
                fos = new FileOutputStream(file);
                fos.write(imageData);
                written = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // The decode, reorient and save-over steps run only if the file stream was opened
            // and the bytes were written.
            if (fos != null) {
                try {
                    fos.close();
                    // Throwing here sends a failed write into the same catch as a failed close, so
                    // both end with result code 1 and the activity stays open.
                    if (!written) throw new IOException();
                    Bitmap bitmap = BitmapUtils.setTakePicktrueOrientation(0, BitmapFactory.decodeFile(path));
                    BitmapUtils.saveBitmap(bitmap, path);
                    mLightIv.setVisibility(View.VISIBLE);
                    mCancleIv.setVisibility(View.GONE);
                    mAlbumIv.setVisibility(View.VISIBLE);
                    mSureIv.setVisibility(View.GONE);
                    mTakePhotoIv.setClickable(true);
                    Intent intent = new Intent();
                    intent.setClass(CameraActivity2.this, CropActivity.class);
                    intent.putExtra("imagePath", path);
                    intent.putExtra("from", from);
                    startActivity(intent);
                    finish();
                } catch (IOException e) {
                    setResult(1);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Any press that reaches the activity clears isFoucing first, so a new pass at the touch point
     * starts even while another is pending.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            isFoucing = false;
            autoFocus(x, y);
        }
        return super.onTouchEvent(event);
    }

    /**
     * The 3 s timeout is armed even when the camera is null or a shot is held; in that case no
     * pass starts, and isFoucing stays true until the timeout clears it.
     */
    private void autoFocus(float x, float y) {
        if (!isFoucing) {
            isFoucing = true;
            if (mCamera != null && !isTakePhoto) {
                // The overlay sets the focus area at x, y and uses autoFocusCallback; the listener
                // clears the flag and queues the next loop pass 500 ms later unless a shot is
                // held.
                mOverCameraView.setTouchFoucusRect(mCamera, autoFocusCallback, x, y, new OnCallBackListener() {
                    @Override
                    public void callBack() {
                        isFoucing = false;
                        if (!isTakePhoto) {
                            mHandler.sendEmptyMessageDelayed(100, 500);
                        }
                    }
                });
            }
            // Timeout fallback. If no focus result comes within 3 s, this clears the focus state
            // and the drawn rectangle. mRunnable holds only the latest timeout, so an earlier one
            // is removed before it is replaced.
            mHandler.removeCallbacks(mRunnable);
            mRunnable = () -> {
                Toast.makeText(CameraActivity2.this, "自动聚焦超时,请调整合适的位置拍摄！", Toast.LENGTH_SHORT).show();
                isFoucing = false;
                mOverCameraView.setFoucuing(false);
                mOverCameraView.disDrawTouchFocusRect();
            };
            mHandler.postDelayed(mRunnable, 3000);
        }
    }

    /**
     * A focus result ends the pass, whether it succeeded or not: it clears the flag and the
     * overlay rectangle and cancels the pending timeout.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            isFoucing = false;
            mOverCameraView.setFoucuing(false);
            mOverCameraView.disDrawTouchFocusRect();
            mHandler.removeCallbacks(mRunnable);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera if it is still held.
        if (mCamera != null) mCamera.release();
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Each control is looked up twice, once typed as ImageView and once as View, and every click
     * is routed to onViewClicked.
     */
    private void bindView() {
        mPreviewLayout = (FrameLayout) findViewById(R.id.camera_preview_layout);
        mAlbumIv = (ImageView) findViewById(R.id.album_button);
        mTakePhotoIv = (ImageView) findViewById(R.id.take_photo_button);
        mLightIv = (ImageView) findViewById(R.id.light_button);
        mCancleIv = (ImageView) findViewById(R.id.m_cancle_iv);
        mSureIv = (ImageView) findViewById(R.id.m_sure_iv);
        mAlbumButton = findViewById(R.id.album_button);
        mTakePhotoButton = findViewById(R.id.take_photo_button);
        mLightButton = findViewById(R.id.light_button);
        mMCancleIv = findViewById(R.id.m_cancle_iv);
        mMSureIv = findViewById(R.id.m_sure_iv);
        mAlbumButton.setOnClickListener(this::onViewClicked);
        mTakePhotoButton.setOnClickListener(this::onViewClicked);
        mLightButton.setOnClickListener(this::onViewClicked);
        mMCancleIv.setOnClickListener(this::onViewClicked);
        mMSureIv.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_camera;
    }
}
