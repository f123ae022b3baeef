package model;

/**
 * A row of the app's tables. A syllabus row is read as tag, id, name, status and access; an order as
 * its creation date, transaction id, final amount, raw JSON and order id, and a MyAdsFree row read back
 * in column order (CreatedOn, OrderId, PaymentId, Amount, Orderdetails) keeps its JSON as data.
 */
public class OrderRecord {
    public String tag, id, subject, title, booksRecomm;
    public String createdOn, transactionId, finalAmount, rawJson, orderId;
    /** A SyllabusMainNameDatabase row: uid, value (LastUpdated), originalValue (SelfUpdated). */
    public String uid, value, originalValue;
    /** A syllabus row read as status (Tag) and progress (Status). */
    public String status, progress;
    public String data;

    /**
     * There are five positions. The first fills tag, createdOn and status, and the fourth fills
     * title, rawJson, value and progress.
     */
    public OrderRecord(String tag, String id, String subject, String title, String booksRecomm) {
        this.tag = this.createdOn = this.status = tag;
        this.id = this.transactionId = this.uid = id;
        this.subject = this.finalAmount = subject;
        this.title = this.rawJson = this.value = this.progress = title;
        this.booksRecomm = this.orderId = this.originalValue = this.data = booksRecomm;
    }

    public String getTag() { return tag; }

    public String getId() { return id; }

    public String getName() { return subject; }

    /**
     * This returns the fourth column (title), not the status field, which holds the first column.
     */
    public String getStatus() { return title; }

    public String getAccess() { return booksRecomm; }
}
