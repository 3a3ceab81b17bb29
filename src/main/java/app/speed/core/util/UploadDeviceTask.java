/*
 * Runnable that sends one DeviceEntity as a JSON POST to the address in the upload_url string
 * resource, then logs the status code and the response text. The network work happens on whatever
 * thread runs it. Any Exception, from building the JSON to reading the reply, ends in a single
 * error log instead of propagating. toJson is the package-visible serializer behind the body.
 */
package app.speed.core.util;

import android.util.Log;

import com.xh.superspeed.MarvApplication;
import com.xh.superspeed.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.speed.core.model.DeviceEntity;
import app.speed.core.model.DeviceInfo;

/** Posts one device record as JSON to the app's upload address and logs the answer. */
public class UploadDeviceTask implements Runnable {
  private static final String TAG = "UploadDeviceTask";

  private final DeviceEntity entity;

  public UploadDeviceTask(DeviceEntity entity) {
    this.entity = entity;
  }

  @Override
  public void run() {
    try {
      byte[] body = toJson(entity).toString().getBytes(StandardCharsets.UTF_8);
      // MarvApplication's context must already be set; otherwise the accessor throws and the catch
      // below logs the failure.
      String address = MarvApplication.Companion.getContext().getString(R.string.upload_url);
      HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(10000);
      connection.setRequestMethod("POST");
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
      try (OutputStream out = connection.getOutputStream()) {
        out.write(body);
      }
      int code = connection.getResponseCode();
      // A status of 400 or above carries its body on the error stream, which can be null; a null
      // stream gives an empty answer.
      InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
      String answer = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
      connection.disconnect();
      Log.i(TAG, "upload answered " + code + ": " + answer);
    } catch (Exception e) {
      Log.e(TAG, "upload failed", e);
    }
  }

  /**
   * JSONObject.put with a null value adds no key, so a record without an OAID has no oaid key at
   * all, as DeviceUploadTest checks. The device object is added only when present, while timestamp
   * is always written.
   */
  static JSONObject toJson(DeviceEntity entity) throws JSONException {
    JSONObject json = new JSONObject();
    json.put("deviceId", entity.deviceId);
    json.put("androidId", entity.androidId);
    json.put("oaid", entity.oaid);
    json.put("timestamp", entity.timestamp);
    DeviceInfo info = entity.device;
    if (info != null) {
      JSONObject device = new JSONObject();
      device.put("model", info.model);
      device.put("release", info.release);
      device.put("sdk", info.sdk);
      device.put("description", info.description);
      json.put("device", device);
    }
    return json;
  }
}
