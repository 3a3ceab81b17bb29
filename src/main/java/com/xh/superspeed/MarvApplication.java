package com.xh.superspeed;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import f.k.c.f_2;
import f.k.c.j_2;

public final class MarvApplication extends Application {
  public static MarvApplication instance;

  public static Context appContext;

  public static final Companion Companion = new Companion((f_2)null);

  public void onCreate() {
    super.onCreate();
    j_2.d(this, "<set-?>");
    // Both statics are assigned here, so the Companion accessors throw if they are called before
    // Application.onCreate.
    appContext = (Context)this;
    MMKV.e((Context)this);
    j_2.d(this, "<set-?>");
    instance = this;
  }

  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);

  }

  public static final class Companion {
    public Companion(f_2 marker) {}

    public Companion() {}

    /**
     * This never returns null. It throws instead when instance has not been set.
     */
    public final MarvApplication getInstance() {
      MarvApplication current = MarvApplication.instance;
      if (current != null) {
        return current;
      } else {
        j_2.j("sInstance");
        throw null;
      }
    }

    public final Context getContext() {
      Context current = MarvApplication.appContext;
      if (current != null) {
        return current;
      } else {
        j_2.j("context");
        throw null;
      }
    }

  }
}
