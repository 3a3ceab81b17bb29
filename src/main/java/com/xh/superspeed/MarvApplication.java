package com.xh.superspeed;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MarvApplication extends Application {
  public static MarvApplication instance;

  public static Context appContext;

  public static final Companion Companion = new Companion(null);

  public void onCreate() {
    super.onCreate();
    // Both statics are assigned here, so the Companion accessors throw if they are called before
    // Application.onCreate.
    appContext = this;
    MMKV.initialize(this);
    instance = this;
  }

  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);

  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {}

    public Companion() {}

    /**
     * This never returns null. It throws instead when instance has not been set.
     */
    public final MarvApplication getInstance() {
      MarvApplication current = MarvApplication.instance;
      if (current != null) {
        return current;
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("sInstance");
        throw null;
      }
    }

    public final Context getContext() {
      Context current = MarvApplication.appContext;
      if (current != null) {
        return current;
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
      }
    }

  }
}
