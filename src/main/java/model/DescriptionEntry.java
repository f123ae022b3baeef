package model;

/** A row of SyllabusTracker2.db: tag (also read as status), id and Status column (topic, percent). */
public class DescriptionEntry {
    public String tag, id, subject, status, percent;

    public DescriptionEntry(String tag, String id, String subject) {
        this.tag = status = tag;
        this.id = id;
        this.subject = percent = subject;
    }
}
