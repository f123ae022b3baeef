package model;

/**
 * One row of seven text columns. Screens read the columns by position (col0 to col6) or, for a
 * timetable task, by name.
 */
public class AdRecord {
    public String col0, col1, col2, col3, col4, col5, col6;
    public String id, day, title, startTime, endTime, startedOn, endedOn;

    public AdRecord(String id, String day, String title, String startTime, String endTime, String startedOn, String endedOn) {
        this.col0 = this.id = id;
        this.col1 = this.day = day;
        this.col2 = this.title = title;
        this.col3 = this.startTime = startTime;
        this.col4 = this.endTime = endTime;
        this.col5 = this.startedOn = startedOn;
        this.col6 = this.endedOn = endedOn;
    }
}
