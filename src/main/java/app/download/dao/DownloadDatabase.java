/*
 * Implements DownloadDao over two tables in one SQLiteOpenHelper: a download row holds url, path,
 * size, progress, status and createAt, and each read attaches the thread rows whose downloadInfoId
 * equals its id. Every lookup goes through query, which orders by createAt and runs queryThreads
 * once per row. Writes insert, replace on conflict or update by id, and delete removes thread rows
 * before the download row. The DAO methods are synchronized on this helper, so they run one at a
 * time.
 */
package app.download.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.kit.lib.download.config.DownloadConfig;

import com.sytavik.kcastle.downloader.domain.DownloadInfo;
import com.sytavik.kcastle.downloader.domain.DownloadThreadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of the ad-file downloader: download_info holds one row per url (id is the url's
 * hash code), thread_info the byte ranges of each download.
 */
public class DownloadDatabase extends SQLiteOpenHelper implements DownloadDao {

    public static final String DB_NAME = "download_info.db";
    public static final int DB_VERSION = 1;
    public static final String TABLE_DOWNLOAD = "download_info";
    public static final String TABLE_THREAD = "thread_info";

    public final DownloadConfig config;

    public DownloadDatabase(Context context, DownloadConfig config) {
        // The file is opened on the first getReadableDatabase or getWritableDatabase call, which
        // runs onCreate if the file is new.
        super(context, DB_NAME, null, DB_VERSION);
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is set by the caller, not generated, and is the primary key, so two downloads with
        // the same id share one row.
        db.execSQL("create table " + TABLE_DOWNLOAD + "(id integer primary key, url text, path text, size integer, progress integer, status integer, createAt integer, supportRanges integer)");
        // Thread rows point to their download only through downloadInfoId; there is no foreign
        // key, so delete removes them itself.
        db.execSQL("create table " + TABLE_THREAD + "(id integer primary key, threadId integer, downloadInfoId integer, uri text, start integer, end integer, progress integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped and rebuilt empty, so all records are lost on a version change.
        db.execSQL("drop table if exists " + TABLE_DOWNLOAD);
        db.execSQL("drop table if exists " + TABLE_THREAD);
        onCreate(db);
    }

    /**
     * Finished downloads, oldest first.
     */
    @Override
    public synchronized List<DownloadInfo> getAllDownloads() {
        return query("status = ?", new String[]{String.valueOf(DownloadInfo.STATUS_COMPLETED)});
    }

    @Override
    public synchronized void insertDownload(DownloadInfo downloadInfo) {
        // A plain insert: an id already present breaks the primary key, SQLiteDatabase.insert
        // returns -1 instead of throwing, and the old row stays; save is the call that overwrites.
        getWritableDatabase().insert(TABLE_DOWNLOAD, null, toValues(downloadInfo));
    }

    @Override
    public synchronized void insertThread(DownloadThreadInfo threadInfo) {
        ContentValues values = new ContentValues();
        values.put("id", threadInfo.getId());
        values.put("threadId", threadInfo.getThreadId());
        values.put("downloadInfoId", threadInfo.getDownloadInfoId());
        values.put("uri", threadInfo.getUri());
        values.put("start", threadInfo.getStart());
        values.put("end", threadInfo.getEnd());
        values.put("progress", threadInfo.getProgress());
        // Replace on conflict, so writing a thread with an existing id overwrites its row, e.g.
        // with newer progress.
        getWritableDatabase().insertWithOnConflict(TABLE_THREAD, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public synchronized List<DownloadInfo> getPausedDownloads() {
        return query("status = ?", new String[]{String.valueOf(DownloadInfo.STATUS_PAUSED)});
    }

    /**
     * Downloads that were preparing, running or waiting.
     */
    @Override
    public synchronized List<DownloadInfo> getActiveDownloads() {
        // The three status codes are bound as text and compared with the integer status column.
        return query("status in (?, ?, ?)", new String[]{String.valueOf(DownloadInfo.STATUS_PREPARE),
                String.valueOf(DownloadInfo.STATUS_DOWNLOADING), String.valueOf(DownloadInfo.STATUS_WAIT)});
    }

    @Override
    public synchronized void updateDownload(DownloadInfo downloadInfo) {
        // Changes only an existing row; with no row for this id nothing is written.
        getWritableDatabase().update(TABLE_DOWNLOAD, toValues(downloadInfo), "id = ?", new String[]{String.valueOf(downloadInfo.getId())});
    }

    @Override
    public synchronized DownloadInfo getDownloadInfo(int id) {
        List<DownloadInfo> list = query("id = ?", new String[]{String.valueOf(id)});
        // id is the primary key, so there is at most one row; null means no download has this id.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Clears what an interrupted run leaves behind: every thread entry and the records of
     * downloads that did not finish. Finished downloads keep their records, as their files stay.
     */
    @Override
    public synchronized void deleteAll() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_THREAD, null, null);
        db.delete(TABLE_DOWNLOAD, "status != ?", new String[]{String.valueOf(DownloadInfo.STATUS_COMPLETED)});
    }

    @Override
    public synchronized void save(DownloadInfo downloadInfo) {
        // Inserts when the id is new and replaces the whole row when it exists, so the same call
        // serves the first and every later save.
        getWritableDatabase().insertWithOnConflict(TABLE_DOWNLOAD, null, toValues(downloadInfo), SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public synchronized void delete(DownloadInfo downloadInfo) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = new String[]{String.valueOf(downloadInfo.getId())};
        // Thread rows are removed first, by downloadInfoId, so none are left pointing at a removed
        // download.
        db.delete(TABLE_THREAD, "downloadInfoId = ?", args);
        db.delete(TABLE_DOWNLOAD, "id = ?", args);
    }

    public ContentValues toValues(DownloadInfo info) {
        // Every field is written, so update and save replace the whole row, not only the changed
        // columns.
        ContentValues values = new ContentValues();
        values.put("id", info.getId());
        values.put("url", info.getUri());
        values.put("path", info.getPath());
        values.put("size", info.getSize());
        values.put("progress", info.getProgress());
        values.put("status", info.getStatus());
        values.put("createAt", info.getCreateAt());
        values.put("supportRanges", info.getSupportRanges());
        return values;
    }

    public List<DownloadInfo> query(String selection, String[] args) {
        List<DownloadInfo> list = new ArrayList<>();
        // Null columns fetch every column; createAt asc gives every list its oldest-first order.
        Cursor cursor = getReadableDatabase().query(TABLE_DOWNLOAD, null, selection, args, null, null, "createAt asc");
        while (cursor.moveToNext()) {
            DownloadInfo info = new DownloadInfo();
            info.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            info.setUri(cursor.getString(cursor.getColumnIndexOrThrow("url")));
            info.setPath(cursor.getString(cursor.getColumnIndexOrThrow("path")));
            info.setSize(cursor.getLong(cursor.getColumnIndexOrThrow("size")));
            info.setProgress(cursor.getLong(cursor.getColumnIndexOrThrow("progress")));
            info.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
            info.setCreateAt(cursor.getLong(cursor.getColumnIndexOrThrow("createAt")));
            info.setSupportRanges(cursor.getInt(cursor.getColumnIndexOrThrow("supportRanges")));
            // One extra query per download row, run while the outer cursor is still open; a
            // download with no thread rows gets an empty list.
            info.setDownloadThreadInfos(queryThreads(info.getId()));
            list.add(info);
        }
        cursor.close();
        return list;
    }

    public List<DownloadThreadInfo> queryThreads(int downloadInfoId) {
        List<DownloadThreadInfo> list = new ArrayList<>();
        // Threads come back in threadId order.
        Cursor cursor = getReadableDatabase().query(TABLE_THREAD, null, "downloadInfoId = ?", new String[]{String.valueOf(downloadInfoId)}, null, null, "threadId asc");
        while (cursor.moveToNext()) {
            DownloadThreadInfo thread = new DownloadThreadInfo();
            thread.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            thread.setThreadId(cursor.getInt(cursor.getColumnIndexOrThrow("threadId")));
            thread.setDownloadInfoId(cursor.getInt(cursor.getColumnIndexOrThrow("downloadInfoId")));
            thread.setUri(cursor.getString(cursor.getColumnIndexOrThrow("uri")));
            thread.setStart(cursor.getLong(cursor.getColumnIndexOrThrow("start")));
            thread.setEnd(cursor.getLong(cursor.getColumnIndexOrThrow("end")));
            thread.setProgress(cursor.getLong(cursor.getColumnIndexOrThrow("progress")));
            list.add(thread);
        }
        cursor.close();
        return list;
    }
}
