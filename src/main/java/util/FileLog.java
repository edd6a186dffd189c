/*
 * Appends timestamped entries to log1.txt and log2.txt under PrintLog on external storage, moving
 * between them at 10362880 bytes. log1.txt fills first, then log2.txt. When both are past the
 * limit, log1.txt is emptied and restarted, and the isClearLog2 flag in Prefs is set. The next
 * overflow of log1.txt then empties log2.txt before writing there.
 */
package util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 功能描述：FileLog类的描述 ；生成及写入日志到文件工具类
 *
 */

public class FileLog {

    /**
     * Recomputed on each call; it is null only while storage is not mounted.
     */
    private static String logDir = null;


    /**
     * 写入日志到文件
     *
     * @param context 上下文
     * @param log 待记录日志
     */

    public static void writeLog(Context context, String log) {
        String state = Environment.getExternalStorageState();
        // With no mounted external storage, the entry is dropped.
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            logDir = null;
            return; 
        }
        logDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "PrintLog";

        if (logDir == null) {

            return;
        }

        File logDirFile = new File(logDir);

        if (!logDirFile.exists()) {

            logDirFile.mkdirs();

        }

        try {
            File log1 = new File(logDirFile, "log1" + ".txt");
            File log2 = new File(logDirFile, "log2" + ".txt");
            

            // File.length() is 0 for a missing file, so the first call creates log1.txt and
            // appends to it.
            if (log1.length() <= 10362880L) {
                //1:已经清空了log2.txt，log1.txt,没有达到10M，不需要操作，没有达到10M大小，顺序append
                //2：已经清空了log2.txt，log1.txt,达到10M，setFlag(true):清空log1.txt
                //3：当前没有清空log2.txt,log1.txt,没有达到10M,append
                FileOutputStream outputStream1 = new FileOutputStream(log1, true);
                // An entry is the Timestamp.now() text, the message and CRLF, in the default
                // charset.
                outputStream1.write(Timestamp.now().getBytes());
                outputStream1.write((log + "\r\n").getBytes());
                outputStream1.close();
            } else {
                //达到10M,
                if (Prefs.getFlag(context, "isClearLog2", false)) {
                    //1：已经清空了log2.txt,达到10M，log1.txt,清空log2.txt
                    FileOutputStream outputStream2 = new FileOutputStream(log2, false);
                    outputStream2.write("".getBytes());
                    outputStream2.close();
                    Prefs.setFlag(context,"isClearLog2",false);
                }

                //当前没有清空log2.txt,log1.txt,达到10M
                if (log2.length() <= 10362880L) {
                    //没有达到10M,continue fill log2
                    FileOutputStream outputStream2 = new FileOutputStream(log2, true);
                    outputStream2.write(Timestamp.now().getBytes());
                    outputStream2.write((log + "\r\n").getBytes());
                    outputStream2.close();
                } else {
                    //1：已经清空了log2.txt，log1.txt,达到10M,
                    FileOutputStream outputStream1 = new FileOutputStream(log1, false);
                    outputStream1.write("".getBytes());
                    outputStream1.close();
                    FileOutputStream outputStream2 = new FileOutputStream(log1, true);
                    outputStream2.write(Timestamp.now().getBytes());
                    outputStream2.write((log + "\r\n").getBytes());
                    outputStream2.close(); 
                    //2：当前没有清空log2.txt,log1.txt,达到10M,
                    Prefs.setFlag(context, "isClearLog2", true);

                }

            }

        } catch (FileNotFoundException e) {
            // An IO failure is only printed, and the entry is lost.
            e.printStackTrace(); 
        } catch (IOException e) {
            e.printStackTrace(); 
        }

    }
}
