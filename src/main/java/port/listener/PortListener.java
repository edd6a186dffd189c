package port.listener;

/**
 * 功能描述：PortListener类的描述 ；监听端口返回结果的监听器接口PortListener
 *
 */

public interface PortListener {
    /**
     * 打开监听
     */
    void onOpen();

    /**
     * 数据返回监听
     *
     * @param len 数据长度
     * @param data 数据
     */

    void onData(int len, byte[] data);

    /**
     * 关闭监听
     *
     */
    void onClose();

}
