/*
 * Immutable pair of a library name and its version string.
 */
package com.google.firebase.versioninfo;

/**
 * A library's name and version, as a component publishes it.
 */
public final class LibraryVersion {
  private final String libraryName;
  private final String version;

  private LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;
    this.version = version;
  }

  /**
   * Package-private, so only code in this package creates instances.
   */
  static LibraryVersion create(String libraryName, String version) {
    return new LibraryVersion(libraryName, version);
  }

  public String getLibraryName() {
    return libraryName;
  }

  public String getVersion() {
    return version;
  }
}
