package catalog;

import java.util.ArrayList;

import model.NoteRecord;

/**
 * Appends one recommended book to a list.
 */
public final class BookCatalog {

    public static void add(String title, String asin, String linkId, ArrayList<NoteRecord> books) {
        // NoteRecord takes title, asin and linkId in this order. The list is changed in place.
        books.add(new NoteRecord(title, asin, linkId));
    }
}
