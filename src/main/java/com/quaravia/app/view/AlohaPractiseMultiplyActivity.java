/*
 * Runs a timed multiplication quiz, one question per round. The start or next image calls
 * autoLoadMultiplyMethod, which starts a Timer: the first tick shows two random factors, and one
 * speed interval later the second tick hides them and puts the product and three nearby values on
 * four shuffled buttons. Tapping a button sends its value to CalculateCorrectAns, which compares
 * it with CorrectAns, shows the result box and updates the running score. The static sPassNum1,
 * sPassNum2 and sPassSpeed set the digit counts and the display time, and onPause writes the
 * answers given since the last saved row to the score store.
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

public class AlohaPractiseMultiplyActivity extends Activity implements
		View.OnClickListener {

	TextView tvHomeButton, tvProfileButton;
	ImageView ivBackButton, ivSettingsButton;
	ImageView ivStartButton;
	LinearLayout linearLayoutQuiz; /* Quiz box is displayed if this visible */
	LinearLayout linearLayoutStart; /* Start box is displayed if this visible */
	LinearLayout linearLayoutResult; /*
									 * Result box is displayed if this visible
									 */
	LinearLayout linearLayoutYourAnswer; /*
										 * You answer box is displayed if this visible
										 */
	LinearLayout linearLayAnswersDisplay;/*
										 * Answers box is displayed if this visible
										 */

	TextView tvRandamNum;
	TextView tvScores;

	/**
	 * Raised once per answered question in CalculateCorrectAns, whether the answer was right or
	 * wrong.
	 */
	int totQuestion = 0; /* display question number and total question */
	int answerCorrectly = 0; /* count for correctly answered */
	int savedTotQuestion = 0, savedAnswerCorrectly = 0; /* counts already saved in a score row */

	ImageView ivIntro, ivPractise, ivListening, ivAbacus, ivFlash, ivMatrix,ivQuizUpdate;
	Button btnAns1, btnAns2, btnAns3, btnAns4; /* answer buttons for test */
	Button Btn_your_ans, Btn_correct_ans; /* show your answer and the correct answer */
	ImageView imageViewNext; /* image views both incorrect and correct answers */
	ArrayList<Button> myBtnList;

	/**
	 * Digit count of the first factor, kept as text and read with Integer.parseInt, so "01" gives
	 * 1. It is static, so the value is shared with the settings screen rather than passed in the
	 * Intent.
	 */
	public static String sPassNum1 = "01";
	public static String sPassNum2 = "01";
	/**
	 * Display time in seconds, as float text. "0.0" (or anything that rounds down to 0 ms) falls
	 * back to 5 seconds in autoLoadMultiplyMethod.
	 */
	public static String sPassSpeed = "0.0";
	/**
	 * Product for the question now on screen. It is copied from the timer task only when the
	 * choices appear, and CalculateCorrectAns reads it to judge a tap.
	 */
	long CorrectAns = 0;

	String sStartDate=""; /*set start date and time*/

	String sDisNum1=""; /* store 1st shown number*/
	String sDisNum2=""; /* store 2nd shown number*/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_practise_multiply);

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
		tvRandamNum.setText("");

		tvScores = (TextView) findViewById(R.id.textView5);

		linearLayoutQuiz = (LinearLayout) findViewById(R.id.linearLayout01);
		linearLayAnswersDisplay = (LinearLayout) findViewById(R.id.linearLayout1);

		linearLayoutStart = (LinearLayout) findViewById(R.id.linearLayout02);
		linearLayoutResult = (LinearLayout) findViewById(R.id.linearLayoutResult);
		linearLayoutYourAnswer = (LinearLayout) findViewById(R.id.linearLayoutYourAnswer);
		// Only the start box is made visible here; the quiz box appears when the start image is
		// tapped.
		linearLayoutStart.setVisibility(View.VISIBLE);

		// initialize buttons for answers
		btnAns1 = (Button) findViewById(R.id.Button01);
		btnAns1.setOnClickListener(this);

		btnAns2 = (Button) findViewById(R.id.Button02);
		btnAns2.setOnClickListener(this);

		btnAns3 = (Button) findViewById(R.id.Button03);
		btnAns3.setOnClickListener(this);

		btnAns4 = (Button) findViewById(R.id.Button04);
		btnAns4.setOnClickListener(this);

		// Must run after the four findViewById calls above, because the list stores whatever the
		// fields hold at this moment.
		setButtonArray(); // set buttons to botton list.

		/*
		 * initialize buttons for display correct and your answers which will
		 * display on pop up
		 */
		Btn_your_ans = (Button) findViewById(R.id.Btn_your_ans);
		Btn_correct_ans = (Button) findViewById(R.id.Btn_correct_ans);
		imageViewNext = (ImageView) findViewById(R.id.imageViewNext);
		imageViewNext.setOnClickListener(this);

		// image views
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
	 * Fixes the order of the answer buttons as indexes 0 to 3, which is the index space the
	 * shuffled list in autoLoadMultiplyMethod picks from.
	 */
	private void setButtonArray() {
		myBtnList = new ArrayList<Button>();
		myBtnList.add(btnAns1);
		myBtnList.add(btnAns2);
		myBtnList.add(btnAns3);
		myBtnList.add(btnAns4);

	}

	@Override
	public void onClick(View v) {
		// A single listener serves every clickable view, so each view is told apart by its layout
		// id.
		switch (v.getId()) {

		case R.id.imageViewStart:
			autoLoadMultiplyMethod();
			break;

		// Next goes through the same path as start, so every round makes a new Timer and a new
		// question.
		case R.id.imageViewNext:
			autoLoadMultiplyMethod();
			break;

		case R.id.Button01:
			// Button texts are zero-padded, for example "0408", and parseLong reads that as 408,
			// so it compares correctly with the unpadded CorrectAns.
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

		case R.id.tv1:
			Intent Intent1 = new Intent(AlohaPractiseMultiplyActivity.this,
					AlohaIntroductionActivity.class);
			startActivity(Intent1);
			// finish() after starting the next screen takes this one off the back stack. Its
			// onPause still runs, so any unsaved answers are written.
			finish();
			break;

		case R.id.tv2:
			Intent Intent2 = new Intent(AlohaPractiseMultiplyActivity.this,
					AlohaPractiseActivity.class);
			startActivity(Intent2);
			finish();
			break;

		case R.id.tv3:
			Intent Intent3 = new Intent(AlohaPractiseMultiplyActivity.this,
					AlohaListeningActivity.class);
			startActivity(Intent3);
			finish();
			break;

		case R.id.tv4:
			Intent Intent4 = new Intent(AlohaPractiseMultiplyActivity.this,
					MainActivity.class);
			startActivity(Intent4);
			finish();
			break;

		case R.id.tv5:
			Intent Intent5 = new Intent(AlohaPractiseMultiplyActivity.this,
					AlohaFlashCardsActivity.class);
			startActivity(Intent5);
			finish();
			break;

		case R.id.tv6:
			Intent Intent6 = new Intent(AlohaPractiseMultiplyActivity.this,
					AlohaMatrixActivity.class);
			startActivity(Intent6);
			finish();
			break;

		case R.id.TextView3:
			// intent Home Button
			Intent home = new Intent(AlohaPractiseMultiplyActivity.this,
					AlohaHomeActivity.class);
			startActivity(home);
			finish();
			break;
		case R.id.TextView07:
			// intent Profile Button
			Intent pro = new Intent(AlohaPractiseMultiplyActivity.this,
					AlohaProfileActivity.class);
			startActivity(pro);
			finish();
			break;
		case R.id.ImageView05:
			// intent back Button
			Intent back = new Intent(AlohaPractiseMultiplyActivity.this,
					AlohaPractiseActivity.class);
			startActivity(back);
			finish();
			break;

		case R.id.ImageView01:
			// intent settings Button
			// pass the current settings to the settings screen
			if (!sPassNum1.equals("") && !sPassNum2.equals("") && !sPassSpeed
					.equals("")) {
				AlohaPractiseMultiplySettingsActivity.sPassNum1 = sPassNum1;
				AlohaPractiseMultiplySettingsActivity.sPassNum2 = sPassNum2;
				AlohaPractiseMultiplySettingsActivity.sPassSpeed = sPassSpeed;
			}
			Intent sett = new Intent(AlohaPractiseMultiplyActivity.this,
					AlohaPractiseMultiplySettingsActivity.class);
			startActivity(sett);
			finish();
			break;

		}
	}

	/**
	 * Starts one round. The shown question uses the factors drawn on the first tick, and the
	 * answer buttons are filled on the second tick. CorrectAns changes only on that second tick,
	 * so until then a tap is judged against the previous round's product.
	 */
	private void autoLoadMultiplyMethod() {

		// Set on the first round only, so it holds the start of the session.
		if (sStartDate.equals("")) {
			sStartDate=DateManager.getDateWithTime();
		}

		final int num1, num2, SpeedMilliSecond;
		num1 = Integer.parseInt(sPassNum1);
		num2 = Integer.parseInt(sPassNum2);
		// Seconds become milliseconds, with the fractional part cut off: "1.5" gives 1500, and
		// "0.0" gives 0, which the next line replaces with 5000.
		SpeedMilliSecond = (int) (Float.parseFloat(sPassSpeed) * 1000);
		int MilisecondSpeed = SpeedMilliSecond == 0 ? 5000 : SpeedMilliSecond;
		// 1000 = 1 second, 5000 = 5 Second, 10000 = 10 Second

		// set Quiz Visible
		linearLayoutQuiz.setVisibility(View.VISIBLE);
		linearLayoutStart.setVisibility(View.GONE);
		linearLayoutResult.setVisibility(View.GONE);

		// A delay of 0 makes the first tick fire at once. The second tick comes MilisecondSpeed ms
		// later, and that is how long the question stays visible.
		final Timer timer = new Timer();
		long delay = 0; // initial delay
		// first tick shows the question, second tick shows the answer choices
		timer.scheduleAtFixedRate(new TimerTask() {
			// Per-round state that lives in this task. It is read and written only inside the
			// runnables posted to the UI thread, which run in the order they were posted.
			long CorrectAnswer = 0;
			boolean status = false;

			@Override
			public void run() {
				// TimerTask.run executes on the Timer's background thread, while views may only be
				// changed on the UI thread, so all the work is posted there.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (status == true) {
							// Stops the timer after the second tick, so each round shows exactly
							// one question and one set of choices.
							timer.cancel(); // cancel the timer.

							linearLayoutQuiz.setVisibility(View.GONE);
							linearLayAnswersDisplay
									.setVisibility(View.VISIBLE);

							// display puzzle

							/* Array list randomize fr button */
							ArrayList<Integer> numbers = new ArrayList<Integer>();
							Random randomGenerator = new Random();
							// fill with the four button indices in random order
							while (numbers.size() < 4) {
								int random = randomGenerator.nextInt(4);
								if (!numbers.contains(random)) {
									numbers.add(random);
								}
							}
							/* End randomize array list */

							CorrectAns = CorrectAnswer;

							int digCount;
							String sDigitFormat = "00";
							// The product of a d1-digit and a d2-digit number has at most d1+d2
							// digits, so this width fits every answer. For example, 2 and 2 digits
							// give "0000", and 12 x 34 = 408 is shown as "0408". Sums outside 2 to
							// 10 keep "00".
							digCount = (num1 + num2);
							if (digCount == 2) {
								sDigitFormat = "00";
							} else if (digCount == 3) {
								sDigitFormat = "000";
							} else if (digCount == 4) {
								sDigitFormat = "0000";
							} else if (digCount == 5) {
								sDigitFormat = "00000";
							} else if (digCount == 6) {
								sDigitFormat = "000000";
							} else if (digCount == 7) {
								sDigitFormat = "0000000";
							} else if (digCount == 8) {
								sDigitFormat = "00000000";
							} else if (digCount == 9) {
								sDigitFormat = "000000000";
							} else if (digCount == 10) {
								sDigitFormat = "0000000000";
							}

							ArrayList<Integer> numList;
							// Choices are drawn within 20 either side of the answer, or from 1 to
							// answer + 10 when the answer is 20 or less. numList holds their
							// distances from the answer, which fit in an int where a product of
							// five-digit factors does not. Only entries 1 to 3 of numList are used.
							if (CorrectAns > 20) {
								numList = new RandomNumber()
										.getRandomNumberList(-20, 20, 0);
							} else {
								numList = new RandomNumber()
										.getRandomNumberList(1 - (int) CorrectAns,
												10, 0);
							}

							// The button at the first shuffled index always shows the correct
							// product; the other three show the offset values.
							myBtnList.get(numbers.get(0)).setText(
									""
											+ new DecimalFormat(sDigitFormat).format(Math.abs(CorrectAns ))
											);
							myBtnList.get(numbers.get(1)).setText(
									""
											+ new DecimalFormat(sDigitFormat).format(Math.abs(CorrectAns + numList.get(1) ))
											);
							myBtnList.get(numbers.get(2)).setText(
									""
											+ new DecimalFormat(sDigitFormat).format(Math.abs(CorrectAns + numList.get(2) ))
											);
							myBtnList.get(numbers.get(3)).setText(
									""
											+ new DecimalFormat(sDigitFormat).format(Math.abs(CorrectAns + numList.get(3) ))
											);

						} else {
							// Marks that the question has been shown, so the next tick takes the
							// answer branch.
							status = true;

							/* calculate digits for 1st number */
							long MultNum1 = 0;
							// Each digit count maps to the inclusive range of numbers with exactly
							// that many digits. A count outside 1 to 5 leaves the factor at 0.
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
							/* calculate digits for 2nd number */
							long MultNum2 = 0;
							if (num2 == 1) {
								MultNum2 = getRandomNumber(1, 9);
							} else if (num2 == 2) {
								MultNum2 = getRandomNumber(10, 99);
							} else if (num2 == 3) {
								MultNum2 = getRandomNumber(100, 999);
							} else if (num2 == 4) {
								MultNum2 = getRandomNumber(1000, 9999);
							} else if (num2 == 5) {
								MultNum2 = getRandomNumber(10000, 99999);
							}

							String displayQuestion = (MultNum1 + " x " + MultNum2 + " =");

							sDisNum1 = ""+MultNum1;
							sDisNum2 = ""+MultNum2;

							// The product is computed in long because two five-digit factors
							// overflow an int: 99999 x 99999 = 9999800001, which also has the ten
							// digits the widest padding format allows.
							CorrectAnswer = (MultNum1 * MultNum2); // correct answer for multiplication

							// shrink the question text as it gets longer
							int TotLenth;
							// "a x b =" is the digits of a, plus " x " (3 characters), plus the
							// digits of b, plus " =" (2 characters). Counts of 1 to 5 give lengths
							// 7 to 15; for example, 2 and 3 digits give 10 and a scale of 0.80.
							TotLenth = num1 + num2 + 5;
							double tSize = 0;
							if (TotLenth == 7)
								tSize = 1.4;
							else if (TotLenth == 8)
								tSize = 1.2;
							else if (TotLenth == 9)
								tSize = 1.0;
							else if (TotLenth == 10)
								tSize = 0.80;
							else if (TotLenth == 11)
								tSize = 0.70;
							else if (TotLenth == 12)
								tSize = 0.60;
							else if (TotLenth == 13)
								tSize = 0.55;
							else if (TotLenth == 14)
								tSize = 0.55;
							else if (TotLenth == 15)
								tSize = 0.50;

							// set color and main text
							tvRandamNum.setTextColor(Color.parseColor("#083ea6"));
							// The relative span scales the whole question against the TextView's
							// own text size, so longer questions still fit on one line.
							Spannable span = new SpannableString(displayQuestion);
							span.setSpan(new RelativeSizeSpan((float) tSize), 0,
									span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							tvRandamNum.setText(span);
						}

					}
				});
			}
		}, delay, MilisecondSpeed);
	}

	/**
	 * Returns a uniform value from min to max inclusive. Math.random() is in [0,1), so for 10 and
	 * 99 it is scaled by 90, floored to 0 to 89, then shifted to 10 to 99.
	 */
	public int getRandomNumber(int min, int max) {
		return (int) Math.floor(Math.random() * (max - min + 1)) + min;
	}

	private void clear() {
		tvRandamNum.setText("");
	}

	/**
	 * Judges one tap against CorrectAns, shows the result box (adding the user's answer box when
	 * wrong), and updates the running score. It uses the same padding width as the answer buttons
	 * so the numbers look alike.
	 */
	private void CalculateCorrectAns(long yourAns) {

		// Empties the question text so the next round does not begin with the old question still
		// shown.
		clear();

		int digCount;
		String sDigitFormat = "00";
		int num1, num2;
		num1 = Integer.parseInt(sPassNum1);
		num2 = Integer.parseInt(sPassNum2);
		digCount = (num1 + num2);
		if (digCount == 2) {
			sDigitFormat = "00";
		} else if (digCount == 3) {
			sDigitFormat = "000";
		} else if (digCount == 4) {
			sDigitFormat = "0000";
		} else if (digCount == 5) {
			sDigitFormat = "00000";
		} else if (digCount == 6) {
			sDigitFormat = "000000";
		} else if (digCount == 7) {
			sDigitFormat = "0000000";
		} else if (digCount == 8) {
			sDigitFormat = "00000000";
		} else if (digCount == 9) {
			sDigitFormat = "000000000";
		} else if (digCount == 10) {
			sDigitFormat = "0000000000";
		}

		// Compares values, not buttons, so any button whose number equals the product counts as
		// correct.
		if (CorrectAns == yourAns) {
			linearLayoutQuiz.setVisibility(View.GONE);
			linearLayAnswersDisplay.setVisibility(View.GONE);
			linearLayoutStart.setVisibility(View.GONE);
			linearLayoutResult.setVisibility(View.VISIBLE);
			linearLayoutYourAnswer.setVisibility(View.GONE);
			Btn_correct_ans
					.setText(""
							+ new DecimalFormat(sDigitFormat).format(CorrectAns));
			imageViewNext.setImageResource(R.drawable.bt_next_ok);
			// This is the only place the correct count rises, and totQuestion below rises on every
			// tap.
			answerCorrectly++;
		} else {
			linearLayoutStart.setVisibility(View.GONE);
			linearLayoutResult.setVisibility(View.VISIBLE);
			linearLayoutYourAnswer.setVisibility(View.VISIBLE);
			linearLayAnswersDisplay.setVisibility(View.GONE);
			linearLayoutQuiz.setVisibility(View.GONE);
			Btn_correct_ans
					.setText(""
							+ new DecimalFormat(sDigitFormat).format(CorrectAns));
			Btn_your_ans
					.setText(""
							+ new DecimalFormat(sDigitFormat).format(yourAns));
			imageViewNext.setImageResource(R.drawable.bt_next_fail);
		}
		// this showing result like 00/01
		totQuestion++;
		// Both counts are padded to at least two digits, for example 3 right out of 5 shows "03 /
		// 05", while 100 still shows as "100".
		tvScores.setText(new DecimalFormat("00").format(answerCorrectly) + " / "
				+ new DecimalFormat("00").format(totQuestion));
	}
	
    @Override
    protected void onPause() {
        super.onPause();

        // Nothing is saved until an answer has been given since the last saved row, and a row
        // holds only those answers; the counters on screen keep running. NUM1 and NUM2 hold the
        // last question's factors.
        if ( totQuestion > savedTotQuestion) {

            // The row covers only the answers given since the last save, as totQuestion minus
            // savedTotQuestion. For example, 7 answered with 4 already saved stores 3.
            Score score = new Score();

            score.setUID(new UserDS(this).getUDID().toString());
            score.setPDATE(DateManager.getDateWithTime());
            score.setQTYPE("Multiply");
            score.setNOQUIX("" + (totQuestion - savedTotQuestion));
            score.setQSPEED(sPassSpeed.toString());
            score.setDIG1(sPassNum1.toString());
            score.setDIG2(sPassNum2.toString());
            score.setCORRECTANZ("" + (answerCorrectly - savedAnswerCorrectly));
            // sStartDate is set at the first round only, so this is the start time of the
            // session.
            score.setSTARTDATE(sStartDate);
            score.setENDTIME(DateManager.getDateWithTime());
            score.setNUM1(sDisNum1);
            score.setNUM2(sDisNum2);

            // The result of insert is only logged; the saved counters below move forward whatever
            // it returns.
            int status = new ScoreDS(this).insert(score);
            // Moving the marks up after the insert keeps a later pause from storing these answers
            // a second time.
            savedTotQuestion = totQuestion;
            savedAnswerCorrectly = answerCorrectly;
            Log.v("Score entered > ", "" + status);
        }
    }
	
	    @Override
	    public void onBackPressed() {
	        // Back does not call the superclass method, so pressing it only opens this dialog. The
	        // screen closes only if Yes is chosen, and No leaves the quiz where it was.
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setTitle("Exit");
	        builder.setMessage("Are you sure you want to exit?");
	        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
	        {
	            public void onClick(DialogInterface dialog, int which)
	            {
	                dialog.dismiss();
	                AlohaPractiseMultiplyActivity.this.finish();
	            }
	        });
	        builder.setNegativeButton("No", new DialogInterface.OnClickListener()
	        {
	            public void onClick(DialogInterface dialog, int which)
	            {
	                dialog.dismiss();
	            }
	        });
	        AlertDialog alert = builder.create();
	        alert.show();
	    }

}
