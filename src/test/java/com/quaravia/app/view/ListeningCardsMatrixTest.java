/*
 * Plays the listening, flash-card and matrix drills end to end. Each test sets seek bars on a
 * settings screen and starts the drill. It then collects what the drill presents while
 * Drills.tickUntil drives its Timer: spoken numbers from the TextToSpeech shadow, card bitmaps
 * from ivColumn1, or numbers flashed on textView. It answers with their sum and checks the Score
 * row saved on pause. Each drill plays two timed rounds, one right and one wrong, to show a later
 * pause saves only the new answer. Listening and cards are then replayed at speed progress 0,
 * where ButtonContinue steps to the next number.
 */
package com.quaravia.app.view;

import static com.quaravia.app.view.Drills.answer;
import static com.quaravia.app.view.Drills.lastScore;
import static com.quaravia.app.view.Drills.open;
import static com.quaravia.app.view.Drills.row;
import static com.quaravia.app.view.Drills.shown;
import static com.quaravia.app.view.Drills.slide;
import static com.quaravia.app.view.Drills.tap;
import static com.quaravia.app.view.Drills.text;
import static com.quaravia.app.view.Drills.tickUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.quaravia.app.R;
import com.quaravia.app.TestData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Listening, flash cards and matrix, timed and (listening, cards) manual. */
@RunWith(RobolectricTestRunner.class)
public class ListeningCardsMatrixTest {
    /**
     * CARDS[d] is the drawable for digit d, so digitOf returns the index of the matching id.
     */
    private static final int[] CARDS = {R.drawable.c_0, R.drawable.c_1, R.drawable.c_2, R.drawable.c_3,
            R.drawable.c_4, R.drawable.c_5, R.drawable.c_6, R.drawable.c_7, R.drawable.c_8, R.drawable.c_9};

    @Before
    public void setUp() {
        TestData.storeUser(RuntimeEnvironment.getApplication());
        // The matrix keeps its settings in static fields that outlive one activity and one test,
        // so they are reset here. The values are digits 01, speed 0.3 and 5 problems, which the
        // matrix test expects as its five flashed numbers and its row "Matrix 01 0.3 1 1".
        AlohaMatrixActivity.sPassDigit = "01";
        AlohaMatrixActivity.sPassSpeed = "0.3";
        AlohaMatrixActivity.sPassProblem = "05";
    }

    /** Settings screen with two numbers of one digit at speed progress, then Start. */
    private static <T extends Activity> ActivityController<T> fromSettings(Activity settings, int speed, Class<T> drill) {
        slide(settings, R.id.SeekBar03, 2);
        slide(settings, R.id.SeekBar02, 1);
        // SeekBar01 takes the speed progress: 5 is saved in the row as 0.5, and 0 as 1.
        slide(settings, R.id.SeekBar01, speed);
        // Tapping imageView1 starts the drill. open then checks that the started intent names the
        // drill class and builds the drill with that intent.
        tap(settings, R.id.imageView1);
        return open(settings, drill);
    }

    /** Numbers spoken from now until done, read from the speech engine's shadow. */
    private static List<Integer> spokenUntil(AlohaListeningActivity a, java.util.function.BooleanSupplier done)
            throws InterruptedException {
        List<Integer> spoken = new ArrayList<>();
        // last starts from the text already spoken, so anything spoken before this call is not
        // counted. Only a change of text adds a number.
        String[] last = {shadowOf(a.textToSpeech).getLastSpokenText()};
        tickUntil(done, () -> {
            String now = shadowOf(a.textToSpeech).getLastSpokenText();
            if (now != null && !now.equals(last[0])) {
                // Non-digits are stripped because the drill can speak a suffix after the number,
                // as the " ya" check below shows: "12 ya" becomes 12.
                spoken.add(Integer.parseInt(now.replaceAll("[^0-9]", "")));
            }
            last[0] = now;
        });
        return spoken;
    }

    @Test
    public void listeningSpeaksTheNumbersTimedAndManual() throws Exception {
        Activity settings = Drills.settingsFromHub(R.id.tv3, AlohaListeningActivity.class,
                AlohaListeningSettingsActivity.class);
        ActivityController<AlohaListeningActivity> drill = fromSettings(settings, 5, AlohaListeningActivity.class);
        AlohaListeningActivity a = drill.get();
        // imageView1 on the drill starts the round. The two numbers are collected until
        // linearLayout1 with the four answers shows, and their sum is the right answer.
        tap(a, R.id.imageView1);
        List<Integer> spoken = spokenUntil(a, () -> shown(a, R.id.linearLayout1));
        assertEquals(2, spoken.size());
        answer(a, spoken.get(0) + spoken.get(1), true);
        drill.pause();
        // The row reads drill, digits, speed, questions and right answers: here one question,
        // answered right.
        assertEquals("Listening 01 0.5 1 1", row(lastScore(a)));
        drill.resume();
        tap(a, R.id.imageViewNext);
        spoken = spokenUntil(a, () -> shown(a, R.id.linearLayout1));
        answer(a, spoken.get(0) + spoken.get(1), false);
        drill.pause();
        // After resume, Next and a wrong answer, the row holds one question and 0 right, so the
        // first round is not saved again.
        assertEquals("a later pause saves only the new answer", "Listening 01 0.5 1 0", row(lastScore(a)));

        // ImageView01 on the drill reopens its settings, this time for a run at speed progress 0.
        tap(a, R.id.ImageView01);
        settings = open(a, AlohaListeningSettingsActivity.class).get();
        ActivityController<AlohaListeningActivity> manual = fromSettings(settings, 0, AlohaListeningActivity.class);
        AlohaListeningActivity m = manual.get();
        tap(m, R.id.imageView1);
        // At this speed only the first number is spoken at start, and linearLayoutNone waits for
        // ButtonContinue before the second.
        int first = Integer.parseInt(shadowOf(m.textToSpeech).getLastSpokenText().trim());
        assertTrue(shown(m, R.id.linearLayoutNone));
        tap(m, R.id.ButtonContinue);
        // After Continue, the spoken text is the second number followed by " ya", so removing the
        // digits must leave exactly that suffix.
        assertEquals(" ya", shadowOf(m.textToSpeech).getLastSpokenText().replaceAll("[0-9]", ""));
        int second = Integer.parseInt(shadowOf(m.textToSpeech).getLastSpokenText().replaceAll("[^0-9]", ""));
        answer(m, first + second, false);
        manual.pause();
        assertEquals("Listening 01 1 1 0", row(lastScore(m)));
    }

    /** The digit each card bitmap shown on ivColumn1 is for. */
    private static int digitOf(Drawable card) {
        // The card is a BitmapDrawable whose bitmap shadow records the resource it was decoded
        // from.
        int res = shadowOf(((BitmapDrawable) card).getBitmap()).getCreatedFromResId();
        for (int d = 0; d < CARDS.length; d++) {
            if (CARDS[d] == res) {
                return d;
            }
        }
        // Any other bitmap fails the test rather than being taken for a digit.
        throw new AssertionError("not a digit card: " + res);
    }

    /** The next count cards that ivColumn1 shows. */
    private static List<Integer> cards(Activity a, int count) throws InterruptedException {
        ImageView column = a.findViewById(R.id.ivColumn1);
        List<Integer> cards = new ArrayList<>();
        Drawable[] last = {column.getDrawable()};
        // Ticking stops once count changes to a BitmapDrawable have been seen. A change to any
        // other drawable is not counted but still becomes last, so a card after it counts even if
        // it repeats the previous card.
        tickUntil(() -> cards.size() == count, () -> {
            Drawable now = column.getDrawable();
            if (now != last[0] && now instanceof BitmapDrawable) {
                cards.add(digitOf(now));
            }
            last[0] = now;
        });
        return cards;
    }

    @Test
    public void flashCardsShowTheDigitCardsTimedAndManual() throws Exception {
        Activity settings = Drills.settingsFromHub(R.id.tv5, AlohaFlashCardsActivity.class,
                AlohaFlashCardsSettingsActivity.class);
        ActivityController<AlohaFlashCardsActivity> drill = fromSettings(settings, 5, AlohaFlashCardsActivity.class);
        Activity a = drill.get();
        tap(a, R.id.imageView1);
        List<Integer> cards = cards(a, 2);
        // The answers appear only after the cards, so ticking goes on until linearLayout1 shows.
        Drills.tickUntilAnswers(a);
        answer(a, cards.get(0) + cards.get(1), true);
        drill.pause();
        assertEquals("Flash Cards 01 0.5 1 1", row(lastScore(a)));
        drill.resume();
        tap(a, R.id.imageViewNext);
        cards = cards(a, 2);
        Drills.tickUntilAnswers(a);
        answer(a, cards.get(0) + cards.get(1), false);
        drill.pause();
        assertEquals("a later pause saves only the new answer", "Flash Cards 01 0.5 1 0", row(lastScore(a)));

        tap(a, R.id.ImageView01);
        settings = open(a, AlohaFlashCardsSettingsActivity.class).get();
        ActivityController<AlohaFlashCardsActivity> manual = fromSettings(settings, 0, AlohaFlashCardsActivity.class);
        Activity m = manual.get();
        tap(m, R.id.imageView1);
        // At speed progress 0 one card shows at start. After Continue the answers are already
        // visible, yet the second card is still read from ivColumn1 before answering.
        int first = cards(m, 1).get(0);
        assertTrue(shown(m, R.id.linearLayoutNone));
        tap(m, R.id.ButtonContinue);
        assertTrue(shown(m, R.id.linearLayout1));
        answer(m, first + cards(m, 1).get(0), false);
        manual.pause();
        assertEquals("Flash Cards 01 1 1 0", row(lastScore(m)));
    }

    @Test
    public void matrixOpensFromTheBottomBarAndPlaysWithItsSettings() throws Exception {
        // The matrix opens straight from the hub's tv6 with no settings screen, and plays with the
        // statics set in setUp.
        Activity hub = Robolectric.buildActivity(AlohaPractiseActivity.class).setup().get();
        tap(hub, R.id.tv6);
        ActivityController<AlohaMatrixActivity> drill = open(hub, AlohaMatrixActivity.class);
        Activity a = drill.get();
        tap(a, R.id.imageViewStart);
        // The five numbers flashed on textView are summed as longs to give the right answer.
        List<Long> flashed = Drills.flashedUntilAnswers(a);
        assertEquals(5, flashed.size());
        answer(a, flashed.stream().mapToLong(Long::longValue).sum(), true);
        drill.pause();
        assertEquals("Matrix 01 0.3 1 1", row(lastScore(a)));
        drill.resume();
        tap(a, R.id.imageViewNext);
        flashed = Drills.flashedUntilAnswers(a);
        answer(a, flashed.stream().mapToLong(Long::longValue).sum(), false);
        drill.pause();
        assertEquals("a later pause saves only the new answer", "Matrix 01 0.3 1 0", row(lastScore(a)));

        tap(a, R.id.ImageView01);
        Activity settings = open(a, AlohaMatrixSettingsActivity.class).get();
        // The settings screen shows the speed 0.3 held in the static. Moving SeekBar03 to 2 then
        // gives five numbers each from 10 to 99, and 02 in the row.
        assertEquals("0.3", text(settings, R.id.TextView04));
        slide(settings, R.id.SeekBar03, 2);
        tap(settings, R.id.imageView1);
        ActivityController<AlohaMatrixActivity> second = open(settings, AlohaMatrixActivity.class);
        Activity b = second.get();
        tap(b, R.id.imageViewStart);
        List<Long> twoDigits = Drills.flashedUntilAnswers(b);
        assertEquals(5, twoDigits.size());
        assertTrue(twoDigits.stream().allMatch(n -> n >= 10 && n <= 99));
        answer(b, twoDigits.stream().mapToLong(Long::longValue).sum(), false);
        second.pause();
        assertEquals("Matrix 02 0.3 1 0", row(lastScore(b)));
    }
}
