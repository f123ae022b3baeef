/*
 * Holds one title row as twelve String columns that the single constructor copies into groups of
 * alias fields, so each screen reads a column under its own name. Numbers such as hours and counts
 * stay text, so readers parse them themselves.
 */
package model;

/**
 * A Title row of SyllabusTracker2.db in column order: Tag (Admin, User, Delete, Archive), _id,
 * Title, BooksRecomm, PrepTimmer, NumberOfHours, RevisionCount, EndDateTime, WebUrl, WebPost,
 * Status, FileAccess. The title screens read each column under several names.
 */
public class TaskRecord {
    public String tag, owner, status, action;
    public String id, rowId;
    public String title, subject;
    public String booksRecomm, topic, detailsJson;
    public String hours, notes, linksJson, timings, category;
    public String audios, chapterId, parentId, revisions;
    public String revisionCount, audio, progress;
    public String endDateTime, endDate, revision, created, lastUpdated;
    public String webUrl, count, createdAt, path, notesJson;
    public String webPost, detail, historyJson, notesMaking;
    public String percent, order, completed, status2;
    public String fileAccess, date, mode, imageNotes;

    /**
     * Arguments follow column order; swapping two of them still compiles but fills the wrong
     * groups.
     */
    public TaskRecord(String tag, String id, String title, String books, String prepTimer, String numberOfHours, String revisionCount, String endDateTime, String webUrl, String webPost, String statusColumn, String fileAccess) {
        this.tag = owner = status = action = tag;
        this.id = rowId = id;
        this.title = subject = title;
        booksRecomm = topic = detailsJson = books;
        hours = notes = linksJson = timings = category = prepTimer;
        // NumberOfHours is readable as revisions, while the RevisionCount argument fills
        // revisionCount, audio and progress.
        audios = chapterId = parentId = revisions = numberOfHours;
        this.revisionCount = audio = progress = revisionCount;
        this.endDateTime = endDate = revision = created = lastUpdated = endDateTime;
        this.webUrl = count = createdAt = path = notesJson = webUrl;
        this.webPost = detail = historyJson = notesMaking = webPost;
        // The Status column is read as percent, order, completed or status2; the field named
        // status holds the Tag.
        percent = order = completed = status2 = statusColumn;
        this.fileAccess = date = mode = imageNotes = fileAccess;
    }
}
