/*
 * Writes an error-level message to Android's log under the given tag.
 */
package host.exp.exponent.logging;

import android.util.Log;

public class ExponentLog {

  public static void logError(String tag, String msg) {
    Log.e(tag, msg);
  }
}
