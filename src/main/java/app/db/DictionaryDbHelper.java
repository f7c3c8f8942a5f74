/*
 * Opens the SQLite file "dictionary.db" at schema version 1 and creates three tables, favourite,
 * history and wordlist, with identical columns. The DAOs share one helper through getInstance and
 * each takes its writable database. Any version change, up or down, drops all three tables and
 * builds them again, so stored rows are lost.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DictionaryDbHelper extends SQLiteOpenHelper {

  /**
   * Built by the first getInstance call with that call's context; later calls return it and ignore
   * their context.
   */
  private static DictionaryDbHelper instance = null;


  static DictionaryDbHelper getInstance(Context context){
    if(instance == null)
      instance = new DictionaryDbHelper(context);
    return instance;
  }

  public DictionaryDbHelper(Context context) {
    super(context, "dictionary.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase sqLiteDatabase) {
    // An INTEGER PRIMARY KEY _id stands for SQLite's rowid, so SQLite assigns it when an insert
    // leaves it out, as every DAO insert does.
    sqLiteDatabase.execSQL("CREATE TABLE favourite" +
        " (_id INTEGER PRIMARY KEY," +
        "post_word TEXT," +
        "post_meaning TEXT," +
        "post_type TEXT," +
        "post_synonym TEXT," +
        "post_antonym TEXT," +
        "post_example TEXT )");

    sqLiteDatabase.execSQL("CREATE TABLE history" +
        " (_id INTEGER PRIMARY KEY," +
        "post_word TEXT," +
        "post_meaning TEXT," +
        "post_type TEXT," +
        "post_synonym TEXT," +
        "post_antonym TEXT," +
        "post_example TEXT )");

    sqLiteDatabase.execSQL("CREATE TABLE wordlist" +
        " (_id INTEGER PRIMARY KEY," +
        "post_word TEXT," +
        "post_meaning TEXT," +
        "post_type TEXT," +
        "post_synonym TEXT," +
        "post_antonym TEXT," +
        "post_example TEXT )");
  }

  @Override
  public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // A downgrade is sent to onUpgrade, so a lower version also wipes and rebuilds the tables
    // instead of SQLiteOpenHelper's default exception.
    this.onUpgrade(db,oldVersion,newVersion);
  }

  @Override
  public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS favourite");
    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS history");
    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS wordlist");
    // onCreate runs only after the drops, so the CREATE TABLE statements do not meet existing
    // tables.
    onCreate(sqLiteDatabase);
  }
}
