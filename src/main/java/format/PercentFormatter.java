package format;

/** Joins a text prefix and a number, e.g. "_id=" and 5 give "_id=5". */
public final class PercentFormatter {
    /**
     * Adds no quoting or spacing: "_id=" and -3 give "_id=-3".
     */
    public static String whereClause(String prefix, long value) {
        return prefix + value;
    }
}
