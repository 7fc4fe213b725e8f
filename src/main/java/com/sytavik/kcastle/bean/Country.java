/*
 * Mutable record of a country: an int id, three name variants, a country code and an area code,
 * all with plain getters and setters. The codes are Strings, so a leading plus sign or leading
 * zeros are kept exactly as supplied, which an int would drop.
 */
package com.sytavik.kcastle.bean;

public class Country {

    private int id;
    private String countryName;
    private String countryCode;
    private String areaCode;
    private String countryNameEn;
    private String countryNameAr;

    public String getAreaCode() {
        return areaCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryNameAr() {
        return countryNameAr;
    }

    public String getCountryNameEn() {
        return countryNameEn;
    }

    public int getId() {
        return id;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryNameAr(String countryNameAr) {
        this.countryNameAr = countryNameAr;
    }

    public void setCountryNameEn(String countryNameEn) {
        this.countryNameEn = countryNameEn;
    }

    public void setId(int id) {
        this.id = id;
    }
}
