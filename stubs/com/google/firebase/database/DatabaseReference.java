/*
 * Stand-in for the Firebase Realtime Database client: a reference to one path of the tree.
 * addListenerForSingleValueEvent reads it once and answers later on the main looper, as the real
 * client does; a missing or unreadable file answers through the listener's onCancelled.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
  private final String path;

  DatabaseReference(String path) {
    this.path = path;
  }

  public void addListenerForSingleValueEvent(final ValueEventListener listener) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        DataSnapshot snapshot;
        try {
          String file = System.getProperty("firebase.database.file");
          String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
          snapshot = new DataSnapshot(new JSONTokener(json).nextValue());
          for (String key : path.split("/")) {
            if (!key.isEmpty())
              snapshot = snapshot.child(key);
          }
        } catch (Exception e) {
          // Any read or parse failure comes here, whereas Firebase calls onCancelled when the
          // server refuses a read, such as on denied permission.
          listener.onCancelled(new DatabaseError(e.toString()));
          return;
        }
        listener.onDataChange(snapshot);
      }
    });
  }
}
