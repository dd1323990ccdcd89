/*
 * Carries a chosen file's name, title, artist, path, size text, duration and creation time. The
 * Parcel constructor and writeToParcel move these seven fields in one fixed order, so the object
 * survives an Intent and comes back through CREATOR.
 */
package com.velleria.czl.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A local audio, video or document file chosen by the user. Parcelable because it is passed
 * through an Intent ("key") and read back with getParcelableExtra.
 */
public class Mp3Info implements Parcelable {

    public Mp3Info() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: five strings, one long, then one
     * string. If one side is reordered, or a field is added to only one side, every later field
     * reads shifted data.
     */
    protected Mp3Info(Parcel in) {
        fileName = in.readString();
        title = in.readString();
        artist = in.readString();
        url = in.readString();
        fileSize = in.readString();
        // Uses readLong to match writeLong. Changing the type on one side only would misread
        // duration and createTime.
        duration = in.readLong();
        createTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(url);
        dest.writeString(fileSize);
        dest.writeLong(duration);
        dest.writeString(createTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild the object, so renaming it
     * or making it non-static breaks getParcelableExtra.
     */
    public static final Creator<Mp3Info> CREATOR = new Creator<Mp3Info>() {
        @Override
        public Mp3Info createFromParcel(Parcel in) {
            return new Mp3Info(in);
        }

        @Override
        public Mp3Info[] newArray(int size) {
            return new Mp3Info[size];
        }
    };

    /**
     * Declared after CREATOR, which is legal. Their position in the source has no effect on parcel
     * order; only the read and write calls set it.
     */
    private String fileName;
    private String title;
    private String artist;
    /**
     * Local path of the file.
     */
    private String url;
    /**
     * Size as display text.
     */
    private String fileSize;
    /**
     * Duration in milliseconds.
     */
    private long duration;
    /**
     * Held as text, not as a numeric timestamp.
     */
    private String createTime;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
