/*
 * Caches background music lists in files and fetches them from the server when the cache is
 * missing or out of date. For online music, queryOnlineBgm compares the music version stored in
 * CommonSetting with the value from GrayControlManager. It then either parses the cached
 * onlinemusic.data file for the listener, or makes request "1194", writes the raw reply back to
 * that file and records the new version on success. User music is split across two calls:
 * getUserBgmFromServer only stores the "1019" reply in usermusic.data, and getUserBgmFromLocal
 * later reads and parses that file. saveData and readData are the shared file helpers, and both
 * use UTF-8 under CommonConfig.getMusicPath().
 */
package com.velleria.czl.network;

import android.content.Context;

import com.velleria.czl.manager.GrayControlManager;
import com.velleria.czl.network.bean.BgMusicItems;
import com.velleria.czl.network.bean.BgmMusicResult;
import com.velleria.czl.network.bean.UserMusicItems;
import com.velleria.czl.network.interfaces.BizCallBackListener;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.CommonSetting;
import com.velleria.czl.utils.GsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 背景音乐业务接口,逻辑是批量从本地取，本地没有或是不是最新的，从服务器获取
 */
public class BizBgMusic
{
    /**
     * Cache file names are appended straight to CommonConfig.getMusicPath() with no separator
     * added, by saveData, readData and queryOnlineBgm alike.
     */
    static final String OnlineMusicFileName = "onlinemusic.data";
    static final String UserMusicFileName = "usermusic.data";
    /**
     * Receives the online music list. Success can come straight from the cache on the caller's
     * thread, while failure is only reported from the network path.
     */
    public interface BizBgMusicListener
    {
        public void onBizBgMusicSuccess(ArrayList<BgMusicItems> items);
        public void onBizBgMusicFailed();
    }

    /**
     * 从本地读取我的背景音乐
     */
    public UserMusicItems getUserBgmFromLocal(Context context){
        // Returns null when the file is missing or unreadable, or when GsonUtils yields no object.
        // No server request is made here, so the file exists only after queryUserBgm has saved a
        // reply.
        String data = readData(context, UserMusicFileName);
        if(data != null){
            UserMusicItems items = GsonUtils.jsonToBean(data, UserMusicItems.class);
            if(items != null)
                return items;
        }
        return null;
    }

    /**
     * 从服务器获取我的背景音乐
     */
    public void getUserBgmFromServer(Context context){
        // Returns before the reply arrives and reports nothing to the caller; the result is read
        // afterwards through getUserBgmFromLocal.
        queryUserBgm(context);
    }

    private void queryUserBgm(Context context){
        try {
            NetRequestUtil.httpRequest(context, "1019","",
                    new BizCallBackListener()
                    {
                        @Override
                        public void onSuccess(String data)
                        {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // getString throws JSONException when the reply has no status key,
                                // which skips saveData below, so only replies carrying a status
                                // are cached.
                                jsonObject.getString("status");
                                // The reply is stored whatever its status value is.
                                saveData(data, UserMusicFileName);
                                UserMusicItems items = com.alibaba.fastjson.JSONObject.parseObject(data,UserMusicItems.class);
                                items.status.equalsIgnoreCase("0");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // Network failures, and exceptions raised while issuing the request, are
                        // dropped and leave any earlier cached file in place.
                        @Override
                        public void onFailed(String reason)
                        {
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * 批量查询背景音乐
     *
     * @param listener 回调
     */
    public void queryOnlineBgm(boolean forceRefresh, BizBgMusicListener listener, Context context) {

        //1.获取服务器版本,如果服务器版本不大于0或不大于本地版本，读取本地背景乐，否则去服务器取。
        //2.如果是强制刷新, 直接联网获取
        int ver = CommonSetting.instance().getBackgroundMusicVersion();
        // The online music count from GrayControlManager serves as the server-side version of the
        // cached list.
        int serverVersion = GrayControlManager.instance().getOnlineMusicCount();
        if(!forceRefresh){
            // This can turn a refresh on but never cancels a forced one. With local version 3, a
            // server value of 5 goes to the network, while 3 or 0 keep the cache.
            if(serverVersion <= 0 || serverVersion <= ver)
                forceRefresh = false;
            else
                forceRefresh = true;
        }
        File path = new File(CommonConfig.getMusicPath()+OnlineMusicFileName);
        // The cache is used only when no refresh is needed and the file exists; a null read or a
        // null Gson result falls through to the network request.
        if(forceRefresh == false && path.exists()){
            String data = readData(context, OnlineMusicFileName);
            if(data != null) {
                BgmMusicResult items = GsonUtils.jsonToBean(data, BgmMusicResult.class);
                if (items != null) {
                    listener.onBizBgMusicSuccess(items.items);
                    return;
                }
            }
        }
        // serverVersion is passed along so that it is saved only after the download succeeds.
        queryOnlineBgm(listener,context,  serverVersion);
    }


    private void queryOnlineBgm(BizBgMusicListener listener, Context context, final int serverVersion)
    {
        try {
            NetRequestUtil.httpRequest(context, "1194","",
                    new BizCallBackListener()
                    {
                        public void onSuccess(String data){
                            // The raw reply is written to onlinemusic.data before its status is
                            // checked.
                            saveData(data, OnlineMusicFileName);
                            BgmMusicResult items = com.alibaba.fastjson.JSONObject.parseObject(data,BgmMusicResult.class);
                            if(items.status.equalsIgnoreCase("0")){
                                // The version is recorded only on status "0", so a failed reply
                                // leaves the local version behind and the next non-forced call
                                // still sees a greater serverVersion and requests again.
                                CommonSetting.instance().setBackgroundMusicVersion(serverVersion);
                                listener.onBizBgMusicSuccess(items.items);
                            }else{
                                listener.onBizBgMusicFailed();
                            }
                        }

                        public void onFailed(String reason){
                            listener.onBizBgMusicFailed();
                        }

                        // The two-argument failure callback ends in the same listener failure as
                        // the one-argument form.
                        public void onFailed(String code, String reason){
                            listener.onBizBgMusicFailed();
                        }
                    });

        } catch (Exception e) {
            // Covers exceptions thrown while starting the request, so the listener still hears of
            // the failure.
            listener.onBizBgMusicFailed();
        }
    }

    /**
     * Replaces the whole file: an existing copy is deleted first, then the content is written as
     * UTF-8. IOException is only printed, so callers cannot tell whether the write happened.
     */
    private void saveData(String content, String fileName){
        try {
            // delete previous file first.
            File path = new File(CommonConfig.getMusicPath()+fileName);
            if(path.exists()){
                path.delete();
            }
            FileOutputStream outputStream= new FileOutputStream(CommonConfig.getMusicPath()+fileName);
            try {
                outputStream.write(content.getBytes("UTF-8"));
            } finally {
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the whole file decoded as UTF-8, matching saveData. Returns null if the file is
     * missing, cannot be opened, or a read fails.
     */
    private String readData(Context context, String fileName){
        //判断指定路径的文件是否存在
        File path = new File(CommonConfig.getMusicPath()+fileName);
        if(path.exists()){
            //定义输入流对指定路径的文件进行读取
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
            // Chunks of up to 1 MB are copied into the ByteArrayOutputStream until read returns
            // -1, so files larger than the buffer are still read in full.
            byte[] readBuffer = new byte[1024*1024];
            //定义ByteArrayOutputStream用于缓存读到的数据
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
                int length;
                while ((length = inputStream.read(readBuffer)) != -1) {
                    stream.write(readBuffer, 0, length);
                }
                stream.close();
                inputStream.close();
                return new String(stream.toByteArray(),"utf-8");
            } catch (IOException e) {
                e.printStackTrace();
                // The input stream is closed on the error path too; a failure while closing is
                // ignored.
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
                return null;
            }
        }
        return null;
    }
}
