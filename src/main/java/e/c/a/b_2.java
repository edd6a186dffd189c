package e.c.a;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import java.nio.charset.Charset;

import port.bluetooth.BluetoothPort;

/**
 * An ESC/POS printer on a Bluetooth port; the port posts 101 connected, 102 failed and 103 closed
 * to the handler. Text goes to the printer as GBK.
 */
public class b_2 {
  private static final Charset GBK = Charset.forName("GBK");
  private final BluetoothPort a;

  private b_2(BluetoothPort port) {
    a = port;
  }

  public static b_2 a(BluetoothDevice device, Handler handler) {
    return new b_2(new BluetoothPort(device, handler));
  }

  /**
   * Connects; blocks while connecting, so it runs off the main thread.
   */
  public boolean d() {
    return a.open();
  }

  public void a() {
    a.close();
  }

  public void a(String text) {
    a.write(text.getBytes(GBK));
  }

  /**
   * ESC M font, GS ! width and height magnification, ESC E bold, ESC - underline.
   */
  public void a(int font, int width, int height, int bold, int underline) {
    a.write(new byte[] {
        0x1B, 'M', (byte) font,
        0x1D, '!', (byte) (width << 4 | height),
        0x1B, 'E', (byte) bold,
        0x1B, '-', (byte) underline});
  }

  public void a(c_2 table) {
    a(table.toString());
  }
}
