// Stand-in for MediaPicker (com.dmcbig.mediapicker): the screen that picks images or videos.
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dmcbig.mediapicker.entity.Media;
import com.dmcbig.mediapicker.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A plain list of the device's images and/or videos (MediaStore, newest first) by "select_mode";
 * tapping a row picks or unpicks it within "max_select_count" and "max_select_size". The done
 * button returns the picked Media list as "select_result" with result code 19901026; back
 * cancels.
 */
public class PickerActivity extends Activity {

    private final List<Media> mMedias = new ArrayList<>();
    private final ArrayList<Media> mSelected = new ArrayList<>();
    private int mMaxCount;
    private long mMaxSize;
    private ListView mListView;
    private Button mDoneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int mode = intent.getIntExtra(PickerConfig.SELECT_MODE, PickerConfig.PICKER_IMAGE_VIDEO);
        // Only the mode, the count and the size limits are read. The default_list extra, which
        // MediaPicker uses to show media as already picked, is ignored here, so each pick starts
        // empty.
        mMaxCount = intent.getIntExtra(PickerConfig.MAX_SELECT_COUNT, PickerConfig.DEFAULT_SELECTED_MAX_COUNT);
        Object size = intent.getExtras() == null ? null : intent.getExtras().get(PickerConfig.MAX_SELECT_SIZE);
        mMaxSize = size instanceof Number ? ((Number) size).longValue() : PickerConfig.DEFAULT_SELECTED_MAX_SIZE;

        if (mode != PickerConfig.PICKER_VIDEO) {
            load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        }
        if (mode != PickerConfig.PICKER_IMAGE) {
            load(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        }
        Collections.sort(mMedias, new Comparator<Media>() {
            @Override
            public int compare(Media a, Media b) {
                return Long.compare(b.time, a.time);
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(mode == PickerConfig.PICKER_VIDEO ? "选择视频" : mode == PickerConfig.PICKER_IMAGE ? "选择图片" : "选择图片和视频");
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mDoneButton = new Button(this);
        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        bar.addView(mDoneButton);
        root.addView(bar);

        mListView = new ListView(this);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<Media>(this, android.R.layout.simple_list_item_multiple_choice, android.R.id.text1, mMedias) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                Media media = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(
                        media.name + "  (" + FileUtils.fileSize(media.size) + "MB)");
                return row;
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(position);
            }
        });
        TextView empty = new TextView(this);
        empty.setText("没有可选择的文件");
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mListView.setEmptyView(empty);
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateDone();
    }

    private void load(Uri uri, int mediaType) {
        String[] projection = {
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.SIZE};
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (path == null) {
                    continue;
                }
                String name = cursor.getString(2);
                if (name == null) {
                    name = new File(path).getName();
                }
                File parent = new File(path).getParentFile();
                mMedias.add(new Media(path, name, cursor.getLong(3), mediaType, cursor.getLong(4),
                        cursor.getInt(0), parent == null ? "" : parent.getName()));
            }
        } catch (RuntimeException e) {
            // No storage permission or no provider: the list stays as it is.
        }
    }

    private void toggle(int position) {
        Media media = mMedias.get(position);
        if (mSelected.remove(media)) {
            mListView.setItemChecked(position, false);
        } else if (mSelected.size() >= mMaxCount) {
            mListView.setItemChecked(position, false);
            Toast.makeText(this, "最多只能选择" + mMaxCount + "个", Toast.LENGTH_SHORT).show();
        } else if (media.size > mMaxSize) {
            mListView.setItemChecked(position, false);
            Toast.makeText(this, "文件不能超过" + FileUtils.fileSize(mMaxSize) + "MB", Toast.LENGTH_SHORT).show();
        } else {
            mSelected.add(media);
            mListView.setItemChecked(position, true);
        }
        updateDone();
    }

    private void updateDone() {
        mDoneButton.setText("完成(" + mSelected.size() + "/" + mMaxCount + ")");
    }

    private void done() {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(PickerConfig.EXTRA_RESULT, mSelected);
        setResult(PickerConfig.RESULT_CODE, result);
        finish();
    }
}
