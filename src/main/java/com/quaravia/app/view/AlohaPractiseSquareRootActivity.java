/*
 * Runs a timed square-root drill. Each Start or Next tap schedules a timer whose first tick shows
 * a perfect square, drawn from a row chosen by the digit setting, and whose second tick hides it
 * and fills four buttons with the root and three other numbers. A button tap compares its number
 * with the stored root, shows the result panel and updates the running score. The digit and speed
 * settings live in static strings that are handed to the settings screen. Question and
 * correct-answer counts accumulate across questions, and each pause writes only the part not yet
 * saved to the score store.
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click listener, so every clickable view routes through the single onClick
 * switch.
 */
public class AlohaPractiseSquareRootActivity extends Activity implements
		View.OnClickListener {
	TextView tvHomeButton, tvProfileButton, tvScores, tvSquareSign,
			tvRandamNum;
	ImageView ivBackButton,

	ivIntro, ivPractise, ivListening, ivAbacus, ivFlash, ivMatrix,

	ivSettingsButton, ivStartButton, imageViewNext, ivQuizUpdate;
	Button btnAns1, btnAns2, btnAns3, btnAns4, Btn_your_ans, Btn_correct_ans;
	/**
	 * Holds the four answer buttons in a fixed order so the timer code can address them by index 0
	 * to 3.
	 */
	ArrayList<Button> myBtnList;
	LinearLayout linearLayoutQuiz, linearLayAnswersDisplay,
			linearLayoutResult, linearLayoutStart, linearLayoutYourAnswer;
	/**
	 * Root of the current question, written by the timer's second tick and read by
	 * CalculateCorrectAns when a button is tapped.
	 */
	long CorrectAns = 0;
	/**
	 * Running totals for the whole activity instance; they are only ever incremented, so the score
	 * line keeps growing across questions.
	 */
	int totQuestion = 0, answerCorrectly = 0;
	/**
	 * Portion of the totals already written by onPause; subtracting these gives the counts for the
	 * next row.
	 */
	int savedTotQuestion = 0, savedAnswerCorrectly = 0;

	/**
	 * Last square shown, compared against each new draw to detect an immediate repeat.
	 */
	long prevNum = 0;
	
	
	/**
	 * Static, so the values are shared by every instance of this screen; "01" parses to digit
	 * level 1, and "0.0" yields a zero period that autoLoadQuizMethod replaces with 5000 ms.
	 */
	public static String sPassNum1 = "01", sPassSpeed = "0.0";

	/**
	 * sStartDate stays empty until the first quiz load; sDisNum1 keeps the row index of the last
	 * drawn square, as text.
	 */
	String sStartDate = "", sDisNum1 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_practise_square_root);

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
		tvSquareSign = (TextView) findViewById(R.id.textVie2);
		tvSquareSign.setText("");
		tvRandamNum = (TextView) findViewById(R.id.textView);
		tvRandamNum.setText("");
		tvScores = (TextView) findViewById(R.id.textView5);

		linearLayoutQuiz = (LinearLayout) findViewById(R.id.linearLayout01);

		linearLayAnswersDisplay = (LinearLayout) findViewById(R.id.linearLayout1);

		linearLayoutStart = (LinearLayout) findViewById(R.id.linearLayout02);
		linearLayoutResult = (LinearLayout) findViewById(R.id.linearLayoutResult);
		linearLayoutYourAnswer = (LinearLayout) findViewById(R.id.linearLayoutYourAnswer);

		// Only the start panel is made visible here; the quiz, answers and result panels keep
		// whatever visibility the layout gives them.
		linearLayoutStart.setVisibility(View.VISIBLE);

		btnAns1 = (Button) findViewById(R.id.Button01);
		btnAns1.setOnClickListener(this);
		btnAns2 = (Button) findViewById(R.id.Button02);
		btnAns2.setOnClickListener(this);
		btnAns3 = (Button) findViewById(R.id.Button03);
		btnAns3.setOnClickListener(this);
		btnAns4 = (Button) findViewById(R.id.Button04);
		btnAns4.setOnClickListener(this);

		// Must run after the four answer buttons are looked up, otherwise the list would hold
		// nulls.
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

	private void setButtonArray() {
		myBtnList = new ArrayList<Button>();
		myBtnList.add(btnAns1);
		myBtnList.add(btnAns2);
		myBtnList.add(btnAns3);
		myBtnList.add(btnAns4);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Button01:
			// Each answer button's label is parsed back to a number, so it must hold plain digits
			// as set by the timer code; Long.parseLong throws on any other text.
			CalculateCorrectAns(Long.parseLong(btnAns1.getText().toString()));
			break;
		case R.id.Button02:
			CalculateCorrectAns(Long.parseLong(btnAns2.getText().toString()));
			break;
		case R.id.Button03:
			CalculateCorrectAns(Long.parseLong(btnAns3.getText().toString()));
			break;
		case R.id.Button04:
			CalculateCorrectAns(Long.parseLong(btnAns4.getText().toString()));
			break;

		// Next and Start both load a fresh question through the same path.
		case R.id.imageViewNext:
			autoLoadQuizMethod();
			break;

		case R.id.tv1:
			Intent intent1 = new Intent(this, AlohaIntroductionActivity.class);
			startActivity(intent1);
			finish();
			break;
		case R.id.tv2:
			Intent intent2 = new Intent(this, AlohaPractiseActivity.class);
			startActivity(intent2);
			finish();
			break;
		case R.id.tv3:
			Intent intent3 = new Intent(this, AlohaListeningActivity.class);
			startActivity(intent3);
			finish();
			break;
		case R.id.tv4:
			Intent intent4 = new Intent(this, MainActivity.class);
			startActivity(intent4);
			finish();
			break;
		case R.id.tv5:
			Intent intent5 = new Intent(this, AlohaFlashCardsActivity.class);
			startActivity(intent5);
			finish();
			break;
		case R.id.tv6:
			Intent intent6 = new Intent(this, AlohaMatrixActivity.class);
			startActivity(intent6);
			finish();
			break;

		case R.id.imageViewStart:
			autoLoadQuizMethod();

			break;
		case R.id.ImageView01:

			// The current settings are copied only when both strings are non-empty, so the
			// settings screen opens with the values in use here.
			if (!sPassNum1.equals("") && !sPassSpeed.equals("")) {
				AlohaPractiseSquareRootSettingsActivity.sPassDigit = sPassNum1;
				AlohaPractiseSquareRootSettingsActivity.sPassSpeed = sPassSpeed;
			}

			Intent nextActivity = new Intent(this,
					AlohaPractiseSquareRootSettingsActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.TextView3:
			Intent nextActivity3 = new Intent(this, AlohaHomeActivity.class);
			startActivity(nextActivity3);
			finish();
			break;
		case R.id.ImageView05:
			Intent intentBack = new Intent(this, AlohaPractiseActivity.class);
			startActivity(intentBack);
			finish();
			break;
		case R.id.TextView07:
			Intent nextActivity2 = new Intent(this, AlohaProfileActivity.class);
			startActivity(nextActivity2);
			finish();
			break;
		}
	}

	/**
	 * Called by both Start and Next. Each call creates its own Timer; the first call records the
	 * start time of the session.
	 */
	final void autoLoadQuizMethod() {

		// Parses the digit level, e.g. "01" gives 1 and selects the first row of squares below;
		// the value is final so the timer callback can read it.
		final int num1 = Integer.parseInt(sPassNum1);

		DateManager dm = new DateManager();
		if (sStartDate.equals(""))
			sStartDate = dm.getDateWithTime();

		// Seconds become milliseconds: "2.5" gives 2500 and "0.0" gives 0, and a zero period is
		// replaced by 5000 so the timer gets a positive interval.
		int SpeedMilliSecond = (int) (Float.parseFloat(sPassSpeed) * 1000);

		if (SpeedMilliSecond == 0)
			SpeedMilliSecond = 5000;

		linearLayoutQuiz.setVisibility(View.VISIBLE);
		linearLayoutStart.setVisibility(View.GONE);
		linearLayoutResult.setVisibility(View.GONE);

		// The task fires at once (delay 0) and then once per period; its first tick shows the
		// question and its second cancels the timer and shows the choices, so the question stays
		// on screen for one period.
		final Timer timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {

			// Per-task state: status flips to true after the question is shown, so the next tick
			// takes the answer branch; CorrectAnswer carries the root between the two ticks.
			long CorrectAnswer = 0;
			boolean status = false;
			long gottenRandomNum = 0;

			@Override
			public void run() {

				// This method is called directly by the timer
				// and runs in the same thread as the timer.

				// We call the method that will work with the UI
				// through the runOnUiThread method.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (status) {
							timer.cancel();
							linearLayoutQuiz.setVisibility(View.GONE);
							linearLayAnswersDisplay.setVisibility(View.VISIBLE);

							/** Randomly displaying answers on buttons **/

							ArrayList<Integer> numbers = new ArrayList<Integer>();
							Random randomGenerator = new Random();

							// Draws 0 to 3 until all four are present, giving a random order of
							// the button indices; numbers.get(0) is the button that receives the
							// correct root.
							while (numbers.size() < 4) {
								int random = randomGenerator.nextInt(4);
								if (!numbers.contains(random)) {
									numbers.add(random);

								}
							}

							// Publishes the root to the field read by CalculateCorrectAns.
							CorrectAns = CorrectAnswer;
							ArrayList<Integer> numList;

							// Asks for a range around the root, with the root itself as the third
							// argument: a root of 30 gives 10 to 50, and a root of 5 gives 1 to
							// 15.
							if (CorrectAns > 20) {
								RandomNumber randNum = new RandomNumber();
								numList = randNum.getRandomNumberList(
										(int) CorrectAns - 20,
										(int) CorrectAns + 20,
										(int) CorrectAns);
							} else {

								RandomNumber randNum = new RandomNumber();
								numList = randNum.getRandomNumberList(1,
										(int) CorrectAns + 10,
										(int) CorrectAns);
							}

							// The correct root goes on the button at the first shuffled index;
							// entries 1 to 3 of numList fill the other three buttons.
							myBtnList.get(numbers.get(0)).setText(
									CorrectAns + "");

							myBtnList.get(numbers.get(1)).setText(
									numList.get(1) + "");

							myBtnList.get(numbers.get(2)).setText(
									numList.get(2) + "");

							myBtnList.get(numbers.get(3)).setText(
									numList.get(3) + "");

						}

						else {
							status = true;

							// Each row lists perfect squares for one digit level: row 0 holds
							// one-digit squares and row 4 squares from 10201 to 40000; repeated
							// entries such as 36 and 625 are drawn more often than the others.
							int arr[][] = {
									{ 1, 4, 9 },
									{ 16, 25, 36, 36, 36, 49, 64, 81 },
									{ 100, 144, 144, 169, 196, 225, 225, 256,
											289, 324, 324, 324, 361, 361, 361,
											400, 441, 484, 484, 484, 484, 529,
											529, 576, 576, 576, 625, 625, 625,
											625, 676, 676, 676, 729, 784, 841,
											841, 900, 961, 961 },
									{ 1024, 1024, 1089, 1156, 1225, 1296,
											1369, 1444, 1521, 1600, 1681, 1764,
											1849, 1936, 2025, 2116, 2209, 2304,
											2401, 2500, 2601, 2704, 2809, 2916,
											3025, 3136, 3249, 3364, 3481, 3600,
											3721, 3844, 3969, 5041, 4096, 4225,
											4356, 4489, 4624, 4761, 4900, 5184,
											5329, 5476, 5625, 5776, 5929, 6084,
											6241, 6561, 6724, 6889, 7056, 7225,
											7569, 7744, 7921, 8100, 8281, 8649,
											8836, 9025, 9216, 9409, 9604, 9801 },
									{ 10201, 10404, 10609, 10816, 11025,
											11236, 11449, 11664, 11881, 12100,
											12321, 12544, 12769, 12996, 13225,
											13456, 13689, 13924, 14161, 14400,
											14641, 14884, 15129, 15376, 15625,
											15876, 16129, 16384, 16641, 16900,
											17161, 17424, 17689, 17956, 18225,
											18496, 18769, 19044, 19321, 19600,
											19881, 20164, 20449, 20736, 21025,
											21316, 21609, 21904, 22201, 22500,
											22801, 23104, 23409, 23716, 24025,
											24336, 24649, 24964, 25281, 25600,
											25921, 26244, 26569, 26896, 27225,
											27556, 27889, 28224, 28561, 28900,
											29241, 29584, 29929, 30276, 30625,
											30976, 31329, 31684, 32041, 32400,
											32761, 33124, 33489, 33856, 34225,
											34596, 34969, 35344, 35721, 36100,
											36481, 36864, 37249, 37636, 38025,
											38416, 38809, 39204, 39601, 40000 } };

							System.out.println("low to high: " + arr[0][1]);
							System.out.println("low to high: 1 " + arr[1].length);

							int RandomNum = 0;
							long Qus = 0;

							// A num1 of 1 to 5 picks row num1 - 1 and an index inside it;
							// getRandomNumber includes both ends, so length - 1 is the last valid
							// index.
							if (num1 == 1) {
								RandomNum = getRandomNumber(0,
										arr[0].length - 1);
								Qus = arr[0][RandomNum];

							} else if (num1 == 2) {
								RandomNum = getRandomNumber(0,
										arr[1].length - 1);
								Qus = arr[1][RandomNum];

							} else if (num1 == 3) {
								RandomNum = getRandomNumber(0,
										arr[2].length - 1);
								Qus = arr[2][RandomNum];

							} else if (num1 == 4) {
								RandomNum = getRandomNumber(0,
										arr[3].length - 1);
								Qus = arr[3][RandomNum];

							} else if (num1 == 5) {
								RandomNum = getRandomNumber(0,
										arr[4].length - 1);
								Qus = arr[4][RandomNum];
							}
							// Keeps the index within the row, not the square itself; this is what
							// onPause stores as NUM1.
							sDisNum1 = RandomNum + "";

							// Restart the quiz when the same number comes up twice in a row
							if (prevNum != Qus) {
								prevNum = Qus;
							}

							else {
								status = false;
								timer.cancel();
								autoLoadQuizMethod();
							}

							String displayQuestion = "" + Qus;
							// Every table entry is a perfect square, so the truncating cast gives
							// the exact root, e.g. 144 gives 12.
							CorrectAnswer = (int) Math.sqrt(Qus);
							gottenRandomNum = Qus;

							// Levels 1 to 5 give 6 to 10, so sizes 1.7, 1.4, 1.2, 1.0 and 0.8 are
							// the ones the digit setting reaches; e.g. level 3 gives 8 and a size
							// of 1.2.
							int totalDigit = num1 + 5;
							double tSize = 0;

							if (totalDigit == 6)
								tSize = 1.7f;

							else if (totalDigit == 7)
								tSize = 1.4f;
							else if (totalDigit == 8)
								tSize = 1.2f;
							else if (totalDigit == 9)
								tSize = 1.0f;
							else if (totalDigit == 10)
								tSize = 0.8f;
							else if (totalDigit == 11)
								tSize = 0.7f;
							else if (totalDigit == 12)
								tSize = 0.6f;
							else if (totalDigit == 13)
								tSize = 0.55f;
							else if (totalDigit == 14)
								tSize = 0.55f;
							else if (totalDigit == 15)
								tSize = 0.5f;

							tvSquareSign.setTextColor(Color
									.parseColor("#083ea6")); // set whole text /
																// span color

							Spannable span1 = new SpannableString(
									(getString(R.string.sqr_root)));
							// The same relative size is applied to the root sign and to the
							// number, so both scale together with the digit level.
							span1.setSpan(
									new RelativeSizeSpan((float) tSize), 0,
									span1.length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

							tvSquareSign.setText(span1);

							tvRandamNum.setTextColor(Color.parseColor("#083ea6")); // set
																				// whole
																				// text
																				// /
																				// span
																				// color

							Spannable span = new SpannableString(displayQuestion);
							span.setSpan(new RelativeSizeSpan((float) tSize), 0,
									span.length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							tvRandamNum.setText(span);

						}

					}
				});
			}
		}, 0, SpeedMilliSecond);

	}

	/**
	 * Returns a value from min to max inclusive: for 0 and 2, Math.random() * 3 is floored to 0, 1
	 * or 2.
	 */
	public int getRandomNumber(int min, int max) {
		return (int) Math.floor(Math.random() * (max - min + 1)) + min;

	}

	private void clear() {
		tvRandamNum.setText("");
		tvSquareSign.setText("");

	}

	/**
	 * Called with the number on the tapped button; every call counts one question, and only an
	 * exact match with CorrectAns counts as correct.
	 */
	private void CalculateCorrectAns(long yourAns) {
		// Blanks the question text before the result panel shows.
		clear();

		if (CorrectAns == yourAns) {

			linearLayoutQuiz.setVisibility(View.GONE);
			linearLayAnswersDisplay.setVisibility(View.GONE);
			linearLayoutStart.setVisibility(View.GONE);
			linearLayoutResult.setVisibility(View.VISIBLE);
			linearLayoutYourAnswer.setVisibility(View.GONE);

			Btn_correct_ans.setText(CorrectAns + "");

			// The Next image tells the user whether the last answer was right; the correct root is
			// shown in both branches.
			imageViewNext.setImageResource(R.drawable.bt_next_ok);

			answerCorrectly = answerCorrectly + 1;

		}

		else {

			linearLayoutStart.setVisibility(View.GONE);
			linearLayoutResult.setVisibility(View.VISIBLE);
			// Only a wrong answer shows the "your answer" row with the tapped number.
			linearLayoutYourAnswer.setVisibility(View.VISIBLE);
			linearLayAnswersDisplay.setVisibility(View.GONE);
			linearLayoutQuiz.setVisibility(View.GONE);
			Btn_correct_ans.setText(CorrectAns + "");
			Btn_your_ans.setText(yourAns + "");

			imageViewNext.setImageResource(R.drawable.bt_next_fail);
		}

		totQuestion = totQuestion + 1;
		// Pads each count to two digits, e.g. 3 correct of 7 shows "03 / 07"; counts of 100 or
		// more print in full.
		tvScores.setText((new DecimalFormat("00").format(answerCorrectly) + " / ")
				+ (new DecimalFormat("00").format(totQuestion)));

	}

	/**
	 * Saves a score row on every pause, but only once a question has been answered since the last
	 * row, and the row holds only those answers. The counts on screen are not reset here.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Example: with 5 answered and 3 correct, of which 2 and 1 are already saved, the row
		// records 3 questions and 2 correct.
		if (totQuestion > savedTotQuestion) {
			Score score = new Score();
			// The start time comes from the first quiz load, and the end time is taken at the
			// moment of pausing.
			score.setUID(new UserDS(this).getUDID().toString());
			DateManager dm = new DateManager();
			score.setPDATE(dm.getDateWithTime());
			score.setQTYPE("Square Root");
			score.setNOQUIX((totQuestion - savedTotQuestion) + "");
			score.setQSPEED(sPassSpeed.toString());
			score.setDIG1(sPassNum1.toString());
			// Square-root questions have one operand, so the second digit and number fields are
			// fixed at "0".
			score.setDIG2("0");
			score.setCORRECTANZ((answerCorrectly - savedAnswerCorrectly) + "");
			score.setSTARTDATE(sStartDate);
			dm = new DateManager();
			score.setENDTIME(dm.getDateWithTime());
			score.setNUM1(sDisNum1);
			score.setNUM2("0");

			int status = new ScoreDS(this).insert(score);
			// The saved marks move up right after the insert, so the next pause writes only the
			// answers given after this point.
			savedTotQuestion = totQuestion;
			savedAnswerCorrectly = answerCorrectly;
			Log.v("Score entered > ", "" + status);
		}
	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation instead of closing at once; Yes finishes this screen, and No
		// just closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage("Are you sure you want to exit?");

		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});

		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

}
