// Stand-in for the Aliyun short-video SDK's com.aliyun.qupai.editor.AliyunIComposeCallBack (no
// registry serves it): progress and outcome of composing a recorded project into one video file.
package com.aliyun.qupai.editor;

public interface AliyunIComposeCallBack {

    void onComposeProgress(int percent);

    void onComposeCompleted();

    void onComposeError(int errorCode);
}
