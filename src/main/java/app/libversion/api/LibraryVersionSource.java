package app.libversion.api;

import com.google.android.gms.tasks.Task;

/**
 * Source of a library's name and version.
 */
public interface LibraryVersionSource {
  /** Returns a task that yields the version string. */
  Task<String> getVersionTask();

  /**
   * Triggers a fresh read of the version; nothing is returned here.
   */
  void refreshVersion();

  /** Returns the name of the library to which the version is assigned. */
  String getLibraryName();
}
