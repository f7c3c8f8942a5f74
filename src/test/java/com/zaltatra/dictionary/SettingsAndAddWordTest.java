/*
 * Robolectric tests of two screens. The settings test checks that the notification switch starts
 * checked as AppPrefs reports, that clicking the screen's first row turns it off both in the
 * widget and in AppPrefs, and that the toolbar's up arrow closes the screen. The add-word test
 * checks that saving with an empty word is refused. A refusal here means an error on the word
 * field, an activity that stays open and no stored words. Each test first runs
 * TestSupport.reset(), so no singleton carries a Context over from an earlier test.
 */
package com.zaltatra.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.widget.EditText;

import com.zaltatra.dictionary.activity.AddWordActivity;
import com.zaltatra.dictionary.activity.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.WordListDao;
import app.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndAddWordTest {

  @Before
  public void setUp() throws Exception {
    // Must run before any activity is built, so that AppPrefs and the database helper are created
    // again on this test's Context.
    TestSupport.reset();
  }

  @Test
  public void notificationSwitchIsWhatAppPrefsReports() {
    // Precondition: with fresh prefs, notifications read as enabled, so the switch is expected to
    // be checked below.
    assertTrue(AppPrefs.getInstance(RuntimeEnvironment.getApplication()).isNotificationEnabled());
    // setup() takes the activity through create, start and resume, so the preference fragment is
    // attached and can be found under R.id.content.
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    PreferenceFragment fragment =
        (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.content);
    PreferenceScreen screen = fragment.getPreferenceScreen();
    // The cast assumes this key names a SwitchPreference; an unknown key gives null from
    // findPreference and a NullPointerException on the next line.
    SwitchPreference notification = (SwitchPreference) fragment.findPreference("perf_notification");
    assertTrue(notification.isChecked());

    // Position 0 is taken as the first preference on the screen, here the notification switch, so
    // this toggles it the way a tap on its row would.
    screen.onItemClick(null, null, 0, 0);
    assertFalse(notification.isChecked());
    // Checks that the toggle reached AppPrefs and not only the widget's checked state.
    assertFalse(AppPrefs.getInstance(settings).isNotificationEnabled());

    TestSupport.pressUp(settings.findViewById(R.id.toolbar));
    // isFinishing turns true once finish() has been called, which is what the up arrow is expected
    // to do here.
    assertTrue(settings.isFinishing());
  }

  @Test
  public void emptyWordIsRefusedAndNothingSaved() {
    AddWordActivity add = Robolectric.buildActivity(AddWordActivity.class).setup().get();
    ((EditText) add.findViewById(R.id.editText_meaning)).setText("No word");
    // Only the meaning has text, so this click exercises the empty-word check alone.
    add.findViewById(R.id.btn_save).performClick();

    assertNotNull(((EditText) add.findViewById(R.id.editText_word)).getError());
    assertFalse(add.isFinishing());
    // Zero rows in the stored word list shows that the refused save wrote nothing.
    assertEquals(0, new WordListDao(add).getAll().size());
  }
}
