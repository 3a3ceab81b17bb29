/*
 * Bridges the app to the OAID SDK. The constructor tries to load the SDK's native library.
 * getDeviceIds installs the certificate once and starts a request. The SDK answers through
 * onSupport, which passes the OAID to the most recently given callback. The static start and end
 * times bracket the InitSdk call only.
 */
package com.xh.superspeed.sdk;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.xh.superspeed.MarvApplication;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The app's helper around the MSA OAID SDK: asks it for the device ids and hands on the OAID. */
public class OaidBackHelper implements IIdentifierListener {
  private static final String TAG = "OaidBackHelper";

  private static final String CERT_ASSET = "com.xh.superspeed.cert.pem";

  /** System.nanoTime() when the last request started and when the SDK returned. */
  public static long startTimeNanos;

  public static long endTimeNanos;

  public interface IdsCallback {
    void onIdsAvailable(String oaid);
  }

  private IdsCallback callback;

  /**
   * Set once from the load attempt and read through isArchSupport.
   */
  private final boolean archSupport;

  /**
   * Becomes true only when InitCert reports success, so a failed install is tried again on the
   * next request.
   */
  private boolean certInitialized;

  /** libraryName is the SDK's native library; the SDK ships it for some CPU architectures only. */
  public OaidBackHelper(IdsCallback callback, String libraryName) {
    this.callback = callback;
    boolean loaded;
    try {
      System.loadLibrary(libraryName);
      loaded = true;
    } catch (UnsatisfiedLinkError e) {
      Log.w(TAG, "native library " + libraryName + " not loaded: " + e.getMessage());
      loaded = false;
    }
    archSupport = loaded;
  }

  public boolean isArchSupport() {
    return archSupport;
  }

  public void getDeviceIds(IdsCallback callback) {
    getDeviceIds(callback, true, true, true);
  }

  public void getDeviceIds(IdsCallback callback, boolean getOaid, boolean getVaid, boolean getAaid) {
    // Replaces the constructor's callback, so a later onSupport answer goes to the newest caller.
    this.callback = callback;
    startTimeNanos = System.nanoTime();
    Context context = MarvApplication.Companion.getContext();
    if (!certInitialized) {
      certInitialized = MdidSdkHelper.InitCert(context, loadPemFromAssetFile(context, CERT_ASSET));
    }
    int code = MdidSdkHelper.InitSdk(context, getOaid, getVaid, getAaid, this);
    endTimeNanos = System.nanoTime();
    Log.d(TAG, "InitSdk returned " + code);
  }

  @Override
  public void onSupport(IdSupplier supplier) {
    // A null or unsupported supplier ends with a warning and no callback, so callers never receive
    // an OAID from an unsupported device.
    if (supplier == null || !supplier.isSupported()) {
      Log.w(TAG, "the device does not support OAID");
      return;
    }
    // Without a getDeviceIds call, this is still the constructor's callback, as OaidTest relies
    // on.
    callback.onIdsAvailable(supplier.getOAID());
  }

  /** The asset's text, or "" when it can't be read. */
  public String loadPemFromAssetFile(Context context, String assetFileName) {
    try (InputStream in = context.getAssets().open(assetFileName)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      Log.e(TAG, "loadPemFromAssetFile failed: " + assetFileName);
      return "";
    }
  }
}
