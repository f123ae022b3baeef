/*
 * Downloads the document at a URL and walks its XML with a pull parser, turning each item element
 * into a FeedItem in document order. Title, link and pubDate are collected only while inside an
 * item and are stored when that item's end tag is read. Any failure ends the whole fetch with an
 * exception, so a caller gets either the full list or nothing.
 */
package feed;

import android.util.Xml;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/** Reads an RSS feed into rows: the title, link and pubDate of each <item>. */
public class FeedFetcher {
    public ArrayList<FeedItem> fetch(String feedUrl) {
        ArrayList<FeedItem> items = new ArrayList<>();
        // try-with-resources closes the stream even when parsing throws.
        try (InputStream is = new URL(feedUrl).openConnection().getInputStream()) {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser take the encoding from the document itself.
            parser.setInput(is, null);
            String title = null, link = null, pubDate = null;
            boolean inItem = false;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // getName is null for text events; it is only compared when the event is a start
                // or end tag.
                String name = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    // The channel's own title and link come before any item, so inItem is still
                    // false and they are skipped.
                    if (name.equalsIgnoreCase("item")) {
                        inItem = true;
                        // Reset here so an item with no link, for example, does not carry over the
                        // previous item's link.
                        title = link = pubDate = null;
                    } else if (inItem && name.equalsIgnoreCase("title")) {
                        // Only the title is trimmed; link and pubDate are kept exactly as read.
                        title = parser.nextText().trim();
                    } else if (inItem && name.equalsIgnoreCase("link")) {
                        link = parser.nextText();
                    } else if (inItem && name.equalsIgnoreCase("pubDate")) {
                        pubDate = parser.nextText();
                    }
                } else if (event == XmlPullParser.END_TAG && name.equalsIgnoreCase("item")) {
                    inItem = false;
                    // An item missing a child is still added, with null in that field.
                    items.add(new FeedItem(title, link, pubDate));
                }
            }
        } catch (Exception e) {
            // Network and XML errors alike become unchecked, and no partial list is returned.
            throw new RuntimeException(e);
        }
        return items;
    }
}
