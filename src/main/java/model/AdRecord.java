package model;

/**
 * One row of seven text columns. Screens read the columns by position (col0 to col6) or, for a
 * timetable task or an ads-free plan, by name.
 */
public class AdRecord {
    public String col0, col1, col2, col3, col4, col5, col6;
    public String id, day, title, startTime, endTime, startedOn, endedOn;
    public String orderId, planName, originalAmount, finalAmount, started, ended, promoName;
    /**
     * A SubDescription row: _id, Tag (label, status, owner), Title (name, level), WebUrl, WebPost,
     * Status (progress), FileAccess.
     */
    public String tag, label, status, owner, name, level, parentId, order, progress, extra;

    /**
     * Each argument fills its column and every alias of that position. For example, the second
     * argument fills col1, day, planName, tag, label, status and owner. The aliases are separate
     * fields, so a later change to one does not reach the others.
     */
    public AdRecord(String id, String day, String title, String startTime, String endTime, String startedOn, String endedOn) {
        this.col0 = this.id = this.orderId = id;
        this.col1 = this.day = this.planName = tag = label = status = owner = day;
        this.col2 = this.title = this.originalAmount = name = level = title;
        this.col3 = this.startTime = this.finalAmount = parentId = startTime;
        this.col4 = this.endTime = this.started = order = endTime;
        this.col5 = this.startedOn = this.ended = progress = startedOn;
        this.col6 = this.endedOn = this.promoName = extra = endedOn;
    }
}
