package com.mireria.icaller.item;

/**
 * One call-screen theme of the theme grid: its name, the link to its video (a local file path
 * once downloaded) and its thumbnail URL. An empty thumb marks a theme that is already on the
 * device.
 */
public final class ItemTheme {
    private final String name;
    private final String link;
    private final String thumb;

    public ItemTheme(String name, String link, String thumb) {
        this.name = name;
        this.link = link;
        this.thumb = thumb;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getThumb() {
        return thumb;
    }
}
