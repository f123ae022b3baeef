/*
 * Describes a list row in one of two shapes, chosen by which constructor builds it. The
 * eight-string constructor fills only the simple task fields and leaves every other field at
 * Java's default (null, 0 or false). The long constructor fills the title-row fields, fanning each
 * argument into several alias names and sharing one sub-title list among four fields.
 */
package model;

import java.util.ArrayList;

/**
 * A task shown in a list; enabled is the text "true" or "false". The second shape is a
 * micro-syllabus title row (UpscSyllabussa) as HomeFour lists it: fourteen columns, three display
 * flags and its sub-titles.
 */
public class TaskItem {
    public String id, day, title, startTime, endTime, startedOn, endedOn, enabled;
    public String user, owner, createdBy, tag, subject, subSubject, mainTitle, subTitle, startDate, details;
    public String notes, booksReqd, duration, remarks, notesMaking, status, timings, priority, taskEndTime, endDate;
    public int revisionCount, noOfRevisions;
    public double hours, hoursPrepared, progress;
    public boolean optionsVisible, completed, expanded, editVisible, thirdFlag, checked;
    public boolean subItemsVisible, secondFlag, rowId, extras;
    /**
     * After the long constructor all four names point to the same list object, so a sub-title
     * added through one is seen through all; after the short constructor they are null.
     */
    public ArrayList<ProgressEntry> subItems, progressEntries, entries, updatedAt;

    public TaskItem(String id, String day, String title, String startTime, String endTime, String startedOn, String endedOn, String enabled) {
        this.id = id;
        this.day = day;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startedOn = startedOn;
        this.endedOn = endedOn;
        this.enabled = enabled;
    }

    public TaskItem(String user, String tag, String subject, String subSubject, String mainTitle, String title,
                    String subTitle, String notes, String startTime, int revisionCount, String status, double hours,
                    String taskEndTime, double progress, boolean optionsVisible, boolean editVisible,
                    boolean subItemsVisible, ArrayList<ProgressEntry> subItems) {
        // In this shape id is the user value rather than a separate argument.
        this.user = this.owner = this.createdBy = this.id = user;
        this.tag = tag;
        this.subject = subject;
        this.subSubject = subSubject;
        this.mainTitle = mainTitle;
        this.title = title;
        this.subTitle = this.startDate = this.details = subTitle;
        this.notes = this.booksReqd = this.duration = this.remarks = notes;
        this.startTime = this.notesMaking = startTime;
        this.revisionCount = this.noOfRevisions = revisionCount;
        this.status = this.timings = this.priority = status;
        this.hours = this.hoursPrepared = hours;
        this.taskEndTime = this.endTime = this.endDate = taskEndTime;
        this.progress = progress;
        // Each flag argument fills three or four boolean fields, so optionsVisible, completed and
        // expanded start equal.
        this.optionsVisible = this.completed = this.expanded = optionsVisible;
        this.editVisible = this.thirdFlag = this.checked = editVisible;
        this.subItemsVisible = this.secondFlag = this.rowId = this.extras = subItemsVisible;
        this.subItems = this.progressEntries = this.entries = this.updatedAt = subItems;
    }
}
