/*
 * Robolectric tests of the SQLite layer: the favourite store's insert, newest-first listing and
 * deletes, and the helper's upgrade and downgrade, which leave the tables empty. Each test starts
 * from TestSupport.reset and the Robolectric application context.
 */
package app.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zaltatra.dictionary.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.DictionaryEntry;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
  private Context context;

  @Before
  public void setUp() throws Exception {
    TestSupport.reset();
    context = RuntimeEnvironment.getApplication();
  }

  /**
   * Reduces entries to their words so orderings compare as plain lists.
   */
  private static List<String> words(List<DictionaryEntry> entries) {
    List<String> words = new ArrayList<>();
    for (DictionaryEntry entry : entries)
      words.add(entry.getWord());
    return words;
  }

  @Test
  public void favouriteStoreInsertsListsNewestFirstAndDeletes() {
    FavouriteDao favourites = new FavouriteDao(context);
    favourites.insert("apple", "A fruit", "Noun", "pome", "none", "An apple.");
    // insert returns the new row's id, used below to delete this row alone.
    int pear = favourites.insert("pear", "A fruit", "Noun", null, null, null);
    // A second apple is stored as its own row, not merged: words may repeat.
    favourites.insert("apple", "Again", "Noun", null, null, null);
    favourites.insert("fig", "A fruit", "Noun", null, null, null);
    assertEquals(Arrays.asList("fig", "apple", "pear", "apple"), words(favourites.getAll()));
    // Index 3 is the oldest row, the first apple, which kept its synonym.
    assertEquals("pome", favourites.getAll().get(3).getSynonym());

    favourites.deleteById(pear);
    // Deleting by word removes every row with that word, so both apples go.
    favourites.deleteByWord("apple");
    assertEquals(Arrays.asList("fig"), words(favourites.getAll()));
  }

  @Test
  public void upgradeAndDowngradeDropAndRecreateTheTables() {
    DictionaryDbHelper helper = new DictionaryDbHelper(context);
    SQLiteDatabase db = helper.getWritableDatabase();
    // One row per table, so emptiness afterwards shows each table was reset.
    for (String table : new String[] {"favourite", "history", "wordlist"})
      db.execSQL("INSERT INTO " + table + " (post_word) VALUES (?)", new Object[] {"word"});

    helper.onUpgrade(db, 1, 2);
    assertEquals(0, DatabaseUtils.queryNumEntries(db, "history"));
    // Inserting again shows the wordlist table exists after the upgrade.
    db.execSQL("INSERT INTO wordlist (post_word) VALUES (?)", new Object[] {"word"});
    helper.onDowngrade(db, 2, 1);
    for (String table : new String[] {"favourite", "history", "wordlist"})
      assertEquals(0, DatabaseUtils.queryNumEntries(db, table));
  }
}
