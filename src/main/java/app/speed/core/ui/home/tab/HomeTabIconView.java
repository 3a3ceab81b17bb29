/*
 * Draws the selection-coloured circle, centred, with a radius of half the shorter side, so a 48x30
 * view gets a radius of 15.
 */
package app.speed.core.ui.home.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/** The home tab's icon: a solid circle. */
public class HomeTabIconView extends TabIconView {
  public HomeTabIconView(Context context) {
    super(context);
  }

  @Override
  void drawShape(Canvas canvas, Paint paint) {
    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
  }
}
