/*
 * Pairs a payload with an int order; entries sort ascending by order alone, so entries with equal
 * order compare as equal whatever their payloads.
 */
package ads.core;

public final class SortableEntry implements Comparable {
    public final int order;
    public final EntryPayload payload;

    public SortableEntry(int i, EntryPayload entryPayload) {
        this.order = i;
        this.payload = entryPayload;
    }

    @Override
    public final int compareTo(Object obj) {
        return Integer.compare(this.order, ((SortableEntry) obj).order);
    }
}
