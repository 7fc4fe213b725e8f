// Stand-in for the Aliyun short-video SDK's com.aliyun.qupai.editor.AliyunIVodCompose (no registry
// serves it): composes a recorded project (its config file) into one video file.
package com.aliyun.qupai.editor;

import android.content.Context;

public interface AliyunIVodCompose {

    void init(Context context);

    int compose(String configPath, String outputPath, AliyunIComposeCallBack callBack);

    void release();
}
