// Stand-in for the Aliyun SDK's com.aliyun.private_service.PrivateService (no registry serves it):
// the SDK reads its licence file at start. The stand-in checks that the file is there and logs it.
package com.aliyun.private_service;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class PrivateService {

    public static void initService(Context context, String path) {
        File file = new File(path);
        if (file.isFile()) {
            Log.d("PrivateService", "initService " + file.getAbsolutePath() + " (" + file.length() + " bytes)");
        } else {
            Log.w("PrivateService", "initService: no file at " + path);
        }
    }
}
