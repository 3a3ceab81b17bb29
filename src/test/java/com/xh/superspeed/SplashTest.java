/*
 * Tests HomeSplashActivity's permission flow and TestActivity's timed close. open() builds a
 * splash that has already asked for the phone permission. A grant must leave it running quietly. A
 * denial, or a result under another request code, must show a toast, open the app's details
 * settings and finish.
 */
package com.xh.superspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tencent.shadow.TestActivity;
import com.xh.superspeed.modules.service.AlarmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
  private static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE};

  private static HomeSplashActivity open() {
    HomeSplashActivity activity = Robolectric.setupActivity(HomeSplashActivity.class);
    // Takes the first started activity off the queue, so a later getNextStartedActivity sees only
    // what the permission result starts.
    shadowOf(activity).getNextStartedActivity();
    assertEquals(1024, shadowOf(activity).getLastRequestedPermission().requestCode);
    assertEquals(PHONE[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    return activity;
  }

  private static void assertSentToSettings(HomeSplashActivity activity) {
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("应用缺少必要的权限"));
    Intent settings = shadowOf(activity).getNextStartedActivity();
    assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
    assertEquals("package:com.xh.superspeed", settings.getDataString());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void splashOpensAsksAndEmptiesItsContainerOnDestroy() {
    ActivityController<HomeSplashActivity> controller = Robolectric.buildActivity(HomeSplashActivity.class).setup();
    HomeSplashActivity activity = controller.get();
    // The container must be the view with id container, and after destroy it must have no children
    // left, including the one added here.
    assertEquals(R.id.container, activity.container.getId());
    activity.container.addView(new View(activity));
    controller.destroy();
    assertEquals(0, activity.container.getChildCount());
  }

  @Test
  public void permissionResultsKeepOrSendToSettings() {
    HomeSplashActivity granted = open();
    granted.onRequestPermissionsResult(1024, PHONE, new int[] {0});
    assertNull(ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(granted).getNextStartedActivity());
    assertFalse(granted.isFinishing());

    HomeSplashActivity denied = open();
    denied.onRequestPermissionsResult(1024, PHONE, new int[] {-1});
    assertSentToSettings(denied);

    // Clears the toast from the denied case, so the next check sees a toast shown for this
    // activity.
    ShadowToast.reset();
    HomeSplashActivity other = open();
    // Request code 7 with a grant is still sent to settings, so only code 1024 counts as the
    // answer.
    other.onRequestPermissionsResult(7, PHONE, new int[] {0});
    assertSentToSettings(other);
  }

  @Test
  public void testActivityStartsAlarmAndClosesAfterTwoSeconds() {
    TestActivity activity = Robolectric.setupActivity(TestActivity.class);
    assertEquals(AlarmActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    // At 1.5 seconds the activity is still open; the further 0.5 seconds reaches two seconds, and
    // the delayed finish runs.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    assertFalse(activity.isFinishing());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertTrue(activity.isFinishing());
  }
}
