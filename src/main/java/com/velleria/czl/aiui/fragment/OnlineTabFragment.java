/*
 * Lists the music items of one category through OnlineTabAdapter and turns a choice into the
 * background-music setting in CommonSetting. Choosing an item stores its name and url, posts a
 * "refresh" RxBus event and finishes the activity; the clickable no-music label clears the setting
 * the same way. A trial request (onDownloadBtnClick with isTest) shows a loading dialog, prepares
 * a DownloadTask and sends handler message 1000 after one second. Message 1000 either opens
 * MusicCutDialog when type is 1 or stores name, local path and url. Message 2000 reports a failed
 * conversion. onDestroyView clears and nulls the handler, and the asynchronous callbacks check for
 * that null before sending.
 */
package com.velleria.czl.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velleria.czl.R;
import com.velleria.czl.aiui.adapter.OnlineTabAdapter;
import com.velleria.czl.aiui.dialog.LoadingDialog2;
import com.velleria.czl.aiui.dialog.MusicCutDialog;
import com.velleria.czl.ffmpeg.FfmpgeCMD;
import com.velleria.czl.manager.download.DownloadManage;
import com.velleria.czl.manager.download.DownloadTask;
import com.velleria.czl.network.bean.BgMusicItem;
import com.velleria.czl.network.bean.BgMusicItems;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.network.interfaces.OnCutCallBackListener;
import com.velleria.czl.rxbus.RefreshEvent;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.FileUtil;
import com.velleria.czl.utils.StringUtil;
import com.hwangjr.rxbus.RxBus;

import java.io.File;

public class OnlineTabFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener,DownloadManage.DownloadListener, OnlineTabAdapter.OnlineMusicEventListener {

    ListView mListView;
    OnlineTabAdapter mAdapter;
    View mRoot;
    TextView mNoMusicTv;
    /**
     * The category whose item list this tab shows; restored from the arguments in onCreate.
     */
    BgMusicItems mItems;
    /**
     * Chooses the branch in message 1000: 1 opens the cut dialog, any other value saves the music
     * directly.
     */
    int type;

    /**
     * The items and type are carried in the arguments bundle, so an instance the system recreates
     * has them too. onCreate reads them back.
     */
    public static OnlineTabFragment getInstance(BgMusicItems items, int type){
        OnlineTabFragment tabFragment = new OnlineTabFragment();
        Bundle args = new Bundle();
        args.putSerializable("items", items);
        args.putInt("type", type);
        tabFragment.setArguments(args);
        return tabFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mItems = (BgMusicItems) getArguments().getSerializable("items");
            type = getArguments().getInt("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_online_tab, null);
        mListView = mRoot.findViewById(R.id.anchors_list);
        mNoMusicTv = mRoot.findViewById(R.id.m_no_music_tv);
        mNoMusicTv.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isDataLoaded flag inherited from BaseFragment makes initData build the adapter only
        // on the first resume that reaches it.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            // Releasing playback on pause stops a preview when the user leaves this tab or screen.
            mAdapter.releasePlay();
        }
    }

    public void stopPlay() {
        if (mAdapter != null) {
            mAdapter.stopPlay();
        }
    }

    void initData() {
        if (isDataLoaded) {
            return;
        }
        isDataLoaded = true;
        setAdapter(mItems);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_no_music_tv:
                // Clears the chosen name and turns background music off, then notifies listeners
                // of "refresh" before closing the activity.
                CommonSetting.instance().setBackgroundMusicName("");
                CommonSetting.instance().setIsBackgroundMusic(false);
                RxBus.get().post("refresh", new RefreshEvent("music"));
                requireActivity().finish();
                break;
        }
    }

    @Override
    public void onUseClick(int position) {
        // The position indexes mItems.item directly, so it must match the order the adapter was
        // given.
        BgMusicItem item = mItems.item.get(position);
        CommonSetting.instance().setBackgroundMusicName(item.name);
        // The stored path joins the name, an empty middle field and the url with ';', so name "a"
        // with url "u" gives "a;;u". Message 1000 stores the local path in that middle field
        // instead.
        CommonSetting.instance().setBackgroundMusicPath(item.name + ";" + ";" + item.url);
        CommonSetting.instance().setBackgroundMusicPath2(item.url);//音乐文件下载地址
        CommonSetting.instance().setIsBackgroundMusic(true);
        RxBus.get().post("refresh", new RefreshEvent("music"));
        requireActivity().finish();
    }

    private void setAdapter(BgMusicItems lists) {
        mItems = lists;
        mAdapter = new OnlineTabAdapter(lists, getContext(), this, 0);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Marks the item as the background music and returns result code 1001 to the calling activity
     * before finishing it.
     */
    @Override
    public void onDownloadFinish(BgMusicItem item){
        CommonSetting.instance().setBackgroundMusicName(item.name);
        CommonSetting.instance().setIsBackgroundMusic(true);
        Intent intent = new Intent();
        getActivity().setResult(1001, intent);
        getActivity().finish();
    }

    LoadingDialog2 loadingDialog;
    /**
     * Static, so every tab instance shares it. It is set by a non-trial download click and read by
     * onUpdate and onFinish to pick out the matching task.
     */
    private static BgMusicItem selectItem;
    @Override
    public void onDownloadBtnClick(BgMusicItem item, boolean isTest) {
        if (isTest) {
            CommonSetting.instance().setBackgroundMusicUrl(item.url);
            CommonSetting.instance().setBackgroundMusicName(item.getName());
            CommonSetting.instance().setIsBackgroundMusic(true);
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog2(getActivity(), "解码中...");
            }
            loadingDialog.showDialog();

            // With no url a local task is built, with the fixed file "diamond.mp3" and rawId 1000.
            // Integer.parseInt throws NumberFormatException if the score is not a whole number.
            if (StringUtil.isEmpty(item.url)) {
                DownloadTask task = new DownloadTask();
                task.id = item.getId();
                task.score = Integer.parseInt(item.getScore());
                task.localPath = CommonConfig.getMusicPath() + "diamond.mp3";
                task.url = item.url;
                task.name = item.getName();
                task.size = item.getSize();
                task.taskFrom = DownloadTask.TaskFrom.Raw;
                task.rawId = 1000;

                Message message = new Message();
                message.what = 1000;
                message.obj = task;
                handler.sendMessageDelayed(message, 1000);
            } else {
                // With a url, the temporary mp3 is deleted and the task's local path becomes the
                // music folder plus the task name. Conversion to that path plus ".mp3" runs only
                // when that file is missing: name "song" converts ".../song" to ".../song.mp3".
                DownloadTask task = DownloadManage.instance().taskWithUrl(item);
                FileUtil.delFile(CommonConfig.getMp3TmpPath());
                task.localPath = CommonConfig.getMusicPath() + task.name;
                File file = new File(task.localPath + ".mp3");
                if (!file.exists()) {
                    FfmpgeCMD.wavToMp3(task.localPath, task.localPath + ".mp3", new BizCallBackListener() {
                        @Override
                        public void onSuccess(String path) {
                            // The handler field is copied to a local so that the null check and
                            // the send use the same reference; a result arriving after
                            // onDestroyView finds null and is dropped.
                            Handler h = handler;
                            if (h == null) {
                                return;
                            }
                            Message message = new Message();
                            message.what = 1000;
                            message.obj = task;
                            h.sendMessageDelayed(message, 1000);
                        }

                        @Override
                        public void onFailed(String message) {
                            Handler h = handler;
                            if (h != null) {
                                // Message 2000 only hides the loading dialog.
                                h.sendEmptyMessage(2000);
                            }
                        }
                    });
                } else {
                    Message message = new Message();
                    message.what = 1000;
                    message.obj = task;
                    handler.sendMessageDelayed(message, 1000);
                }

            }
        } else {
            // Outside a trial the item is only remembered, so download progress and completion can
            // be matched to it.
            selectItem = item;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onUseClick(position);
    }


    //收到下载进度，更新条目的进度
    @Override
    public void onUpdate(DownloadTask data, float progress) {
        // The adapter update touches views, so it is posted to the UI thread; only progress for
        // the remembered item's id is applied.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (selectItem != null) {
                    if (!TextUtils.isEmpty(selectItem.getId()) && selectItem.getId().equals(data.id)) {
                        mAdapter.updatePercent(data);
                    }
                }
            }
        });
    }

    @Override
    public void onStart(DownloadTask task, int offset, String url, String path) {

    }

    @Override
    public void onTooMuchWork() {
    }

    @Override
    public void onFinish(DownloadTask task) {
        // Completion is matched by url, not id, and ends the activity with result code 1001.
        if (selectItem != null && task.url.equals(selectItem.getUrl())) {
            CommonSetting.instance().setBackgroundMusicName(selectItem.getName());
            Intent intent = new Intent();
            getActivity().setResult(1001, intent);
            getActivity().finish();
        }

    }

    @Override
    public void onStopped(DownloadTask task) {

    }

    @Override
    public void onFailed(DownloadTask task) {

    }

    @Override
    public void onPlayBtnClick(int position) {

    }

    MusicCutDialog cutDialog;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    // The delayed message can arrive after the fragment has left its activity;
                    // nothing is done then except in the 2000 case.
                    if (getActivity()!=null) {
                        if (loadingDialog != null) {
                            loadingDialog.hideDialog();
                        }
                        DownloadTask task = (DownloadTask) msg.obj;
                        if (type == 1) {
                            // On the cut-music screen the playing preview is stopped before the
                            // cut dialog opens.
                            mAdapter.stopPlay();  //如果是裁剪音乐页面，先停掉播放的音乐
                            cutDialog = new MusicCutDialog(getActivity());
                            cutDialog.setTask(task);
                            cutDialog.setOnCallBackListener(new OnCutCallBackListener() {
                                @Override
                                public void callBack(boolean ok) {
                                    // The callback turns background music on and posts "refresh"
                                    // whatever the ok flag is.
                                    CommonSetting.instance().setIsBackgroundMusic(true);
                                    RxBus.get().post("refresh", new RefreshEvent("music"));
                                }
                            });
                            cutDialog.show();
                        } else {
                            CommonSetting.instance().setBackgroundMusicName(task.name);
                            // The path format is name;localPath;url; it is stored together with
                            // the url on its own.
                            String backgroundMusicPath = task.name + ";" + task.localPath + ";" + task.url;
                            CommonSetting.instance().setBackgroundMusicPath(backgroundMusicPath);
                            CommonSetting.instance().setBackgroundMusicPath2(task.url);//下载的地址
                            CommonSetting.instance().setIsBackgroundMusic(true);
                            RxBus.get().post("refresh", new RefreshEvent("music"));
                        }
                    }
                    break;
                case 2000:
                    if (loadingDialog != null)
                        loadingDialog.hideDialog();
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(cutDialog != null){
            cutDialog.dismiss();
        }
        if(handler != null){
            // Pending delayed 1000 messages are removed, and nulling the field makes later
            // conversion callbacks drop their results.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (mAdapter != null) {
            mAdapter = null;
        }
    }
}
