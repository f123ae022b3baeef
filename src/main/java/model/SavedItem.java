package model;

/** A key and its value (a stored profile field, a menu entry and its target). */
public class SavedItem {
    public String key;
    public String value;

    public SavedItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
