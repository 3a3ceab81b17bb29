/*
 * Checks the application object that Robolectric creates from the manifest. It verifies the
 * object's class, that both MarvApplication companion accessors return that same object, and that
 * the launcher intent names MainActivity. It then checks that the accessors throw once their
 * backing fields are cleared.
 */
package com.xh.superspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {
  @Test
  public void startsAsAndroidStartsIt() {
    Context application = RuntimeEnvironment.getApplication();
    assertEquals(MarvApplication.class, application.getClass());
    assertSame(application, MarvApplication.Companion.getInstance());
    assertSame(application, MarvApplication.Companion.getContext());
    Intent launch = application.getPackageManager().getLaunchIntentForPackage("com.xh.superspeed");
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
  }

  @Test
  public void accessorsThrowBeforeOnCreate() {
    // With both static fields null, as before onCreate, each accessor must throw a
    // RuntimeException instead of returning null.
    MarvApplication.instance = null;
    MarvApplication.appContext = null;
    assertThrows(RuntimeException.class, MarvApplication.Companion::getInstance);
    assertThrows(RuntimeException.class, MarvApplication.Companion::getContext);
  }
}
