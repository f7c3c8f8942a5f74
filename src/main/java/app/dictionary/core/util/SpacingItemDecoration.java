/*
 * Gives grid cells offsets so the outer edges and the gaps between columns and rows each equal one
 * spacing.
 */
package app.dictionary.core.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing, in dp, around the rows of a list laid out in the given number of columns.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
  private final int columns;
  private final int spacing;

  public SpacingItemDecoration(Context context, int columns, int spacingDp) {
    this.columns = columns;
    // Converts dp to whole pixels: 8 dp at density 2 gives 16 px.
    this.spacing = Math.round(spacingDp * context.getResources().getDisplayMetrics().density);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    int column = position % columns;
    // Multiplies before dividing: with 2 columns and 16 px, column 0 gets left 16 and right 8,
    // column 1 left 8 and right 16, so each edge is 16 and the inner gap 8 + 8.
    outRect.left = spacing - column * spacing / columns;
    outRect.right = (column + 1) * spacing / columns;
    // Only the first row gets a top offset; further down, the bottom offset of the row above makes
    // the gap.
    if (position < columns)
      outRect.top = spacing;
    outRect.bottom = spacing;
  }
}
