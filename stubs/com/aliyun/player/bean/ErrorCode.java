// Stand-in for the Aliyun player SDK (com.aliyun.player.bean.ErrorCode): the error kinds this
// stand-in's player and downloader report, each with its number.
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN(0x20000000),
    ERROR_DATASOURCE_EMPTY(0x20040001),
    ERROR_SERVER_VOD_INVALIDAUTHINFO_EXPIRETIME(0x20010111),
    DOWNLOAD_ERROR_NET_ERROR(0x20050001),
    DOWNLOAD_ERROR_WRITE_ERROR(0x20050002),
    DOWNLOAD_ERROR_NO_SPACE(0x20050003);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
