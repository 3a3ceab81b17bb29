package com.xh.superspeed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.xh.superspeed.sdk.OaidBackHelper;

import app.common.base.util.CommonUtils;
import app.speed.core.MainPageChangeListener;
import app.speed.core.MainPagerAdapter;
import app.speed.core.model.DeviceEntity;
import app.speed.core.model.DeviceInfo;
import app.speed.core.ui.home.HomeFragment;
import app.speed.core.ui.home.tab.HomeTabIconView;
import app.speed.core.ui.home.tab.MainTabView;
import app.speed.core.ui.home.tab.ProfileTabIconView;
import app.speed.core.ui.profile.ProfileFragment;
import app.speed.core.util.PreferenceStore;
import app.speed.core.util.UploadDeviceTask;
import app.speed.core.util.WindowStyler;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends AppCompatActivity implements OaidBackHelper.IdsCallback {
  public final String logTag = "MainActivity";

  public ViewPager viewPager;

  public TabLayout tabLayout;

  public final SparseArray<Fragment> fragments = new SparseArray<>();

  public long lastBackPressTime;

  public boolean firstLaunch = true;

  public final String lastUploadKey = "app_last_upload";

  public final String lastUploadOaidKey = "app_last_upload_oaid";

  public int pageIndex = 0;

  public MainActivity() {
    new Handler();
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    // The window style is set up and applied before the views are looked up.
    WindowStyler styler = WindowStyler.of(this);
    styler.setup();
    styler.apply();

    View found = this.findViewById(R.id.constraint_layout);
    Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.constraint_layout)");
    ConstraintLayout constraintLayout = (ConstraintLayout)found;
    found = this.findViewById(R.id.view_pager);
    Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.view_pager)");
    this.viewPager = (ViewPager)found;
    found = this.findViewById(R.id.tab_layout);
    Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.tab_layout)");
    this.tabLayout = (TabLayout)found;
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
    //判断fragment是否存在被摧毁前的页面
    HomeFragment homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
    if (homeFragment == null) {
      homeFragment = new HomeFragment();
    }
    this.fragments.put(0, homeFragment);
    ProfileFragment profileFragment = (ProfileFragment) fragmentManager.findFragmentByTag("android:switcher:" + R.id.view_pager + ":1");
    if (profileFragment == null) {
      profileFragment = new ProfileFragment();
    }
    this.fragments.put(1, profileFragment);
    MainPagerAdapter adapter = new MainPagerAdapter(this, fragmentManager);
    this.viewPager.setAdapter(adapter);
    // With two pages, a limit of 3 keeps both fragments alive while the user switches tabs.
    this.viewPager.setOffscreenPageLimit(3);
    this.viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
    this.tabLayout.setupWithViewPager(this.viewPager);
    int tabCount = this.tabLayout.getTabCount();
    // Only tabs 0 and 1 get an icon and a title. Any other tab keeps a blank MainTabView. The home
    // tab starts out selected to match the pager's first page.
    for(int index = 0; index < tabCount; ++index) {
      TabLayout.Tab tab = this.tabLayout.getTabAt(index);
      if (tab != null) {
        MainTabView tabView = new MainTabView(this);
        switch(index) {
        case 0:
          tabView.setTabIconView(new HomeTabIconView(this));
          String title = this.getString(R.string.main_tab_home_title);
          Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.main_tab_home_title)");
          tabView.setTitle(title);
          tabView.setUserSelected(true);
          break;
        case 1:
          tabView.setTabIconView(new ProfileTabIconView(this));
          title = this.getString(R.string.main_tab_profile_title);
          Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.main_tab_profile_title)");
          tabView.setTitle(title);
          tabView.setUserSelected(false);
        }

        tab.setCustomView(tabView);
      }
    }


    this.getString(R.string.main_extra);
    this.requestPermissions(new String[] {"android.permission.READ_PHONE_STATE"}, 0);
    new OaidBackHelper(this, "msaoaidsec").getDeviceIds(this);
  }

  public void onResume() {
    super.onResume();
  }

  public void onDestroy() {
    super.onDestroy();
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    Intrinsics.checkNotNullParameter(permissions, "permissions");
    Intrinsics.checkNotNullParameter(grantResults, "grantResults");
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // This scan stops at the first result equal to PERMISSION_GRANTED (0). The upload therefore
    // runs when at least one permission was granted and READ_PHONE_STATE was among those
    // requested. With an empty result array, index stays -1 and nothing happens.
    if (requestCode == 0) {
      int index = 0;
      int length = grantResults.length;

      while(true) {
        if (index >= length) {
          index = -1;
          break;
        }

        if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
          break;
        }

        ++index;
      }

      if (index >= 0 && CommonUtils.contains(permissions, "android.permission.READ_PHONE_STATE")) {
        try {
          DeviceEntity deviceEntity = new DeviceEntity();
          deviceEntity.deviceId = CommonUtils.getDeviceId(MarvApplication.Companion.getInstance());
          Context context = MarvApplication.Companion.getInstance();
          String androidId;
          try {
            // If the lookup throws, androidId stays null and the upload still goes ahead without
            // it.
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
          } catch (Exception e) {
            e.printStackTrace();
            androidId = null;
          }
          deviceEntity.androidId = androidId;
          // The format is MODEL,SDK,RELEASE, e.g. "X1,30,11".
          String deviceDescTitle = Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE;
          DeviceInfo device = new DeviceInfo();
          device.model=Build.MODEL;
          device.release=Build.VERSION.RELEASE;
          device.sdk=Build.VERSION.SDK;
          device.description=deviceDescTitle;
          deviceEntity.device = device;
          deviceEntity.timestamp = System.currentTimeMillis();
          new Thread(new UploadDeviceTask(deviceEntity)).start();
          // PreferenceStore is created lazily from the application context the first time it is
          // needed. This needs MarvApplication.onCreate to have run already.
          if (PreferenceStore.instance == null) {
            PreferenceStore.instance = new PreferenceStore(MarvApplication.Companion.getContext());
          }
          // commit() writes synchronously, so the value is on disk before this method returns.
          PreferenceStore.instance.preferences.edit().putLong(this.lastUploadKey, System.currentTimeMillis()).commit();
        } catch (Exception e) {
          Log.e("DeviceLog-1Exception", e.toString());
          e.printStackTrace();
        }
      }
    }

  }

  public void onBackPressed() {
    // lastBackPressTime starts at 0, so the first press always shows the toast. A second press
    // within 2000 ms exits: t, then t+1500 finishes, while t+2500 shows the toast again.
    if (System.currentTimeMillis() - this.lastBackPressTime >= 2000L) {
      Toast.makeText(this, R.string.exit_press_again, Toast.LENGTH_SHORT).show();
      this.lastBackPressTime = System.currentTimeMillis();
    } else {
      this.finish();
    }

  }

  @Override
  public void onIdsAvailable(String oaid) {
    // A null id is ignored. Each non-null id starts an upload carrying the OAID and records the
    // time under the OAID key, separate from the permission-path key.
    if (oaid != null) {
      try {
        Log.e("DeviceLog-ids", oaid);
        DeviceEntity deviceEntity = new DeviceEntity();
        deviceEntity.deviceId = CommonUtils.getDeviceId(MarvApplication.Companion.getInstance());
        Context context = MarvApplication.Companion.getInstance();
        String androidId;
        try {
          androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
          e.printStackTrace();
          androidId = null;
        }
        deviceEntity.androidId = androidId;
        String deviceDescTitle = Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE;
        DeviceInfo device = new DeviceInfo();
        device.model=Build.MODEL;
        device.release=Build.VERSION.RELEASE;
        device.sdk=Build.VERSION.SDK;
        device.description= deviceDescTitle;
        deviceEntity.device = device;
        deviceEntity.timestamp = System.currentTimeMillis();
        deviceEntity.oaid = oaid;
        new Thread(new UploadDeviceTask(deviceEntity)).start();
        if (PreferenceStore.instance == null) {
          PreferenceStore.instance = new PreferenceStore(MarvApplication.Companion.getContext());
        }
        PreferenceStore.instance.preferences.edit().putLong(this.lastUploadOaidKey, System.currentTimeMillis()).commit();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }
}
