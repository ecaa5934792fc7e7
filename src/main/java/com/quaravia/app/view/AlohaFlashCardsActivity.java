/*
 * Runs a flash-card addition drill. After Start, it shows random numbers as digit images in up to
 * four columns, either one card per timer tick or one card per Continue tap, then offers four
 * answer buttons, one of which holds the sum. The speed, card count and digit settings come from
 * the SETTINGS shared preferences and are read again on each Start, Next and Continue. onClick
 * sends taps to navigation, quiz start or answer checking; CalculateCorrectAns compares the tapped
 * value with CorrectAns and raises the running counts, and onPause writes the answers since the
 * last save as one Score row. The timed path keeps its running sum inside its TimerTask and the
 * manual path keeps it in manualTotalSum across taps, while onDestroy cancels a timer still
 * running.
 */
package com.quaravia.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
 * Every tap on this screen comes through the single onClick below, so each clickable view
 * registered in onCreate is told apart only by its view id.
 */
public class AlohaFlashCardsActivity extends Activity implements View.OnClickListener{
	
	ImageView imageViewNext, ivStartBtn;
	TextView tvHomeButton, tvProfileButton;
	ImageView ivBackButton, ivSettingsButton, ivIntro, ivPractise,
			ivListening, ivAbacus, ivFlash, ivMatrix;
	Button btnContinue, Btn_your_ans, Btn_correct_ans;
	Button btnAns1, btnAns2, btnAns3, btnAns4;
	/**
	 * Panels shown and hidden in turn: the start panel until a quiz begins, the quiz image area
	 * while cards show, the answer tab with four choices, the result panel after an answer, and
	 * linearLayoutNone, which is visible only while more manual cards remain in a series.
	 */
	LinearLayout linearLayoutStartBtn , linearLayoutQuizImage, linearLayoutAnswerTab, linearLayoutResult, linearLayoutYourAnswer, linearLayoutNone; 
	ImageView ivColumn1,ivColumn2,ivColumn3,ivColumn4;
	
	/**
	 * The sum the current question expects. It is reset to 0 when a quiz starts, set when the
	 * answer buttons are filled, and read by CalculateCorrectAns.
	 */
	int CorrectAns=0;
	/**
	 * Drawable ids indexed by digit: entry n is the image for digit n, so a digit value is used
	 * directly as the index. Filled by setImageArray.
	 */
	ArrayList<Integer> myImageList;
	/**
	 * The four answer buttons in fixed order; the quiz draws positions 0 to 3 in this list to
	 * decide which button gets the correct answer.
	 */
	ArrayList<Button> myBtnList;
	SharedPreferences localSP;
	/**
	 * Timer period for the timed quiz, from the speed setting in seconds times 1000, so "1.5"
	 * gives 1500.
	 */
	int SpeedMilliSecond = 0;
	/**
	 * Raw speed setting: "none" selects the manual quiz, and any other value must parse as a float
	 * or parseFloat throws.
	 */
	String sSpeedSP = "";
	/**
	 * In manual mode, the number of cards still to show, counted down per card.
	 */
	int totNoOfQuzi = 0;
	/**
	 * Set on the first Start or Next of this activity instance and not cleared, so every score row
	 * this instance saves carries the same start time.
	 */
	String sStartDate = "";
	/**
	 * Running counts for this instance; CalculateCorrectAns raises them and onPause subtracts the
	 * saved totals to get what is still unsaved.
	 */
	int totQuestion = 0, answerCorrectly = 0;
	/**
	 * The totals already saved by onPause.
	 */
	int savedTotQuestion = 0, savedAnswerCorrectly = 0;
	/**
	 * Sum of all cards shown so far in the current manual series. Start and Next zero it; every
	 * card, including those shown by Continue, adds to it.
	 */
	int manualTotalSum =0;
	/**
	 * The timer of the most recent timed quiz, kept in a field so onDestroy can cancel it.
	 */
	Timer quizTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_flash_cards);
		
		// All quiz settings live in this preference file as strings and are parsed each time they
		// are used.
		localSP = getSharedPreferences("SETTINGS", MODE_PRIVATE);
		
		// The ids here are the layout's own names; onClick switches on the same ids, so a change
		// to one place must be made in both.
		tvHomeButton = (TextView) this.findViewById(R.id.TextView3);
		tvHomeButton.setOnClickListener(this);
		tvProfileButton = (TextView) this.findViewById(R.id.TextView07);
		tvProfileButton.setOnClickListener(this);
		ivBackButton = (ImageView) this.findViewById(R.id.ImageView05);
		ivBackButton.setOnClickListener(this);
		ivSettingsButton = (ImageView) this.findViewById(R.id.ImageView01);
		ivSettingsButton.setOnClickListener(this);
		
		linearLayoutStartBtn = (LinearLayout) this.findViewById(R.id.linearLayout02);
		linearLayoutQuizImage = (LinearLayout) this.findViewById(R.id.linearLayout01);
		linearLayoutAnswerTab = (LinearLayout) this.findViewById(R.id.linearLayout1);
		linearLayoutResult = (LinearLayout) this.findViewById(R.id.linearLayoutResult);
		linearLayoutYourAnswer = (LinearLayout) this.findViewById(R.id.linearLayoutYourAnswer);
		linearLayoutNone = (LinearLayout) this.findViewById(R.id.linearLayoutNone);
		
		ivStartBtn = (ImageView) this.findViewById(R.id.imageView1);
		ivStartBtn.setOnClickListener(this);
		
		btnContinue = (Button) this.findViewById(R.id.ButtonContinue);
		btnContinue.setOnClickListener(this);
		
		ivColumn1 = (ImageView) this.findViewById(R.id.ivColumn1);
		ivColumn2 = (ImageView) this.findViewById(R.id.ivColumn2);
		ivColumn3 = (ImageView) this.findViewById(R.id.ivColumn3);
		ivColumn4 = (ImageView) this.findViewById(R.id.ivColumn4);
		imageViewNext = (ImageView) this.findViewById(R.id.imageViewNext);
		imageViewNext.setOnClickListener(this);
		
		// Must run before any quiz starts, since every card looks up its image in this list.
		setImageArray();
		
		btnAns1=(Button)findViewById(R.id.Button01);
		btnAns1.setOnClickListener(this);
		btnAns2=(Button)findViewById(R.id.Button02);
		btnAns2.setOnClickListener(this);
		btnAns3=(Button)findViewById(R.id.Button03);
		btnAns3.setOnClickListener(this);
		btnAns4=(Button)findViewById(R.id.Button04);
		btnAns4.setOnClickListener(this);
		
		// Built after the four answer buttons are found, because it stores those references; built
		// earlier, it would hold nulls.
		setButtonArray();
		
		// The result panel's buttons only display values and get no click listener.
		Btn_your_ans=(Button)findViewById(R.id.Btn_your_ans);
		Btn_correct_ans=(Button)findViewById(R.id.Btn_correct_ans);
		
		// Mode tabs. Each opens another screen and closes this one (see onClick).
		ivIntro = (ImageView) this.findViewById(R.id.tv1);
		ivIntro.setOnClickListener(this);
		ivPractise = (ImageView) this.findViewById(R.id.tv2);
		ivPractise.setOnClickListener(this);
		ivListening = (ImageView) this.findViewById(R.id.tv3);
		ivListening.setOnClickListener(this);
		ivAbacus = (ImageView) this.findViewById(R.id.tv4);
		ivAbacus.setOnClickListener(this);
		ivFlash = (ImageView) this.findViewById(R.id.tv5);
		ivFlash.setOnClickListener(this);
		ivMatrix = (ImageView) this.findViewById(R.id.tv6);
		ivMatrix.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
			// Back asks for confirmation instead of closing at once. Only Yes finishes the
			// activity; No just dismisses the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Exit");
			builder.setMessage("Are you sure you want to exit?");
			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			    dialog.dismiss();
			    finish();
			}
		});

			builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			}
			});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void onClick(View v) {
		int vID = v.getId();
		Intent nextActivity = null;
		switch (vID) {
		// Every navigation case starts its target and then calls finish(), so this screen is not
		// kept in the back stack. Finishing passes through onPause, which saves any answers not
		// yet saved.
		case R.id.TextView3:
			nextActivity = new Intent(AlohaFlashCardsActivity.this, AlohaHomeActivity.class);
			startActivity(nextActivity);
			finish();
			break;
			
		case R.id.TextView07:
			nextActivity = new Intent(AlohaFlashCardsActivity.this, AlohaProfileActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		
		case R.id.ImageView05:
			nextActivity = new Intent(AlohaFlashCardsActivity.this, AlohaHomeActivity.class);
			startActivity(nextActivity);
			finish();
			break;
			
		// Opening settings ends this screen as well. The quiz settings are read again from
		// preferences on every Start, Next and Continue, so changes take effect at the next start.
		case R.id.ImageView01:
			nextActivity = new Intent(AlohaFlashCardsActivity.this, AlohaFlashCardsSettingsActivity.class);
			startActivity(nextActivity);
			finish();
			break;
			
		case R.id.tv1:
			nextActivity = new Intent(AlohaFlashCardsActivity.this, AlohaIntroductionActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv2:
			nextActivity = new Intent(AlohaFlashCardsActivity.this, AlohaPractiseActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv3:
			nextActivity = new Intent(AlohaFlashCardsActivity.this, AlohaListeningActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv4:
			nextActivity = new Intent(AlohaFlashCardsActivity.this, MainActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		// Opens a new instance of this same screen. The new instance starts with all counts at
		// zero, while the old one's onPause saves its pending answers.
		case R.id.tv5:
			nextActivity = new Intent(AlohaFlashCardsActivity.this, AlohaFlashCardsActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv6:
			nextActivity = new Intent(AlohaFlashCardsActivity.this, AlohaMatrixActivity.class);
			startActivity(nextActivity);
			finish();
			break;
			
		case R.id.imageView1://Start Button
			
			// The defaults "none" and "01" mean that, with nothing stored, the quiz is manual with
			// one card ("01" parses to 1).
			sSpeedSP = localSP.getString("SP_KEY_FLASH_CARDS_SPEED", "none").toString();
			totNoOfQuzi = Integer.parseInt(localSP.getString("SP_KEY_FLASH_CARDS_NO_OF_QUIZ", "01").toString());
			 
			// Start time of the session, set once and later saved with the score in onPause.
			if (sStartDate.equals("")) {
				sStartDate =new  DateManager().getDateWithTime();
			}
			
			// Manual mode: the series total is zeroed so a new series starts from 0, and the first
			// card is shown at once.
			if (sSpeedSP.equals("none")) {
				linearLayoutNone.setVisibility(View.VISIBLE);
				manualTotalSum=0;
				startFlashCardsQuizManual();
			} else {
				// The setting is in seconds, so "0.8" gives 800 ms. A setting that truncates to 0
				// ms leaves Timer with a period it rejects.
				SpeedMilliSecond=(int) (Float.parseFloat(sSpeedSP)*1000);
				
				// A setting of "0.5" gives 500 and is then raised to 800 ms; any other value is
				// used as computed.
				if(SpeedMilliSecond==500){
					
					SpeedMilliSecond=SpeedMilliSecond + 300; 
				}
				
				
				startFlashCardsQuiz(SpeedMilliSecond);
			}
			break;
		// Next, on the result panel, repeats Start's reads. Manual mode restarts the series with a
		// zeroed total, and timed mode uses the speed exactly as computed.
		case R.id.imageViewNext://Next Button
			
			sSpeedSP = localSP.getString("SP_KEY_FLASH_CARDS_SPEED", "none").toString();
			totNoOfQuzi = Integer.parseInt(localSP.getString("SP_KEY_FLASH_CARDS_NO_OF_QUIZ", "01").toString());
			if (sStartDate.equals("")) {
				sStartDate = new DateManager().getDateWithTime();
			}
			
			if (sSpeedSP.equals("none")) {
				linearLayoutNone.setVisibility(View.VISIBLE);
				manualTotalSum=0;
				startFlashCardsQuizManual();
			} else {
				SpeedMilliSecond=(int) (Float.parseFloat(sSpeedSP)*1000);
				startFlashCardsQuiz(SpeedMilliSecond);
			}
			break;
		// Continue neither rereads the card count nor zeroes manualTotalSum. In manual mode it
		// therefore shows the next card of the running series and adds to the same total.
		case R.id.ButtonContinue:
			
			sSpeedSP = localSP.getString("SP_KEY_FLASH_CARDS_SPEED", "none").toString();
			
			if (sSpeedSP.equals("none")) {
				startFlashCardsQuizManual();
			} else {
				SpeedMilliSecond=(int) (Float.parseFloat(sSpeedSP)*1000);
				
				if(SpeedMilliSecond==500){
					
					SpeedMilliSecond=SpeedMilliSecond + 300; 
				}
				
				startFlashCardsQuiz(SpeedMilliSecond);
			}
			break;
		case R.id.Button01:
			// The button's text is the value chosen. parseInt needs it to be a whole number, which
			// the quiz writes before the answer tab is shown.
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
		default:
			break;
		}
	}
	
	/**
	 * This method display Flashcards Quiz with manual speed
	 */
	private void startFlashCardsQuizManual() {
		// Hides every column first; the branch below turns on only as many columns as the digit
		// setting needs.
		CorrectAns=0;
		linearLayoutStartBtn.setVisibility(View.GONE);
		linearLayoutQuizImage.setVisibility(View.VISIBLE);
		linearLayoutResult.setVisibility(View.GONE);
		linearLayoutNone.setVisibility(View.GONE);
		ivColumn1.setVisibility(View.GONE);
		ivColumn2.setVisibility(View.GONE);
		ivColumn3.setVisibility(View.GONE);
		ivColumn4.setVisibility(View.GONE);
		
		// noOfQuiz is the configured card count and only decides between a single card and a
		// series. The countdown across taps is kept in totNoOfQuzi.
		int noOfQuiz = Integer.parseInt(localSP.getString("SP_KEY_FLASH_CARDS_NO_OF_QUIZ", "01").toString());
		int digits = Integer.parseInt(localSP.getString("SP_KEY_FLASH_CARDS_DIGITS", "01").toString());
		
		// The digit setting picks one of four branches of the same shape. A value outside 1 to 4
		// applies only the visibility changes above and shows no card.
		if(digits==1)
		{
			
			// With one card there is no series: the card and the answer tab appear together, and
			// the local sum is the whole answer.
			if (noOfQuiz==1) {
				int sum = 0;
				linearLayoutNone.setVisibility(View.GONE);
				ivColumn1.setVisibility(View.VISIBLE);
				Random rnd = new Random();
				// nextInt(10) yields 0 to 9. The value is both the addend and the index into
				// myImageList, so the card shows the digit it adds.
				int QusNum =rnd.nextInt(10);
				sum += QusNum;
				
				// Decoded to a Bitmap because the fade helper swaps a Bitmap into the view once
				// the fade-out ends.
				Bitmap bm = BitmapFactory.decodeResource(getResources(), myImageList.get(QusNum));
				ImageViewAnimatedChange1(this, ivColumn1, bm);
				
				linearLayoutAnswerTab.setVisibility(View.VISIBLE);
				
				ArrayList<Integer> numbers = new ArrayList<Integer>();
				Random randomGenerator = new Random();
				
				// Draws from 0 to 3 until all four values are present, which gives the four button
				// positions in random order; the first one gets the correct answer. For example,
				// the draws 2, 2, 0, 3, 1 give [2, 0, 3, 1].
				while (numbers.size() < 4) {
					int random = randomGenerator.nextInt(4);
					if (!numbers.contains(random)) {
						numbers.add(random);
					}
				}
				
				CorrectAns = sum;
				
				ArrayList<Integer> numList;
				
				// Wrong answers come from a range around the sum. Above 20 the range is sum-20 to
				// sum+20, so 35 gives 15 to 55. Otherwise it is 1 to sum+10, so 7 gives 1 to 17
				// and a sum of 0 gives 1 to 10.
				if(CorrectAns>20)
				{
					RandomNumber number = new RandomNumber();
					numList = number.getRandomNumberList(CorrectAns - 20, CorrectAns + 20, CorrectAns);
				}else
				{
					RandomNumber number = new RandomNumber();
					numList = number.getRandomNumberList(1, CorrectAns + 10, CorrectAns);
				}
				
				// Only entries 1 to 3 of numList are read, and they go on the three remaining
				// positions; entry 0 is not read.
				myBtnList.get(numbers.get(0)).setText("" + CorrectAns);
				myBtnList.get(numbers.get(1)).setText("" + numList.get(1));
				myBtnList.get(numbers.get(2)).setText("" + numList.get(2));
				myBtnList.get(numbers.get(3)).setText("" + numList.get(3));
			} else {
				boolean isLastNumber =false;
				
				// Countdown example with 3 cards: Start sees 3, lowers it to 2 and shows the
				// Continue panel; Continue sees 2 and lowers it to 1; the next Continue sees 1,
				// which is below 2, so that card is the last and comes with the answers.
				if(totNoOfQuzi<2)
				{
					isLastNumber = true;
					linearLayoutNone.setVisibility(View.GONE);
				}else
				{
					isLastNumber = false;
					totNoOfQuzi = totNoOfQuzi - 1;
					linearLayoutNone.setVisibility(View.VISIBLE);
				}
				
				ivColumn1.setVisibility(View.VISIBLE);
				Random rnd = new Random();
				int QusNum =rnd.nextInt(10);
				// Adds to the field rather than a local sum, because the cards of one series are
				// shown over separate calls.
				manualTotalSum += QusNum;
				
				Bitmap bm = BitmapFactory.decodeResource(getResources(), myImageList.get(QusNum));
				ImageViewAnimatedChange1(this, ivColumn1, bm);
				
				// Earlier cards leave the answer tab alone; only the last card fills it, using the
				// full series total.
				if(isLastNumber)
				{
					linearLayoutAnswerTab.setVisibility(View.VISIBLE);
					
					ArrayList<Integer> numbers = new ArrayList<Integer>();
					Random randomGenerator = new Random();
					
					while (numbers.size() < 4) {
						int random = randomGenerator.nextInt(4);
						if (!numbers.contains(random)) {
							numbers.add(random);
						}
					}
					
					// The answer is the whole series total; for example, cards 4, 7 and 2 give 13.
					CorrectAns = manualTotalSum;
					
					ArrayList<Integer> numList;
					
					if(CorrectAns>20)
					{
						RandomNumber number = new RandomNumber();
						numList = number.getRandomNumberList(CorrectAns - 20, CorrectAns + 20, CorrectAns);
					}else
					{
						RandomNumber number = new RandomNumber();
						numList = number.getRandomNumberList(1, CorrectAns + 10, CorrectAns);
					}
					
					myBtnList.get(numbers.get(0)).setText("" + CorrectAns);
					myBtnList.get(numbers.get(1)).setText("" + numList.get(1));
					myBtnList.get(numbers.get(2)).setText("" + numList.get(2));
					myBtnList.get(numbers.get(3)).setText("" + numList.get(3));
				}
			}
			
		}
		
		else if(digits==2)
		{
			
			if (noOfQuiz==1) {
				int sum = 0;
				linearLayoutNone.setVisibility(View.GONE);
				ivColumn1.setVisibility(View.VISIBLE);
				ivColumn2.setVisibility(View.VISIBLE);
				Random rnd = new Random();
				// A value from 10 to 99 always has two characters, so both charAt calls find a
				// digit. Each digit picks its column's image; 47 shows image 4 in column 1 and
				// image 7 in column 2.
				int QusNum = getRandomNumber(10, 99);
				sum += QusNum;
				
				String number = String.valueOf(QusNum);
				
				int num1 = Character.digit(number.charAt(0), 10);
				int num2 = Character.digit(number.charAt(1), 10);
				
				Bitmap bm1 = BitmapFactory.decodeResource(getResources(), myImageList.get(num1));
				Bitmap bm2 = BitmapFactory.decodeResource(getResources(), myImageList.get(num2));
				
				// Both columns fade out and back in together, each with its own digit.
				ImageViewAnimatedChange2(this, ivColumn1,ivColumn2, bm1,bm2);
				
				linearLayoutAnswerTab.setVisibility(View.VISIBLE);
				
				ArrayList<Integer> numbers = new ArrayList<Integer>();
				Random randomGenerator = new Random();
				
				while (numbers.size() < 4) {
					int random = randomGenerator.nextInt(4);
					if (!numbers.contains(random)) {
						numbers.add(random);
					}
				}
				
				CorrectAns = sum;
				
				ArrayList<Integer> numList;
				
				// A single two-digit card from 10 to 20 still uses the range 1 to sum+10; from 21
				// up it uses sum-20 to sum+20.
				if(CorrectAns>20)
				{
					RandomNumber number1 = new RandomNumber();
					numList = number1.getRandomNumberList(CorrectAns - 20, CorrectAns + 20, CorrectAns);
				}else
				{
					RandomNumber number1 = new RandomNumber();
					numList = number1.getRandomNumberList(1, CorrectAns + 10, CorrectAns);
				}
				
				myBtnList.get(numbers.get(0)).setText("" + CorrectAns);
				myBtnList.get(numbers.get(1)).setText("" + numList.get(1));
				myBtnList.get(numbers.get(2)).setText("" + numList.get(2));
				myBtnList.get(numbers.get(3)).setText("" + numList.get(3));
			} else {
				boolean isLastNumber =false;
				
				if(totNoOfQuzi<2)
				{
					isLastNumber = true;
					linearLayoutNone.setVisibility(View.GONE);
				}else
				{
					isLastNumber = false;
					totNoOfQuzi = totNoOfQuzi - 1;
					linearLayoutNone.setVisibility(View.VISIBLE);
				}
				
				ivColumn1.setVisibility(View.VISIBLE);
				ivColumn2.setVisibility(View.VISIBLE);
				
				Random rnd = new Random();
				
				int QusNum = getRandomNumber(10, 99);
				// Whole values are added, not digits: cards 47 then 35 give a total of 82.
				manualTotalSum += QusNum;
				
				String number = String.valueOf(QusNum);
				
				int num1 = Character.digit(number.charAt(0), 10);
				int num2 = Character.digit(number.charAt(1), 10);
				
				Bitmap bm1 = BitmapFactory.decodeResource(getResources(), myImageList.get(num1));
				Bitmap bm2 = BitmapFactory.decodeResource(getResources(), myImageList.get(num2));
				
				ImageViewAnimatedChange2(this, ivColumn1,ivColumn2, bm1,bm2);
				
				// As in the one-digit series, the answers are filled only when the countdown
				// reached the last card.
				if(isLastNumber)
				{
					linearLayoutAnswerTab.setVisibility(View.VISIBLE);
					
					ArrayList<Integer> numbers = new ArrayList<Integer>();
					Random randomGenerator = new Random();
					
					while (numbers.size() < 4) {
						int random = randomGenerator.nextInt(4);
						if (!numbers.contains(random)) {
							numbers.add(random);
						}
					}
					
					CorrectAns = manualTotalSum;
					
					ArrayList<Integer> numList;
					
					if(CorrectAns>20)
					{
						RandomNumber number1 = new RandomNumber();
						numList = number1.getRandomNumberList(CorrectAns - 20, CorrectAns + 20, CorrectAns);
					}else
					{
						RandomNumber number1 = new RandomNumber();
						numList = number1.getRandomNumberList(1, CorrectAns + 10, CorrectAns);
					}
					
					myBtnList.get(numbers.get(0)).setText("" + CorrectAns);
					myBtnList.get(numbers.get(1)).setText("" + numList.get(1));
					myBtnList.get(numbers.get(2)).setText("" + numList.get(2));
					myBtnList.get(numbers.get(3)).setText("" + numList.get(3));
				}
			}
			
		}else if(digits==3)
		{
			if (noOfQuiz==1) {
				int sum = 0;
				linearLayoutNone.setVisibility(View.GONE);
				
				ivColumn1.setVisibility(View.VISIBLE);
				ivColumn2.setVisibility(View.VISIBLE);
				ivColumn3.setVisibility(View.VISIBLE);
				
				Random rnd = new Random();
				// A value from 100 to 999 always has three characters, one per column; 305 shows
				// 3, 0 and 5.
				int QusNum = getRandomNumber(100, 999);
				
				sum += QusNum;
				
				String number = String.valueOf(QusNum);
				
				int num1 = Character.digit(number.charAt(0), 10);
				int num2 = Character.digit(number.charAt(1), 10);
				int num3 = Character.digit(number.charAt(2), 10);
				
				Bitmap bm1 = BitmapFactory.decodeResource(getResources(), myImageList.get(num1));
				Bitmap bm2 = BitmapFactory.decodeResource(getResources(), myImageList.get(num2));
				Bitmap bm3 = BitmapFactory.decodeResource(getResources(), myImageList.get(num3));
				
				ImageViewAnimatedChange3(this, ivColumn1,ivColumn2,ivColumn3, bm1, bm2, bm3);
				linearLayoutAnswerTab.setVisibility(View.VISIBLE);
				
				ArrayList<Integer> numbers = new ArrayList<Integer>();
				Random randomGenerator = new Random();
				
				while (numbers.size() < 4) {
					int random = randomGenerator.nextInt(4);
					if (!numbers.contains(random)) {
						numbers.add(random);
					}
				}
				
				CorrectAns = sum;
				
				ArrayList<Integer> numList;
				
				// A three-digit sum is at least 100, so here the wrong answers always come from
				// sum-20 to sum+20.
				if(CorrectAns>20)
				{
					RandomNumber number1 = new RandomNumber();
					numList = number1.getRandomNumberList(CorrectAns - 20, CorrectAns + 20, CorrectAns);
				}else
				{
					RandomNumber number1 = new RandomNumber();
					numList = number1.getRandomNumberList(1, CorrectAns + 10, CorrectAns);
				}
				
				myBtnList.get(numbers.get(0)).setText("" + CorrectAns);
				myBtnList.get(numbers.get(1)).setText("" + numList.get(1));
				myBtnList.get(numbers.get(2)).setText("" + numList.get(2));
				myBtnList.get(numbers.get(3)).setText("" + numList.get(3));
			}else
			{
				// With 3 or 4 digits, the manual series counts down totNoOfQuzi as for 1 and 2
				// digits: the card shown once it is below 2 comes with the answers.
				boolean isLastNumber=false;
				if(totNoOfQuzi<2){
					linearLayoutNone.setVisibility(View.GONE);
					isLastNumber=true;
				}else{
					totNoOfQuzi = totNoOfQuzi - 1;
					linearLayoutNone.setVisibility(View.VISIBLE);
					isLastNumber=false;
				}
				
				
				
				ivColumn1.setVisibility(View.VISIBLE);
				ivColumn2.setVisibility(View.VISIBLE);
				ivColumn3.setVisibility(View.VISIBLE);
				
				int QusNum = getRandomNumber(100, 999);
				
				// The three-digit card's full value goes into the series total, so 120 and 305
				// give 425.
				manualTotalSum += QusNum;
				
				String number = String.valueOf(QusNum);
				
				int num1 = Character.digit(number.charAt(0), 10);
				int num2 = Character.digit(number.charAt(1), 10);
				int num3 = Character.digit(number.charAt(2), 10);
				
				Bitmap bm1 = BitmapFactory.decodeResource(getResources(), myImageList.get(num1));
				Bitmap bm2 = BitmapFactory.decodeResource(getResources(), myImageList.get(num2));
				Bitmap bm3 = BitmapFactory.decodeResource(getResources(), myImageList.get(num3));
					
				ImageViewAnimatedChange3(this, ivColumn1,ivColumn2,ivColumn3,bm1,bm2,bm3);
				
				if(isLastNumber)
				{
					linearLayoutAnswerTab.setVisibility(View.VISIBLE);
					
					ArrayList<Integer> numbers = new ArrayList<Integer>();
					Random randomGenerator = new Random();
					
					while (numbers.size() < 4) {
						int random = randomGenerator.nextInt(4);
						if (!numbers.contains(random)) {
							numbers.add(random);
						}
					}
					
					CorrectAns = manualTotalSum;
					
					ArrayList<Integer> numList;
					
					if(CorrectAns>20)
					{
						RandomNumber number1 = new RandomNumber();
						numList = number1.getRandomNumberList(CorrectAns - 20, CorrectAns + 20, CorrectAns);
					}else
					{
						RandomNumber number1 = new RandomNumber();
						numList = number1.getRandomNumberList(1, CorrectAns + 10, CorrectAns);
					}
					
					myBtnList.get(numbers.get(0)).setText("" + CorrectAns);
					myBtnList.get(numbers.get(1)).setText("" + numList.get(1));
					myBtnList.get(numbers.get(2)).setText("" + numList.get(2));
					myBtnList.get(numbers.get(3)).setText("" + numList.get(3));
				}
			}
			
		}else if(digits==4)
		{
			if (noOfQuiz==1) {
				int sum = 0;
				linearLayoutNone.setVisibility(View.GONE);
				
				ivColumn1.setVisibility(View.VISIBLE);
				ivColumn2.setVisibility(View.VISIBLE);
				ivColumn3.setVisibility(View.VISIBLE);
				ivColumn4.setVisibility(View.VISIBLE);
				
				// A value from 1000 to 9999 gives four digits, one per column; 3058 shows 3, 0, 5
				// and 8 from left to right.
				int QusNum = getRandomNumber(1000, 9999);
				
				sum += QusNum;
				
				String number = String.valueOf(QusNum);
				
				int num1 = Character.digit(number.charAt(0), 10);
				int num2 = Character.digit(number.charAt(1), 10);
				int num3 = Character.digit(number.charAt(2), 10);
				int num4 = Character.digit(number.charAt(3), 10);
				
				Bitmap bm1 = BitmapFactory.decodeResource(getResources(), myImageList.get(num1));
				Bitmap bm2 = BitmapFactory.decodeResource(getResources(), myImageList.get(num2));
				Bitmap bm3 = BitmapFactory.decodeResource(getResources(), myImageList.get(num3));
				Bitmap bm4 = BitmapFactory.decodeResource(getResources(), myImageList.get(num4));
				
				ImageViewAnimatedChange4(this, ivColumn1,ivColumn2,ivColumn3,ivColumn4, bm1,bm2,bm3,bm4);
				linearLayoutAnswerTab.setVisibility(View.VISIBLE);
				
				ArrayList<Integer> numbers = new ArrayList<Integer>();
				Random randomGenerator = new Random();
				
				while (numbers.size() < 4) {
					int random = randomGenerator.nextInt(4);
					if (!numbers.contains(random)) {
						numbers.add(random);
					}
				}
				
				CorrectAns = sum;
				
				ArrayList<Integer> numList;
				
				if(CorrectAns>20)
				{
					RandomNumber number1 = new RandomNumber();
					numList = number1.getRandomNumberList(CorrectAns - 20, CorrectAns + 20, CorrectAns);
				}else
				{
					RandomNumber number1 = new RandomNumber();
					numList = number1.getRandomNumberList(1, CorrectAns + 10, CorrectAns);
				}
				
				myBtnList.get(numbers.get(0)).setText("" + CorrectAns);
				myBtnList.get(numbers.get(1)).setText("" + numList.get(1));
				myBtnList.get(numbers.get(2)).setText("" + numList.get(2));
				myBtnList.get(numbers.get(3)).setText("" + numList.get(3));
			}else
			{
				boolean isLastNumber=false;
				if(totNoOfQuzi<2){
					linearLayoutNone.setVisibility(View.GONE);
					isLastNumber=true;
				}else{
					totNoOfQuzi = totNoOfQuzi - 1;
					linearLayoutNone.setVisibility(View.VISIBLE);
					isLastNumber=false;
				}
				
				
				ivColumn1.setVisibility(View.VISIBLE);
				ivColumn2.setVisibility(View.VISIBLE);
				ivColumn3.setVisibility(View.VISIBLE);
				ivColumn4.setVisibility(View.VISIBLE);
				
				// Like the other series branches, each tap draws a new four-digit value and adds
				// it to the shared total.
				int QusNum = getRandomNumber(1000, 9999);
				
				manualTotalSum += QusNum;
				
				String number = String.valueOf(QusNum);
				
				int num1 = Character.digit(number.charAt(0), 10);
				int num2 = Character.digit(number.charAt(1), 10);
				int num3 = Character.digit(number.charAt(2), 10);
				int num4 = Character.digit(number.charAt(3), 10);
				
				Bitmap bm1 = BitmapFactory.decodeResource(getResources(), myImageList.get(num1));
				Bitmap bm2 = BitmapFactory.decodeResource(getResources(), myImageList.get(num2));
				Bitmap bm3 = BitmapFactory.decodeResource(getResources(), myImageList.get(num3));
				Bitmap bm4 = BitmapFactory.decodeResource(getResources(), myImageList.get(num4));
				
				ImageViewAnimatedChange4(this, ivColumn1,ivColumn2,ivColumn3,ivColumn4, bm1,bm2,bm3,bm4);
				
				if(isLastNumber)
				{
					linearLayoutAnswerTab.setVisibility(View.VISIBLE);
					
					ArrayList<Integer> numbers = new ArrayList<Integer>();
					Random randomGenerator = new Random();
					
					while (numbers.size() < 4) {
						int random = randomGenerator.nextInt(4);
						if (!numbers.contains(random)) {
							numbers.add(random);
						}
					}
					
					// Example: cards 1200 and 3400 give 4600, so the wrong answers are drawn from
					// 4580 to 4620.
					CorrectAns = manualTotalSum;
					
					ArrayList<Integer> numList;
					
					if(CorrectAns>20)
					{
						RandomNumber number1 = new RandomNumber();
						numList = number1.getRandomNumberList(CorrectAns - 20, CorrectAns + 20, CorrectAns);
					}else
					{
						RandomNumber number1 = new RandomNumber();
						numList = number1.getRandomNumberList(1, CorrectAns + 10, CorrectAns);
					}
					
					
					myBtnList.get(numbers.get(0)).setText("" + CorrectAns);
					myBtnList.get(numbers.get(1)).setText("" + numList.get(1));
					myBtnList.get(numbers.get(2)).setText("" + numList.get(2));
					myBtnList.get(numbers.get(3)).setText("" + numList.get(3));
				}
			}
			
			
		}
		
	}

	/**
	 * This method display Flashcards Quiz
	 * @param SpeedMilliSecond - flash cards speed in milliseconds
	 */
	private void startFlashCardsQuiz(int SpeedMilliSecond) {
		
		// Same reset as the manual path, so a quiz started from the result panel first hides the
		// previous result.
		CorrectAns=0;
		linearLayoutStartBtn.setVisibility(View.GONE);
		linearLayoutQuizImage.setVisibility(View.VISIBLE);
		linearLayoutResult.setVisibility(View.GONE);
		linearLayoutNone.setVisibility(View.GONE);
		ivColumn1.setVisibility(View.GONE);
		ivColumn2.setVisibility(View.GONE);
		ivColumn3.setVisibility(View.GONE);
		ivColumn4.setVisibility(View.GONE);
		
		// In timed mode the card count is read once here and captured by the TimerTask;
		// totNoOfQuzi plays no part.
		int noOfQuiz = Integer.parseInt(localSP.getString("SP_KEY_FLASH_CARDS_NO_OF_QUIZ", "01").toString());
		int digits = Integer.parseInt(localSP.getString("SP_KEY_FLASH_CARDS_DIGITS", "01").toString());
		
		if(digits==1)
		{
			ivColumn1.setVisibility(View.VISIBLE);
			
			// The Timer runs on a background thread, so each tick posts its work to the UI thread.
			// tick and sum are only touched there. With a delay of 0, the first card shows at
			// once. Ticks 1 to noOfQuiz show cards, and tick noOfQuiz + 1 cancels the timer and
			// shows the answers. Example: 3 cards at 800 ms show at 0, 800 and 1600 ms, and the
			// answers at 2400 ms.
			Timer timer = quizTimer = new Timer();
			timer.scheduleAtFixedRate(new TimerTask() {
				int tick = 0;
				int sum = 0;
				@Override
				public void run() {
					AlohaFlashCardsActivity.this.runOnUiThread(new Runnable() {
						public void run() {
							tick++;
							
				            if (tick > noOfQuiz) {
				            	// Cancelling inside the task stops further ticks, and the current
				            	// tick still goes on to fill the answers.
				            	timer.cancel();
				            	
				            	// The card column is hidden before the answers appear, so the last
				            	// card is no longer visible while answering.
				            	ivColumn1.setVisibility(View.GONE);
				            	linearLayoutAnswerTab.setVisibility(View.VISIBLE);
								
								ArrayList<Integer> numbers = new ArrayList<Integer>();
								Random randomGenerator = new Random();
								
								while (numbers.size() < 4) {
									int random = randomGenerator.nextInt(4);
									if (!numbers.contains(random)) {
										numbers.add(random);
									}
								}
				                
								// sum is a field of this TimerTask, so each timed quiz starts its
								// total at 0 and never touches manualTotalSum.
								CorrectAns = sum;
								
								ArrayList<Integer> numList;
								
								if(CorrectAns>20)
								{
									RandomNumber number = new RandomNumber();
									numList = number.getRandomNumberList(CorrectAns - 20, CorrectAns + 20, CorrectAns);
								}else
								{
									RandomNumber number = new RandomNumber();
									numList = number.getRandomNumberList(1, CorrectAns + 10, CorrectAns);
								}
								
								myBtnList.get(numbers.get(0)).setText("" + CorrectAns);
								myBtnList.get(numbers.get(1)).setText("" + numList.get(1));
								myBtnList.get(numbers.get(2)).setText("" + numList.get(2));
								myBtnList.get(numbers.get(3)).setText("" + numList.get(3));
							} else {
								Random rnd = new Random();
								int QusNum = rnd.nextInt(10);
								sum += QusNum;
								
								Bitmap bm = BitmapFactory.decodeResource(getResources(), myImageList.get(QusNum));
								// The helper needs a Context; inside the anonymous classes, plain
								// this would be the Runnable, so the activity is named explicitly.
								ImageViewAnimatedChange1(AlohaFlashCardsActivity.this, ivColumn1, bm);
							}
							
							
						}
					});
				}
			}, 0, SpeedMilliSecond);
		}
		
		else if(digits==2)
		{
			ivColumn1.setVisibility(View.VISIBLE);
			ivColumn2.setVisibility(View.VISIBLE);
			
			// Each digit branch creates its own Timer and task, with its own tick and sum, and
			// stores the timer for onDestroy.
			Timer timer = quizTimer = new Timer();
			timer.scheduleAtFixedRate(new TimerTask() {
				int tick = 0;
				int sum = 0;
				@Override
				public void run() {
					AlohaFlashCardsActivity.this.runOnUiThread(new Runnable() {
						public void run() {
							tick++;
							
				            if (tick > noOfQuiz) {
				            	// The timer is stopped on the tick after the last card, noOfQuiz +
				            	// 1, exactly as in the one-digit branch.
				            	timer.cancel();
				            	
				            	ivColumn1.setVisibility(View.GONE);
				            	ivColumn2.setVisibility(View.GONE);
				            	linearLayoutAnswerTab.setVisibility(View.VISIBLE);
								
								ArrayList<Integer> numbers = new ArrayList<Integer>();
								Random randomGenerator = new Random();
								
								while (numbers.size() < 4) {
									int random = randomGenerator.nextInt(4);
									if (!numbers.contains(random)) {
										numbers.add(random);
									}
								}
				                
								CorrectAns = sum;
								
								ArrayList<Integer> numList;
								
								if(CorrectAns>20)
								{
									RandomNumber number = new RandomNumber();
									numList = number.getRandomNumberList(CorrectAns - 20, CorrectAns + 20, CorrectAns);
								}else
								{
									RandomNumber number = new RandomNumber();
									numList = number.getRandomNumberList(1, CorrectAns + 10, CorrectAns);
								}
								
								myBtnList.get(numbers.get(0)).setText("" + CorrectAns);
								myBtnList.get(numbers.get(1)).setText("" + numList.get(1));
								myBtnList.get(numbers.get(2)).setText("" + numList.get(2));
								myBtnList.get(numbers.get(3)).setText("" + numList.get(3));
							} else {
								
								// Each tick draws a new two-digit value, adds it to the task's sum
								// and shows its two digits.
								int QusNum = getRandomNumber(10, 99);
								sum += QusNum;
								
								String number = String.valueOf(QusNum);
								
								int num1 = Character.digit(number.charAt(0), 10);
								int num2 = Character.digit(number.charAt(1), 10);
								
								Bitmap bm1 = BitmapFactory.decodeResource(getResources(), myImageList.get(num1));
								Bitmap bm2 = BitmapFactory.decodeResource(getResources(), myImageList.get(num2));
								
								ImageViewAnimatedChange2(AlohaFlashCardsActivity.this, ivColumn1,ivColumn2, bm1,bm2);
							}
							
						}
					});
				}
			}, 0, SpeedMilliSecond);
		}
		else if(digits==3)
		{
			ivColumn1.setVisibility(View.VISIBLE);
			ivColumn2.setVisibility(View.VISIBLE);
			ivColumn3.setVisibility(View.VISIBLE);
			
			Timer timer = quizTimer = new Timer();
			timer.scheduleAtFixedRate(new TimerTask() {
				int tick = 0;
				int sum = 0;
				@Override
				public void run() {
					AlohaFlashCardsActivity.this.runOnUiThread(new Runnable() {
						public void run() {
							tick++;
							
				            if (tick > noOfQuiz) {
				            	timer.cancel();
				            	
				            	// All three columns hide together, so no digit of the last card
				            	// stays on screen with the answers.
				            	ivColumn1.setVisibility(View.GONE);
				            	ivColumn2.setVisibility(View.GONE);
				            	ivColumn3.setVisibility(View.GONE);
				            	
				            	linearLayoutAnswerTab.setVisibility(View.VISIBLE);
								
								ArrayList<Integer> numbers = new ArrayList<Integer>();
								Random randomGenerator = new Random();
								
								while (numbers.size() < 4) {
									int random = randomGenerator.nextInt(4);
									if (!numbers.contains(random)) {
										numbers.add(random);
									}
								}
				                
								CorrectAns = sum;
								
								ArrayList<Integer> numList;

								if(CorrectAns>20)
								{
									RandomNumber number = new RandomNumber();
									numList = number.getRandomNumberList(CorrectAns - 20, CorrectAns + 20, CorrectAns);
								}else
								{
									RandomNumber number = new RandomNumber();
									numList = number.getRandomNumberList(1, CorrectAns + 10, CorrectAns);
								}
								
								myBtnList.get(numbers.get(0)).setText("" + CorrectAns);
								myBtnList.get(numbers.get(1)).setText("" + numList.get(1));
								myBtnList.get(numbers.get(2)).setText("" + numList.get(2));
								myBtnList.get(numbers.get(3)).setText("" + numList.get(3));
							} else {
								
								// Each tick shows a new value from 100 to 999, split into three
								// column images.
								int QusNum = getRandomNumber(100, 999);
								sum += QusNum;
								
								String number = String.valueOf(QusNum);
								
								int num1 = Character.digit(number.charAt(0), 10);
								int num2 = Character.digit(number.charAt(1), 10);
								int num3 = Character.digit(number.charAt(2), 10);
								
								Bitmap bm1 = BitmapFactory.decodeResource(getResources(), myImageList.get(num1));
								Bitmap bm2 = BitmapFactory.decodeResource(getResources(), myImageList.get(num2));
								Bitmap bm3 = BitmapFactory.decodeResource(getResources(), myImageList.get(num3));
								
								ImageViewAnimatedChange3(AlohaFlashCardsActivity.this, ivColumn1,ivColumn2,ivColumn3, bm1,bm2,bm3);
							}
							
							
						}
					});
				}
			}, 0, SpeedMilliSecond);
		}else if(digits==4)
		{
			ivColumn1.setVisibility(View.VISIBLE);
			ivColumn2.setVisibility(View.VISIBLE);
			ivColumn3.setVisibility(View.VISIBLE);
			ivColumn4.setVisibility(View.VISIBLE);
			
			Timer timer = quizTimer = new Timer();
			timer.scheduleAtFixedRate(new TimerTask() {
				int tick = 0;
				int sum = 0;
				@Override
				public void run() {
					AlohaFlashCardsActivity.this.runOnUiThread(new Runnable() {
						public void run() {
							tick++;
							
				            if (tick > noOfQuiz) {
				            	// With four digits the sum is at least 1000, so the wrong answers
				            	// always come from sum-20 to sum+20.
				            	timer.cancel();
				            	
				            	ivColumn1.setVisibility(View.GONE);
				            	ivColumn2.setVisibility(View.GONE);
				            	ivColumn3.setVisibility(View.GONE);
				            	ivColumn4.setVisibility(View.GONE);
				            	linearLayoutAnswerTab.setVisibility(View.VISIBLE);
				            	
								ArrayList<Integer> numbers = new ArrayList<Integer>();
								Random randomGenerator = new Random();
								
								while (numbers.size() < 4) {
									int random = randomGenerator.nextInt(4);
									if (!numbers.contains(random)) {
										numbers.add(random);
									}
								}
				                
								CorrectAns = sum;
								
								ArrayList<Integer> numList;
								
								if(CorrectAns>20)
								{
									RandomNumber number = new RandomNumber();
									numList = number.getRandomNumberList(CorrectAns - 20, CorrectAns + 20, CorrectAns);
								}else
								{
									RandomNumber number = new RandomNumber();
									numList = number.getRandomNumberList(1, CorrectAns + 10, CorrectAns);
								}
								
								myBtnList.get(numbers.get(0)).setText("" + CorrectAns);
								myBtnList.get(numbers.get(1)).setText("" + numList.get(1));
								myBtnList.get(numbers.get(2)).setText("" + numList.get(2));
								myBtnList.get(numbers.get(3)).setText("" + numList.get(3));
							} else {
								
								// Each tick shows a new value from 1000 to 9999; for example, two
								// cards of 2500 and 4100 give an answer of 6600.
								int QusNum = getRandomNumber(1000, 9999);
								sum += QusNum;
								
								String number = String.valueOf(QusNum);
								
								int num1 = Character.digit(number.charAt(0), 10);
								int num2 = Character.digit(number.charAt(1), 10);
								int num3 = Character.digit(number.charAt(2), 10);
								int num4 = Character.digit(number.charAt(3), 10);
								
								Bitmap bm1 = BitmapFactory.decodeResource(getResources(), myImageList.get(num1));
								Bitmap bm2 = BitmapFactory.decodeResource(getResources(), myImageList.get(num2));
								Bitmap bm3 = BitmapFactory.decodeResource(getResources(), myImageList.get(num3));
								Bitmap bm4 = BitmapFactory.decodeResource(getResources(), myImageList.get(num4));
								
								ImageViewAnimatedChange4(AlohaFlashCardsActivity.this, ivColumn1,ivColumn2,ivColumn3,ivColumn4, bm1,bm2,bm3,bm4);
							}
							
						}
					});
				}
			}, 0, SpeedMilliSecond);
		}
	}

	/**
	 * 
	 * Generate random number in a range
	 * 
	 * @param min
	 *            int - Minimum number
	 * @param max
	 *            int - Maximum number
	 * @return random number between min and max, both included
	 */
	public int getRandomNumber(int min, int max) {
		// Math.random() is in [0, 1), so the floor runs from 0 to max - min. For min 10 and max 99
		// that is 0 to 89, and adding 10 gives 10 to 99.
		return (int) Math.floor(Math.random() * (max - min + 1)) + min;
	}
	
	/**
	 * Sets each column to a transparent color, so no digit image from the last card stays behind
	 * for the next quiz.
	 */
	private void clearImageView() {
		ivColumn1.setImageResource(android.R.color.transparent);
		ivColumn2.setImageResource(android.R.color.transparent);
		ivColumn3.setImageResource(android.R.color.transparent);
		ivColumn4.setImageResource(android.R.color.transparent);
	}
	
	/**
	 * Compares the tapped value with CorrectAns, switches from the answer tab to the result panel,
	 * and counts the question; a correct answer also raises answerCorrectly.
	 */
	private void CalculateCorrectAns(int yourAns)
	{
		clearImageView();
		if(CorrectAns==yourAns)
		{
			linearLayoutAnswerTab.setVisibility(View.GONE);
			linearLayoutResult.setVisibility(View.VISIBLE);
			// A correct answer hides the "your answer" row, shows only the correct value, and
			// gives Next the success image.
			linearLayoutYourAnswer.setVisibility(View.GONE);
			linearLayoutQuizImage.setVisibility(View.GONE);
			linearLayoutNone.setVisibility(View.GONE);
			Btn_correct_ans.setText("" + CorrectAns);
			imageViewNext.setImageResource(R.drawable.bt_next_ok);
			
			answerCorrectly++;
		}else
		{
			linearLayoutAnswerTab.setVisibility(View.GONE);
			linearLayoutResult.setVisibility(View.VISIBLE);
			// A wrong answer shows the chosen value next to the correct one and gives Next the
			// failure image.
			linearLayoutYourAnswer.setVisibility(View.VISIBLE);
			linearLayoutQuizImage.setVisibility(View.GONE);
			linearLayoutNone.setVisibility(View.GONE);
			Btn_correct_ans.setText("" + CorrectAns);
			Btn_your_ans.setText("" + yourAns);
			imageViewNext.setImageResource(R.drawable.bt_next_fail);
		}
		// Counted on both paths, so totQuestion minus answerCorrectly is the number of wrong
		// answers.
		totQuestion++;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// A row is saved only after an answer since the last saved row, and holds only the answers
		// since then.
		if(totQuestion>savedTotQuestion)
		{
			Score score = new Score();
			// The row holds the id returned by UserDS, the save time as PDATE and, below, the
			// session start and the end time.
			score.setUID(new UserDS(AlohaFlashCardsActivity.this).getUDID().toString());
			score.setPDATE(new DateManager().getDateWithTime());
			score.setQTYPE("Flash Cards");
			// Example: with 5 answers saved before and 8 counted now, the row records 3, and
			// CORRECTANZ is worked out the same way.
			score.setNOQUIX("" + (totQuestion - savedTotQuestion));
			
			String speed = localSP.getString("SP_KEY_FLASH_CARDS_SPEED", "none").toString();
			// Manual mode is stored as speed "1"; timed mode stores the setting string as it is.
			if(speed.equals("none")){
				score.setQSPEED("1");
			}else{
				score.setQSPEED(speed);
			}
			
			score.setDIG1(localSP.getString("SP_KEY_FLASH_CARDS_DIGITS", "1").toString());
			// The second digit field and the two number fields are written as "0" for this quiz
			// type.
			score.setDIG2("0");
			score.setCORRECTANZ("" + (answerCorrectly - savedAnswerCorrectly));
			score.setSTARTDATE(sStartDate);
			score.setENDTIME(new DateManager().getDateWithTime());
			score.setNUM1("0");
			score.setNUM2("0");
			// The insert result is only logged, and the saved totals advance after it whatever
			// value it returned.
			int status = new ScoreDS(AlohaFlashCardsActivity.this).insert(score);
			Log.v("Score entered > ", "" + status);
			savedTotQuestion = totQuestion;
			savedAnswerCorrectly = answerCorrectly;
			
		}
		
		
	}
	
	@Override
	protected void onDestroy() {
		// A timed quiz still flashing cards when the screen closes stops here.
		if(quizTimer != null)
		{
			quizTimer.cancel();
		}
		super.onDestroy();
	}
	
	/**
	 * Fades the view out, sets the new bitmap when the fade-out ends, then fades it back in, so
	 * the image changes while the view is faded rather than jumping straight to the new one.
	 */
	public static void ImageViewAnimatedChange1(Context c, final ImageView v, final Bitmap new_image) {
		final Animation anim_out = AnimationUtils.loadAnimation(c, android.R.anim.fade_out);
		final Animation anim_in = AnimationUtils.loadAnimation(c, android.R.anim.fade_in);
		anim_out.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {}
			@Override public void onAnimationRepeat(Animation animation) {}
			@Override public void onAnimationEnd(Animation animation)
			{
			v.setImageBitmap(new_image);
			anim_in.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {}
			@Override public void onAnimationRepeat(Animation animation) {}
			@Override public void onAnimationEnd(Animation animation) {}
			});
			v.startAnimation(anim_in);
			}
			});
			v.startAnimation(anim_out);
			}
	
	/**
	 * Two-column form of ImageViewAnimatedChange1. One pair of Animation objects is started on
	 * both views, and both bitmaps are set in the same fade-out end callback.
	 */
	public static void ImageViewAnimatedChange2(Context c, final ImageView v1,final ImageView v2, final Bitmap new_image1,final Bitmap new_image2) {
		final Animation anim_out = AnimationUtils.loadAnimation(c, android.R.anim.fade_out);
		final Animation anim_in = AnimationUtils.loadAnimation(c, android.R.anim.fade_in);
		anim_out.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {}
			@Override public void onAnimationRepeat(Animation animation) {}
			@Override public void onAnimationEnd(Animation animation)
			{
				v1.setImageBitmap(new_image1);
				v2.setImageBitmap(new_image2);
				
				anim_in.setAnimationListener(new Animation.AnimationListener() {
					@Override public void onAnimationStart(Animation animation) {}
					@Override public void onAnimationRepeat(Animation animation) {}
					@Override public void onAnimationEnd(Animation animation) {}
				});
				v1.startAnimation(anim_in);
				v2.startAnimation(anim_in);
			}
			});
			v1.startAnimation(anim_out);
			v2.startAnimation(anim_out);
		}

	/**
	 * Three-column form; bitmap n goes to view n, so the leftmost digit's image belongs in v1.
	 */
	public static void ImageViewAnimatedChange3(Context c, final ImageView v1,final ImageView v2,final ImageView v3, final Bitmap new_image1,final Bitmap new_image2,final Bitmap new_image3) {
		final Animation anim_out = AnimationUtils.loadAnimation(c, android.R.anim.fade_out);
		final Animation anim_in = AnimationUtils.loadAnimation(c, android.R.anim.fade_in);
		anim_out.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {}
			@Override public void onAnimationRepeat(Animation animation) {}
			@Override public void onAnimationEnd(Animation animation)
			{
				v1.setImageBitmap(new_image1);
				v2.setImageBitmap(new_image2);
				v3.setImageBitmap(new_image3);
				
				anim_in.setAnimationListener(new Animation.AnimationListener() {
					@Override public void onAnimationStart(Animation animation) {}
					@Override public void onAnimationRepeat(Animation animation) {}
					@Override public void onAnimationEnd(Animation animation) {}
				});
				v1.startAnimation(anim_in);
				v2.startAnimation(anim_in);
				v3.startAnimation(anim_in);
			}
		});
		v1.startAnimation(anim_out);
		v2.startAnimation(anim_out);
		v3.startAnimation(anim_out);
	}
	
	/**
	 * Four-column form with the same order rule: the bitmaps follow the digits from left to right
	 * across v1 to v4.
	 */
	public static void ImageViewAnimatedChange4(Context c, final ImageView v1,final ImageView v2,final ImageView v3, final ImageView v4, final Bitmap new_image1,final Bitmap new_image2,final Bitmap new_image3, final Bitmap new_image4) {
		final Animation anim_out = AnimationUtils.loadAnimation(c, android.R.anim.fade_out);
		final Animation anim_in = AnimationUtils.loadAnimation(c, android.R.anim.fade_in);
		anim_out.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {}
			@Override public void onAnimationRepeat(Animation animation) {}
			@Override public void onAnimationEnd(Animation animation)
			{
				v1.setImageBitmap(new_image1);
				v2.setImageBitmap(new_image2);
				v3.setImageBitmap(new_image3);
				v4.setImageBitmap(new_image4);
				
				anim_in.setAnimationListener(new Animation.AnimationListener() {
					@Override public void onAnimationStart(Animation animation) {}
					@Override public void onAnimationRepeat(Animation animation) {}
					@Override public void onAnimationEnd(Animation animation) {}
				});
				v1.startAnimation(anim_in);
				v2.startAnimation(anim_in);
				v3.startAnimation(anim_in);
				v4.startAnimation(anim_in);
			}
		});
		v1.startAnimation(anim_out);
		v2.startAnimation(anim_out);
		v3.startAnimation(anim_out);
		v4.startAnimation(anim_out);
		
	}
	/**
	 * The order matters: the list index must equal the digit the drawable shows, since callers
	 * index this list by digit value.
	 */
	private void setImageArray()
	{
		myImageList = new ArrayList<Integer>();
		myImageList.add(R.drawable.c_0);
		myImageList.add(R.drawable.c_1);
		myImageList.add(R.drawable.c_2);
		myImageList.add(R.drawable.c_3);
		myImageList.add(R.drawable.c_4);
		myImageList.add(R.drawable.c_5);
		myImageList.add(R.drawable.c_6);
		myImageList.add(R.drawable.c_7);
		myImageList.add(R.drawable.c_8);
		myImageList.add(R.drawable.c_9);
	}
	/**
	 * The positions 0 to 3 drawn in the quiz refer to this order, so the correct answer goes to
	 * whichever button sits at the first drawn position.
	 */
	private void setButtonArray()
	{
		myBtnList = new ArrayList<Button>();
		myBtnList.add(btnAns1);
		myBtnList.add(btnAns2);
		myBtnList.add(btnAns3);
		myBtnList.add(btnAns4);
	}
	
}
