/*
 * Describes a stored work file (id, names, creation time, remote URL, task id, local path,
 * password, size, a numeric file type and a conversion status) and derives MIME types, a shortened
 * time and local paths from it. getIntentType maps the numeric type to MIME strings,
 * getReturnsTheTypeBasedOnTheSuffixName maps the file name's suffix to a single MIME string, and
 * the two path getters prefix CommonConfig's works directory. Parcel support writes twelve fields,
 * with fileSelected last, and both the Parcel constructor and readFromParcel read them back in
 * that same order.
 */
package com.velleria.czl.network.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velleria.czl.utils.CommonConfig;
import com.velleria.czl.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class WorksFileBean implements Parcelable {
    private Long fileId;                       //文件id
    private String fileName;                  //文件名称
    private String fileTitle;                  //文件标题
    private String creatTime;                 //文件日期
    private String ossUrl;                    //文件阿里云连接
    private String taskId;                //任务ID
    private String downloadFile;         //文件存储本地路径
    private double fileSize;                  //文件大小
    private int fileType;                   //文件类型(1:pdf,2:Word,3:Excel)
    private int fileSwitchResult;       //文件类型转换状态

    private boolean fileSelected;
    private String password;                 //文件密码

    /**
     * Sets every field except fileSelected, which keeps its default of false; note that the
     * argument order puts password between downloadFile and fileSize.
     */
    public WorksFileBean(Long fileId, String fileName, String fileTitle, String creatTime, String ossUrl, String taskId, String downloadFile, String password, double fileSize, int fileType, int fileSwitchResult) {
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileTitle = fileTitle;
        this.creatTime = creatTime;
        this.ossUrl = ossUrl;
        this.taskId = taskId;
        this.downloadFile = downloadFile;
        this.password = password;
        this.fileSize = fileSize;
        this.fileType = fileType;
        this.fileSwitchResult = fileSwitchResult;
    }

    public WorksFileBean() {

    }

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public String getCreatTime() {
        return creatTime;
    }

    /**
     * Drops the first five and the last three characters of creatTime; for a value shaped
     * yyyy-MM-dd HH:mm:ss that leaves MM-dd HH:mm. Null or empty gives "", but a non-empty value
     * shorter than eight characters makes substring throw StringIndexOutOfBoundsException.
     */
    public String getCreatTimeMMDDHHFF() {
        if (TextUtils.isEmpty(getCreatTime())) {
            return "";
        }
        return getCreatTime().substring(5, getCreatTime().length() - 3);
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getDownloadFile() {
        return downloadFile;
    }

    public void setDownloadFile(String downloadFile) {
        this.downloadFile = downloadFile;
    }

    public double getFileSize() {
        return fileSize;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getFileSwitchResult() {
        return fileSwitchResult;
    }

    public void setFileSwitchResult(int fileSwitchResult) {
        this.fileSwitchResult = fileSwitchResult;
    }

    public boolean getFileSelected() {
        return fileSelected;
    }

    public void setFileSelected(boolean fileSelected) {
        this.fileSelected = fileSelected;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns every MIME type that fits the numeric fileType: one for 1 (pdf), 5 (plain text) and
     * 7 (any image), and two for 2, 3 and 4, covering the older and newer Office formats. Any
     * other value, such as 0 or 6, matches no case and yields an empty array, never null.
     */
    public String[] getIntentType() {
        List<String> typeList = new ArrayList<>();
        // emptyArray has length 0, since it is sized before anything is added. toArray only uses it for
        // the element type and allocates a correctly sized array.
        String[] emptyArray = new String[typeList.size()];

        switch (getFileType()) {
            case 1:
                typeList.add("application/pdf");
                break;

            case 2:
                typeList.add("application/msword");
                typeList.add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                break;

            case 3:
                typeList.add("application/vnd.ms-excel");
                typeList.add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                break;

            case 4:
                typeList.add("application/vnd.ms-powerpoint");
                typeList.add("application/vnd.openxmlformats-officedocument.presentationml.presentation");
                break;

            case 5:
                typeList.add("text/plain");
                break;

            case 7:
                typeList.add("image/*");
                break;
        }

        return typeList.toArray(emptyArray);
    }

    public String getReturnsTheTypeBasedOnTheSuffixName() {
        String suffix = FileUtil.getFileSuffix(getFileName());
        String mimeType;
        switch (suffix) {
            case "txt":
                mimeType = "text/plain";
                break;
            case "doc":
                mimeType = "application/msword";
                break;
            case "docx":
                mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                break;
            case "ppt":
                mimeType = "application/vnd.ms-powerpoint";
                break;
            case "pptx":
                mimeType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                break;
            case "xls":
                mimeType = "application/vnd.ms-excel";
                break;
            case "xlsx":
                mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                break;
            case "pdf":
                mimeType = "application/pdf";
                break;
            default:
                mimeType = "image/*";
                break;
        }
        return mimeType;
    }

    /**
     * Joins the works path and fileName by plain concatenation, so any separator between them has
     * to come from the works path itself.
     */
    public String getFileLocalFileNamePath() {
        return CommonConfig.getWorksPath() + getFileName();
    }

    /**
     * Same as the name-based path but built from fileTitle; the two differ whenever the title and
     * the file name differ.
     */
    public String getFileLocalFileTitlePath() {
        return CommonConfig.getWorksPath() + getFileTitle();
    }


    public static final Creator<WorksFileBean> CREATOR = new Creator<WorksFileBean>() {
        @Override
        public WorksFileBean createFromParcel(Parcel in) {
            return new WorksFileBean(in);
        }

        @Override
        public WorksFileBean[] newArray(int size) {
            return new WorksFileBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue puts a type tag before the Long, so a null fileId survives the round trip;
        // readValue returns an Object that the read side casts back to Long.
        dest.writeValue(this.fileId);
        dest.writeString(this.fileName);
        dest.writeString(this.fileTitle);
        dest.writeString(this.creatTime);
        dest.writeString(this.ossUrl);
        dest.writeString(this.taskId);
        dest.writeString(this.downloadFile);
        // password sits between downloadFile and fileSize in the layout, and the read paths depend
        // on that position.
        dest.writeString(this.password);
        dest.writeDouble(this.fileSize);
        dest.writeInt(this.fileType);
        dest.writeInt(this.fileSwitchResult);
        // fileSelected is the last entry and travels as one byte, reading back as true for any
        // non-zero value.
        dest.writeByte(this.fileSelected ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        this.fileId = (Long) source.readValue(Long.class.getClassLoader());
        this.fileName = source.readString();
        this.fileTitle = source.readString();
        this.creatTime = source.readString();
        this.ossUrl = source.readString();
        this.taskId = source.readString();
        this.downloadFile = source.readString();
        this.password = source.readString();
        this.fileSize = source.readDouble();
        this.fileType = source.readInt();
        this.fileSwitchResult = source.readInt();
        this.fileSelected = source.readByte() != 0;
    }

    /**
     * Used by CREATOR; it reads the twelve fields in writeToParcel's order, so a new field must go
     * at the same position in writeToParcel, in this constructor and in readFromParcel.
     */
    protected WorksFileBean(Parcel in) {
        this.fileId = (Long) in.readValue(Long.class.getClassLoader());
        this.fileName = in.readString();
        this.fileTitle = in.readString();
        this.creatTime = in.readString();
        this.ossUrl = in.readString();
        this.taskId = in.readString();
        this.downloadFile = in.readString();
        this.password = in.readString();
        this.fileSize = in.readDouble();
        this.fileType = in.readInt();
        this.fileSwitchResult = in.readInt();
        this.fileSelected = in.readByte() != 0;
    }
}
