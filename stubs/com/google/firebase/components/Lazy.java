/*
 * Stand-in for Firebase's component runtime (com.google.firebase.components): Lazy asks its
 * provider once, on the first get(), and keeps what it gave.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public class Lazy<T> implements Provider<T> {
  private Provider<T> provider;
  private volatile T instance;

  public Lazy(Provider<T> provider) {
    this.provider = provider;
  }

  @Override
  public T get() {
    // Null counts as not yet set here, whereas Firebase's Lazy keeps a null result as given.
    if (instance == null) {
      synchronized (this) {
        if (instance == null) {
          instance = provider.get();
          provider = null;
        }
      }
    }
    return instance;
  }
}
