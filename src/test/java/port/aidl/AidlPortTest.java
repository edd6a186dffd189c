/*
 * Exercises AidlPort under Robolectric against a RemotePrintService bound by component name.
 * Writes made before open, or before the service connects, return -101; once the main looper
 * delivers the connection, they return the byte count. Two ports bind separate connections to one
 * service, and close unbinds each of them. The second test checks that the notify and forward
 * calls return true while no listener is set and false once one is, and that the listener sees
 * each event in order.
 */
package port.aidl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import lib.remote.print.service.RemotePrintService;
import port.listener.PortListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AidlPortTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final AidlPort port = new AidlPort(app);

  @Test
  public void writesThroughTheBoundPrintService() {
    RemotePrintService service = new RemotePrintService();
    // Robolectric hands this service to a bindService call for exactly this component, so these
    // names must match what AidlPort binds.
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(
        "com.sprt.yxz.printservice.ui", "com.sprt.yxz.printservice.service.PrintService"), service);
    byte[] data = {0x1B, '@', 'A'};
    assertEquals(-101, port.write(data));
    assertTrue(port.open());
    assertEquals(-101, port.write(data)); // bound, but the service is not connected yet
    // Idling the main looper delivers the service connection, and only then do writes get through.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(3, port.write(data));
    // A second port binds its own connection.
    AidlPort other = new AidlPort(app);
    assertTrue(other.open());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(3, other.write(data));
    // Both ports' writes reach the one service instance, in the order they were made.
    assertArrayEquals(new byte[] {0x1B, '@', 'A', 0x1B, '@', 'A'}, service.received.toByteArray());
    assertEquals(2, service.type);
    port.close();
    other.close();
    // Each close unbinds its own connection, which gives two unbound connections.
    assertEquals(2, shadowOf(app).getUnboundServiceConnections().size());
    // Once closed, the port fails writes with -101 again.
    assertEquals(-101, port.write(data));
  }

  @Test
  public void listenerGetsOpenDataAndClose() {
    // && stops at the first false, so passing shows that each call returns true when there is no
    // listener.
    assertTrue(port.notifyOpen() && port.forwardData(1, new byte[1]) && port.notifyClose());
    StringBuilder got = new StringBuilder();
    port.listener = new PortListener() {
      @Override
      public void onOpen() {
        got.append("open;");
      }

      @Override
      public void onData(int len, byte[] data) {
        got.append(len).append(':').append(new String(data)).append(';');
      }

      @Override
      public void onClose() {
        got.append("close");
      }
    };
    // || goes on while calls return false, so all three run, as the got string confirms.
    assertFalse(port.notifyOpen() || port.forwardData(2, "ok".getBytes()) || port.notifyClose());
    assertEquals("open;2:ok;close", got.toString());
  }
}
