/*
 * Holds one index letter and whether its row is highlighted.
 */
package app.sidebar;

public final class LetterItem {
    public boolean selected;
    public final Character letter;

    public LetterItem(Character c) {
        this.letter = c;
    }
}
