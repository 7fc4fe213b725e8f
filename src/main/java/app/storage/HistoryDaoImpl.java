/*
 * Keeps a viewing history in the historyvideo table, scoped per user and per child, and maps its
 * rows into HistoryEditonBean objects. Rows are keyed by the pair userId and kId. insertHistory
 * and updateCollectStatus take that pair from AppConfig's current user and the "childId"
 * preference. existsHistory, deleteHistory and queryHistory take the pair as arguments, so callers
 * must pass the same values for rows to match. Each call opens the database, runs one statement
 * and closes it.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sytavik.kcastle.bean.HistoryEditonBean;

import app.network.AppConfig;
import app.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryDaoImpl implements HistoryDao {

    public DbHelper dbHelper = null;

    public HistoryDaoImpl(Context context){
        dbHelper = new DbHelper(context);
    }

    public void insertHistory(Integer editionId, Integer playPosition, long playProgress,String preurl,String title,String titleAr,String ad,Integer adType,String collectStatus,String description, String descriptionAr) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Nothing checks for an existing row, so recording the same edition twice leaves two
        // entries; existsHistory and deleteHistory let a caller remove the old one first.
        // playProgress is passed as a long to suit the long column.
        db.execSQL("insert into historyvideo(userId,kId,editionId,playPosition,playProgress,preurl,title," +
                "titleAr,ad,adType,collectStatus,description,descriptionAr) values(?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[] {AppConfig.getUser().getId(),
                PrefUtil.getIntOrMinusOne("childId"), editionId, playPosition,playProgress,preurl,title,titleAr,
                ad,adType,collectStatus, description , descriptionAr });
        db.close();
    }

    public boolean existsHistory(Integer userId, Integer kId, Integer editionId) {
        SQLiteDatabase db =dbHelper.getWritableDatabase();
        List<String> list = new ArrayList<String>();
        boolean flag;
        // All three ids are bound as strings and must be non-null, because toString is called on
        // each.
        Cursor cursor = db.rawQuery("select * from historyvideo where userId=? and kId=? and editionId=?", new String[] { userId.toString(),kId.toString(),editionId.toString() });
        // On a fresh cursor, moveToNext succeeds only if at least one row matched, so flag tells
        // whether the entry exists.
        flag=cursor.moveToNext();
        cursor.close();
        db.close();

        return flag;

    }


    public void deleteHistory(Integer userId, Integer kId, Integer editionId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes all matching rows, duplicates included.
        db.execSQL("delete from historyvideo where userId =? and kId=? and editionId=?", new Object[] {userId,kId,editionId });
        db.close();
    }


    public void updateCollectStatus(Integer editionId,String collectStatus) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("collectStatus", collectStatus);
        // The scope comes from the current user and the "childId" value at the time of the call,
        // not from arguments. Only rows written under that same pair change.
        db.update("historyvideo", values, "userId =? and kId=? and editionId=?", new String[]{Integer.toString(AppConfig.getUser().getId()),
                                                                                            Integer.toString(PrefUtil.getIntOrMinusOne("childId")),editionId.toString()});
        db.close();
    }


    public List<HistoryEditonBean> queryHistory(Integer userId, Integer kId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        HistoryEditonBean datas = null;
        List<HistoryEditonBean> list = new ArrayList<HistoryEditonBean>();
        // Newest first by _id. An empty result still returns an empty list after the cursor and
        // the database are closed.
        Cursor cursor = db.rawQuery("select * from historyvideo where userId = ? and kId=? order by _id desc", new String[]{userId.toString(),kId.toString()});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                int editionId = cursor.getInt(cursor.getColumnIndex("editionId"));
                int playPosition = cursor.getInt(cursor.getColumnIndex("playPosition"));
                String preurl = cursor.getString(cursor.getColumnIndex("preurl"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String titleAr = cursor.getString(cursor.getColumnIndex("titleAr"));
                long playProgress = cursor.getLong(cursor.getColumnIndex("playProgress"));
                String ad=cursor.getString(cursor.getColumnIndex("ad"));
                int adType=cursor.getInt(cursor.getColumnIndex("adType"));
                String collectStatus=cursor.getString(cursor.getColumnIndex("collectStatus"));
                String description=cursor.getString(cursor.getColumnIndex("description"));
                String descriptionAr=cursor.getString(cursor.getColumnIndex("descriptionAr"));

                datas = new HistoryEditonBean();
                datas.setEditionId(editionId);
                datas.setPlayPosition(playPosition);
                // The preurl column fills the bean's prePic field, and the ad column fills its
                // adId.
                datas.setPrePic(preurl);
                datas.setTitle(title);
                datas.setTitleAr(titleAr);
                datas.setAdId(ad);
                datas.setAdType(adType);
                datas.setPlayProgress(playProgress);
                datas.setCollectStatus(collectStatus);
                datas.setDescription(description);
                datas.setDescriptionAr(descriptionAr);
                list.add(datas);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

}
