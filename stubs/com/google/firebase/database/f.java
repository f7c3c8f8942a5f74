/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database), which no
 * registry reached here serves. Its data is a local JSON tree read from the file that the system
 * property "firebase.database.file" names. Class and member names are the ones WordFetcher calls.
 * f: the database; c() gives it, f(path) a reference to a path in the tree.
 */
package com.google.firebase.database;

public class f {
  private static f instance = null;

  public static f c() {
    if (instance == null)
      instance = new f();
    return instance;
  }

  public j f(String path) {
    return new j(path);
  }
}
