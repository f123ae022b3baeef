package model;

/** A row of three text columns: its id, its key and its value. */
public class NoteRecord {
    public String id;
    public String key;
    public String value;

    public NoteRecord(String id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }
}
