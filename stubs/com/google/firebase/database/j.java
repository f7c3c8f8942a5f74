/*
 * Stand-in for the Firebase Realtime Database client: j is a reference to one path of the tree.
 * b(listener) reads it once and answers later on the main looper, as the real client does; a
 * missing or unreadable file answers through the listener's a(error).
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class j {
  private final String path;

  j(String path) {
    this.path = path;
  }

  public void b(final l listener) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        b_2 snapshot;
        try {
          String file = System.getProperty("firebase.database.file");
          String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
          snapshot = new b_2(new JSONTokener(json).nextValue());
          for (String key : path.split("/")) {
            if (!key.isEmpty())
              snapshot = snapshot.b(key);
          }
        } catch (Exception e) {
          listener.a(new c_2(e.toString()));
          return;
        }
        listener.b(snapshot);
      }
    });
  }
}
