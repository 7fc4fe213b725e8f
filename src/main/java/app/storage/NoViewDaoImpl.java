/*
 * Tracks editions in the noViewinVideo table and lists them as HistoryEditonBean items.
 * insertNoView adds a row, and hasNoView and deleteNoView match rows on editionId. queryNoViews
 * returns the whole table, newest first. Every method opens and closes the database around its one
 * statement.
 */
package app.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sytavik.kcastle.bean.HistoryEditonBean;

import java.util.ArrayList;
import java.util.List;

public class NoViewDaoImpl implements NoViewDao {

    public DbHelper dbHelper = null;

    public NoViewDaoImpl(Context context){
        dbHelper = new DbHelper(context);
    }

    public void insertNoView(Integer editionId,String preurl,String title,String titleAr,String isVip) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // editionId is not unique, so calling this twice for one edition stores two rows;
        // hasNoView can be checked first.
        db.execSQL("insert into noViewinVideo(editionId,preurl,title,titleAr,isVip) values(?,?,?,?,?)",new Object[] {editionId,preurl,title,titleAr,isVip});
        db.close();
    }


    public boolean hasNoView(Integer editionId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<String> list = new ArrayList<String>();
        boolean flag;
        Cursor cursor = db.rawQuery("select * from noViewinVideo where editionId=?",
                new String[]{editionId.toString()});
        flag=cursor.moveToNext();
        cursor.close();
        db.close();

        return flag;
    }


    public void deleteNoView(Integer editionId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Deletes every row with this editionId, duplicates included.
        db.execSQL("delete from noViewinVideo where  editionId=?", new Object[] {editionId});
        db.close();
    }

    public List<HistoryEditonBean> queryNoViews() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        HistoryEditonBean datas = null;

        List<HistoryEditonBean> list = new ArrayList<HistoryEditonBean>();
        // No selection and no limit: every row comes back, ordered by _id descending.
        Cursor cursor = db.query("noViewinVideo", null, null, null, null, null, "_id desc ", null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                int editionId = cursor.getInt(cursor.getColumnIndex("editionId"));
                String preurl= cursor.getString(cursor.getColumnIndex("preurl"));
                String title= cursor.getString(cursor.getColumnIndex("title"));
                String titleAr= cursor.getString(cursor.getColumnIndex("titleAr"));
                String isVip= cursor.getString(cursor.getColumnIndex("isVip"));
                datas = new HistoryEditonBean();
                datas.setEditionId(editionId);
                datas.setPrePic(preurl);
                datas.setTitle(title);
                datas.setTitleAr(titleAr);
                // Items are always built with delete cleared. They are locked only when isVip is
                // exactly the text "true", so isVip must be non-null in every row because equals
                // is called on it.
                datas.setDelete(false);
                if(isVip.equals("true")){
                    datas.setLock(true);
                }else{
                    datas.setLock(false);
                }
                list.add(datas);
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;
    }

}
