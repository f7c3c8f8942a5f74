/*
 * Shows dictionary words in a RecyclerView, each row holding the word, a phonetic line taken from
 * the entry's synonym field, and its type, plus a pronounce icon. Taps on the row or on the icon
 * go to one ItemClickListener with the tapped view and position. The list can be swapped with
 * setItems, which copies the given entries and redraws everything, and getItems exposes the list
 * currently shown. The scrollbar index comes from each word's first character.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltatra.dictionary.R;
import com.turingtechnologies.materialscrollbar.INameableAdapter;

import app.listener.ItemClickListener;
import app.model.DictionaryEntry;

import java.util.ArrayList;

public class WordListAdapter extends RecyclerView.Adapter<WordListAdapter.WordHolder> implements INameableAdapter {
  private Context context;
  private ArrayList<DictionaryEntry> items;
  private ItemClickListener listener;

  public WordListAdapter(Context context, final ArrayList<DictionaryEntry> items){
    this.context = context;
    // The constructor keeps the caller's list object itself, unlike setItems, which copies.
    this.items = items;
  }

  public void setItems(ArrayList<DictionaryEntry> entries) {
    // A fresh list is filled from entries, so later changes to the caller's list do not reach the
    // adapter until setItems is called again.
    this.items =  new ArrayList<>();
    items.addAll(entries);
    // The whole data set is marked changed, so every visible row rebinds.
    notifyDataSetChanged();
  }

  public void setListener(ItemClickListener listener) {
    this.listener = listener;
  }

  class WordHolder extends RecyclerView.ViewHolder {
    /**
     * Set on each bind, so they hold the values of whichever entry the holder was bound to last.
     */
    String word = null;
    String phonetic = null;
    TextView wordView;
    TextView phoneticView;
    TextView typeView;
    ImageView pronounceIcon;

    public WordHolder(View itemView, Context context, ArrayList<DictionaryEntry> items) {
      super(itemView);

      wordView = itemView.findViewById(R.id.textView_wordlist);
      phoneticView = itemView.findViewById(R.id.textView_another_word);
      typeView = itemView.findViewById(R.id.textView_word_type);
      pronounceIcon = itemView.findViewById(R.id.imageView_pronounce);

      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Both handlers pass the tapped view, letting the listener separate a row tap from a
          // pronounce tap.
          listener.onItemClick(v,getAdapterPosition());
        }

      });

      pronounceIcon.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          listener.onItemClick(v,getAdapterPosition());
        }
      });

    }
  }

  public ArrayList<DictionaryEntry> getItems() {
    // Returns the adapter's own list, not a copy, so changes made through it skip
    // notifyDataSetChanged.
    return items;
  }

  @Override
  public Character getCharacterForElement(int i) {
    // First character used as the fast-scroll label, with any leading digit shown as '#': "run"
    // gives 'r', "3D" gives '#'.
    Character c = items.get(i).getWord().charAt(0);

    return (!Character.isDigit(c) ? c : '#');
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(WordHolder wordHolder, int i) {
    wordHolder.word = items.get(i).getWord();
    wordHolder.phonetic = items.get(i).getSynonym();
    wordHolder.wordView.setText(wordHolder.word);
    // The synonym is shown between slashes: a synonym of "glad" shows "/glad/", and a null synonym
    // becomes "/null/" through string concatenation.
    wordHolder.phoneticView.setText("/"+wordHolder.phonetic+"/");
    wordHolder.typeView.setText(items.get(i).getType());

  }

  @Override
  public WordHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

    View view = LayoutInflater.from(context).inflate(R.layout.item_wordlist,null);
    return new WordHolder(view,context,items);
  }

}
