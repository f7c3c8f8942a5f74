/*
 * Checks that SplashActivity, after 10 ms of main-looper time, starts MainActivity and finishes
 * itself.
 */
package com.zaltatra.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaltatra.dictionary.activity.MainActivity;
import com.zaltatra.dictionary.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

  @Test
  public void splashOpensMainAndFinishes() throws Exception {
    TestSupport.reset();
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // The assertions need the splash's start of the next screen to have run within these 10 ms of
    // main-looper time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));

    assertEquals(MainActivity.class.getName(),
        shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    // Finishing keeps the splash off the back stack behind MainActivity.
    assertTrue(splash.isFinishing());
  }
}
