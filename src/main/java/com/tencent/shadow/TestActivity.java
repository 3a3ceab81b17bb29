package com.tencent.shadow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.xh.superspeed.R;
import com.xh.superspeed.modules.service.AlarmActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TestActivity extends Activity {

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        startActivity(new Intent(this, AlarmActivity.class));
        // The Handler binds to the main looper because onCreate runs there. This screen closes
        // itself 2000 ms after it starts AlarmActivity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                closeActivity(TestActivity.this);
            }
        }, 2000);
    }

    /**
     * This is static and takes the activity explicitly, so the posted Runnable only passes its
     * outer instance in.
     */
    public static final void closeActivity(TestActivity testActivity) {
        Intrinsics.checkNotNullParameter(testActivity, "this$0");
        testActivity.finish();
    }
}
