/*
 * Keeps one sub-title row as public fields that the single constructor fills once and that screens
 * read directly. Each argument is copied into a group of alias fields, so one value can be read as
 * user, createdBy or id. After construction the aliases are separate fields, so changing one
 * leaves the others as they were.
 */
package model;

/**
 * A sub-title row of the micro-syllabus (SyllabusUs.db, UpscSyllabussa) as HomeFour lists it under
 * a title: its fourteen columns plus three display flags, read under the names of the screens
 * that use them.
 */
public class ProgressEntry {
    public String user, createdBy, id, tag, subject, subSubject, mainTitle, title, subTitle;
    public String notes, booksReqd, details;
    public String startTime, notesMaking, remarks;
    /**
     * Both counts start equal to the one int argument, so a text column must be parsed before
     * construction.
     */
    public int revisionCount, revisions;
    public String status, timings;
    public double hours, hoursPrepared;
    public String taskEndTime, endTime;
    public double progress, percentage;
    /**
     * These three are the display flags, not columns: rowId and updatedAt receive the second and
     * third flag arguments.
     */
    public boolean completed, rowId, updatedAt;

    public ProgressEntry(String user, String tag, String subject, String subSubject, String mainTitle, String title,
                         String subTitle, String notes, String startTime, int revisionCount, String status, double hours,
                         String taskEndTime, double progress, boolean completed, boolean rowId, boolean updatedAt) {
        this.user = this.createdBy = this.id = user;
        this.tag = tag;
        this.subject = subject;
        this.subSubject = subSubject;
        this.mainTitle = mainTitle;
        this.title = title;
        this.subTitle = subTitle;
        this.notes = this.booksReqd = this.details = notes;
        this.startTime = this.notesMaking = this.remarks = startTime;
        this.revisionCount = this.revisions = revisionCount;
        this.status = this.timings = status;
        this.hours = this.hoursPrepared = hours;
        this.taskEndTime = this.endTime = taskEndTime;
        this.progress = this.percentage = progress;
        this.completed = completed;
        this.rowId = rowId;
        this.updatedAt = updatedAt;
    }
}
