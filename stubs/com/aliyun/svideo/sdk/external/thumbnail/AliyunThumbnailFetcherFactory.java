// Stand-in for the Aliyun short-video SDK's com.aliyun.svideo.sdk.external.thumbnail.AliyunThumbnailFetcherFactory.
package com.aliyun.svideo.sdk.external.thumbnail;

public class AliyunThumbnailFetcherFactory {

    public static AliyunIThumbnailFetcher createThumbnailFetcher() {
        return new AliyunIThumbnailFetcher() {
        };
    }
}
