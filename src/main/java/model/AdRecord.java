package model;

/** One row of seven text columns, as read from the app's databases. */
public class AdRecord {
    public String col0, col1, col2, col3, col4, col5, col6;

    public AdRecord(String col0, String col1, String col2, String col3, String col4, String col5, String col6) {
        this.col0 = col0;
        this.col1 = col1;
        this.col2 = col2;
        this.col3 = col3;
        this.col4 = col4;
        this.col5 = col5;
        this.col6 = col6;
    }
}
