package host.exp.exponent.plugins;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import app.App;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.TextUtil;

/**
 * The start: plays Android's and React Native's part around the Printer module and prints one job.
 * mvn test -Dtest=PrinterExample [-Dprinter.job=FILE] [-Dprinter.name=DEVICE]
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterExample {

  /** Grants the Bluetooth permission and pairs printers of these names, in this order. */
  static Set<BluetoothDevice> pair(String... names) {
    shadowOf(App.getInstance()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    // LinkedHashSet keeps the pairing order, so iterator().next() is the first name given.
    Set<BluetoothDevice> paired = new LinkedHashSet<>();
    for (int i = 0; i < names.length; i++) {
      // The index is appended as is, so more than ten names give a three-digit last part, which is
      // no valid address.
      BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:0" + i);
      shadowOf(device).setName(names[i]);
      shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
      paired.add(device);
    }
    shadowOf(adapter).setBondedDevices(paired);
    return paired;
  }

  /** Runs the main looper, where the module's handler gets the port's messages, until the callback. */
  static void waitFor(List<?> answer) throws InterruptedException {
    // At most 400 rounds of 25 ms, about ten seconds. A timeout does not fail, so the caller must
    // check the list.
    for (int i = 0; i < 400 && answer.isEmpty(); i++) {
      // idle() runs only the messages already queued; the sleep lets the connecting thread post
      // more.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
  }

  @Test
  public void printOneJob() throws Exception {
    // Android's part: the running app, the user's Bluetooth permission, two paired printers.
    App app = App.getInstance();
    Set<BluetoothDevice> paired = pair("Counter Printer", "Kitchen Printer");
    // The printer's side: what it receives, read while the app writes.
    InputStream sink = shadowOf(paired.iterator().next()
        .createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
    ByteArrayOutputStream received = new ByteArrayOutputStream();
    Thread reader = new Thread(() -> {
      try {
        sink.transferTo(received);
      } catch (IOException e) {
        e.printStackTrace();
      }
    });
    // Daemon, so a sink that never ends cannot keep the JVM alive.
    reader.setDaemon(true);
    reader.start();

    // React Native's part: the context on the app, the package's module, the calls of JavaScript.
    PrinterModule printer = (PrinterModule) new PrinterPackage()
        .createNativeModules(new ReactApplicationContext(app)).get(0);
    List<String> devices = new ArrayList<>();
    printer.getBondedDevices(args -> {
      WritableArray array = (WritableArray) args[0];
      for (int i = 0; i < array.size(); i++) {
        devices.add(array.getString(i));
      }
    });
    System.out.println("paired printers: " + devices);
    // The default devices.get(0) is evaluated even when printer.name is set, so with no paired
    // devices this throws either way.
    String name = System.getProperty("printer.name", devices.get(0));
    // The path is relative to the working directory, and the job is read as UTF-8.
    String job = new String(Files.readAllBytes(Paths.get(System.getProperty("printer.job",
        "src/test/java/host/exp/exponent/plugins/sample-job.json"))), StandardCharsets.UTF_8);
    List<Object> answer = new ArrayList<>();
    printer.print(name, job, args -> answer.addAll(Arrays.asList(args)));
    waitFor(answer);
    // join only bounds the wait; the reader may still be running, so the bytes shown are those
    // read so far.
    reader.join(1000);
    byte[] bytes = received.toByteArray();
    System.out.println("print(" + name + ") called back: " + answer);
    System.out.println("the printer received " + bytes.length + " bytes:\n"
        + new String(bytes, "GBK") + "\nas hex: " + TextUtil.toHexString(bytes, bytes.length));
  }
}
