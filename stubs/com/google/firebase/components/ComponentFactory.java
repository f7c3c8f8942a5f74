/*
 * Stand-in for Firebase's component runtime (com.google.firebase.components): builds a
 * component's instance from the container.
 */
package com.google.firebase.components;

public interface ComponentFactory<T> {
  T create(ComponentContainer container);
}
