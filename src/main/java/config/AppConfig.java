package config;

/** Build-wide constants read when a screen class is loaded. */
public final class AppConfig {
    /**
     * Compile-time constants, so code using them has 0 inlined.
     */
    public static final int version = 0;
    public static final int flag = 0;
    public static final int mode = 0;
    public static final int state = 0;
}
