/*
 * Checks under Robolectric that the application started from the manifest is an App, and that
 * App.getInstance returns that same object.
 */
package app;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

  @Test
  public void androidStartsTheManifestsAppAndGetInstanceReturnsIt() {
    assertSame(App.class, RuntimeEnvironment.getApplication().getClass());
    assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
  }
}
