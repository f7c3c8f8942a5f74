/*
 * Robolectric tests of the home screen: the word list built from the word source plus the user's
 * own words, search, pronunciation, voice search, adding a word, the letter scroll bar, ads and
 * analytics, and the drawer. Each test starts from TestSupport.reset and a MainActivity whose main
 * looper has been idled so the load has answered. SAMPLE_WORDS is the full list the source yields,
 * already in the screen's order.
 */
package com.zaltatra.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.turingtechnologies.materialscrollbar.DragScrollBar;
import com.zaltatra.dictionary.activity.AddWordActivity;
import com.zaltatra.dictionary.activity.FavoriteListActivity;
import com.zaltatra.dictionary.activity.HistoryListActivity;
import com.zaltatra.dictionary.activity.MainActivity;
import com.zaltatra.dictionary.activity.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.db.HistoryDao;
import app.dictionary.core.util.AppActions;
import app.db.WordListDao;
import app.model.DictionaryEntry;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * Calm sits between brave and quickly, showing the order ignores case; the digit-led 9lives
   * comes first.
   */
  private static final List<String> SAMPLE_WORDS =
      Arrays.asList("9lives", "accept", "brave", "Calm", "quickly", "under");

  @Before
  public void setUp() throws Exception {
    TestSupport.reset();
  }

  private MainActivity start() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Lets the word load deliver its result before any test reads the list.
    shadowOf(Looper.getMainLooper()).idle();
    return main;
  }

  private static RecyclerView list(Activity activity) {
    return activity.findViewById(R.id.recycleView_word_list);
  }

  private static List<String> words(Activity activity) {
    return TestSupport.column(list(activity), R.id.textView_wordlist);
  }

  /**
   * The list filters as soon as the text is set; no key events or looper idling are needed.
   */
  private static void search(Activity activity, String text) {
    ((EditText) activity.findViewById(R.id.searchBox)).setText(text);
  }

  @Test
  public void listsStoreAndOwnWordsSortedIgnoringCase() {
    // A stored own word is merged with the source's words and sorted into place, here last.
    new WordListDao(RuntimeEnvironment.getApplication())
        .insert("zephyr", "A light wind", "Noun", "breeze", "gale", "A zephyr blew.");
    MainActivity main = start();

    List<String> expected = new ArrayList<>(SAMPLE_WORDS);
    expected.add("zephyr");
    assertEquals(expected, words(main));
    View first = TestSupport.row(list(main), 0);
    // Row 0 is 9lives; its second text and type columns are checked too.
    assertEquals("/luck/", ((TextView) first.findViewById(R.id.textView_another_word)).getText().toString());
    assertEquals("Noun", ((TextView) first.findViewById(R.id.textView_word_type)).getText().toString());
    // Row 1 starts below row 0's bottom, so rows are separated by a gap.
    assertTrue(TestSupport.row(list(main), 1).getTop() > first.getBottom());
    assertEquals(View.GONE, main.findViewById(R.id.loadingView).getVisibility());
  }

  @Test
  public void failedLoadShowsToast() {
    // Points the firebase.database.file property at a file that doesn't exist, so the word load
    // fails; the screen must then show its toast and list nothing.
    System.setProperty("firebase.database.file", "target/no-such-file.json");
    MainActivity main = start();

    assertEquals("Data doesn't loaded", ShadowToast.getTextOfLatestToast());
    assertEquals(Collections.emptyList(), words(main));
  }

  @Test
  public void searchFiltersByWordOrMeaningAndClears() {
    MainActivity main = start();
    View clear = main.findViewById(R.id.btn_clear);

    // Matching ignores case, as CALM finds Calm, and danger finds brave through its meaning, not
    // its word.
    search(main, "CALM");
    assertEquals(Collections.singletonList("Calm"), words(main));
    assertEquals(View.VISIBLE, clear.getVisibility());
    search(main, "danger");
    assertEquals(Collections.singletonList("brave"), words(main));
    // No match shows the empty view.
    search(main, "xyz");
    assertEquals(View.VISIBLE, main.findViewById(R.id.noDataView).getVisibility());
    // Whitespace-only text counts as empty, so the clear button hides again.
    search(main, "  ");
    assertEquals(View.GONE, clear.getVisibility());

    search(main, "brave");
    // Clear empties the box and restores the full list in its original order.
    clear.performClick();
    assertEquals("", ((EditText) main.findViewById(R.id.searchBox)).getText().toString());
    assertEquals(SAMPLE_WORDS, words(main));
  }

  @Test
  public void openingWordSavesHistoryOnceAndSharesIt() {
    MainActivity main = start();
    search(main, "brave");
    // Two taps on the same row leave a single history entry, with all six fields copied from the
    // row.
    TestSupport.row(list(main), 0).performClick();
    TestSupport.row(list(main), 0).performClick();

    ArrayList<DictionaryEntry> history = new HistoryDao(main).getAll();
    assertEquals(1, history.size());
    DictionaryEntry saved = history.get(0);
    assertEquals(Arrays.asList("brave", "Ready to face danger", "Adjective", "bold", "timid",
            "A brave firefighter saved them."),
        Arrays.asList(saved.getWord(), saved.getDefinition(), saved.getType(), saved.getSynonym(),
            saved.getAntonym(), saved.getExample()));
    // The first activity started is the share chooser for the opened word.
    Intent chooser = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals("Word: brave\nType: Adjective\nMeaning: Ready to face danger\nSynonym: bold"
        + "\nAntonym: timid\nExample: A brave firefighter saved them.", TestSupport.sharedText(chooser));
  }

  @Test
  public void pronouncesRowWordAndSearchText() {
    MainActivity main = start();
    ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());

    // With an empty search box, the pronounce button speaks nothing.
    main.findViewById(R.id.linear_pronounce).performClick();
    assertNull(tts.getLastSpokenText());
    // Row 2 is brave; its row icon speaks the row's word.
    TestSupport.row(list(main), 2).findViewById(R.id.imageView_pronounce).performClick();
    assertEquals("brave", tts.getLastSpokenText());
    search(main, "serendipity");
    // Now the search text is spoken, though it matches no row.
    main.findViewById(R.id.linear_pronounce).performClick();
    assertEquals("serendipity", tts.getLastSpokenText());
    // QUEUE_FLUSH means each utterance drops anything still queued.
    assertEquals(TextToSpeech.QUEUE_FLUSH, tts.getQueueMode());
  }

  @Test
  public void voiceSearchTypesFirstResult() {
    MainActivity main = start();
    main.findViewById(R.id.linear_speech).performClick();

    // Voice search is started for a result with the speech recognizer action.
    ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
    Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
        new ArrayList<>(Arrays.asList("quickly", "quick")));
    // Several candidates come back; only the first is typed into the box, which then filters the
    // list.
    shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
    assertEquals("quickly", ((EditText) main.findViewById(R.id.searchBox)).getText().toString());
    assertEquals(Collections.singletonList("quickly"), words(main));
  }

  @Test
  public void voiceSearchWithoutRecogniserShowsToast() {
    MainActivity main = start();
    // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
    // nothing resolves, as on a device without a recognizer.
    shadowOf(main.getApplication()).checkActivities(true);
    main.findViewById(R.id.linear_speech).performClick();

    assertEquals(main.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void addedWordJoinsTheList() {
    MainActivity main = start();
    main.findViewById(R.id.imgToolbarAdd).performClick();
    ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(AddWordActivity.class.getName(), request.intent.getComponent().getClassName());
    // Request code 2 marks the add-word result; the drawer item uses the same code.
    assertEquals(2, request.requestCode);

    AddWordActivity add = Robolectric.buildActivity(AddWordActivity.class, request.intent).setup().get();
    ((EditText) add.findViewById(R.id.editText_word)).setText("Apex");
    ((EditText) add.findViewById(R.id.editText_meaning)).setText("The top");
    add.findViewById(R.id.btn_save).performClick();
    assertTrue(add.isFinishing());
    // Hands AddWordActivity's result back to MainActivity as the system would.
    shadowOf(main).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

    // Apex lands between accept and brave, and a newly started MainActivity lists it too, so it
    // was stored, not just added to this list.
    assertEquals(Arrays.asList("9lives", "accept", "Apex", "brave"), words(main).subList(0, 4));
    assertEquals(Arrays.asList("9lives", "accept", "Apex", "brave"), words(start()).subList(0, 4));
  }

  @Test
  public void scrollBarShowsLetterOfRowDraggedTo() {
    MainActivity main = start();
    DragScrollBar bar = main.findViewById(R.id.dragScrollBar);
    // The list and the bar need real sizes for touch positions to map onto rows; the bar is 1000
    // px tall.
    TestSupport.layout(list(main));
    bar.layout(0, 0, 24, 1000);
    // The bar's first child serves as the letter indicator.
    TextView indicator = (TextView) bar.getChildAt(0);

    bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
    // Touching the top maps to row 0, 9lives; a word starting with a digit shows #.
    assertEquals("#", indicator.getText().toString());
    assertEquals(View.VISIBLE, indicator.getVisibility());
    bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 1000, 0));
    // Dragging to the bottom reaches under, whose first letter is shown in its own case.
    assertEquals("u", indicator.getText().toString());
    bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 1000, 0));
    // Releasing hides the indicator.
    assertEquals(View.GONE, indicator.getVisibility());
  }

  @Test
  public void requestsBannerAndLogsScreen() {
    // Cleared first so the first FirebaseAnalytics log comes from this screen.
    ShadowLog.clear();
    MainActivity main = start();

    // The banner's request has started once the screen is up.
    assertTrue(((AdView) main.findViewById(R.id.adView)).isLoading());
    assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("Home page"));
  }

  @Test
  public void drawerItemsOpenScreensAndCloseDrawer() {
    MainActivity main = start();
    DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
    Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    // The drawer menu holds seven items; six of them are exercised here and in the next test.
    assertEquals(7, menu.size());
    // Opened without animation, so it is open at once.
    drawer.openDrawer(GravityCompat.START, false);

    main.onNavigationItemSelected(menu.findItem(R.id.nav_favorite));
    assertEquals(FavoriteListActivity.class.getName(),
        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    // Opening another screen keeps the home screen alive.
    assertFalse(main.isFinishing());
    // The drawer closes by animation; up to 60 frames of 16 ms, about a second, are stepped until
    // it is shut.
    for (int frame = 0; frame < 60 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      drawer.computeScroll();
    }
    assertFalse(drawer.isDrawerOpen(GravityCompat.START));

    main.onNavigationItemSelected(menu.findItem(R.id.nav_history));
    assertEquals(HistoryListActivity.class.getName(),
        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    main.onNavigationItemSelected(menu.findItem(R.id.nav_setting));
    assertEquals(SettingsActivity.class.getName(),
        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    main.onNavigationItemSelected(menu.findItem(R.id.nav_addWord));
    // The drawer's add-word item starts the add screen for a result with the same code 2 as the
    // toolbar icon.
    assertEquals(2, shadowOf(main).getNextStartedActivityForResult().requestCode);
  }

  @Test
  public void drawerSharesAndRatesTheApp() {
    MainActivity main = start();
    Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();

    main.onNavigationItemSelected(menu.findItem(R.id.nav_share));
    // The shared text carries the web store link with the app's package name.
    assertTrue(TestSupport.sharedText(shadowOf(main).getNextStartedActivity())
        .contains("https://play.google.com/store/apps/details?id=com.zaltatra.dictionary"));
    main.onNavigationItemSelected(menu.findItem(R.id.nav_rate));
    // Rating first tries the store app's market: URI.
    assertEquals("market://details?id=com.zaltatra.dictionary",
        shadowOf(main).getNextStartedActivity().getDataString());
  }

  @Test
  public void rateFallsBackToStorePageWithoutStoreApp() {
    MainActivity main = start();
    // Only this web page Intent gets a resolver, so with activity checking on the market: URI
    // fails and rate must fall back.
    Intent page = new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://play.google.com/store/apps/details?id=com.zaltatra.dictionary"));
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "browser";
    browser.activityInfo.name = "Browser";
    shadowOf(main.getPackageManager()).addResolveInfoForIntent(page, browser);
    shadowOf(main.getApplication()).checkActivities(true);

    AppActions.rate(main);
    // The page opened is the web store link.
    assertEquals(page.getDataString(), shadowOf(main).getNextStartedActivity().getDataString());
  }
}
