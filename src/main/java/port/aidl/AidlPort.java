package port.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import lib.printer.sdk.Port;
import port.listener.PortListener;
import util.Logger;
import lib.remote.print.service.ipc.PrintServiceInterface;

/**
 * 功能描述：AidlPort类的描述 ；实现AidlPort的端口类，需要实现的接口
 *
 */

public class AidlPort implements Port {
 
    /**
     * Each AidlPort instance has its own bound flag, as it has its own connection.
     */
    public boolean isBound = false; 
    private Context context; 
    public PortListener listener; 
 
    /**
     * 构造方法 
     *
     * @param context 上下文对象
     */

    public AidlPort(Context context) {
        this.context = context; 
    }

    private ServiceConnection connection = new ServiceConnection() {
        /**
         * 当主进程与远程服务连接时回调
         *
         * @param name componentName
         * @param service IBinder对象
         */

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i("dev", "客户端 dev at AIDLPort.java onServiceConnected()");
            // Set once the binder arrives; open() also sets it from the bindService result, so it
            // can be true before printService is assigned, and write() then answers -101.
            isBound = true; 
            printService = PrintServiceInterface.Stub.asInterface(service); 
        }

        /**
         * 当异常断开时，重新绑定
         *
         * @param name componentName
         */

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // On an unexpected disconnect this clears the flag and calls open() again, so a new
            // bindService request is made from inside the callback.
            Logger.info("dev", "客户端 dev at AIDLPort.java onServiceDisconnected()异常断开，重新bind远程Service"); 
            isBound = false; 
            if (open()) {
                Logger.info("dev", "重新bind远程Service成功");
            }
        }
    }; 
 
    /**
     * 绑定远程Service
     *
     * @return 是否绑定成功
     */

    public boolean bindService() {
        try { 
            Intent intent = new Intent(); 
            intent.setComponent(new ComponentName("com.sprt.yxz.printservice.ui", "com.sprt.yxz.printservice.service.PrintService"));
            // BIND_AUTO_CREATE starts the remote service if it is not running; a true result means
            // only that the request was accepted, not that onServiceConnected has run.
            return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Logger.error("dev", "bindAIDLService().java 异常：" + e.getMessage()); 
        }
        return false; 
    }


    /**
     * 回调open成功
     *
     * @return 没有监听器时返回true
     */

    public boolean notifyOpen() {
        if (listener != null) {
            listener.onOpen(); 
            return false; 
        }
        return true; 
    }

    /**
     * 关闭端口
     */

    @Override
    public void close() {
        unbindService(); 
    }

    /**
     * 回调关闭成功
     *
     * @return 没有监听器时返回true
     */

    public boolean notifyClose() {
        if (listener != null) {
            listener.onClose();
            return false;
        }
        return true; 
    }

    /**
     * 解除远程Service的绑定
     */

    public void unbindService() {
        // Skipping the unbind when not bound avoids the IllegalArgumentException Android throws
        // for an unregistered connection.
        if (!isBound) {
            Logger.error("dev", "客户端 dev at AIDLPort.java unBindAIDLService() isBind==false,当前未绑定到Service，无需解除绑定");
            return; 
        }
        context.unbindService(connection); 
        isBound = false; 
        printService = null;
 
    }


    /**
     * 写入数据
     *
     * @return 远程Service的返回值，未绑定或尚未连接时为-101，远程调用异常时为-103
     */

    @Override
    public int write(byte[] bytes) {
        // Callers can tell -101 (not bound, or the service not connected yet) apart from -103
        // (remote call threw) and from whatever sendData itself returns.
        if (!isBound || printService == null) {
            Logger.error("dev", "客户端 dev at AIDLPort.java write() isBind==false,未绑定AIDL");
            return -101; 
        } else {
            try {
                // The second argument is passed as 2 on every call.
                return printService.sendData(bytes, 2);
            } catch (RemoteException e) {
                e.printStackTrace(); 
            }

        }
        return -103;
    
    }

    /**
     * 打开端口
     *
     * @return 是否已绑定
     */

    @Override
    public boolean open() {
        if (isBound) {
            Logger.error("dev", "客户端 dev at AIDLPort.java open() isBind==true,已绑定到Service，无需再次绑定");
            return true; 
        }
        // The result of the bind request is stored directly, so a refused bind leaves the shared
        // flag false.
        isBound= bindService(); 
        return isBound; 
    }

    /**
     * 转发数据
     *
     * @return 没有监听器时返回true
     */

    public boolean forwardData(int len, byte[] bytedata) {
        if (listener != null) {
            listener.onData(len, bytedata);
            return false; 
        }
        return true; 
    }

    private PrintServiceInterface printService; 

}
