package e.c.a;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import java.nio.charset.Charset;

import port.bluetooth.BluetoothPort;

/**
 * An ESC/POS printer on a Bluetooth port; the port posts 101 connected, 102 failed and 103 closed
 * to the handler. Text goes to the printer as GBK.
 */
public class Printer {
  private static final Charset GBK = Charset.forName("GBK");
  private final BluetoothPort port;

  private Printer(BluetoothPort port) {
    this.port = port;
  }

  public static Printer forDevice(BluetoothDevice device, Handler handler) {
    return new Printer(new BluetoothPort(device, handler));
  }

  /**
   * Connects; blocks while connecting, so it runs off the main thread.
   */
  public boolean connect() {
    return port.open();
  }

  public void close() {
    port.close();
  }

  public void printText(String text) {
    // getBytes never throws here; characters GBK cannot encode become the charset's replacement
    // byte.
    port.write(text.getBytes(GBK));
  }

  /**
   * ESC M font, GS ! width and height magnification, ESC E bold, ESC - underline.
   */
  public void setFont(int font, int width, int height, int bold, int underline) {
    // GS ! takes width in the high nibble and height in the low one. For example, width 1 and
    // height 1 give 0x11. A height above 15 spills into the width bits.
    port.write(new byte[] {
        0x1B, 'M', (byte) font,
        0x1D, '!', (byte) (width << 4 | height),
        0x1B, 'E', (byte) bold,
        0x1B, '-', (byte) underline});
  }

  public void printTable(Table table) {
    printText(table.toString());
  }
}
