/*
 * Drives PrinterModule the way JavaScript would, under Robolectric, with two paired printers named
 * P1 and P2, and checks both the callbacks and the bytes that reached a socket. setUp creates a
 * socket before any print. The module's next connection then writes into that socket, whichever
 * printer it names, until ShadowBluetoothDevice.reset hands out a new one. The print helper idles
 * the main looper until a callback arrives, then drains the socket's output sink.
 */
package host.exp.exponent.plugins;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import port.bluetooth.BluetoothPort;

@RunWith(RobolectricTestRunner.class)
public class PrinterModuleTest {
  /**
   * Each callback adds to this list, and waitFor treats the list becoming non-empty as the sign
   * that the module answered.
   */
  private final List<Object> result = new ArrayList<>();
  private PrinterModule module;
  private BluetoothDevice device;
  private BluetoothSocket socket;

  @Before
  public void setUp() throws Exception {
    // pair also grants the Bluetooth permission, and its set keeps insertion order, so device is
    // the one named P1.
    Set<BluetoothDevice> paired = PrinterExample.pair("P1", "P2");
    device = paired.iterator().next();
    // Made before any print, so the module's connection writes here; printsTheQueueAsEscPosAndGbk
    // prints to P2 and still reads its bytes from this socket.
    socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
    module = (PrinterModule) new PrinterPackage()
        .createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication())).get(0);
  }

  /** Prints as JavaScript would, and returns the bytes that reached the printer. */
  private byte[] print(String name, String job) throws Exception {
    // Each callback adds its arguments as one list, so a successful print leaves result as
    // [[success, message]].
    module.print(name, job, args -> result.add(List.of(args)));
    PrinterExample.waitFor(result);
    return received(socket);
  }

  private static byte[] received(BluetoothSocket socket) throws IOException {
    InputStream sink = shadowOf(socket).getOutputStreamSink();
    // available() is taken as everything written, so this is called only after the callback, once
    // writing has finished.
    byte[] bytes = new byte[sink.available()];
    sink.read(bytes);
    return bytes;
  }

  @Test
  public void moduleHasItsNameConstantsAndToast() {
    // getConstants must hold exactly these two keys mapped to Toast's durations; any extra key
    // fails the equality.
    assertEquals("Printer", module.getName());
    assertEquals(Map.of("SHORT", Toast.LENGTH_SHORT, "LONG", Toast.LENGTH_LONG),
        module.getConstants());
    module.show("hello", Toast.LENGTH_SHORT);
    assertEquals("hello", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void bondedDevicesGiveTheirNames() {
    // result is read straight away, so getBondedDevices must call back before it returns.
    module.getBondedDevices(args -> result.add(args[0]));
    WritableArray names = (WritableArray) result.get(0);
    assertEquals(2, names.size());
    // The names are compared as sets, so the order of the bonded devices is not checked.
    assertEquals(Set.of("P1", "P2"), Set.of(names.getString(0), names.getString(1)));
  }

  @Test
  public void printsTheQueueAsEscPosAndGbk() throws Exception {
    byte[] bytes = print("P2", "{\"actions\":[{\"type\":\"setFont\",\"content\":[0,1,1,1,0]},"
        + "{\"type\":\"printText\",\"content\":\"小票\\n\"},{\"type\":\"printTable\",\"column\":"
        + "\"A;B\",\"sep\":\";\",\"widths\":[8,4],\"rows\":[\"hello world;1\"]}]}");
    assertEquals(List.of(List.of("success", "打印成功")), result);
    ByteArrayOutputStream expected = new ByteArrayOutputStream();
    // setFont [0,1,1,1,0] gives font 0, width 1 and height 1 packed as (1<<4)|1 = 0x11, bold 1 and
    // underline 0.
    expected.write(new byte[] {0x1B, 'M', 0, 0x1D, '!', 0x11, 0x1B, 'E', 1, 0x1B, '-', 0});
    // With widths 8 and 4, "A" pads to 8 and "B" to 4. "hello world" wraps at the space into
    // "hello" and then "world", with the leading space dropped, and column two is blank on that
    // second line. No "\r\n" is added after a JSON job.
    expected.write("小票\nA       B   \nhello   1   \nworld       \n".getBytes("GBK"));
    assertArrayEquals(expected.toByteArray(), bytes);
  }

  @Test
  public void fontWithFewerThanFiveNumbersTakesZeros() throws Exception {
    // Only the font number is given, so width, height, bold and underline all fall back to 0, and
    // GS ! gets 0.
    assertArrayEquals(new byte[] {0x1B, 'M', 1, 0x1D, '!', 0, 0x1B, 'E', 0, 0x1B, '-', 0},
        print("P1", "{\"actions\":[{\"type\":\"setFont\",\"content\":[1]}]}"));
    assertEquals(List.of(List.of("success", "打印成功")), result);
  }

  @Test
  public void twoPrintsInQuickSuccessionEachUseTheirPrinter() throws Exception {
    List<Object> second = new ArrayList<>();
    module.print("P1", "one", args -> result.add(List.of(args)));
    // The wait is at most 400 × 5 ms, about 2 s; once P1 holds socket, the reset below only
    // affects the next connection.
    for (int i = 0; i < 400 && !socket.isConnected(); i++) { // P1 connects first
      Thread.sleep(5);
    }
    // Without this reset, P2's connection would get the same socket, and both jobs' bytes would
    // land together.
    ShadowBluetoothDevice.reset(); // P2's connection is a socket of its own
    BluetoothSocket other = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
    module.print("P2", "two", args -> second.add(List.of(args)));
    PrinterExample.waitFor(result);
    PrinterExample.waitFor(second);
    // "one" and "two" are not JSON, so each is printed as plain text with "\r\n" appended.
    assertArrayEquals("one\r\n".getBytes(), received(socket));
    assertArrayEquals("two\r\n".getBytes(), received(other));
  }

  @Test
  public void portReopensWhileConnected() throws Exception {
    BluetoothPort port = new BluetoothPort(device, null);
    assertTrue(port.open());
    ShadowBluetoothDevice.reset(); // a new connection gets a new socket
    // Opening an already open port succeeds, and later writes go to the new socket, as the read
    // from the fresh socket below shows.
    assertTrue(port.open());
    assertEquals(1, port.write(new byte[] {'x'}));
    // After the reset, the shadow returns the current socket whatever UUID is passed, so null is
    // enough here.
    assertArrayEquals(new byte[] {'x'}, received(device.createRfcommSocketToServiceRecord(null)));
  }

  @Test
  public void textThatIsNotJsonPrintsAsItIs() throws Exception {
    // Text that does not parse as JSON is printed as it is, GBK-encoded, with "\r\n" added.
    byte[] bytes = print("P1", "纯文本");
    assertEquals(List.of(List.of("success", "打印成功")), result);
    assertArrayEquals("纯文本\r\n".getBytes("GBK"), bytes);
  }

  @Test
  public void unpairedNameIsNotFound() throws Exception {
    // Matching by name has to skip P1's null name without failing; P3 is not a paired name, so the
    // not-found error comes back.
    shadowOf(device).setName(null); // a paired device may report no name
    print("P3", "x");
    assertEquals(List.of(List.of("error", "未找到匹配的蓝牙设备")), result);
  }

  @Test
  public void refusedConnectionFails() throws Exception {
    // The connect exception makes the module's open fail, which comes back as the
    // connection-failed error.
    shadowOf(socket).setConnectException(new IOException("refused"));
    socket.close();
    print("P1", "x");
    assertEquals(List.of(List.of("error", "连接失败")), result);
  }
}
