/*
 * Builds MainActivity and reads linearLayoutAbacus directly: each column holds an upper deck at
 * child 0 and a lower deck at child 2, and each deck holds ImageViewPlus beads plus one gap child.
 * The beam lies under the upper deck and above the lower one, so bead and atBeam count from
 * opposite ends for the two decks. The tests tap beads, then check how many sit at the beam and
 * the number shown in textViewValue.
 */
package com.quaravia.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import com.quaravia.app.R;
import com.quaravia.app.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The abacus: its beads and column titles, and taps that move beads to and from the beam. */
@RunWith(RobolectricTestRunner.class)
public class AbacusTest {

    private static ViewGroup deck(MainActivity activity, int column, boolean upper) {
        ViewGroup abacus = activity.findViewById(R.id.linearLayoutAbacus);
        return (ViewGroup) ((ViewGroup) abacus.getChildAt(column)).getChildAt(upper ? 0 : 2);
    }

    /** The bead of a deck counted from the beam (0 is the bead next to the beam). */
    private static View bead(MainActivity activity, int column, boolean upper, int fromBeam) {
        ViewGroup deck = deck(activity, column, upper);
        int beads = upper ? AppConfig.ABACUS_UPPER_BEADS_ROW_COUNT : AppConfig.ABACUS_LOWER_BEADS_ROW_COUNT;
        // Upper beads are counted back from the bottom and lower ones from the top; non-bead
        // children are skipped, so where the gap sits doesn't change the numbering.
        int nth = upper ? beads - 1 - fromBeam : fromBeam;
        for (int i = 0; i < deck.getChildCount(); i++) {
            if (deck.getChildAt(i) instanceof ImageViewPlus && nth-- == 0) {
                return deck.getChildAt(i);
            }
        }
        throw new AssertionError("no bead " + fromBeam);
    }

    /** How many beads of a deck sit on the beam's side of its gap. */
    private static int atBeam(MainActivity activity, int column, boolean upper) {
        ViewGroup deck = deck(activity, column, upper);
        int gap = 0;
        while (deck.getChildAt(gap) instanceof ImageViewPlus) {
            gap++;
        }
        // Leading beads sit above the gap; a lower deck has them at the beam, and an upper deck
        // has the rest there. With the gap last, gap equals the bead count, giving 0 for an upper
        // deck and every bead for a lower one.
        return upper ? deck.getChildCount() - 1 - gap : gap;
    }

    private static String value(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.textViewValue)).getText().toString();
    }

    @Test
    public void abacusShowsItsBeadsAndTitlesAndATapMovesBeads() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup abacus = activity.findViewById(R.id.linearLayoutAbacus);
        assertEquals(AppConfig.ABACUS_COLUMNS, abacus.getChildCount());
        for (int c = 0; c < AppConfig.ABACUS_COLUMNS; c++) {
            assertEquals(AppConfig.ABACUS_UPPER_BEADS_ROW_COUNT + 1, deck(activity, c, true).getChildCount());
            assertEquals(AppConfig.ABACUS_LOWER_BEADS_ROW_COUNT + 1, deck(activity, c, false).getChildCount());
            // No bead starts at the beam, which puts each upper gap last and each lower gap first.
            assertEquals(0, atBeam(activity, c, true) + atBeam(activity, c, false));
            assertEquals(bead(activity, c, false, 0).getWidth(), deck(activity, c, false).getWidth());
        }
        RecyclerView titles = activity.findViewById(R.id.recyclerView);
        String[] expected = {"10M", "1M", "100K", "10K", "1K", "100", "10", "1"};
        for (int c = 0; c < expected.length; c++) {
            // The titles run from "10M" for column 0 to "1" for column 7.
            assertEquals(expected[c], ((TextView) titles.getChildAt(c).findViewById(R.id.txt_title)).getText());
        }
        assertEquals("0", value(activity));

        View moved = bead(activity, 7, false, 2);
        int top = moved.getTop();
        // Tapping bead 2 moves it and the two beads between it and the beam, so 3 arrive; 100 ms
        // of looper time lets the bead's top change.
        moved.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(moved.getTop() < top);
        assertEquals(3, atBeam(activity, 7, false));
        bead(activity, 6, true, 0).performClick();
        assertEquals(1, atBeam(activity, 6, true));
        // 53 is one upper bead in the tens column (5 × 10) plus three lower beads in the units
        // column.
        assertEquals("53", value(activity));
        // Tapping a bead already at the beam sends it and those behind it back, leaving only bead
        // 0: 50 + 1 = 51.
        bead(activity, 7, false, 1).performClick();
        assertEquals(1, atBeam(activity, 7, false));
        assertEquals("51", value(activity));
    }

    @Test
    public void beadsMoveTogetherAtAColumnsEnds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        bead(activity, 0, false, 4).performClick();
        assertEquals(5, atBeam(activity, 0, false));
        bead(activity, 0, true, 1).performClick();
        assertEquals(2, atBeam(activity, 0, true));
        // Two upper beads × 5 plus 5 lower beads make 15 in the 10M column, which is 150000000.
        assertEquals("150000000", value(activity));
        // The outermost lower bead leaves alone, so 4 stay; tapping bead 0 of either deck then
        // clears that deck entirely.
        bead(activity, 0, false, 4).performClick();
        assertEquals(4, atBeam(activity, 0, false));
        bead(activity, 0, true, 0).performClick();
        assertEquals(0, atBeam(activity, 0, true));
        bead(activity, 0, false, 0).performClick();
        assertEquals(0, atBeam(activity, 0, false));
        assertEquals("0", value(activity));
    }
}
