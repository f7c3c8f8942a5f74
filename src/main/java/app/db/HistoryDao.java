/*
 * Keeps the lookup history in the history table of the shared database from DictionaryDbHelper.
 * Rows are added with insert, removed one at a time by id, and read back as DictionaryEntry
 * objects with the newest first. No check stops a word from being stored more than once.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.DictionaryEntry;

import java.util.ArrayList;

public class HistoryDao {
  private SQLiteDatabase database;

  public HistoryDao(Context context){
    database = DictionaryDbHelper.getInstance(context).getWritableDatabase();
  }

  /**
   * Turns each cursor row into a DictionaryEntry and closes the cursor once done; no rows, or a
   * null cursor, yields an empty list.
   */
  private ArrayList<DictionaryEntry> cursorToList(Cursor cursor){
    final ArrayList<DictionaryEntry> entries = new ArrayList<>();
    if(cursor != null){
      if(cursor.moveToFirst()){
        do{

          int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
          String word = cursor.getString(cursor.getColumnIndexOrThrow("post_word"));
          String type = cursor.getString(cursor.getColumnIndexOrThrow("post_type"));
          String meaning = cursor.getString(cursor.getColumnIndexOrThrow("post_meaning"));
          String synonym = cursor.getString(cursor.getColumnIndexOrThrow("post_synonym"));
          String antonym = cursor.getString(cursor.getColumnIndexOrThrow("post_antonym"));
          String example = cursor.getString(cursor.getColumnIndexOrThrow("post_example"));
         // Arguments go in the order id, word, meaning, type, synonym, antonym, example, which
         // differs from the read order above.
         DictionaryEntry entry = new DictionaryEntry(id,word,meaning,type,synonym,antonym,example);
          entries.add(entry);

        }while (cursor.moveToNext());
      }
      cursor.close();
    }
    return entries;
  }

  public void deleteById(int id) {
    String[] whereArgs = new String[]{String.valueOf(id)};
    // Deletes at most one row, since _id is the primary key.
    database.delete("history", "_id=?",whereArgs);
  }

  public int insert(String word,  String meaning,String type,String synonym,
                    String antonym,String example) {

    ContentValues contentValues = new ContentValues();
    contentValues.put("post_word", word);
    contentValues.put("post_meaning", meaning);
    contentValues.put("post_type",type);
    contentValues.put("post_synonym",synonym);
    contentValues.put("post_antonym",antonym);
    contentValues.put("post_example",example);

    // Returns the assigned _id, or -1 when SQLite rejects the row.
    return (int) database.insert("history", DbDefaults.nullColumnHack, contentValues);
  }

  public ArrayList<DictionaryEntry> getAll() {
    final String[] columns = new String[]{"_id","post_word",
        "post_meaning","post_type","post_synonym","post_antonym","post_example"};
    // _id DESC lists the newest history rows first, because _id is assigned as rows are added.
    Cursor cursor = database.query("history",columns,null,null,
        null,null, "_id DESC");

    return cursorToList(cursor);
  }
}
