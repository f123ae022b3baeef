package app.libversion;

/**
 * Implementations of {@code UserAgentSource} can be used to query the useragent string with
 * registered library versions.
 */
public interface UserAgentSource {

  /**
   * Returns the useragent string with registered library versions.
   *
   * @return The useragent string.
   */
  String getUserAgent();

}
