/*
 * A topic row whose constructor takes fourteen values and writes each into a group of fields. Each
 * field declaration line below holds exactly the fields filled from one parameter, in parameter
 * order, so adding a field means adding it to both its line and its assignment.
 */
package model;

/**
 * A row of the app's tables. A micro-syllabus topic holds the twelve columns of its FileRow plus
 * two display flags; screens read the positions under their own names.
 */
public class FileItem {
    /**
     * All of these are the _id value.
     */
    public String _id, id, kind, user, owner;
    public String Category, tag;
    public String Subject, subject;
    /**
     * title and path are the SubSubject value.
     */
    public String SubSubject, title, subSubject, path;
    public String Beginning, percentage, details, createdAt, mainTitle;
    public String Ending, notes, status, modifiedAt, extraInfo;
    public String topicCode, category, notesMaking, size, startTime;
    /**
     * All six ints are the Revision value, so progress and parentId here are revision counts.
     */
    public int Revision, revisions, progress, parentId, revisionCount, noOfRevisions;
    public String taskDeadline, hours, priority, sortOrder, timings;
    /**
     * All six doubles are the selfAssesment value, including startDate and updatedAt.
     */
    public double selfAssesment, startDate, taskStartTime, hoursStudied, hoursPrepared, updatedAt;
    public String lastDate, endDate, pinned, taskEndTime, endTime, taskEnd;
    /**
     * All five are the categoryCode value.
     */
    public double categoryCode, timestamp, remarks, locked, progressValue;
    /**
     * createdTime and starred are copies of the optionsVisible flag.
     */
    public boolean createdTime, starred, optionsVisible;
    /**
     * All six are copies of the notesVisible flag.
     */
    public boolean done, updatedTime, note, notesVisible, expanded, flagged;

    public FileItem(String _id, String Category, String Subject, String SubSubject, String Beginning, String Ending,
                    String topicCode, int Revision, String taskDeadline, double selfAssesment, String lastDate,
                    double categoryCode, boolean optionsVisible, boolean notesVisible) {
        // The aliases are separate fields: flipping optionsVisible or notesVisible later leaves
        // the others unchanged.
        this._id = this.id = this.kind = this.user = this.owner = _id;
        this.Category = this.tag = Category;
        this.Subject = this.subject = Subject;
        this.SubSubject = this.title = this.subSubject = this.path = SubSubject;
        this.Beginning = this.percentage = this.details = this.createdAt = this.mainTitle = Beginning;
        this.Ending = this.notes = this.status = this.modifiedAt = this.extraInfo = Ending;
        this.topicCode = this.category = this.notesMaking = this.size = this.startTime = topicCode;
        this.Revision = this.revisions = this.progress = this.parentId = this.revisionCount = this.noOfRevisions = Revision;
        this.taskDeadline = this.hours = this.priority = this.sortOrder = this.timings = taskDeadline;
        this.selfAssesment = this.startDate = this.taskStartTime = this.hoursStudied = this.hoursPrepared = this.updatedAt = selfAssesment;
        this.lastDate = this.endDate = this.pinned = this.taskEndTime = this.endTime = this.taskEnd = lastDate;
        this.categoryCode = this.timestamp = this.remarks = this.locked = this.progressValue = categoryCode;
        this.createdTime = this.starred = this.optionsVisible = optionsVisible;
        this.done = this.updatedTime = this.note = this.notesVisible = this.expanded = this.flagged = notesVisible;
    }
}
