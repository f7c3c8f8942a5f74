/*
 * Stand-in for the material scroll bar library: DragScrollBar is a bar beside a RecyclerView in
 * the same parent. Dragging it scrolls that list to the row at the touched height and shows the
 * row's letter, from the adapter's getCharacterForElement(int), in the indicator given to
 * setIndicator().
 */
package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class DragScrollBar extends FrameLayout {
  private AlphabetIndicator indicator;

  public DragScrollBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * addSpace is not used here; in the library it changes the layout to make room for the
   * indicator.
   */
  public void setIndicator(AlphabetIndicator indicator, boolean addSpace) {
    this.indicator = indicator;
    addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
  }

  private RecyclerView list() {
    ViewGroup parent = (ViewGroup) getParent();
    for (int i = 0; i < parent.getChildCount(); i++)
      if (parent.getChildAt(i) instanceof RecyclerView)
        return (RecyclerView) parent.getChildAt(i);
    return null;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    RecyclerView list = list();
    RecyclerView.Adapter<?> adapter = list == null ? null : list.getAdapter();
    if (adapter == null || adapter.getItemCount() == 0)
      return false;
    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
      if (indicator != null)
        indicator.setVisibility(View.GONE);
      return true;
    }
    float fraction = getHeight() == 0 ? 0 : Math.max(0, Math.min(1, event.getY() / getHeight()));
    int position = Math.round(fraction * (adapter.getItemCount() - 1));
    list.scrollToPosition(position);
    if (indicator != null && adapter instanceof INameableAdapter) {
      indicator.setText(String.valueOf(((INameableAdapter) adapter).getCharacterForElement(position)));
      indicator.setVisibility(View.VISIBLE);
    }
    return true;
  }
}
