package model;

/** A key and its value (a stored profile field, a menu entry and its target: title and action). */
public class SavedItem {
    public String key, title;
    public String value, action;

    /**
     * title mirrors key and action mirrors value. The getters read only key and value.
     */
    public SavedItem(String key, String value) {
        this.key = this.title = key;
        this.value = this.action = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
