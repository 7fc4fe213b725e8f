package com.aliyun.editor.publish;

import com.aliyun.qupai.editor.impl.AliyunVodCompose;

/**
 * Hands out the composer that turns a recorded project into one video file; each call gives a new
 * composer, which its user initialises and releases.
 */
public enum ComposeFactory {
    /**
     * The single constant makes the factory itself one shared object; only the composers differ
     * per call.
     */
    INSTANCE;

    public AliyunVodCompose getAliyunVodCompose() {
        return new AliyunVodCompose();
    }
}
