/*
 * Starts one local API server for the whole class and, before each test, points Connections.IP at
 * it; the old value is put back after the last test. Each test builds screens with Robolectric and
 * drives them with text and taps. Replies arrive as main-looper messages, so await idles the
 * looper until its supplier returns non-null, and idle runs the looper for a fixed time. shows
 * searches the view tree for a message and cancels super toasts once it finds one, so a later
 * check can't match an older message.
 */
package com.quaravia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.firebase.jobdispatcher.GooglePlayDriver;
import com.github.johnpersano.supertoasts.SuperActivityToast;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobService;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.quaravia.app.config.Connections;
import com.quaravia.app.control.UploadScheduller;
import com.quaravia.app.control.data.QuizDS;
import com.quaravia.app.control.data.ScoreDS;
import com.quaravia.app.control.data.UserDS;
import com.quaravia.app.model.OurCountriesLocations;
import com.quaravia.app.model.Quiz;
import com.quaravia.app.model.Score;
import com.quaravia.app.view.AlohaAboutAppActivity;
import com.quaravia.app.view.AlohaAboutUsOurCountriesActivity;
import com.quaravia.app.view.AlohaAboutUsOurCountriesMapActivity;
import com.quaravia.app.view.AlohaHomeActivity;
import com.quaravia.app.view.AlohaPractiseAddSubQuizActivity;
import com.quaravia.app.view.LoginActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.Supplier;

import stubs.server.ApiServer;

/** The network jobs, through the screens, against the API server stand-in in stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    private static ApiServer server;
    /**
     * Connections.IP as it was before this class ran, restored in stopServer.
     */
    private static String appServer;
    private Context context;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0, Paths.get("stubs/server"));
        appServer = Connections.IP;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        Connections.IP = appServer;
    }

    @Before
    public void pointAtServer() {
        Connections.IP = server.url();
        context = RuntimeEnvironment.getApplication();
        SuperActivityToast.cancelAllSuperActivityToasts();
    }

    @Test
    public void logInStoresTheUserAndOpensHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "anna", "secret");
        // getNextStartedActivity stays null until the reply has been handled and home has been
        // started, so await also serves as the wait for the server.
        Intent next = await(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(AlohaHomeActivity.class.getName(), next.getComponent().getClassName());
        // The stored log ID comes from the server's reply; KEEP_LOGGED "1" and today's date in
        // yyyy/MM/dd are what the kept log-in check reads on a later start.
        assertEquals("17", new UserDS(context).getCurrentUser().getUSER_LOGID());
        SharedPreferences settings = context.getSharedPreferences("SETTINGS", 0);
        assertEquals("1", settings.getString("KEEP_LOGGED", ""));
        assertEquals(daysAgo(0), settings.getString("LAST_LOGIN_DATE", ""));
    }

    @Test
    public void refusedEmptyOrOfflineLogInShowsItsMessageAndStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "anna", "wrong");
        // The refusal comes from the server, so it is awaited; the blank and offline messages are
        // checked right after logIn's single looper round.
        await(() -> shows(login, "Wrong username or password") ? true : null);
        // A password of a single space counts as empty.
        logIn(login, "anna", " ");
        assertTrue(shows(login, "Invaild username or/and password"));
        // With no active network the third try shows the offline message; the asserts after it
        // check that no screen opened and no user was stored.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        logIn(login, "anna", "secret");
        assertTrue(shows(login, "No internet connection right now please try again."));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertNull(new UserDS(context).getCurrentUser());
    }

    @Test
    public void keptLogInOpensHomeUnder14Days() {
        TestData.storeUser(context);
        SharedPreferences.Editor settings = context.getSharedPreferences("SETTINGS", 0).edit();
        // commit writes at once, so both settings are in place before the screen is built.
        settings.putString("KEEP_LOGGED", "1").putString("LAST_LOGIN_DATE", daysAgo(13)).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Thirteen days back is still inside the keep window: home is started during setup and the
        // log-in screen finishes itself, with no reply awaited.
        assertEquals(AlohaHomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The same editor is reused and only the date changes, so 14 days back is the first age at
        // which the kept log-in is ignored.
        settings.putString("LAST_LOGIN_DATE", daysAgo(14)).commit();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void quizzesAreDownloadedStoredAndPlayed() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        // Building the log-in screen starts the quiz download; 54 is the total the server's data
        // gives.
        await(() -> new UserDS(context).getSumOfQuzi() == 54 ? true : null);
        // One stored Plus_Six quiz is inserted again as an extra row; after the About screen's
        // ImageView01 tap, the total must be back at 54.
        new QuizDS(context).insert(new ArrayList<>(new QuizDS(context).getAllQuiz("Plus_Six", 1, 3).subList(0, 1)));
        AlohaAboutAppActivity about = Robolectric.buildActivity(AlohaAboutAppActivity.class).setup().get();
        about.findViewById(R.id.ImageView01).performClick();
        await(() -> new UserDS(context).getSumOfQuzi() == 54 ? true : null);

        // Static fields read by the quiz screen: 1 digit, 3 numbers, 0.1 s speed. They outlive the
        // test, so the speed is set back to "0.0" at the end.
        AlohaPractiseAddSubQuizActivity.sPassDigit = "1";
        AlohaPractiseAddSubQuizActivity.sPassNoOfQuiz = "3";
        AlohaPractiseAddSubQuizActivity.sPassSpeed = "0.1";
        Intent intent = new Intent(context, AlohaPractiseAddSubQuizActivity.class).putExtra("Quiz_type", "Minus_Five");
        Activity quiz = Robolectric.buildActivity(AlohaPractiseAddSubQuizActivity.class, intent).setup().get();
        quiz.findViewById(R.id.imageViewStart).performClick();
        TextView flashed = quiz.findViewById(R.id.textView);
        List<String> numbers = new ArrayList<>();
        Button first = quiz.findViewById(R.id.Button01);
        await(() -> {
            String shown = flashed.getText().toString();
            // Records each number as it flashes, dropping a repeat of the last one seen, until
            // Button01 shows an integer answer such as "8" or "-2".
            if (!shown.isEmpty() && (numbers.isEmpty() || !numbers.get(numbers.size() - 1).equals(shown))) {
                numbers.add(shown);
            }
            return first.getText().toString().matches("-?\\d+") ? true : null;
        });
        String played = String.join(",", numbers);
        int sum = numbers.stream().mapToInt(Integer::parseInt).sum();
        // The server data allows three sequences: "7,-3,4" sums to 8, so one of the four answer
        // buttons must then read "8".
        assertTrue(played, Arrays.asList("7,-3,4", "5,-2,3", "6,-4,2").contains(played));
        List<String> answers = new ArrayList<>();
        for (int id : new int[] {R.id.Button01, R.id.Button02, R.id.Button03, R.id.Button04}) {
            answers.add(((Button) quiz.findViewById(id)).getText().toString());
        }
        assertTrue(answers.toString(), answers.contains(String.valueOf(sum)));
        AlohaPractiseAddSubQuizActivity.sPassSpeed = "0.0";
    }

    @Test
    public void homeSchedulesTheUploadWhichDeletesOnlyAcceptedScores() throws Exception {
        // Emptied first so that index 0 is the job the home screen schedules.
        GooglePlayDriver.getScheduledJobs().clear();
        TestData.storeUser(context);
        Robolectric.buildActivity(AlohaHomeActivity.class).setup();
        Job job = GooglePlayDriver.getScheduledJobs().get(0);
        assertEquals(UploadScheduller.class, job.getService());
        Score mine = new Score();
        mine.setUID("17");
        mine.setPDATE("2025/03/01 10:00:00");
        mine.setQTYPE("Plus_Five");
        new ScoreDS(context).insert(mine);
        // A blank score beside the user's; after the job, only the blank one may remain.
        new ScoreDS(context).insert(new Score());
        // Counted before the upload because the server keeps scores from earlier tests.
        int sent = server.scores.size();

        JobService service = Robolectric.buildService(job.getService()).create().get();
        service.onStartJob(job);
        await(() -> new ScoreDS(context).getAllScore().size() == 1 ? true : null);
        // Once one row is left, 300 ms more (31 rounds) checks that nothing else is deleted or
        // sent.
        idle(300);
        List<Score> left = new ScoreDS(context).getAllScore();
        assertEquals(1, left.size());
        assertNull(left.get(0).getUID());
        assertEquals(sent + 1, server.scores.size());
        assertEquals("Plus_Five", server.scores.get(sent).get("qType"));
    }

    @Test
    public void ourCountriesListsTheServersCountriesAndMapsTheTappedOne() {
        AlohaAboutUsOurCountriesActivity list = Robolectric.buildActivity(AlohaAboutUsOurCountriesActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.listView1);
        await(() -> rows.getAdapter() != null ? true : null);
        // The server lists 4 countries; tapping row 1 starts the map screen, which is then built
        // from that intent.
        assertEquals(4, rows.getAdapter().getCount());
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        Intent map = shadowOf(list).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(AlohaAboutUsOurCountriesMapActivity.class, map).setup().get();
        List<Marker> markers = ((MapView) shown.findViewById(R.id.map)).getMap().getMarkers();
        assertEquals(1, markers.size());
        assertEquals(59.3293, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(18.0686, markers.get(0).getPosition().longitude, 1e-9);
        // Expects one red marker at the tapped row's coordinates, and its name in ImageView02.
        assertEquals(BitmapDescriptorFactory.HUE_RED, markers.get(0).getIcon().hue, 0);
        assertEquals("Stockholm centre", ((TextView) shown.findViewById(R.id.ImageView02)).getText().toString());

        OurCountriesLocations unreadable = new OurCountriesLocations();
        unreadable.setLat("n/a");
        unreadable.setLon("18.0686");
        // The static locations field is read when the map screen is built without an intent; an
        // unreadable latitude must give no marker, and pause and destroy must still run.
        AlohaAboutUsOurCountriesMapActivity.locations = unreadable;
        ActivityController<AlohaAboutUsOurCountriesMapActivity> noMarker =
                Robolectric.buildActivity(AlohaAboutUsOurCountriesMapActivity.class).setup().pause().destroy();
        assertTrue(((MapView) noMarker.get().findViewById(R.id.map)).getMap().getMarkers().isEmpty());

        // The list already holds its rows, so only the row tap meets the offline state: it shows
        // the message and starts nothing.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 2);
        idle(0);
        assertTrue(shows(list, "No internet connection right now please try again."));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /**
     * Only one looper round follows the tap, so checks the screen makes on its own have run, but a
     * server reply still needs await.
     */
    private static void logIn(Activity login, String username, String password) {
        ((EditText) login.findViewById(R.id.editText1)).setText(username);
        ((EditText) login.findViewById(R.id.EditText01)).setText(password);
        login.findViewById(R.id.button1).performClick();
        idle(0);
    }

    /**
     * Calendar rolls across month and year ends; the pattern matches the form LAST_LOGIN_DATE is
     * stored in.
     */
    private static String daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy/MM/dd").format(day.getTime());
    }

    /** Idles the main looper, where Volley and AsyncTask deliver, until the value comes (10 s). */
    private static <T> T await(Supplier<T> value) {
        // A null from the supplier means "not yet", so boolean checks are written as a condition
        // giving true or null.
        for (int i = 0; i < 1000; i++) {
            idle(10);
            T got = value.get();
            if (got != null) {
                return got;
            }
        }
        throw new AssertionError("no reply within 10 s");
    }

    private static void idle(long millis) {
        // Rounds run for t = 0, 10, … up to millis: idle(0) is one round, and idle(300) is 31
        // rounds.
        for (long t = 0; t <= millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Whether the screen shows this text; a toast found is then put away, as its time ends. */
    private static boolean shows(Activity activity, String text) {
        boolean shown = TestData.showsText(activity.getWindow().getDecorView(), text);
        if (shown) {
            SuperActivityToast.cancelAllSuperActivityToasts();
        }
        return shown;
    }
}
