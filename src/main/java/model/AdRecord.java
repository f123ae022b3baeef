package model;

/** A stored row read back from one of the app's tables. */
public class AdRecord {
    public String id, day, title, startTime, endTime, startedOn, endedOn;

    public AdRecord(String id, String day, String title, String startTime, String endTime, String startedOn, String endedOn) {
        this.id = id;
        this.day = day;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startedOn = startedOn;
        this.endedOn = endedOn;
    }
}
