/*
 * Runs a timed division quiz. The start or next image calls autoLoadQuizMethod, which starts a
 * Timer; its first tick shows an exact-division question, and the next tick, one speed interval
 * later, swaps in four shuffled answer buttons. A button click goes to CalculateCorrectAns, which
 * scores the pick against the shared CorrectAns and shows the result panel. onPause writes the
 * answers given since the last saved row through ScoreDS. The remaining clicks open other screens
 * and finish this one.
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

public class AlohaPractiseDivisionActivity extends Activity implements View.OnClickListener{
	TextView tvHomeButton,tvProfileButton,tvRandamNum;
	ImageView	ivBackButton,ivSettingsButton,ivStartButton,imageViewNext; 
	ImageView ivIntro,ivPractise,ivListening,ivAbacus,ivFlash,ivMatrix;
	LinearLayout linearLayoutQuiz,linearLayAnswersDisplay,linearLayoutStart,linearLayoutResult,linearLayoutYourAnswer;
	Button btnAns1,btnAns2,btnAns3,btnAns4,Btn_your_ans,Btn_correct_ans;
	/**
	 * Digit counts and speed are static, so they outlive this activity and are read again on each
	 * quiz load. The digit counts are parsed as integers from 1 to 5, and the speed is parsed as
	 * seconds.
	 */
	public static String sPassNum1="01";
	public static String sPassNum2="01";
	public static String sPassSpeed="0.0";
	/**
	 * Holds the four answer buttons in a fixed order, so a shuffled index from 0 to 3 picks a
	 * button.
	 */
	ArrayList<Button>myBtnList;
	/**
	 * The answer for the current question, written by the timer's answer step and compared by
	 * CalculateCorrectAns.
	 */
	long CorrectAns=0;
	int totQuestion=0;
	int answerCorrectly=0;
	/**
	 * The counters as of the last row written in onPause; the gap between them and the live
	 * counters is what the next row stores.
	 */
	int savedTotQuestion=0;
	int savedAnswerCorrectly=0;
	ImageView ivQuizUpdate;
	TextView tvScores;
	/**
	 * Integer quotient of the previous generated pair, used to reject a new pair with the same
	 * quotient so that questions in a row differ.
	 */
	long prevNum=0;
	
	String sStartDate="";
	/**
	 * Operands of the question most recently generated, stored with each saved score row.
	 */
	String sDisNum1="";
	String sDisNum2="";
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_practise_division);

		tvHomeButton= (TextView) findViewById(R.id.TextView3);
		tvHomeButton.setOnClickListener(this);
		tvProfileButton= (TextView) findViewById(R.id.TextView07);
		tvProfileButton.setOnClickListener(this);
		ivBackButton=(ImageView) findViewById(R.id.ImageView05);
		ivBackButton.setOnClickListener(this);
		ivSettingsButton=(ImageView) findViewById(R.id.ImageView01);
		ivSettingsButton.setOnClickListener(this);
		ivStartButton=(ImageView) findViewById(R.id.imageViewStart);
		ivStartButton.setOnClickListener(this);
		tvRandamNum=(TextView) findViewById(R.id.textView);
		tvRandamNum.setText("");
		tvScores=(TextView) findViewById(R.id.textView5);
		
		linearLayoutQuiz=(LinearLayout) findViewById(R.id.linearLayout01);
		linearLayAnswersDisplay=(LinearLayout) findViewById(R.id.linearLayout1);
		linearLayoutStart=(LinearLayout) findViewById(R.id.linearLayout02);
		linearLayoutResult=(LinearLayout) findViewById(R.id.linearLayoutResult);
		linearLayoutYourAnswer=(LinearLayout) findViewById(R.id.linearLayoutYourAnswer);
		
		linearLayoutStart.setVisibility(View.VISIBLE);//	in first time
		
		btnAns1=(Button) findViewById(R.id.Button01);
		btnAns1.setOnClickListener(this);
		btnAns2=(Button) findViewById(R.id.Button02);
		btnAns2.setOnClickListener(this);
		btnAns3=(Button) findViewById(R.id.Button03);
		btnAns3.setOnClickListener(this);
		btnAns4=(Button) findViewById(R.id.Button04);
		btnAns4.setOnClickListener(this);
		// Must run after the four buttons are found, or the list would hold nulls.
		setButtonArray();
		
		Btn_your_ans=(Button) findViewById(R.id.Btn_your_ans);
		Btn_correct_ans=(Button) findViewById(R.id.Btn_correct_ans);
		
		imageViewNext=(ImageView) findViewById(R.id.imageViewNext);
		imageViewNext.setOnClickListener(this);
		
		ivIntro=(ImageView) findViewById(R.id.tv1);
		ivIntro.setOnClickListener(this);
		ivPractise=(ImageView) findViewById(R.id.tv2);
		ivPractise.setOnClickListener(this);
		ivListening=(ImageView) findViewById(R.id.tv3);
		ivListening.setOnClickListener(this);
		ivAbacus=(ImageView)findViewById(R.id.tv4);
		ivAbacus.setOnClickListener(this);
		ivFlash=(ImageView) findViewById(R.id.tv5);
		ivFlash.setOnClickListener(this);
		ivMatrix=(ImageView) findViewById(R.id.tv6);
		ivMatrix.setOnClickListener(this);
	}

	private void setButtonArray(){
		myBtnList=new ArrayList<Button>();
		myBtnList.add(btnAns1);
		myBtnList.add(btnAns2);
		myBtnList.add(btnAns3);
		myBtnList.add(btnAns4);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.Button01:
			// The button text is the number set by the timer's answer step, so parsing it gives
			// back the value shown.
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
			autoLoadQuizMethod();
		break;

		case R.id.imageViewNext:
			autoLoadQuizMethod();
		break;

		case R.id.ImageView01:
			// Copies the settings to the settings screen only when all three are non-empty.
			if(!sPassNum1.equals("") && !sPassNum2.equals("") && !sPassSpeed.equals("")){
				AlohaPractiseDivisionSettingsActivity.sPassNum1=sPassNum1;
				AlohaPractiseDivisionSettingsActivity.sPassNum2=sPassNum2;
				AlohaPractiseDivisionSettingsActivity.sPassSpeed=sPassSpeed;
			}
			Intent in = new Intent(this, AlohaPractiseDivisionSettingsActivity.class);
			startActivity(in);
			finish();
		break;

		case R.id.ImageView05:
			Intent in1= new Intent(this, AlohaPractiseActivity.class);
			startActivity(in1);
			finish();
		break;	

		case R.id.TextView07:
			Intent in2= new Intent(this, AlohaProfileActivity.class);
			startActivity(in2);
			finish();
		break;

		case R.id.TextView3:
			Intent in3= new Intent(this, AlohaHomeActivity.class);
			startActivity(in3);
			finish();
		break;
		
		case R.id.tv1:
			Intent in4= new Intent(this, AlohaIntroductionActivity.class);
			startActivity(in4);
			finish();
		break;

		case R.id.tv2:
			Intent in5= new Intent(this, AlohaPractiseActivity.class);
			startActivity(in5);
			finish();
		break;
		
		case R.id.tv3:
			Intent in6= new Intent(this, AlohaListeningActivity.class);
			startActivity(in6);
			finish();
		break;
		
		case R.id.tv4:
			Intent in7= new Intent(this, MainActivity.class);
			startActivity(in7);
			finish();
		break;

		case R.id.tv5:
			Intent in8= new Intent(this, AlohaFlashCardsActivity.class);
			startActivity(in8);
			finish();
		break;
		
		case R.id.tv6:
			Intent in9= new Intent(this, AlohaMatrixActivity.class);
			startActivity(in9);
			finish();
		break;
		}
	}

	final void autoLoadQuizMethod(){
		// With the defaults "01", "01" and "0.0", both operands are one digit, and the speed
		// becomes 0 ms, which is replaced by 5000 ms below.
		final int num1=Integer.parseInt(sPassNum1);
		final int num2=Integer.parseInt(sPassNum2);
		// Seconds to milliseconds, cut toward zero; for example "1.5" gives 1500.
		int SpeedMilliSecond=(int) ( Float.parseFloat(sPassSpeed) * 1000); 

		//get the current date time when pass..
		DateManager oDM=new DateManager();
		// Set on the first call only, not on Next or a redraw, so it holds the start of the
		// session.
		if(sStartDate.equals("")){
			sStartDate=oDM.getDateWithTime();
		}

		if(SpeedMilliSecond==0){
			SpeedMilliSecond=5*1000;//5 second..
		}

		linearLayoutQuiz.setVisibility(View.VISIBLE);
		linearLayoutStart.setVisibility(View.GONE);
		linearLayoutResult.setVisibility(View.GONE);

		// A new Timer for each question. Each path ends by cancelling it: after the answers are
		// shown, or before starting a retry.
		final Timer timer = new Timer();
		// Fires at once and then every SpeedMilliSecond. Tick one shows the question and sets
		// status; tick two sees status and shows the answers. The question stays up for one
		// interval.
		timer.scheduleAtFixedRate(new TimerTask() {
			// Per-question state kept inside the task, so a retry's new task starts fresh with
			// status false.
			long CorrectAnswer=0;	
			boolean status=false;
			@Override
			public void run() {
				// Timer ticks run on a background thread; views are only changed on the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(status){
							timer.cancel();

							linearLayoutQuiz.setVisibility(View.GONE);
							linearLayAnswersDisplay.setVisibility(View.VISIBLE);
							ArrayList<Integer> numbers = new ArrayList<Integer>();
							Random randomGenerator = new Random();
							// Draws indexes until all four from 0 to 3 are present, which gives a
							// random order; the first index gets the correct answer.
							while (numbers.size() < 4) {
								int random = randomGenerator.nextInt(4);
								if (!numbers.contains(random)) {//if not same number
									numbers.add(random);//add random button index so that each button gets a value
								}
							}

							CorrectAns=CorrectAnswer;

							//generate wrong values for 3 buttons...
							ArrayList<Integer>numList;
							// Wrong choices come from around the answer: 45 gives the range 25 to
							// 65, while 12 gives 1 to 22, so the low end never drops below 1. The
							// answer itself is passed as the third argument.
							if(CorrectAns > 20){
								 numList=new RandomNumber().getRandomNumberList((int)CorrectAns-20,(int)CorrectAns+20, (int)CorrectAns);
							}else{
								 numList=new RandomNumber().getRandomNumberList(1,(int)CorrectAns+10, (int)CorrectAns);	
							}

							//set text with each button	
							myBtnList.get(numbers.get(0)).setText(""+CorrectAns);
							// The three other buttons take entries 1 to 3 of the list.
							myBtnList.get(numbers.get(1)).setText(""+String.valueOf(numList.get(1)));
							myBtnList.get(numbers.get(2)).setText(""+String.valueOf(numList.get(2)));
							myBtnList.get(numbers.get(3)).setText(""+String.valueOf(numList.get(3)));

						}else{
							//-----generate first number according to digit.
							long MultNum1=0;
							// The digit count picks the range; for example 3 gives a number from
							// 100 to 999.
							if (num1==1){
								MultNum1=getRandomNumber(1,9);
							}else if (num1==2){
								MultNum1=getRandomNumber(10,99);
							}else if (num1==3){
								MultNum1=getRandomNumber(100,999);
							}else if (num1==4){
								MultNum1=getRandomNumber(1000,9999);
							}else if (num1==5){
								MultNum1=getRandomNumber(10000,99999);
							}

							//-----generate second number according to digit.
							long MultNum2=0;
							if (num2==1){
								MultNum2=getRandomNumber(1,9);
							}else if (num2==2){
								MultNum2=getRandomNumber(10,99);
							}else if (num2==3){
								MultNum2=getRandomNumber(100,999);
							}else if (num2==4){
								MultNum2=getRandomNumber(1000,9999);
							}else if (num2==5){
								MultNum2=getRandomNumber(10000,99999);
							}

							sDisNum1=""+MultNum1;
							sDisNum2=""+MultNum2;

							String displayQuestion="";
							// Plain integer division on the pair as drawn, before any swap, so it
							// is only a key for the repeat check.
							long ans=MultNum1/MultNum2;

							if (prevNum != ans){
								prevNum=ans;
								
								// The larger operand is the dividend, and the pair is kept only
								// when it divides exactly; 84 and 7 give "84 ÷ 7 =" with answer
								// 12. Equal operands fall to the else branch and give 1.
								if(MultNum1 > MultNum2){
									if(MultNum1%MultNum2==0){
										//two digits should be divide exactly...
										status=true;
										displayQuestion= MultNum1 +" \u00F7 " + MultNum2 +" =";
										CorrectAnswer= MultNum1/MultNum2;
									}else{
										// On a rejected pair this tick cancels its timer and
										// starts a fresh load, whose first tick draws again. This
										// run still goes on to set tvRandamNum to the empty
										// question, and the new timer's first tick then overwrites
										// it.
										status=false;
										timer.cancel();
										autoLoadQuizMethod();
									}
								}else
									if(MultNum2%MultNum1==0){
										//two digits should be divide exactly...
										status=true;
										displayQuestion= MultNum2 +" \u00F7 " + MultNum1 +" =";
										CorrectAnswer= MultNum2/MultNum1;
									}else{
										//two digits should be divide exactly...
										status=false;
										timer.cancel();
										autoLoadQuizMethod();
									}
							}else{
								status=false;
								timer.cancel();
								autoLoadQuizMethod();
							}

							//get size of question
							int totalDigit=(num1+num2)+5;

							//----resize
							double tSize = 0;
							if(totalDigit==7){
								tSize=1.4;
							}else
								if(totalDigit==8){
									tSize=1.2;
								}else
									if(totalDigit==9){
										tSize=1.0;
									}else
										if(totalDigit==10){
											tSize=0.8;
										}else
											if(totalDigit==11){
												tSize=0.7;
											}else
												if(totalDigit==12){
													tSize=0.6;
												}else
													if(totalDigit==13){
														tSize=0.55;
													}else
														if(totalDigit==14){
															tSize=0.55;
														}else
															if(totalDigit==15 ){
																tSize=0.5;
															}
							
							tvRandamNum.setTextColor(Color.parseColor("#083ea6"));
							Spannable span = new SpannableString(displayQuestion);
							// Scales the whole question text relative to the TextView's own size.
							span.setSpan(new RelativeSizeSpan((float) tSize), 0, span.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							tvRandamNum.setText(span);
						}
					}
				});		
			}
		}, 0, SpeedMilliSecond);
	}
	
	public int getRandomNumber(int min, int max) {
		// Uniform over min to max, both ends included; for 10 to 99 that is 90 values. Repeats
		// across calls are possible.
		return (int) ( Math.floor(Math.random() * (max - min+1)) + min );//with repeat
	}

	/**
	 * Empties the question text before the result panel is shown.
	 */
	private void clear(){
		tvRandamNum.setText("");
	}

	/**
	 * Compares the tapped value with CorrectAns, shows the result panel, and updates the running
	 * score. The answer-row panel is shown only for a wrong answer, so the pick can be shown
	 * beside the correct one.
	 */
	private void CalculateCorrectAns(long yourAns){
		clear();
		if(CorrectAns==yourAns){
			//right answer...
			linearLayoutQuiz.setVisibility(View.GONE);//	when correct switch this view query screen
			linearLayAnswersDisplay.setVisibility(View.GONE);
			linearLayoutStart.setVisibility(View.GONE);
			linearLayoutResult.setVisibility(View.VISIBLE);
			linearLayoutYourAnswer.setVisibility(View.GONE);

			Btn_correct_ans.setText(""+CorrectAns);
			imageViewNext.setImageResource(R.drawable.bt_next_ok);
			answerCorrectly=answerCorrectly+1;
		}else{
			//wrong answer
			linearLayoutStart.setVisibility(View.GONE);
			linearLayoutResult.setVisibility(View.VISIBLE);
			linearLayoutYourAnswer.setVisibility(View.VISIBLE);
			linearLayAnswersDisplay.setVisibility(View.GONE);
			linearLayoutQuiz.setVisibility(View.GONE);

			Btn_correct_ans.setText(""+CorrectAns);
			Btn_your_ans.setText(""+yourAns);
			imageViewNext.setImageResource(R.drawable.bt_next_fail);
		}
		// Counted on every tap, right or wrong.
		totQuestion=totQuestion+1;

		//update the correct answer changes....
		tvScores.setText(new DecimalFormat("00").format(answerCorrectly)+" / "+new DecimalFormat("00").format(totQuestion));
	}

	@Override
	protected void onPause() {
		super.onPause();
		//Data Entry here..,
		if(totQuestion > savedTotQuestion){

			// A row is saved on every pause with an answer since the last row, and holds only the
			// answers since that row; the counters on screen keep running.
			Score oScore=new Score();
			UserDS oUDS=new UserDS(this);
			
			oScore.setUID(oUDS.getUDID().toString());
			
			DateManager oDM=new DateManager();
			oScore.setPDATE(oDM.getDateWithTime());
			
			oScore.setQTYPE("Division");
			// Stores the difference; for example 7 answered and 4 already saved gives "3".
			oScore.setNOQUIX(""+(totQuestion-savedTotQuestion));
			
			oScore.setQSPEED(sPassSpeed.toString());
			oScore.setDIG1((sPassNum1.toString()));
			oScore.setDIG2(sPassNum2.toString());
			
			oScore.setCORRECTANZ(""+(answerCorrectly-savedAnswerCorrectly));
			
			// sStartDate is set once, on the first quiz load of this activity, so every row from
			// one visit shares it.
			oScore.setSTARTDATE(sStartDate);

			oDM=new DateManager();
			oScore.setENDTIME(oDM.getDateWithTime());
			
			oScore.setNUM1(sDisNum1);
			oScore.setNUM2(sDisNum2);
			
			ScoreDS oSDS=new ScoreDS(this);
			int RES=oSDS.insert(oScore);
			// Moves the saved marks up after the insert, so the next pause counts only newer
			// answers. This runs whatever insert returns.
			savedTotQuestion=totQuestion;
			savedAnswerCorrectly=answerCorrectly;
			Log.v("Score entered > ", ""+RES);
		}
	}
	
	@Override
	public void onBackPressed() {
	    AlertDialog.Builder alert = new AlertDialog.Builder(this);
	    alert.setTitle("Exit");
	    alert.setMessage("Are you sure you want to exit?");
	    	
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {  
            public void onClick(DialogInterface dialog, int whichButton) {  
                dialog.dismiss();  
                finish();
            }  
        });  
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {  
            public void onClick(DialogInterface dialog, int whichButton) {  
                dialog.dismiss();
            }  
        });  
        final AlertDialog alertdialog = alert.create();
        alertdialog.show(); 
	}
}
