package model;

/**
 * One row of mynumberTBL: its id and the stored number.
 */
public final class NumberEntry {
    public int id;
    public int number;
}
