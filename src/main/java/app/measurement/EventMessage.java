/*
 * Carries an event record of a count, two Event2 sub-records and a boolean, each with a presence
 * bit in bitField0 (count 1, first 2, second 4, flag 8). Values are written through static setters
 * that take the target message and set the matching bit. dynamicMethod serves new instances, an
 * EventBuilder, the schema, the shared default and a lazily built parser.
 */
package app.measurement;

public final class EventMessage extends GeneratedMessage {
  private int bitField0;
  private int count;
  private Event2 first;
  private Event2 second;
  private boolean flag;
  private static final EventMessage DEFAULT_INSTANCE;
  private static volatile Parser defaultParser;

  public static EventBuilder newBuilder() { return (EventBuilder) DEFAULT_INSTANCE.createBuilder(); }

  public final boolean hasCount() { return (this.bitField0 & 1) != 0; }
  public final int getCount() { return this.count; }

  /**
   * An unset or null first is read back as Event2's default instance, so this getter never returns
   * null.
   */
  public final Event2 getFirst() { Event2 f = this.first; return f == null ? Event2.getDefaultInstance() : f; }

  public final Event2 getSecond() { Event2 s = this.second; return s == null ? Event2.getDefaultInstance() : s; }
  public final boolean hasSecond() { return (this.bitField0 & 4) != 0; }

  public final boolean hasFlag() { return (this.bitField0 & 8) != 0; }
  public final boolean getFlag() { return this.flag; }

  @Override
  public final Object dynamicMethod(int method) {
    switch (EventMessageSwitchMap.INDEX[method - 1]) {
      case 1:
        return new EventMessage();
      case 2:
        return new EventBuilder();
      case 3:
        Object[] objects = { "", "", "", "", "" };
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        Parser p = defaultParser;
        if (p == null) {
          // The field is read again under the class lock, so only one parser is stored even when
          // threads race here.
          synchronized (EventMessage.class) {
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
    EventMessage instance = new EventMessage();
    DEFAULT_INSTANCE = instance;
    GeneratedMessage.registerDefaultInstance(EventMessage.class, instance);
  }

  public static EventMessage getDefaultInstance() { return DEFAULT_INSTANCE; }

  public EventMessage() {}

  /**
   * Each setter ORs in only its own bit and leaves the others unchanged; for example, bitField0 of
   * 4 becomes 5 after setCount.
   */
  public static void setCount(EventMessage msg, int value) { msg.bitField0 |= 1; msg.count = value; }
  public static void setFirst(EventMessage msg, Event2 value) { msg.first = value; msg.bitField0 |= 2; }
  public static void setFlag(EventMessage msg, boolean value) { msg.bitField0 |= 8; msg.flag = value; }
  /**
   * value.getClass() throws NullPointerException on null before anything is stored, leaving second
   * and its bit unchanged; setFirst stores whatever it is given.
   */
  public static void setSecond(EventMessage msg, Event2 value) { value.getClass(); msg.second = value; msg.bitField0 |= 4; }
}
