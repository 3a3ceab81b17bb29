/*
 * start() turns a name or the launcher entry into an Intent and then a Class. It builds and sets
 * up that activity, drains the main looper, and hands the decor view both to printTexts and to a
 * Canvas over a bitmap of the same size. printTexts recurses depth-first through visible views
 * only.
 */
package com.xh.superspeed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start, with Robolectric as the host: what Android does on a tap of the icon. It
 * resolves the launcher activity from the manifest (or -Dactivity=class, as am start -n would),
 * brings it to the resumed, visible state, prints the texts on screen and writes a PNG of the
 * window to target/. Run it with: mvn -q test -Dtest=AppStart [-Dactivity=.WelcomeActivityBack]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    String name = System.getProperty("activity", "");
    if (!name.isEmpty()) {
      // A leading dot means a class in the app's own package, so .WelcomeActivityBack becomes the
      // package name followed by .WelcomeActivityBack.
      intent = new Intent().setClassName(context, name.startsWith(".") ? context.getPackageName() + name : name);
    }
    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // setup runs create, start, post-create, resume and visible in order, so the window has an
    // attached decor view.
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    // Runs the messages posted to the main thread during startup, such as layout or fragment work,
    // before the screen is read.
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("Application: " + context.getClass().getName());
    System.out.println("Activity: " + activity.getClass().getName());
    View root = activity.getWindow().getDecorView();
    printTexts(root);
    // createBitmap rejects a width or height of zero, so a decor view that was never laid out
    // fails here.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    String file = "target/" + type.getSimpleName() + ".png";
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: " + file);
  }

  private static void printTexts(View view) {
    // An invisible or gone view hides its whole subtree, so the walk stops there.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      // Continuation lines are indented as well, so a multi-line text stays grouped under its
      // two-space prefix.
      System.out.println("  " + ((TextView) view).getText().toString().replace("\n", "\n  "));
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
