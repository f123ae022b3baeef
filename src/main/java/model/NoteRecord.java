package model;

/**
 * A row of three text columns. Screens read the columns under their own names: a profile row as
 * id, key and value (also first and third); a syllabus tag row as id, tag and status (hours,
 * progress); a book as its shown title, its ASIN and the shop link id.
 */
public class NoteRecord {
    public String id, title, first;
    public String key, asin;
    public String value, linkId, third, status, hours, progress;

    public NoteRecord(String first, String second, String third) {
        this.id = this.title = this.first = first;
        this.key = this.asin = second;
        this.value = this.linkId = this.third = status = hours = progress = third;
    }
}
