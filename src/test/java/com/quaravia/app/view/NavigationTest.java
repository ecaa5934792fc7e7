/*
 * Checks navigation by clicking views and reading the next started intent from the activity's
 * shadow. It covers the Home menu, the exit dialog on Back, the bar and back-arrow views of every
 * activity declared in the package, and Login's two links. started reduces that intent to its
 * class name, or null when nothing was started. Most checks pair it with isFinishing, because the
 * screens tested close themselves when they open another.
 */
package com.quaravia.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.quaravia.app.R;
import com.quaravia.app.TestData;
import com.quaravia.app.model.OurCountriesLocations;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Going between screens: the Home menu, the top and bottom bars, Back, and Login's links. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each call sees only
     * activities started since the previous call; the final null check on Login relies on this.
     */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void homeMenuOpensEachOfItsEightSections() {
        TestData.storeUser(RuntimeEnvironment.getApplication());
        // Each row pairs a menu view with the screen it must open.
        Object[][] menu = {
                {R.id.textView3, AlohaIntroductionActivity.class}, {R.id.TextView01, AlohaPractiseActivity.class},
                {R.id.TextView02, AlohaListeningActivity.class}, {R.id.TextView03, MainActivity.class},
                {R.id.TextView04, AlohaFlashCardsActivity.class}, {R.id.TextView05, AlohaMatrixSettingsActivity.class},
                {R.id.TextView06, AlohaAboutUsActivity.class}, {R.id.TextView07, AlohaProfileActivity.class}};
        for (Object[] entry : menu) {
            // A fresh Home is built for each entry because the click finishes it. The assertFalse
            // beforehand proves the finish comes from this click.
            AlohaHomeActivity home = Robolectric.buildActivity(AlohaHomeActivity.class).setup().get();
            assertFalse(home.isFinishing());
            home.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), started(home));
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void homeSendsAUserWithNoStoredIdToLogin() {
        // No user is stored here, so Home starts Login during setup and finishes itself.
        AlohaHomeActivity home = Robolectric.buildActivity(AlohaHomeActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), started(home));
        assertTrue(home.isFinishing());
    }

    private static AlertDialog pressBack(Activity activity) {
        // A full key press, down then up, is dispatched. The dialog it raises is then found as the
        // latest AlertDialog shadow.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void backAsksBeforeExitingAndOnlyYesFinishes() {
        TestData.storeUser(RuntimeEnvironment.getApplication());
        AlohaHomeActivity home = Robolectric.buildActivity(AlohaHomeActivity.class).setup().get();
        AlertDialog dialog = pressBack(home);
        assertTrue(dialog.isShowing());
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        // The negative button must close the dialog and leave Home running. A second Back press
        // opens a new dialog whose positive button must finish Home. The main looper is idled
        // after each click so queued work from the dialog runs before the checks.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        pressBack(home).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void everyBarItemOfEveryScreenOpensItsTarget() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestData.storeUser(context);
        // A LinkedHashMap keeps the clicks in insertion order, so every run tries the views in the
        // same order.
        Map<Integer, Class<?>> bar = new LinkedHashMap<>();
        bar.put(R.id.tv1, AlohaIntroductionActivity.class);
        bar.put(R.id.tv2, AlohaPractiseActivity.class);
        bar.put(R.id.tv3, AlohaListeningActivity.class);
        bar.put(R.id.tv4, MainActivity.class);
        bar.put(R.id.tv5, AlohaFlashCardsActivity.class);
        bar.put(R.id.tv6, AlohaMatrixActivity.class);
        bar.put(R.id.TextView3, AlohaHomeActivity.class);
        bar.put(R.id.TextView07, AlohaProfileActivity.class);
        // The back arrow of each screen that has one; null: the screen only closes itself
        Map<String, Class<?>> back = new HashMap<>();
        back.put("AlohaAboutAppActivity", AlohaAboutUsActivity.class);
        back.put("AlohaAboutUsOurCountriesActivity", AlohaAboutUsActivity.class);
        back.put("AlohaAboutUsOurCountriesMapActivity", null);
        back.put("AlohaFlashCardsActivity", AlohaHomeActivity.class);
        back.put("AlohaListeningActivity", AlohaHomeActivity.class);
        back.put("AlohaMatrixActivity", AlohaHomeActivity.class);
        back.put("AlohaPractiseActivity", AlohaHomeActivity.class);
        back.put("AlohaPractiseAddSubActivity", AlohaPractiseActivity.class);
        back.put("AlohaPractiseAddSubQuizActivity", AlohaPractiseAddSubActivity.class);
        back.put("AlohaPractiseDivisionActivity", AlohaPractiseActivity.class);
        back.put("AlohaPractiseMultiplyActivity", AlohaPractiseActivity.class);
        back.put("AlohaPractiseSquareActivity", AlohaPractiseActivity.class);
        back.put("AlohaPractiseSquareRootActivity", AlohaPractiseActivity.class);
        back.put("AlohaPractiseTimeTableActivity", AlohaPractiseActivity.class);

        // Every activity declared for the package is visited, so a newly declared screen is
        // checked without editing this test, as long as it can be built here.
        ActivityInfo[] screens = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        int arrows = 0;
        for (ActivityInfo screen : screens) {
            // The simple class name is what the back map is keyed by.
            String name = screen.name.substring(screen.name.lastIndexOf('.') + 1);
            // The back arrow is tapped first: it is the one tap that may only close the screen,
            // and the first tap is the one that shows whether the screen finishes
            Map<Integer, Class<?>> targets = new LinkedHashMap<>();
            if (back.containsKey(name)) {
                targets.put(R.id.ImageView05, back.get(name));
            }
            // Home gets no bar clicks, and since it is not in back it gets no clicks at all.
            if (!name.equals("AlohaHomeActivity")) {
                targets.putAll(bar);
            }
            // The map screen reads its location from a static field, set to a fixed point before
            // each build. The Quiz_type extra gives the add-sub quiz screen a type to build with.
            OurCountriesLocations location = new OurCountriesLocations();
            location.setLat("51.5");
            location.setLon("-0.12");
            AlohaAboutUsOurCountriesMapActivity.locations = location;
            Intent intent = new Intent().setClassName(context, screen.name).putExtra("Quiz_type", "Plus_Five");
            // Each screen is built once, and each of its targets is clicked on that same instance.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(screen.name).asSubclass(Activity.class), intent).setup().get();
            for (Map.Entry<Integer, Class<?>> target : targets.entrySet()) {
                View view = activity.findViewById(target.getKey());
                // A screen without this view is skipped, so a missing bar item is not a failure.
                if (view == null) {
                    continue;
                }
                // Only back-arrow clicks are counted. The final check needs one per back entry, 14
                // in all, so every listed screen must really have ImageView05.
                arrows += target.getKey() == R.id.ImageView05 ? 1 : 0;
                String where = name + " " + activity.getResources().getResourceEntryName(target.getKey());
                view.performClick();
                // A null target means the click must start nothing, yet the screen must still
                // finish.
                String expected = target.getValue() == null ? null : target.getValue().getName();
                assertEquals(where, expected, started(activity));
                assertTrue(where, activity.isFinishing());
            }
        }
        assertEquals(back.size(), arrows);
    }

    @Test
    public void loginLinksOpenTheBrowserOnTheirAddresses() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Object[][] links = {
                {R.id.tvSignUp, "https://acme.example/app/register/register.php"},
                {R.id.tvForgetPass, "https://acme.example/app/login.php"}};
        for (Object[] link : links) {
            // Each link must start an ACTION_VIEW intent whose data string is the address paired
            // with it in the table.
            login.findViewById((Integer) link[0]).performClick();
            Intent intent = shadowOf(login).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link[1], intent.getDataString());
        }
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
