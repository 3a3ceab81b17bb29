/*
 * Static helpers with no instances: a null-aware membership check on a string array, and a
 * device-id lookup that turns the platform's permission refusal into null.
 */
package app.common.base.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class CommonUtils {
  private CommonUtils() {}

  public static boolean contains(String[] values, String value) {
    for (String element : values) {
      // Uses equals, so a null entry matches only a null value, and an empty array gives false.
      if (element == null ? value == null : element.equals(value)) {
        return true;
      }
    }
    return false;
  }

  /** The phone's device id, or null when the platform refuses it. */
  public static String getDeviceId(Context context) {
    TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    try {
      return telephony.getDeviceId();
    } catch (SecurityException e) {
      return null;
    }
  }
}
