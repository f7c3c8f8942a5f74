/*
 * Helpers shared by the Robolectric tests. reset() clears the static instance fields of
 * DictionaryDbHelper and AppPrefs by reflection and points FirebaseDatabase at the sample JSON
 * through the firebase.database.file property; it has to run before a test builds any activity.
 * layout() measures a view at a fixed phone size so that a RecyclerView creates its row holders.
 * row() and column() build on it to read rows and their text. sharedText() unwraps a share
 * chooser, and pressUp() clicks the toolbar's navigation button.
 */
package com.zaltatra.dictionary;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.db.DictionaryDbHelper;
import app.prefs.AppPrefs;

/** Shared test set-up: the app's singletons hold the first test's Context, so each test resets them. */
public final class TestSupport {
  /**
   * A relative path, so it resolves against the directory the tests run in; DatabaseReference
   * reads it with Paths.get.
   */
  public static final String SAMPLE = "stubs/firebase-database.json";

  private TestSupport() {
  }

  /**
   * Each following getInstance call then builds a new object; getDeclaredField throws
   * NoSuchFieldException if a class has no field named instance, which fails the test's set-up.
   */
  public static void reset() throws Exception {
    for (Class<?> type : new Class<?>[] {DictionaryDbHelper.class, AppPrefs.class}) {
      Field instance = type.getDeclaredField("instance");
      // setAccessible lets the write through whatever the field's access modifier is, and
      // set(null, null) works because the field is static.
      instance.setAccessible(true);
      instance.set(null, null);
    }
    System.setProperty("firebase.database.file", SAMPLE);
  }

  /** Lays the view out on a phone-sized screen, 1080 by 1920, so that a list's rows exist. */
  public static <T extends View> T layout(T view) {
    // EXACTLY fixes the size whatever the view's layout params ask, so the rows laid out do not
    // depend on the screen that Robolectric simulates.
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
    return view;
  }

  public static View row(RecyclerView list, int position) {
    // The list is laid out again on every call. findViewHolderForAdapterPosition returns null for
    // a row that is not laid out, such as one below the 1920-pixel height, and that null fails
    // here with a NullPointerException.
    return layout(list).findViewHolderForAdapterPosition(position).itemView;
  }

  /** The text that the given view of each row shows. */
  public static List<String> column(RecyclerView list, int textViewId) {
    List<String> texts = new ArrayList<>();
    // Every adapter position goes through row(), so the list is laid out once per row and every
    // row must fit on the laid-out screen.
    for (int i = 0; i < list.getAdapter().getItemCount(); i++)
      texts.add(((TextView) row(list, i).findViewById(textViewId)).getText().toString());
    return texts;
  }

  /** The text that a share chooser hands on. */
  public static String sharedText(Intent chooser) {
    // Intent.createChooser keeps the wrapped intent under EXTRA_INTENT, and the text sits on that
    // inner intent; a chooser without it gives a NullPointerException.
    return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
  }

  /** Taps the toolbar's up arrow. */
  public static void pressUp(Toolbar toolbar) {
    // Toolbar shows its navigation icon in an ImageButton child, so this reaches the up arrow; the
    // loop does not stop at the first match, so any other ImageButton child is clicked as well.
    for (int i = 0; i < toolbar.getChildCount(); i++)
      if (toolbar.getChildAt(i) instanceof ImageButton)
        toolbar.getChildAt(i).performClick();
  }
}
