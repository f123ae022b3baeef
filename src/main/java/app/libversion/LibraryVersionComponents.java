package app.libversion;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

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
  public static Component<?> create(
      String libraryName, String version) {
    // Built eagerly, so a null name or version fails here rather than on lookup.
    LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
    Component.Builder builder = Component.intoSetBuilder(LibraryVersionBase.class);
    builder.factory(container -> libraryVersion);
    return builder.build();
  }

  /**
   * Returns a component whose version is read from a {@link Context} at runtime.
   *
   * @param name name of the library.
   * @param provider a provider {@link VersionProvider} which returns the library version at
   *     runtime.
   */
  public static Component<?> createFromProvider(
      String name, VersionProvider<Context> provider) {
    Component.Builder builder = Component.intoSetBuilder(LibraryVersionBase.class);
    builder.add(Dependency.required(Context.class));
    // The name is not checked here; a null name fails only when the version is built from the
    // provider.
    builder.factory(new LibraryVersionComponent(name, provider));
    return builder.build();
  }
}
