/*
 * Holds a status-bar style in two fields and writes it to an activity's window in two steps: setup
 * fills the fields and apply pushes them. apply must therefore follow setup; before setup both
 * fields are 0, which gives a transparent bar and clears all system UI flags.
 */
package app.speed.core.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** The style of an activity's window: a white status bar with dark icons, content below the bar. */
public final class WindowStyler {
  private final Window window;

  private int statusBarColor;

  private int systemUiVisibility;

  private WindowStyler(Window window) {
    this.window = window;
  }

  public static WindowStyler of(Activity activity) {
    return new WindowStyler(activity.getWindow());
  }

  public void setup() {
    statusBarColor = Color.WHITE;
    // No layout-fullscreen flag, so the content stays below the status bar.
    systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
  }

  public void apply() {
    // A translucent status bar ignores setStatusBarColor, and the colour is drawn only while the
    // window draws the system bar backgrounds, so both flags are set before the colour.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(statusBarColor);
    window.getDecorView().setSystemUiVisibility(systemUiVisibility);
  }
}
