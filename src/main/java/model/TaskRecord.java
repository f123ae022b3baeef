package model;

/** A Title row of SyllabusTracker2.db, as read by the syllabus screens. */
public class TaskRecord {
    public String tag, id, subject, title, booksRecomm, webUrl, webPost, status, fileAccess, notesMaking, endDateTime, imageNotes;

    public TaskRecord(String tag, String id, String subject, String title, String booksRecomm, String webUrl, String webPost, String status, String fileAccess, String notesMaking, String endDateTime, String imageNotes) {
        this.tag = tag;
        this.id = id;
        this.subject = subject;
        this.title = title;
        this.booksRecomm = booksRecomm;
        this.webUrl = webUrl;
        this.webPost = webPost;
        this.status = status;
        this.fileAccess = fileAccess;
        this.notesMaking = notesMaking;
        this.endDateTime = endDateTime;
        this.imageNotes = imageNotes;
    }
}
