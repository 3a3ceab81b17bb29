/*
 * Covers MainActivity's screen from outside. It checks the two tabs, the pages and the window
 * style after setup, and that MainPageChangeListener keeps the tab selection in step with the
 * ViewPager. It also checks that a recreated activity picks up the restored fragments, and the
 * two-press exit on back.
 */
package com.xh.superspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.speed.core.ui.home.HomeFragment;
import app.speed.core.ui.home.tab.MainTabView;
import app.speed.core.ui.profile.ProfileFragment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
  /**
   * These are the tags FragmentPagerAdapter gives the fragments it adds, ending in page positions
   * 0 and 1, so the lookups find exactly the pages the adapter created.
   */
  private static final String HOME_TAG = "android:switcher:2131232037:0";
  private static final String PROFILE_TAG = "android:switcher:2131232037:1";

  private static MainTabView tabView(MainActivity activity, int index) {
    return (MainTabView) activity.tabLayout.getTabAt(index).getCustomView();
  }

  private static String title(MainTabView view) {
    // Child 1 is the title TextView, because MainTabView adds the icon holder first.
    return ((TextView) view.getChildAt(1)).getText().toString();
  }

  @Test
  public void opensWithPagesTabsAndWindowStyle() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    // Drains posted main-thread work, so tab and fragment setup have finished before the checks.
    shadowOf(Looper.getMainLooper()).idle();
    TabLayout tabs = activity.tabLayout;
    assertEquals(2, tabs.getTabCount());
    assertEquals("首页", title(tabView(activity, 0)));
    assertEquals("我的", title(tabView(activity, 1)));
    assertTrue(tabView(activity, 0).isSelected());
    assertFalse(tabView(activity, 1).isSelected());
    FragmentManager fragments = activity.getSupportFragmentManager();
    assertTrue(fragments.findFragmentByTag(HOME_TAG) instanceof HomeFragment);
    assertTrue(fragments.findFragmentByTag(PROFILE_TAG) instanceof ProfileFragment);
    assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
    int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
    // Masks out the one flag, so other system UI bits on the decor view don't affect the check.
    assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
  }

  @Test
  public void selectingAPageMovesTheTabSelection() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    // Moving the pager must select tab 1 through the listener; selecting tab 0 afterwards shows
    // that the link also runs from tabs to pages.
    activity.viewPager.setCurrentItem(1);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, activity.pageIndex);
    assertFalse(tabView(activity, 0).isSelected());
    assertTrue(tabView(activity, 1).isSelected());
    activity.tabLayout.getTabAt(0).select();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, activity.pageIndex);
    assertTrue(tabView(activity, 0).isSelected());
  }

  @Test
  public void recreatedActivityFindsItsFragmentsByTag() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity first = controller.get();
    // recreate destroys the activity and builds a new one, and the FragmentManager restores the
    // fragments under their tags.
    controller.recreate();
    MainActivity second = controller.get();
    shadowOf(Looper.getMainLooper()).idle();
    assertNotSame(first, second);
    FragmentManager fragments = second.getSupportFragmentManager();
    // assertSame requires the restored instances in the new activity's list, not fresh fragments
    // under the same tags.
    assertSame(fragments.findFragmentByTag(HOME_TAG), second.fragments.get(0));
    assertSame(fragments.findFragmentByTag(PROFILE_TAG), second.fragments.get(1));
  }

  @Test
  public void backPressTwiceWithinTwoSecondsExits() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    activity.onBackPressed();
    assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
    assertFalse(activity.isFinishing());
    // Back-dating the first press by 2.5 seconds puts it outside the two-second window, so the
    // next press counts as a first press again and only shows the toast. A third press right after
    // it exits.
    activity.lastBackPressTime = System.currentTimeMillis() - 2500;
    ShadowToast.reset();
    activity.onBackPressed();
    assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
    assertFalse(activity.isFinishing());
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }
}
