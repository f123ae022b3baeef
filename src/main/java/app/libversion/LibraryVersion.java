/*
 * Immutable library name and version pair that rejects null parts and compares equal to any
 * LibraryVersionBase reporting the same name and version.
 */
package app.libversion;

public final class LibraryVersion extends LibraryVersionBase {
  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version) {
    super();
    // Each part is checked before it is stored, so equals and hashCode can call methods on both
    // fields without null checks.
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public String getLibraryName() {
    return this.libraryName;
  }

  @Override
  public String getVersion() {
    return this.version;
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
        + "libraryName="
        + libraryName
        + ", version="
        + version
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersionBase) {
      LibraryVersionBase that = (LibraryVersionBase) o;
      return (this.libraryName.equals(that.getLibraryName()))
           && (this.version.equals(that.getVersion()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each string, multiplies by 1000003 and then XORs in its hash; int
    // overflow simply wraps, and equal pairs always give equal results.
    int h = 1;
    h *= 1000003;
    h ^= libraryName.hashCode();
    h *= 1000003;
    h ^= version.hashCode();
    return h;
  }
}
