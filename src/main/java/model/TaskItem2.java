package model;

/**
 * A row of NoteBookData plus two display flags. Screens read the positions under their own names.
 * A task holds its notebook, its name and its count-down first; a notebook holds its tag, its
 * name and its task column; then come the three dates, hours, resumes, revisions and progress.
 */
public class TaskItem2 {
    public String tags, id, noteBookName;
    public String taskName, title, name;
    public String subject, countDown, extraDate;
    public String startDate, startedOn, startTime;
    public String endDate, endedOn, endTime;
    public String reviewDate, endsOn, details, endDateText, category;
    public String status, hours, completed, noOfHours;
    public String resumes, resumeCount, priority, noOfResumes;
    public String revisionCount, revisions, createdDate;
    public String progress, completionPercent, order;
    public boolean expanded, flagged, remarks;
    public boolean detailsExpanded, extraOpen, extra;

    /**
     * There are twelve arguments: ten texts in NoteBookData order, then two flags. What the first
     * three hold depends on whether the row is a task or a notebook. hours, resumes, revisions and
     * progress are kept as text, with no parsing.
     */
    public TaskItem2(String first, String second, String third, String started, String ended, String endsOn,
                     String hours, String resumes, String revisions, String progress, boolean expanded, boolean extra) {
        this.tags = this.id = this.noteBookName = first;
        this.taskName = this.title = this.name = second;
        this.subject = this.countDown = this.extraDate = third;
        this.startDate = this.startedOn = this.startTime = started;
        this.endDate = this.endedOn = this.endTime = ended;
        // endsOn fills five names, including category and details.
        this.reviewDate = this.endsOn = this.details = this.endDateText = this.category = endsOn;
        this.status = this.hours = this.completed = this.noOfHours = hours;
        this.resumes = this.resumeCount = this.priority = this.noOfResumes = resumes;
        this.revisionCount = this.revisions = this.createdDate = revisions;
        this.progress = this.completionPercent = this.order = progress;
        this.expanded = this.flagged = this.remarks = expanded;
        this.detailsExpanded = this.extraOpen = this.extra = extra;
    }
}
