/*
 * Formats the current local time as the prefix of a log line.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 功能描述：Timestamp类 ；日志行开头的当前时间
 */
public class Timestamp {

    /**
     * @return 当前本地时间，以空格结尾，例如 "2026-12-12 09:37:31 "
     */
    public static String now() {
        // A new SimpleDateFormat is built on each call, so no formatter, which is not thread-safe,
        // is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ", Locale.US).format(new Date());
    }
}
