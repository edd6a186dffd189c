package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功能描述：Prefs类的描述 ；配置文件帮助类，存取标志位
 *
 */

public class Prefs {

    /**
     * 获取标志位
     *
     * @param ctx 上下文
     * @param tag 标志位
     * @param defaultValue 默认值
     * @return boolean
     */

    public static boolean getFlag(Context ctx, String tag, boolean defaultValue) {
        // Every flag lives in the private "config" preferences file, shared by all tags.
        SharedPreferences sp = ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
        return sp.getBoolean(tag, defaultValue);
    }

    /**
     * 设置标志位
     *
     * @param ctx 上下文
     * @param tag 标志位
     * @param value 标志值
     */
    public static void setFlag(Context ctx, String tag, boolean value) {
        SharedPreferences sp = ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the flag survives a crash straight after it is set.
        sp.edit().putBoolean(tag, value).commit();
    }


}
