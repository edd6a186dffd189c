package util;

/**
 * 功能描述：TextUtil类的描述 ；文本处理工具类
 *
 */

public class TextUtil {

    /**
     * 将字节数组转成16进制字符串
     *
     * @param buf 字节数组
     * @param len 转换长度
     * @return string
     */
    public static String toHexString(byte[] buf, int len) {
        StringBuilder sb = new StringBuilder(""); 
        // Returns null, not an empty string, for null or empty input. len must not exceed
        // buf.length or the loop throws.
        if (buf == null || buf.length <= 0) {
            return null; 
        }

        for (int i = 0; i < len; i++) {
            // Masking gives 0..255, so byte -1 prints as "ff" rather than a sign-extended value.
            // Example: {0x0A, -1} with len 2 gives "0a ff ".
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() < 2) {
                sb.append(0); 
            }
            sb.append(hex); 
            sb.append(" "); 
        }
        return sb.toString(); 
    }

    /**
     * 中文转换为两个英文大小宽度
     *
     * @param text 文本字符串
     * @return int
     */
    public static int displayWidth(String text) { //中文转换为两个英文大小宽度
        int length = 0; 
        for (int i = 0; i < text.length(); ++i) {
            // Any char above 256 counts as two columns. Example: "ab中" has width 4. Char 256
            // itself still counts as one.
            if (text.charAt(i) > 0x100) { //0x100 = 256
                length += 2; 
            } else {
                length += 1;
            }
        }
        return length; 
    }

    /**
     * 循环获取位置索引
     *
     * @param text 文本字符串
     * @param displaySize 要显示的字符串大小
     * @return int
     */
    public static int findWrapIndex(String text, int displaySize) {
        int length = 0; 
        int i = 0;
        for (; i < text.length(); ++i) {
            if (text.charAt(i) > 0x100) { //0x100 = 256
                length += 2;
            } else {
                length += 1;
            }
            // Returns the cut index for the first line of at most displaySize columns. Example:
            // "hello world", size 8, returns 5, the last space.
            if (length > displaySize && i > 0) { //一行已结束 寻找分词
                int backIndex = i - 1;
                // Searches only before i-1, so the character just before the overflow is left out
                // of the space search.
                int spaceIndex = text.substring(0, backIndex) .lastIndexOf(" "); //往前寻找空格
                if (spaceIndex != -1) {//找到上一个空格
                    return spaceIndex; 
                } else if (backIndex != 0) { //找不到空格 直接返回前一个字符
                    return backIndex; 
                } else {
                    // The first character always stays on the line, even when it alone overflows,
                    // so a line always advances.
                    return 1; //即text为全角字符
                }
            }
        }
        return text.length(); //末尾返回
    }
}
