/*
 * Loads the image file named in the launching intent, shrinks it while decoding, and runs
 * SmartCropper to place crop corners on it. The user can then reset, rotate or confirm the crop.
 * Confirming writes the cropped region as a JPEG to CommonConfig.getCropPath() and runs text
 * recognition on that file on CameraThreadPool. The recognized lines are joined with newlines,
 * stored in SPUtils under CROP_TXT, announced with an RxBus "refresh" event, and the activity
 * finishes. The working bitmap, its corner points and the text buffer are fields shared by the
 * load, rotate and confirm paths.
 */
package com.velleria.czl.aiui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velleria.czl.R;
import com.velleria.czl.aiui.dialog.LoadingDialog2;
import com.velleria.czl.camera.RecognizeService;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.UmengUtil;
import com.velleria.czl.utils.Utils;
import com.hwangjr.rxbus.RxBus;
import com.my.ocr.ui.camera.CameraThreadPool;
import com.socks.library.KLog;
import com.quarolin.baseutils.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.jessyan.autosize.internal.CancelAdapt;
import me.pqpo.smartcropperlib.SmartCropper;
import me.pqpo.smartcropperlib.view.CropImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CropActivity extends BaseActivity implements CancelAdapt {

    /**
     * Key under which the recognized text is stored in SPUtils just before the activity finishes.
     */
    public static final String CROP_TXT = "crop_txt";
    private CropImageView mCropIv;
    /**
     * path is decoded on first load and again on every reset. from only decides which refresh tag
     * is posted after recognition.
     */
    String path, from;
    private LinearLayout mRootLl;
    private View mMBackIv;
    private View mMResetLl;
    private View mMLeftRotateLl;
    private View mMRightRotateLl;
    private View mMConfirmIv;
    private TextView mTitleTv;
    LoadingDialog2 loadingDialog;
    /**
     * The current downsampled working image. rotate replaces it and recycles the old one; reset
     * decodes a fresh one from path.
     */
    Bitmap bitmap;
    /**
     * Corners from the most recent scan, in the coordinates of the current bitmap.
     */
    Point[] points;
    /**
     * Recognized text; each recognition result clears it before rebuilding it.
     */
    String word = "";

    @Override
    protected int setLayout() {
        return R.layout.activity_crop;
    }

    @Override
    protected void initView() {
        bindView();

        Utils.setStatusBar(this, mRootLl);
        // Both extras must be read before showCropIv, because decoding uses path.
        path = getIntent().getStringExtra("imagePath");
        from = getIntent().getStringExtra("from");
        mTitleTv.setText("图片裁剪");

        showCropIv();

        // Created here but shown only once a confirmed crop is sent for recognition.
        loadingDialog = new LoadingDialog2(this, "正在识别...");
    }

    private void showCropIv() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight and allocates
        // no pixels, so the sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleSize(options);
        // Real decode at reduced size. For example, a 4000×3000 file gives sampleSize 4 and a
        // bitmap of about 1000×750.
        bitmap = BitmapFactory.decodeFile(path, options);
        // Corner detection runs on the decoded bitmap, so the points match its size rather than
        // the file's.
        points = SmartCropper.scan(bitmap);

        mCropIv.setCropPoints(points);
        mCropIv.setImageToCrop(bitmap);
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_reset_ll) {
            // Reset decodes again from the file, which discards any rotations made so far.
            showCropIv();
        } else if (id == R.id.m_left_rotate_ll) {
            rotate(-90);
            // Rotation replaces the bitmap and swaps its width and height, so the old corners no
            // longer fit and the scan runs again on the new image.
            points = SmartCropper.scan(bitmap);
            mCropIv.setCropPoints(points);
            mCropIv.setImageToCrop(bitmap);
        } else if (id == R.id.m_right_rotate_ll) {
            rotate(90);
            points = SmartCropper.scan(bitmap);
            mCropIv.setCropPoints(points);
            mCropIv.setImageToCrop(bitmap);
        } else if (id == R.id.m_confirm_iv) {
            // Crops with the corners currently set on the view. A null result shows a toast and
            // starts no recognition.
            Bitmap bmp = mCropIv.crop();
            if (bmp != null) {
                // The save runs on the UI thread and finishes before recognition starts, so
                // recognition reads this freshly written file from the same path.
                saveImage(bmp, new File(CommonConfig.getCropPath()));
                doConfirmResult();
            } else {
                ToastUtil.show(this,"裁切失败");
            }
        }
    }

    private void doConfirmResult() {
        // Nothing is started if the activity is already finishing, so the dialog is never shown on
        // a closing screen.
        if (!isFinishing()) {
            loadingDialog.showDialog();
            // Recognition is started from a CameraThreadPool task rather than on the UI thread.
            CameraThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    RecognizeService.recGeneralBasic(CropActivity.this, CommonConfig.getCropPath(),
                            new RecognizeService.ServiceListener() {
                                @Override
                                public void onResult(String result) {
                                    try {
                                        KLog.d(result);
                                        UmengUtil.event(CropActivity.this, "UseCameraRead");
                                        JSONObject resultJson = new JSONObject(result);
                                        JSONArray jsonArray = resultJson.getJSONArray("words_result");
                                        // Cleared so text from an earlier result is not carried
                                        // into this one.
                                        word = "";
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject wordJson = jsonArray.getJSONObject(i);
                                            // The first line is added as is and each later line
                                            // gets a leading newline, so ["ab","cd"] becomes
                                            // "ab\ncd".
                                            if (StringUtil.isEmpty(word)) {
                                                word += wordJson.getString("words");
                                            } else {
                                                word += "\n" + wordJson.getString("words");
                                            }
                                        }
                                        loadingDialog.hideDialog();
                                        // An empty from posts tag "camera_sysc"; any other value
                                        // posts "camera_sysc_home".
                                        if (StringUtil.isEmpty(from)) {
                                            RxBus.get().post("refresh", new RefreshEvent("camera_sysc"));
                                        } else {
                                            RxBus.get().post("refresh", new RefreshEvent("camera_sysc_home"));
                                        }
                                        SPUtils.put(CROP_TXT, word);
                                        finish();
                                    } catch (JSONException e) {
                                        loadingDialog.hideDialog();
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * Rotates about the image centre into a bitmap with swapped sides. For an 800×600 image,
     * hw=400 and hh=300. A rotation of 90 takes corner (0,0) to (-400,-300), then to (300,-400),
     * then to (600,0): the top-right of the new 600×800 target. The old bitmap is recycled, and
     * both callers hand the new one to the crop view straight after.
     */
    public void rotate(int angle) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        int hw = bitmap.getWidth() / 2;
        int hh = bitmap.getHeight() / 2;
        matrix.postTranslate(-hw, -hh);
        matrix.postRotate(angle);
        // The second translation uses (hh, hw) rather than (hw, hh) because the new image's width
        // is the old height.
        matrix.postTranslate(hh, hw);
        // RGB_565 stores no alpha channel, so any transparency in the source is lost.
        Bitmap target = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(target);
        canvas.drawBitmap(bitmap, matrix, null);
        bitmap.recycle();
        bitmap = target;
    }

    /**
     * Writes the bitmap as a JPEG at quality 100. An IOException is only printed, so the caller
     * goes on to recognition either way.
     */
    private void saveImage(Bitmap photo, File imgFile) {
        try {
            // The img folder under the app's files is made nowhere else (an album photo comes here first).
            imgFile.getParentFile().mkdirs();
            FileOutputStream fos = new FileOutputStream(imgFile);
            photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Divides the longer side by 1000 with integer division, never going below 1. 1500×900 gives
     * 1, 2600×1200 gives 2, and 900×700 stays 1.
     */
    private int calculateSampleSize(BitmapFactory.Options options) {
        int height = options.outHeight;
        int width = options.outWidth;
        int sampleSize = 1;
        if (height > 1000 || width > 1000) {
            if (height > width) {
                sampleSize = height / 1000;
            } else {
                sampleSize = width / 1000;
            }
        }
        // Guards against results below 1.
        return sampleSize < 1 ? 1 : sampleSize;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides a dialog left open by recognition when the activity is destroyed.
        if (loadingDialog != null) {
            loadingDialog.hideDialog();
        }
    }

    /**
     * Must run first in initView, since every later step uses these views. All five clickable
     * views are sent to onViewClicked, which dispatches on the view id.
     */
    private void bindView() {
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mCropIv = (CropImageView) findViewById(R.id.m_crop_iv);
        mMBackIv = findViewById(R.id.m_back_iv);
        mMResetLl = findViewById(R.id.m_reset_ll);
        mMLeftRotateLl = findViewById(R.id.m_left_rotate_ll);
        mMRightRotateLl = findViewById(R.id.m_right_rotate_ll);
        mMConfirmIv = findViewById(R.id.m_confirm_iv);

        mMBackIv.setOnClickListener(view -> onViewClicked(view));
        mMResetLl.setOnClickListener(view -> onViewClicked(view));
        mMLeftRotateLl.setOnClickListener(view -> onViewClicked(view));
        mMRightRotateLl.setOnClickListener(view -> onViewClicked(view));
        mMConfirmIv.setOnClickListener(view -> onViewClicked(view));
    }

}
