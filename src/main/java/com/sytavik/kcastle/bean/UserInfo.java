/*
 * Saves and loads the current user's data as encrypted text in a file named w.png in the app's
 * files directory. setUserInfo encrypts the string it is given with the value PrefUtil holds under
 * k and writes the result; getUserInfo reads the file, decrypts it with the same value and parses
 * the text as UserEasyBean JSON with Gson.
 */
package com.sytavik.kcastle.bean;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;

import app.util.CryptoUtils;
import app.util.PathUtils;
import app.util.PrefUtil;

public class UserInfo {

    /**
     * Returns null when the file is missing, when decryption gives null or blank text, or when any
     * step throws, since the exception is printed and swallowed.
     */
    public static UserEasyBean getUserInfo(Context context) {
        try {
            File info = new File(context.getFilesDir(), "w.png");
            if (!info.exists()) {
                return null;
            }
            // new String(file) decodes with the platform default charset, the same one getBytes()
            // uses in setUserInfo, so the encrypted text reads back as written.
            byte[] file = PathUtils.readFile(context,info );
            // The key comes from PrefUtil under "k", so clearing that value makes the stored data
            // unreadable here.
            String decrypt = CryptoUtils.decrypt(new String(file), PrefUtil.getStringOrEmpty("k"));
            if(decrypt==null || decrypt.trim().equals("")){
                return null;
            }
            Gson intGson = new GsonBuilder().create();
            UserEasyBean customBean = intGson.fromJson(decrypt, UserEasyBean.class);
            return customBean;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * The argument is the text to store, not a key; for getUserInfo to read it back it must be
     * UserEasyBean JSON. Failures are printed and swallowed, so the caller gets no sign that
     * nothing was written.
     */
    public static void setUserInfo(Context context,String key) {
        try {
            // A null argument throws here, inside the try, so the exception is printed and nothing
            // is written.
            key.getBytes();
            byte[] file= CryptoUtils.encrypt(key,PrefUtil.getStringOrEmpty("k")).getBytes();
            File signFile=new File(context.getFilesDir(),"w.png");
            PathUtils.writeFile(context,signFile.getAbsolutePath(), file);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
