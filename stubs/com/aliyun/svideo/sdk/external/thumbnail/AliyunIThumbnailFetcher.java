// Stand-in for the Aliyun short-video SDK's thumbnail fetcher type
// (com.aliyun.svideo.sdk.external.thumbnail.AliyunIThumbnailFetcher). The app keeps one and calls nothing on it.
package com.aliyun.svideo.sdk.external.thumbnail;

public interface AliyunIThumbnailFetcher {
}
