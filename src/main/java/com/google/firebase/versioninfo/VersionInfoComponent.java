package com.google.firebase.versioninfo;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class VersionInfoComponent {

  /**
   * Maps a dependency, such as a Context, to a version string.
   */
  public interface Extractor<T> {
    String extract(T t);
  }

  /**
   * Registers a fixed name and version that are known when the component is declared.
   */
  public static Component<?> libraryVersion(String name, String version) {
    return Component.g(LibraryVersion.a(name, version), LibraryVersion.class);
  }

  /**
   * The version is worked out from the Context only when the container builds the component, not
   * at registration.
   */
  public static Component<?> fromContext(
      String name, Extractor<Context> versionExtractor) {
    Component.Builder<LibraryVersion> builder = Component.h(LibraryVersion.class);
    builder.b(Dependency.j(Context.class));
    builder.f(container -> LibraryVersion.a(name, versionExtractor.extract(container.a(Context.class))));
    return builder.d();
  }
}
