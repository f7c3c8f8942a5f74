/*
 * Tests the heartbeat bookkeeping and the library-version components by creating each through its
 * Component's factory against a stub container, as the component runtime would.
 */
package com.google.firebase.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.versioninfo.LibraryVersion;
import com.google.firebase.versioninfo.VersionInfoComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /** A container that holds the app's Context and no other instance. */
  private final ComponentContainer container = new ComponentContainer() {
    @Override
    public <T> T get(Class<T> type) {
      // type.cast throws ClassCastException for any type the Context is not, so a factory asking
      // for anything else fails here.
      return type.cast(context);
    }

    @Override
    public <T> Set<T> setOf(Class<T> type) {
      return Collections.emptySet();
    }
  };

  @Test
  public void heartBeatCodeFollowsWhatWasSent() {
    HeartBeatInfo info = HeartBeatInfoImpl.component().getFactory().create(container);

    // First request for an SDK: its own and the global heartbeat are both due, giving COMBINED;
    // asking again at once gives NONE, and another SDK the same day gets SDK only.
    assertEquals(HeartBeatInfo.HeartBeatCode.COMBINED, info.getHeartBeatCode("fire-db"));
    assertEquals(HeartBeatInfo.HeartBeatCode.NONE, info.getHeartBeatCode("fire-db"));
    assertEquals(HeartBeatInfo.HeartBeatCode.SDK, info.getHeartBeatCode("fire-auth"));
  }

  @Test
  public void heartBeatIsDueOnceADayForEachSdkAndGlobally() {
    HeartBeatController controller = HeartBeatController.getInstance(context);
    long day = 24L * 60 * 60 * 1000;

    // With nothing stored, time 0 is due and stored; day - 1 is 1 ms short of a day; day is
    // exactly a day later and due again.
    assertTrue(controller.shouldSendGlobalHeartBeat(0));
    assertFalse(controller.shouldSendGlobalHeartBeat(day - 1));
    assertTrue(controller.shouldSendGlobalHeartBeat(day));
    assertTrue(controller.shouldSendSdkHeartBeat("fire-db", day));
    // A fresh controller reads the same preferences, so fire-db, recorded at day, is not due 1 ms
    // later.
    assertFalse(HeartBeatController.getInstance(context).shouldSendSdkHeartBeat("fire-db", day + 1));

    controller.shouldSendSdkHeartBeat("fire-store", System.currentTimeMillis());
    HeartBeatInfo info = HeartBeatInfoImpl.component().getFactory().create(container);
    // fire-store was just recorded at the current time, while global was last recorded at day,
    // long past, so only the global heartbeat is due.
    assertEquals(HeartBeatInfo.HeartBeatCode.GLOBAL, info.getHeartBeatCode("fire-store"));
  }

  @Test
  public void libraryVersionComponentsPublishTheirVersion() {
    Component<?> fixed = VersionInfoComponent.libraryVersion("fire-core", "1.0");
    // This version is computed from the container's Context, so it is the app's package name.
    Component<?> computed = VersionInfoComponent.fromContext("app", Context::getPackageName);

    LibraryVersion core = (LibraryVersion) fixed.getFactory().create(container);
    LibraryVersion app = (LibraryVersion) computed.getFactory().create(container);
    assertEquals("fire-core 1.0", core.getLibraryName() + " " + core.getVersion());
    assertEquals("app com.zaltatra.dictionary", app.getLibraryName() + " " + app.getVersion());
  }
}
