/*
 * Stand-in for the Firebase Realtime Database client: l hears the answer of a read, b(snapshot)
 * with the data, a(error) when the read failed.
 */
package com.google.firebase.database;

public interface l {
  void a(c_2 error);

  void b(b_2 snapshot);
}
