package com.velleria.czl.manager.bean;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.velleria.czl.network.bean.Mp3Info;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The audio files on the device, read from the MediaStore.
 */
public class LocalMusic {

    /**
     * Every audio file the MediaStore knows, newest first. Empty when the query fails, e.g.
     * without the storage permission.
     */
    public static List<Mp3Info> getMp3Infos(Context context) {
        List<Mp3Info> list = new ArrayList<>();
        String[] projection = {
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATE_ADDED
        };
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                String url = cursor.getString(3);
                if (url == null) {
                    continue;
                }
                Mp3Info info = new Mp3Info();
                info.setTitle(cursor.getString(0));
                String artist = cursor.getString(1);
                // The MediaStore reports a missing artist as "<unknown>".
                info.setArtist(MediaStore.UNKNOWN_STRING.equals(artist) ? "" : artist);
                info.setDuration(cursor.getLong(2));
                info.setUrl(url);
                String fileName = cursor.getString(4);
                info.setFileName(fileName != null ? fileName : url.substring(url.lastIndexOf('/') + 1));
                // DATE_ADDED is in seconds.
                info.setCreateTime(format.format(new Date(cursor.getLong(5) * 1000L)));
                list.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Milliseconds as "mm:ss", e.g. 83000 gives "01:23". Minutes keep counting past an hour.
     */
    public static String formatTime(long time) {
        long seconds = time / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
