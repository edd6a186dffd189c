/*
 * Checks FileLog.writeLog under Robolectric. With external storage mounted, it appends timestamped
 * lines ending in "\r\n" to PrintLog/log1.txt. With storage not mounted, it creates nothing. Once
 * log1.txt has reached its size limit, new lines go to log2.txt.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileLogTest {
  /**
   * Matches the line prefix: a date, a time, then one space.
   */
  private static final String STAMP = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d ";
  private final Context app = RuntimeEnvironment.getApplication();
  private final File dir = new File(Environment.getExternalStorageDirectory(), "PrintLog");

  @Test
  public void appendsTimestampedLinesToLog1() throws Exception {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    FileLog.writeLog(app, "one");
    FileLog.writeLog(app, "two");
    String text = new String(Files.readAllBytes(new File(dir, "log1.txt").toPath()));
    assertTrue(text, text.matches(STAMP + "one\r\n" + STAMP + "two\r\n"));
  }

  @Test
  public void writesNothingWhenStorageIsNotMounted() {
    // No mounted state is set here, so the default storage state has to stop writeLog before it
    // makes the directory.
    FileLog.writeLog(app, "one");
    assertFalse(dir.exists());
  }

  @Test
  public void goesOnInLog2WhenLog1IsFull() throws Exception {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    dir.mkdirs();
    try (RandomAccessFile log1 = new RandomAccessFile(new File(dir, "log1.txt"), "rw")) {
      // At this length log1 counts as full: writeLog leaves it untouched and starts log2.
      log1.setLength(10362881L);
    }
    FileLog.writeLog(app, "three");
    assertEquals(10362881L, new File(dir, "log1.txt").length());
    String text = new String(Files.readAllBytes(new File(dir, "log2.txt").toPath()));
    assertTrue(text, text.matches(STAMP + "three\r\n"));
  }
}
