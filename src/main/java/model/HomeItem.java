package model;

/** A home tile: its title, icon, the target it opens and the value handed to that target. */
public class HomeItem {
    public String title;
    public int iconRes;
    public String target;
    public String shareValue;

    /**
     * Each value is stored as given, with nothing checked. A null title or target is kept.
     */
    public HomeItem(String title, int iconRes, String target, String shareValue) {
        this.title = title;
        this.iconRes = iconRes;
        this.target = target;
        this.shareValue = shareValue;
    }
}
