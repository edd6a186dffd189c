/*
 * Exposes Bluetooth receipt printing and toast messages to React Native JavaScript under the
 * module name "Printer". getBondedDevices reports the names of paired devices, and a caller passes
 * one of those names back to print. print finds the paired device with that name and builds a
 * Printer whose Handler receives connection events, then connects on a new thread. On the
 * connected message, printCode runs the JSON action queue through the shared myPrinter field and
 * the connection is closed. Each print call answers its callback at most once, with a "success" or
 * "error" status and a message.
 */
package host.exp.exponent.plugins;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;

import e.c.a.Printer;
import e.c.a.Table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrinterModule extends ReactContextBaseJavaModule {

  protected static final String TAG = "PrinterModule";

  private static ReactApplicationContext reactContext;
  private static final String DURATION_SHORT_KEY = "SHORT";
  private static final String DURATION_LONG_KEY = "LONG";

  PrinterModule(ReactApplicationContext context) {
    super(context);
    reactContext = context;
  }

  @Override
  public Map<String, Object> getConstants() {
    final Map<String, Object> constants = new HashMap<>();
    constants.put(DURATION_SHORT_KEY, Toast.LENGTH_SHORT);
    constants.put(DURATION_LONG_KEY, Toast.LENGTH_LONG);
    return constants;
  }

  @Override
  public String getName() {
    return "Printer";
  }
  //显示Toast消息
  @ReactMethod
  public void show(String message, int duration) {
    Toast.makeText(getReactApplicationContext(), message, duration).show();
  }
  //蓝牙1：获取已配对设备名称列表
  private BluetoothAdapter mBtAdapter;
  @ReactMethod
  public void getBondedDevices(Callback back){
    WritableArray reactNativeArray = Arguments.createArray();
    // Every call fetches the default adapter again; on a device without Bluetooth it is null and
    // no device is paired.
    mBtAdapter = BluetoothAdapter.getDefaultAdapter();
    Set<BluetoothDevice> pairedDevices = mBtAdapter == null
        ? Collections.<BluetoothDevice>emptySet() : mBtAdapter.getBondedDevices();
    Iterator<BluetoothDevice> it = pairedDevices.iterator();
    while (it.hasNext()) {
      String devName = it.next().getName();
      reactNativeArray.pushString(devName);
    }
    back.invoke(reactNativeArray);
  }
  //蓝牙2：打印数据
  @ReactMethod
  public void print(final String deviceName, final String content, final Callback callback){ //传入的是设备名
    Log.i("PrinterModule", "PrinterModule print: " + deviceName + ":" +content);
    mBtAdapter = BluetoothAdapter.getDefaultAdapter();
    Set<BluetoothDevice> pairedDevices = mBtAdapter == null
        ? Collections.<BluetoothDevice>emptySet() : mBtAdapter.getBondedDevices();
    Iterator<BluetoothDevice> it = pairedDevices.iterator();
    BluetoothDevice mPrintDev = null;
    while (it.hasNext()) {
      BluetoothDevice dev = it.next();
      String devName = dev.getName();
      // The first bonded device whose name equals the argument is taken; a device reporting a null
      // name does not match.
      if(deviceName.equals(devName)) { //寻找目标设备
        Toast.makeText(getReactApplicationContext(), "已找到设备: " + devName, Toast.LENGTH_SHORT).show();
        mPrintDev = dev;
        break;
      }
    }
    if(mPrintDev == null){
      Toast.makeText(getReactApplicationContext(), "未找到匹配的蓝牙设备", Toast.LENGTH_LONG).show();
      callback.invoke("error", "未找到匹配的蓝牙设备");
      return;
    }
    // The flag and the printer sit in one-element arrays because the anonymous Handler can only
    // capture effectively final locals, yet it must set the flag and read the printer later.
    final Boolean[] isInvoke = {false}; //是否已执行回调
    // This call's printer, so a later print() that replaces myPrinter does not take over this one.
    final Printer[] printer = {null};
    // The no-argument Handler is bound to the looper of the thread that calls print, so the
    // messages below are handled there.
    printer[0] = myPrinter = Printer.forDevice(mPrintDev, new Handler() {
      @Override
      public void handleMessage(Message msg){
        switch (msg.what) {
          case 101:	//连接成功
            Log.i(TAG, "PrinterModule Handler() 连接成功!");
            Toast.makeText(getReactApplicationContext(), "连接成功", Toast.LENGTH_SHORT).show();
            // printCode reads the shared field, and another print call may have reassigned it
            // since this call set it, so it is pointed back at this call's printer first.
            myPrinter = printer[0];
            // "success" is reported after printCode returns, including when printCode fell back to
            // printing the raw text.
            printCode(content);
            myPrinter.close();
            if (!isInvoke[0]) { //执行回调，返回打印结果
              callback.invoke("success", "打印成功");
              isInvoke[0] = true;
            }
            break;
          case 102:	//连接失败
            Toast.makeText(getReactApplicationContext(), "连接失败", Toast.LENGTH_LONG).show();
            Log.i(TAG, "PrinterModule Handler() 连接失败!");
            if (!isInvoke[0]) { //执行回调，返回打印结果
              callback.invoke("error", "连接失败");
              isInvoke[0] = true;
            }
            break;
          case 103:	//连接关闭
            Log.i(TAG, "PrinterModule Handler() 连接关闭!");
            if (!isInvoke[0]) { //执行回调，返回打印结果
              callback.invoke("error", "连接关闭");
              isInvoke[0] = true;
            }
            break;
          case 104:	//未找到设备
            Log.i(TAG, "PrinterModule Handler() 连接 NO DEVICE");
            if (!isInvoke[0]) { //执行回调，返回打印结果
              callback.invoke("error", "连接 NO DEVICE");
              isInvoke[0] = true;
            }
            break;
          default:  //连接异常
            if (!isInvoke[0]) { //执行回调，返回打印结果
              callback.invoke("error", "连接异常");
              isInvoke[0] = true;
            }
            break;
        }
      }
    });
    // The connect call runs on its own thread, so the caller does not wait for it; the result
    // comes back only through the Handler messages.
    new Thread(new Runnable() {
      @Override
      public void run() {
        printer[0].connect();
      }
    }).start();

  }

  //方法3: 执行打印
  private Printer myPrinter = null;
  /**
   * Expects {"actions":[...]} and dispatches each action on its "type"; unknown types are skipped.
   * For example, {"actions":[{"type":"printText","content":"Hi\n"}]} prints "Hi". A missing key or
   * bad JSON at any point jumps to the catch, and by then the actions before the failing one have
   * already been sent.
   */
  private void printCode(String queueJson){
    try {
      JSONObject pQueneObj = new JSONObject(queueJson);
      JSONArray jsonArray = pQueneObj.getJSONArray("actions");
      for (int i = 0; i < jsonArray.length(); i++) {
        String type = jsonArray.getJSONObject(i).getString("type");
        if(type.equals("printText")){ //普通文本
          String content = jsonArray.getJSONObject(i).getString("content");
          myPrinter.printText(content);
        }else if(type.equals("printTable")){ //表格文本
          String col = jsonArray.getJSONObject(i).getString("column");
          String sep = jsonArray.getJSONObject(i).getString("sep");
          JSONArray widths = jsonArray.getJSONObject(i).getJSONArray("widths");
          JSONArray rows = jsonArray.getJSONObject(i).getJSONArray("rows");
          // optInt gives 0 for a width that is missing or not numeric.
          int[] wids = new int[widths.length()];
          for (int k = 0; k < widths.length(); k++) {
            wids[k] = widths.optInt(k); //JSONArray 中得到 int 数组
          }
          // The column and separator strings and the widths go to the Table as given, and each row
          // string is added in order.
          Table myTable = new Table(col, sep, wids);
          for (int k = 0; k < rows.length(); k++) {
            myTable.addRow(rows.getString(k));
          }
          myPrinter.printTable(myTable);
        }else if(type.equals("setFont")){ //字体设置（5个整数参数）
          JSONArray content = jsonArray.getJSONObject(i).getJSONArray("content");
          // The array has at least five slots so that indices 0 to 4 can always be read. For
          // example, [2,1] becomes setFont(2,1,0,0,0), and numbers after the fifth are stored but
          // never passed.
          int[] items = new int[Math.max(content.length(), 5)];
          for (int k = 0; k < content.length(); k++) {
            items[k] = content.optInt(k); //JSONArray 中得到 int 数组
          }
          // Five numbers; missing ones are 0, as optInt gives for a missing or non-numeric one.
          myPrinter.setFont(items[0], items[1], items[2], items[3], items[4]);
        }
      }
    } catch (JSONException e) { //非 JSON 内容按普通文本打印
      Log.i(TAG, "PrinterModule printCode: JSON 打印失败:" + queueJson);
      e.printStackTrace();
      // The whole input is sent as a single line of text, ended with CR LF.
      myPrinter.printText(queueJson + "\r\n");
    }
  }

}
