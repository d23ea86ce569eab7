/*
 * Identity mapper: the shared INSTANCE casts its input to ItemState and returns it unchanged.
 */
package ads.core;

public final class ItemExtractor implements Mapper {

    public static final ItemExtractor INSTANCE = new ItemExtractor();

    @Override
    public final Object apply(Object obj) {
        ItemState state = (ItemState) obj;
        int i = AppLogger.DEFAULT_LEVEL;
        return state;
    }
}
