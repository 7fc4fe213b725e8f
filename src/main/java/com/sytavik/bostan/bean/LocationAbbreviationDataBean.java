/*
 * Holds one location record: ip and the country fields as Strings, latitude and longitude as
 * doubles, and the city, province, postal and region fields as Object. The accessors store and
 * return values unchanged, with no parsing, conversion or range checks.
 */
package com.sytavik.bostan.bean;

public class LocationAbbreviationDataBean {

    /**
     * The Object-typed fields accept any value, so getCityName and the other getters for these
     * fields return Object. Callers must check the runtime type before using the value, and a null
     * is simply returned as null.
     */
    private Object cityName;
    private Object cityNameEn;
    private String countryCode;
    private String countryName;
    private String countryNameAr;
    private String countryNameEn;
    private String ip;
    /**
     * latitude and longitude default to 0.0, so an unset position reads the same as the real point
     * at 0.0, 0.0. There is no range check either: setLatitude(200.0) stores 200.0 unchanged.
     */
    private double latitude;
    private double longitude;
    private Object postalCode;
    private Object provinceCode;
    private Object provinceName;
    private Object provinceNameEn;
    private Object region;
    private Object regionName;

    public Object getCityName() {
        return cityName;
    }

    public Object getCityNameEn() {
        return cityNameEn;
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

    public String getIp() {
        return ip;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Object getPostalCode() {
        return postalCode;
    }

    public Object getProvinceCode() {
        return provinceCode;
    }

    public Object getProvinceName() {
        return provinceName;
    }

    public Object getProvinceNameEn() {
        return provinceNameEn;
    }

    public Object getRegion() {
        return region;
    }

    public Object getRegionName() {
        return regionName;
    }

    public void setCityName(Object cityName) {
        this.cityName = cityName;
    }

    public void setCityNameEn(Object cityNameEn) {
        this.cityNameEn = cityNameEn;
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

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPostalCode(Object postalCode) {
        this.postalCode = postalCode;
    }

    public void setProvinceCode(Object provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(Object provinceName) {
        this.provinceName = provinceName;
    }

    public void setProvinceNameEn(Object provinceNameEn) {
        this.provinceNameEn = provinceNameEn;
    }

    public void setRegion(Object region) {
        this.region = region;
    }

    public void setRegionName(Object regionName) {
        this.regionName = regionName;
    }
}
