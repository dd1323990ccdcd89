/*
 * Keeps an in-memory cache of download tasks in two static lists, one for finished tasks and one
 * for every other status, shared by all instances even though the methods reach them through this.
 * loadDownloadTask fills the lists from a JSON file in the music directory, and saveDownloadTask
 * writes both lists back to that file. Loading has to happen before the lists are read, and saving
 * after they change, for the state to carry over. Loading appends to the lists without clearing
 * them first. The remaining methods look up, count, filter, add and remove tasks, matching them by
 * id.
 */
package com.velleria.czl.manager.download;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velleria.czl.BaseApplication;
import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.FileUtil;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class TaskDataSource {

    /***
     * 正在下载任务
     */
    public static ArrayList<DownloadTask> downloadingTaskArray = new ArrayList<DownloadTask>();
    /***
     * 已下载任务
     */
    public static ArrayList<DownloadTask> downloadedTaskArray = new ArrayList<DownloadTask>();

    // 加载下载任务至缓存
    public void loadDownloadTask() {
        // This local JSON array has the same name as the static list, so the static lists are
        // reached through this inside the loop below.
        JSONArray downloadedTaskArray = null;

        File file = new File(getDownloadList());

        // The file is read only when all-files storage access is granted and the file exists;
        // otherwise an empty array is used and nothing is loaded.
        if( XXPermissions.isGranted(BaseApplication.getInstance(), "android.permission.MANAGE_EXTERNAL_STORAGE") && file.exists() ){
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(getDownloadList());

                File fp = new File(getDownloadList());
                // Sizes the buffer from available() and fills it with one read; the bytes are
                // decoded with the default charset, matching the getBytes call in
                // saveDownloadTask.
                byte[] fileBytes = new byte[inputStream.available()];
                inputStream.read(fileBytes);
                downloadedTaskArray = JSONArray.parseArray(new String(fileBytes)) ;
                inputStream.close();
            }catch (IOException | JSONException ex){
                if(null != inputStream){
                    try {
                        inputStream.close();
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }
                ex.printStackTrace();
            }
        }else{
            downloadedTaskArray = new JSONArray();
        }

        if( null == downloadedTaskArray){
            return;
        }

        for (int p = 0; p < downloadedTaskArray.size(); p++) {
            JSONObject downloadedTaskObject = downloadedTaskArray.getJSONObject(p);
            DownloadTask downloadTask = new DownloadTask();
            downloadTask.id = (String) downloadedTaskObject.get("id");
            downloadTask.name = (String) downloadedTaskObject.get("name");
            // The status is stored as the enum constant name and mapped back with valueOf.
            downloadTask.status = DownloadTask.TaskStatus.valueOf((String) downloadedTaskObject.get("status"));
            downloadTask.extension = (String) downloadedTaskObject.get("extension");
            try {
                // Lengths are stored as strings written with %f; an unparsable value falls back to
                // 0 downloaded and 100 total.
                downloadTask.downloadedLength = Float.parseFloat((String) downloadedTaskObject.get("downloadedLength"));
            } catch (NumberFormatException e) {
                downloadTask.downloadedLength = 0;
            }
            try {
                downloadTask.totalLength = Float.parseFloat((String) downloadedTaskObject.get("totalLength"));
            } catch (NumberFormatException e) {
                downloadTask.totalLength = 100;
            }
            downloadTask.localPath = (String) downloadedTaskObject.get("localPath");

            // Entries whose local file no longer exists are skipped before the remaining fields
            // are read. Because saving writes only the lists, these entries drop out of the file
            // on the next save.
            if( !FileUtil.isExist(downloadTask.localPath)){
                continue;
            }

            downloadTask.url = (String) downloadedTaskObject.get("url");
            // Score is stored as a decimal string.
            downloadTask.score = Integer.parseInt((String) downloadedTaskObject.get("score"));
            downloadTask.size = (String) downloadedTaskObject.get("size");
            downloadTask.md5 = (String) downloadedTaskObject.get("md5");
            String taskFrom = (String) downloadedTaskObject.get("taskFrom");
            // Entries saved without a taskFrom value default to Store.
            if( null != taskFrom ) {
                downloadTask.taskFrom = DownloadTask.TaskFrom.valueOf((String) downloadedTaskObject.get("taskFrom"));
            }else{
                downloadTask.taskFrom = DownloadTask.TaskFrom.Store;
            }
            // A task saved while Downloading comes back as Waiting, so right after a load
            // getDownLoadingCount reports none.
            if( DownloadTask.TaskStatus.Downloading == downloadTask.status ){
                downloadTask.status = DownloadTask.TaskStatus.Waiting;
            }
            // Only Finished tasks go to the downloaded list; every other status goes to the
            // downloading list.
            if( DownloadTask.TaskStatus.Finished ==downloadTask.status){
                this.downloadedTaskArray.add(downloadTask);
            }else{
                this.downloadingTaskArray.add(downloadTask);
            }
        }


    }

    private String getDownloadList(){
        return CommonConfig.getMusicPath() + "BackMusic_DownloadTask.data";
    }

    /**
     * 持久化保存任务对象至文件
     */
    public void saveDownloadTask() {
        // Builds one flat array with finished tasks first and unfinished ones after. Loading sorts
        // them again by status, so order only matters within each list.
        JSONArray downloadedTaskArray = new JSONArray();

        for (int d = 0; d < this.downloadedTaskArray.size(); d++) {
            DownloadTask downloadTask = this.downloadedTaskArray.get(d);

            JSONObject downloadedTaskObject = new JSONObject();
            downloadedTaskObject.put("id", downloadTask.id);
            downloadedTaskObject.put("name", downloadTask.name);
            downloadedTaskObject.put("status", downloadTask.status.toString());
            downloadedTaskObject.put("extension", downloadTask.extension);
            // Locale.ROOT keeps a dot as the decimal separator so Float.parseFloat can read the
            // value back; e.g. 1.5 is written as "1.500000".
            downloadedTaskObject.put("downloadedLength", String.format(Locale.ROOT, "%f", downloadTask.downloadedLength));
            downloadedTaskObject.put("totalLength", String.format(Locale.ROOT, "%f", downloadTask.totalLength));
            downloadedTaskObject.put("localPath", downloadTask.localPath);

            downloadedTaskObject.put("url", downloadTask.url);
            downloadedTaskObject.put("score", String.format("%d", downloadTask.score));
            downloadedTaskObject.put("size", String.format("%s", downloadTask.size));
            downloadedTaskObject.put("md5", downloadTask.md5);
            // Each saved task needs non-null status and taskFrom, because toString is called on
            // both.
            downloadedTaskObject.put("taskFrom", downloadTask.taskFrom.toString());

            downloadedTaskArray.add(downloadedTaskObject);
        }

        // These keys must stay identical to the keys read in loadDownloadTask.
        for (int d = 0; d < this.downloadingTaskArray.size(); d++) {
            DownloadTask downloadTask = this.downloadingTaskArray.get(d);

            JSONObject downloadedTaskObject = new JSONObject();
            downloadedTaskObject.put("id", downloadTask.id);
            downloadedTaskObject.put("name", downloadTask.name);
            downloadedTaskObject.put("status", downloadTask.status.toString());
            downloadedTaskObject.put("extension", downloadTask.extension);
            downloadedTaskObject.put("downloadedLength", String.format(Locale.ROOT, "%f", downloadTask.downloadedLength));
            downloadedTaskObject.put("totalLength", String.format(Locale.ROOT, "%f", downloadTask.totalLength));
            downloadedTaskObject.put("localPath", downloadTask.localPath);

            downloadedTaskObject.put("url", downloadTask.url);
            downloadedTaskObject.put("score", String.format("%d", downloadTask.score));
            downloadedTaskObject.put("size", String.format("%s", downloadTask.size));
            downloadedTaskObject.put("md5", downloadTask.md5);
            downloadedTaskObject.put("taskFrom", downloadTask.taskFrom.toString());

            downloadedTaskArray.add(downloadedTaskObject);
        }

        String json="";
        try {
            json = downloadedTaskArray.toString( );

            File file = new File(getDownloadList());
            // The existing file is removed before the whole array is written out again.
            if ( file.exists() ) {
                file.delete();
            }

            FileOutputStream fos = new FileOutputStream(getDownloadList());
            try {
                fos.write( json.getBytes());
            } finally {
                // The stream is closed even when the write fails; that IOException then reaches
                // the catch below, where it is only logged.
                fos.close();
            }

        } catch (JSONException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches the downloading list before the downloaded one and returns the first task with an
     * equal id, or null. The id argument must be non-null because equals is called on it.
     */
    public DownloadTask getTaskInfo(String id) {
        for (int d = 0; d < this.downloadingTaskArray.size(); d++) {
            DownloadTask downloadTask = this.downloadingTaskArray.get(d);
            if (id.equals(downloadTask.id)) {
                return downloadTask;
            }
        }
        for (int d = 0; d < this.downloadedTaskArray.size(); d++) {
            DownloadTask downloadTask = this.downloadedTaskArray.get(d);
            if (id.equals(downloadTask.id)) {
                return downloadTask;
            }
        }
        return null;
    }

    // 获取正在下载任务数目
    public int getDownLoadingCount() {
        int count = 0;
        for (int d = 0; d < this.downloadingTaskArray.size(); d++) {
            DownloadTask downloadTask = this.downloadingTaskArray.get(d);
            // Counts only tasks whose status is Downloading, unlike getAllDownloadingTaskCount,
            // which counts every unfinished task.
            if (DownloadTask.TaskStatus.Downloading == downloadTask.status ) {
                count++;
            }
        }
        return count;
    }

    // 添加任务到正在下载任务数组
    public boolean appendTaskToDownloadingTaskArray(DownloadTask task) {
        // Appends without checking for a task with the same id and always returns true.
        this.downloadingTaskArray.add(task);
        return true;
    }

    // 删除正在下载任务数组中的任务
    public boolean removeTaskFromDownloadingTaskArray(DownloadTask task) {
        return removeTaskFromTaskArray(this.downloadingTaskArray, task);
    }

    // 添加任务到已下载任务数组
    public boolean appendTaskToDownloadedTaskArray(DownloadTask task) {
        this.downloadedTaskArray.add(task);
        return true;
    }

    // 删除已下载任务数组中的任务
    public boolean removeTaskFromDownloadedTaskArray(DownloadTask task) {
        return removeTaskFromTaskArray(this.downloadedTaskArray, task);
    }

    // 从任务数组中删除任务
    public boolean removeTaskFromTaskArray(ArrayList<DownloadTask> taskArray, DownloadTask deletedTask) {
        // Matches by id rather than by identity and keeps iterating, so every entry with that id
        // is removed; e.g. ids a, b, a with a removed leave b and return true.
        boolean deleted = false;
        Iterator<DownloadTask> iterator = taskArray.iterator();
        while (iterator.hasNext()) {
            DownloadTask task = iterator.next();
            if (deletedTask.id.equals(task.id)) {
                iterator.remove();
                deleted = true;
                continue;
            }
        }
        return deleted;
    }

    /**
     * 获取正在下载任务数组
     *
     * @return ArrayList 正在下载任务缓存
     */
    public ArrayList<DownloadTask> getAllDownloadingTask() {
        // Returns the shared list itself, so a caller's changes alter the cache and what
        // saveDownloadTask writes.
        return this.downloadingTaskArray;
    }
    /**
     * 获取已下载任务数组
     *
     * @return ArrayList 已下载任务缓存
     */
    public ArrayList<DownloadTask> getAllDownloadedTask() {
        return this.downloadedTaskArray;
    }

    /**
     * 获取已下载免费任务数组
     *
     * @return ArrayList 已下载免费任务列表
     */
    public ArrayList<DownloadTask> getAllDownloadedFreeTask() {
        ArrayList<DownloadTask> downloadedTasks = new ArrayList<>();
        for (int d = 0; d < this.downloadedTaskArray.size(); d++) {
            DownloadTask task = this.downloadedTaskArray.get(d);
            // A score of 0 marks a free task; any other value, negative included, is listed by
            // getAllDownloadedChargeTask instead.
            if ( task.score==0) {
                downloadedTasks.add(task);
            }
        }

        return downloadedTasks;
    }


    /**
     * 获取已下载付费任务数组
     *
     * @return ArrayList 已下载付费任务列表
     */
    public ArrayList<DownloadTask> getAllDownloadedChargeTask() {
        ArrayList<DownloadTask> downloadedTasks = new ArrayList<>();
        for (int d = 0; d < this.downloadedTaskArray.size(); d++) {
            DownloadTask task = this.downloadedTaskArray.get(d);
            if ( task.score!=0) {
                downloadedTasks.add(task);
            }
        }

        return downloadedTasks;
    }

    /**
     * 获取已下载任务数目
     *
     * @return int 任务数目
     */
    public int getAllDownloadedTaskCount() {
        return this.downloadedTaskArray.size();
    }

    /**
     * 获取正在下载任务数目
     *
     * @return int 任务数目
     */
    public int getAllDownloadingTaskCount() {
        // Counts every task in the unfinished list, whatever its status.
        return this.downloadingTaskArray.size();
    }

}
