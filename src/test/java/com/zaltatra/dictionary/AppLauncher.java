/*
 * Drives the real launch chain under Robolectric's native graphics so the drawn screen follows the
 * actual layouts. Each screen is built with the Intent that started it, so its extras pass along
 * as on a device.
 */
package com.zaltatra.dictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltatra.dictionary.activity.MainActivity;
import com.zaltatra.dictionary.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its host would: launches SplashActivity, starts each screen it asks for until
 * MainActivity is up, lets the word store answer, prints the listed rows and saves the screen to
 * target/main-screen.png. Outside the default test includes: run it with -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

  @Test
  public void launch() throws Exception {
    Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // Each screen before MainActivity must start another within the 10 ms idled, or
    // getNextStartedActivity returns null and the loop fails.
    while (!(screen instanceof MainActivity)) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      Intent next = shadowOf(screen).getNextStartedActivity();
      screen = (Activity) Robolectric.buildActivity(
          Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }
    // Runs all pending main-looper work so the word list is filled before it is read.
    shadowOf(Looper.getMainLooper()).idle();

    RecyclerView list = screen.findViewById(R.id.recycleView_word_list);
    // One line per row: the word, the text of textView_another_word, and the type, separated by
    // two spaces.
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      View row = TestSupport.row(list, i);
      System.out.println(((TextView) row.findViewById(R.id.textView_wordlist)).getText() + "  "
          + ((TextView) row.findViewById(R.id.textView_another_word)).getText() + "  "
          + ((TextView) row.findViewById(R.id.textView_word_type)).getText());
    }

    View decor = TestSupport.layout(screen.getWindow().getDecorView());
    // A fixed 1080 by 1920 bitmap; the decor view returned by TestSupport.layout is drawn onto it.
    Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    // The target directory must already exist, or FileOutputStream throws; PNG is lossless, so the
    // quality of 100 changes nothing.
    try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Saved the screen to target/main-screen.png");
  }
}
