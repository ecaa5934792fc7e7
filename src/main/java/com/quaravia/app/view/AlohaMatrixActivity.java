/*
 * Runs a flash-addition drill: each round shows a set count of random numbers of a chosen digit
 * length, one at a time at a fixed pace, then offers four buttons, one of which holds their sum.
 * The start and next buttons call numberMaterixAuto, which reads the three static settings and
 * schedules a Timer. Each tick of that Timer hops to the UI thread to show a number, and the last
 * tick fills the answer buttons. A button click passes its number to CalculateCorrectAns, which
 * shows the result and bumps the counters, with CorrectAns as the hand-off between the timer's
 * last tick and the click. onPause stores the answers given since the last store as one score row,
 * onDestroy stops the latest timer, and the remaining buttons open other screens and finish this
 * one.
 */
package com.quaravia.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaravia.app.R;
import com.quaravia.app.adapter.DateManager;
import com.quaravia.app.control.RandomNumber;
import com.quaravia.app.control.data.ScoreDS;
import com.quaravia.app.control.data.UserDS;
import com.quaravia.app.model.Score;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every click on this screen goes through the single onClick switch, keyed by view id, so a view
 * wired in onCreate does nothing unless its id has a case there.
 */
public class AlohaMatrixActivity extends Activity implements View.OnClickListener{
    /**
     * Header links to the home and profile screens; both start their target and finish this
     * screen.
     */
    TextView tvHomeButton, tvProfileButton;
    ImageView ivBackButton, ivSettingsButton, ivStartButton, ivPractise, ivListening, ivAbacus, ivFlash, ivMatrix, ivIntro, imageViewNext, ivQuizUpdate;
    /**
     * The four answer choices, plus the two result-panel buttons that only display the picked and
     * the correct sum; those two get no click listener.
     */
    Button btnAns1, btnAns2, btnAns3, btnAns4, Btn_your_ans, Btn_correct_ans;
    /**
     * The four answer buttons in a fixed order; the end of a round addresses them only by the
     * shuffled indices 0 to 3.
     */
    ArrayList<Button> myBtnList;
    /**
     * Panels swapped by visibility: the number display, the answer choices, the start panel, the
     * result panel and the strip that shows a wrong pick.
     */
    LinearLayout linearLayoutMatrixNum, linearLayoutMatrixStart, linearLayoutResult, linearLayoutYourAnswer, linearLayoutMatrixAnswerDisplay;
    /**
     * Shows each flashed number during a round and is blanked when an answer is picked.
     */
    TextView tvRandamNum;
    /**
     * Sum of the latest round, written by the timer's last tick on the UI thread and read later by
     * CalculateCorrectAns; it stays 0 until the first round ends.
     */
    int CorrectAns = 0;
    /**
     * Static, so these values outlive any one instance of this activity and are copied to the
     * settings screen in onClick. They start at the settings screen's own starting values, so a
     * round or the settings screen can be opened before any setting was chosen.
     */
    public static String sPassDigit = "01", sPassSpeed = "0.3", sPassProblem = "05";
    /**
     * Empty until the first start or next tap in this instance. onPause copies it into every score
     * row, and a new instance of this screen starts with it empty again.
     */
    String sStartDate ="";
    /**
     * Running totals for this instance. Nothing here resets them; onPause saves only the answers
     * since the totals it saved last.
     */
    int totQuestion = 0, answerCorrectly =0;
    /**
     * The totals as of the last score row written by onPause; subtracting them gives the next
     * row's counts. Example: with 5 and 4 saved, three more picks with two right give totals 8 and
     * 6 and a row of 3 and 2.
     */
    int savedTotQuestion = 0, savedAnswerCorrectly = 0;
    /**
     * The latest round's Timer, cancelled when the screen is destroyed.
     */
    Timer quizTimer;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_aloha_matrix);
        tvHomeButton = (TextView) findViewById(R.id.TextView3);
        tvHomeButton.setOnClickListener(this);
        tvProfileButton = (TextView) findViewById(R.id.TextView07);
        tvProfileButton.setOnClickListener(this);
        ivBackButton = (ImageView) findViewById(R.id.ImageView05);
        ivBackButton.setOnClickListener(this);
        ivSettingsButton = (ImageView) findViewById(R.id.ImageView01);
        ivSettingsButton.setOnClickListener(this);
        ivStartButton = (ImageView) findViewById(R.id.imageViewStart);
        ivStartButton.setOnClickListener(this);

        tvRandamNum = (TextView) findViewById(R.id.textView);
        // Blank until the first tick of a round puts a number here.
        tvRandamNum.setText("");

        linearLayoutMatrixNum = (LinearLayout) findViewById(R.id.linearLayout01);
        linearLayoutMatrixAnswerDisplay = (LinearLayout) findViewById(R.id.linearLayout1);
        linearLayoutMatrixStart = (LinearLayout) findViewById(R.id.linearLayout02);
        linearLayoutResult = (LinearLayout) findViewById(R.id.linearLayoutResult);
        linearLayoutYourAnswer = (LinearLayout) findViewById(R.id.linearLayoutYourAnswer);
        // The screen opens on the start panel; the other panels keep whatever visibility the
        // layout gives them until a round or an answer changes it.
        linearLayoutMatrixStart.setVisibility(View.VISIBLE);

        btnAns1 = (Button) findViewById(R.id.Button01);
        btnAns1.setOnClickListener(this);
        btnAns2 = (Button) findViewById(R.id.Button02);
        btnAns2.setOnClickListener(this);
        btnAns3 = (Button) findViewById(R.id.Button03);
        btnAns3.setOnClickListener(this);
        btnAns4 = (Button) findViewById(R.id.Button04);
        btnAns4.setOnClickListener(this);
        // Must come after the four answer buttons are looked up, because the list stores the
        // button references as they are when it is built.
        setButtonArray();
        Btn_your_ans = (Button) findViewById(R.id.Btn_your_ans);
        Btn_correct_ans = (Button) findViewById(R.id.Btn_correct_ans);
        imageViewNext = (ImageView) findViewById(R.id.imageViewNext);
        imageViewNext.setOnClickListener(this);

        ivIntro = (ImageView) findViewById(R.id.tv1);
        ivIntro.setOnClickListener(this);
        ivPractise = (ImageView) findViewById(R.id.tv2);
        ivPractise.setOnClickListener(this);
        ivListening = (ImageView) findViewById(R.id.tv3);
        ivListening.setOnClickListener(this);
        ivAbacus = (ImageView) findViewById(R.id.tv4);
        ivAbacus.setOnClickListener(this);
        ivFlash = (ImageView) findViewById(R.id.tv5);
        ivFlash.setOnClickListener(this);
        ivMatrix = (ImageView) findViewById(R.id.tv6);
        ivMatrix.setOnClickListener(this);
    }

    /**
     * Fixes the answer-button order: index 0 is Button01, up to index 3, which is Button04. The
     * round's end addresses buttons only by these indices.
     */
    private void setButtonArray(){
        myBtnList = new ArrayList<Button>();
        myBtnList.add(btnAns1);
        myBtnList.add(btnAns2);
        myBtnList.add(btnAns3);
        myBtnList.add(btnAns4);
    }

    /**
     * Routes each click by view id. Every navigation case starts its target and calls finish, so
     * onPause runs and saves any unsaved answers before this instance goes away.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Next starts a fresh round exactly like the start button. The start time is stamped
            // by the first round only, as the start of the session.
            case R.id.imageViewNext:
                DateManager dm = new DateManager();
                if (sStartDate.equals("")) {
                    sStartDate = dm.getDateWithTime();
                }
                numberMaterixAuto();
                break;
            // The back arrow goes home the same way the home text link does.
            case R.id.ImageView05:
                Intent n2 = new Intent(this, AlohaHomeActivity.class);
                startActivity(n2);
                finish();
                break;
            // Same steps as the next button: the session start is stamped once, then a new round
            // begins.
            case R.id.imageViewStart:
                DateManager dm2 = new DateManager();
                if (sStartDate.equals("")) {
                    sStartDate = dm2.getDateWithTime();
                }
                numberMaterixAuto();
                break;
            case R.id.ImageView01:
                // The copy happens before startActivity, so the settings screen finds these values
                // already in place when it is created.
                AlohaMatrixSettingsActivity.sPassDigit = sPassDigit;
                AlohaMatrixSettingsActivity.sPassSpeed = sPassSpeed;
                AlohaMatrixSettingsActivity.sPassProblem = sPassProblem;
                Intent n = new Intent(AlohaMatrixActivity.this, AlohaMatrixSettingsActivity.class);
                startActivity(n);
                // Finishing means a return from the settings screen goes through a fresh instance,
                // with the counters and sStartDate at their starting values, while the static
                // settings carry over.
                finish();
                break;
            case R.id.Button01:
                // Each answer button passes the number written on it at the end of the round.
                // Integer.parseInt throws NumberFormatException on text that is not a plain
                // integer, so these buttons must hold only digits.
                CalculateCorrectAns(Integer.parseInt(btnAns1.getText().toString()));
                break;
            case R.id.Button02:
                CalculateCorrectAns(Integer.parseInt(btnAns2.getText().toString()));
                break;
            case R.id.Button03:
                CalculateCorrectAns(Integer.parseInt(btnAns3.getText().toString()));
                break;
            case R.id.Button04:
                CalculateCorrectAns(Integer.parseInt(btnAns4.getText().toString()));
                break;
            case R.id.TextView3:
                Intent nHome = new Intent(this, AlohaHomeActivity.class);
                startActivity(nHome);
                finish();
                break;
            case R.id.TextView07:
                Intent nProfile = new Intent(this, AlohaProfileActivity.class);
                startActivity(nProfile);
                finish();
                break;
            case R.id.tv1:
                Intent n11 = new Intent(this, AlohaIntroductionActivity.class);
                startActivity(n11);
                finish();
                break;
            case R.id.tv2:
                Intent n22 = new Intent(this, AlohaPractiseActivity.class);
                startActivity(n22);
                finish();
                break;
            case R.id.tv3:
                Intent n33 = new Intent(this, AlohaListeningActivity.class);
                startActivity(n33);
                finish();
                break;
            case R.id.tv4:
                Intent n44 = new Intent(this, MainActivity.class);
                startActivity(n44);
                finish();
                break;
            case R.id.tv5:
                Intent n55 = new Intent(this, AlohaFlashCardsActivity.class);
                startActivity(n55);
                finish();
                break;
            case R.id.tv6:
                // Reopens this same screen as a new instance and finishes this one, which resets
                // the per-instance counters and start stamp but keeps the static settings.
                Intent n66 = new Intent(this, AlohaMatrixActivity.class);
                startActivity(n66);
                finish();
                break;
        }
    }

    // Number Materix Automatic Generator Method
    private void numberMaterixAuto() {

        // The three static strings hold numeric text: the starting values or the settings screen's
        // labels.
        final int noOfQuiz = Integer.parseInt(sPassProblem);
        // Example with the starting values: "01", "0.3" and "05" give one-digit numbers, five of
        // them, one every 300 ms.
        int digits = Integer.parseInt(sPassDigit);
        // Converts seconds to milliseconds and truncates with the int cast, so 0.3 becomes 300. A
        // speed under 0.001 becomes 0, and scheduleAtFixedRate throws IllegalArgumentException for
        // a period that is not positive.
        int SpeedMilliSecond = (int) (Float.parseFloat(sPassSpeed) * 1000);
        // The panels switch before any tick, so the number display is already showing when the
        // first number lands.
        linearLayoutMatrixNum.setVisibility(View.VISIBLE);
        linearLayoutMatrixStart.setVisibility(View.GONE);
        // Hides the result panel left from the last pick, so the next button leads straight back
        // to the number display.
        linearLayoutResult.setVisibility(View.GONE);

        // One branch per digit count from 1 to 7, differing only in the number range and the text
        // scale. Any other count starts no timer, although the panels above have already switched.
        if(digits==1){
            // Each round creates a new Timer and overwrites quizTimer, so onDestroy can cancel
            // only the most recent one.
            final Timer timer = quizTimer = new Timer();
            // A delay of 0 fires the first tick at once. With fixed-rate scheduling, each later
            // tick is timed from the previous scheduled time, not from when the previous tick
            // finished.
            timer.scheduleAtFixedRate(new TimerTask() {

                // tick counts the timer's ticks and sum accumulates the shown numbers. Both live in the task,
                // so each new round starts again from 0.
                int tick = 0;
                int sum = 0;
                // One of the two ARGB strings the shown numbers alternate between; it lives in the
                // task, so each round starts on this value.
                String tColor = "#FF0C64AC";

                @Override
                public void run() {
                    // The timer thread only posts work here. Every read and write of tick, sum,
                    // tColor and the views happens on the UI thread, so no two threads touch them
                    // at once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tick++;
                            // Ticks 1 to noOfQuiz each show a number, and tick noOfQuiz+1 ends the
                            // round. Example: 5 problems at 300 ms show numbers at 0, 300, 600,
                            // 900 and 1200 ms and the choices at 1500 ms. With 0 problems, the
                            // first tick ends the round with a sum of 0.
                            if(tick>noOfQuiz){
                                // Cancelling stops further ticks from being scheduled; the answer
                                // buttons are still filled in this same runnable.
                                timer.cancel();
                                linearLayoutMatrixNum.setVisibility(View.GONE);
                                linearLayoutMatrixAnswerDisplay.setVisibility(View.VISIBLE);

                                ArrayList<Integer> numbers = new ArrayList<Integer>();
                                Random randomGenerator = new Random();

                                // Draws from 0 to 3 until all four are present, which gives a
                                // random order of the button indices. Draws that hit an index
                                // already taken are thrown away, so the loop may take several
                                // passes.
                                while(numbers.size() < 4) {
                                    int random = randomGenerator.nextInt(4);
                                    if(!numbers.contains(random)) {
                                        numbers.add(random);
                                    }
                                }
                                // Kept in the field so the click handler, which runs later,
                                // compares the pick against this round's sum.
                                CorrectAns = sum;
                                ArrayList<Integer> numList;
                                // When the sum is over 20, the range for the other choices is
                                // centred on it; otherwise it starts at 1. Example: a sum of 27
                                // asks for values between 7 and 47, and a sum of 12 asks for
                                // values between 1 and 22.
                                if (CorrectAns > 20)
                                    numList = new RandomNumber().getRandomNumberList(CorrectAns - 20, CorrectAns + 20, CorrectAns);
                                else
                                    numList = new RandomNumber().getRandomNumberList(1, CorrectAns + 10, CorrectAns);
                                //Set array list on button
                                myBtnList.get(numbers.get(0)).setText(CorrectAns + "");
                                // The correct sum goes on the button at the first shuffled index,
                                // and entries 1 to 3 of the returned list fill the other three.
                                // RandomNumber must return at least four entries, or get(3) throws
                                // IndexOutOfBoundsException.
                                myBtnList.get(numbers.get(1)).setText(numList.get(1) + "");
                                myBtnList.get(numbers.get(2)).setText(numList.get(2) + "");
                                myBtnList.get(numbers.get(3)).setText(numList.get(3) + "");
                            }else {
                                Random rn = new Random();
                                // Gives a value from 1 to 9 inclusive, which is added to sum
                                // before it is displayed.
                                int QusNum = getRandomNumber(1, 9);
                                sum += QusNum;
                                Spannable span = new SpannableString(QusNum+"");
                                // Shows one-digit numbers at triple size; the other branches scale
                                // down as the digits grow, to 2 at three digits and 0.8 at seven.
                                span.setSpan(new RelativeSizeSpan(3f), 0, span.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                tvRandamNum.setText(span);
                                tvRandamNum.setTextColor(Color.parseColor(tColor));
                                // Flips the colour after each number, so the first number shown
                                // gets the first colour, the second gets the other, and so on.
                                if (tColor.equals("#FF0C64AC"))
                                    tColor = "#FFA81E09";
                                else
                                    tColor = "#FF0C64AC";
                            }
                        }
                    });
                }

            },0,SpeedMilliSecond);
        }else if(digits==2){
            // Two-digit branch: the same round logic, with numbers from 10 to 99 at text scale 3.
            final Timer timer2 = quizTimer = new Timer();
            timer2.scheduleAtFixedRate(new TimerTask() {

                String tColor = "#FF0C64AC";
                int tick = 0;
                int sum = 0;

                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tick++;
                            if(tick>noOfQuiz){
                                timer2.cancel();
                                linearLayoutMatrixNum.setVisibility(View.GONE);
                                linearLayoutMatrixAnswerDisplay.setVisibility(View.VISIBLE);

                                ArrayList<Integer> numbers = new ArrayList<Integer>();
                                Random randomGenerator = new Random();

                                while(numbers.size() < 4) {
                                    int random = randomGenerator.nextInt(4);
                                    if(!numbers.contains(random)) {
                                        numbers.add(random);
                                    }
                                }
                                CorrectAns = sum;
                                ArrayList<Integer> numList;
                                if (CorrectAns > 20)
                                    numList = new RandomNumber().getRandomNumberList(CorrectAns - 20, CorrectAns + 20, CorrectAns);
                                else
                                    numList = new RandomNumber().getRandomNumberList(1, CorrectAns + 10, CorrectAns);
                                //Set array list on button
                                myBtnList.get(numbers.get(0)).setText(CorrectAns + "");
                                myBtnList.get(numbers.get(1)).setText(numList.get(1) + "");
                                myBtnList.get(numbers.get(2)).setText(numList.get(2) + "");
                                myBtnList.get(numbers.get(3)).setText(numList.get(3) + "");
                            }else {
                                Random rn = new Random();
                                // Example: Math.random() of 0.5 gives floor(0.5 * 90) + 10 = 55.
                                int QusNum = getRandomNumber(10, 99);
                                sum += QusNum;
                                Spannable span = new SpannableString(QusNum+"");
                                span.setSpan(new RelativeSizeSpan(3f), 0, span.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                tvRandamNum.setText(span);
                                tvRandamNum.setTextColor(Color.parseColor(tColor));
                                if (tColor.equals("#FF0C64AC"))
                                    tColor = "#FFA81E09";
                                else
                                    tColor = "#FF0C64AC";
                            }
                        }
                    });
                }

            },0,SpeedMilliSecond);
        }else if(digits==3){
            // Three-digit branch: numbers from 100 to 999 at text scale 2.
            final Timer timer3 = quizTimer = new Timer();
            timer3.scheduleAtFixedRate(new TimerTask() {
                int tick = 0;
                int sum = 0;
                String tColor = "#FF0C64AC";

                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tick++;
                            if(tick>noOfQuiz){
                                timer3.cancel();
                                linearLayoutMatrixNum.setVisibility(View.GONE);
                                linearLayoutMatrixAnswerDisplay.setVisibility(View.VISIBLE);

                                ArrayList<Integer> numbers = new ArrayList<Integer>();
                                Random randomGenerator = new Random();

                                while(numbers.size() < 4) {
                                    int random = randomGenerator.nextInt(4);
                                    if(!numbers.contains(random)) {
                                        numbers.add(random);
                                    }
                                }
                                CorrectAns = sum;
                                ArrayList<Integer> numList;
                                // From three digits up, any round that shows at least one number
                                // has a sum above 20, so the centred range is the one used.
                                if (CorrectAns > 20)
                                    numList = new RandomNumber().getRandomNumberList(CorrectAns - 20, CorrectAns + 20, CorrectAns);
                                else
                                    numList = new RandomNumber().getRandomNumberList(1, CorrectAns + 10, CorrectAns);
                                //Set array list on button
                                myBtnList.get(numbers.get(0)).setText(CorrectAns + "");
                                myBtnList.get(numbers.get(1)).setText(numList.get(1) + "");
                                myBtnList.get(numbers.get(2)).setText(numList.get(2) + "");
                                myBtnList.get(numbers.get(3)).setText(numList.get(3) + "");
                            }else {
                                Random rn = new Random();
                                int QusNum = getRandomNumber(100, 999);
                                sum += QusNum;
                                Spannable span = new SpannableString(QusNum+"");
                                span.setSpan(new RelativeSizeSpan(2f), 0, span.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                tvRandamNum.setText(span);
                                tvRandamNum.setTextColor(Color.parseColor(tColor));
                                if (tColor.equals("#FF0C64AC"))
                                    tColor = "#FFA81E09";
                                else
                                    tColor = "#FF0C64AC";
                            }
                        }
                    });
                }

            },0,SpeedMilliSecond);
        }else if(digits==4){
            // Four-digit branch: numbers from 1000 to 9999 at text scale 1.5.
            final Timer timer4 = quizTimer = new Timer();
            timer4.scheduleAtFixedRate(new TimerTask() {
                int tick = 0;
                int sum = 0;
                String tColor = "#FF0C64AC";

                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tick++;
                            if(tick>noOfQuiz){
                                timer4.cancel();
                                linearLayoutMatrixNum.setVisibility(View.GONE);
                                linearLayoutMatrixAnswerDisplay.setVisibility(View.VISIBLE);

                                ArrayList<Integer> numbers = new ArrayList<Integer>();
                                Random randomGenerator = new Random();

                                while(numbers.size() < 4) {
                                    int random = randomGenerator.nextInt(4);
                                    if(!numbers.contains(random)) {
                                        numbers.add(random);
                                    }
                                }
                                CorrectAns = sum;
                                ArrayList<Integer> numList;
                                if (CorrectAns > 20)
                                    numList = new RandomNumber().getRandomNumberList(CorrectAns - 20, CorrectAns + 20, CorrectAns);
                                else
                                    numList = new RandomNumber().getRandomNumberList(1, CorrectAns + 10, CorrectAns);
                                //Set array list on button
                                myBtnList.get(numbers.get(0)).setText(CorrectAns + "");
                                myBtnList.get(numbers.get(1)).setText(numList.get(1) + "");
                                myBtnList.get(numbers.get(2)).setText(numList.get(2) + "");
                                myBtnList.get(numbers.get(3)).setText(numList.get(3) + "");
                            }else {
                                Random rn = new Random();
                                int QusNum = getRandomNumber(1000, 9999);
                                sum += QusNum;
                                Spannable span = new SpannableString(QusNum+"");
                                span.setSpan(new RelativeSizeSpan(1.5f), 0, span.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                tvRandamNum.setText(span);
                                tvRandamNum.setTextColor(Color.parseColor(tColor));
                                if (tColor.equals("#FF0C64AC"))
                                    tColor = "#FFA81E09";
                                else
                                    tColor = "#FF0C64AC";
                            }
                        }
                    });
                }

            },0,SpeedMilliSecond);
        }else if(digits==5){
            // Five-digit branch: numbers from 10000 to 99999 at text scale 1.2.
            final Timer timer5 = quizTimer = new Timer();
            timer5.scheduleAtFixedRate(new TimerTask() {

                int tick = 0;
                int sum = 0;
                String tColor = "#FF0C64AC";

                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tick++;
                            if(tick>noOfQuiz){
                                timer5.cancel();
                                linearLayoutMatrixNum.setVisibility(View.GONE);
                                linearLayoutMatrixAnswerDisplay.setVisibility(View.VISIBLE);

                                ArrayList<Integer> numbers = new ArrayList<Integer>();
                                Random randomGenerator = new Random();

                                while(numbers.size() < 4) {
                                    int random = randomGenerator.nextInt(4);
                                    if(!numbers.contains(random)) {
                                        numbers.add(random);
                                    }
                                }
                                CorrectAns = sum;
                                ArrayList<Integer> numList;
                                if (CorrectAns > 20)
                                    numList = new RandomNumber().getRandomNumberList(CorrectAns - 20, CorrectAns + 20, CorrectAns);
                                else
                                    numList = new RandomNumber().getRandomNumberList(1, CorrectAns + 10, CorrectAns);
                                //Set array list on button
                                myBtnList.get(numbers.get(0)).setText(CorrectAns + "");
                                myBtnList.get(numbers.get(1)).setText(numList.get(1) + "");
                                myBtnList.get(numbers.get(2)).setText(numList.get(2) + "");
                                myBtnList.get(numbers.get(3)).setText(numList.get(3) + "");
                            }else {
                                Random rn = new Random();
                                int QusNum = getRandomNumber(10000, 99999);
                                sum += QusNum;
                                Spannable span = new SpannableString(QusNum+"");
                                span.setSpan(new RelativeSizeSpan(1.2f), 0, span.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                tvRandamNum.setText(span);
                                tvRandamNum.setTextColor(Color.parseColor(tColor));
                                if (tColor.equals("#FF0C64AC"))
                                    tColor = "#FFA81E09";
                                else
                                    tColor = "#FF0C64AC";
                            }
                        }
                    });
                }

            },0,SpeedMilliSecond);
        }else if(digits==6){
            // Six-digit branch: numbers from 100000 to 999999 at normal text size.
            final Timer timer6 = quizTimer = new Timer();
            timer6.scheduleAtFixedRate(new TimerTask() {
                int tick = 0;
                int sum = 0;
                String tColor = "#FF0C64AC";

                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tick++;
                            if(tick>noOfQuiz){
                                timer6.cancel();
                                linearLayoutMatrixNum.setVisibility(View.GONE);
                                linearLayoutMatrixAnswerDisplay.setVisibility(View.VISIBLE);

                                ArrayList<Integer> numbers = new ArrayList<Integer>();
                                Random randomGenerator = new Random();

                                while(numbers.size() < 4) {
                                    int random = randomGenerator.nextInt(4);
                                    if(!numbers.contains(random)) {
                                        numbers.add(random);
                                    }
                                }
                                CorrectAns = sum;
                                ArrayList<Integer> numList;
                                if (CorrectAns > 20)
                                    numList = new RandomNumber().getRandomNumberList(CorrectAns - 20, CorrectAns + 20, CorrectAns);
                                else
                                    numList = new RandomNumber().getRandomNumberList(1, CorrectAns + 10, CorrectAns);
                                //Set array list on button
                                myBtnList.get(numbers.get(0)).setText(CorrectAns + "");
                                myBtnList.get(numbers.get(1)).setText(numList.get(1) + "");
                                myBtnList.get(numbers.get(2)).setText(numList.get(2) + "");
                                myBtnList.get(numbers.get(3)).setText(numList.get(3) + "");
                            }else {
                                Random rn = new Random();
                                int QusNum = getRandomNumber(100000, 999999);
                                sum += QusNum;
                                Spannable span = new SpannableString(QusNum+"");
                                span.setSpan(new RelativeSizeSpan(1f), 0, span.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                tvRandamNum.setText(span);
                                tvRandamNum.setTextColor(Color.parseColor(tColor));
                                if (tColor.equals("#FF0C64AC"))
                                    tColor = "#FFA81E09";
                                else
                                    tColor = "#FF0C64AC";
                            }
                        }
                    });
                }

            },0,SpeedMilliSecond);
        }else if(digits==7){
            // Seven-digit branch: numbers from 1000000 to 9999999 at text scale 0.8.
            final Timer timer7 = quizTimer = new Timer();
            timer7.scheduleAtFixedRate(new TimerTask() {
                int tick = 0;
                int sum = 0;
                String tColor = "#FF0C64AC";

                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tick++;
                            if(tick>noOfQuiz){
                                timer7.cancel();
                                linearLayoutMatrixNum.setVisibility(View.GONE);
                                linearLayoutMatrixAnswerDisplay.setVisibility(View.VISIBLE);

                                ArrayList<Integer> numbers = new ArrayList<Integer>();
                                Random randomGenerator = new Random();

                                while(numbers.size() < 4) {
                                    int random = randomGenerator.nextInt(4);
                                    if(!numbers.contains(random)) {
                                        numbers.add(random);
                                    }
                                }
                                CorrectAns = sum;
                                ArrayList<Integer> numList;
                                if (CorrectAns > 20)
                                    numList = new RandomNumber().getRandomNumberList(CorrectAns - 20, CorrectAns + 20, CorrectAns);
                                else
                                    numList = new RandomNumber().getRandomNumberList(1, CorrectAns + 10, CorrectAns);
                                //Set array list on button
                                myBtnList.get(numbers.get(0)).setText(CorrectAns + "");
                                myBtnList.get(numbers.get(1)).setText(numList.get(1) + "");
                                myBtnList.get(numbers.get(2)).setText(numList.get(2) + "");
                                myBtnList.get(numbers.get(3)).setText(numList.get(3) + "");
                            }else {
                                Random rn = new Random();
                                int QusNum = getRandomNumber(1000000, 9999999);
                                // sum is an int. At this width it stays in range for up to 214
                                // numbers, since 214 × 9,999,999 = 2,139,999,786, just under
                                // Integer.MAX_VALUE.
                                sum += QusNum;
                                Spannable span = new SpannableString(QusNum+"");
                                span.setSpan(new RelativeSizeSpan(.8f), 0, span.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                tvRandamNum.setText(span);
                                tvRandamNum.setTextColor(Color.parseColor(tColor));
                                if (tColor.equals("#FF0C64AC"))
                                    tColor = "#FFA81E09";
                                else
                                    tColor = "#FF0C64AC";
                            }
                        }
                    });
                }

            },0,SpeedMilliSecond);
        }
    }

    //creating a method for generating the random numers based on digits
    public int getRandomNumber(int min,int max) {
        // Math.random() falls in [0, 1), so the floor gives 0 up to max-min, and adding min gives
        // min up to max inclusive. Example: for min 1 and max 9, a draw of 0.999 gives
        // floor(8.991) = 8, plus 1 = 9.
        return (int) Math.floor(Math.random() * (max - min + 1)) + min;
    }

    private void clear(){
        // Blanks the number display; CalculateCorrectAns calls it before showing a result.
        tvRandamNum.setText("");
    }

    /**
     * Both paths show the result panel and the correct sum, and a wrong pick also shows the strip
     * with the picked number. Every pick raises totQuestion, but only a match raises
     * answerCorrectly, so onPause can derive both counts.
     */
    private void CalculateCorrectAns(int yourAns){

        clear();
        // An exact int match against the sum stored at the end of the latest round.
        if (CorrectAns == yourAns) {
            linearLayoutMatrixNum.setVisibility(View.GONE);
            linearLayoutMatrixAnswerDisplay.setVisibility(View.GONE);
            linearLayoutMatrixStart.setVisibility(View.GONE);
            linearLayoutResult.setVisibility(View.VISIBLE);
            // On a match the strip is hidden, so only the correct sum shows.
            linearLayoutYourAnswer.setVisibility(View.GONE);
            Btn_correct_ans.setText(CorrectAns+"");
            // The next button's image shows whether the pick was right; a click on it starts a new
            // round either way.
            imageViewNext.setImageResource(R.drawable.bt_next_ok);
            answerCorrectly+=1;
        }else{
            linearLayoutMatrixStart.setVisibility(View.GONE);
            linearLayoutResult.setVisibility(View.VISIBLE);
            linearLayoutYourAnswer.setVisibility(View.VISIBLE);
            linearLayoutMatrixAnswerDisplay.setVisibility(View.GONE);
            linearLayoutMatrixNum.setVisibility(View.GONE);
            Btn_correct_ans.setText(CorrectAns+"");
            Btn_your_ans.setText(yourAns+"");
            imageViewNext.setImageResource(R.drawable.bt_next_fail);
        }
        // Counted after both branches, so every pick adds to the total that onPause turns into a
        // row.
        totQuestion +=1;
    }

    @Override
    protected void onPause() {
        // Runs on every pause, including when a navigation case finishes this screen, and each
        // pause writes at most one row.
        super.onPause();
        // A row is written only once an answer exists since the last saved row, which means a
        // round has started and parsed sPassSpeed and sPassProblem. The row holds only the answers
        // since the last saved row.
        if (this.totQuestion > savedTotQuestion) {
            Score score = new Score();
            // The user id is read from UserDS at pause time, not when the round started.
            score.setUID(new UserDS(this).getUDID().toString());
            DateManager dm = new DateManager();
            // PDATE and ENDTIME are both taken at pause time, a moment apart, from separate
            // DateManager objects.
            score.setPDATE(dm.getDateWithTime());
            score.setQTYPE("Matrix");
            // Example: a totQuestion of 8 after a row saved at 5 gives NOQUIX "3".
            score.setNOQUIX((totQuestion - savedTotQuestion) + "");
            // Records the static settings as they stand at pause time.
            score.setQSPEED(sPassSpeed.toString());
            score.setDIG1(sPassDigit.toString());
            // DIG2, NUM1 and NUM2 are fixed at "0" for this drill.
            score.setDIG2("0");
            score.setCORRECTANZ((answerCorrectly - savedAnswerCorrectly) + "");
            // This is the start time of the session's first round.
            score.setSTARTDATE(sStartDate);
            dm = new DateManager();
            score.setENDTIME(dm.getDateWithTime());
            score.setNUM1("0");
            score.setNUM2("0");
            // The int status is only logged; the saved marks below advance whatever value it
            // returns.
            int status = new ScoreDS(this).insert(score);
            Log.v("Score entered > ", status+"");
            // Moving the marks up to the current totals keeps the next pause from writing the same
            // answers again.
            savedTotQuestion = totQuestion;
            savedAnswerCorrectly = answerCorrectly;
        }
    }

    @Override
    protected void onDestroy() {
        // A round still flashing numbers when the screen closes stops here.
        if (quizTimer != null) {
            // Timer.cancel has no effect on a timer that was already cancelled at the end of its
            // round, so calling it here is harmless in that case.
            quizTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action, since super is not called; back closes the screen only
        // through the dialog's Yes. A dialog does not pause the activity, so a running round keeps
        // ticking behind it.
        AlertDialog.Builder builder = new AlertDialog.Builder(AlohaMatrixActivity.this);
        builder.setTitle("Exit");
        builder.setMessage("Are you sure you want to exit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // finish leads to onPause, which saves any unsaved answers, and then to onDestroy,
                // which stops the timer.
                AlohaMatrixActivity.this.finish();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No only closes the dialog; the round, the counters and the start stamp carry on
                // unchanged.
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();

    }
}
