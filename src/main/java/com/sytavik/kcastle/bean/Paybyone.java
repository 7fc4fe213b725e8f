/*
 * Holds one payment request's fields as public members with plain getters and setters, and
 * implements Serializable so an instance can be written through Java object streams. reqTs and
 * amount are boxed Long and Double, so unlike the int orderId they start as null and can be left
 * unset. toString concatenates every field except orderId into a single braced line, quoting the
 * string values.
 */
package com.sytavik.kcastle.bean;

import java.io.Serializable;

/**
 * Every field is a String, a boxed number or an int, so the default serialized form covers all of
 * them without custom read or write methods.
 */
public class Paybyone implements Serializable {
        public String mid;
        public String uid;
        /**
         * Boxed, so getReqTs may return null, and assigning that result to a primitive long then
         * throws NullPointerException on unboxing.
         */
        public Long reqTs;
        public String pid;
        public String serial;
        /**
         * Same null rule as reqTs: getAmount returns null until it is set, and unboxing that null
         * into a double throws NullPointerException.
         */
        public Double amount;
        public String currency;
        public String country;
        public String lang;
        public String ext;
        public String reserved;
        public String servNotice;
        public String pageNotice;
        /**
         * sign is stored as given; nothing here computes it or checks it against the other fields.
         */
        public String sign;
        /**
         * Primitive int, so an unset orderId reads 0 rather than null.
         */
        public int orderId;

        public Double getAmount() {
            return amount;
        }

        public String getCountry() {
            return country;
        }

        public String getCurrency() {
            return currency;
        }

        public String getExt() {
            return ext;
        }

        public String getLang() {
            return lang;
        }

        public String getMid() {
            return mid;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getPageNotice() {
            return pageNotice;
        }

        public String getPid() {
            return pid;
        }

        public Long getReqTs() {
            return reqTs;
        }

        public String getReserved() {
            return reserved;
        }

        public String getSerial() {
            return serial;
        }

        public String getServNotice() {
            return servNotice;
        }

        public String getSign() {
            return sign;
        }

        public String getUid() {
            return uid;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setPageNotice(String pageNotice) {
            this.pageNotice = pageNotice;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setReqTs(Long reqTs) {
            this.reqTs = reqTs;
        }

        public void setReserved(String reserved) {
            this.reserved = reserved;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public void setServNotice(String servNotice) {
            this.servNotice = servNotice;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            // Null fields print as the text null, and a null string field still appears quoted,
            // e.g. ext='null', so the output cannot tell a null from the literal string null.
            return "Paybyone{" +
                    "mid='" + mid + '\'' +
                    ", uid='" + uid + '\'' +
                    ", reqTs=" + reqTs +
                    ", pid='" + pid + '\'' +
                    ", serial='" + serial + '\'' +
                    ", amount=" + amount +
                    ", currency='" + currency + '\'' +
                    ", country='" + country + '\'' +
                    ", lang='" + lang + '\'' +
                    ", ext='" + ext + '\'' +
                    ", reserved='" + reserved + '\'' +
                    ", servNotice='" + servNotice + '\'' +
                    ", pageNotice='" + pageNotice + '\'' +
                    ", sign='" + sign + '\'' +
                    '}';
        }
    }
