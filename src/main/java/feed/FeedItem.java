package feed;

/** One row of the daily feeds list. */
public class FeedItem {
    public final String title;
    public final String link;
    public final String pubDate;

    /**
     * Any field may be null when the item lacked that tag.
     */
    public FeedItem(String title, String link, String pubDate) {
        this.title = title;
        this.link = link;
        this.pubDate = pubDate;
    }
}
