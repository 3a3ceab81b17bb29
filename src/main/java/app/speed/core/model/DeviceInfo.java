/*
 * Build details nested under the record's device key; any field may be null.
 */
package app.speed.core.model;

public class DeviceInfo {
  public String model;
  public String release;
  public String sdk;
  public String description;
}
