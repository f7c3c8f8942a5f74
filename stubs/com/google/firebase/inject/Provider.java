/*
 * Stand-in for Firebase's component runtime (com.google.firebase.inject), which no registry
 * reached here serves: Provider gives an instance on demand.
 */
package com.google.firebase.inject;

public interface Provider<T> {
  T get();
}
