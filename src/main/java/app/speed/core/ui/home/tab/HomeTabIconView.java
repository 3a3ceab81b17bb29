package app.speed.core.ui.home.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/** The home tab's icon: a solid circle. */
public class HomeTabIconView extends TabIconView {
  public HomeTabIconView(Context context, AttributeSet attrs, int defStyleAttr, int defaultMask) {
    super(context, attrs, defStyleAttr, defaultMask);
  }

  @Override
  void drawShape(Canvas canvas, Paint paint) {
    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
  }
}
