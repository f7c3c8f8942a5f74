package app.firebase;

import android.content.Context;

import com.google.firebase.database.b_2;
import com.google.firebase.database.c_2;
import com.google.firebase.database.f;
import com.google.firebase.database.j;
import com.google.firebase.database.l;

import app.listener.WordCallback;
import app.model.DictionaryEntry;

import java.util.ArrayList;

/**
 * setCallback must run before loadWords, because both result paths call the callback unchecked.
 */
public class WordFetcher {
  private WordCallback callback;
  public WordFetcher(Context context ) {

  }

  public void loadWords(){
    j dbRef = f.c().f("word_list");
    final ArrayList<DictionaryEntry> entries = new ArrayList<>();
    dbRef.b( new l() {
      // On failure the callback receives a null list and false.
      @Override public void a(c_2 error) {
        callback.onWordsLoaded(null,false);
      }

      @Override public void b(b_2 dataSnapshot) {

        // If anything here throws, the callback is not called at all.
        try {
          for (final b_2 child : dataSnapshot.c()) {
            String word = null;
            String type = null;
            String antonym = null;
            String example = null;
            String synonym = null;
            String meaning = null;


            // once a field fails to load, it and the fields after it stay null
            try{
              // Keys are read in this order. "Type" is capitalised, unlike the others.
              word = child.b("word").f().toString();
              type = child.b("Type").f().toString();
              antonym = child.b("antonym").f().toString();
              example = child.b("example").f().toString();
              synonym = child.b("synonym").f().toString();
              meaning = child.b("meaning").f().toString();
            }catch (Exception e){
              e.printStackTrace();
            }

              // An entry is added for every child, even one whose fields all stayed null.
              DictionaryEntry entry = new DictionaryEntry(word,meaning,
                  type,synonym,antonym,example);
              entries.add(entry);

          }

          callback.onWordsLoaded(entries,true);

        }catch(Exception e){
          e.printStackTrace();
        }
      }
    });
  }

  public void setCallback(WordCallback callback) {
    this.callback = callback;
  }
}
