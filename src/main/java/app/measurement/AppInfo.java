/*
 * Holds one app's measurement record: priority, app id, package name, version and an opt-out flag,
 * with presence tracked by bits in bitField0. dynamicMethod answers numbered operations by
 * returning a new object, a builder, the schema, the shared default or a parser built once and
 * reused.
 */
package app.measurement;

import ads.core.PathUtils;

public final class AppInfo extends GeneratedMessage {
  private int bitField0;
  private int priority;
  private String appId;
  private String packageName;
  private String appVersion;
  private boolean optOut;
  private static final AppInfo DEFAULT_INSTANCE;
  private static volatile Parser defaultParser;

  public final boolean hasPriority() { return (this.bitField0 & 1) != 0; }
  /**
   * The raw priority goes through PathUtils.convert, and a converted result of 0 is reported as 1,
   * so callers never see 0: convert giving 0 returns 1, giving 3 returns 3.
   */
  public final int getPriority() { int value = PathUtils.convert(this.priority); return value == 0 ? 1 : value; }
  public final String getAppId() { return this.appId; }
  public final boolean hasAppId() { return (this.bitField0 & 4) != 0; }
  public final String getPackageName() { return this.packageName; }
  public final String getAppVersion() { return this.appVersion; }
  public final boolean hasAppVersion() { return (this.bitField0 & 2) != 0; }
  public final boolean hasOptOut() { return (this.bitField0 & 16) != 0; }
  public final boolean getOptOut() { return this.optOut; }
  public final boolean hasTimestamp() { return (this.bitField0 & 8) != 0; }

  @Override
  public final Object dynamicMethod(int method) {
    // The operation number is 1-based and remapped through the switch map table, so method must be
    // at least 1 or the array lookup throws.
    switch (AppInfoSwitchMap.INDEX[method - 1]) {
      case 1:
        return new AppInfo();
      case 2:
        return new MessageBuilder(0, 0);
      case 3:
        Object[] objects = {
          "", "", PriorityVerifier.INSTANCE, "", "", "", ""
        };
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        Parser p = defaultParser;
        if (p == null) {
          // Double-checked locking on the volatile field: the recheck under the class lock stops
          // two racing threads from storing different parsers.
          synchronized (AppInfo.class) {
            p = defaultParser;
            if (p == null) {
              p = new DefaultParser();
              defaultParser = p;
            }
          }
        }
        return p;
      case 6:
        return (byte) 1;
      case 7:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    AppInfo instance = new AppInfo();
    DEFAULT_INSTANCE = instance;
    GeneratedMessage.registerDefaultInstance(AppInfo.class, instance);
  }

  public static AppInfo getDefaultInstance() { return DEFAULT_INSTANCE; }

  /**
   * Strings start non-null, so getters on an unset instance return empty text rather than null.
   */
  public AppInfo() {
    this.appId = "";
    this.appVersion = "";
    this.packageName = "";
  }

  public static AppInfo getDefaultInstanceForType() { return DEFAULT_INSTANCE; }
}
