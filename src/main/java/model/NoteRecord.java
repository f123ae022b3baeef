package model;

/**
 * A row of three text columns. Screens read the columns under their own names: a profile row as
 * id, key and value (also first, second and third); a syllabus tag row as id, tag and status (hours,
 * progress); a book as its shown title, its ASIN and the shop link id; a study session as its start
 * date, end date and difference in seconds.
 */
public class NoteRecord {
    public String id, title, first, date;
    public String key, asin, enddate;
    public String value, linkId, third, difference, status, hours, progress;

    /**
     * Each position fills every name screens use for it. getSecond returns key, which equals asin
     * and enddate at construction.
     */
    public NoteRecord(String first, String second, String third) {
        this.id = this.title = this.first = this.date = first;
        this.key = this.asin = this.enddate = second;
        this.value = this.linkId = this.third = this.difference = status = hours = progress = third;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return key;
    }

    /**
     * At construction this is the same value as value, linkId, difference, status, hours and
     * progress.
     */
    public String getThird() {
        return third;
    }
}
