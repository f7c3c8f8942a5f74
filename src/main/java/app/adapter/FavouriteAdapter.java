/*
 * Shows a list of DictionaryEntry words in a RecyclerView, one row per entry, and gives the
 * fast-scroll index letter for each position. Each row holder sends taps on its text, its two
 * icons and the whole row to one shared ItemClickListener, with the tapped view and the row's
 * position, so the listener tells the parts apart by the view. setListener must run before the
 * first tap, and the adapter reads the same list object passed to its constructor.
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

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.FavouriteHolder> implements INameableAdapter {
  private Context context;
  private ArrayList<DictionaryEntry> items;
  /**
   * Null until setListener runs; each click handler reads this field when the tap happens, so a
   * listener set after rows exist still takes effect.
   */
  private ItemClickListener listener;
  public FavouriteAdapter( Context context,ArrayList<DictionaryEntry> items) {

    this.context = context;
    this.items = items;
  }


  class FavouriteHolder extends RecyclerView.ViewHolder {


    TextView nameView;
    ImageView checkedIcon;
    ImageView voiceIcon;

    public FavouriteHolder(View itemView,  Context context, ArrayList<DictionaryEntry> items) {
      super(itemView);
      nameView = itemView.findViewById(R.id.textView_favourite);
      checkedIcon = itemView.findViewById(R.id.icon_favorite_list_checked);
      voiceIcon = itemView.findViewById(R.id.icon_voice_favorite);

      nameView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The position is read at tap time, not when the holder is built, so it follows moves;
          // RecyclerView reports NO_POSITION (-1) for a holder that is no longer bound.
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

  @Override
  public Character getCharacterForElement(int i) {
    // Index letter for the scrollbar: "apple" gives 'a' and "7up" gives '#', since words starting
    // with any digit share one '#' group; an empty word makes charAt(0) throw.
    Character c = items.get(i).getWord().charAt(0);

    return (!Character.isDigit(c) ? c : '#');
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(final FavouriteHolder holder, int position) {
    // Binding sets only the word text; the icons keep whatever the item_favorite layout gives
    // them.
    holder.nameView.setText(items.get(position).getWord());
  }

  @Override
  public FavouriteHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view =  LayoutInflater.from(context).inflate(R.layout.item_favorite,null);

    return new FavouriteHolder(view,context,items);
  }

  public void setListener(ItemClickListener listener) {
    this.listener = listener;
  }

}
