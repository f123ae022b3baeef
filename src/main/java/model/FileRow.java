/*
 * A topic row whose constructor takes twelve values and assigns each to several fields. Unlike
 * FileItem, fields declared together can come from different parameters, so the constructor is the
 * only map from names to columns.
 */
package model;

/**
 * One row of the micro-syllabus tree (SyllabusUs.db): its twelve columns in table order, read
 * under the names of the screens that use them.
 */
public class FileRow {
    public String _id, Category, Subject, SubSubject, Beginning, Ending, topicCode;
    /**
     * These come from several columns: remarks and timings hold taskDeadline, and taskEndTime and
     * taskEnd hold lastDate.
     */
    public String user, owner, tag, subSubject, mainTitle, extraInfo, details, notesMaking, remarks, timings, taskEndTime, taskEnd;
    public int revisionCount, priority;
    /**
     * title and startDate hold Ending (FileItem's title holds SubSubject), remark and duration
     * hold topicCode, status holds taskDeadline and notes holds lastDate.
     */
    public String title, startDate, remark, duration, status, notes;
    public double hoursPrepared;
    /**
     * progress holds categoryCode; the hour and time fields hold selfAssesment.
     */
    public double hoursStudied, updatedAt, progress;
    public int Revision;
    public String taskDeadline;
    public double selfAssesment;
    public String lastDate;
    public double categoryCode;
    /**
     * id holds Category, while kind holds _id.
     */
    public String kind, id, subject, path, createdAt, modifiedAt, size;
    public int parentId;
    public String sortOrder;
    public double hours;
    public String pinned;
    public double locked;

    public FileRow(String _id, String Category, String Subject, String SubSubject, String Beginning, String Ending,
                   String topicCode, int Revision, String taskDeadline, double selfAssesment, String lastDate, double categoryCode) {
        // _id fills kind, user and owner, but not id, which is set from Category below.
        this._id = this.kind = this.user = this.owner = _id;
        this.tag = Category;
        this.subSubject = SubSubject;
        this.mainTitle = Beginning;
        this.extraInfo = Ending;
        this.details = this.notesMaking = topicCode;
        this.revisionCount = this.priority = Revision;
        this.title = this.startDate = Ending;
        this.remark = this.duration = topicCode;
        this.status = taskDeadline;
        this.hoursPrepared = selfAssesment;
        this.notes = lastDate;
        this.remarks = this.timings = taskDeadline;
        this.hoursStudied = this.updatedAt = selfAssesment;
        this.taskEndTime = this.taskEnd = lastDate;
        // Of the double fields, only progress and locked take categoryCode; hoursPrepared,
        // hoursStudied, updatedAt and hours all take selfAssesment.
        this.progress = categoryCode;
        this.Category = this.id = Category;
        this.Subject = this.subject = Subject;
        this.SubSubject = this.path = SubSubject;
        this.Beginning = this.createdAt = Beginning;
        this.Ending = this.modifiedAt = Ending;
        this.topicCode = this.size = topicCode;
        this.Revision = this.parentId = Revision;
        this.taskDeadline = this.sortOrder = taskDeadline;
        this.selfAssesment = this.hours = selfAssesment;
        this.lastDate = this.pinned = lastDate;
        // Every declared field has been assigned by here.
        this.categoryCode = this.locked = categoryCode;
    }
}
