package gd;

import java.util.List;

/** Appends one column and its separator to a where clause and returns the list item at index. */
public final class SqlBuilder {
    /**
     * The builder is changed even when index is out of range and get throws.
     */
    public static Object appendAndGet(StringBuilder builder, String column, String separator, List<?> list, int index) {
        builder.append(column).append(separator);
        return list.get(index);
    }
}
