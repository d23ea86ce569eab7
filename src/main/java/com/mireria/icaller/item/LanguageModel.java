/*
 * Describes one language choice: the name, code, short name and an int image value are fixed in
 * the constructor, while the selected flag is the only part that can change.
 */
package com.mireria.icaller.item;

import java.io.Serializable;

public class LanguageModel implements Serializable {
    public final String langName, langCode, lang_Shortname;
    /**
     * Public and not final, so callers can set it directly as well as through setSelected; the
     * constructor starts it at false.
     */
    public boolean selected;

    public final int langImage;

    public LanguageModel(String langName, String langCode, String lang_Shortname, int langImage) {
        this.selected = false;
        this.langName = langName;
        this.langCode = langCode;
        this.lang_Shortname = lang_Shortname;
        this.langImage = langImage;
    }

    public String getLangCode() {
        return this.langCode;
    }

    public int getLangImage() {
        return this.langImage;
    }

    public String getLangName() {
        return this.langName;
    }

    public String getLang_Shortname() {
        return this.lang_Shortname;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
