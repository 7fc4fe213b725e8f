/*
 * Static factory whose create method returns a new AliyunIVideoSplitter instance on every call.
 */
package com.aliyun.svideosdk.splitter.impl;

import com.aliyun.aio.keep.API;
import com.aliyun.svideosdk.splitter.AliyunIVideoSplitter;

@API
public class AliyunSplitterCreator {
    public static AliyunIVideoSplitter create(){
        return new a_2();
    }
}
