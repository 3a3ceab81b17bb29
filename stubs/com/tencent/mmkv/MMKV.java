// Stand-in for MMKV's initialisation. The real library needs its Android native library, which
// can't load under Robolectric. This makes MMKV's root folder and returns it.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public final class MMKV {
  private MMKV() {}

  public static String initialize(Context context) {
    File root = new File(context.getFilesDir(), "mmkv");
    root.mkdirs();
    return root.getAbsolutePath();
  }
}
