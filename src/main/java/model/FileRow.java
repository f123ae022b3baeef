package model;

/** One row of the micro-syllabus tree (SyllabusUs.db): its twelve columns in table order. */
public class FileRow {
    public String _id, Category, Subject, SubSubject, Beginning, Ending, topicCode;
    public int Revision;
    public String taskDeadline;
    public double selfAssesment;
    public String lastDate;
    public double categoryCode;

    public FileRow(String _id, String Category, String Subject, String SubSubject, String Beginning, String Ending,
                   String topicCode, int Revision, String taskDeadline, double selfAssesment, String lastDate, double categoryCode) {
        this._id = _id;
        this.Category = Category;
        this.Subject = Subject;
        this.SubSubject = SubSubject;
        this.Beginning = Beginning;
        this.Ending = Ending;
        this.topicCode = topicCode;
        this.Revision = Revision;
        this.taskDeadline = taskDeadline;
        this.selfAssesment = selfAssesment;
        this.lastDate = lastDate;
        this.categoryCode = categoryCode;
    }
}
