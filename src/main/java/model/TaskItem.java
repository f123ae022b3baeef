package model;

/** A task shown in a list; enabled is the text "true" or "false". */
public class TaskItem {
    public String id, day, title, startTime, endTime, startedOn, endedOn, enabled;

    public TaskItem(String id, String day, String title, String startTime, String endTime, String startedOn, String endedOn, String enabled) {
        this.id = id;
        this.day = day;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startedOn = startedOn;
        this.endedOn = endedOn;
        this.enabled = enabled;
    }
}
