/*
 * Keeps the search keyword history in the historySearch table. Keywords are added with
 * insertSearch, tested with existsSearch, and removed either one keyword at a time or all at once.
 * querySearches reads back the six newest. Each method opens the writable database and closes it
 * before returning.
 */
package app.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SearchDaoImpl implements SearchDao {

    public DbHelper dbHelper = null;

    public SearchDaoImpl(Context context){
        dbHelper = new DbHelper(context);

    }
    public void deleteSearch(String keyword) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from historySearch where keyword =? ", new Object[] {keyword});
        db.close();

    }


    public void insertSearch(String keyword) {
        SQLiteDatabase db =dbHelper.getWritableDatabase();
        // Inserting does not remove duplicates; checking existsSearch or calling deleteSearch
        // first keeps each keyword to one row.
        db.execSQL("insert into historySearch(keyword) values(?)", new Object[] {keyword});
        db.close();
    }


    public boolean existsSearch(String keyword) {
        SQLiteDatabase db =dbHelper.getWritableDatabase();
        List<String> list = new ArrayList<String>();
        boolean flag;
        Cursor cursor = db.rawQuery("select * from historySearch where keyword=? ",
                new String[]{keyword });
        flag=cursor.moveToNext();
        cursor.close();
        db.close();

        return flag;
    }


    /**
     * A failure of the delete is logged rather than thrown, and the finally block closes the
     * database in both cases.
     */
    public void clearSearches() {
        SQLiteDatabase db =dbHelper.getWritableDatabase();
        try {
            db.execSQL("delete from historySearch");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("cleanUpData", "清除表的数据异常：" +  e.toString());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    public List<String> querySearches() {
        SQLiteDatabase db =dbHelper.getWritableDatabase();
        List<String> list = new ArrayList<String>();
        // The limit "0,6" means offset 0 and six rows: after inserting a to h in that order, the
        // list is h, g, f, e, d, c.
        Cursor cursor = db.query("historySearch", null, null, null, null, null, "_id desc", "0,6");
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                list.add(cursor.getString(cursor.getColumnIndex("keyword")));
                cursor.moveToNext();
            }
        }
        cursor.close();
        db.close();
        return list;

    }
}
