/*
 * Feeds the ViewPager from MainActivity's fragments list, reading it on every call, so the page
 * count and order are whatever that list holds at the time.
 */
package app.speed.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.xh.superspeed.MainActivity;

/** The main screen's pages: the activity's fragments, in order. */
public class MainPagerAdapter extends FragmentPagerAdapter {
  private final MainActivity activity;

  public MainPagerAdapter(MainActivity activity, FragmentManager fragmentManager) {
    super(fragmentManager);
    this.activity = activity;
  }

  @Override
  public Fragment getItem(int position) {
    // position must be a valid index into the list, because the adapter creates no fragments of
    // its own.
    return activity.fragments.get(position);
  }

  @Override
  public int getCount() {
    return activity.fragments.size();
  }
}
