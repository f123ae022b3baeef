package model;

/**
 * One row of three strings: for a book its shown title, its ASIN and the shop link id.
 */
public class NoteRecord {
    public String title;
    public String asin;
    public String linkId;

    public NoteRecord(String title, String asin, String linkId) {
        this.title = title;
        this.asin = asin;
        this.linkId = linkId;
    }
}
