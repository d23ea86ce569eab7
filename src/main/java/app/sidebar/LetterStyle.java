package app.sidebar;

/**
 * How the rows of the index list look: row height in pixels, text size in sp (0 for auto-size),
 * text colour and the background of a selected letter.
 */
public final class LetterStyle {
    public final int itemHeight;
    public final int textSize;
    public final int textColor;
    public final int selectedColor;

    public LetterStyle(int itemHeight, int textSize, int textColor, int selectedColor) {
        this.itemHeight = itemHeight;
        this.textSize = textSize;
        this.textColor = textColor;
        this.selectedColor = selectedColor;
    }
}
