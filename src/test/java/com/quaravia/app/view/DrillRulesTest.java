/*
 * Sets the drills' static settings fields to known values before each test, since static fields
 * keep their values between tests. One test checks RandomNumber's answer choices directly. The
 * others build settings screens, move seek bars through the Drills helpers and compare the labels.
 * The Division rule is checked on the value the drill screen receives.
 */
package com.quaravia.app.view;

import static com.quaravia.app.view.Drills.open;
import static com.quaravia.app.view.Drills.slide;
import static com.quaravia.app.view.Drills.tap;
import static com.quaravia.app.view.Drills.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quaravia.app.R;
import com.quaravia.app.control.RandomNumber;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/** The rules the drills rest on: answer choices, settings labels, the Division rule. */
@RunWith(RobolectricTestRunner.class)
public class DrillRulesTest {

    @Before
    public void setUp() {
        AlohaPractiseMultiplySettingsActivity.sPassNum1 = "01";
        AlohaPractiseMultiplySettingsActivity.sPassSpeed = "0.3";
        AlohaPractiseAddSubQuizSettingsActivity.sPassNoOfQuiz = "3";
        AlohaPractiseAddSubQuizSettingsActivity.sPassDigit = "1";
        AlohaPractiseAddSubQuizSettingsActivity.sPassSpeed = "0.3";
        AlohaMatrixSettingsActivity.sPassDigit = "01";
        AlohaMatrixSettingsActivity.sPassSpeed = "0.3";
        AlohaMatrixSettingsActivity.sPassProblem = "05";
    }

    @Test
    public void answerChoicesAreFourDistinctWithTheAnswerFirst() {
        // The choices are random, so the rules are checked over 50 draws.
        for (int i = 0; i < 50; i++) {
            ArrayList<Integer> near = new RandomNumber().getRandomNumberList(17, 57, 37);
            assertEquals(37, (int) near.get(0));
            // A set of size 4 shows that the four choices differ.
            assertEquals(4, new HashSet<>(near).size());
            assertTrue(near.stream().allMatch(n -> n >= 17 && n <= 57));
            // A range of exactly four values gives all four; an answer of 0 (a spoken 0) stays first.
            assertEquals(new HashSet<>(Arrays.asList(1, 2, 3, 4)),
                    new HashSet<>(new RandomNumber().getRandomNumberList(1, 4, 2)));
            ArrayList<Integer> zero = new RandomNumber().getRandomNumberList(1, 10, 0);
            assertEquals(0, (int) zero.get(0));
            assertEquals(4, new HashSet<>(zero).size());
        }
    }

    /** Moves bar to each progress and checks the label it shows. */
    private static void labels(Activity a, int bar, int label, Object... progressThenLabel) {
        // Arguments come in pairs and are checked in order, so a later label may reflect bars
        // moved earlier in the same call or before it.
        for (int i = 0; i < progressThenLabel.length; i += 2) {
            slide(a, bar, (Integer) progressThenLabel[i]);
            assertEquals("progress " + progressThenLabel[i], progressThenLabel[i + 1], text(a, label));
        }
    }

    @Test
    public void settingsLabelsClampAndSnapToSpeedSteps() {
        Activity multiply = Robolectric.buildActivity(AlohaPractiseMultiplySettingsActivity.class).setup().get();
        // Progress 0 shows "01", so the count never drops below 1 and is padded to two digits.
        labels(multiply, R.id.SeekBar03, R.id.TextView06, 0, "01", 4, "04", 1, "01");
        // The speed label snaps to steps rather than following progress: 3 gives 0.3, but 4 gives
        // 0.5, 8 gives 1.0, 12 gives 1.5 and 20 gives 2.0.
        labels(multiply, R.id.SeekBar01, R.id.TextView02, 0, "0.0", 3, "0.3", 4, "0.5", 6, "0.7", 8, "1.0", 12, "1.5", 20, "2.0");

        Activity addSub = Robolectric.buildActivity(AlohaPractiseAddSubQuizSettingsActivity.class,
                new Intent().putExtra("Quiz_type", "Plus_Ten")).setup().get();
        assertEquals("+10 Combination Learning", text(addSub, R.id.textView1detab));
        labels(addSub, R.id.SeekBar03, R.id.TextView06, 1, "03", 7, "07");
        labels(addSub, R.id.SeekBar01, R.id.TextView02, 4, "0.5", 3, "0.3");
        // On this screen SeekBar02 writes the same TextView02, on a coarser scale: 3 is 1.5 and 4
        // is 2.0.
        labels(addSub, R.id.SeekBar02, R.id.TextView02, 3, "1.5", 4, "2.0");

        Activity division = Robolectric.buildActivity(AlohaPractiseDivisionSettingsActivity.class).setup().get();
        labels(division, R.id.SeekBar01, R.id.TextView02, 4, "0.5", 3, "0.3");

        Activity listening = Robolectric.buildActivity(AlohaListeningSettingsActivity.class).setup().get();
        // Listening shows "none" at 0; after SeekBar02 sets 2.0, SeekBar01 at 5 must rewrite the
        // shared label to 1.5.
        labels(listening, R.id.SeekBar01, R.id.TextView02, 0, "none", 3, "0.5", 7, "1.0", 13, "1.5", 20, "2.0");
        labels(listening, R.id.SeekBar02, R.id.TextView02, 3, "2.0");
        labels(listening, R.id.SeekBar01, R.id.TextView02, 5, "1.5");

        Activity matrix = Robolectric.buildActivity(AlohaMatrixSettingsActivity.class).setup().get();
        labels(matrix, R.id.SeekBar01, R.id.TextView02, 2, "5", 8, "10", 25, "30", 45, "50", 60, "100");
        labels(matrix, R.id.SeekBar02, R.id.TextView04, 0, "0.3", 7, "0.7");
        labels(matrix, R.id.SeekBar03, R.id.TextView06, 3, "03");
        // After SeekBar03 moves, TextView04 reads 1.5, not the 0.7 set just before it.
        assertEquals("1.5", text(matrix, R.id.TextView04));
    }

    @Test
    public void divisionAllowsEqualNumbers() {
        AlohaPractiseDivisionSettingsActivity.sPassNum1 = "01";
        AlohaPractiseDivisionSettingsActivity.sPassNum2 = "01";
        Activity settings = Robolectric.buildActivity(AlohaPractiseDivisionSettingsActivity.class).setup().get();
        // Both bars at 3 give equal numbers; the start tap must still hand the drill "03" as its
        // second number.
        slide(settings, R.id.SeekBar03, 3);
        slide(settings, R.id.SeekBar02, 3);
        tap(settings, R.id.imageView1);
        open(settings, AlohaPractiseDivisionActivity.class);
        assertEquals("03", AlohaPractiseDivisionActivity.sPassNum2);
    }
}
