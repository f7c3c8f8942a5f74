/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database), which no
 * registry reached here serves. Its data is a local JSON tree read from the file that the system
 * property "firebase.database.file" names. getInstance() gives the database, getReference(path) a
 * reference to a path in the tree.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
  private static FirebaseDatabase instance = null;

  public static FirebaseDatabase getInstance() {
    if (instance == null)
      instance = new FirebaseDatabase();
    return instance;
  }

  public DatabaseReference getReference(String path) {
    // Paths go unchecked here; Firebase's getReference throws on '.', '#', '$', '[' or ']'.
    return new DatabaseReference(path);
  }
}
