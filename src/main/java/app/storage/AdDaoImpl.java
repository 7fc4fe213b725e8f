/*
 * Stores and reads cached ad records in the adInformation table created by DbHelper, turning rows
 * into AdListDataBean objects. Each method opens the writable database through the DAO's own
 * DbHelper, runs one statement and closes the database before returning, so no connection or
 * cursor outlives a call. Ads are written in full by insertAd and read or removed by position or
 * by adId. Later changes go through updateAd for the ad's settings and through updateAdDownload
 * for the local file path and download status.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sytavik.kcastle.bean.AdListDataBean;

import java.util.ArrayList;
import java.util.List;

public class AdDaoImpl implements AdDao {

    /**
     * Created once per DAO instance in the constructor; every method asks it for a database and
     * closes that database itself.
     */
    public DbHelper dbHelper = null;

    public AdDaoImpl(Context context) {
        dbHelper = new DbHelper(context);
    }

    /**
     * 插入广告数据
     */
    @Override
    public void insertAd(String adId, Integer adType, String sourceLink, Integer skipType, String skipLink, Integer adDuration, Integer allowClose, Integer adFormat, Integer adPosition,
                         String resourceId, String innerSite, Integer adWeight, String skipMarket, Integer appMarket, String path, Integer downloadStatus, Integer memberAllowClose, Integer episodeId, Integer orderNumber) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The nineteen values are bound by position, so the column list and the Object array must
        // stay in the same order. Nothing in the schema makes adId unique, so inserting an adId
        // that is already stored adds a second row rather than replacing the first.
        db.execSQL("insert into adInformation(adId, adType, sourceLink, skipType, skipLink, adDuration, allowClose, adFormat, adPosition,resourceId,innerSite,adWeight,skipMarket, appMarket, path, " +
                        "downloadStatus,memberAllowClose,episodeId,orderNumber) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{adId, adType, sourceLink, skipType, skipLink, adDuration, allowClose, adFormat, adPosition, resourceId, innerSite, adWeight, skipMarket, appMarket, path,
                        downloadStatus, memberAllowClose,episodeId,orderNumber});
        db.close();
    }

    /**
     * 返回该位置的所有广告
     */
    @Override
    public List<AdListDataBean> queryAdsByPosition(Integer adPosition) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        AdListDataBean datas = null;
        List<AdListDataBean> list = new ArrayList<>();
        // adPosition.toString() needs a non-null position. Ordering by _id descending puts the
        // most recently inserted rows first: rows with _id 2, 7 and 5 at this position come back
        // as 7, 5, 2.
        Cursor cursor = db.rawQuery("select * from adInformation where adPosition = ? order by _id desc", new String[]{adPosition.toString()});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Walks exactly getCount rows and advances with moveToNext at the end of each pass.
            // Every column is looked up by name, so these names must match the adInformation
            // definition in DbHelper.
            for (int i = 0; i < cursor.getCount(); i++) {
                String adId = cursor.getString(cursor.getColumnIndex("adId"));
                int adType = cursor.getInt(cursor.getColumnIndex("adType"));
                String sourceLink = cursor.getString(cursor.getColumnIndex("sourceLink"));
                int skipType = cursor.getInt(cursor.getColumnIndex("skipType"));
                String skipLink = cursor.getString(cursor.getColumnIndex("skipLink"));
                int adDuration = cursor.getInt(cursor.getColumnIndex("adDuration"));
                int allowClose = cursor.getInt(cursor.getColumnIndex("allowClose"));
                int adFormat = cursor.getInt(cursor.getColumnIndex("adFormat"));
                String resourceId = cursor.getString(cursor.getColumnIndex("resourceId"));
                String innerSite = cursor.getString(cursor.getColumnIndex("innerSite"));
                int adWeight = cursor.getInt(cursor.getColumnIndex("adWeight"));
                String skipMarket = cursor.getString(cursor.getColumnIndex("skipMarket"));
                int appMarket = cursor.getInt(cursor.getColumnIndex("appMarket"));
                String path = cursor.getString(cursor.getColumnIndex("path"));
                int downloadStatus = cursor.getInt(cursor.getColumnIndex("downloadStatus"));
                int memberAllowClose = cursor.getInt(cursor.getColumnIndex("memberAllowClose"));
                int episodeId = cursor.getInt(cursor.getColumnIndex("episodeId"));
                int orderNumber = cursor.getInt(cursor.getColumnIndex("orderNumber"));

                datas = new AdListDataBean();
                datas.setAdId(adId);
                datas.setAdType(adType);
                datas.setSourceLink(sourceLink);
                datas.setSkipType(skipType);
                datas.setSkipLink(skipLink);
                datas.setAdDuration(adDuration);
                // Stored flags become booleans: only 1 gives true, and 0 or any other number gives
                // false. memberAllowClose below follows the same rule.
                if (allowClose == 1) {
                    datas.setAllowClose(true);
                } else {
                    datas.setAllowClose(false);
                }
                datas.setAdFormat(adFormat);
                datas.setResourceId(resourceId);
                datas.setInnerSite(innerSite);
                datas.setAdWeight(adWeight);
                datas.setSkipMarket(skipMarket);
                datas.setAppMarket(appMarket);
                datas.setPath(path);
                datas.setDownloadStatus(downloadStatus);
                if(memberAllowClose == 1){
                    datas.setMemberAllowClose(true);
                }else {
                    datas.setMemberAllowClose(false);
                }
                datas.setEpisodeId(episodeId);
                datas.setOrderNumber(orderNumber);
                list.add(datas);
                cursor.moveToNext();
            }
        }
        // The cursor is closed before the database, and both are closed even when no row matched,
        // in which case an empty list is returned.
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 根据adid删除广告
     */
    @Override
    public void deleteAdById(String adId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes every row carrying this adId, including duplicates left by repeated inserts.
        db.execSQL("delete from adInformation where adId =? ", new Object[]{adId});
        db.close();
    }

    /**
     * 根据位置删除广告
     */
    @Override
    public void deleteAdsByPosition(Integer adPosition) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Clears all ads stored for the given position in one statement.
        db.execSQL("delete from adInformation where adPosition =? ", new Object[]{adPosition});
        db.close();
    }


    /**
     * 根据adId更新广告的各项字段
     */
    @Override
    public void updateAd(String adId, Integer skipType, String skipLink, Integer allowClose, Integer adFormat, Integer adPosition,
                         String resourceId, String innerSite, Integer adWeight, String skipMarket, Integer appMarket, Integer memberAllowClose,Integer episodeId,Integer orderNumber) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Rewrites thirteen columns of every row whose adId matches. adType, sourceLink,
        // adDuration, path and downloadStatus are left as they are; the last two change only
        // through updateAdDownload.
        ContentValues values = new ContentValues();
        values.put("skipType", skipType);
        values.put("skipLink", skipLink);
        values.put("allowClose", allowClose);
        values.put("adFormat", adFormat);
        values.put("adPosition", adPosition);
        values.put("resourceId", resourceId);
        values.put("innerSite", innerSite);
        values.put("adWeight", adWeight);
        values.put("skipMarket", skipMarket);
        values.put("appMarket", appMarket);
        values.put("memberAllowClose",memberAllowClose);
        values.put("episodeId",episodeId);
        values.put("orderNumber",orderNumber);

        // When no row has this adId, the update affects zero rows and nothing is inserted.
        db.update("adInformation", values, "adId =? ", new String[]{adId});
        db.close();
    }

    /**
     * 更新图片路径，和状态
     */
    @Override
    public void updateAdDownload(String adId, String path, Integer downloadStatus) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Only path and downloadStatus change, so a download result can be recorded without
        // touching the ad's settings.
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("downloadStatus", downloadStatus);
        db.update("adInformation", values, "adId =? ", new String[]{adId});
        db.close();
    }
}
