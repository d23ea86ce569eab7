package app.chip;

/**
 * Set on a ChipGroup to be told when its checked chips change; the group hands it its checked ids
 * through its controller.
 */
public interface ChipChangeListener {
}
