package model;

/**
 * A row of the app's tables. A micro-syllabus topic holds the twelve columns of its FileRow plus
 * two display flags; screens read the positions under their own names.
 */
public class FileItem {
    public String _id, id, kind;
    public String Category, tag;
    public String Subject, subject;
    public String SubSubject, title, subSubject, path;
    public String Beginning, percentage, details, createdAt;
    public String Ending, notes, status, modifiedAt;
    public String topicCode, category, notesMaking, size;
    public int Revision, revisions, progress, parentId;
    public String taskDeadline, hours, priority, sortOrder;
    public double selfAssesment, startDate, taskStartTime;
    public String lastDate, endDate, pinned;
    public double categoryCode, timestamp, remarks, locked;
    public boolean ismrk, createdTime, starred;
    public boolean lplrnb, done, updatedTime, note;

    public FileItem(String _id, String Category, String Subject, String SubSubject, String Beginning, String Ending,
                    String topicCode, int Revision, String taskDeadline, double selfAssesment, String lastDate,
                    double categoryCode, boolean ismrk, boolean lplrnb) {
        this._id = this.id = this.kind = _id;
        this.Category = this.tag = Category;
        this.Subject = this.subject = Subject;
        this.SubSubject = this.title = this.subSubject = this.path = SubSubject;
        this.Beginning = this.percentage = this.details = this.createdAt = Beginning;
        this.Ending = this.notes = this.status = this.modifiedAt = Ending;
        this.topicCode = this.category = this.notesMaking = this.size = topicCode;
        this.Revision = this.revisions = this.progress = this.parentId = Revision;
        this.taskDeadline = this.hours = this.priority = this.sortOrder = taskDeadline;
        this.selfAssesment = this.startDate = this.taskStartTime = selfAssesment;
        this.lastDate = this.endDate = this.pinned = lastDate;
        this.categoryCode = this.timestamp = this.remarks = this.locked = categoryCode;
        this.ismrk = this.createdTime = this.starred = ismrk;
        this.lplrnb = this.done = this.updatedTime = this.note = lplrnb;
    }
}
