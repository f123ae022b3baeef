package model;

/** A menu entry: the title shown and the action its tap performs. */
public final class SavedItem {
    public final String title;
    public final String action;

    public SavedItem(String title, String action) {
        this.title = title;
        this.action = action;
    }
}
