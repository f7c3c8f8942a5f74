/*
 * Callback for a tap on a row or an icon inside it.
 */
package app.listener;

import android.view.View;

/**
 * A tap on a list row or on one of its icons; the view tells which was tapped.
 */
public interface ItemClickListener {
  void onItemClick(View view, int position);
}
