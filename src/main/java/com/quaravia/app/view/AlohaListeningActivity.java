/*
 * A listening drill for mental arithmetic: the screen speaks random numbers through
 * text-to-speech, then offers four answer buttons, one of which holds their sum, and keeps a tally
 * of answers. onClick sends Start, Next and Continue to either a manual path, where each tap
 * speaks one more number, or a timed path, where a Timer speaks them on a fixed period; the saved
 * speed setting "none" selects the manual path. Both paths set CorrectAns and label myBtnList,
 * which CalculateCorrectAns then checks against the tapped button. The counters grow across
 * quizzes and onPause stores the part not yet saved as one score row, while the speech engine is
 * rebuilt on resume and shut down on pause.
 */
package com.quaravia.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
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
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself as the click listener of every interactive view, so the single onClick switch
 * below handles navigation, quiz start and answer taps.
 */
public class AlohaListeningActivity extends Activity implements View.OnClickListener{
	
	//---------------- Variable Declaration ----------------
	SharedPreferences localSP;
	/**
	 * Top-bar links to the home and profile screens; each starts that screen and finishes this
	 * one.
	 */
	TextView tvHomeButton, tvProfileButton;
	/**
	 * Menu icons to the six drill screens, including this one; each tap replaces this activity.
	 */
	ImageView  ivIntro, ivPractise,	ivListening, ivAbacus, ivFlash, ivMatrix;
	ImageView ivSettingsButton, ivBackButton, ivStartBtn;
	/**
	 * imageViewNext shows a pass or fail image after an answer, and tapping it starts a fresh quiz
	 * with the same settings.
	 */
	ImageView ivQuizUpdate, imageViewNext;
	/**
	 * linearLayoutNone is visible while a manual quiz still has numbers to speak and hidden once
	 * the answers appear; the other panels switch between start, quiz, answer choice and result.
	 */
	LinearLayout linearLayoutResult, linearLayoutNone, 
			linearLayoutYourAnswer, linearLayoutQuizImage, linearLayoutStartBtn, linearLayoutAnswerTab;
	/**
	 * The correct and your-answer buttons get no listener here and serve only as labels in the
	 * result panel.
	 */
	Button Btn_correct_ans, Btn_your_ans, btnContinue;
	Button btnAns1, btnAns2, btnAns3,btnAns4;
	//  Array Of Button
	ArrayList<Button> myBtnList;
	/**
	 * Replaced by setTextToSpeech in onCreate, onRestart and onResume, and shut down in onPause,
	 * so the instance held here is only usable between a resume and the next pause.
	 */
	TextToSpeech textToSpeech;
	/**
	 * The sum the player must pick; reset to 0 when a quiz starts and set to the running sum when
	 * the answers are shown.
	 */
	int CorrectAns = 0;
	int SpeedMilliSecond = 0;
	/**
	 * Speed setting as stored; "none" selects the tap-driven manual quiz, any other value the
	 * timed one.
	 */
	String sSpeedSP = "";
	/**
	 * In the manual path, the count of numbers still to speak; Start and Next load it from the
	 * settings and each non-final number lowers it by one.
	 */
	int totNoOfQuzi = 0;
	//---------------- Score ----------------
	int totQuestion = 0;
	/**
	 * Correct answers since the activity was created; onPause stores only the part above
	 * savedAnswerCorrectly.
	 */
	int answerCorrectly = 0;
	/**
	 * totQuestion as of the last score row written, so each row counts only answers given after
	 * the previous one.
	 */
	int savedTotQuestion = 0;
	int savedAnswerCorrectly = 0;
	/**
	 * Running sum of the manual path; Start and Next clear it, Continue keeps it so the next
	 * number adds on.
	 */
	int manualTotalSum = 0;
	/**
	 * Stays empty until the first Start or Next, then holds that time for every score row this
	 * activity writes.
	 */
	String sStartDate = "";
	/**
	 * Holds only the timer of the latest timed quiz, for onDestroy to cancel.
	 */
	Timer quizTimer;
	
	
	

	/**
	 * Binds every view and listener, builds the answer-button list and starts a speech engine;
	 * onResume then runs and replaces that engine.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_listening);
		
		// Private settings file shared with the listening settings screen; it supplies speed,
		// number count and digit count.
		localSP = getSharedPreferences("SETTINGS", MODE_PRIVATE);
		
		tvHomeButton = (TextView)findViewById(R.id.TextView3);
		tvHomeButton.setOnClickListener(this);		
		tvProfileButton = (TextView)findViewById(R.id.TextView07);
		tvProfileButton.setOnClickListener(this);
		
		
		ivBackButton 	= (ImageView)findViewById(R.id.ImageView05);
		ivBackButton.setOnClickListener(this);		
		ivSettingsButton= (ImageView)findViewById(R.id.ImageView01);
		ivSettingsButton.setOnClickListener(this);		
		
		// Panels that onClick, the two quiz paths and CalculateCorrectAns show and hide to move
		// between start, quiz, answers and result.
		linearLayoutStartBtn = (LinearLayout)findViewById(R.id.linearLayout02);
		linearLayoutQuizImage = (LinearLayout)findViewById(R.id.linearLayout01);
		linearLayoutAnswerTab = (LinearLayout)findViewById(R.id.linearLayout1);
		linearLayoutResult = (LinearLayout)findViewById(R.id.linearLayoutResult);
		linearLayoutYourAnswer = (LinearLayout)findViewById(R.id.linearLayoutYourAnswer);
		linearLayoutNone = (LinearLayout)findViewById(R.id.linearLayoutNone);
		
		ivStartBtn = (ImageView)findViewById(R.id.imageView1);
        ivStartBtn.setOnClickListener(this);
        btnContinue = (Button)findViewById(R.id.ButtonContinue);
		btnContinue.setOnClickListener(this);
		
		imageViewNext = (ImageView) findViewById(R.id.imageViewNext);
        imageViewNext.setOnClickListener(this);
		
		// The four answer buttons; onClick parses their text as an int, so they must only ever
		// hold the numbers written by the quiz paths.
		btnAns1 = (Button)findViewById(R.id.Button01);
		btnAns1.setOnClickListener(this);
		btnAns2 = (Button)findViewById(R.id.Button02);
		btnAns2.setOnClickListener(this);
		btnAns3 = (Button)findViewById(R.id.Button03);
		btnAns3.setOnClickListener(this);
		btnAns4 = (Button)findViewById(R.id.Button04);
		btnAns4.setOnClickListener(this);
		//------ Array Of Button ----
		setButtonArray();
		// Result labels, looked up after setButtonArray so they never enter the answer list.
		Btn_your_ans = (Button)findViewById(R.id.Btn_your_ans);
		Btn_correct_ans = (Button)findViewById(R.id.Btn_correct_ans);
		
		//---------- Text To Speak ----
		setTextToSpeech();
		// Menu icons are bound after the speech engine is created; their order has no effect on
		// each other.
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
		
		
	}// Oncreate End//
	
	
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {

		// Back asks for confirmation; "Yes" dismisses and finishes this activity, "No" only
		// dismisses and the quiz stays as it is.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage("Are you sure you want to exit?");
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});
		builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

	
	
	
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onRestart()
	 */
	@Override
	protected void onRestart() {
		
		// onPause shut the engine down, so a new one is needed before the screen comes back;
		// onResume builds another right after.
		setTextToSpeech();
		super.onRestart();
	}

	
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		
		// Runs after onCreate and after every onRestart, so the engine made just before is shut
		// down and replaced here each time.
		setTextToSpeech();
		super.onResume();
	}

	
	
	private void setTextToSpeech(){
		
		// The engine this call replaces is shut down first, so its service binding is released.
		if(textToSpeech != null){
			textToSpeech.shutdown();
		}
		// Engine setup completes asynchronously; the language is chosen inside onInit, once the
		// engine reports its status.
		textToSpeech = new TextToSpeech(getApplicationContext(),
				new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				
				// On any status other than ERROR the user's stored language code picks the locale.
				if (status != TextToSpeech.ERROR) {
					
					String slanguage = new UserDS(AlohaListeningActivity.this).getLanguageCode();
	
					
					// Only these five codes change the voice; any other code leaves the engine's
					// default language. Locale.FRENCH carries no country, unlike the other four.
					if(slanguage.equals("en-GB")){
						textToSpeech.setLanguage(Locale.UK);
					}else if(slanguage.equals("fr-FR")){
						textToSpeech.setLanguage(Locale.FRENCH);
					}else if(slanguage.equals("de-DE")){
						textToSpeech.setLanguage(Locale.GERMANY);
					}else if(slanguage.equals("pt-BR")){
						Locale portuguese = new Locale("pt", "BR");
						textToSpeech.setLanguage(portuguese);
					}else if(slanguage.equals("es-ES")){
						Locale spanish = new Locale("es", "ES");
						textToSpeech.setLanguage(spanish);
					}
				}
			}
		});
	}
	


	@Override
	public void onClick(View v) {
	
		// Set only by the navigation cases; every one of them starts the target and finishes this
		// screen.
		Intent nextActivity = null;
		
		switch (v.getId()) {
		// Start: loads the speed and the number count, then begins a quiz on the path the speed
		// selects.
		case R.id.imageView1:
			sSpeedSP = localSP.getString("SP_KEY_LISTENING_SPEED", "none").toString();
			// The default "01" parses to 1, so without a saved count each quiz speaks a single
			// number.
			totNoOfQuzi = Integer.parseInt(localSP.getString("SP_KEY_LISTENING_NO_OF_QUIZ", "01").toString());
			//------ Score ----------------
			DateManager dm = new DateManager();
			// Start time for the score row, set on the first Start only. Continue and Next do not
			// reset it.
			if(sStartDate.equals("")){
				sStartDate = dm.getDateWithTime();
			}
			// Manual path: shows the Continue area and clears the running sum before the first
			// number.
			if(sSpeedSP.equals("none")){
				linearLayoutNone.setVisibility(View.VISIBLE);
				manualTotalSum = 0;
				startFlashCardsQuizManual();
			}else{
				startFlashCardsQuiz(2000);
			}
			break;
			
		// Back icon goes to the home screen.
		case R.id.ImageView05:
			nextActivity = new Intent(this, AlohaHomeActivity.class);
			startActivity(nextActivity);
			finish();
			break;			
			
		// Settings icon opens the listening settings and closes this screen, so changed settings
		// are read afresh when the player returns.
		case R.id.ImageView01:
			nextActivity = new Intent(this, AlohaListeningSettingsActivity.class);
			startActivity(nextActivity);
			finish();
			break;		
			
		// Each answer button sends its shown number; the text always comes from a setText of an
		// int in a quiz path.
		case R.id.Button01:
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
			nextActivity = new Intent(this, AlohaHomeActivity.class);
			startActivity(nextActivity);
			finish();
			break;		
			
		case R.id.TextView07:
			nextActivity = new Intent(this, AlohaProfileActivity.class);
			startActivity(nextActivity);
			finish();
			break;
			
		// Continue re-reads only the speed and keeps totNoOfQuzi and manualTotalSum, so in the
		// manual path it speaks the next number of the same quiz onto the running sum; in the
		// timed path it starts a new timed quiz.
		case R.id.ButtonContinue:			
			sSpeedSP = localSP.getString("SP_KEY_LISTENING_SPEED", "none").toString();
			if(sSpeedSP.equals("none")){
				startFlashCardsQuizManual();
			}else{
				startFlashCardsQuiz(2000);
			}
			break;
			
			
		// Next behaves as Start: it reloads the count, clears the manual sum and begins a new
		// quiz.
		case R.id.imageViewNext:
			//------ Score ----------------
			DateManager dmanager = new DateManager();
			if(sStartDate.equals("")){
				sStartDate = dmanager.getDateWithTime();
			}
						
			sSpeedSP = localSP.getString("SP_KEY_LISTENING_SPEED", "none").toString();
			totNoOfQuzi = Integer.parseInt(localSP.getString("SP_KEY_LISTENING_NO_OF_QUIZ", "01").toString());			
			if(sSpeedSP.equals("none")){
				linearLayoutNone.setVisibility(View.VISIBLE);
				manualTotalSum = 0;
				startFlashCardsQuizManual();
			}else{
				startFlashCardsQuiz(2000);
			}
			
			break;
			
			
		//---------------- Start Activity Intent ----------------
		case R.id.tv1:
			// Drill menu: each entry opens its screen and finishes this one.
			nextActivity = new Intent(this, AlohaIntroductionActivity.class);
			startActivity(nextActivity);
			finish();
			break;			
		case R.id.tv2:
			nextActivity = new Intent(this, AlohaPractiseActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		// The listening entry restarts this same activity, which begins again with all counters at
		// zero.
		case R.id.tv3:
			nextActivity = new Intent(this, AlohaListeningActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv4:
			// The abacus entry opens MainActivity.
			nextActivity = new Intent(this, MainActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv5:
			nextActivity = new Intent(this, AlohaFlashCardsActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv6:
			nextActivity = new Intent(this, AlohaMatrixActivity.class);
			startActivity(nextActivity);
			finish();
			break;
			
		default:
			break;
		}
		
	}
	
	
/**
 * Each call speaks one number. With a count of 3, Start sets totNoOfQuzi 3: the first call lowers
 * it to 2, a Continue lowers it to 1, and the third call finds it below 2, speaks the last number
 * and shows the answers, so three numbers are summed.
 */
private void startFlashCardsQuizManual(){
		
		// Clears the previous answer and swaps the start panel for the quiz image; any digits
		// value other than 1 to 4 stops after this view switch.
		CorrectAns = 0;
		linearLayoutStartBtn.setVisibility(View.GONE);
		linearLayoutQuizImage.setVisibility(View.VISIBLE);
		linearLayoutResult.setVisibility(View.GONE);
		linearLayoutNone.setVisibility(View.GONE);
		// noOfQuiz chooses single-number versus multi-number mode, while the field totNoOfQuzi
		// drives the countdown.
		int noOfQuiz = Integer.parseInt(localSP.getString("SP_KEY_LISTENING_NO_OF_QUIZ", "01").toString());
		int digits = Integer.parseInt(localSP.getString("SP_KEY_LISTENING_DIGITS", "01").toString());
		
		if(digits == 1){
			
			// A count of 1 needs no countdown: one number is spoken and the answers appear at
			// once.
			if(noOfQuiz == 1){
				
				int sum = 0;
				linearLayoutNone.setVisibility(View.GONE);
				int QusNum;
				Random rnd = new Random();	
				// nextInt(9) + 1 yields 1 to 9, as getRandomNumber(1,9) does in the
				// multi-number path.
				QusNum = rnd.nextInt(9) + 1;

				sum += QusNum;
				
				// QUEUE_FLUSH drops anything still being spoken so only this number is heard.
				textToSpeech.speak(QusNum + " ya", TextToSpeech.QUEUE_FLUSH, null);
										
				linearLayoutAnswerTab.setVisibility(View.VISIBLE);
				
				ArrayList<Integer> numbers = new ArrayList<Integer>(); 
		        Random randomGenerator = new Random();
		        // Draws 0 to 3 until all four have appeared, giving a random order of button
		        // indexes; numbers.get(0) is the slot that receives the correct answer.
		        while (numbers.size() < 4) {
		            int random = randomGenerator.nextInt(4);
		            if (!numbers.contains(random)) {
		                numbers.add(random);
		            }
		        }

		        CorrectAns = sum;
		        
		        ArrayList<Integer> numList;
		        // Distractor range: above 20 it is CorrectAns ±20, e.g. 45 gives 25 to 65;
		        // otherwise 1 to CorrectAns+10, e.g. 7 gives 1 to 17.
		        if(CorrectAns > 20){
		        	 RandomNumber number = new RandomNumber();
		        	 numList = number.getRandomNumberList(CorrectAns-20,(CorrectAns+20),CorrectAns);
		        }else{
		        	 RandomNumber number = new RandomNumber();
		        	 numList = number.getRandomNumberList(1,(CorrectAns+10),CorrectAns);
		        }
		        
		        // Entries 1 to 3 of numList fill the other three buttons, so the list must hold at
		        // least four items.
		        myBtnList.get(numbers.get(0)).setText(""+CorrectAns);
		        myBtnList.get(numbers.get(1)).setText(""+numList.get(1));
		        myBtnList.get(numbers.get(2)).setText(""+numList.get(2));
		        myBtnList.get(numbers.get(3)).setText(""+numList.get(3));	
					        		        
			}else{
				
				// Decides whether this call speaks the final number; the Continue area stays
				// visible while more numbers remain.
				boolean isLastNumber = false;
				if(totNoOfQuzi < 2){
					linearLayoutNone.setVisibility(View.GONE);
					isLastNumber = true;
				}else{
					totNoOfQuzi = totNoOfQuzi - 1;
					linearLayoutNone.setVisibility(View.VISIBLE);
					isLastNumber = false;
				}
				
				int QusNum;
				QusNum = getRandomNumber(1,9);				
				
				// Added before speaking so the final call's sum already includes its own number.
				manualTotalSum += QusNum;
				
				if(isLastNumber){
					
					textToSpeech.speak(QusNum + " ya", TextToSpeech.QUEUE_FLUSH, null);					
					linearLayoutAnswerTab.setVisibility(View.VISIBLE);
					
					ArrayList<Integer> numbers = new ArrayList<Integer>(); 
			        Random randomGenerator = new Random();
			        while (numbers.size() < 4) {
			            int random = randomGenerator.nextInt(4);
			            if (!numbers.contains(random)) {
			                numbers.add(random);
			            }
			        }
			        
			        // The answer is the whole running sum, e.g. 4 + 7 + 2 gives 13 and distractors
			        // from 1 to 23.
			        CorrectAns = manualTotalSum;
			        
			        ArrayList<Integer> numList;
			        if(CorrectAns > 20){
			        	 RandomNumber number = new RandomNumber();
			        	 numList = number.getRandomNumberList(CorrectAns-20,(CorrectAns+20),CorrectAns);
			        }else{
			        	 RandomNumber number = new RandomNumber();
			        	 numList = number.getRandomNumberList(1,(CorrectAns+10),CorrectAns);
			        }
			        
			        myBtnList.get(numbers.get(0)).setText(""+CorrectAns);
			        myBtnList.get(numbers.get(1)).setText(""+numList.get(1));
			        myBtnList.get(numbers.get(2)).setText(""+numList.get(2));
			        myBtnList.get(numbers.get(3)).setText(""+numList.get(3));	
			        
				}else{
					// A non-final number is spoken alone and the player taps Continue for the
					// next.
					textToSpeech.speak(""+QusNum, TextToSpeech.QUEUE_FLUSH, null);
				}
				
			}
			
		}else if(digits == 2){
			
			// Same single-number flow as one digit, drawing from 10 to 99.
			if(noOfQuiz == 1){
				
				int sum = 0;
				linearLayoutNone.setVisibility(View.GONE);
				int QusNum;				
				QusNum = getRandomNumber(10,99);
				sum += QusNum;
				
				textToSpeech.speak(QusNum + " ya", TextToSpeech.QUEUE_FLUSH, null);									
				
				String number = String.valueOf(QusNum);
				int num1 = Character.digit(number.charAt(0), 10);
				int num2 = Character.digit(number.charAt(1), 10);
				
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
		        if(CorrectAns > 20){
		        	 RandomNumber number1 = new RandomNumber();
		        	 numList = number1.getRandomNumberList(CorrectAns-20,(CorrectAns+20),CorrectAns);
		        }else{
		        	 RandomNumber number1 = new RandomNumber();
		        	 numList = number1.getRandomNumberList(1,(CorrectAns+10),CorrectAns);
		        }
		        
		        myBtnList.get(numbers.get(0)).setText(""+CorrectAns);
		        myBtnList.get(numbers.get(1)).setText(""+numList.get(1));
		        myBtnList.get(numbers.get(2)).setText(""+numList.get(2));
		        myBtnList.get(numbers.get(3)).setText(""+numList.get(3));	
					        		        
			}else{
				
				// Same countdown as the one-digit case, drawing from 10 to 99.
				boolean isLastNumber = false;
				if(totNoOfQuzi < 2){
					linearLayoutNone.setVisibility(View.GONE);
					isLastNumber = true;
				}else{
					totNoOfQuzi = totNoOfQuzi - 1;
					linearLayoutNone.setVisibility(View.VISIBLE);
					isLastNumber = false;
				}
				
				int QusNum;
				QusNum = getRandomNumber(10,99);
				manualTotalSum += QusNum;
				
				String number = String.valueOf(QusNum);
				int num1 = Character.digit(number.charAt(0), 10);
				int num2 = Character.digit(number.charAt(1), 10);
				
				if(isLastNumber){
					
					textToSpeech.speak(QusNum + " ya", TextToSpeech.QUEUE_FLUSH, null);					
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
			        if(CorrectAns > 20){
			        	 RandomNumber number1 = new RandomNumber();
			        	 numList = number1.getRandomNumberList(CorrectAns-20,(CorrectAns+20),CorrectAns);
			        }else{
			        	 RandomNumber number1 = new RandomNumber();
			        	 numList = number1.getRandomNumberList(1,(CorrectAns+10),CorrectAns);
			        }
			        
			        myBtnList.get(numbers.get(0)).setText(""+CorrectAns);
			        myBtnList.get(numbers.get(1)).setText(""+numList.get(1));
			        myBtnList.get(numbers.get(2)).setText(""+numList.get(2));
			        myBtnList.get(numbers.get(3)).setText(""+numList.get(3));	
			        
				}else{
					textToSpeech.speak(""+QusNum, TextToSpeech.QUEUE_FLUSH, null);
				}
				
			}

			
		}else if(digits == 3){
			
			if(noOfQuiz == 1){
				
				int sum = 0;
				linearLayoutNone.setVisibility(View.GONE);
				int QusNum;				
				// Single three-digit number from 100 to 999; its sum always exceeds 20, so the ±20
				// distractor range applies.
				QusNum = getRandomNumber(100,999);
				sum += QusNum;
				
				textToSpeech.speak(QusNum + " ya", TextToSpeech.QUEUE_FLUSH, null);									
				
				String number 	= String.valueOf(QusNum);
				int num1 = Character.digit(number.charAt(0), 10);
				int num2 = Character.digit(number.charAt(1), 10);
				int num3 = Character.digit(number.charAt(2), 10);
				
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
		        if(CorrectAns > 20){
		        	 RandomNumber number1 = new RandomNumber();
		        	 numList = number1.getRandomNumberList(CorrectAns-20,(CorrectAns+20),CorrectAns);
		        }else{
		        	 RandomNumber number1 = new RandomNumber();
		        	 numList = number1.getRandomNumberList(1,(CorrectAns+10),CorrectAns);
		        }
		        
		        myBtnList.get(numbers.get(0)).setText(""+CorrectAns);
		        myBtnList.get(numbers.get(1)).setText(""+numList.get(1));
		        myBtnList.get(numbers.get(2)).setText(""+numList.get(2));
		        myBtnList.get(numbers.get(3)).setText(""+numList.get(3));	
					        		        
			}else{
				
				boolean isLastNumber = false;
				// The same countdown as the one-digit case: the number spoken once totNoOfQuzi is
				// below 2 is the last one, with the answers.
				if(totNoOfQuzi < 2){
					linearLayoutNone.setVisibility(View.GONE);
					isLastNumber = true;
				}else{
					totNoOfQuzi = totNoOfQuzi - 1;
					linearLayoutNone.setVisibility(View.VISIBLE);
					isLastNumber = false;
				}
				
				int QusNum;
				// Three-digit numbers from 100 to 999 are added to the same running sum.
				QusNum = getRandomNumber(100,999);
				manualTotalSum += QusNum;
				
				String number = String.valueOf(QusNum);
				int num1 = Character.digit(number.charAt(0), 10);
				int num2 = Character.digit(number.charAt(1), 10);
				int num3 = Character.digit(number.charAt(2), 10);
				
				if(isLastNumber){
					
					textToSpeech.speak(QusNum + " ya", TextToSpeech.QUEUE_FLUSH, null);					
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
			        if(CorrectAns > 20){
			        	 RandomNumber number1 = new RandomNumber();
			        	 numList = number1.getRandomNumberList(CorrectAns-20,(CorrectAns+20),CorrectAns);
			        }else{
			        	 RandomNumber number1 = new RandomNumber();
			        	 numList = number1.getRandomNumberList(1,(CorrectAns+10),CorrectAns);
			        }
			        
			        myBtnList.get(numbers.get(0)).setText(""+CorrectAns);
			        myBtnList.get(numbers.get(1)).setText(""+numList.get(1));
			        myBtnList.get(numbers.get(2)).setText(""+numList.get(2));
			        myBtnList.get(numbers.get(3)).setText(""+numList.get(3));	
			        
				}else{
					textToSpeech.speak(""+QusNum, TextToSpeech.QUEUE_FLUSH, null);
				}
				
			}

			
		}else if(digits == 4){
			
			if(noOfQuiz == 1){
				
				int sum = 0;
				linearLayoutNone.setVisibility(View.GONE);
				int QusNum;				
				// Single four-digit number from 1000 to 9999, again using the ±20 distractor
				// range.
				QusNum = getRandomNumber(1000,9999);
				sum += QusNum;
				
				textToSpeech.speak(QusNum + " ya", TextToSpeech.QUEUE_FLUSH, null);									
				
				String number = String.valueOf(QusNum);
				int num1 = Character.digit(number.charAt(0), 10);
				int num2 = Character.digit(number.charAt(1), 10);
				int num3 = Character.digit(number.charAt(2), 10);
				int num4 = Character.digit(number.charAt(3), 10);
				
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
		        if(CorrectAns > 20){
		        	 RandomNumber number1 = new RandomNumber();
		        	 numList = number1.getRandomNumberList(CorrectAns-20,(CorrectAns+20),CorrectAns);
		        }else{
		        	 RandomNumber number1 = new RandomNumber();
		        	 numList = number1.getRandomNumberList(1,(CorrectAns+10),CorrectAns);
		        }
		        
		        myBtnList.get(numbers.get(0)).setText(""+CorrectAns);
		        myBtnList.get(numbers.get(1)).setText(""+numList.get(1));
		        myBtnList.get(numbers.get(2)).setText(""+numList.get(2));
		        myBtnList.get(numbers.get(3)).setText(""+numList.get(3));	
					        		        
			}else{
				
				boolean isLastNumber = false;
				// Same countdown as the three-digit case.
				if(totNoOfQuzi < 2){
					linearLayoutNone.setVisibility(View.GONE);
					isLastNumber = true;
				}else{
					totNoOfQuzi = totNoOfQuzi - 1;
					linearLayoutNone.setVisibility(View.VISIBLE);
					isLastNumber = false;
				}
				
				int QusNum;
				// Four-digit numbers from 1000 to 9999 are summed on each Continue.
				QusNum = getRandomNumber(1000,9999);
				manualTotalSum += QusNum;
				
				String number = String.valueOf(QusNum);
				int num1 = Character.digit(number.charAt(0), 10);
				int num2 = Character.digit(number.charAt(1), 10);
				int num3 = Character.digit(number.charAt(2), 10);
				int num4 = Character.digit(number.charAt(3), 10);
				
				if(isLastNumber){
					
					textToSpeech.speak(QusNum + " ya", TextToSpeech.QUEUE_FLUSH, null);					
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
			        if(CorrectAns > 20){
			        	 RandomNumber number1 = new RandomNumber();
			        	 numList = number1.getRandomNumberList(CorrectAns-20,(CorrectAns+20),CorrectAns);
			        }else{
			        	 RandomNumber number1 = new RandomNumber();
			        	 numList = number1.getRandomNumberList(1,(CorrectAns+10),CorrectAns);
			        }
			        
			        myBtnList.get(numbers.get(0)).setText(""+CorrectAns);
			        myBtnList.get(numbers.get(1)).setText(""+numList.get(1));
			        myBtnList.get(numbers.get(2)).setText(""+numList.get(2));
			        myBtnList.get(numbers.get(3)).setText(""+numList.get(3));	
			        
				}else{
					textToSpeech.speak(""+QusNum, TextToSpeech.QUEUE_FLUSH, null);
				}
				
			}

			
		}
		
	}

	
	/**
	 * Timed quiz: one Timer per quiz speaks noOfQuiz numbers on a period that grows with the digit
	 * count (1400, 1600, 1900 and 3000 ms), then shows the answers.
	 */
	private void startFlashCardsQuiz(int SpeedMilliSecond){
		
		CorrectAns = 0;
		linearLayoutStartBtn.setVisibility(View.GONE);
		linearLayoutQuizImage.setVisibility(View.VISIBLE);
		linearLayoutResult.setVisibility(View.GONE);
		linearLayoutNone.setVisibility(View.GONE);
		// Read once and made final so the timer's inner classes see the same values for the whole
		// quiz, even if the settings change meanwhile.
		final int noOfQuiz = Integer.parseInt(localSP.getString("SP_KEY_LISTENING_NO_OF_QUIZ", "01").toString());
		final int digits = Integer.parseInt(localSP.getString("SP_KEY_LISTENING_DIGITS", "01").toString());
		
		if(digits == 1){
			
			final Timer timer = quizTimer = new Timer();
			// Ticks run on the Timer's own thread, so each one posts its work to the UI thread,
			// where the views, the speech engine and the counters are touched. tick and sum live
			// inside this TimerTask, so every quiz starts again from 0. Ticks 1 to noOfQuiz each
			// speak one number. Tick noOfQuiz + 1 cancels the timer and shows the answers. With
			// noOfQuiz 3 and the 1400 ms period, the numbers sound at 0, 1.4 and 2.8 s and the
			// answers appear at 4.2 s.
			timer.scheduleAtFixedRate(new TimerTask() {
				
				int tick = 0;
				int sum = 0;
				@Override
				public void run() {

					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							
							tick++;

							// The tick after the last number ends the quiz: cancel stops further
							// ticks, then the answer buttons are labelled.
							if (tick > noOfQuiz) {
								timer.cancel();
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
						        if(CorrectAns > 20){
						        	 RandomNumber number = new RandomNumber();
						        	 numList = number.getRandomNumberList(CorrectAns-20,(CorrectAns+20),CorrectAns);
						        }else{
						        	 RandomNumber number = new RandomNumber();
						        	 numList = number.getRandomNumberList(1,(CorrectAns+10),CorrectAns);
						        }
						        
						        myBtnList.get(numbers.get(0)).setText(""+CorrectAns);
						        myBtnList.get(numbers.get(1)).setText(""+numList.get(1));
						        myBtnList.get(numbers.get(2)).setText(""+numList.get(2));
						        myBtnList.get(numbers.get(3)).setText(""+numList.get(3));	
									        						

							}else{
								
								int QusNum;
								Random rnd = new Random();	
								// nextInt(9) + 1 yields 1 to 9 for each spoken number.
								QusNum = rnd.nextInt(9) + 1;
																
								// Speed string times ten, truncated: "0.5" gives 5 and rate 2.2,
								// "1.5" gives 15 and rate 1.6; above 20 no branch matches and the
								// engine keeps its current rate. The stored value must parse as a
								// float.
								int ttspeed =(int)(10 * Float.parseFloat(localSP.getString("SP_KEY_LISTENING_SPEED", "none").toString()));
								if(ttspeed <= 5){
									textToSpeech.setSpeechRate((float)2.2);
								}else if (ttspeed <= 10) {
									textToSpeech.setSpeechRate((float)1.9);
								}else if (ttspeed <= 15) {
									textToSpeech.setSpeechRate((float)1.6);
								}else if (ttspeed <= 20) {
									textToSpeech.setSpeechRate((float)1.1);
								}
																
								// The final number is spoken with a different text from the
								// earlier ones.
								if(tick == noOfQuiz){ 
									textToSpeech.speak(QusNum + ". ya", TextToSpeech.QUEUE_FLUSH, null);
								}else{
									textToSpeech.speak(QusNum + " ", TextToSpeech.QUEUE_FLUSH, null);
								}
								
								// Summed after speaking; sum lives in the TimerTask and carries
								// across ticks until the answer tick reads it.
								sum += QusNum;
							}							
						}
					});
				}
			}, 0, 1400);
			
		}else if(digits == 2){
			
			// Same tick scheme with a 1600 ms period: with noOfQuiz 2, numbers sound at 0 and 1.6
			// s and the answers appear at 3.2 s.
			final Timer timer = quizTimer = new Timer();
			timer.scheduleAtFixedRate(new TimerTask() {
				
				int tick = 0;
				int sum = 0;
				@Override
				public void run() {

					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							
							tick++;

							if (tick > noOfQuiz) {
								timer.cancel();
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
						        if(CorrectAns > 20){
						        	 RandomNumber number = new RandomNumber();
						        	 numList = number.getRandomNumberList(CorrectAns-20,(CorrectAns+20),CorrectAns);
						        }else{
						        	 RandomNumber number = new RandomNumber();
						        	 numList = number.getRandomNumberList(1,(CorrectAns+10),CorrectAns);
						        }
						        
						        myBtnList.get(numbers.get(0)).setText(""+CorrectAns);
						        myBtnList.get(numbers.get(1)).setText(""+numList.get(1));
						        myBtnList.get(numbers.get(2)).setText(""+numList.get(2));
						        myBtnList.get(numbers.get(3)).setText(""+numList.get(3));	
									        						

							}else{
								
								int QusNum;	
								// Two-digit numbers from 10 to 99; here the sum grows before the
								// number is spoken, which does not change the total.
								QusNum = getRandomNumber(10,99);
								sum += QusNum;
								
								int ttspeed =(int)(10 * Float.parseFloat(localSP.getString("SP_KEY_LISTENING_SPEED", "none").toString()));
								if(ttspeed <= 5){
									textToSpeech.setSpeechRate((float)2.2);
								}else if (ttspeed <= 10) {
									textToSpeech.setSpeechRate((float)1.9);
								}else if (ttspeed <= 15) {
									textToSpeech.setSpeechRate((float)1.6);
								}else if (ttspeed <= 20) {
									textToSpeech.setSpeechRate((float)1.1);
								}
																
								if(tick == noOfQuiz){ 
									textToSpeech.speak(QusNum + ". ya", TextToSpeech.QUEUE_FLUSH, null);
								}else{
									textToSpeech.speak(QusNum + " ", TextToSpeech.QUEUE_FLUSH, null);
								}
								
								String number = String.valueOf(QusNum);
								int num1 = Character.digit(number.charAt(0), 10);
								int num2 = Character.digit(number.charAt(1), 10);
								
							}							
						}
					});
				}
			}, 0, 1600);
						
		}else if(digits == 3){
			
			// Same tick scheme with a 1900 ms period for three-digit numbers.
			final Timer timer = quizTimer = new Timer();
			timer.scheduleAtFixedRate(new TimerTask() {
				
				int tick = 0;
				int sum = 0;
				@Override
				public void run() {

					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							
							tick++;

							if (tick > noOfQuiz) {
								timer.cancel();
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
						        if(CorrectAns > 20){
						        	 RandomNumber number = new RandomNumber();
						        	 numList = number.getRandomNumberList(CorrectAns-20,(CorrectAns+20),CorrectAns);
						        }else{
						        	 RandomNumber number = new RandomNumber();
						        	 numList = number.getRandomNumberList(1,(CorrectAns+10),CorrectAns);
						        }
						        
						        myBtnList.get(numbers.get(0)).setText(""+CorrectAns);
						        myBtnList.get(numbers.get(1)).setText(""+numList.get(1));
						        myBtnList.get(numbers.get(2)).setText(""+numList.get(2));
						        myBtnList.get(numbers.get(3)).setText(""+numList.get(3));	
									        						

							}else{
								
								int QusNum;	
								// Three-digit numbers from 100 to 999 feed the running sum.
								QusNum = getRandomNumber(100,999);
								sum += QusNum;
								
								int ttspeed =(int)(10 * Float.parseFloat(localSP.getString("SP_KEY_LISTENING_SPEED", "none").toString()));
								if(ttspeed <= 5){
									textToSpeech.setSpeechRate((float)2.2);
								}else if (ttspeed <= 10) {
									textToSpeech.setSpeechRate((float)1.9);
								}else if (ttspeed <= 15) {
									textToSpeech.setSpeechRate((float)1.6);
								}else if (ttspeed <= 20) {
									textToSpeech.setSpeechRate((float)1.1);
								}
																
								if(tick == noOfQuiz){ 
									textToSpeech.speak(QusNum + ". ya", TextToSpeech.QUEUE_FLUSH, null);
								}else{
									textToSpeech.speak(QusNum + " ", TextToSpeech.QUEUE_FLUSH, null);
								}
								
								String number 	= String.valueOf(QusNum);
								int num1 = Character.digit(number.charAt(0), 10);
								int num2 = Character.digit(number.charAt(1), 10);
								int num3 = Character.digit(number.charAt(2), 10);
								
							}							
						}
					});
				}
			}, 0, 1900);
			
			
		}else if(digits == 4){
			
			// Same tick scheme with a 3000 ms period, the longest, for four-digit numbers.
			final Timer timer = quizTimer = new Timer();
			timer.scheduleAtFixedRate(new TimerTask() {
				
				int tick = 0;
				int sum = 0;
				@Override
				public void run() {

					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							
							tick++;

							if (tick > noOfQuiz) {
								timer.cancel();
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
						        if(CorrectAns > 20){
						        	 RandomNumber number = new RandomNumber();
						        	 numList = number.getRandomNumberList(CorrectAns-20,(CorrectAns+20),CorrectAns);
						        }else{
						        	 RandomNumber number = new RandomNumber();
						        	 numList = number.getRandomNumberList(1,(CorrectAns+10),CorrectAns);
						        }
						        
						        myBtnList.get(numbers.get(0)).setText(""+CorrectAns);
						        myBtnList.get(numbers.get(1)).setText(""+numList.get(1));
						        myBtnList.get(numbers.get(2)).setText(""+numList.get(2));
						        myBtnList.get(numbers.get(3)).setText(""+numList.get(3));	
									        						

							}else{
								
								int QusNum;	
								// Four-digit numbers from 1000 to 9999; with noOfQuiz 3 the
								// answers appear at 9 s.
								QusNum = getRandomNumber(1000,9999);
								sum += QusNum;
								
								int ttspeed =(int)(10 * Float.parseFloat(localSP.getString("SP_KEY_LISTENING_SPEED", "none").toString()));
								if(ttspeed <= 5){
									textToSpeech.setSpeechRate((float)2.2);
								}else if (ttspeed <= 10) {
									textToSpeech.setSpeechRate((float)1.9);
								}else if (ttspeed <= 15) {
									textToSpeech.setSpeechRate((float)1.6);
								}else if (ttspeed <= 20) {
									textToSpeech.setSpeechRate((float)1.1);
								}
																
								if(tick == noOfQuiz){ 
									textToSpeech.speak(QusNum + ". ya", TextToSpeech.QUEUE_FLUSH, null);
								}else{
									textToSpeech.speak(QusNum + " ", TextToSpeech.QUEUE_FLUSH, null);
								}
								
								String number 	= String.valueOf(QusNum);
								int num1 = Character.digit(number.charAt(0), 10);
								int num2 = Character.digit(number.charAt(1), 10);
								int num3 = Character.digit(number.charAt(2), 10);
								int num4 = Character.digit(number.charAt(3), 10);
								
							}							
						}
					});
				}
			}, 0, 3000);
			
		}
		
	}
	
	
	/**
	 * Returns a Random no from 'min' to 'max'
	 * @param min
	 * @param max
	 * @return
	 */
	public int getRandomNumber(int min, int max){
		
		// Math.random is in [0, 1), so both bounds can occur: for 10 to 99 the span is 90, and a
		// draw of 0.5 gives floor(45) + 10 = 55.
		return (int) Math.floor(Math.random() * (max - min + 1)) + min;
		
	}
	
	
	private void CalculateCorrectAns(int yourAns){
		
		// Both outcomes hide the answer buttons, so a quiz takes a single tap; the correct sum is
		// always shown, and a wrong tap also shows the chosen value and the fail image on Next.
		if(CorrectAns == yourAns){
			linearLayoutAnswerTab.setVisibility(View.GONE);
			linearLayoutResult.setVisibility(View.VISIBLE);
			linearLayoutYourAnswer.setVisibility(View.GONE);
			linearLayoutQuizImage.setVisibility(View.GONE);
			linearLayoutNone.setVisibility(View.GONE);
			Btn_correct_ans.setText(""+CorrectAns);
			imageViewNext.setImageResource(R.drawable.bt_next_ok);
			
			//------- Score ---------
			answerCorrectly ++;
			
		}else{
			linearLayoutAnswerTab.setVisibility(View.GONE);
			linearLayoutResult.setVisibility(View.VISIBLE);
			linearLayoutYourAnswer.setVisibility(View.VISIBLE);
			linearLayoutQuizImage.setVisibility(View.GONE);
			linearLayoutNone.setVisibility(View.GONE);
			// After either branch totQuestion grows by one, while answerCorrectly grows only on a
			// match.
			Btn_correct_ans.setText(""+CorrectAns);
			Btn_your_ans.setText(""+yourAns);
			imageViewNext.setImageResource(R.drawable.bt_next_fail);
		}
		
		//------ Score -------
		totQuestion++;
	}
	
	
	@Override
	public void onPause(){
		
		// stop ends current speech before shutdown releases the engine; onResume or onRestart
		// builds a new one.
		if(textToSpeech != null){
			textToSpeech.stop();
			textToSpeech.shutdown();
		}

		super.onPause();
		 
		//--------------- Score Entry ---------------------//
		if(totQuestion > savedTotQuestion){
			// Writes a row only when answers were given since the last row, e.g. totQuestion 7
			// with savedTotQuestion 4 stores a count of "3".
			Score score = new Score();
			score.setUID(new UserDS(this).getUDID().toString());
			DateManager dmanager = new DateManager();
			// PDATE and ENDTIME both take the time of this pause.
			score.setPDATE(dmanager.getDateWithTime());
			score.setQTYPE("Listening");
			score.setNOQUIX(""+(totQuestion - savedTotQuestion));
			String speed = localSP.getString("SP_KEY_LISTENING_SPEED", "none").toString();
			// Manual quizzes store speed "1" in place of "none".
			if(speed.equals("none")){
				score.setQSPEED("1");
			}else{
				score.setQSPEED(speed);
			}			
			// Digit count as saved, defaulting to "1"; DIG2, NUM1 and NUM2 are stored as "0" for
			// this drill.
			score.setDIG1(localSP.getString("SP_KEY_LISTENING_DIGITS", "1").toString());
			score.setDIG2("0");
			score.setCORRECTANZ(""+(answerCorrectly - savedAnswerCorrectly));
			score.setSTARTDATE(sStartDate);
			dmanager = new DateManager();
			score.setENDTIME(dmanager.getDateWithTime());
			score.setNUM1("0");
			score.setNUM2("0");
			
			// Inserts one row with the answers since the last saved row; the return value is
			// only logged.
			int status = new ScoreDS(this).insert(score);
			Log.v("Score entered > ", ""+status);
			// Advances the saved marks so the next pause stores only later answers.
			savedTotQuestion = totQuestion;
			savedAnswerCorrectly = answerCorrectly;
		}
		
	}
	
	@Override
	protected void onDestroy() {
		
		// A timed quiz still speaking when the screen closes stops here.
		if(quizTimer != null){
			// Timer.cancel may be called again after the timer cancelled itself at the answer
			// tick; further calls do nothing.
			quizTimer.cancel();
		}
		super.onDestroy();
	}
	
	private void setButtonArray(){
		
        // List order matches indexes 0 to 3 that the quiz paths shuffle; it must be built after
        // the four buttons are found, as onCreate does.
        myBtnList = new ArrayList<Button>();  
        myBtnList.add(btnAns1);
        myBtnList.add(btnAns2);
        myBtnList.add(btnAns3);
        myBtnList.add(btnAns4);
        
	}

	
}
