/*
 * Component factory that builds a LibraryVersion when the container asks for one, taking the
 * version from a provider that reads the Context held by the container.
 */
package app.libversion;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

public final class LibraryVersionComponent implements com.google.firebase.components.ComponentFactory {
  public final String libraryName;
  public final LibraryVersionComponents.VersionProvider versionProvider;

  public LibraryVersionComponent(
      String libraryName, LibraryVersionComponents.VersionProvider versionProvider) {
    this.libraryName = libraryName;
    this.versionProvider = versionProvider;
  }

  @Override
  public Object create(ComponentContainer container) {
    // The container must be able to supply a Context, and a null version from the provider makes
    // the LibraryVersion constructor throw.
    Context context = container.get(Context.class);
    String version = versionProvider.provideVersion(context);
    return new LibraryVersion(libraryName, version);
  }
}
