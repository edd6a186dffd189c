/*
 * Routes verbose, debug, info and error messages to the android.util.Log call of the same level,
 * passing the tag and message through unchanged.
 */
package lib.printer.sdk.util.log;

import android.util.Log;

/**
 * 功能描述：LogBackend类 ；Logger 的输出，写入 android.util.Log
 */
public class LogBackend {

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
