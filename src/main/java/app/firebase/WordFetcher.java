/*
 * Reads the "word_list" node of Firebase Realtime Database once and turns each child into a
 * DictionaryEntry, in the order Firebase returns the children. The list goes to the WordCallback
 * given through setCallback, which must be set before a result arrives, with true on success. A
 * cancelled read calls back with a null list and false.
 */
package app.firebase;

import android.content.Context;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.listener.WordCallback;
import app.model.DictionaryEntry;

import java.util.ArrayList;

public class WordFetcher {
  private WordCallback callback;
  /**
   * The context argument is not stored; loading uses the default FirebaseDatabase instance.
   */
  public WordFetcher(Context context ) {

  }

  public void loadWords(){
    DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference("word_list");
    // A new list is made on each call, so separate loads never share entries.
    final ArrayList<DictionaryEntry> entries = new ArrayList<>();
    // A single-value listener fires once with the node's current contents and then detaches.
    dbRef.addListenerForSingleValueEvent( new ValueEventListener() {
      @Override public void onCancelled(DatabaseError error) {
        // A cancelled read passes a null list and false, so the callback must check the flag
        // before using the list.
        callback.onWordsLoaded(null,false);
      }

      @Override public void onDataChange(DataSnapshot dataSnapshot) {

        try {
          for (final DataSnapshot child : dataSnapshot.getChildren()) {
            String word = null;
            String type = null;
            String antonym = null;
            String example = null;
            String synonym = null;
            String meaning = null;


            // once a field fails to load, it and the fields after it stay null
            try{
              word = child.child("word").getValue().toString();
              // Firebase keys are case-sensitive, so the type is read from the key "Type", while
              // the other fields use lowercase keys.
              type = child.child("Type").getValue().toString();
              antonym = child.child("antonym").getValue().toString();
              example = child.child("example").getValue().toString();
              synonym = child.child("synonym").getValue().toString();
              meaning = child.child("meaning").getValue().toString();
            }catch (Exception e){
              e.printStackTrace();
            }

              // Each child becomes an entry even when some fields stayed null, so the list has one
              // entry per child.
              DictionaryEntry entry = new DictionaryEntry(word,meaning,
                  type,synonym,antonym,example);
              entries.add(entry);

          }

          // The callback runs once, after all children are read; if it throws, the outer catch
          // prints the error and nothing else is reported.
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
