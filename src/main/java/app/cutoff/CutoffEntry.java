package app.cutoff;

/** One category's cut off row: its label, five scores and the marks each score is out of. */
public class CutoffEntry {
    public String label;
    public String[] scores;
    public String[] spans;

    public CutoffEntry(String label, String s1, String s2, String s3, String s4, String s5,
                       String t1, String t2, String t3, String t4, String t5) {
        this.label = label;
        // scores[i] pairs with spans[i], and both arrays always hold five entries.
        this.scores = new String[]{s1, s2, s3, s4, s5};
        this.spans = new String[]{t1, t2, t3, t4, t5};
    }
}
