/*
 * Message holding a name and a list of items. dynamicMethod answers numbered operations by
 * returning a new instance, a builder, the schema (which references ItemType), the default
 * instance or a parser created once under double-checked locking.
 */
package app.measurement;

public final class ItemList extends GeneratedMessage {
  private String name;
  private ImmutableItemList items;
  private int bitField0;
  private static final ItemList DEFAULT_INSTANCE;
  private static volatile Parser defaultParser;

  public final String getName() { return this.name; }
  public final ImmutableItemList getItems() { return this.items; }

  @Override
  public final Object dynamicMethod(int method) {
    // method is 1-based, so 0 or a value past the table throws on the array lookup.
    switch (ItemListSwitchMap.INDEX[method - 1]) {
      case 1:
        return new ItemList();
      case 2:
        return new MessageBuilder(13, (BuilderMarker) null);
      case 3:
        Object[] objects = { "", "", "", ItemType.class };
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        Parser p = defaultParser;
        if (p == null) {
          synchronized (ItemList.class) {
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
    ItemList instance = new ItemList();
    DEFAULT_INSTANCE = instance;
    GeneratedMessage.registerDefaultInstance(ItemList.class, instance);
  }

  public static ItemList getDefaultInstance() { return DEFAULT_INSTANCE; }

  /**
   * Starts with a non-null name and the shared EmptyList.EMPTY list, so a fresh instance never
   * returns null from either getter.
   */
  public ItemList() {
    this.name = "";
    this.items = EmptyList.EMPTY;
  }
}
