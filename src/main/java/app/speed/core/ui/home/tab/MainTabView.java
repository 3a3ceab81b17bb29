/*
 * Builds a tab's content in code: a vertical, centred column with an icon holder above a title.
 * One flag passed to setUserSelected drives both parts. MainPageChangeListener calls it whenever
 * the page changes, and the icon redraws from the selected state it inherits from this view.
 */
package app.speed.core.ui.home.tab;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xh.superspeed.R;

/** A main tab's view: its icon above its title. */
public class MainTabView extends LinearLayout {
  private final FrameLayout iconHolder;

  private final TextView titleView;

  public MainTabView(Context context) {
    super(context);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER);
    iconHolder = new FrameLayout(context);
    addView(iconHolder, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    titleView = new TextView(context);
    titleView.setGravity(Gravity.CENTER);
    addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    setUserSelected(false);
  }

  public void setTabIconView(View iconView) {
    iconHolder.removeAllViews();
    iconHolder.addView(iconView);
    // Copies this tab's current state, so an icon swapped in after a selection change still
    // matches the title.
    iconView.setSelected(isSelected());
  }

  public void setTitle(String title) {
    titleView.setText(title);
  }

  /** Shows the selection on the icon and on the title's colour. */
  public void setUserSelected(boolean selected) {
    // Setting selected on this layout passes the state down through the holder to the icon view,
    // whose onDraw reads it to pick its colour.
    setSelected(selected);
    titleView.setTextColor(getContext().getColor(selected ? R.color.tab_selected : R.color.tab_unselected));
  }
}
