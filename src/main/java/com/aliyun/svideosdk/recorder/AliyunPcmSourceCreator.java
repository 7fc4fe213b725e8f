package com.aliyun.svideosdk.recorder;

import com.aliyun.aio.keep.Visible;
import com.aliyun.svideosdk.recorder.impl.g_2;

/**
 *  Pcm数据源创建封装类
 */
@Visible
public class AliyunPcmSourceCreator {
    /**
     * 设置音频采样率和声道数目
     * @param sampleRate 音频采样率
     * @param channel 音频声道
     * @return Pcm数据源
     */
    public static AliyunIPCmAudioSource createSource(int sampleRate, int channel) {
        // Each call builds a new source from the given sample rate and channel count; nothing is
        // cached or shared between callers.
        return new g_2(sampleRate, channel);
    }
}
