package model;

/**
 * A row of seven text columns. A syllabus subject reads them as id, name, books, web url, web
 * post, progress and file access; an order as plan type, transaction id, final amount, started, ended,
 * mode of payment and status.
 */
public class OrderItem {
    public String id, name, booksRecomm, webUrl, webPost, progress, fileAccess;
    public String planType, transactionId, finalAmount, started, ended, modeOfPayment, status;

    /**
     * The subject name and the order name of each position share one argument. For example, id is
     * also planType, and fileAccess is also status.
     */
    public OrderItem(String id, String name, String booksRecomm, String webUrl, String webPost, String progress, String fileAccess) {
        this.id = this.planType = id;
        this.name = this.transactionId = name;
        this.booksRecomm = this.finalAmount = booksRecomm;
        this.webUrl = this.started = webUrl;
        this.webPost = this.ended = webPost;
        this.progress = this.modeOfPayment = progress;
        this.fileAccess = this.status = fileAccess;
    }
}
