package rss;

/** One <item> of an RSS feed, filled field by field while it is parsed. */
public class RssItem {
    /**
     * Each field stays null until its tag is parsed.
     */
    public String title;
    public String link;
    public String pubDate;
}
