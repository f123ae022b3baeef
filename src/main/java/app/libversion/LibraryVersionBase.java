package app.libversion;

/**
 * A struct of run-time accessible name and version pair for a library.
 */
public abstract class LibraryVersionBase {

  /**
   * Subclasses supply both values; equality in LibraryVersion relies on these getters.
   */
  public LibraryVersionBase() {
  }

  /**
   * Name of the library.
   */
  public abstract String getLibraryName();

  /**
   * Version of the library.
   */
  public abstract String getVersion();
}
