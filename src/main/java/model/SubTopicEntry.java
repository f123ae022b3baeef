/*
 * Keeps one main-title row as public fields filled once from fifteen arguments: twelve columns and
 * three flags. Most arguments fan out into alias fields of the same type, so each screen reads the
 * value under its own name. The aliases are independent afterwards, so code that toggles one flag
 * field must set its partners itself if a screen reads them.
 */
package model;

/**
 * A main-title row of the micro-syllabus (SyllabusUs.db) as HomeThird lists it: its twelve columns
 * plus three display flags (completed, options open, revisions panel open), read under the names
 * of the screens that use them.
 */
public class SubTopicEntry {
    public String owner, createdBy, id, tag, subject, subSubject, mainTitle;
    public String title, startDate;
    public String remark, notesMaking, duration;
    public int revisionCount, revisions, priority;
    public String status, timings, createdAt;
    /**
     * updatedAt is a copy of hours, which is why it is a double.
     */
    public double hours, hoursPrepared, updatedAt;
    public String taskEndTime, taskEnd, notes;
    public double progress;
    public boolean completed, booksReqd, done;
    public boolean menuOpen, notesMakingEnabled, markedA, flagged;
    public boolean panelOpen, statusChecked, markedB, pol;

    public SubTopicEntry(String owner, String tag, String subject, String subSubject, String mainTitle, String title,
                         String remark, int revisionCount, String status, double hours, String taskEndTime, double progress,
                         boolean completed, boolean menuOpen, boolean panelOpen) {
        this.owner = this.createdBy = this.id = owner;
        this.tag = tag;
        this.subject = subject;
        this.subSubject = subSubject;
        this.mainTitle = mainTitle;
        // startDate receives the title text.
        this.title = this.startDate = title;
        this.remark = this.notesMaking = this.duration = remark;
        // priority is the revision count under another name.
        this.revisionCount = this.revisions = this.priority = revisionCount;
        this.status = this.timings = this.createdAt = status;
        this.hours = this.hoursPrepared = this.updatedAt = hours;
        this.taskEndTime = this.taskEnd = this.notes = taskEndTime;
        this.progress = progress;
        this.completed = this.booksReqd = this.done = completed;
        // menuOpen and panelOpen each fill four boolean fields with the same starting value.
        this.menuOpen = this.notesMakingEnabled = this.markedA = this.flagged = menuOpen;
        this.panelOpen = this.statusChecked = this.markedB = this.pol = panelOpen;
    }
}
