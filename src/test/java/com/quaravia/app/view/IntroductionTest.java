/*
 * Tests the two introduction screens. The text screen is built under a chosen set of resource
 * qualifiers, and its textView2 is checked for a phrase in that language, its font and its colour.
 * The abacus screen's Next (TextView01) and Back (TextView02) views are clicked, and the drawable
 * on imageView1 is compared with the SLIDES table. Every check builds its activity through setup
 * after the qualifiers are set, so the text it reads follows the language in force at that moment.
 */
package com.quaravia.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Introduction: the intro text in the device language and the six abacus slides. */
@RunWith(RobolectricTestRunner.class)
public class IntroductionTest {

    /**
     * Builds a fresh activity on each call, so it picks up whatever qualifiers RuntimeEnvironment
     * holds right then; a reused activity would keep the text of the language it was first built
     * with.
     */
    private static String introText() {
        AlohaIntroductionAlohaActivity activity =
                Robolectric.buildActivity(AlohaIntroductionAlohaActivity.class).setup().get();
        return ((TextView) activity.findViewById(R.id.textView2)).getText().toString();
    }

    @Test
    @Config(qualifiers = "fr")
    public void introTextShowsInTheDeviceLanguageFontAndColour() {
        AlohaIntroductionAlohaActivity activity =
                Robolectric.buildActivity(AlohaIntroductionAlohaActivity.class).setup().get();
        TextView text = activity.findViewById(R.id.textView2);
        assertTrue(text.getText().toString().contains("Il s'agit d'un programme de développement mental"));
        // The typeface is checked through its shadow, which records the asset path it was created
        // from.
        assertEquals("fonts/OpenSans-Regular.ttf",
                shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
        assertEquals(activity.getResources().getColor(R.color.text_colour_blue), text.getCurrentTextColor());
    }

    @Test
    public void introTextMatchesTheLanguagePartAndKeepsTheLayoutTextForOthers() {
        String[][] languages = {
                {"de", "ist ein Programm"}, {"pt", "é um programa"}, {"es", "es un programa de desarrollo"},
                {"zh", "适用于5-13岁"}, {"ru", "это целостный"}, {"en", "holistic"},
                {"fr-rCA", "Il s'agit"}};
        for (String[] language : languages) {
            // setQualifiers only affects activities built after it, which is why introText builds
            // a new one each time. The "fr-rCA" entry expects the French phrase, so the region
            // variant gets the French text.
            RuntimeEnvironment.setQualifiers(language[0]);
            assertTrue(language[0], introText().contains(language[1]));
        }
        // Italian has no entry in the table and is expected to show the layout's own English text.
        RuntimeEnvironment.setQualifiers("it");
        assertTrue(introText().startsWith("Mental arithmetic training teaches children"));
    }

    /**
     * SLIDES[n - 1] is the drawable for slide n, so slide 1 is int_abac_01 and slide 6 is
     * int_abac_06.
     */
    private static final int[] SLIDES = {R.drawable.int_abac_01, R.drawable.int_abac_02, R.drawable.int_abac_03,
            R.drawable.int_abac_04, R.drawable.int_abac_05, R.drawable.int_abac_06};

    private static int slide(AlohaIntroductionAbacusActivity activity) {
        ImageView display = activity.findViewById(R.id.imageView1);
        // getCreatedFromResId gives the resource id the drawable was loaded from, so it compares
        // directly with SLIDES.
        return shadowOf(display.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void slidesStepForwardToSixAndBackToOne() {
        AlohaIntroductionAbacusActivity activity =
                Robolectric.buildActivity(AlohaIntroductionAbacusActivity.class).setup().get();
        View next = activity.findViewById(R.id.TextView01);
        View back = activity.findViewById(R.id.TextView02);
        // The screen starts on slide 1 with Back hidden. Each Next click to slides 2 through 6
        // shows Back, and on slide 6 Next is gone.
        assertEquals(View.GONE, back.getVisibility());
        for (int n = 2; n <= 6; n++) {
            next.performClick();
            assertEquals(SLIDES[n - 1], slide(activity));
            assertEquals(View.VISIBLE, back.getVisibility());
        }
        assertEquals(View.GONE, next.getVisibility());
        for (int n = 5; n >= 1; n--) {
            back.performClick();
            assertEquals(SLIDES[n - 1], slide(activity));
            assertEquals(View.VISIBLE, next.getVisibility());
        }
        assertEquals(View.GONE, back.getVisibility());
    }

    @Test
    public void slideCounterTurnsAtBothEnds() {
        AlohaIntroductionAbacusActivity activity =
                Robolectric.buildActivity(AlohaIntroductionAbacusActivity.class).setup().get();
        View next = activity.findViewById(R.id.TextView01);
        View back = activity.findViewById(R.id.TextView02);
        // Next, Back, Next goes from slide 1 to 2, back to 1 and to 2 again. This checks that the
        // counter steps down and up rather than only rising.
        next.performClick();
        back.performClick();
        next.performClick();
        assertEquals(SLIDES[1], slide(activity));
        // Four more Next clicks take slide 2 to slide 6.
        for (int n = 3; n <= 6; n++) {
            next.performClick();
        }
        // Back then Next at the last slide must land on slide 6 again with Next hidden, and a
        // further Back must give slide 5.
        back.performClick();
        next.performClick();
        assertEquals(SLIDES[5], slide(activity));
        assertEquals(View.GONE, next.getVisibility());
        back.performClick();
        assertEquals(SLIDES[4], slide(activity));
    }
}
