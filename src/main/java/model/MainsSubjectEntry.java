package model;

/**
 * A row of six text columns. The optional/literature syllabus list reads them as _id, subject
 * type, subject, short name, paper A and paper B.
 */
public class MainsSubjectEntry {
    public String id;
    public String subjectType;
    public String subject;
    public String shortName;
    public String paperA;
    public String paperB;

    /**
     * The arguments follow the table's column order: _id, subject type, subject, short name, paper
     * A, paper B.
     */
    public MainsSubjectEntry(String first, String second, String third, String fourth, String fifth, String sixth) {
        this.id = first;
        this.subjectType = second;
        this.subject = third;
        this.shortName = fourth;
        this.paperA = fifth;
        this.paperB = sixth;
    }

    /**
     * This returns the subject column, not shortName.
     */
    public String getName() {
        return subject;
    }
}
