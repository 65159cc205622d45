/*
 * Uses AppDriver as a rule, so the API server is up for this single test and stopped afterwards.
 * Results go to standard output; only follow can fail the run.
 */
package com.app;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): launches the app from its launcher, lets it navigate by itself and
 * prints the screen it reached with the texts it shows. Left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {
    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void start() {
        driver.grantPermissions();
        Activity splash = driver.launch();
        System.out.println("started: " + splash.getClass().getName());
        Activity next = driver.follow();
        // settle lets the reached screen's network results arrive before its texts are read, so
        // the printed list reflects loaded content.
        driver.settle();
        System.out.println("reached: " + next.getClass().getName());
        System.out.println("shows: " + AppDriver.texts(next.getWindow().getDecorView()));
    }
}
