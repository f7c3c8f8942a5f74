/*
 * Stand-in for the material scroll bar library: AlphabetIndicator is the indicator that shows the letter of
 * the row the bar has been dragged to.
 */
package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AlphabetIndicator extends TextView {

  public AlphabetIndicator(Context context) {
    super(context);
    setGravity(Gravity.CENTER);
    setTextColor(Color.WHITE);
    setBackgroundColor(Color.DKGRAY);
    setVisibility(View.GONE);
  }
}
