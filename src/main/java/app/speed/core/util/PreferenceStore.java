/*
 * Wraps the single private SharedPreferences file app_preferences. instance is a public static
 * slot with no checks, and DeviceUploadTest clears it before each test.
 */
package app.speed.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's private preferences file. */
public class PreferenceStore {
  public static PreferenceStore instance;

  public final SharedPreferences preferences;

  public PreferenceStore(Context context) {
    preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
  }
}
