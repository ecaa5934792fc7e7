package com.quaravia.app.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.quaravia.app.TestData;
import com.quaravia.app.model.OurCountriesLocations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Navigation: every screen of the manifest starts and shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyScreenOfTheManifestOpensAndShows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestData.storeUser(context);
        ActivityInfo[] screens = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        assertTrue(screens.length >= 30);
        for (ActivityInfo screen : screens) {
            OurCountriesLocations location = new OurCountriesLocations();
            location.setLat("51.5");
            location.setLon("-0.12");
            location.setLoc_title("London office");
            AlohaAboutUsOurCountriesMapActivity.locations = location;
            Intent intent = new Intent().setClassName(context, screen.name).putExtra("Quiz_type", "Plus_Five");
            Activity activity = Robolectric.buildActivity(
                    Class.forName(screen.name).asSubclass(Activity.class), intent).setup().get();
            assertFalse(screen.name, activity.isFinishing());
            ViewGroup content = activity.findViewById(android.R.id.content);
            View root = content.getChildAt(0);
            assertTrue(screen.name, root.isShown() && root.getWidth() > 0 && root.getHeight() > 0);
        }
    }
}
