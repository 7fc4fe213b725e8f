/*
 * Wraps a response in an int code, a message with its Ar-suffixed twin, a definition list and a
 * payload typed by T; T is erased at runtime, so the object itself cannot report it. toString
 * prints only code, msg and data, leaving out definition and msgAr, and puts code in single quotes
 * like the string fields.
 */
package com.sytavik.kcastle.bean;

import java.util.List;

public class ResultBean<T> {

    public int code;
    public String msg;
    public T data;
    public List<String> definition;
    public String msgAr;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public List<String> getDefinition() {
        return definition;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgAr() {
        return msgAr;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDefinition(List<String> definition) {
        this.definition = definition;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgAr(String msgAr) {
        this.msgAr = msgAr;
    }

    @Override
    public String toString() {
        return "ResutBean{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
