/*
 * Stand-in for the Firebase Realtime Database client: hears the answer of a read,
 * onDataChange(snapshot) with the data, onCancelled(error) when the read failed.
 */
package com.google.firebase.database;

public interface ValueEventListener {
  void onCancelled(DatabaseError error);

  void onDataChange(DataSnapshot snapshot);
}
