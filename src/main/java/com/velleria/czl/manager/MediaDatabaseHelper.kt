/*
 * Stores generated images and videos in a local SQLite table and turns its rows back into the same
 * list bean the server results use. Each insert stamps its row with the current local time as
 * text. Reads return rows newest first by id, mapped to beans that are marked as locally stored
 * and already succeeded. Version 2 added the title column, and onUpgrade adds it to older
 * databases.
 */
package com.velleria.czl.manager

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.velleria.czl.network.bean.draw.DrawWorksResultBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MediaDatabaseHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        const val DATABASE_NAME = "media.db"
        private const val DATABASE_VERSION = 2
        const val TABLE_NAME = "media_table"
        private const val COL_ID = "id"
        const val COL_USER_ID = "user_id"
        const val COL_IMAGE = "image_url"
        const val COL_VIDEO = "video_url"
        const val COL_CREATED = "created_at"
        const val COL_TITLE = "title"
    }

    override fun onCreate(db: SQLiteDatabase) {
        // This is the version 2 schema; a fresh install gets the title column here and onUpgrade
        // does not run.
        val sql = """
            CREATE TABLE $TABLE_NAME (
                $COL_ID INTEGER PRIMARY KEY AUTOINCREMENT,
                $COL_USER_ID TEXT,
                $COL_IMAGE TEXT,
                $COL_VIDEO TEXT,
                $COL_CREATED TEXT,
                $COL_TITLE TEXT DEFAULT ''
            )
        """.trimIndent()
        db.execSQL(sql)
    }

    override fun onUpgrade(db: SQLiteDatabase, old: Int, new: Int) {
        // Only databases below version 2 lack the title column, and the empty default fills it for
        // existing rows. Running the ALTER again would fail with a duplicate column name, so it
        // must stay behind this guard.
        if (old < 2) {
            db.execSQL("ALTER TABLE $TABLE_NAME ADD COLUMN $COL_TITLE TEXT DEFAULT ''")
        }

    }

    /**
     * Writes a row with a NULL user id, so getMediaByUser never returns it. Returns the new row
     * id, or -1 if the insert fails.
     */
    fun insertMedia(imageUrl: String = "", videoUrl: String = ""): Long {
        val db = writableDatabase
        val values = ContentValues().apply {
            put(COL_IMAGE, imageUrl)
            put(COL_VIDEO, videoUrl)
            put(COL_CREATED, getCurrentTime())
        }
        return db.insert(TABLE_NAME, null, values)
    }

    /**
     * The userId default is read from UserBizInfo on each call, so the row belongs to whichever
     * user id is current at that moment.
     */
    fun insertUserMedia(
        userId: String = UserBizInfo.userid,
        imageUrl: String = "",
        videoUrl: String = "",
        title: String = ""
    ): Long {
        val db = writableDatabase
        val values = ContentValues().apply {
            put(COL_USER_ID, userId)
            put(COL_IMAGE, imageUrl)
            put(COL_VIDEO, videoUrl)
            put(COL_CREATED, getCurrentTime())
            put(COL_TITLE,title)
        }
        return db.insert(TABLE_NAME, null, values)
    }

    /**
     * Works like the four-argument form but leaves out the title, so the column default of an
     * empty string applies.
     */
    fun insertUserMedia(
        userId: String = UserBizInfo.userid,
        imageUrl: String = "",
        videoUrl: String = ""
    ): Long {
        val db = writableDatabase
        val values = ContentValues().apply {
            put(COL_USER_ID, userId)
            put(COL_IMAGE, imageUrl)
            put(COL_VIDEO, videoUrl)
            put(COL_CREATED, getCurrentTime())
        }
        return db.insert(TABLE_NAME, null, values)
    }

    /**
     * Returns only rows whose user_id equals the argument, highest id first, so later inserts come
     * first. NULL columns become empty strings.
     */
    fun getMediaByUser(userId: String = UserBizInfo.userid): List<DrawWorksResultBean.DataBean.ListBean> {
        val list = ArrayList<DrawWorksResultBean.DataBean.ListBean>()
        val db = readableDatabase
        val cursor: Cursor = db.query(
            TABLE_NAME,
            null,
            "$COL_USER_ID=?",
            arrayOf(userId),
            null,
            null,
            "$COL_ID DESC"
        )
        // The finally block closes the cursor even when a column lookup throws.
        try {
        while (cursor.moveToNext()) {
            // 从数据库拿出来的数据
            val id = cursor.getInt(cursor.getColumnIndexOrThrow(COL_ID))
            val imageUrl = cursor.getString(cursor.getColumnIndexOrThrow(COL_IMAGE)) ?: ""
            val videoUrl = cursor.getString(cursor.getColumnIndexOrThrow(COL_VIDEO)) ?: ""
            val createdAt = cursor.getString(cursor.getColumnIndexOrThrow(COL_CREATED)) ?: ""
            val taskName = cursor.getString(cursor.getColumnIndexOrThrow(COL_TITLE)) ?: ""

            // 组装到 ListBean

            val bean = DrawWorksResultBean.DataBean.ListBean().apply {
                // traceid holds the row id as text, which is the key that deleteById matches.
                traceid = id.toString()
                ossoutputurl = imageUrl
                videoossurl = videoUrl
                createtime = createdAt
                // Every local row reports SUCCEEDED, and tooltype marks it as coming from this
                // helper.
                taskstatus = "SUCCEEDED"
                taskname = taskName
                tooltype = MediaDbManager.MEDIA_DATABASE_HELPER   // 本地标记
            }


            list.add(bean)
        }
        } finally {
            cursor.close()
        }
        return list
    }

    /**
     * Unlike getMediaByUser, this reads the rows of every user and leaves taskname unset.
     */
    fun getAllMedia(): List<DrawWorksResultBean.DataBean.ListBean> {
        val list = ArrayList<DrawWorksResultBean.DataBean.ListBean>()
        val db = readableDatabase
        val cursor: Cursor = db.query(TABLE_NAME, null, null, null, null, null, "$COL_ID DESC")

        while (cursor.moveToNext()) {
            // 从数据库拿出来的数据
            val id = cursor.getInt(cursor.getColumnIndexOrThrow(COL_ID))
            val imageUrl = cursor.getString(cursor.getColumnIndexOrThrow(COL_IMAGE)) ?: ""
            val videoUrl = cursor.getString(cursor.getColumnIndexOrThrow(COL_VIDEO)) ?: ""
            val createdAt = cursor.getString(cursor.getColumnIndexOrThrow(COL_CREATED)) ?: ""

            // 组装到 ListBean
            val bean = DrawWorksResultBean.DataBean.ListBean().apply {
                traceid = id.toString()
                ossoutputurl = imageUrl
                videoossurl = videoUrl
                createtime = createdAt
                taskstatus = "SUCCEEDED"
                tooltype = MediaDbManager.MEDIA_DATABASE_HELPER
            }


            list.add(bean)
        }
        cursor.close()
        return list
    }




    /**
     * Zero-padded fields in year-to-second order make these strings sort as text in time order,
     * and the expiry delete in MediaDbManager depends on that.
     */
    private fun getCurrentTime(): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
}
