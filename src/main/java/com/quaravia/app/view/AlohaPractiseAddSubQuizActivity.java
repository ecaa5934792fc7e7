/*
 * Runs a timed add/subtract flash-number practice round and keeps a running score. onCreate loads
 * the matching quizzes once, using the quiz type from the intent and the static count, digit and
 * speed settings. Start or Next calls autoLoadQuizMethod, which picks one quiz at random and
 * starts a Timer that flashes its comma-separated numbers one per tick. After the last number, the
 * timer fills four answer buttons and sets CorrectAns. A button tap then goes through
 * CalculateCorrectAns to update the tally, and onPause stores the part of the tally not yet saved
 * as a score row.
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
import com.quaravia.app.control.Toast;
import com.quaravia.app.control.data.QuizDS;
import com.quaravia.app.control.data.ScoreDS;
import com.quaravia.app.control.data.UserDS;
import com.quaravia.app.model.Quiz;
import com.quaravia.app.model.Score;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

public class AlohaPractiseAddSubQuizActivity extends Activity implements View.OnClickListener {

	ImageView ivBackButton, ivSettingsButton, ivStartButton,ivIntro,ivPractise,ivListening,ivAbacus,ivFlash,ivMatrix,ivQuizUpdate;
	TextView tvHomeButton, tvProfileButton,tvRandamNum,tvScores;
	Button btnAns1, btnAns2, btnAns3, btnAns4,Btn_your_ans,Btn_correct_ans;
	LinearLayout linearLayoutQuiz,linearLayoutStart,linearLayAnswersDisplay,linearLayoutYourAnswer,linearLayoutResult;
	ImageView imageViewNext;

	/**
	 * These settings are static so the settings screen can read and overwrite them between
	 * launches; the back button puts them back to these defaults.
	 */
	public static String sPassNoOfQuiz = "3";
	public static String sPassDigit = "1";
	public static String sPassSpeed = "0.0";
	/**
	 * CorrectAns is set only when a round's answers appear and is read when an answer button is
	 * tapped; the other two count every answered round.
	 */
	int CorrectAns = 0,totQuestion=0,answerCorrectly=0; 
	/**
	 * These are the totals already written by onPause, so each new row can hold only the
	 * difference.
	 */
	int savedTotQuestion=0,savedAnswerCorrectly=0;

	String Quiz_type;
	double tSize=0.0;
	/**
	 * This list is filled once in onCreate, and every round draws from it.
	 */
	ArrayList<Quiz> QuizSortByCondition;
	ArrayList<Button> myBtnList;
	String sStartDate="";
	Timer quizTimer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_practise_add_sub_quiz);

		//get value
		Intent intent = getIntent();
		Quiz_type = intent.getExtras().getString("Quiz_type");

		QuizDS ds = new QuizDS(this);
		// The quiz type and the digit and count settings are passed as ints, so a setting that is
		// not numeric throws NumberFormatException here.
		QuizSortByCondition = ds.getAllQuiz(Quiz_type, Integer.parseInt(sPassDigit), Integer.parseInt(sPassNoOfQuiz));
		System.out.println(QuizSortByCondition.size());

		tvHomeButton = (TextView) findViewById(R.id.TextView3);
		tvHomeButton.setOnClickListener(AlohaPractiseAddSubQuizActivity.this);

		tvProfileButton = (TextView) findViewById(R.id.TextView07);
		tvProfileButton.setOnClickListener(AlohaPractiseAddSubQuizActivity.this);

		ivBackButton = (ImageView) findViewById(R.id.ImageView05);
		ivBackButton.setOnClickListener(AlohaPractiseAddSubQuizActivity.this);

		ivSettingsButton = (ImageView) findViewById(R.id.ImageView01);
		ivSettingsButton.setOnClickListener(AlohaPractiseAddSubQuizActivity.this);

		ivStartButton = (ImageView) findViewById(R.id.imageViewStart);
		ivStartButton.setOnClickListener(AlohaPractiseAddSubQuizActivity.this);

		tvRandamNum = (TextView) findViewById(R.id.textView);
		tvRandamNum.setText("");

		tvScores  = (TextView) findViewById(R.id.textView5);

		linearLayoutQuiz = (LinearLayout) findViewById(R.id.linearLayout01);
		linearLayAnswersDisplay = (LinearLayout) findViewById(R.id.linearLayout1); 


		linearLayoutStart = (LinearLayout) findViewById(R.id.linearLayout02);
		linearLayoutResult = (LinearLayout) findViewById(R.id.linearLayoutResult);
		linearLayoutYourAnswer = (LinearLayout) findViewById(R.id.linearLayoutYourAnswer);
		    


		linearLayoutStart.setVisibility(View.VISIBLE);


		btnAns1 = (Button) findViewById(R.id.Button01);
		btnAns1.setOnClickListener(AlohaPractiseAddSubQuizActivity.this);

		btnAns2 = (Button) findViewById(R.id.Button02);
		btnAns2.setOnClickListener(AlohaPractiseAddSubQuizActivity.this);

		btnAns3 = (Button) findViewById(R.id.Button03);
		btnAns3.setOnClickListener(AlohaPractiseAddSubQuizActivity.this);

		btnAns4 = (Button) findViewById(R.id.Button04);
		btnAns4.setOnClickListener(AlohaPractiseAddSubQuizActivity.this);
		
		// This must run after the four answer buttons are looked up, since it stores whatever the
		// fields hold at that moment.
		setButtonArray();
		
		Btn_your_ans  =(Button) findViewById(R.id.Btn_your_ans);
		Btn_correct_ans  = (Button) findViewById(R.id.Btn_correct_ans);
		
		imageViewNext  = (ImageView) findViewById(R.id.imageViewNext);
		imageViewNext.setOnClickListener(AlohaPractiseAddSubQuizActivity.this);

		ivIntro  = (ImageView) findViewById(R.id.tv1);
		ivIntro.setOnClickListener(AlohaPractiseAddSubQuizActivity.this);


		ivPractise  = (ImageView) findViewById(R.id.tv2);
		ivPractise.setOnClickListener(AlohaPractiseAddSubQuizActivity.this);

		ivListening  = (ImageView) findViewById(R.id.tv3);
		ivListening.setOnClickListener(AlohaPractiseAddSubQuizActivity.this);


		ivAbacus  = (ImageView) findViewById(R.id.tv4);
		ivAbacus.setOnClickListener(AlohaPractiseAddSubQuizActivity.this);

		ivFlash  = (ImageView) findViewById(R.id.tv5);
		ivFlash.setOnClickListener(AlohaPractiseAddSubQuizActivity.this);

		ivMatrix  = (ImageView) findViewById(R.id.tv6);
		ivMatrix.setOnClickListener(AlohaPractiseAddSubQuizActivity.this);

	}
	/**
	 * The buttons are kept in a list so a shuffled index from 0 to 3 can pick which button gets
	 * which answer.
	 */
	private void setButtonArray()
	{
		myBtnList  =new ArrayList<Button>();
		myBtnList.add(btnAns1);
		myBtnList.add(btnAns2);
		myBtnList.add(btnAns3);
		myBtnList.add(btnAns4);
	}
	
	@Override
	public void onClick(View v) {
		Intent nextActivity = null;
		switch (v.getId()) {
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
		case R.id.ImageView05:

			// Leaving this screen resets the shared settings to their defaults before returning to
			// the parent screen.
			sPassNoOfQuiz = "3";
			sPassDigit = "1";
			sPassSpeed = "0.0";
			nextActivity = new Intent(this, AlohaPractiseAddSubActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.ImageView01:

			// The values are handed to the settings screen only when all three are non-empty;
			// otherwise it keeps its own.
			if (!sPassNoOfQuiz.equals("") && !sPassDigit.equals("") && !sPassSpeed.equals("")) 
			{
				AlohaPractiseAddSubQuizSettingsActivity.sPassNoOfQuiz=sPassNoOfQuiz;
				AlohaPractiseAddSubQuizSettingsActivity.sPassDigit=sPassDigit;
				AlohaPractiseAddSubQuizSettingsActivity.sPassSpeed=sPassSpeed;
			}

			nextActivity = new Intent(this, AlohaPractiseAddSubQuizSettingsActivity.class);
			nextActivity.putExtra("Quiz_type",Quiz_type);
			startActivity(nextActivity);
			finish();

			break;

		case R.id.Button01:
			// The tapped button's label is parsed back into the number it shows and compared with
			// the stored answer.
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
			
			

		case R.id.imageViewStart:
			// An empty list must not reach autoLoadQuizMethod: getRandomNumber(0, -1) would return
			// 0, and get(0) on an empty list would throw.
			if (QuizSortByCondition.size()> 0) {
				autoLoadQuizMethod();
			}else
			{
				Toast toast = new Toast();
				toast.ErrorToast("No data available",this );
			}

			break;
		case R.id.imageViewNext:
			if (QuizSortByCondition.size()> 0) {
				autoLoadQuizMethod();

			}else
			{
				Toast toast = new Toast();
				toast.ErrorToast("No data available",this );
			}

			break;
		case R.id.tv1:
			nextActivity = new Intent(this, AlohaIntroductionActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv2:
			nextActivity = new Intent(this, AlohaPractiseActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv3:
			nextActivity = new Intent(this, AlohaListeningActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv4:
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

		}
	}
	@Override
	public void onBackPressed() {
		// Back does not leave at once; a confirm dialog finishes the activity only on Yes.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage("Are you sure you want to exit?");
		builder.setPositiveButton("Yes",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(
					DialogInterface dialog,
					int which) {

				dialog.dismiss();
				AlohaPractiseAddSubQuizActivity.this.finish();
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(
					DialogInterface dialog,
					int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}

	private void autoLoadQuizMethod() {

		Integer.parseInt(sPassNoOfQuiz);
		Integer.parseInt(sPassDigit);

		// The speed setting is in seconds. For example, "0.5" becomes 500 ms plus 300, so the tick
		// period is 800 ms, while "0.0" falls to a fixed 5000 ms.
		int SpeedMilliSecond = (int) (Float.parseFloat(sPassSpeed) * 1000);


		// play for five second
		if (SpeedMilliSecond == 0) {
			 SpeedMilliSecond=5000;
		} else {
			// add 300 ms
			 SpeedMilliSecond = SpeedMilliSecond + 300;
		}

		linearLayoutQuiz.setVisibility(View.VISIBLE);
		linearLayoutStart.setVisibility(View.GONE);

		linearLayoutResult.setVisibility(View.GONE);   

		final ArrayList<Integer> QuestionsOneByOne = new ArrayList<Integer>();

		// The bounds are inclusive. With 4 quizzes the index is floor(random*4)+0, so 0 to 3; with
		// 1 quiz it is always 0.
		final int randnum = getRandomNumber(0,  QuizSortByCondition.size()-1);
		
		
		String sQuiz  = QuizSortByCondition.get(randnum).getQUIZ();	
		
		 // The quiz text is split on commas into the numbers to flash. For example, "5,3,2" gives
		 // three numbers and so three ticks before the answers show.
		 StringTokenizer st2 = new StringTokenizer(sQuiz, ",");  
		 
		 while (st2.hasMoreElements()) { 
			 QuestionsOneByOne.add(Integer.parseInt(st2.nextElement().toString()));
			}
		 
		 // The digit count sets the relative text size, so longer numbers are drawn smaller; a
		 // count outside 1 to 5 keeps whatever tSize the previous round left, which starts at 0.0.
		 int totalDigit = Integer.parseInt(QuizSortByCondition.get(randnum).getNUM_OF_DIGITS());
			
		 if (totalDigit == 1) {
			 tSize = 2.9;
			}else if(totalDigit == 2)
			{
				tSize = 2.6;
			}else if(totalDigit == 3)
			{
				tSize = 1.9;
				
			}else if(totalDigit == 4)
			{
				tSize = 1.5;
				
			}else if(totalDigit == 5)
			{
				tSize = 1.1;					}
			tvRandamNum.setTextColor(Color.parseColor("#083ea6"));
	  
		
		// The timer is kept in a field so onDestroy can stop it; each round builds a new one, and
		// the first tick fires after one second.
		final Timer timer = quizTimer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {

			// tick and tColor belong to this one task, so each round starts again at the first
			// number and the first color.
			int tick = 1;
			String tColor="#FF0C64AC";
			public void run() {




				// The TimerTask runs on the timer's background thread, and Android views may only
				// be changed on the UI thread, so all the work is posted there.
				AlohaPractiseAddSubQuizActivity.this.runOnUiThread(new Runnable() {

					public void run() {

						// tick starts at 1 and shows element tick - 1. It only exceeds the size
						// after the last number has been shown.
						if(tick>QuestionsOneByOne.size()) 
						{  
							DateManager d = new DateManager();
							// Only the time the first round's answers show is kept for the saved
							// score, as the start of the session.
							if (sStartDate.equals("")) {
								sStartDate = d.getDateWithTime();
							}
							timer.cancel();

							linearLayoutQuiz.setVisibility(View.GONE);
							
							linearLayAnswersDisplay.setVisibility(View.VISIBLE);
							ArrayList<Integer> numbers = new ArrayList<Integer>();
							Random randomGenerator = new Random();
							// This draws distinct values from 0 to 3 until it has four, giving a
							// random order of the four buttons; the first entry receives the
							// correct answer.
							while (numbers.size() < 4) {
								int random = randomGenerator.nextInt(4);
								if (!numbers.contains(random)) {
									numbers.add(random);
								}
							}
							
							String sAns = QuizSortByCondition.get(randnum).getCOR_ANS();
							
							CorrectAns = Integer.parseInt(sAns);
							  
							ArrayList<Integer> numList = null;
							
							// Answers above 20 pass bounds of CorrectAns minus and plus 20, for
							// example 15 and 55 for 35; smaller answers pass 1 and CorrectAns+10,
							// for example 1 and 18 for 8.
							if (CorrectAns > 20) {
								numList = (new RandomNumber()).getRandomNumberList(CorrectAns-20, CorrectAns+20, CorrectAns);
							}else
							{
								numList = (new RandomNumber()).getRandomNumberList(1, CorrectAns+10, CorrectAns);

							}
							
							myBtnList.get(numbers.get(0)).setText(""+CorrectAns);
							// Only entries 1 to 3 of the returned list are placed on the three
							// remaining buttons.
							myBtnList.get(numbers.get(1)).setText(""+String.valueOf(numList.get(1)));
							myBtnList.get(numbers.get(2)).setText(""+String.valueOf(numList.get(2)));
							myBtnList.get(numbers.get(3)).setText(""+String.valueOf(numList.get(3)));
							
						} 
						else
						{    
							// The number is shown before tick advances, so tick 1 shows index 0
							// and the round ends on the run after index size-1.
							String f = QuestionsOneByOne.get(tick - 1).toString();
							tick++;

							Spannable span = new SpannableString(f);

							span.setSpan(new RelativeSizeSpan((float) tSize), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							
							tvRandamNum.setTextColor(Color.parseColor(tColor));
							
							tvRandamNum.setText(span);
							
							// The color switches on every tick, so two equal numbers in a row
							// still look different on screen.
							if (tColor.equals("#FF0C64AC")) {
								tColor="#FFA81E09";
							}else
							{
								tColor="#FF0C64AC";

							}
							
						}

					}
				});

			}
		}, 1000, SpeedMilliSecond);

	}

	
	/**
	 * This returns an int from min to max inclusive: floor of random times the span width, plus
	 * min.
	 */
	public int getRandomNumber(int min, int max) {
		return (int) Math.floor(Math.random() * (max - min + 1)) + min;
	}

	private void clear() {
		tvRandamNum.setText("");
	}
	
	/**
	 * This scores one answer and shows the result panel; the "your answer" row appears only when
	 * the answer is wrong.
	 */
	private void CalculateCorrectAns(long yourAns) {

		clear();

		// The long is compared with the int answer after widening, so a label that matches the
		// answer's digits counts as correct.
		if (CorrectAns == yourAns) {
			linearLayoutQuiz.setVisibility(View.GONE);
			linearLayAnswersDisplay.setVisibility(View.GONE);
			 	
			linearLayoutStart.setVisibility(View.GONE);
			linearLayoutResult.setVisibility(View.VISIBLE);
			linearLayoutYourAnswer.setVisibility(View.GONE);

			Btn_correct_ans.setText(""+CorrectAns);

			imageViewNext.setImageResource(R.drawable.bt_next_ok);
			answerCorrectly = answerCorrectly + 1;

		} else {

			linearLayoutStart.setVisibility(View.GONE);
			linearLayoutResult.setVisibility(View.VISIBLE);
			linearLayoutYourAnswer.setVisibility(View.VISIBLE);
			linearLayAnswersDisplay.setVisibility(View.GONE);
			linearLayoutQuiz.setVisibility(View.GONE);

			Btn_correct_ans.setText(""+CorrectAns);
			Btn_your_ans.setText(""+yourAns);
			imageViewNext.setImageResource(R.drawable.bt_next_fail);
		}

		// Every tap counts as one question, whether right or wrong.
		totQuestion = totQuestion + 1;

		// Both counts are padded to two digits; for example, 7 right out of 12 shows as "07 / 12".
		tvScores.setText(new DecimalFormat("00").format(answerCorrectly) + " / "
				+ new DecimalFormat("00").format(totQuestion));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// One score row is written on each pause after an answer since the last row. It holds only
		// the answers since that row; the counters on screen keep running.
		if (totQuestion > savedTotQuestion) {

			Score score  = new Score();
		
			score.setUID(new UserDS(this).getUDID().toString());
			
			DateManager dg = new DateManager();
			score.setPDATE(dg.getDateWithTime());
			score.setQTYPE(Quiz_type.toString());

			// For example, with 5 answered and 2 already saved, the row records 3 questions, and
			// the correct count is reduced the same way.
			score.setNOQUIX(""+(totQuestion-savedTotQuestion));
			score.setQSPEED(sPassSpeed.toString());
			score.setDIG1(sPassDigit.toString());
			// The second digit and the two number fields are written as "0".
			score.setDIG2("0");
			score.setCORRECTANZ(""+(answerCorrectly-savedAnswerCorrectly));
			score.setSTARTDATE(sStartDate);
			DateManager dg1 = new DateManager();

			score.setENDTIME(dg1.getDateWithTime());

			score.setNUM1("0");
			score.setNUM2("0");

			ScoreDS ds = new ScoreDS(this);

			int status = ds.insert(score);
			// The baselines move up only after the insert call, so the next pause writes only
			// later answers.
			savedTotQuestion=totQuestion;
			savedAnswerCorrectly=answerCorrectly;


			// The insert result is only logged; the baselines above have already moved whatever it
			// returned.
			Log.v("Score entered > ",""+status);

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A round still flashing when the screen is left stops here.
		if (quizTimer != null) {
			quizTimer.cancel();
		}
	}
}
