/*
 * Base for the tab icons. It measures a fixed size, picks the paint colour from the selected state
 * on every draw, and leaves the shape to subclasses through drawShape.
 */
package app.speed.core.ui.home.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.xh.superspeed.R;

/** A placeholder tab icon: one solid shape, in one colour when selected and another when not. */
abstract class TabIconView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  TabIconView(Context context) {
    super(context);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // 24 dp in pixels, for example 48 at density 2.0; resolveSize lets an exact size from the
    // parent, or a smaller limit, win.
    int size = Math.round(24 * getResources().getDisplayMetrics().density);
    setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    paint.setColor(getContext().getColor(isSelected() ? R.color.tab_selected : R.color.tab_unselected));
    drawShape(canvas, paint);
  }

  abstract void drawShape(Canvas canvas, Paint paint);
}
