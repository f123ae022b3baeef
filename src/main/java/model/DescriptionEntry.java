package model;

/** A SubDescription row of SyllabusTracker2.db: tag, id and topic. */
public class DescriptionEntry {
    public String tag, id, subject;

    public DescriptionEntry(String tag, String id, String subject) {
        this.tag = tag;
        this.id = id;
        this.subject = subject;
    }
}
