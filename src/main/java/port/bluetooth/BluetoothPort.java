/*
 * Holds an RFCOMM connection to one Bluetooth device, writes raw bytes over it, and posts each
 * change of its state code to a Handler. open() tears down any connection that is not closed, then
 * connectDevice makes up to two connect attempts. Success keeps the socket streams and posts 101.
 * Failure posts 102 and runs close(), which leaves 102 in place. write() relies on a successful
 * open(), because it uses only the stored output stream.
 */
package port.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.os.Handler;

import lib.printer.sdk.Port;
import util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.UUID;

public class BluetoothPort implements Port {
    private BluetoothSocket socket; 
    private BluetoothDevice device; 
    private BluetoothAdapter adapter; 
    private Handler handler; 
    /**
     * Last state code: 101 connected, 102 connect failed, 103 closed. It changes only through
     * setState, so the Handler sees each change.
     */
    private int state; 
    /**
     * Each port has its own streams, so opening or closing one port leaves another's alone.
     */
    private InputStream inputStream = null; 
    private OutputStream outputStream = null; 
    private final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");


    /**
     * The port starts closed, so the first open() skips close(). A null Handler means state
     * changes are only logged.
     */
    public BluetoothPort(BluetoothDevice device, Handler handler) {
        this.handler = handler;
        this.device = device;
        adapter = BluetoothAdapter.getDefaultAdapter();
        state = 103; // closed
    }

    /**
     * 重新连接
     *
     * @return 连接失败时返回true
     */
    @SuppressLint("NewApi")
    private boolean retryConnect(){
        // Returns true on failure, the opposite of connectDevice. Any exception, including a
        // reflection failure, closes the new socket.
        boolean hasError = false;
        Logger.debug("BluetoothPort", "dev at BluetoothPort.java RetryConnect()  ----begin");
        int sdkVersion = Build.VERSION.SDK_INT;
        Logger.debug("BluetoothPort", "dev at BluetoothPort.java RetryConnect() android SDK version is:" + sdkVersion);
        Method m;
        try {
            // From API level 10 the insecure factory is used. Older releases reach
            // createRfcommSocket through reflection, asking for channel 1 instead of a UUID
            // lookup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
                socket = device.createInsecureRfcommSocketToServiceRecord(sppUuid);
            }else{
                m = device.getClass().getMethod("createRfcommSocket", new Class[] {int.class});
                socket = (BluetoothSocket) m.invoke(device, 1);
            }
            // connect() blocks until the link is up or throws, so open() blocks its calling
            // thread.
            socket.connect();
        } catch (Exception e) {
            Logger.error("BluetoothPort", "dev at BluetoothPort.java RetryConnect() connect failed");
            hasError = true;
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
        return hasError;
    }

    /**
     * 连接设备
     *
     * @return 连接成功时返回true
     */
    @SuppressLint("NewApi")
    private boolean connectDevice(){
        Logger.debug("BluetoothPort", "dev at BluetoothPort.java connect2Device()  ----begin");
        boolean hasError = false;
        // Cancel discovery before connecting
        if (adapter.isDiscovering()) {
            // A running discovery scan slows connections, so it is stopped first.
            adapter.cancelDiscovery();
        }

        // Get a BluetoothSocket for a connection with the given BluetoothDevice
        try {
            // This first attempt uses a secure socket. Either catch branch closes it, waits 2000
            // ms and makes one more attempt via retryConnect.
            socket = device.createRfcommSocketToServiceRecord(sppUuid);
            socket.connect();
        } catch (IOException e) {
            Logger.debug("BluetoothPort", "dev at BluetoothPort.java connect2Device() ConnectThread failed. retry.");
            Logger.debug("BluetoothPort", "dev at BluetoothPort.java connect2Device() IOException e.getMessage" + e.getMessage());
            e.printStackTrace();
            try {
                if (socket != null) {
                    socket.close();
                }
                // An interrupt only cuts the pause short; the retry still runs.
                Thread.sleep(2000);
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (InterruptedException e2){
                e2.printStackTrace();
            }
            hasError = retryConnect();
        }catch (Exception e){
            Logger.debug("BluetoothPort", "dev at BluetoothPort.java connect2Device() Exception e.getMessage" + e.getMessage());
            try {
                if (socket != null) {
                    socket.close();
                }
                Thread.sleep(2000);
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (InterruptedException e2){
                e2.printStackTrace();
            }
            hasError = retryConnect();
        }

        // Streams are taken only from a connected socket. Failing to get them counts as a failed
        // connect.
        if(!hasError){
            try {
                inputStream = socket.getInputStream();
                outputStream = socket.getOutputStream();
            } catch (IOException e) {
                Logger.error("BluetoothPort", "dev at BluetoothPort.java connect2Device() Get Stream failed");
                hasError = true;
                e.printStackTrace();
            }
        }

        if(hasError){
            setState(102); // connect failed
            // This close() releases the socket but keeps state 102, so the failure stays the last
            // message.
            close();
        }else{
            setState(101); // connected
        }
        Logger.debug("BluetoothPort", "dev at BluetoothPort.java connect2Device()  ----end");
        return !hasError;
    }

    /**
     * 连接打开设备
     *
     * @return 连接成功时返回true
     */
    @Override
    public boolean open() {
        Logger.debug("BluetoothPort", "dev at BluetoothPort.java open()  ----begin");
        Logger.debug("BluetoothPort", "dev at BluetoothPort.java open() connect to: "+device.getName());
        // Any state other than closed is torn down first; close() keeps device, so the same
        // instance can reopen.
        if(state != 103){
            // Closing from 101 posts 103 before the new attempt. Closing from 102 posts nothing.
            close();
        }
        // A repeated failure posts no second 102, because setState ignores a change to the same
        // value.
        boolean ok = connectDevice();
        Logger.debug("BluetoothPort", "dev at BluetoothPort.java open()  ----end");
        return ok;
    }

    /**
     * 关闭设备
     *
     */
    @Override
    public void close() {
        Logger.debug("BluetoothPort", "dev at BluetoothPort.java close()  ----begin.");
        try{
            // An IOException from one close skips the closes after it. The fields are still
            // cleared below the catch.
            if (socket != null) {
                socket.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }

            if (inputStream != null) {
                inputStream.close();
            }
        }catch (IOException e){
            Logger.error("BluetoothPort", "dev at BluetoothPort.java close() close socket failed");
            e.printStackTrace();
        }
        socket = null;
        outputStream = null;
        inputStream = null;
        // After a failure, code 102 is kept. Closing after success posts 103 once, and a second
        // close posts nothing.
        if(state != 102){
            setState(103);
        }
        Logger.debug("BluetoothPort", "dev at BluetoothPort.java close()  ----end.");
    }

    @Override
    public int write(byte[] bytes) {
        Logger.debug("BluetoothPort", "dev at BluetoothPort.java write()  ----begin.");
        // Returns bytes.length after write and flush succeed. It returns -3 with no open stream,
        // -1 on an IOException and -2 on any other exception.
        try {
            if (outputStream != null) {
                outputStream.write(bytes);
                outputStream.flush();
            } else {
                Logger.error("BluetoothPort", "dev at BluetoothPort.java write()  outputStream is null.");
                return -3;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.error("BluetoothPort", "dev at BluetoothPort.java write() IOException write error.");
            return -1;
        } catch (Exception e){
            Logger.error("BluetoothPort", "dev at BluetoothPort.java write() Exception write error.");
            e.printStackTrace();
            return -2;
        }
        Logger.debug("BluetoothPort", "dev at BluetoothPort.java write()  ----end.");
        return bytes.length;
    }

    /**
     * Posts a message whose what field is the new code, and only when the code differs. The method
     * is synchronized, so the compare and the assignment happen together between threads.
     */
    private synchronized void setState(int state){
        Logger.debug("BluetoothPort", "dev at BluetoothPort.java setState()  ----begin.");
        Logger.debug("BluetoothPort", "dev at BluetoothPort.java setState() "+this.state+" -> "+state);
        if (this.state != state) {
            this.state = state;
            // Give the new state to the Handler
            if(handler != null) {
                handler.obtainMessage(this.state).sendToTarget();
            }
        }
        Logger.debug("BluetoothPort", "dev at BluetoothPort.java setState()  ----end.");
    }
}
