/*
 * Checks ForegroundTracker's delayed background report using Robolectric activities and a main
 * looper advanced by hand. Foreground is reported at once, while a pause reports background only
 * if no activity resumes within TIMEOUT_MS.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ForegroundTrackerTest {

    @Test
    public void reportsBackgroundOnlyAfterPauseOutlastsTimeout() {
        // The tracker instance is static and outlives each test's Application, so this test
        // registers a tracker of its own the way init does.
        ForegroundTracker tracker = new ForegroundTracker();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);
        List<String> reports = new ArrayList<>();
        tracker.addListener(new ForegroundTracker.ForegroundListener() {
            @Override
            public void onBecameForeground() {
                reports.add("foreground");
            }

            @Override
            public void onBecameBackground() {
                reports.add("background");
            }
        });
        // setup() resumes the activity, which reports foreground once.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(List.of("foreground"), reports);

        // Moving to another activity of the app within the timeout is no trip to the background.
        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // The second activity resumed before the timer ran out, so idling past TIMEOUT_MS reports
        // nothing.
        ShadowLooper.idleMainLooper(ForegroundTracker.TIMEOUT_MS + 100, TimeUnit.MILLISECONDS);
        assertEquals(List.of("foreground"), reports);

        second.pause();
        // Worked timing: at TIMEOUT_MS minus 100 ms after the pause, the state is still
        // foreground. The 200 ms below carries it 100 ms past the timeout, and background is
        // reported.
        ShadowLooper.idleMainLooper(ForegroundTracker.TIMEOUT_MS - 100, TimeUnit.MILLISECONDS);
        assertTrue(tracker.isForegroundState());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(List.of("foreground", "background"), reports);

        // Resuming reports foreground at once, with no delay.
        second.resume();
        assertEquals(List.of("foreground", "background", "foreground"), reports);
    }
}
