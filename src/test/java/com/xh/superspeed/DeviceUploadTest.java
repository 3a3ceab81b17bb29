/*
 * Tests the path from MainActivity to the upload server. A local UploadServer collects each posted
 * body in its records queue. The test triggers MainActivity's permission result or OAID callback,
 * then reads the JSON that UploadDeviceTask sent and the times stored in app_preferences. Each
 * test gets a fresh server and activity, and the server is closed afterwards.
 */
package com.xh.superspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

import app.speed.core.model.DeviceEntity;
import app.speed.core.util.PreferenceStore;
import app.speed.core.util.UploadDeviceTask;
import app.speed.server.UploadServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceUploadTest {
  private static final String PHONE = Manifest.permission.READ_PHONE_STATE;

  private UploadServer server;

  private MainActivity activity;

  @Before
  public void setUp() throws Exception {
    // Clears the static PreferenceStore before each test, so nothing set by an earlier test
    // carries over.
    PreferenceStore.instance = null;
    server = new UploadServer(UploadServer.DEFAULT_PORT);
    // A known ANDROID_ID lets the tests compare the androidId field exactly.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
    activity = Robolectric.setupActivity(MainActivity.class);
  }

  @After
  public void tearDown() {
    server.close();
  }

  private SharedPreferences preferences() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
  }

  private JSONObject nextRecord() throws Exception {
    // Waits up to ten seconds for a posted body; null means nothing arrived in that time.
    String record = server.records.poll(10, TimeUnit.SECONDS);
    return record == null ? null : new JSONObject(record);
  }

  @Test
  public void grantedPhoneStateUploadsTheDeviceRecord() throws Exception {
    // Startup must already have asked for a permission with request code 0, which the results
    // below answer.
    assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
    Application application = RuntimeEnvironment.getApplication();
    shadowOf(application).grantPermissions(PHONE);
    // The permission and a device id are set before the result arrives, so the activity can read a
    // real id.
    shadowOf((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
    // Grant result 0 is PackageManager.PERMISSION_GRANTED; the -1 used below is PERMISSION_DENIED.
    activity.onRequestPermissionsResult(0, new String[] {PHONE}, new int[] {0});
    JSONObject record = nextRecord();
    assertEquals("860000000000001", record.getString("deviceId"));
    assertEquals("a1b2c3d4", record.getString("androidId"));
    JSONObject device = record.getJSONObject("device");
    assertEquals(Build.MODEL, device.getString("model"));
    assertEquals(Build.VERSION.SDK, device.getString("sdk"));
    assertEquals(Build.VERSION.RELEASE, device.getString("release"));
    assertEquals(Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE, device.getString("description"));
    assertTrue(record.getLong("timestamp") > 0);
    // No OAID is known on this path, and a null oaid leaves no key in the JSON.
    assertFalse(record.has("oaid"));
    assertTrue(preferences().getLong("app_last_upload", 0) > 0);
    // A short wait for a second record shows that only one upload was sent.
    assertNull(server.records.poll(500, TimeUnit.MILLISECONDS));
  }

  @Test
  public void deniedOrUnrelatedResultsUploadNothing() throws Exception {
    // Four results that must not upload: a denial, a different permission, an empty result and a
    // different request code.
    activity.onRequestPermissionsResult(0, new String[] {PHONE}, new int[] {-1});
    activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.CAMERA}, new int[] {0});
    activity.onRequestPermissionsResult(0, new String[0], new int[0]);
    activity.onRequestPermissionsResult(5, new String[] {PHONE}, new int[] {0});
    assertNull(server.records.poll(1, TimeUnit.SECONDS));
    assertFalse(preferences().contains("app_last_upload"));
  }

  @Test
  public void oaidUploadsARecordCarryingIt() throws Exception {
    // A null OAID must neither post a record nor store a time.
    activity.onIdsAvailable(null);
    assertNull(server.records.poll(1, TimeUnit.SECONDS));
    assertFalse(preferences().contains("app_last_upload_oaid"));
    activity.onIdsAvailable("oaid-1234");
    JSONObject record = nextRecord();
    assertEquals("oaid-1234", record.getString("oaid"));
    // With no phone permission granted here, the record carries no deviceId, and its time goes
    // under app_last_upload_oaid, never under app_last_upload.
    assertFalse(record.has("deviceId"));
    assertEquals("a1b2c3d4", record.getString("androidId"));
    assertEquals(Build.MODEL, record.getJSONObject("device").getString("model"));
    assertTrue(preferences().getLong("app_last_upload_oaid", 0) > 0);
    assertFalse(preferences().contains("app_last_upload"));
  }

  @Test
  public void withNoServerTheTaskLogsAndReturns() {
    // With the server closed the connection fails, and run must log an error rather than throw; an
    // empty DeviceEntity is enough, since toJson accepts null fields.
    server.close();
    new UploadDeviceTask(new DeviceEntity()).run();
    assertTrue(ShadowLog.getLogsForTag("UploadDeviceTask").stream().anyMatch(log -> log.type == Log.ERROR));
  }
}
