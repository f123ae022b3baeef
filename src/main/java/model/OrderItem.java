package model;

/**
 * A row of seven text columns. A syllabus subject reads them as id, name, books, web url, web
 * post, progress and file access.
 */
public class OrderItem {
    public String id, name, booksRecomm, webUrl, webPost, progress, fileAccess;

    public OrderItem(String id, String name, String booksRecomm, String webUrl, String webPost, String progress, String fileAccess) {
        this.id = id;
        this.name = name;
        this.booksRecomm = booksRecomm;
        this.webUrl = webUrl;
        this.webPost = webPost;
        this.progress = progress;
        this.fileAccess = fileAccess;
    }
}
