/*
 * Holds one game entry: id, sort, status and type as ints, and the time, name, picture and URL
 * fields as Strings, several with Ar counterparts. The accessors store and return values
 * unchanged.
 */
package com.sytavik.kcastle.bean;

public class GamesListDataBean {

    /**
     * creationtime and modificationtime are Strings, not parsed dates. Ordering them with
     * compareTo is text ordering, which matches time order only if the text format happens to sort
     * that way.
     */
    private String creationtime;
    private String gameName;
    private String gameNameAr;
    private String gamePic;
    private String gamePicAr;
    private String gameUrl;
    private String gameUrlAr;
    private int id;
    private String modificationtime;
    /**
     * sort is an int here, unlike the String sort in IPDetailsDataBean, so it compares
     * numerically: 9 orders before 10.
     */
    private int sort;
    /**
     * status and type are plain ints with no allowed set defined here, so any value is stored as
     * given.
     */
    private int status;
    private int type;

    public String getCreationtime() {
        return creationtime;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameNameAr() {
        return gameNameAr;
    }

    public String getGamePic() {
        return gamePic;
    }

    public String getGamePicAr() {
        return gamePicAr;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public String getGameUrlAr() {
        return gameUrlAr;
    }

    public int getId() {
        return id;
    }

    public String getModificationtime() {
        return modificationtime;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setCreationtime(String creationtime) {
        this.creationtime = creationtime;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameNameAr(String gameNameAr) {
        this.gameNameAr = gameNameAr;
    }

    public void setGamePic(String gamePic) {
        this.gamePic = gamePic;
    }

    public void setGamePicAr(String gamePicAr) {
        this.gamePicAr = gamePicAr;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public void setGameUrlAr(String gameUrlAr) {
        this.gameUrlAr = gameUrlAr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModificationtime(String modificationtime) {
        this.modificationtime = modificationtime;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
