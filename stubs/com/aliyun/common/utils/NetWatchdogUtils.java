// Stand-in for the Aliyun short-video SDK's com.aliyun.common.utils.NetWatchdogUtils (no registry
// serves it). The app only declares fields of this type and never creates one, so it is the type alone.
package com.aliyun.common.utils;

public class NetWatchdogUtils {
}
