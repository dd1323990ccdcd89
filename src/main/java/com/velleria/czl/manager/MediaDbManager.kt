/*
 * Wraps a single MediaDatabaseHelper behind app-wide calls that save, list, delete and expire
 * locally stored media, and merges local rows with another list by time. init must run first.
 * Until then, inserts do nothing, deletes return 0 and queries return an empty list.
 */
package com.velleria.czl.manager

import android.content.Context
import com.velleria.czl.network.bean.draw.DrawWorksResultBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object MediaDbManager {

    private var dbHelper: MediaDatabaseHelper? = null
    const val MEDIA_DATABASE_HELPER = "MediaDatabaseHelper"

    /** 初始化 */
    fun init(context: Context) {
        // Later calls keep the first helper. Using the application context keeps the helper from
        // holding on to an activity.
        if (dbHelper == null) {
            dbHelper = MediaDatabaseHelper(context.applicationContext)
        }
    }

    /** 插入单条图片（带标题） */
    fun insertImage(imageUrl: String, title: String) {
        dbHelper?.insertUserMedia(
            imageUrl = imageUrl,
            title = title
        )
    }

    /** 插入单条视频 */
    fun insertVideo(videoUrl: String) {
        dbHelper?.insertUserMedia(
            videoUrl = videoUrl
        )
    }

    /** 插入图片+视频 */
    fun insertMedia(imageUrl: String, videoUrl: String) {
        dbHelper?.insertUserMedia(
            imageUrl = imageUrl,
            videoUrl = videoUrl
        )
    }

    /**
     * 批量插入图片（同一标题）
     */
    fun insertImages(imageUrls: List<String>, title: String) {
        // Each insertImage goes through the same helper's database, so all rows commit together,
        // or none do if one insert throws.
        val db = dbHelper?.writableDatabase ?: return
        db.beginTransaction()
        try {
            imageUrls.forEach { url ->
                insertImage(url, title)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun getCurrentTime(): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())

    /** 查询当前用户的全部数据（按 id 倒序，已经在db里处理过了） */
    fun queryAll(): List<DrawWorksResultBean.DataBean.ListBean> =
        dbHelper?.getMediaByUser() ?: emptyList()

    /** 删除一条 */
    fun deleteById(id: Int): Int {
        val db = dbHelper?.writableDatabase ?: return 0
        // Matches the helper's id column by its literal name. Returns how many rows were deleted,
        // which is 0 when no row has that id.
        return db.delete(MediaDatabaseHelper.TABLE_NAME, "id=?", arrayOf(id.toString()))
    }

    /** 清空全部 */
    fun clearAll(): Int {
        val db = dbHelper?.writableDatabase ?: return 0
        return db.delete(MediaDatabaseHelper.TABLE_NAME, null, null)
    }


    /** ✅ 清理 7 天前的数据（无参版） */
    fun clear7DayExpired() {
        deleteExpiredData()
    }

    /** ✅ 清理指定天数前的数据 */
    fun deleteExpiredData(days: Int = 7): Int {
        val db = dbHelper?.writableDatabase ?: return 0
        val cal = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -days)
        }
        val timeStr = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.getDefault()
        ).format(cal.time)

        return db.delete(
            MediaDatabaseHelper.TABLE_NAME,
            "${MediaDatabaseHelper.COL_CREATED} < ?",
            arrayOf(timeStr)
        )
    }

    fun mergeAndSort(
        newList: List<DrawWorksResultBean.DataBean.ListBean>?,
        sqlList: List<DrawWorksResultBean.DataBean.ListBean>?
    ): List<DrawWorksResultBean.DataBean.ListBean> {
        // A null list counts as empty.
        val safeNew = newList ?: emptyList()
        val safeSql = sqlList ?: emptyList()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        // Joins the lists without removing duplicates, then orders them newest first by parsed
        // createtime.
        return (safeNew + safeSql).sortedByDescending {
            sdf.parse(it.createtime)?.time ?: 0L
        }
    }
}
