/*
 * Byte port contract for a printer: open it, write raw bytes, then close it.
 */
package lib.printer.sdk;

/**
 * 功能描述：Port接口 ；打印机端口：打开、写入、关闭
 */
public interface Port {

    boolean open();

    void close();

    int write(byte[] bytes);
}
