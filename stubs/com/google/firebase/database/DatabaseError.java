/*
 * Stand-in for the Firebase Realtime Database client: a failed read, with its reason.
 */
package com.google.firebase.database;

public class DatabaseError {
  private final String message;

  DatabaseError(String message) {
    this.message = message;
  }

  @Override
  public String toString() {
    return message;
  }
}
