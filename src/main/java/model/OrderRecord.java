package model;

/**
 * A row of the app's tables. A syllabus row is read as tag, id, name, status and access; an order as
 * its creation date, transaction id, final amount, raw JSON and order id.
 */
public class OrderRecord {
    public String tag, id, subject, title, booksRecomm;
    public String createdOn, transactionId, finalAmount, rawJson, orderId;

    public OrderRecord(String tag, String id, String subject, String title, String booksRecomm) {
        this.tag = this.createdOn = tag;
        this.id = this.transactionId = id;
        this.subject = this.finalAmount = subject;
        this.title = this.rawJson = title;
        this.booksRecomm = this.orderId = booksRecomm;
    }

    public String getTag() { return tag; }

    public String getId() { return id; }

    public String getName() { return subject; }

    public String getStatus() { return title; }

    public String getAccess() { return booksRecomm; }
}
