/*
 * Defines the app's SQLite schema in the file bostan1.db at schema version 8 and supplies the
 * connections that every DAO in this package opens. onCreate builds seven tables on a fresh
 * install. onUpgrade runs when an existing file carries an older version number; it drops each
 * table and recreates it with the same definition, so an upgrade discards every stored row. The
 * two methods therefore hold duplicate table definitions that have to be kept identical.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        // A null factory selects the default cursor. Raising the version number 8 is what makes
        // existing installs run onUpgrade; a schema change without a higher number reaches only
        // fresh installs.
        super(context, "bostan1.db", null, 8);
    }

    /**
     * Runs only when the database file does not exist yet. Each table gets an autoincrement _id,
     * which the ad, history, not-viewed and search DAOs sort on to list the newest rows first.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        //账号表
        db.execSQL("CREATE TABLE user(_id integer primary key autoincrement," +
                "id integer," +
                " username text," +
                "nickname text," +
                "loginid integer)");

        //收藏表
        db.execSQL("CREATE TABLE collectvideo(_id integer primary key autoincrement,"
                + "id text," +
                "userId integer" + ","
                + "url text,"
                + "preurl text,"
                + "loginid integer)");

        //历史表
        db.execSQL("CREATE TABLE historyvideo(_id integer primary key autoincrement,"
                + "userId integer,"
                + "kId integer,"
                + "editionId integer,"
                + "playPosition integer,"
                + " playProgress long,"
                + " preurl text,"
                + "title text,"
                + "titleAr text,"
                + "ad text,"
                + "adType integer,"
                + "collectStatus text,"
                + "description text,"
                + "descriptionAr text)");

        //历史搜索
        db.execSQL("CREATE TABLE historySearch(_id integer primary key autoincrement,"
                + "keyword text)");

        //素材表
        db.execSQL("CREATE TABLE adInformation(_id integer primary key autoincrement,"
                + "adId text,"
                + "adType integer,"
                + "sourceLink text,"
                + "skipType integer, "
                + "skipLink text, "
                + "adDuration integer,"
                + "allowClose integer,"
                + "adFormat text,"
                + "adPosition integer,"
                + "resourceId text,"
                + "innerSite text,"
                + "adWeight integer,"
                + "skipMarket text, "
                + "appMarket integer,"
                + "path text,"
                + "downloadStatus integer," +
                "memberAllowClose integer," +
                 "episodeId integer," +
                 "orderNumber integer)");

        //未查看数据源
        db.execSQL("CREATE TABLE noViewinVideo(_id integer primary key autoincrement,"
                + "editionId integer,"
                + " preurl text,"
                + "title text,"
                + "titleAr text,"
                + "isVip text)");

        //保存的短视频
        db.execSQL("CREATE TABLE shortVideo(_id integer primary key autoincrement,"
                + "coverPath text,"
                + "videoPath text,"
                + "themeId integer,"
                + "describtion text,"
                + "status integer,"
                + "isSave integer,"
                + "videoWidth integer,"
                + "videoHeight,"
                + "config text,"
                + "createTime integer)");
    }

    /**
     * Ignores oldVersion and newVersion: whatever the step, every table is dropped and rebuilt
     * empty, so history, searches and cached ads are lost on upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // drop table if exists keeps the upgrade from failing when a table is absent from the
        // older file.
        db.execSQL("drop table if exists user"); //户表
        db.execSQL("CREATE TABLE user(_id integer primary key autoincrement," + "id integer," + " username text,"
                + "nickname text," + "loginid integer)");

        db.execSQL("drop table if exists collectvideo"); // 收藏表
        db.execSQL("CREATE TABLE collectvideo(_id integer primary key autoincrement,"
                + "id text," + "userId integer" + ","
                + "url text,"
                + "preurl text,"
                + "loginid integer)");

        db.execSQL("drop table if exists historyvideo"); // 历史表
        // Columns read and written by HistoryDaoImpl; the userId and kId columns together scope
        // each row.
        db.execSQL("CREATE TABLE historyvideo(_id integer primary key autoincrement,"
                + "userId integer,"
                + "kId integer,"
                + "editionId integer,"
                + "playPosition integer,"
                + " playProgress long,"
                + " preurl text,"
                + "title text,"
                + "titleAr text,"
                + "ad text,"
                + "adType integer,"
                + "collectStatus text,"
                + "description text,"
                + "descriptionAr text)");

        db.execSQL("drop table if exists historySearch"); //历史搜索
        // Backs SearchDaoImpl; keyword is the only data column.
        db.execSQL("CREATE TABLE historySearch(_id integer primary key autoincrement,"
                + "keyword text)");

        db.execSQL("drop table if exists adInformation"); // 素材表
        // These column names are the ones AdDaoImpl binds in insertAd and looks up by name when
        // reading. A rename must therefore be made here, in onCreate and in AdDaoImpl.
        db.execSQL("CREATE TABLE adInformation(_id integer primary key autoincrement,"
                + "adId text,"
                + "adType integer,"
                + "sourceLink text,"
                + "skipType integer, "
                + "skipLink text, "
                + "adDuration integer,"
                + "allowClose integer,"
                + "adFormat text,"
                + "adPosition integer,"
                + "resourceId text,"
                + "innerSite text,"
                + "adWeight integer,"
                + "skipMarket text, "
                + "appMarket integer,"
                + "path text,"
                + "downloadStatus integer,"
                + "memberAllowClose integer," +
                  "episodeId integer," +
                  "orderNumber integer)");

        db.execSQL("drop table if exists noViewinVideo"); // 未查看数据源
        // Backs NoViewDaoImpl; isVip is stored as text and is read back with a string comparison.
        db.execSQL("CREATE TABLE noViewinVideo(_id integer primary key autoincrement,"
                + "editionId integer,"
                + " preurl text,"
                + "title text,"
                + "titleAr text,"
                + "isVip text)");

        db.execSQL("drop table if exists shortVideo"); // 保存的短视频
        // Backs the ShortVideoDao interface, which looks rows up by videoPath.
        db.execSQL("CREATE TABLE shortVideo(_id integer primary key autoincrement,"
                + "coverPath text,"
                + "videoPath text,"
                + "themeId integer,"
                + "describtion text,"
                + "status integer,"
                + "isSave integer,"
                + "videoWidth integer,"
                + "videoHeight,"
                + "config text,"
                + "createTime integer)");
    }

}
