package model;

/**
 * A Description row of SyllabusTracker2.db in column order: Tag (Admin, User, Delete, Archive),
 * _id, Title, NotesMaking, EndDateTime, ImageNotes, AudioNotes, WebUrl, WebPost, Status,
 * FileAccess. The description screens read each column under several names.
 */
public class NotesEntry {
    public String tag, state, action;
    public String id, rowId;
    public String title, subject;
    public String notes, notesMaking, textNotes, notesJson;
    public String endDateTime, endDate, linkNotes, hours;
    public String imageNotes, imagesJson;
    public String audioNotes, audiosJson;
    public String webUrl, longIds, videoNotes, revision;
    public String webPost, fileNotes, count;
    public String status, progress;
    public String fileAccess, category, order;

    /**
     * The eleven arguments follow the Description column order. statusColumn fills status and
     * progress. endDateTime also fills hours. webUrl fills longIds, videoNotes and revision.
     * webPost fills count, and fileAccess fills category and order.
     */
    public NotesEntry(String tag, String id, String title, String notesMaking, String endDateTime, String imageNotes, String audioNotes, String webUrl, String webPost, String statusColumn, String fileAccess) {
        this.tag = state = action = tag;
        this.id = rowId = id;
        this.title = subject = title;
        notes = this.notesMaking = textNotes = notesJson = notesMaking;
        this.endDateTime = endDate = linkNotes = hours = endDateTime;
        this.imageNotes = imagesJson = imageNotes;
        this.audioNotes = audiosJson = audioNotes;
        this.webUrl = longIds = videoNotes = revision = webUrl;
        this.webPost = fileNotes = count = webPost;
        status = progress = statusColumn;
        this.fileAccess = category = order = fileAccess;
    }
}
