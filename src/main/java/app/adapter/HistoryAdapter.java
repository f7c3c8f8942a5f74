/*
 * Lists history entries in a RecyclerView and names each position by its word's first character
 * for the scrollbar. A holder is built per inflated item_history row and hooks its word text, both
 * icons and the row itself to the single listener field. The listener receives the tapped view
 * plus the row position and picks the action from the view. The item list is the caller's own
 * object, held by reference, so the rows shown follow that list's contents.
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

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> implements INameableAdapter{

  private Context context;
  private ArrayList<DictionaryEntry> items;
  /**
   * Stays null until setListener is called; a tap before then reaches a null listener.
   */
  private ItemClickListener listener;


  class HistoryHolder extends RecyclerView.ViewHolder {
    TextView wordView;
    ImageView checkedIcon;
    ImageView voiceIcon;

    public HistoryHolder(View itemView, Context context, ArrayList<DictionaryEntry> items) {
      super(itemView);
      wordView = itemView.findViewById(R.id.textView_history);
      checkedIcon = itemView.findViewById(R.id.icon_history_list_checked);
      voiceIcon = itemView.findViewById(R.id.icon_voice_history);

      wordView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Every handler in this holder calls the same listener the same way; only the view
          // argument v differs, which is how taps on text, icons and row are told apart.
          listener.onItemClick(v,getAdapterPosition());
        }
      });

      checkedIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          listener.onItemClick(v,getAdapterPosition());
        }
      });

      voiceIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          listener.onItemClick(v,getAdapterPosition());
        }
      });

      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          listener.onItemClick(v,getAdapterPosition());
        }
      });
    }
  }

  public HistoryAdapter(Context context,ArrayList<DictionaryEntry> entries){
    this.context = context;
    this.items = entries;
  }
  @Override
  public Character getCharacterForElement(int i) {
    // Digits collapse into one '#' bucket, so "42nd" and "9am" both index as '#', while "zebra"
    // indexes as 'z'; the word must be non-empty.
    Character c = items.get(i).getWord().charAt(0);
    return (!Character.isDigit(c) ? c : '#');
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(HistoryHolder holder, int i) {
    // Only the word text is rebound on reuse, so a recycled row shows the new entry's word with
    // icons unchanged.
    holder.wordView.setText(items.get(i).getWord());
  }

  @Override
  public HistoryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view =  LayoutInflater.from(context).inflate(R.layout.item_history,null);
    return new HistoryHolder(view,context,items);
  }

  public void setListener(ItemClickListener listener) {
    this.listener = listener;
  }
}
