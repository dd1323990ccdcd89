/*
 * Lists the device's local audio files, lets the user filter them by file name, preview one by
 * tapping it, and pick one to hand back. Both ways out post a RefreshEvent named "update_audio"
 * with tradeno "video" on the RxBus "refresh" tag and then finish. The Next button sends the
 * chosen list entry, and the top-right button opens a one-video picker whose result is wrapped in
 * a new Mp3Info. Preview playback goes through NetMediaManager with this activity as its prepared
 * and completion listener, and it is released on completion and on destroy.
 */
package com.velleria.czl.aiui.extract;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velleria.czl.R;
import com.velleria.czl.aiui.dialog.ConfirmDialog;
import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.manager.NetMediaManager;
import com.velleria.czl.manager.bean.LocalMusic;
import com.velleria.czl.network.bean.Mp3Info;
import com.velleria.czl.network.interfaces.OnPlayListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.SPUtils;
import com.velleria.czl.utils.StringUtil;
import com.velleria.czl.utils.Utils;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.PickerConfig;
import com.dmcbig.mediapicker.utils.FileUtils;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddMediaActivity extends AudioBaseActivity
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    private LinearLayout mRootLl;
    private TextView mTitleTv;
    private TextView mRightTv;
    private ListView mAudioLv;
    private TextView mNextTv;
    private EditText mInputEt;
    AudioAdapter audioAdapter;
    /**
     * Read from the "type" intent extra; only the value "video" changes behaviour, by adding a
     * size limit to the picker.
     */
    String type;
    /**
     * items is the full list loaded once in initView; list holds filter results and is cleared and
     * refilled on every text change.
     */
    List<Mp3Info> items = new ArrayList<>();
    List<Mp3Info> list = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_work_list;
    }

    @Override
    protected void initView() {
        bindView();
        Utils.setStatusBar(this, mRootLl);
        mTitleTv.setText("导入音频");
        mRightTv.setText("选择视频");
        mRightTv.setTextColor(ContextCompat.getColor(this, R.color.title_color));
        type = getIntent().getStringExtra("type");
        if (StringUtil.isEmpty(type)) type = "";

            // The device audio list is loaded once here; filtering never reloads it.
            items = LocalMusic.getMp3Infos(this);
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterFile();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        audioAdapter = new AudioAdapter(this);
        audioAdapter.setItems(items);
        // The adapter reports a pause when the playing row's icon is tapped again and a play
        // otherwise; onMakeClick has no action here.
        audioAdapter.setOnPlayListener(new OnPlayListener() {
            @Override
            public void onPlayClick(String url, boolean isPause) {
                if (isPause) {
                    NetMediaManager.pause();
                } else {
                    onPlay(url);
                }
            }

            @Override
            public void onMakeClick(int position) {

            }
        });
        mAudioLv.setAdapter(audioAdapter);
    }

    //过滤文件
    private void filterFile() {
        // Runs on every text change. It keeps, case-sensitively, the entries whose file name
        // contains the text, e.g. "rec" keeps "record_01.mp3" but not "Rec.mp3". Both branches go
        // through setItems, which clears the adapter's selection, so a row chosen before the edit
        // must be chosen again.
        list.clear();
        String text = mInputEt.getText().toString();
        if (StringUtil.isEmpty(text)) {
            audioAdapter.setItems(items);
            audioAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getFileName().contains(text)) {
                    list.add(items.get(i));
                }
            }
            audioAdapter.setItems(list);
            audioAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_right_tv) {
            Intent it = new Intent();
            it.setClass(this, PickerActivity.class);
            it.putExtra("select_mode", PickerConfig.PICKER_VIDEO);
            it.putExtra("max_select_count", 1);
            // The size limit is added only when type is "video"; otherwise the picker gets just
            // the video mode and a count of one.
            if (type.equals("video")) {
                it.putExtra("max_select_size", GrayControlManager.instance().getExtractCopyFileSize());
            }
            startActivityForResult(it, 66);
        } else if (id == R.id.m_next_tv) {
            // -1 means no row was chosen since the last setItems, so an error dialog is shown
            // instead of leaving.
            int index = audioAdapter.getLastSelect();
            if (index == -1) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(AddMediaActivity.this);
                confirmDialog.setCaption("出错了");
                confirmDialog.setMessage("请先选择音频，然后才可以进入下一步！");
                confirmDialog.setPositiveButton("知道了", 0, 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            } else {
                //选择item成功，过滤时下标对应过滤后的列表
                Mp3Info selectedAudio;
                // This is the same empty-text test filterFile uses to decide which list the
                // adapter was last given, so the index is read from that list.
                if (StringUtil.isEmpty(mInputEt.getText().toString())) {
                    selectedAudio = items.get(index);
                } else {
                    selectedAudio = list.get(index);
                }
                // Durations above the limit stop here with a toast and nothing posted; a duration
                // equal to the limit passes.
                if (selectedAudio.getDuration() > GrayControlManager.instance().getMaxAudioToTextDuration()) {
                    toast("仅支持音频时长小于" + FileUtils.millisToMinutes(GrayControlManager.instance().getMaxAudioToTextDuration()));
                    return;
                }
                // An empty title is filled from the file name without its extension before the
                // event is posted.
                if (StringUtil.isEmpty(selectedAudio.getTitle())) {
                    selectedAudio.setTitle(FileUtil.getFileNameNoEx(selectedAudio.getFileName()));
                }

                RefreshEvent event = new RefreshEvent("update_audio");
                event.setMp3Info(selectedAudio);
                event.setTradeno("video");
                RxBus.get().post("refresh", event);

                finish();
            }
        }
    }

    private void onPlay(String mp3) {
        NetMediaManager.playSound(mp3, this, this);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        NetMediaManager.release();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 66 matches the picker started in onClick; the result code is not checked,
        // so only a null intent or an empty selection skips posting.
        switch (requestCode) {
            case 66:
                if (intent != null) {
                    select = intent.getParcelableArrayListExtra("select_result");
                    if (select.size() > 0) {
                        mInputAudio = select.get(0).path;
                        postPickedAudio(mInputAudio);
                    }
                }
                break;
        }
    }

    private void postPickedAudio(String mp3) {
        // Files found among the stored extraction links get a zero duration without the file being
        // probed; others get their duration from NetMediaManager.
        boolean isExtractVideo = isExtractVideo(mp3);
        Mp3Info mp3Info = new Mp3Info();
        mp3Info.setTitle(FileUtil.extractFileName(mp3));
        mp3Info.setUrl(mp3);
        if (isExtractVideo) {
            mp3Info.setDuration(0L);
        } else {
            mp3Info.setDuration(NetMediaManager.getDuration(mp3));
        }
        // The event is posted from a new thread about one second later, while finish() runs right
        // away; an interrupt during the wait drops the post.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);

                    RefreshEvent event = new RefreshEvent("update_audio");
                    event.setMp3Info(mp3Info);
                    event.setTradeno("video");
                    RxBus.get().post("refresh", event);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        finish();
    }

    private boolean isExtractVideo(String path) {
        boolean isExtract = false;
        // Reads a JSON array of objects with a "link" field from SPUtils, defaulting to "[]",
        // which gives false. Paths match after both sides are trimmed, e.g. " /a.mp4" matches
        // "/a.mp4 ". Unparsable JSON or an entry without "link" throws JSONException, which is
        // caught, ends the scan and gives false.
        String audioJson = (String) SPUtils.get("audioLinkData", "[]");
        try {
            JSONArray array = new JSONArray(audioJson);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                String link = item.getString("link");
                if (path.trim().equals(link.trim())) {
                    isExtract = true;
                    return isExtract;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isExtract;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any preview still playing when the activity goes away, including after finish()
        // from Next or from the picker.
        NetMediaManager.release();
    }

    private void bindView() {
        mRootLl = (LinearLayout) findViewById(R.id.m_root_ll);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mRightTv = (TextView) findViewById(R.id.m_right_tv);
        mAudioLv = (ListView) findViewById(R.id.m_audio_lv);
        mNextTv = (TextView) findViewById(R.id.m_next_tv);
        mInputEt = (EditText) findViewById(R.id.m_input_et);

        // Back, the top-right button and Next all route to onClick, which tells them apart by view
        // id.
        ImageView mBackIv = findViewById(R.id.m_back_iv);
        mBackIv.setOnClickListener(v -> onClick(v));
        mRightTv.setOnClickListener(v -> onClick(v));
        mNextTv.setOnClickListener(v -> onClick(v));
    }
}
