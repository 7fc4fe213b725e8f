/*
 * Keeps one shared manager whose SQLiteOpenHelper is created by init and opened lazily on first
 * use. Each read goes through query, which maps every column of every matching row into a new
 * AliyunDownloadMediaInfo, ordered by _id. Writes and deletes find a row by vid and quality, with
 * a null quality matched as an empty one through key and ifnull. Many public methods are only
 * other names for update, delete, getAllDownloads or a status lookup. Writes and query are
 * synchronized on the manager, so those calls run one at a time.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sytavik.kcastle.download.AliyunDownloadMediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of the video downloads, one row per (vid, quality). Every query returns a new list
 * of new objects, so callers may change them freely; a change is kept only through update.
 */
public class DownloadDatabaseManager {

    /**
     * Raising DB_VERSION runs onUpgrade, which drops the table and every stored download with it.
     */
    public static final String DB_NAME = "aliyun_download.db";
    public static final int DB_VERSION = 1;
    public static final String TABLE = "download_media";

    /**
     * Created on the first getInstance call, so a helper set by init is seen by every later
     * caller.
     */
    public static DownloadDatabaseManager instance;

    public SQLiteOpenHelper helper;

    /**
     * Returns the shared manager, creating it on the first call; it cannot read or write until
     * init has set its helper.
     */
    public static DownloadDatabaseManager getInstance() {
        if (instance == null) {
            instance = new DownloadDatabaseManager();
        }
        return instance;
    }

    /**
     * Opens the database; must run before any other call (BaseApplication does it at start).
     */
    public void init(Context context) {
        // A second init keeps the first helper, so only the context from the first call is used.
        if (helper != null) {
            return;
        }
        // The application context is taken so the helper keeps no Activity; the database file is
        // opened on the first getReadableDatabase or getWritableDatabase call, which runs onCreate
        // the first time.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Only _id is a key; the schema does not keep (vid, quality) unique, so callers
                // can use countMatching before insert to avoid a second row.
                db.execSQL("create table " + TABLE + "(_id integer primary key autoincrement, vid text, quality text, qualityIndex integer,"
                        + " title text, titleAr text, coverUrl text, coverPic text, episodeId integer, episodeName text, episodeNameAr text,"
                        + " episodePic text, description text, descriptionAr text, collectStatus text, adId text, size integer, progress integer,"
                        + " savePath text, status text, format text, duration integer, watched integer, vidType integer, playPosition integer)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // No data is carried over: the table is dropped and rebuilt empty.
                db.execSQL("drop table if exists " + TABLE);
                onCreate(db);
            }
        };
    }

    public synchronized void insert(AliyunDownloadMediaInfo info) {
        // Adds a row without looking for one with the same vid and quality; SQLiteDatabase.insert
        // reports a failure by returning -1, not by throwing.
        helper.getWritableDatabase().insert(TABLE, null, toValues(info));
    }

    /**
     * Number of rows with the info's vid and quality.
     */
    public synchronized int countMatching(AliyunDownloadMediaInfo info) {
        // ifnull turns a stored null quality into '' and key turns a null argument into '', so
        // null and empty quality match each other. Example: vid "a" with quality null gives args
        // {"a", ""} and matches a row stored with quality null or "".
        Cursor cursor = helper.getReadableDatabase().rawQuery("select count(*) from " + TABLE + " where vid = ? and ifnull(quality, '') = ?",
                new String[]{key(info.getVid()), key(info.getQuality())});
        // moveToFirst fails only on an empty result, which count(*) never returns, so the 0 is
        // only a fallback.
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    public synchronized void update(AliyunDownloadMediaInfo info) {
        // Writes every column from info into each row with this vid and quality; if several rows
        // match they all get the same values, and if none match nothing is written or added.
        helper.getWritableDatabase().update(TABLE, toValues(info), "vid = ? and ifnull(quality, '') = ?",
                new String[]{key(info.getVid()), key(info.getQuality())});
    }

    public void updateDownloadInfo(AliyunDownloadMediaInfo info) {
        update(info);
    }

    public synchronized void delete(AliyunDownloadMediaInfo info) {
        // Removes every row with this vid and quality, with the same null-as-empty quality
        // matching as countMatching.
        helper.getWritableDatabase().delete(TABLE, "vid = ? and ifnull(quality, '') = ?",
                new String[]{key(info.getVid()), key(info.getQuality())});
    }

    public void deleteMediaInfo(AliyunDownloadMediaInfo info) {
        delete(info);
    }

    public void removeRecord(AliyunDownloadMediaInfo info) {
        delete(info);
    }

    /**
     * Every stored download, oldest first.
     */
    public List<AliyunDownloadMediaInfo> getAllDownloads() {
        // A null selection and null args select every row; since _id autoincrements, _id order is
        // insert order.
        return query(null, null);
    }

    public List<AliyunDownloadMediaInfo> getAllList() {
        return getAllDownloads();
    }

    public List<AliyunDownloadMediaInfo> getCompleted() {
        return getByStatus(AliyunDownloadMediaInfo.Status.Complete);
    }

    public List<AliyunDownloadMediaInfo> getCompletedDownloads() {
        return getCompleted();
    }

    public List<AliyunDownloadMediaInfo> getCompletedList() {
        return getCompleted();
    }

    public List<AliyunDownloadMediaInfo> getCompletedInfos() {
        return getCompleted();
    }

    /**
     * Downloads running now (status Start).
     */
    public List<AliyunDownloadMediaInfo> getDownloading() {
        return getByStatus(AliyunDownloadMediaInfo.Status.Start);
    }

    public List<AliyunDownloadMediaInfo> getDownloadingList() {
        return getDownloading();
    }

    public List<AliyunDownloadMediaInfo> getDownloadingInfos() {
        return getDownloading();
    }

    /**
     * Downloads queued to run after the current one (status Wait).
     */
    public List<AliyunDownloadMediaInfo> getWaiting() {
        return getByStatus(AliyunDownloadMediaInfo.Status.Wait);
    }

    public List<AliyunDownloadMediaInfo> getWaitingList() {
        return getWaiting();
    }

    public List<AliyunDownloadMediaInfo> getWaitingInfos() {
        return getWaiting();
    }

    /**
     * Downloads the user stopped (status Stop).
     */
    public List<AliyunDownloadMediaInfo> getPaused() {
        return getByStatus(AliyunDownloadMediaInfo.Status.Stop);
    }

    public List<AliyunDownloadMediaInfo> getStoppedList() {
        return getPaused();
    }

    /**
     * Rows whose stored status is the name Error.
     */
    public List<AliyunDownloadMediaInfo> getFailed() {
        return getByStatus(AliyunDownloadMediaInfo.Status.Error);
    }

    /**
     * Rows whose stored status is the name Prepare.
     */
    public List<AliyunDownloadMediaInfo> getPreparingList() {
        return getByStatus(AliyunDownloadMediaInfo.Status.Prepare);
    }

    /**
     * Downloads still to be done that nobody stopped: preparing, running or waiting.
     */
    public List<AliyunDownloadMediaInfo> getQueueList() {
        // The names are passed as arguments in the same form toValues stores them; a row with a
        // null status is in none of these lists, since SQL null equals nothing.
        return query("status in (?, ?, ?)", new String[]{AliyunDownloadMediaInfo.Status.Prepare.name(),
                AliyunDownloadMediaInfo.Status.Start.name(), AliyunDownloadMediaInfo.Status.Wait.name()});
    }

    /**
     * Every stored download of one episode, whatever its status.
     */
    public List<AliyunDownloadMediaInfo> getByEpisodeId(int episodeId) {
        return query("episodeId = ?", new String[]{String.valueOf(episodeId)});
    }

    public List<AliyunDownloadMediaInfo> getInfosByEpisodeId(int episodeId) {
        return getByEpisodeId(episodeId);
    }

    public List<AliyunDownloadMediaInfo> getByStatus(AliyunDownloadMediaInfo.Status status) {
        // Matches the enum constant's name, e.g. Status.Complete gives "Complete", the same text
        // toValues writes.
        return query("status = ?", new String[]{status.name()});
    }

    /**
     * Android rejects a null selection argument, so null becomes "" before it is bound or stored.
     */
    public static String key(String value) {
        return value == null ? "" : value;
    }

    public ContentValues toValues(AliyunDownloadMediaInfo info) {
        ContentValues values = new ContentValues();
        // vid passes through key, so a null vid is stored as "" and still found by vid = ?;
        // quality is stored as given, null included, which is why the lookups wrap it in ifnull.
        values.put("vid", key(info.getVid()));
        values.put("quality", info.getQuality());
        values.put("qualityIndex", info.getQualityIndex());
        values.put("title", info.getTitle());
        values.put("titleAr", info.getTitleAr());
        values.put("coverUrl", info.getCoverUrl());
        values.put("coverPic", info.getCoverPic());
        values.put("episodeId", info.getEpisodeId());
        values.put("episodeName", info.getEpisodeName());
        values.put("episodeNameAr", info.getEpisodeNameAr());
        values.put("episodePic", info.getEpisodePic());
        values.put("description", info.getDescription());
        values.put("descriptionAr", info.getDescriptionAr());
        values.put("collectStatus", info.getCollectStatus());
        values.put("adId", info.getAdId());
        values.put("size", info.getSize());
        values.put("progress", info.getProgress());
        values.put("savePath", info.getSavePath());
        // Status is stored by enum name; a null status stays SQL null.
        values.put("status", info.getStatus() == null ? null : info.getStatus().name());
        values.put("format", info.getFormat());
        values.put("duration", info.getDuration());
        values.put("watched", info.getWatched());
        values.put("vidType", info.getVidType());
        values.put("playPosition", info.getPlayPosition());
        return values;
    }

    /**
     * Synchronized like insert, update and delete, so reads and writes through this manager run
     * one at a time.
     */
    public synchronized List<AliyunDownloadMediaInfo> query(String selection, String[] args) {
        List<AliyunDownloadMediaInfo> list = new ArrayList<>();
        // Null columns fetch every column, and getColumnIndexOrThrow finds each by name, so column
        // order in the table does not matter.
        Cursor c = helper.getReadableDatabase().query(TABLE, null, selection, args, null, null, "_id asc");
        while (c.moveToNext()) {
            AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
            info.setVid(c.getString(c.getColumnIndexOrThrow("vid")));
            info.setQuality(c.getString(c.getColumnIndexOrThrow("quality")));
            info.setQualityIndex(c.getInt(c.getColumnIndexOrThrow("qualityIndex")));
            info.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
            info.setTitleAr(c.getString(c.getColumnIndexOrThrow("titleAr")));
            info.setCoverUrl(c.getString(c.getColumnIndexOrThrow("coverUrl")));
            info.setCoverPic(c.getString(c.getColumnIndexOrThrow("coverPic")));
            info.setEpisodeId(c.getInt(c.getColumnIndexOrThrow("episodeId")));
            info.setEpisodeName(c.getString(c.getColumnIndexOrThrow("episodeName")));
            info.setEpisodeNameAr(c.getString(c.getColumnIndexOrThrow("episodeNameAr")));
            info.setEpisodePic(c.getString(c.getColumnIndexOrThrow("episodePic")));
            info.setDescription(c.getString(c.getColumnIndexOrThrow("description")));
            info.setDescriptionAr(c.getString(c.getColumnIndexOrThrow("descriptionAr")));
            info.setCollectStatus(c.getString(c.getColumnIndexOrThrow("collectStatus")));
            info.setAdId(c.getString(c.getColumnIndexOrThrow("adId")));
            info.setSize(c.getLong(c.getColumnIndexOrThrow("size")));
            info.setProgress(c.getInt(c.getColumnIndexOrThrow("progress")));
            info.setSavePath(c.getString(c.getColumnIndexOrThrow("savePath")));
            String status = c.getString(c.getColumnIndexOrThrow("status"));
            // valueOf throws IllegalArgumentException for text that is not a Status constant name,
            // so the query returns no list at all.
            info.setStatus(status == null ? null : AliyunDownloadMediaInfo.Status.valueOf(status));
            info.setFormat(c.getString(c.getColumnIndexOrThrow("format")));
            info.setDuration(c.getLong(c.getColumnIndexOrThrow("duration")));
            info.setWatched(c.getInt(c.getColumnIndexOrThrow("watched")));
            info.setVidType(c.getInt(c.getColumnIndexOrThrow("vidType")));
            info.setPlayPosition(c.getInt(c.getColumnIndexOrThrow("playPosition")));
            list.add(info);
        }
        // The cursor is closed before the list is returned; the list holds only copied values, not
        // the cursor.
        c.close();
        return list;
    }
}
