/*
 * Holds a location lookup result: an IP string, a country code and names, latitude and longitude,
 * and city, province, postal and region values. Country fields are String, the coordinates are
 * double, and the city, province, postal and region fields are typed Object, so they accept any
 * value. Every accessor passes its field through with no conversion.
 */
package com.sytavik.kcastle.bean;

public class LocationAbbreviationDataBean {

    /**
     * The Object-typed fields keep whatever value is assigned, including null; a reader that wants
     * text must check the runtime type or call toString, and calling toString on a null field
     * throws NullPointerException.
     */
    public Object cityName;
    public Object cityNameEn;
    /**
     * countryCode sits beside three country-name variants; nothing here ties the code to the names
     * or checks its format.
     */
    public String countryCode;
    public String countryName;
    public String countryNameAr;
    public String countryNameEn;
    public String ip;
    /**
     * Coordinates default to 0.0, so an unset pair reads as latitude 0.0, longitude 0.0, which is
     * itself a valid point, and code cannot tell unset from real here.
     */
    public double latitude;
    public double longitude;
    public Object postalCode;
    public Object provinceCode;
    public Object provinceName;
    public Object provinceNameEn;
    public Object region;
    public Object regionName;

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
