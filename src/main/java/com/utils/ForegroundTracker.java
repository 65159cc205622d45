/*
 * Tracks whether the app as a whole is in the foreground, using only activity resume and pause
 * callbacks, and notifies registered listeners on each transition. A resume marks the app
 * foreground at once and fires onBecameForeground only if it was background. A pause schedules a
 * check after TIMEOUT_MS. If no activity has resumed by then, the app is marked background and
 * onBecameBackground fires, so moving between activities reports no background state. The
 * singleton must be created through init, getOrInit or getOrInitFromContext before getInstance is
 * called.
 */
package com.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.elnoren.common.utils.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = ForegroundTracker.class.getName();
    /**
     * Set by init, which also registers it for lifecycle callbacks; once set, later init calls
     * return it without registering again.
     */
    private static ForegroundTracker instance;

    public interface ForegroundListener {
        public void onBecameForeground();

        public void onBecameBackground();
    }

    /**
     * isForeground is the reported state; isPaused records that the latest resume/pause callback
     * was a pause, and the delayed check reads it.
     */
    private boolean isForeground = false, isPaused = true;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the tracker, so
     * delayed checks run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * A copy-on-write list lets listeners be added or removed while a notification loop is
     * iterating.
     */
    private List<ForegroundListener> listeners = new CopyOnWriteArrayList<ForegroundListener>();
    /**
     * The most recently posted background check; the next pause or resume cancels it, so at most
     * one is pending.
     */
    private Runnable pendingCheck;
    /**
     * Example: activity A pauses at 0 ms and B resumes at 120 ms, so the check is cancelled. With
     * no resume before 500 ms, background is reported.
     */
    public static final long TIMEOUT_MS = 500L;

    public static ForegroundTracker init(Application app) {
        if (instance == null) {
            instance = new ForegroundTracker();
            app.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public static ForegroundTracker getOrInit(Application app) {
        if (instance == null) {
            init(app);
        }
        return instance;
    }

    /**
     * Throws IllegalStateException when no instance exists and the context's application context
     * is not an Application.
     */
    public static ForegroundTracker getOrInitFromContext(Context ctx) {
        if (instance == null) {
            final Context appContext = ctx.getApplicationContext();
            if (appContext instanceof Application) {
                init((Application) appContext);
            } else {
                throw new IllegalStateException("Foreground is not initialised and cannot obtain the Application object");
            }
        }
        return instance;
    }

    /**
     * Throws instead of creating, because creation needs an Application to register with.
     */
    public static ForegroundTracker getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Foreground is not initialised - invoke " + "at least once with parameterised init/get");
        }
        return instance;
    }

    public boolean isForegroundState() {
        return isForeground;
    }

    public boolean isBackground() {
        return !isForeground;
    }

    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ForegroundListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        isPaused = false;
        boolean wasBackground = !isForeground;
        isForeground = true;

        // Cancelling here means a resume inside the timeout leaves the app foreground without a
        // background notification.
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }

        if (wasBackground) {
            for (ForegroundListener l : listeners) {
                // Each listener is isolated, so one that throws is logged and the rest are still
                // notified.
                try {
                    l.onBecameForeground();
                } catch (Exception exc) {
                    Logger.log("ForegroundCallbacks Listener threw exception!:" + exc.toString());
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        isPaused = true;
        // Replaces any earlier check so that only the latest pause decides.
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }

        // Report background only if no activity resumes within the delay
        handler.postDelayed(pendingCheck = new Runnable() {
            @Override
            public void run() {
                // Both flags are checked again when the check runs: background fires only if the
                // app is still paused and not already reported as background.
                if (isForeground && isPaused) {
                    isForeground = false;
                    for (ForegroundListener l : listeners) {
                        try {
                            l.onBecameBackground();
                        } catch (Exception exc) {
                            Logger.log("ForegroundCallbacks Listener threw exception!:" + exc.toString());
                        }
                    }
                }
            }
        }, TIMEOUT_MS);
    }

    /**
     * The remaining lifecycle callbacks are intentionally empty, because the state depends only on
     * resume and pause.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
