package util;

import lib.printer.sdk.util.log.LogBackend;

/**
 * 功能描述：Logger类的描述 ；日志控制生成工具类
 *
 */

public class Logger {
    public static int DEBUG = 2;
    public static int VERBOSE = 1;
    public static int INFO = 3;
    public static int ERROR = 5;
    /**
     * Higher numbers are more severe; a message is emitted when level is at or below its severity.
     * The default VERBOSE emits everything.
     */
    public static int level = VERBOSE; 

    /**
     * 调试日志
     *
     * @param tag 日志标签
     * @param msg 待记录文本信息
     */

    public static void debug(String tag, String msg) {
        if (level <= DEBUG) {
            LogBackend.debug(tag, msg);
        }
    }


    /**
     * 错误日志
     *
     * @param tag 日志标签
     * @param msg 待记录文本信息
     */
    public static void error(String tag, String msg) {
        if (level <= ERROR) {
            LogBackend.error(tag, msg);
        }
    }


    /**
     * 信息日志
     *
     * @param tag 日志标签
     * @param msg 待记录文本信息
     */
    public static void info(String tag, String msg) {
        if (level <= INFO) {
            LogBackend.info(tag, msg); 
        }
    }


    /**
     * 详细信息
     *
     * @param tag 日志标签
     * @param msg 待记录文本信息
     */
    public static void verbose(String tag, String msg) {
        if (level <= VERBOSE) {
            LogBackend.verbose(tag, msg);
        }
    }


    /**
     * 保存等级
     *
     * @param level 等级
     */
    public static void setLevel(int level) {
        Logger.level = level; 
    }
}
