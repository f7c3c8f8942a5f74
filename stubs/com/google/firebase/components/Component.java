/*
 * Stand-in for Firebase's component runtime (com.google.firebase.components): a Component holds
 * what it depends on and the factory that the container runs to build it.
 * a(type) starts a builder, h(type) one for a member of a set of that type (this container
 * keeps no sets apart), g(value, type) such a member with a fixed value.
 */
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Component<T> {
  private final List<Dependency> dependencies;
  private final ComponentFactory<T> factory;

  private Component(Builder<T> builder) {
    dependencies = Collections.unmodifiableList(new ArrayList<>(builder.dependencies));
    factory = builder.factory;
  }

  public static <T> Builder<T> a(Class<T> type) {
    return new Builder<>();
  }

  public static <T> Builder<T> h(Class<T> type) {
    return new Builder<>();
  }

  public static <T> Component<T> g(T value, Class<T> type) {
    Builder<T> builder = h(type);
    builder.f(container -> value);
    return builder.d();
  }

  public List<Dependency> getDependencies() {
    return dependencies;
  }

  public ComponentFactory<T> getFactory() {
    return factory;
  }

  public static final class Builder<T> {
    private final List<Dependency> dependencies = new ArrayList<>();
    private ComponentFactory<T> factory;

    public Builder<T> b(Dependency dependency) {
      dependencies.add(dependency);
      return this;
    }

    public Builder<T> f(ComponentFactory<T> factory) {
      this.factory = factory;
      return this;
    }

    public Component<T> d() {
      if (factory == null)
        throw new IllegalStateException("A component needs a factory");
      return new Component<>(this);
    }
  }
}
