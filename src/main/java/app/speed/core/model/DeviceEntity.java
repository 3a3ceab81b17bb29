/*
 * Mutable record that UploadDeviceTask.toJson reads field by field; device may be null.
 */
package app.speed.core.model;

/** One device record, as UploadDeviceTask posts it. */
public class DeviceEntity {
  public String deviceId;
  public String androidId;
  public String oaid;
  public DeviceInfo device;
  public long timestamp;
}
