package model;

/** One timed study session: its start and end stamps and the seconds between them. */
public class StudySession {
    public String start, startTime;
    public String end, endTime;
    public String seconds;

    /**
     * seconds is kept as text as passed. Nothing here checks that it matches start and end.
     */
    public StudySession(String start, String end, String seconds) {
        this.start = this.startTime = start;
        this.end = this.endTime = end;
        this.seconds = seconds;
    }
}
