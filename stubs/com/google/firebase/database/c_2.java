/*
 * Stand-in for the Firebase Realtime Database client: c_2 is a failed read, with its reason.
 */
package com.google.firebase.database;

public class c_2 {
  private final String message;

  c_2(String message) {
    this.message = message;
  }

  @Override
  public String toString() {
    return message;
  }
}
