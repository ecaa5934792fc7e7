/*
 * Starts a local API server from stubs/server, points Connections.IP at it, and runs the app's
 * launcher activity under Robolectric. Each step from the steps property acts on a view found by
 * its resource name. After each step, settle runs the main looper until no screen has been started
 * for about 1.5 s, switches to any activity started meanwhile, and prints the current screen's
 * views. The controller that settle returns is the screen the next step acts on.
 */
package com.quaravia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import dalvik.system.CloseGuard;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.quaravia.app.config.Connections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.ApiServer;

/**
 * Starts the app as the host would: the API server stand-in, then the manifest's launcher screen,
 * and prints what the screen shows. -Dsteps="type editText1 anna; tap button1; row listView1 0"
 * drives it: type sets a view's text, tap clicks it, row taps a list row, wait lets seconds pass;
 * after each step the replies are waited for, a started screen is followed, and the current screen
 * is printed.
 * Not a test of its own (surefire's default includes leave it out); see README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Number of toasts already printed; settle prints the latest toast only when ShadowToast's
     * total has grown past this.
     */
    private int toasts;

    @Test
    public void start() throws Exception {
        CloseGuard.setEnabled(false); // the screens leave database handles open: keep their warnings out of the print
        ApiServer server = ApiServer.start(0, Paths.get("stubs/server"));
        // Set before the first screen is built, so the requests it makes while being created
        // already reach this server.
        Connections.IP = server.url();
        System.out.println("API server stand-in up; Connections.IP = " + Connections.IP);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        // The resolved class name is put back on the launch intent because open loads the activity
        // class from the intent's component.
        launch.setClassName(context, launcher.activityInfo.name);
        ActivityController<? extends Activity> screen = settle(open(launch));
        // With no steps property the split yields one empty step, which is skipped below, so only
        // the first screen is printed.
        for (String step : System.getProperty("steps", "").split(";")) {
            // The limit of 3 keeps the rest of the step as one word: "type editText1 a b" types "a
            // b". Steps with fewer than two words, such as the blank from ";;" or a bare "tap",
            // are skipped.
            String[] word = step.trim().split("\\s+", 3);
            if (word.length < 2) {
                continue;
            }
            System.out.println("\n> " + step.trim());
            if (word[0].equals("wait")) { // real seconds pass: the drills' timers tick
                // Fractional seconds work: "wait 2.5" runs pending main-looper messages every 10
                // ms for 2500 ms, then settles like any other step.
                for (long end = System.currentTimeMillis() + (long) (Double.parseDouble(word[1]) * 1000);
                        System.currentTimeMillis() < end; Thread.sleep(10)) {
                    shadowOf(Looper.getMainLooper()).idle();
                }
                screen = settle(screen);
                continue;
            }
            Activity activity = screen.get();
            View view = activity.findViewById(activity.getResources().getIdentifier(word[1], "id", activity.getPackageName()));
            // A hidden view, or one inside a hidden parent, is refused, just as print leaves it
            // out.
            if (view == null || !view.isShown()) {
                System.out.println("(no view " + word[1] + " shown on this screen)");
            } else if (word[0].equals("type")) {
                ((TextView) view).setText(word.length > 2 ? word[2] : "");
            } else if (word[0].equals("tap")) {
                view.performClick();
            } else if (word[0].equals("row")) {
                AdapterView<?> list = (AdapterView<?>) view;
                int row = Integer.parseInt(word[2]);
                // The row view is built from the adapter and passed with the adapter's item id, so
                // the item-click listener gets the position and id a real tap would give.
                list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
            } else {
                // Reached only for a shown view, so an unknown verb with an unknown id reports the
                // missing view instead.
                System.out.println("(steps are: type ID TEXT; tap ID; row ID N; wait SECONDS)");
            }
            screen = settle(screen);
        }
        server.stop();
    }

    /**
     * Needs an intent with an explicit component; setup runs create, start and resume and makes
     * the activity visible.
     */
    private static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Lets replies arrive (1.5 s of quiet), follows started screens, prints the current one. */
    private ActivityController<? extends Activity> settle(ActivityController<? extends Activity> screen) throws Exception {
        // quiet counts 10 ms rounds since the last screen change; resetting it below gives each
        // newly opened screen a full 150 rounds, so a chain of screens keeps the wait going.
        for (int quiet = 0; quiet < 150; quiet++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            // The returned intent is removed from the queue, so each started screen is handled
            // once.
            Intent next = shadowOf(screen.get()).getNextStartedActivity();
            // An intent with no component is printed by its data and not opened.
            if (next != null && next.getComponent() == null) {
                System.out.println("(asks the system to open " + next.getData() + ")");
            } else if (next != null) {
                // Pausing, opening and then stopping follows Android's order; the old screen is
                // destroyed only if it called finish, and otherwise stays stopped and is not
                // returned to.
                ActivityController<? extends Activity> previous = screen;
                previous.pause();
                screen = open(next);
                previous.stop();
                if (previous.get().isFinishing()) {
                    previous.destroy();
                }
                quiet = 0;
            }
        }
        Activity activity = screen.get();
        System.out.println("== " + activity.getClass().getSimpleName());
        List<String> images = new ArrayList<>();
        print(activity.getWindow().getDecorView(), images);
        System.out.println("  tappable images: " + String.join(" ", images));
        if (toasts < ShadowToast.shownToastCount()) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // a person reads; toasts time out
        return screen;
    }

    /**
     * Depth first over shown views: TextViews and their subclasses print when they have an id or
     * text, a MapView prints each marker's position and hue, a clickable ImageView adds its id to
     * images, and an AdapterView prints its rows through texts.
     */
    private static void print(View view, List<String> images) {
        if (!view.isShown()) {
            return;
        }
        // Views without an id (NO_ID is -1) get an empty name.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView && (view.getId() > 0 || ((TextView) view).length() > 0)) {
            System.out.println("  " + view.getClass().getSimpleName() + " " + id + ": " + ((TextView) view).getText());
        } else if (view instanceof MapView) {
            for (Marker marker : ((MapView) view).getMap().getMarkers()) {
                System.out.println("  MapView " + id + ": marker at " + marker.getPosition().latitude + ", "
                        + marker.getPosition().longitude + " (hue " + marker.getIcon().hue + ")");
            }
        } else if (view instanceof ImageView && view.hasOnClickListeners()) {
            images.add(id);
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int row = 0; row < list.getAdapter().getCount(); row++) {
                System.out.println("  " + id + " row " + row + ": " + texts(list.getAdapter().getView(row, null, list)));
            }
            // Not descending keeps rows already printed from the adapter from printing a second
            // time.
            return;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), images);
        }
    }

    /**
     * A TextView gives its text, a group joins its children's texts with " | ", and any other view
     * gives an empty string: a TextView "3", an ImageView and a TextView "x" give "3 |  | x".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.add(texts(((ViewGroup) view).getChildAt(i)));
        }
        return String.join(" | ", texts);
    }
}
