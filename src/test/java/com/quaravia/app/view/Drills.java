package com.quaravia.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaravia.app.R;
import com.quaravia.app.TestData;
import com.quaravia.app.control.data.ScoreDS;
import com.quaravia.app.model.Score;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What a player does and sees in the drills, shared by the drill tests. */
final class Drills {
    private static final int[] ANSWERS = {R.id.Button01, R.id.Button02, R.id.Button03, R.id.Button04};

    private Drills() {
    }

    /**
     * Lets the drill's Timer tick in real time and runs what it posts to the main thread one task
     * at a time (calling seen after each), with the clock moving so animations end; at most 5 s.
     */
    static void tickUntil(BooleanSupplier done, Runnable seen) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                fail("the drill did not get there in 5 s");
            }
            Thread.sleep(5);
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            while (!looper.isIdle()) {
                looper.runOneTask();
                seen.run();
            }
        }
    }

    static void tickUntil(BooleanSupplier done) throws InterruptedException {
        tickUntil(done, () -> { });
    }

    /** Lets the Timer show the four answers. */
    static void tickUntilAnswers(Activity a) throws InterruptedException {
        tickUntil(() -> shown(a, R.id.linearLayout1));
    }

    /** The numbers the drill flashes on its textView until the four answers show. */
    static List<Long> flashedUntilAnswers(Activity a) throws InterruptedException {
        TextView number = a.findViewById(R.id.textView);
        List<Long> flashed = new ArrayList<>();
        CharSequence[] last = {number.getText()};
        tickUntil(() -> shown(a, R.id.linearLayout1), () -> {
            CharSequence now = number.getText();
            if (now != last[0] && now.length() > 0) {
                flashed.add(Long.parseLong(now.toString()));
            }
            last[0] = now;
        });
        return flashed;
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void slide(Activity a, int id, int progress) {
        ((SeekBar) a.findViewById(id)).setProgress(progress);
    }

    static void tap(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    /** The answer values shown, checked to be four distinct numbers. */
    static ArrayList<Long> answers(Activity a) {
        ArrayList<Long> values = new ArrayList<>();
        for (int id : ANSWERS) {
            long value = Long.parseLong(text(a, id));
            assertFalse(values.contains(value));
            values.add(value);
        }
        return values;
    }

    /** Taps the answer button showing value (or, right false, one that does not). */
    static void answer(Activity a, long value, boolean right) {
        int index = answers(a).indexOf(value);
        assertTrue("answers " + answers(a) + " lack " + value, index >= 0);
        tap(a, ANSWERS[right ? index : (index + 1) % 4]);
        assertTrue(shown(a, R.id.linearLayoutResult));
        assertEquals(!right, shown(a, R.id.linearLayoutYourAnswer));
        assertEquals(String.valueOf(value), text(a, R.id.Btn_correct_ans).replaceFirst("^0+(?=.)", ""));
    }

    /** The screen that from started, checked to be cls, set up with its intent. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** From the Practise hub, taps button to open drill, then its settings icon; the settings screen. */
    static Activity settingsFromHub(int button, Class<? extends Activity> drill, Class<? extends Activity> settings) {
        Activity hub = Robolectric.buildActivity(AlohaPractiseActivity.class).setup().get();
        tap(hub, button);
        Activity first = open(hub, drill).get();
        tap(first, R.id.ImageView01);
        return open(first, settings).get();
    }

    static Score lastScore(Activity a) {
        ArrayList<Score> scores = new ScoreDS(a).getAllScore();
        return scores.get(scores.size() - 1);
    }

    /** The Score row's drill, digits, speed, questions and right answers. */
    static String row(Score s) {
        return s.getQTYPE() + " " + s.getDIG1() + " " + s.getQSPEED() + " " + s.getNOQUIX() + " " + s.getCORRECTANZ();
    }

    /** A toast of the app's Toast class, shown on the activity's window. */
    static boolean toastShown(Activity a, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return TestData.showsText(a.getWindow().getDecorView(), text);
    }

    /**
     * Resumes the paused drill, plays one more round with the first answer button (tapping Next
     * unless a round is under way) and pauses: the row saved then holds that one answer alone.
     */
    static void playOnAfterResume(ActivityController<? extends Activity> drill, String drillDigitsSpeed)
            throws InterruptedException {
        Activity a = drill.resume().get();
        if (shown(a, R.id.linearLayoutResult)) {
            tap(a, R.id.imageViewNext);
        }
        tickUntilAnswers(a);
        tap(a, R.id.Button01);
        boolean right = !shown(a, R.id.linearLayoutYourAnswer);
        drill.pause();
        assertEquals(drillDigitsSpeed + " 1 " + (right ? 1 : 0), row(lastScore(a)));
    }
}
