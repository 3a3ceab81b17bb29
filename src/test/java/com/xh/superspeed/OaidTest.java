/*
 * Exercises WelcomeActivityBack and OaidBackHelper under Robolectric. It checks the screen's info
 * texts, that an OAID delivered to the activity is shown and survives a further request, and that
 * the helper passes on only a supported OAID.
 */
package com.xh.superspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.bun.miitmdid.interfaces.IdSupplier;
import com.xh.superspeed.sdk.OaidBackHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OaidTest {
  private static String text(WelcomeActivityBack activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /**
   * Stub supplier that answers isSupported and getOAID with fixed values.
   */
  private static IdSupplier supplier(boolean supported, String oaid) {
    return new IdSupplier() {
      @Override
      public boolean isSupported() {
        return supported;
      }

      @Override
      public String getOAID() {
        return oaid;
      }
    };
  }

  @Test
  public void screenShowsVersionDeviceCertAndTime() {
    WelcomeActivityBack activity = Robolectric.setupActivity(WelcomeActivityBack.class);
    assertTrue(text(activity, R.id.version_text).startsWith("OAID SDK Test\nVersion: 2.2.0"));
    assertTrue(text(activity, R.id.time_text).contains("\nModel: robolectric\n"));
    assertEquals("[Cert Format Error]", text(activity, R.id.cert_text));
    // The screen shows the helper's static time difference converted from nanoseconds to
    // milliseconds; for example, 1,500,000 ns gives 1.5. The test recomputes it the same way so
    // the exact double text matches.
    double millis = (OaidBackHelper.endTimeNanos - OaidBackHelper.startTimeNanos) / 1e6;
    assertEquals("Time Consume: " + millis + " ms", text(activity, R.id.time_consume_text));
  }

  @Test
  public void oaidIsShownAndARefusedRequestLeavesIt() {
    WelcomeActivityBack activity = Robolectric.setupActivity(WelcomeActivityBack.class);
    activity.onIdsAvailable("oaid-42");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("OAID: \noaid-42", text(activity, R.id.oaid_text));
    long before = OaidBackHelper.startTimeNanos;
    activity.findViewById(R.id.ids_button_io).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // A click must start a new request and so move startTimeNanos; the shown OAID stays, because a
    // request that delivers nothing doesn't clear it.
    assertNotEquals(before, OaidBackHelper.startTimeNanos);
    assertTrue(OaidBackHelper.endTimeNanos >= OaidBackHelper.startTimeNanos);
    assertEquals("OAID: \noaid-42", text(activity, R.id.oaid_text));
  }

  @Test
  public void helperHandsOnOnlyASupportedOaid() {
    List<String> received = new ArrayList<>();
    // onSupport is called directly, so whether the named native library loads doesn't matter here.
    OaidBackHelper helper = new OaidBackHelper(received::add, "msaoaidsec");
    // The unsupported supplier is dropped, so only the supported OAID reaches the list; a missing
    // asset is reported through the string return, not an exception.
    helper.onSupport(supplier(false, "hidden"));
    helper.onSupport(supplier(true, "oaid-7"));
    assertEquals(List.of("oaid-7"), received);
    assertEquals("", helper.loadPemFromAssetFile(RuntimeEnvironment.getApplication(), "missing.pem"));
  }
}
