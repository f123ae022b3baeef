package model;

/** A row of the app's tables. */
public class OrderRecord {
    public String tag, id, subject, title, booksRecomm;

    public OrderRecord(String tag, String id, String subject, String title, String booksRecomm) {
        this.tag = tag;
        this.id = id;
        this.subject = subject;
        this.title = title;
        this.booksRecomm = booksRecomm;
    }
}
