/*
 * Keeps MainActivity in step with its ViewPager. On each page selection it stores the index in the
 * activity and sets the selection state of every tab's custom view, so the tab row follows swipes
 * as well as taps.
 */
package app.speed.core;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.xh.superspeed.MainActivity;

import app.speed.core.ui.home.tab.MainTabView;

/** Records the selected page and marks only that page's tab selected. */
public class MainPageChangeListener implements ViewPager.OnPageChangeListener {
  private final MainActivity activity;

  public MainPageChangeListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override
  public void onPageSelected(int position) {
    activity.pageIndex = position;
    TabLayout tabs = activity.tabLayout;
    for (int index = 0; index < tabs.getTabCount(); ++index) {
      TabLayout.Tab tab = tabs.getTabAt(index);
      // Tabs without a MainTabView custom view are skipped, and only the tab whose index equals
      // the page index ends up selected.
      if (tab != null && tab.getCustomView() instanceof MainTabView) {
        ((MainTabView) tab.getCustomView()).setUserSelected(index == position);
      }
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {}
}
