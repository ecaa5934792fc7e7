/*
 * Settings screen for the matrix exercise: digit count, speed and number of problems are chosen on
 * three seek bars with text labels. The start button hands the label texts to AlohaMatrixActivity
 * through that class's static fields before opening it. The digit listener raises or pins the
 * speed bar, and the speed listener reads the digit bar, so the two call into each other. Initial
 * values come from this class's static sPass fields and are applied only after every listener is
 * attached. Back asks for confirmation before closing.
 */
package com.quaravia.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaravia.app.R;

public class AlohaMatrixSettingsActivity extends Activity implements View.OnClickListener{

	TextView tvHomeButton, tvProfileButton;
	SeekBar sbSPEED, sbDIGITS;
	TextView tvSPEED, tvDIGITS, tvNoOfQuiz;
	
	/**
	 * Seed values for the three bars, read once at the end of onCreate. Speed is held as label
	 * text, hence the string "0.3" rather than a number.
	 */
	public static String sPassDigit = "01";
	public static String sPassSpeed = "0.3";
	public static String sPassProblem = "05";
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_matrix_settings);

		ImageView ivStartButton = (ImageView)findViewById(R.id.imageView1);
		ivStartButton.setOnClickListener(this);
		
		// The digit listener touches sbSPEED, assigned below; it first fires during seeding at the
		// end of onCreate, after that assignment.
		sbDIGITS = (SeekBar)findViewById(R.id.SeekBar03);
		tvDIGITS = (TextView)findViewById(R.id.TextView06);
		tvDIGITS.setText("01");
		// Digit labels: 0 or 1 shows "01", 2 shows "02", and 3 shows "03" and raises speed to at
		// least 15. 4 or more shows the value after a "0" and forces speed to 20. Each speed
		// change reruns the speed listener, which already sees the new digit count.
		sbDIGITS.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			int progress = 0;
			int minDigit = 1;
			@Override
		     public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
				progress = progresValue;
	               if (progress <= minDigit)
	               {
	            	   tvDIGITS.setText("0"+minDigit);
	               }
	               else if (progress < 3)
	               {
	            	   tvDIGITS.setText("0"+progress);
	            		
	               }
	               else if (progress == 3)
	               {
	            	   tvDIGITS.setText("0"+progress);
	            		   // three digits need at least speed 1.5
	            		   if(sbSPEED.getProgress()<15){
	    		               sbSPEED.setProgress(15);
	            		   }
	               }
	               else if (progress >= 4)
	               {
	            	   	tvDIGITS.setText("0"+progress);
	            		sbSPEED.setProgress(20);
	               }             
	            } 
	            
	            @Override
	            public void onStartTrackingTouch(SeekBar seekBar) {
	            }

	            @Override
	            public void onStopTrackingTouch(SeekBar seekBar) {
	            }
		 });
		sbSPEED = (SeekBar)findViewById(R.id.SeekBar02);
		tvSPEED = (TextView)findViewById(R.id.TextView04);
		tvSPEED.setText("0.3");
		sbSPEED.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					 int progress = 0;
	                 double minSpeed = 0.3;
			@Override
		     public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
				progress = progresValue;
				// Progress is read in tenths, so 8 means 0.8. The raw decimal is shown first, then
				// replaced by a step when fewer than 3 digits are set. Up to 0.3 shows "0.3",
				// including progress 0, so this screen has no "none" step. Above that, values
				// round up to 0.5, 0.7, 1.0, 1.5 or 2.0, so 12 (1.2) shows "1.5". Above 2.0 the
				// raw text such as "2.3" stays in this branch.
				double decimalProgress = (double)progress/10;
	            	   tvSPEED.setText(""+decimalProgress);
					   int seekValue = sbDIGITS.getProgress();
					   if(seekValue < 3){
		               if (decimalProgress <= minSpeed)
		               {
		            	   tvSPEED.setText(""+minSpeed);
		            		
		               }
		               else if (decimalProgress > 0.3 && decimalProgress <= 0.5)
		               {
		            	   tvSPEED.setText("0.5");
		            		
		               }
		               else if (decimalProgress > 0.5 && decimalProgress <= 0.7)
		               {
		            		tvSPEED.setText("0.7");
		            		
		               }
		               else if (decimalProgress > 0.7 && decimalProgress <= 1)
		               {
		            	   tvSPEED.setText("1.0");
		            		
		               }
		               else if (decimalProgress > 1 && decimalProgress <= 1.5)
		               {
		            	   tvSPEED.setText("1.5");
		            		
		               }
		               else if (decimalProgress > 1.5 && decimalProgress <= 2.0)
		               {
		            	   tvSPEED.setText("2.0");
		            		
		               }             
					   }else if(seekValue == 3){
							// three digits allow only 1.5 or 2.0
							if (progresValue <= 15)
							{
								// Snapping works as on the listening screen: 8 becomes 15 ("1.5"),
								// 18 becomes 20 ("2.0"), and anything above 20 falls back to 15.
								// The nested callback sets the same value and stops there.
								tvSPEED.setText("1.5");
			                	seekBar.setProgress(15);
							}
							else if (progresValue <= 20)
							{
								tvSPEED.setText("2.0");
			                	seekBar.setProgress(20);
							}else{
			                	tvSPEED.setText("1.5");
			                	seekBar.setProgress(15);
							}
					   }else if(seekValue >= 4){
							// Four or more digits pin speed at 2.0 regardless of the drag.
							tvSPEED.setText("2.0");
						    seekBar.setProgress(20);
					   }
			     }  
	            
	            @Override
	            public void onStartTrackingTouch(SeekBar seekBar) {
	            }

	            @Override
	            public void onStopTrackingTouch(SeekBar seekBar) {
	            }
		 });

		SeekBar sbNoOfQuiz = (SeekBar)findViewById(R.id.SeekBar01);
		tvNoOfQuiz = (TextView)findViewById(R.id.TextView02);
		tvNoOfQuiz.setText("05");
		// The count bar rounds up to fixed steps: 1–5 shows "5", 6–10 "10", 11–20 "20", 21–30
		// "30", 31–40 "40", 41–50 "50" and 51–100 "100". There is no zero padding here, so
		// moving the bar turns the seeded "05" into "5".
		sbNoOfQuiz.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		int progress = 0;
        int minNoOfQuiz = 5;
		@Override
	     public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
			this.progress = progresValue;
               if (progress <= minNoOfQuiz)
               {
            	   tvNoOfQuiz.setText(""+minNoOfQuiz);
               }
               else if (progress >5 && progress <= 10)
               {
            	   tvNoOfQuiz.setText("10");
               }
               else if (progress >10 && progress <= 20)
               {
            	   tvNoOfQuiz.setText("20");
               }
               else if (progress >20 && progress <= 30)
               {
            	   tvNoOfQuiz.setText("30");
               }
               else if (progress >30 && progress <= 40)
               {
            	   tvNoOfQuiz.setText("40");
               }
               else if (progress >40 && progress <= 50)
               {
            	   tvNoOfQuiz.setText("50");
               }
               else if (progress >50 && progress <= 100)
               {
            	   tvNoOfQuiz.setText("100");
               }
            } 

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
         });

		// Each seeding setProgress that changes a bar also rewrites its label through the
		// listeners above. Digits are seeded before speed, so the speed seed is checked against
		// the seeded digit count. Integer.parseInt accepts zero-padded text such as "05".
		tvNoOfQuiz.setText(sPassProblem);
		sbNoOfQuiz.setProgress(Integer.parseInt(sPassProblem));
		
		tvDIGITS.setText(sPassDigit);
		sbDIGITS.setProgress(Integer.parseInt(sPassDigit));
		
		String sSpeed = sPassSpeed;
		if(sSpeed.equals("none")){
			sbSPEED.setProgress(0);
			tvSPEED.setText("none");
		}else{
			// Ten times the decimal gives the bar position: "0.3" becomes 3 and "1.5" becomes 15.
			// The cast truncates the float product.
			sbSPEED.setProgress((int)(10*Float.parseFloat(sSpeed)));
			tvSPEED.setText(sSpeed);
		}

	}

	@Override
		public void onBackPressed() {

			// Back shows a Yes/No dialog: Yes finishes the activity, No only dismisses the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Exit");
			builder.setMessage("Are you sure you want to exit?");
			builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {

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
		switch(v.getId()){
		case R.id.imageView1:
			
			// The labels, not the bar positions, are passed, so AlohaMatrixActivity receives
			// display strings such as "03", "1.5" and "20". They are written into that activity's
			// static fields rather than Intent extras, so they are set before startActivity runs.
			AlohaMatrixActivity.sPassDigit = tvDIGITS.getText().toString();
			AlohaMatrixActivity.sPassSpeed = tvSPEED.getText().toString();
			AlohaMatrixActivity.sPassProblem = tvNoOfQuiz.getText().toString();
			
			Intent nextActivity = new Intent(AlohaMatrixSettingsActivity.this,AlohaMatrixActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		}
	}
}
