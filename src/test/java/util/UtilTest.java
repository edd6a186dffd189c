/*
 * Checks small helpers: Logger's level filter, a boolean flag kept by Prefs, and TextUtil's hex
 * dump, display width and wrap index.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

  /**
   * Logger's level outlives a single test, so it is put back to VERBOSE after each test.
   */
  @After
  public void resetLevel() {
    Logger.setLevel(Logger.VERBOSE);
  }

  @Test
  public void loggerPassesOnlyWhatTheLevelAllows() {
    Logger.verbose("T", "v");
    // At INFO, debug is dropped while info and error pass; "v" was logged before the level
    // changed, which gives "vie".
    Logger.setLevel(Logger.INFO);
    Logger.debug("T", "d");
    Logger.info("T", "i");
    Logger.error("T", "e");
    StringBuilder got = new StringBuilder();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("T")) {
      got.append(item.msg);
    }
    assertEquals("vie", got.toString());
  }

  @Test
  public void prefsKeepsAFlag() {
    Context app = RuntimeEnvironment.getApplication();
    assertTrue(Prefs.getFlag(app, "f", true));
    Prefs.setFlag(app, "f", false);
    assertFalse(Prefs.getFlag(app, "f", true));
  }

  @Test
  public void textUtilRules() {
    assertEquals("0a ff ", TextUtil.toHexString(new byte[] {0x0A, -1}, 2));
    // Empty input gives null rather than an empty string.
    assertNull(TextUtil.toHexString(new byte[0], 0));
    // A wide character such as 中 counts as two columns, so a, b, 中 give 1 + 1 + 2 = 4.
    assertEquals(4, TextUtil.displayWidth("ab中"));
    // "hello world" in 8 columns cuts at the space, index 5.
    assertEquals(5, TextUtil.findWrapIndex("hello world", 8));
    assertEquals(2, TextUtil.findWrapIndex("abcdef", 3));
    // "中文字" in 3 columns fits one two-column character; "中文" in 1 column still gives 1, so
    // wrapping always advances; "ab" fits whole.
    assertEquals(1, TextUtil.findWrapIndex("中文字", 3));
    assertEquals(1, TextUtil.findWrapIndex("中文", 1));
    assertEquals(2, TextUtil.findWrapIndex("ab", 8));
  }
}
