package model;

/** One complete row of the MainsSubject table. */
public final class MainsSubjectEntry {
    public final String subject, id, status, paper, topic, detail;

    public MainsSubjectEntry(String subject, String id, String status, String paper, String topic, String detail) {
        this.subject = subject;
        this.id = id;
        this.status = status;
        this.paper = paper;
        this.topic = topic;
        this.detail = detail;
    }
}
