package state;

/**
 * The three display flags of one list row. First: expanded (selected). Second: details shown
 * (partial). Third: deleted on the title list (locked), images shown on the topic list.
 */
public class ExpandState {
    public boolean expanded, selected, name, detailsVisible, partial, deleted, detail, locked, imagesVisible;

    /**
     * Each argument is copied into every field on its line; a later write to one field leaves the
     * others as they were.
     */
    public ExpandState(boolean first, boolean second, boolean third) {
        expanded = selected = name = first;
        detailsVisible = partial = second;
        deleted = detail = locked = imagesVisible = third;
    }
}
