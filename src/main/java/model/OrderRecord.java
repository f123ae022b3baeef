package model;

/** A row of the app's tables. */
public class OrderRecord {
    public String tag, id, subject, title, booksRecomm;
    /** A SyllabusMainNameDatabase row read as uid, value (LastUpdated) and originalValue (SelfUpdated). */
    public String uid, value, originalValue;

    public OrderRecord(String tag, String id, String subject, String title, String booksRecomm) {
        this.tag = tag;
        this.id = uid = id;
        this.subject = subject;
        this.title = value = title;
        this.booksRecomm = originalValue = booksRecomm;
    }
}
