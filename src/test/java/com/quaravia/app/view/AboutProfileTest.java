/*
 * Stores the test user and reaches each screen as a tap would: the launching view is clicked, the
 * intent that screen started is taken, and the next activity is built from it. The About-app text
 * must split on blank lines into the string resource, a web line and a mail line. The profile must
 * show the stored user's fields, or send to log-in when none is stored.
 */
package com.quaravia.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.quaravia.app.R;
import com.quaravia.app.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The About-app text and the Profile screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutProfileTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutAppShowsItsTextWithTheWebAndMailLines() {
        TestData.storeUser(RuntimeEnvironment.getApplication());
        AlohaAboutUsActivity aboutUs = Robolectric.buildActivity(AlohaAboutUsActivity.class).setup().get();
        aboutUs.findViewById(R.id.ImageView02).performClick();
        Activity about = Robolectric.buildActivity(AlohaAboutAppActivity.class,
                shadowOf(aboutUs).getNextStartedActivity()).setup().get();
        // Splitting on blank lines relies on about_app_text having none itself, since it must come
        // back whole as the first part.
        String[] lines = text(about, R.id.textView2).split("\n\n");
        assertEquals(about.getString(R.string.about_app_text), lines[0]);
        assertTrue(lines[1], lines[1].startsWith("http://www."));
        assertTrue(lines[2], lines[2].startsWith("info@"));
    }

    @Test
    public void profileShowsTheStoredUsersDetails() {
        TestData.storeUser(RuntimeEnvironment.getApplication());
        AlohaHomeActivity home = Robolectric.buildActivity(AlohaHomeActivity.class).setup().get();
        // TextView07 is the home screen's way to the profile.
        home.findViewById(R.id.TextView07).performClick();
        Activity profile = Robolectric.buildActivity(AlohaProfileActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Anna Berg", text(profile, R.id.textViewName));
        assertEquals("anna", text(profile, R.id.textViewUsername));
        assertEquals("anna@example.org", text(profile, R.id.textViewEmail));
        assertEquals("Sweden", text(profile, R.id.textViewCountry));
        assertEquals("2027-12-31", text(profile, R.id.textViewValidUntil));
    }

    @Test
    public void profileWithNoStoredUserSendsToLogin() {
        // No user is stored in this test, so the screen starts LoginActivity during setup and
        // finishes itself.
        AlohaProfileActivity profile = Robolectric.buildActivity(AlohaProfileActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertTrue(profile.isFinishing());
    }
}
