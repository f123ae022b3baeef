package com.razorpay;

/** Ends a where clause: appends the last column and its suffix and returns the whole text. */
public final class StringBuilders {
    /**
     * Changes the caller's builder, and the result includes everything appended before.
     */
    public static String appendAndBuild(StringBuilder builder, String column, String suffix) {
        return builder.append(column).append(suffix).toString();
    }
}
