/*
 * Lookup tables mapping ordinal positions to switch case numbers: each array is sized to its
 * type's value count and fills positions 1 and 2, or 1 to 4, with matching numbers, leaving the
 * rest 0.
 */
package ads.core;

import enums.EnumSupport;

public abstract class SwitchTable {
    public static final int[] intSwitchMap;
    public static final int[] entryKindSwitchMap;

    static {
        intSwitchMap = new int[EnumSupport.values(6).length];
        try {
            // Each store sits in its own try, so a NoSuchFieldError skips only that entry.
            intSwitchMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            intSwitchMap[2] = 2;
        } catch (NoSuchFieldError e2) {
        }
        entryKindSwitchMap = new int[EntryKind.values().length];
        try {
            entryKindSwitchMap[1] = 1;
        } catch (NoSuchFieldError e3) {
        }
        try {
            entryKindSwitchMap[2] = 2;
        } catch (NoSuchFieldError e4) {
        }
        try {
            entryKindSwitchMap[3] = 3;
        } catch (NoSuchFieldError e5) {
        }
        try {
            entryKindSwitchMap[4] = 4;
        } catch (NoSuchFieldError e6) {
        }
    }
}
