package com.xh.superspeed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

public class HomeSplashActivity extends Activity {

    public FrameLayout container;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home_splash);

        container = findViewById(R.id.container);

        // Without an intent, setup stops after the container lookup. onDestroy still clears the
        // container.
        if (getIntent() == null){
            return;
        }
        getResources().getString(R.string.full_screen_code);
        requestPermissions(new String[] {"android.permission.READ_PHONE_STATE"}, 1024);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //判断是否全部允许
        boolean allPermissionGranted = true;
        // Only request code 1024 is checked for grants. A denial, or any other request code, falls
        // through to the toast and the settings redirect.
        if (requestCode == 1024) {
            for (int grant : grantResults) {
                if (grant == PackageManager.PERMISSION_DENIED) {
                    allPermissionGranted = false;
                    break;
                }

            }
            if (allPermissionGranted) {
                Log.d("MainActivity", "已有权限。。。");
                return;
            }
        }
        Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                Toast.LENGTH_LONG).show();

        // 跳转到应用的权限设置页面
        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package: URI opens this app's own details page. The activity then finishes, so the
        // user comes back through a fresh launch.
        localIntent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(localIntent);
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        container.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
