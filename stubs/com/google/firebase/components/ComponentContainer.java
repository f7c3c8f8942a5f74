/*
 * Stand-in for Firebase's component runtime (com.google.firebase.components): the container that
 * a component's factory reads its dependencies from; get(type) gives one instance, setOf(type) the
 * set of all that are registered for that type.
 */
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
  <T> T get(Class<T> type);

  <T> Set<T> setOf(Class<T> type);
}
