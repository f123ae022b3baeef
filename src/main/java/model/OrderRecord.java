package model;

/** A row of the app's tables. */
public class OrderRecord {
    public String tag, id, subject, title, booksRecomm;
    /** A SyllabusMainNameDatabase row: uid, value (LastUpdated), originalValue (SelfUpdated). */
    public String uid, value, originalValue;
    /** A syllabus row read as status (Tag) and progress (Status). */
    public String status, progress;

    public OrderRecord(String tag, String id, String subject, String title, String booksRecomm) {
        this.tag = status = tag;
        this.id = uid = id;
        this.subject = subject;
        this.title = value = progress = title;
        this.booksRecomm = originalValue = booksRecomm;
    }
}
