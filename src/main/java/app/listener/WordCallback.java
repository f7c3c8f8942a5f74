/*
 * Callback delivering WordFetcher's entries; failure gives null and false.
 */
package app.listener;

import app.model.DictionaryEntry;

import java.util.ArrayList;

/**
 * Receives the words that WordFetcher loaded; on failure the list is null and success false.
 */
public interface WordCallback {
  void onWordsLoaded(ArrayList<DictionaryEntry> entries, boolean success);
}
