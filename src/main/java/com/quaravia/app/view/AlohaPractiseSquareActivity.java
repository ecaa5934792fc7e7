/*
 * Runs a squaring drill: each round shows a random number with a superscript 2, then swaps it for
 * four answer buttons, one holding its square. autoLoadQuizMethod starts a Timer. The first tick
 * draws the number, and the next tick, one speed period later, cancels the timer and fills the
 * buttons. The square travels between these steps in CorrectAns. A button press goes to
 * CalculateCorrectAns, which shows the result panel and updates the running score, and the Next
 * view starts another round. Digit count and speed come from static fields. onPause writes a
 * ScoreDS row for answers given since the last save.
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

public class AlohaPractiseSquareActivity extends Activity implements View.OnClickListener {

	// สถานะ การแสดงผล
	LinearLayout linearLayoutStart;
	LinearLayout linearLayoutQuiz;
	LinearLayout linearLayAnswersDisplay;

	LinearLayout linearLayoutResult;
	LinearLayout linearLayoutYourAnswer;

	// Number Buttom In AnswersDISPLAY
	Button btnAns1;
	Button btnAns2;
	Button btnAns3;
	Button btnAns4;
	/**
	 * Index 0 to 3 maps to Button01 to Button04; the quiz tick picks buttons by shuffled index
	 * into this list.
	 */
	ArrayList<Button> myBtnList;

	// Button ตรวงสอบของเรา
	Button Btn_your_ans;
	Button Btn_correct_ans;

	// ------------------------------ OTHER
	ImageView imageViewStart;
	ImageView imageViewNext;
	ImageView ivSettingsButton;
	ImageView ivBackButton;

	// ------------------------------ Upper Menu Button
	ImageView ivIntro;

	ImageView ivPractise;
	ImageView ivListening;
	ImageView ivAbacus;
	ImageView ivFlash;
	ImageView ivMatrix;

	TextView tvSquareSign;
	TextView tvScores;
	TextView tvRandamNum;
	TextView tvHomeButton;
	TextView tvProfileButton;

	/**
	 * Square of the number now on screen. The tick that fills the buttons sets it, and
	 * CalculateCorrectAns compares the pressed value against it.
	 */
	long CorrectAns = 0;
	int totQuestion = 0;
	int answerCorrectly = 0;
	/**
	 * Counts already written by onPause; the differences from totQuestion and answerCorrectly make
	 * up the next row.
	 */
	int savedTotQuestion = 0;
	int savedAnswerCorrectly = 0;
	/**
	 * Last number drawn. It is kept across rounds so the same value is not asked twice in a row.
	 */
	private long prevNum = 0;
	// Data Varible
	public static String sPassNum1 = "01";
	/**
	 * Seconds per step. "0.0" becomes 0 ms, which autoLoadQuizMethod replaces with 5000.
	 */
	public static String sPassSpeed = "0.0";
	// End Pass Value

	String sStartDate = "";
	/**
	 * Text of the last number shown, stored in the saved row's NUM1 field.
	 */
	String sDisNum1 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_practise_square);

		tvHomeButton = (TextView) findViewById(R.id.TextView3);
		tvHomeButton.setOnClickListener(this);

		tvProfileButton = (TextView) findViewById(R.id.TextView07);
		tvProfileButton.setOnClickListener(this);

		// Back Button
		ivBackButton = (ImageView) findViewById(R.id.ImageView05);
		ivBackButton.setOnClickListener(this);

		ivSettingsButton = (ImageView) findViewById(R.id.ImageView01);
		ivSettingsButton.setOnClickListener(this);

		// ------ Start with Btn start
		imageViewStart = (ImageView) findViewById(R.id.imageViewStart);
		imageViewStart.setOnClickListener(this);

		tvSquareSign = (TextView) findViewById(R.id.textVie2);
		tvSquareSign.setText("");

		tvRandamNum = (TextView) findViewById(R.id.textView);
		tvRandamNum.setText("");

		tvScores = (TextView) findViewById(R.id.textView5);

		// Layout
		this.linearLayoutQuiz = (LinearLayout) findViewById(R.id.linearLayout01);
		this.linearLayAnswersDisplay = (LinearLayout) findViewById(R.id.linearLayout1);
		this.linearLayoutStart = (LinearLayout) findViewById(R.id.linearLayout02);
		this.linearLayoutResult = (LinearLayout) findViewById(R.id.linearLayoutResult);
		this.linearLayoutYourAnswer = (LinearLayout) findViewById(R.id.linearLayoutYourAnswer);
		this.linearLayoutStart.setVisibility(View.VISIBLE);

		// Answer Button
		this.btnAns1 = (Button) findViewById(R.id.Button01);
		this.btnAns1.setOnClickListener(this);
		this.btnAns2 = (Button) findViewById(R.id.Button02);
		this.btnAns2.setOnClickListener(this);
		this.btnAns3 = (Button) findViewById(R.id.Button03);
		this.btnAns3.setOnClickListener(this);
		this.btnAns4 = (Button) findViewById(R.id.Button04);
		this.btnAns4.setOnClickListener(this);
		setButtonArray();

		// ---- For linearLayoutResult
		Btn_your_ans = (Button) findViewById(R.id.Btn_your_ans);
		Btn_correct_ans = (Button) findViewById(R.id.Btn_correct_ans);
		imageViewNext = (ImageView) findViewById(R.id.imageViewNext);
		imageViewNext.setOnClickListener(this);

		// ------------------------------ Upper Menu Button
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
		myBtnList.add(this.btnAns1);
		myBtnList.add(this.btnAns2);
		myBtnList.add(this.btnAns3);
		myBtnList.add(this.btnAns4);
	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.imageViewNext:
			autoLoadQuizMethod();
			break;

		case R.id.imageViewStart:
			autoLoadQuizMethod();
			break;
		// ------------------------------ Upper Menu Button
		case R.id.tv1:
			// Each menu, footer and back view opens its screen and finishes this one, so onPause
			// saves pending answers on the way out.
			Intent nextActivityFromIntro = new Intent(AlohaPractiseSquareActivity.this, AlohaIntroductionActivity.class);
			startActivity(nextActivityFromIntro);
			finish();
			break;

		case R.id.tv2:
			Intent nextActivityFromPractise = new Intent(AlohaPractiseSquareActivity.this, AlohaPractiseActivity.class);
			startActivity(nextActivityFromPractise);
			finish();
			break;

		case R.id.tv3:
			Intent nextActivityFromListening = new Intent(AlohaPractiseSquareActivity.this, AlohaListeningActivity.class);
			startActivity(nextActivityFromListening);
			finish();
			break;

		case R.id.tv4:
			Intent nextActivityFromAbacus = new Intent(AlohaPractiseSquareActivity.this, MainActivity.class);
			startActivity(nextActivityFromAbacus);
			finish();
			break;

		case R.id.tv5:
			Intent nextActivityFromFlash = new Intent(AlohaPractiseSquareActivity.this, AlohaFlashCardsActivity.class);
			startActivity(nextActivityFromFlash);
			finish();
			break;

		case R.id.tv6:
			Intent nextActivityFromMatrix = new Intent(AlohaPractiseSquareActivity.this, AlohaMatrixActivity.class);
			startActivity(nextActivityFromMatrix);
			finish();
			break;

		// ------------------------------ Footer Button
		case R.id.TextView3:
			Intent nextActivityFromHome = new Intent(AlohaPractiseSquareActivity.this, AlohaHomeActivity.class);
			startActivity(nextActivityFromHome);
			finish();
			break;

		case R.id.TextView07:
			Intent nextActivityFromProfile = new Intent(AlohaPractiseSquareActivity.this, AlohaProfileActivity.class);
			startActivity(nextActivityFromProfile);
			finish();
			break;

		case R.id.ImageView05:
			Intent nextActivityFromBack = new Intent(AlohaPractiseSquareActivity.this, AlohaPractiseActivity.class);
			startActivity(nextActivityFromBack);
			finish();
			break;

		case R.id.ImageView01:

			// The current values go to the settings screen only when both are non-empty; otherwise
			// it keeps its own.
			if (!sPassNum1.equals("") && !sPassSpeed.equals("")) {
				AlohaPractiseSquareSettingsActivity.sPassDigit = sPassNum1;
				AlohaPractiseSquareSettingsActivity.sPassSpeed = sPassSpeed;
			}

			Intent nextActivityFromSetting = new Intent(AlohaPractiseSquareActivity.this, AlohaPractiseSquareSettingsActivity.class);
			startActivity(nextActivityFromSetting);
			finish();
			break;
		// ------------------------------ Answer Calculate Button
		case R.id.Button01:
			// The button text is the number the quiz tick wrote, so parseLong recovers the chosen
			// value.
			CalculateCorrectAns(Long.parseLong(this.btnAns1.getText().toString()));
			break;
		case R.id.Button02:
			CalculateCorrectAns(Long.parseLong(this.btnAns2.getText().toString()));
			break;
		case R.id.Button03:
			CalculateCorrectAns(Long.parseLong(this.btnAns3.getText().toString()));
			break;
		case R.id.Button04:
			CalculateCorrectAns(Long.parseLong(this.btnAns4.getText().toString()));
			break;
		}
	}

	// load Method
	private void autoLoadQuizMethod() {

		// For Random Number
		final int num1 = Integer.parseInt(sPassNum1);
		// Seconds to milliseconds: "0.5" gives 500.
		int SpeedMilliSecond = (int) (Float.parseFloat(sPassSpeed) * 1000);
		DateManager df = new DateManager();
		// Set on the first round only, so it holds the start of the session.
		if (this.sStartDate.equals("")) {
			this.sStartDate = df.getDateWithTime();
		}

		// scheduleAtFixedRate throws IllegalArgumentException for a period that is not positive,
		// so a zero speed falls back to five seconds.
		if (SpeedMilliSecond == 0) {
			SpeedMilliSecond = 5000;
		}

		// The start and result panels are both hidden here, which lets the same method serve the
		// Start view and the Next view on the result panel.
		this.linearLayoutQuiz.setVisibility(View.VISIBLE);
		this.linearLayoutStart.setVisibility(View.GONE);
		this.linearLayoutResult.setVisibility(View.GONE);

		// A new Timer for each round. It is cancelled by its own second tick, or by the repeat
		// check below.
		final Timer timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {
			// This state belongs to this round only. status stays false until the number is drawn,
			// so the first tick draws and the second shows the answers.
			long CorrectAnswer = 0;
			boolean status = false;
			long gottenRandomNum = 0;

			@Override
			public void run() {
				// TimerTask runs on the timer's own thread, and views may only be changed on the
				// UI thread.
				AlohaPractiseSquareActivity.this.runOnUiThread(new Runnable() {
					public void run() {

						if (status) {
							timer.cancel();
							linearLayoutQuiz.setVisibility(View.GONE);
							linearLayAnswersDisplay.setVisibility(View.VISIBLE);

							// Random order of the four answer buttons
							ArrayList<Integer> numbers = new ArrayList<Integer>();
							Random randomGenerator = new Random();
							while (numbers.size() < 4) {
								int random = randomGenerator.nextInt(4);
								if (!numbers.contains(random) ) {
									numbers.add(random);
								}
							}

							CorrectAns = CorrectAnswer;
							ArrayList<Integer> numList;
							// Distractors are drawn near the answer. For 49 the range is 29 to 69,
							// and for 9 it is 1 to 19. numList holds their distances from the
							// answer, which fit in an int where the square of a number above 46340
							// does not.
							if (CorrectAns > 20) {
								numList = new RandomNumber().getRandomNumberList(-20, 20, 0);
							} else {
								numList = new RandomNumber().getRandomNumberList(1 - (int) CorrectAns, 10, 0);
							}

							// The first shuffled slot always holds the correct answer. The other
							// three slots take the answer plus list entries 1 to 3.
							myBtnList.get(numbers.get(0).intValue()).setText(""+CorrectAns);
							myBtnList.get(numbers.get(1).intValue()).setText(""+String.valueOf(CorrectAns + numList.get(1)));
							myBtnList.get(numbers.get(2).intValue()).setText(""+String.valueOf(CorrectAns + numList.get(2)));
							myBtnList.get(numbers.get(3).intValue()).setText(""+String.valueOf(CorrectAns + numList.get(3)));

						} else {
							status = true;
							long MultNum1 = 0;

							// The digit count picks the range: 1 gives 1 to 9, 3 gives 100 to 999.
							// A count outside 1 to 5 leaves the number at 0.
							if (num1 == 1) {
								MultNum1 = getRandomNumber(1, 9);
							} else if (num1 == 2) {
								MultNum1 = getRandomNumber(10, 99);
							} else if (num1 == 3) {
								MultNum1 = getRandomNumber(100, 999);
							} else if (num1 == 4) {
								MultNum1 = getRandomNumber(1000, 9999);
							} else if (num1 == 5) {
								MultNum1 = getRandomNumber(10000, 99999);
							}

							sDisNum1 = MultNum1 + "";
							long ans = MultNum1;

							// Restart when the same number comes up twice in a row
							if (prevNum != ans) {
								prevNum = ans;
							} else {
								status = false;
								timer.cancel();
								autoLoadQuizMethod();
							}

							// Kept in a long because 99999, the largest five-digit number, squares
							// to 9999800001, beyond the int range.
							CorrectAnswer = MultNum1 * MultNum1;
							String str = MultNum1 + "";
							gottenRandomNum = MultNum1;

							// Fewer digits give a larger scale: one digit gives 6 and a scale of
							// 1.7, two digits give 7 and 1.4, and five digits give 10 and 0.8.
							int totalDigit = num1 + 5;

							double tSize = 0;
							if (totalDigit == 6) {
								tSize = 1.7;
							} else if (totalDigit == 7) {
								tSize = 1.4;
							} else if (totalDigit == 8) {
								tSize = 1.2;
							} else if (totalDigit == 9) {
								tSize = 1;
							} else if (totalDigit == 10) {
								tSize = 0.8;
							} else if (totalDigit == 11) {
								tSize = 0.7;
							} else if (totalDigit == 12) {
								tSize = 0.6;
							} else if (totalDigit == 13) {
								tSize = 0.55;
							} else if (totalDigit == 14) {
								tSize = 0.55;
							} else if (totalDigit == 15) {
								tSize = 0.5;
							}

							tvSquareSign.setText("2");
							tvSquareSign.setTextColor(Color.parseColor("#083ea6"));

							tvRandamNum.setTextColor(Color.parseColor("#083ea6"));
							Spannable span = new SpannableString(str);
							span.setSpan(new RelativeSizeSpan((float) tSize), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							tvRandamNum.setText(span);
						}
					}
				});
			}
		}, 0, SpeedMilliSecond);
	}

	/**
	 * Returns a uniform integer from min to max inclusive. Math.random() is below 1, so the scaled
	 * and floored value runs from 0 to max minus min; for 10 to 99 that is 10 plus 0 to 89.
	 */
	public int getRandomNumber(int min, int max) {
		return (int) Math.floor(Math.random() * (max - min + 1)) + min;
	}

	private void clear() {
		tvRandamNum.setText("");
		tvSquareSign.setText("");
	}

	// Your Answer
	private void CalculateCorrectAns(long yourAns) {
		clear();
		if (CorrectAns == yourAns) {
			linearLayoutQuiz.setVisibility(View.GONE);
			linearLayAnswersDisplay.setVisibility(View.GONE);
			linearLayoutStart.setVisibility(View.GONE);
			linearLayoutResult.setVisibility(View.VISIBLE);
			linearLayoutYourAnswer.setVisibility(View.GONE);
			Btn_correct_ans.setText(CorrectAns+"");
			imageViewNext.setImageResource(R.drawable.bt_next_ok);
			answerCorrectly++;
		} else {
			linearLayoutStart.setVisibility(View.GONE);
			linearLayoutResult.setVisibility(View.VISIBLE);
			linearLayoutYourAnswer.setVisibility(View.VISIBLE);
			linearLayAnswersDisplay.setVisibility(View.GONE);
			linearLayoutQuiz.setVisibility(View.GONE);
			Btn_correct_ans.setText(CorrectAns+"");
			Btn_your_ans.setText(yourAns+"");
			imageViewNext.setImageResource(R.drawable.bt_next_fail);
		}
		totQuestion++;
		// Counts are padded to two digits, so 3 right out of 5 shows "03 / 05"; counts of 100 or
		// more print in full.
		tvScores.setText("" + new DecimalFormat("00").format(answerCorrectly) + " / " + new DecimalFormat("00").format(totQuestion));
	}

	/**
	 * Save To Sqlite On Pasuse
	 */
	
	@Override
	protected void onPause() {
		// Each pause writes a new row with the answers since the last row; the counters on screen
		// keep running since the activity was created.
		super.onPause();
		
		// Nothing is written until a question has been answered since the last row.
		if (this.totQuestion > this.savedTotQuestion) {
			// Insert Into SQL
			// UID, PDATE, QTYPE, NOQUIX, QSPEED, DIG1, DIG2, CORRECTANZ, STARTDATE, ENDTIME, NUM1, NUM2
			Score score = new Score();
			score.setUID(new UserDS(this).getUDID().toString());
			DateManager dm = new DateManager();
			score.setPDATE(dm.getDateWithTime());
			score.setQTYPE("Square");
			score.setNOQUIX(""+(this.totQuestion - this.savedTotQuestion));
			score.setQSPEED(sPassSpeed.toString());
			score.setDIG1(sPassNum1.toString());
			score.setDIG2("0");
			score.setCORRECTANZ(""+(this.answerCorrectly - this.savedAnswerCorrectly));
			//---------------------------------
			score.setSTARTDATE(this.sStartDate);
			dm = new DateManager();
			score.setENDTIME(dm.getDateWithTime());
			score.setNUM1(this.sDisNum1);
			score.setNUM2("0");

			// The saved counters move up after the insert, so the next pause counts from here. For
			// example, 5 answers and a pause write 5, then 3 more answers and another pause write
			// 3. The returned status is only logged.
			int status = new ScoreDS(this).insert(score);
			this.savedTotQuestion = this.totQuestion;
			this.savedAnswerCorrectly = this.answerCorrectly;
			Log.v("Score entered > ", status + "");
		}
	}

	/**
	 * Asks before closing the drill; "No" only dismisses the dialog.
	 */
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage("Are you sure you want to exit?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				AlohaPractiseSquareActivity.this.finish();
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
