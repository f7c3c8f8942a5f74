/*
 * Robolectric tests of the favourite and history list screens: rows listed, deleted from both list
 * and store, spoken, shared, and the speech engine shut down when the screen is destroyed. Rows
 * are reached through TestSupport.row and their texts through TestSupport.column, and shared text
 * is read back from the started chooser Intent.
 */
package com.zaltatra.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zaltatra.dictionary.activity.FavoriteListActivity;
import com.zaltatra.dictionary.activity.HistoryListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.Collections;

import app.db.FavouriteDao;
import app.db.HistoryDao;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

  @Before
  public void setUp() throws Exception {
    TestSupport.reset();
  }

  @Test
  public void favouritesListDeleteSpeakShareAndClose() {
    FavouriteDao favourites = new FavouriteDao(RuntimeEnvironment.getApplication());
    favourites.insert("cherry", "A small red fruit", "Noun", "drupe", "none", "Cherry pie.");
    favourites.insert("apple", "A round fruit", "Noun", "pome", "none", "An apple a day.");
    favourites.insert("Banana", "A long yellow fruit", "Noun", "plantain", "none", "Peel a banana.");
    // Clearing the logs just before the screen is built makes the first FirebaseAnalytics entry
    // this screen's.
    ShadowLog.clear();
    ActivityController<FavoriteListActivity> controller = Robolectric.buildActivity(FavoriteListActivity.class).setup();
    FavoriteListActivity screen = controller.get();
    RecyclerView list = screen.findViewById(R.id.recycleView_favorite);

    // Inserted cherry, apple, Banana but listed apple, Banana, cherry: sorted alphabetically
    // ignoring case, since plain string order would put Banana before apple.
    assertEquals(Arrays.asList("apple", "Banana", "cherry"), TestSupport.column(list, R.id.textView_favourite));
    assertTrue(((AdView) screen.findViewById(R.id.adView)).isLoading());
    assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("Favorite page"));

    // Row 0 is apple; tapping its icon_favorite_list_checked icon removes it from the list and
    // from the store, leaving two rows.
    TestSupport.row(list, 0).findViewById(R.id.icon_favorite_list_checked).performClick();
    assertEquals(Arrays.asList("Banana", "cherry"), TestSupport.column(list, R.id.textView_favourite));
    assertEquals(2, favourites.getAll().size());

    // After the delete, row 1 is cherry, so positions follow the updated list.
    TestSupport.row(list, 1).findViewById(R.id.icon_voice_favorite).performClick();
    assertEquals("cherry", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

    // Tapping the word text shares the row's entry, in the six-line layout EntryShareHelper.share
    // builds.
    TestSupport.row(list, 0).findViewById(R.id.textView_favourite).performClick();
    assertEquals("Word: Banana\nType: Noun\nMeaning: A long yellow fruit\nSynonym: plantain"
        + "\nAntonym: none\nExample: Peel a banana.", TestSupport.sharedText(shadowOf(screen).getNextStartedActivity()));

    // The toolbar's up arrow finishes the screen; destroying it afterwards must shut the
    // TextToSpeech engine down.
    TestSupport.pressUp(screen.findViewById(R.id.toolbar));
    assertTrue(screen.isFinishing());
    controller.destroy();
    assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
  }

  @Test
  public void emptyFavouritesShowNoDataView() {
    // Relies on the store holding no favourites, so the empty view shows and the loading view is
    // hidden once loading is done.
    FavoriteListActivity screen = Robolectric.buildActivity(FavoriteListActivity.class).setup().get();

    assertEquals(View.VISIBLE, screen.findViewById(R.id.noDataView).getVisibility());
    assertEquals(View.GONE, screen.findViewById(R.id.loadingView).getVisibility());
  }

  @Test
  public void historyListDeletesAndSharesEachField() {
    HistoryDao history = new HistoryDao(RuntimeEnvironment.getApplication());
    history.insert("brave", "Ready to face danger", "Adjective", "bold", "timid", "A brave deed.");
    history.insert("Calm", "Free from excitement", "Adjective", "peaceful", "agitated", "Stay calm.");
    ActivityController<HistoryListActivity> controller = Robolectric.buildActivity(HistoryListActivity.class).setup();
    HistoryListActivity screen = controller.get();
    RecyclerView list = screen.findViewById(R.id.recycleView_history);

    // History rows keep brave before Calm; tapping the whole row, not only its text, shares Calm's
    // entry.
    TestSupport.row(list, 1).performClick();
    assertEquals("Word: Calm\nType: Adjective\nMeaning: Free from excitement\nSynonym: peaceful"
        + "\nAntonym: agitated\nExample: Stay calm.", TestSupport.sharedText(shadowOf(screen).getNextStartedActivity()));

    // Deleting row 0 removes brave from the list and from the store, so the store's only entry is
    // Calm.
    TestSupport.row(list, 0).findViewById(R.id.icon_history_list_checked).performClick();
    assertEquals(Collections.singletonList("Calm"), TestSupport.column(list, R.id.textView_history));
    assertEquals("Calm", history.getAll().get(0).getWord());
    assertEquals(1, history.getAll().size());
    // As on the favourites screen, destroying the screen must shut down its speech engine.
    controller.destroy();
    assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
  }
}
