package model;

/** A row of SyllabusTracker2.db: tag (also status, state), id and the Status column (percent). */
public class DescriptionEntry {
    public String tag, id, subject, status, state, percent, progress;

    public DescriptionEntry(String tag, String id, String subject) {
        // status and state repeat tag, and percent and progress repeat the Status column.
        this.tag = status = state = tag;
        this.id = id;
        this.subject = percent = progress = subject;
    }
}
