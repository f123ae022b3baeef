/*
 * Value holder for one topic row. The constructor stores the fourteen columns and copies several
 * of them into extra fields under other names; nothing is computed.
 */
package model;

/** One row of a micro-syllabus topic table (SyllabusUs.db): its fourteen columns in table order. */
public class EntryRecord {
    public String createdBy, tag, subject, subSubject, mainTitle, title, subTitle, booksReqd, notesMaking;
    public int noOfRevisions;
    public String timmings;
    public double noOfHours;
    public String taskEndTime;
    public double progress;
    /**
     * Each of these holds a copy of a constructor column: user and owner are createdBy, startDate
     * is subTitle, notes and duration are booksReqd, startTime is notesMaking, status and priority
     * are timmings, and endDate is taskEndTime.
     */
    public String user, owner, startDate, notes, duration, startTime, status, priority, endDate;
    /**
     * Copy of noOfRevisions.
     */
    public int revisionCount;
    /**
     * Both are copies of noOfHours.
     */
    public double hours, hoursPrepared;

    public EntryRecord(String createdBy, String tag, String subject, String subSubject, String mainTitle, String title,
                       String subTitle, String booksReqd, String notesMaking, int noOfRevisions, String timmings,
                       double noOfHours, String taskEndTime, double progress) {
        this.createdBy = createdBy;
        this.tag = tag;
        this.subject = subject;
        this.subSubject = subSubject;
        this.mainTitle = mainTitle;
        this.title = title;
        this.subTitle = subTitle;
        this.booksReqd = booksReqd;
        this.notesMaking = notesMaking;
        this.noOfRevisions = noOfRevisions;
        this.timmings = timmings;
        this.noOfHours = noOfHours;
        this.taskEndTime = taskEndTime;
        this.progress = progress;
        // The aliases are set only here; changing a field later does not update its aliases, so
        // code reading one name and writing another will drift.
        this.user = this.owner = createdBy;
        this.startDate = subTitle;
        this.notes = this.duration = booksReqd;
        this.startTime = notesMaking;
        this.revisionCount = noOfRevisions;
        this.status = this.priority = timmings;
        this.hours = this.hoursPrepared = noOfHours;
        this.endDate = taskEndTime;
    }
}
