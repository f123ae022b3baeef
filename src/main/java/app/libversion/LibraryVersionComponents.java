package app.libversion;

import android.content.Context;

import q9.m_2;

/**
 * Factory providing components for the {@code LibraryVersionBase} injectable.
 */
public final class LibraryVersionComponents {

  /** An interface for providing library version at runtime. */
  public interface VersionProvider<T> {
    /**
     * Returns the version of the library as a {@code String}
     */
    String provideVersion(Context context);
  }

  public LibraryVersionComponents() {}

  /**
   * Returns a component with a fixed library name and version.
   */
  public static q9.c_2<?> create(
      String libraryName, String version) {
    // Built eagerly, so a null name or version fails here rather than on lookup.
    LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
    q9.c_2.a_2 builder = q9.c_2.a(LibraryVersionBase.class);
    builder.d = 1;
    builder.e = new q9.a_2(0, libraryVersion);
    return builder.b();
  }

  /**
   * Returns a component whose version is read from a {@link Context} at runtime.
   *
   * @param name name of the library.
   * @param provider a provider {@link VersionProvider} which returns the library version at
   *     runtime.
   */
  public static q9.c_2<?> createFromProvider(
      String name, VersionProvider<Context> provider) {
    q9.c_2.a_2 builder = q9.c_2.a(LibraryVersionBase.class);
    builder.d = 1;
    builder.a(new m_2(1, 0, Context.class));
    // The name is not checked here; a null name fails only when the version is built from the
    // provider.
    builder.e = new LibraryVersionComponent(name, provider);
    return builder.b();
  }
}
