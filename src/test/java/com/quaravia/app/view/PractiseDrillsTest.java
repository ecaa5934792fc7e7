/*
 * Plays the Practise hub's drills: multiply, division, square, square root, the time table and the
 * add-sub quiz. Each test reaches a drill through its settings screen and reads the question from
 * textView. It computes the answer itself, taps it through Drills.answer, and checks the counter
 * on textView5 and the Score row saved on pause. Drills.playOnAfterResume then checks that a later
 * pause saves only the new round. Static sPass fields on the drill activities hold their settings
 * across screens and tests, so setUp resets them. One test subclasses the square root drill to fix
 * its random pick, and the quiz tests read questions stored through QuizDS.
 */
package com.quaravia.app.view;

import static com.quaravia.app.view.Drills.answer;
import static com.quaravia.app.view.Drills.lastScore;
import static com.quaravia.app.view.Drills.open;
import static com.quaravia.app.view.Drills.row;
import static com.quaravia.app.view.Drills.settingsFromHub;
import static com.quaravia.app.view.Drills.slide;
import static com.quaravia.app.view.Drills.tap;
import static com.quaravia.app.view.Drills.text;
import static com.quaravia.app.view.Drills.tickUntil;
import static com.quaravia.app.view.Drills.tickUntilAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.github.johnpersano.supertoasts.SuperActivityToast;
import com.quaravia.app.R;
import com.quaravia.app.TestData;
import com.quaravia.app.control.data.QuizDS;
import com.quaravia.app.model.Quiz;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

/** The Practise hub's drills played through their settings screens. */
@RunWith(RobolectricTestRunner.class)
public class PractiseDrillsTest {

    @Before
    public void setUp() {
        TestData.storeUser(RuntimeEnvironment.getApplication());
        // Toasts from an earlier test are cancelled, so toastShown sees only this test's toast.
        SuperActivityToast.cancelAllSuperActivityToasts();
        // Each test starts from one-digit numbers at speed "0.0", unless it sets its own values
        // before building a drill.
        AlohaPractiseMultiplyActivity.sPassNum1 = "01";
        AlohaPractiseMultiplyActivity.sPassNum2 = "01";
        AlohaPractiseMultiplyActivity.sPassSpeed = "0.0";
        AlohaPractiseDivisionActivity.sPassNum1 = "01";
        AlohaPractiseDivisionActivity.sPassNum2 = "01";
        AlohaPractiseDivisionActivity.sPassSpeed = "0.0";
        AlohaPractiseSquareActivity.sPassNum1 = "01";
        AlohaPractiseSquareActivity.sPassSpeed = "0.0";
        AlohaPractiseSquareRootActivity.sPassNum1 = "01";
        AlohaPractiseSquareRootActivity.sPassSpeed = "0.0";
        AlohaPractiseAddSubQuizActivity.sPassNoOfQuiz = "3";
        AlohaPractiseAddSubQuizActivity.sPassDigit = "1";
        AlohaPractiseAddSubQuizActivity.sPassSpeed = "0.0";
    }

    /**
     * The Practise hub, from which the time table and the add-sub menu are opened.
     */
    private static Activity hub() {
        return Robolectric.buildActivity(AlohaPractiseActivity.class).setup().get();
    }

    @Test
    public void multiplyPlaysARightAndAWrongRoundAndSavesTheScore() throws Exception {
        Activity settings = settingsFromHub(R.id.TextView03, AlohaPractiseMultiplyActivity.class,
                AlohaPractiseMultiplySettingsActivity.class);
        // With these two seek bars at 2, the question's first number has two digits and the second
        // has one, and the row records 02 and speed 0.3.
        slide(settings, R.id.SeekBar03, 2);
        slide(settings, R.id.SeekBar01, 2);
        tap(settings, R.id.imageView1);
        ActivityController<AlohaPractiseMultiplyActivity> drill = open(settings, AlohaPractiseMultiplyActivity.class);
        Activity a = drill.get();

        tap(a, R.id.imageViewStart);
        for (int round = 1; round <= 2; round++) {
            tickUntilAnswers(a);
            // The question text splits on spaces into first operand, operator and second operand,
            // so question[0] and question[2] are the numbers.
            String[] question = text(a, R.id.textView).split(" ");
            assertEquals(2, question[0].length());
            assertEquals(1, question[2].length());
            answer(a, Long.parseLong(question[0]) * Long.parseLong(question[2]), round == 1);
            // textView5 counts right answers over questions asked: "01 / 01" after the right first
            // round, then "01 / 02" after the wrong second.
            assertEquals("01 / 0" + round, text(a, R.id.textView5));
            tap(a, R.id.imageViewNext);
        }
        drill.pause();
        // Two questions asked, one answered right.
        assertEquals("Multiply 02 0.3 2 1", row(lastScore(a)));
        Drills.playOnAfterResume(drill, "Multiply 02 0.3");
    }

    @Test
    public void divisionRefusesNumber2AboveNumber1ThenPlays() throws Exception {
        Activity settings = settingsFromHub(R.id.ImageView01, AlohaPractiseDivisionActivity.class,
                AlohaPractiseDivisionSettingsActivity.class);
        // Raising only SeekBar02 to 2 puts number 2 above number 1. Start then only shows the
        // toast, and no activity is started.
        slide(settings, R.id.SeekBar02, 2);
        tap(settings, R.id.imageView1);
        assertTrue(Drills.toastShown(settings, "Number 2 can not be greater than number1."));
        assertNull(shadowOf(settings).getNextStartedActivity());

        slide(settings, R.id.SeekBar03, 2);
        slide(settings, R.id.SeekBar02, 1);
        slide(settings, R.id.SeekBar01, 2);
        tap(settings, R.id.imageView1);
        ActivityController<AlohaPractiseDivisionActivity> drill = open(settings, AlohaPractiseDivisionActivity.class);
        Activity a = drill.get();
        tap(a, R.id.imageViewStart);
        tickUntilAnswers(a);
        String[] question = text(a, R.id.textView).split(" ");
        long dividend = Long.parseLong(question[0]), divisor = Long.parseLong(question[2]);
        // The drill must pick a divisor that divides the dividend exactly, so the quotient offered
        // is whole.
        assertEquals(0, dividend % divisor);
        answer(a, dividend / divisor, true);
        assertEquals("01 / 01", text(a, R.id.textView5));
        drill.pause();
        assertEquals("Division 02 0.3 1 1", row(lastScore(a)));
        Drills.playOnAfterResume(drill, "Division 02 0.3");
    }

    @Test
    public void squareFromTheHubThroughItsSettings() throws Exception {
        Activity settings = settingsFromHub(R.id.ImageView03, AlohaPractiseSquareActivity.class,
                AlohaPractiseSquareSettingsActivity.class);
        // These settings give a number from 100 to 999 and speed 0.5, with "2" shown in textVie2
        // beside it.
        slide(settings, R.id.SeekBar03, 3);
        slide(settings, R.id.SeekBar01, 4);
        tap(settings, R.id.imageView1);
        ActivityController<AlohaPractiseSquareActivity> drill = open(settings, AlohaPractiseSquareActivity.class);
        Activity a = drill.get();
        tap(a, R.id.imageViewStart);
        tickUntilAnswers(a);
        long n = Long.parseLong(text(a, R.id.textView));
        assertTrue(n >= 100 && n <= 999);
        assertEquals("2", text(a, R.id.textVie2));
        answer(a, n * n, true);
        assertEquals("01 / 01", text(a, R.id.textView5));
        drill.pause();
        assertEquals("Square 03 0.5 1 1", row(lastScore(a)));
        Drills.playOnAfterResume(drill, "Square 03 0.5");
    }

    @Test
    public void fiveDigitProductsAndSquaresOfferChoicesNearTheAnswer() throws Exception {
        // Five-digit operands can give answers beyond int range: 50000 x 50000 = 2500000000
        // exceeds Integer.MAX_VALUE (2147483647), while 10000 x 10000 = 100000000 does not. Rounds
        // are played until one such answer appears, and every offered choice must lie within 20 of
        // it.
        AlohaPractiseMultiplyActivity.sPassNum1 = "05";
        AlohaPractiseMultiplyActivity.sPassNum2 = "05";
        AlohaPractiseMultiplyActivity.sPassSpeed = "0.3";
        AlohaPractiseSquareActivity.sPassNum1 = "05";
        AlohaPractiseSquareActivity.sPassSpeed = "0.3";
        for (Class<? extends Activity> drill : Arrays.asList(AlohaPractiseMultiplyActivity.class, AlohaPractiseSquareActivity.class)) {
            Activity a = Robolectric.buildActivity(drill).setup().get();
            tap(a, R.id.imageViewStart);
            long answer;
            do { // until an answer lies beyond the int range
                tickUntilAnswers(a);
                String[] question = text(a, R.id.textView).split(" ");
                long first = Long.parseLong(question[0]);
                // A square question is a single number, so its answer squares that number; a
                // product question has three parts.
                answer = first * (question.length > 1 ? Long.parseLong(question[2]) : first);
                // Drills.answers also asserts that the four choices are distinct.
                for (long choice : Drills.answers(a)) {
                    assertTrue(choice + " offered for " + answer, Math.abs(choice - answer) <= 20);
                }
                answer(a, answer, true);
                tap(a, R.id.imageViewNext);
            } while (answer <= Integer.MAX_VALUE);
        }
    }

    @Test
    public void squareRootFromTheHubThroughItsSettings() throws Exception {
        Activity settings = settingsFromHub(R.id.TextView04, AlohaPractiseSquareRootActivity.class,
                AlohaPractiseSquareRootSettingsActivity.class);
        slide(settings, R.id.SeekBar03, 2);
        slide(settings, R.id.SeekBar01, 2);
        tap(settings, R.id.imageView1);
        ActivityController<AlohaPractiseSquareRootActivity> drill = open(settings, AlohaPractiseSquareRootActivity.class);
        Activity a = drill.get();
        tap(a, R.id.imageViewStart);
        tickUntilAnswers(a);
        long square = Long.parseLong(text(a, R.id.textView));
        // Rounding sqrt gives the nearest whole root. Squaring it back equals the shown number
        // only for a perfect square, e.g. 144 gives 12 and 12 x 12 = 144.
        long root = Math.round(Math.sqrt(square));
        assertEquals(square, root * root);
        answer(a, root, true);
        drill.pause();
        assertEquals("Square Root 02 0.3 1 1", row(lastScore(a)));
        Drills.playOnAfterResume(drill, "Square Root 02 0.3");
    }

    /** The square root drill with every pick from its table at the first entry of the row. */
    public static class FirstPickSquareRoot extends AlohaPractiseSquareRootActivity {
        /**
         * Returning min makes every random pick land on the lowest value of its range, so the
         * question is always the same.
         */
        @Override
        public int getRandomNumber(int min, int max) {
            return min;
        }
    }

    @Test
    public void squareRootOfTheFirstFourDigitEntryIsWhole() throws Exception {
        // With four digits and the fixed pick, the number shown must be four digits long and a
        // perfect square.
        AlohaPractiseSquareRootActivity.sPassNum1 = "04";
        AlohaPractiseSquareRootActivity.sPassSpeed = "0.3";
        Activity a = Robolectric.buildActivity(FirstPickSquareRoot.class).setup().get();
        tap(a, R.id.imageViewStart);
        tickUntilAnswers(a);
        assertEquals(4, text(a, R.id.textView).length());
        long square = Long.parseLong(text(a, R.id.textView));
        long root = Math.round(Math.sqrt(square));
        assertEquals(square, root * root);
    }

    @Test
    public void timeTableShowsThePickedNumbersTable() {
        Activity hub = hub();
        tap(hub, R.id.TextView02);
        Activity a = open(hub, AlohaPractiseTimeTableActivity.class).get();
        // The time table needs no settings screen. SeekBar01 at 7 shows 7 and ten lines, from "7 x
        // 1 = 7" to "7 x 10 = 70".
        slide(a, R.id.SeekBar01, 7);
        assertEquals("7", text(a, R.id.TextView02));
        String[] lines = text(a, R.id.textView1).split("\n");
        assertEquals(10, lines.length);
        assertEquals("7 x 1 = 7", lines[0]);
        assertEquals("7 x 10 = 70", lines[9]);
    }

    @Test
    public void addSubIconsOpenTheQuizWithTheirType() {
        int[] icons = {R.id.pra_add_ico_upp, R.id.pra_add_ico_add_5, R.id.pra_add_ico_sub_5,
                R.id.pra_add_ico_add_5_sub_5, R.id.pra_add_ico_add_6_add_9, R.id.pra_add_ico_sub_6_sub_9,
                R.id.pra_add_ico_add_10, R.id.pra_add_ico_sub_10, R.id.pra_add_ico_add_10_sub_10};
        String[] types = {"Upper_Lower", "Plus_Five", "Minus_Five", "PlusMinus_Five", "Plus_Six",
                "Minus_Six", "Plus_Ten", "Minus_Ten", "PlusMinus_Ten"};
        Activity hub = hub();
        tap(hub, R.id.ImageView02);
        // The hub's intent to the add-sub menu is reused to build a fresh menu for each icon,
        // since tapping an icon starts the quiz. icons[i] pairs with types[i].
        Intent toMenu = shadowOf(hub).getNextStartedActivity();
        for (int i = 0; i < icons.length; i++) {
            Activity menu = Robolectric.buildActivity(AlohaPractiseAddSubActivity.class, toMenu).setup().get();
            tap(menu, icons[i]);
            Activity quiz = open(menu, AlohaPractiseAddSubQuizActivity.class).get();
            assertEquals(types[i], ((AlohaPractiseAddSubQuizActivity) quiz).Quiz_type);
        }
    }

    @Test
    public void addSubQuizPlaysAStoredQuizWithTheChosenSettings() throws Exception {
        // Two Plus_Five quizzes are stored, one of three numbers summing to 2 and one of four
        // summing to 6. After SeekBar03 is set to 4, the four-number quiz is expected: it flashes
        // 3, 1, 4 and -2, and 6 is answered.
        new QuizDS(RuntimeEnvironment.getApplication()).insert(new ArrayList<>(Arrays.asList(
                quiz("1", "4,1,-3", "2", "3"), quiz("2", "3,1,4,-2", "6", "4"))));
        Intent toQuiz = new Intent(RuntimeEnvironment.getApplication(), AlohaPractiseAddSubQuizActivity.class)
                .putExtra("Quiz_type", "Plus_Five");
        Activity first = Robolectric.buildActivity(AlohaPractiseAddSubQuizActivity.class, toQuiz).setup().get();
        tap(first, R.id.ImageView01);
        Activity settings = open(first, AlohaPractiseAddSubQuizSettingsActivity.class).get();
        slide(settings, R.id.SeekBar03, 4);
        slide(settings, R.id.SeekBar01, 2);
        tap(settings, R.id.imageView1);
        ActivityController<AlohaPractiseAddSubQuizActivity> drill = open(settings, AlohaPractiseAddSubQuizActivity.class);
        Activity a = drill.get();

        tap(a, R.id.imageViewStart);
        assertEquals(Arrays.asList(3L, 1L, 4L, -2L), Drills.flashedUntilAnswers(a));
        answer(a, 6, true);
        assertEquals("01 / 01", text(a, R.id.textView5));
        drill.pause();
        assertEquals("Plus_Five 01 0.3 1 1", row(lastScore(a)));
        Drills.playOnAfterResume(drill, "Plus_Five 01 0.3");
    }

    @Test
    public void addSubQuizWithNoMatchingQuizSaysNoDataAvailable() {
        // No Minus_Ten quiz is stored in this test, so Start must show "No data available".
        Intent toQuiz = new Intent(RuntimeEnvironment.getApplication(), AlohaPractiseAddSubQuizActivity.class)
                .putExtra("Quiz_type", "Minus_Ten");
        Activity a = Robolectric.buildActivity(AlohaPractiseAddSubQuizActivity.class, toQuiz).setup().get();
        tap(a, R.id.imageViewStart);
        assertTrue(Drills.toastShown(a, "No data available"));
    }

    /**
     * Builds a stored quiz of type Plus_Five with one digit: its comma-separated numbers, their
     * sum as the correct answer, and how many numbers it has.
     */
    private static Quiz quiz(String id, String numbers, String sum, String count) {
        Quiz q = new Quiz();
        q.setQUIZ_ID(id);
        q.setQUIZ(numbers);
        q.setCOR_ANS(sum);
        q.setQUIZ_TYPE("Plus_Five");
        q.setNUM_OF_DIGITS("1");
        q.setNUM_OF_QUIZ(count);
        q.setQUIZ_VERSION("1");
        return q;
    }
}
