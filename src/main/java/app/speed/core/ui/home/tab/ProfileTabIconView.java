package app.speed.core.ui.home.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/** The profile tab's icon: a solid square. */
public class ProfileTabIconView extends TabIconView {
  public ProfileTabIconView(Context context, AttributeSet attrs, int defStyleAttr, int defaultMask) {
    super(context, attrs, defStyleAttr, defaultMask);
  }

  @Override
  void drawShape(Canvas canvas, Paint paint) {
    canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
  }
}
