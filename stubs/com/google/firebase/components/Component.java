/*
 * Stand-in for Firebase's component runtime (com.google.firebase.components): a Component holds
 * what it depends on and the factory that the container runs to build it.
 * builder(type) starts a builder, intoSetBuilder(type) one for a member of a set of that type
 * (this container keeps no sets apart), intoSet(value, type) such a member with a fixed value.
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

  /**
   * The type is ignored here, while Firebase's builder records it and refuses a dependency on that
   * same type.
   */
  public static <T> Builder<T> builder(Class<T> type) {
    return new Builder<>();
  }

  public static <T> Builder<T> intoSetBuilder(Class<T> type) {
    return new Builder<>();
  }

  public static <T> Component<T> intoSet(T value, Class<T> type) {
    Builder<T> builder = intoSetBuilder(type);
    builder.factory(container -> value);
    return builder.build();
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

    public Builder<T> add(Dependency dependency) {
      dependencies.add(dependency);
      return this;
    }

    public Builder<T> factory(ComponentFactory<T> factory) {
      this.factory = factory;
      return this;
    }

    public Component<T> build() {
      if (factory == null)
        throw new IllegalStateException("A component needs a factory");
      return new Component<>(this);
    }
  }
}
