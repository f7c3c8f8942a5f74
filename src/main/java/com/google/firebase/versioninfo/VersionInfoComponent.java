/*
 * Builds container components that add a LibraryVersion to a set, either with a fixed version
 * string or with one extracted from the Context.
 */
package com.google.firebase.versioninfo;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class VersionInfoComponent {

  public interface Extractor<T> {
    String extract(T t);
  }

  public static Component<?> libraryVersion(String name, String version) {
    return Component.intoSet(LibraryVersion.create(name, version), LibraryVersion.class);
  }

  public static Component<?> fromContext(
      String name, Extractor<Context> versionExtractor) {
    Component.Builder<LibraryVersion> builder = Component.intoSetBuilder(LibraryVersion.class);
    builder.add(Dependency.required(Context.class));
    // The extractor runs inside the factory, so it reads the container's Context only when the
    // component is built.
    builder.factory(container -> LibraryVersion.create(name, versionExtractor.extract(container.get(Context.class))));
    return builder.build();
  }
}
