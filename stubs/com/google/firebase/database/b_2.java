/*
 * Stand-in for the Firebase Realtime Database client: b_2 is a snapshot of one node of the JSON
 * tree. c() gives its children (an object's in key order, an array's in index order), b(key) one
 * child (a missing one holds no value), f() its value as the file holds it, null where the node
 * is missing or JSON null.
 */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class b_2 {
  private final Object value;

  b_2(Object value) {
    this.value = value == JSONObject.NULL ? null : value;
  }

  public Iterable<b_2> c() {
    List<b_2> children = new ArrayList<>();
    if (value instanceof JSONObject) {
      JSONObject object = (JSONObject) value;
      TreeSet<String> keys = new TreeSet<>();
      for (Iterator<String> it = object.keys(); it.hasNext(); )
        keys.add(it.next());
      for (String childKey : keys)
        children.add(new b_2(object.opt(childKey)));
    } else if (value instanceof JSONArray) {
      JSONArray array = (JSONArray) value;
      for (int i = 0; i < array.length(); i++)
        if (!array.isNull(i))
          children.add(new b_2(array.opt(i)));
    }
    return children;
  }

  public b_2 b(String childKey) {
    Object child = null;
    if (value instanceof JSONObject)
      child = ((JSONObject) value).opt(childKey);
    else if (value instanceof JSONArray && childKey.matches("\\d+"))
      child = ((JSONArray) value).opt(Integer.parseInt(childKey));
    return new b_2(child);
  }

  public Object f() {
    return value;
  }
}
