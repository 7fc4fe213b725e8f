/*
 * Stores short-video records in the SQLite table shortVideo through DbHelper. Each method opens
 * the writable database, runs one statement with bound arguments, and closes the database before
 * returning, so no connection outlives a call. Rows are found, deleted and updated by videoPath.
 * The list methods map each row into an UploadShortVideoBean, highest _id first.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sytavik.kcastle.bean.UploadShortVideoBean;
import com.sytavik.kcastle.downloader.domain.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoHelper implements ShortVideoDao {
    /**
     * Created once in the constructor. Each method takes a fresh database from it and closes it at
     * the end.
     */
    public DbHelper dbHelper = null;
    public ShortVideoHelper(Context context) {
        dbHelper = new DbHelper(context);
    }
    @Override
    public void insertVideo(String coverPath, String videoPath,int themeId,String describtion,int status,int isSave,int vedioWidth,int vedioHeight,String config) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("insert into shortVideo(coverPath,videoPath,themeId,describtion,status,isSave,videoWidth,videoHeight,config,createTime) values(?,?,?,?,?,?,?,?,?,?)", new Object[]{coverPath,videoPath,themeId,describtion,status,isSave,vedioWidth,vedioHeight,config,System.currentTimeMillis()});
        db.close();
    }

    @Override
    public boolean existsByVideoPath(String videoPath) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        boolean result = false;
        List<DownloadInfo> files = new ArrayList<DownloadInfo>();
        Cursor cursor = db.rawQuery("select * from shortVideo where videoPath=?", new String[]{videoPath});
        // Any matching row sets the result to true; with no match it stays false.
        while (cursor.moveToNext()) {
            result = true;
        }
        cursor.close();
        db.close();
        return result;
    }

    @Override
    public void deleteByVideoPath(String videoPath) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Deletes every row with that path; no match changes nothing.
        db.execSQL("delete from shortVideo where videoPath =? ", new Object[]{videoPath});
        db.close();
    }

    @Override
    public List<UploadShortVideoBean> getVideosByStatus(int status) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<UploadShortVideoBean> files = new ArrayList<UploadShortVideoBean>();
        // The status is bound as a string argument.
        Cursor cursor = db.rawQuery("select * from shortVideo where status = ? order by _id desc", new String[]{Integer.toString(status)});
        // An empty result skips the loop and returns an empty list. Otherwise exactly getCount
        // rows are read, starting from the first.
        if(cursor.getCount()>0) {
            cursor.moveToFirst();
            for(int i=0;i<cursor.getCount();i++) {
                String coverPath = cursor.getString(cursor.getColumnIndex("coverPath"));
                String videoPath = cursor.getString(cursor.getColumnIndex("videoPath"));
                int themeId = cursor.getInt(cursor.getColumnIndex("themeId"));
                String describtion = cursor.getString(cursor.getColumnIndex("describtion"));
                int isSave = cursor.getInt(cursor.getColumnIndex("isSave"));
                String config = cursor.getString(cursor.getColumnIndex("config"));
                long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
                int videoWidth = cursor.getInt(cursor.getColumnIndex("videoWidth"));
                int videoHeight = cursor.getInt(cursor.getColumnIndex("videoHeight"));
                UploadShortVideoBean info =new UploadShortVideoBean();
                info.setCoverPath(coverPath);
                info.setVideoWidth(videoWidth);
                info.setVideoHeight(videoHeight);
                info.setConfig(config);
                info.setVideoPath(videoPath);
                info.setThemeId(themeId);
                // Taken from the parameter rather than the column; the where clause makes them
                // equal.
                info.setStatus(status);
                info.setIsSave(isSave);
                info.setDesc(describtion);
                info.setCreateTime(createTime);
                files.add(info);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return files;
    }

    @Override
    public List<UploadShortVideoBean> getAllVideos() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<UploadShortVideoBean> files = new ArrayList<UploadShortVideoBean>();
        // Null columns and selection read every column of every row.
        Cursor cursor = db.query("shortVideo",null,null,null,null,null,"_id desc");
        if(cursor.getCount()>0) {
            cursor.moveToFirst();
            for(int i=0;i<cursor.getCount();i++) {
                String coverPath = cursor.getString(cursor.getColumnIndex("coverPath"));
                String videoPath = cursor.getString(cursor.getColumnIndex("videoPath"));
                int themeId = cursor.getInt(cursor.getColumnIndex("themeId"));
                String describtion = cursor.getString(cursor.getColumnIndex("describtion"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                int isSave = cursor.getInt(cursor.getColumnIndex("isSave"));
                String config = cursor.getString(cursor.getColumnIndex("config"));
                int videoWidth = cursor.getInt(cursor.getColumnIndex("videoWidth"));
                int videoHeight = cursor.getInt(cursor.getColumnIndex("videoHeight"));
                // Unlike getVideosByStatus, this mapping reads status from each row and never sets
                // createTime.
                UploadShortVideoBean info =new UploadShortVideoBean();
                info.setCoverPath(coverPath);
                info.setVideoWidth(videoWidth);
                info.setVideoHeight(videoHeight);
                info.setConfig(config);
                info.setVideoPath(videoPath);
                info.setThemeId(themeId);
                info.setStatus(status);
                info.setIsSave(isSave);
                info.setDesc(describtion);
                files.add(info);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return files;
    }

    @Override
    public void updateStatusByVideoPath(String videoPath, int status) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("status", status);
        // Sets the status on every row with that path; no match updates nothing.
        db.update("shortVideo", cv, "videoPath =? ", new String[]{videoPath});
        db.close();
    }

}
