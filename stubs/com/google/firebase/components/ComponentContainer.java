/*
 * Stand-in for Firebase's component runtime (com.google.firebase.components): the container that
 * a component's factory reads its dependencies from; a(type) gives one instance, b(type) the set
 * of all that are registered for that type.
 */
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
  <T> T a(Class<T> type);

  <T> Set<T> b(Class<T> type);
}
