package app.selection;

/**
 * Keeps the chip group a checked-state tracker reports to.
 */
public final class ChipGroupHolder {
    public final Object group;

    public ChipGroupHolder(Object group) {
        this.group = group;
    }
}
