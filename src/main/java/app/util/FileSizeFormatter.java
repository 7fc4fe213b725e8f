/*
 * Formats a byte count with binary units: G, M, K or plain bytes.
 */
package app.util;

import java.text.DecimalFormat;

public class FileSizeFormatter {

    private static final long GB = 1024 * 1024 * 1024;// 定义GB的计算常量
    private static final long MB = 1024 * 1024;// 定义MB的计算常量
    private static final long KB = 1024;// 定义KB的计算常量

    /**
     * 将文件大小转换整洁的单位
     *
     * @param size 文件字节数
     */
    public static String formatSize(long size) {
        StringBuffer sb = new StringBuffer();
        // The pattern keeps exactly one decimal place, so 1536 gives 1.5K and 1048576 gives 1.0M.
        DecimalFormat df = new DecimalFormat("###.0");
        double oSize = size;
        if (size >= GB) {
            sb.append(df.format(oSize / (double) GB)).append("G");
        } else if (size >= MB) {
            sb.append(df.format(oSize / (double) MB)).append("M");
        } else if (size >= KB) {
            sb.append(df.format(oSize / (double) KB)).append("K");
        } else if (size < KB) {
            // Zero and negative sizes both give 0B; sizes from 1 to 1023 print as whole bytes,
            // e.g. 512B.
            if (size <= 0) {
                sb.append("0B");
            } else {
                sb.append((int) size).append("B");
            }
        }
        return sb.toString();
    }

}
