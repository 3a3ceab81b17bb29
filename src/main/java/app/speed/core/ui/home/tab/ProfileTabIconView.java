/*
 * Draws the selection-coloured square by filling the whole view from its top-left corner, so a
 * non-square view gets a rectangle instead.
 */
package app.speed.core.ui.home.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/** The profile tab's icon: a solid square. */
public class ProfileTabIconView extends TabIconView {
  public ProfileTabIconView(Context context) {
    super(context);
  }

  @Override
  void drawShape(Canvas canvas, Paint paint) {
    canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
  }
}
