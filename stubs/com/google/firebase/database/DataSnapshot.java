/*
 * Stand-in for the Firebase Realtime Database client: a snapshot of one node of the JSON tree.
 * getChildren() gives its children (an object's in key order, an array's in index order),
 * child(key) one child (a missing one holds no value), getValue() its value as the file holds it,
 * null where the node is missing or JSON null.
 */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class DataSnapshot {
  private final Object value;

  DataSnapshot(Object value) {
    this.value = value == JSONObject.NULL ? null : value;
  }

  public Iterable<DataSnapshot> getChildren() {
    List<DataSnapshot> children = new ArrayList<>();
    if (value instanceof JSONObject) {
      JSONObject object = (JSONObject) value;
      // Keys sort as plain strings here, "10" before "2"; Firebase orders integer-like keys
      // numerically first.
      TreeSet<String> keys = new TreeSet<>();
      for (Iterator<String> it = object.keys(); it.hasNext(); )
        keys.add(it.next());
      for (String childKey : keys)
        children.add(new DataSnapshot(object.opt(childKey)));
    } else if (value instanceof JSONArray) {
      JSONArray array = (JSONArray) value;
      for (int i = 0; i < array.length(); i++)
        if (!array.isNull(i))
          children.add(new DataSnapshot(array.opt(i)));
    }
    return children;
  }

  public DataSnapshot child(String childKey) {
    Object child = null;
    if (value instanceof JSONObject)
      child = ((JSONObject) value).opt(childKey);
    else if (value instanceof JSONArray && childKey.matches("\\d+"))
      child = ((JSONArray) value).opt(Integer.parseInt(childKey));
    return new DataSnapshot(child);
  }

  /**
   * Inner nodes give a JSONObject or JSONArray here, not Firebase's Map or List.
   */
  public Object getValue() {
    return value;
  }
}
