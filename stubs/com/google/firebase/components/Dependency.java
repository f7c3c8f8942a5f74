/*
 * Stand-in for Firebase's component runtime (com.google.firebase.components): what a component
 * needs from the container; required(type) one instance, setOf(type) the set of a type.
 */
package com.google.firebase.components;

/**
 * No equals is defined, so two dependencies on one type are unequal, unlike Firebase's Dependency.
 */
public final class Dependency {
  private final Class<?> type;
  private final boolean set;

  private Dependency(Class<?> type, boolean set) {
    this.type = type;
    this.set = set;
  }

  public static Dependency required(Class<?> type) {
    return new Dependency(type, false);
  }

  public static Dependency setOf(Class<?> type) {
    return new Dependency(type, true);
  }

  public Class<?> getType() {
    return type;
  }

  public boolean isSet() {
    return set;
  }
}
