// Stand-in for the MSA OAID SDK 2.2.0, which no registry here serves; its ids come from the phone
// maker's system services, a device that is not here. No certificate (the alliance's licence for
// the app) is accepted, and every request is refused with INIT_REFUSED, handing no ids.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
  public static final int SDK_VERSION_CODE = 20200;

  public static final int INIT_REFUSED = -1;

  private MdidSdkHelper() {}

  public static boolean InitCert(Context context, String pem) {
    return false;
  }

  public static int InitSdk(Context context, boolean getOaid, boolean getVaid, boolean getAaid,
      IIdentifierListener listener) {
    return INIT_REFUSED;
  }
}
