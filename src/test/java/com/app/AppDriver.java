/*
 * Drives the app end to end in Robolectric tests. before() starts an ApiServer, points HttpClient
 * at it through a system property, and resets process-wide static state in ARouter and
 * AppUpdateChecker. after() destroys every activity the driver started, drains the main looper and
 * stops the server. In between, launch, start and follow open activities as the app asks for them,
 * while waitFor, nextIntent and settle pump the main looper so that results posted from background
 * threads get delivered. Static helpers read rows, web views, toasts and visible texts from the
 * view tree.
 */
package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.blankj.utilcode.util.AppUtils;
import com.elnoren.common.net.HttpClient;
import com.elnoren.common.storage.UserStorage;
import com.utils.AppUpdateChecker;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/**
 * Runs the app as Android would under Robolectric: the server stand-in on a loopback port, the
 * launcher activity from the manifest, and every activity the app starts, launched in turn. A test
 * holds it as a rule, which starts the server before the test and stops it after.
 */
public class AppDriver extends ExternalResource {
    /**
     * restartServer replaces this field, so read it again after a restart instead of keeping the
     * old reference.
     */
    public ApiServer server;
    public Application app;
    /**
     * Every controller that start created, in launch order; after() walks this list to close those
     * not yet destroyed.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Override
    protected void before() throws Exception {
        // The Application Robolectric made for this test; the ARouter reset and the permission
        // grants below use it.
        app = RuntimeEnvironment.getApplication();
        server = ApiServer.start();
        // Set before any activity starts so that HttpClient finds this server's address; after()
        // clears it again.
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
        // ARouter initialises once per JVM; each test has a new Application for it to start from.
        for (Class<?> type : new Class<?>[]{Class.forName("com.alibaba.android.arouter.launcher._ARouter"), LogisticsCenter.class}) {
            // Both classes keep the context in a static field named mContext. Setting it by
            // reflection makes ARouter work against this test's Application rather than the one
            // from an earlier test.
            Field context = type.getDeclaredField("mContext");
            context.setAccessible(true);
            // The receiver is null because the field is static.
            context.set(null, app);
        }
        // The update checker keeps one dialog for the process; a new process starts without it.
        for (String name : new String[]{"instance", "updateDialog"}) {
            Field field = AppUpdateChecker.class.getDeclaredField(name);
            field.setAccessible(true);
            // Both fields are static, hence the null receiver. They are set to null so that
            // nothing from an earlier test carries over.
            field.set(null, null);
        }
    }

    /** The server comes back, on a new port the app is pointed at. */
    public void restartServer() throws Exception {
        // A test still holding the old ApiServer reference sees it stopped after this call; the
        // new one is in server.
        server.stop();
        server = ApiServer.start();
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        // Closed as Android closes them, so that no timer or answer of theirs runs into the next test.
        for (ActivityController<? extends Activity> controller : started) {
            // Activities the app already finished are skipped, so each controller is destroyed
            // only once.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // The looper is drained after destroying, so callbacks posted during teardown run now,
        // while the server is still up.
        settle();
        server.stop();
        // Cleared so that a later test not using this rule does not inherit the address.
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
    }

    /** The user allows the permissions the splash asks for. */
    public void grantPermissions() {
        // Granted on the Application's shadow, so any activity's permission check in this test
        // sees them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    /** Starts the activity the manifest names for MAIN/LAUNCHER. */
    public Activity launch() {
        // The manifest must declare a launcher activity. Without one, the intent is null and start
        // throws a NullPointerException.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /**
     * Builds the activity named by the intent's explicit component and takes it through create,
     * start, resume and visible with setup(). The intent must name a class, because implicit
     * intents carry no component.
     */
    public Activity start(Intent intent) {
        try {
            // Loaded by name because the intent holds only the class name; asSubclass throws
            // ClassCastException if the class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            // Recorded so that after() can tear it down.
            started.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            // A missing class means the intent names a class not on the test classpath. It is
            // rethrown unchecked so callers need not catch it.
            throw new IllegalStateException(e);
        }
    }

    /** A returning user: the permissions allowed and the guide already seen; returns the main screen. */
    public Activity toMain() {
        // Storing the current app version code is how this driver marks the guide as seen. Both
        // steps happen before launch so that the first activity finds them in place.
        grantPermissions();
        UserStorage.getInstance().setVersionCode(AppUtils.getAppVersionCode());
        launch();
        // follow waits for the activity the launcher opens next and starts it, failing if none
        // comes.
        return follow();
    }

    /** The next activity the app asks for, not launched; null if none within the wait. */
    public Intent nextIntent() {
        // A one-element array lets the lambda store the intent it found, because a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields the next one.
        // Nulls are polled until one arrives or waitFor gives up.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper, letting background answers arrive, until the condition holds. */
    public boolean waitFor(BooleanSupplier condition) {
        // 500 rounds with a 10 ms sleep between them give a wait of roughly five seconds, plus the
        // time spent idling.
        for (int i = 0; i < 500; i++) {
            // Idling runs every task queued on the main looper, which is where results posted back
            // from other threads land.
            shadowOf(Looper.getMainLooper()).idle();
            // Checked after each idle, so a condition that is already true returns in the first
            // round without sleeping.
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and reports false, so to the caller an interrupted
                // wait looks like a timeout.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Lets answers already on their way arrive: runs the main looper for a moment. */
    public void settle() {
        // 30 rounds of 10 ms each, about 300 ms in all, with no condition to stop early.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Unlike waitFor, it keeps looping after an interrupt. With the flag set again,
                // each later sleep throws at once, so the remaining rounds only idle.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits for the next activity the app starts and launches it. */
    public Activity follow() {
        Intent next = nextIntent();
        if (next == null) {
            // An AssertionError rather than null, so a test fails with a clear message when
            // navigation stalls.
            throw new AssertionError("the app started no activity");
        }
        return start(next);
    }

    /** Scrolls a list, laid out on a screen-sized area, to a row and returns the row. */
    public static View row(RecyclerView list, int position) {
        // This only requests the scroll; the row is not bound until the list is measured and laid
        // out below.
        list.scrollToPosition(position);
        // Measured and laid out twice at an exact 720 by 1280 pixels, so that a scroll applied
        // during the first pass is fully laid out by the second.
        for (int i = 0; i < 2; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
        }
        // Throws NullPointerException if the position still has no view holder, for example when
        // it lies past the adapter's end.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The system web view inside a view, such as the one X5's WebView wraps. */
    public static android.webkit.WebView webViewIn(View view) {
        // A depth-first search of the view tree. The first android.webkit.WebView in child order
        // wins, and null means there is none.
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the last toast, which utilcode shows in a view of its own; null if none. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with a custom view yields the first non-empty visible text inside it. When there
        // is no view, or the view shows no text, the text Robolectric recorded for the toast is
        // used instead.
        List<String> shown = toast.getView() == null ? new ArrayList<>() : texts(toast.getView());
        return shown.isEmpty() ? ShadowToast.getTextOfLatestToast() : shown.get(0);
    }

    /** The texts shown on the screen, in layout order. */
    public static List<String> texts(View view) {
        // Fills one list through a recursive walk, so the order follows child index, depth first.
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view is skipped together with all its children, so hidden parts of
        // the screen add no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. An EditText is a TextView, so its content is added too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
