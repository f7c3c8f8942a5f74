/*
 * Starts screens and shares one dictionary entry as labelled plain text through the system
 * chooser. Screen opening goes through a lazily built shared instance, while sharing is static and
 * needs none.
 */
package app.dictionary.core.util;

import android.app.Activity;
import android.content.Intent;

import app.model.DictionaryEntry;

/**
 * Opens the app's screens and shares a dictionary entry as plain text.
 */
public class EntryShareHelper {

  private static EntryShareHelper instance = null;

  public static EntryShareHelper getInstance() {
    if (instance == null)
      instance = new EntryShareHelper();
    return instance;
  }

  /**
   * Starts the given screen; the caller is finished when finishCaller is true.
   */
  public void openScreen(Activity activity, Class<?> screen, boolean finishCaller) {
    activity.startActivity(new Intent(activity, screen));
    // Finishing after the start takes the caller off the back stack, so Back from the new screen
    // skips it.
    if (finishCaller)
      activity.finish();
  }

  /**
   * Sends the entry's fields, each on its own labelled line, through the system's share chooser.
   */
  public static void share(Activity activity, DictionaryEntry entry) {
    // Built by string concatenation, so a null field appears as the word null; the list and home
    // screen tests expect exactly this six-line layout.
    String text = "Word: " + entry.getWord()
        + "\nType: " + entry.getType()
        + "\nMeaning: " + entry.getDefinition()
        + "\nSynonym: " + entry.getSynonym()
        + "\nAntonym: " + entry.getAntonym()
        + "\nExample: " + entry.getExample();
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, entry.getWord());
    intent.putExtra(Intent.EXTRA_TEXT, text);
    activity.startActivity(Intent.createChooser(intent, entry.getWord()));
  }
}
