/*
 * Lets the user pick the listening exercise's question count, digit count and speed on three seek
 * bars, each mirrored by a text label, then saves the labels and opens AlohaListeningActivity. The
 * digit bar's listener pushes the speed bar up for three or four digits. The speed bar's listener
 * reads the digit bar to decide which speeds to show or snap to, so the two listeners call into
 * each other. onCreate attaches all three listeners before restoring saved values from the
 * "SETTINGS" preferences, so a restored position that differs from the bar's current one is
 * relabelled by the same rules. Pressing back asks for confirmation before closing.
 */
package com.quaravia.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaravia.app.R;
import com.quaravia.app.control.data.SharedPreferencesClass;

public class AlohaListeningSettingsActivity extends Activity implements View.OnClickListener{

	TextView tvHomeButton, tvProfileButton;
	ImageView ivSettingsButton,ivBackButton;
	SeekBar sbSPEED, sbDIGITS, sbNoOfQuiz;
	TextView tvSPEED, tvDIGITS, tvNoOfQuiz;
	/**
	 * Read only in onCreate to restore the last choices; saving in onClick goes through
	 * SharedPreferencesClass instead.
	 */
	SharedPreferences localSP;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_listening_settings);
		
		localSP = getSharedPreferences("SETTINGS",Activity.MODE_PRIVATE);
		
		ImageView ivStartButton = (ImageView)findViewById(R.id.imageView1);
		ivStartButton.setOnClickListener(this);
		
		
		sbNoOfQuiz = (SeekBar)findViewById(R.id.SeekBar03);
		tvNoOfQuiz	= (TextView)findViewById(R.id.TextView06);
		// Question-count labels: progress 0 or 1 shows "01" and 2 to 5 shows the value after a
		// "0", so 4 gives "04". Anything above 5 leaves the label as it was.
		sbNoOfQuiz.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			int minNoOfQuiz = 1;
			int progress = 0;
			@Override
		     public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
				this.progress = progresValue;
	                  if (progress <= minNoOfQuiz)
	                  {
	                	  tvNoOfQuiz.setText("0"+minNoOfQuiz);
	                  }
	                  else if (progress <= 2)
	                  {
	                	  tvNoOfQuiz.setText("0"+progress);
	                  }
	                  else if (progress <= 3)
	                  {
	                	  tvNoOfQuiz.setText("0"+progress);
	                  }
	                  else if (progress <= 4)
	                  {
	                	  tvNoOfQuiz.setText("0"+progress);
	                  }
	                  else if (progress <= 5)
	                  {
	                	  tvNoOfQuiz.setText("0"+progress);
	                  }             
	               } 

	               @Override
	               public void onStartTrackingTouch(SeekBar seekBar) {
	               }

	               @Override
	               public void onStopTrackingTouch(SeekBar seekBar) {
	               }
	            });
		
		
		// The digit listener dereferences sbSPEED, which is only assigned below, so the digit bar
		// must not change before that assignment; the restore steps at the end of onCreate run
		// after it.
		sbDIGITS = (SeekBar)findViewById(R.id.SeekBar02);
		tvDIGITS = (TextView)findViewById(R.id.TextView04);
		// Digit labels follow the same zero-padded pattern up to 4, and values above 4 leave the
		// label unchanged. At 3 the speed bar is raised to at least 15 (1.5), and at 4 it is
		// forced to 20 (2.0). Those setProgress calls run the speed listener, which already sees
		// the new digit count because this bar has moved first.
		sbDIGITS.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			int progress = 0;
			int minDigit = 1;
			@Override
		     public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
				this.progress = progresValue;
	               if (progress <= minDigit)
	               {
	            	   tvDIGITS.setText("0"+minDigit);
	               }
	               else if (progress <= 2)
	               {
	            	   tvDIGITS.setText("0"+progress);
	            		
	               }
	               else if (progress <= 3)
	               {
	            	   tvDIGITS.setText("0"+progress);
	            		   // three digits need at least speed 1.5
	            		   if(sbSPEED.getProgress()<15){
	            				sbSPEED.setProgress(15);
	            		   }
	               }
	               else if (progress <= 4)
	               {
		            	tvDIGITS.setText("0"+progress);
		            	// Unlike the three-digit case, this overwrites any speed, including one
		            	// already at 20.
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
		sbSPEED = (SeekBar)findViewById(R.id.SeekBar01);
		tvSPEED = (TextView)findViewById(R.id.TextView02);
		// With fewer than 3 digits, progress is bucketed upward in steps of 5: 0 is "none", 1–5
		// "0.5", 6–10 "1.0", 11–15 "1.5", 16–20 "2.0". For example, 12 shows "1.5", and progress
		// above 20 leaves the label unchanged. A digit count of 5 or more matches no branch here.
		sbSPEED.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					 
			@Override
	        public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
				int seekValue = sbDIGITS.getProgress();
				if(seekValue < 3){
	                if (progresValue < 1)
	                {
	                	tvSPEED.setText("none");
	                }
	                else if (progresValue <= 5)
	                {
	                	tvSPEED.setText("0.5");
	                }
	                else if (progresValue <= 10)
	                {
	                	tvSPEED.setText("1.0");
	                }
	                else if (progresValue <= 15)
	                {
	                	tvSPEED.setText("1.5");
	                }
	                else if (progresValue <= 20)
	                {
	                	tvSPEED.setText("2.0");
	                }
				}else if(seekValue == 4){
					// Four digits pin speed at 2.0 whatever the drag. The nested callback from
					// setProgress(20) sets the same value again, which ends the chain.
					tvSPEED.setText("2.0");
					seekBar.setProgress(20);
				}
				else if(seekValue == 3){
						// three digits allow only 1.5 or 2.0
						if (progresValue <= 15)
						{
							// Three-digit snapping: 8 becomes 15 and shows "1.5", 18 becomes 20
							// and shows "2.0", and anything above 20 falls back to 15.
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
				}
	        }
			@Override
	        public void onStartTrackingTouch(SeekBar seekBar) {
	        }
			@Override
	        public void onStopTrackingTouch(SeekBar seekBar) {
	        }
			});	
		

		// Restore order matters: quiz count first, then digits (which may already push speed),
		// then speed. The saved speed is therefore applied last and filtered by the speed listener
		// against the restored digit count. Saved strings like "03" parse to 3; a missing key
		// gives "01" for the label and 1 for the bar.
		tvNoOfQuiz.setText(localSP.getString("SP_KEY_LISTENING_NO_OF_QUIZ", "01").toString());
		sbNoOfQuiz.setProgress(Integer.parseInt(localSP.getString("SP_KEY_LISTENING_NO_OF_QUIZ","1").toString()));
		
		tvDIGITS.setText(localSP.getString("SP_KEY_LISTENING_DIGITS", "01").toString());
		sbDIGITS.setProgress(Integer.parseInt(localSP.getString("SP_KEY_LISTENING_DIGITS", "1").toString()));
		
		// Speed is stored as its label text. "none" maps to 0 and any other value to ten times its
		// decimal, so "1.5" restores progress 15.
		String sSpeed = localSP.getString("SP_KEY_LISTENING_SPEED", "none").toString();
		if(sSpeed.equals("none")){
			sbSPEED.setProgress(0);
			tvSPEED.setText("none");
		}else{
			sbSPEED.setProgress((int)(10*Float.parseFloat(sSpeed)));
			tvSPEED.setText(sSpeed);
		}
	}

	@Override
		public void onBackPressed() {

			// Replaces the default back action with a Yes/No dialog. Only Yes finishes the
			// activity; No just dismisses the dialog.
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
		// The label texts are stored, not the bar positions, so saved values are display strings
		// such as "01" and "1.5". They go under the same keys onCreate reads back. Any other
		// clicked id does nothing.
		switch(v.getId()){
		case R.id.imageView1:
			//setting values in shared preferences and then move it to Listening activity class
			SharedPreferencesClass.setLocalSharedPreference(getApplicationContext(),
					"SP_KEY_LISTENING_NO_OF_QUIZ", tvNoOfQuiz.getText().toString());
			SharedPreferencesClass.setLocalSharedPreference(getApplicationContext(),
					"SP_KEY_LISTENING_DIGITS", tvDIGITS.getText().toString());
			SharedPreferencesClass.setLocalSharedPreference(getApplicationContext(),
					"SP_KEY_LISTENING_SPEED", tvSPEED.getText().toString());
			
			Intent nextActivity = new Intent(AlohaListeningSettingsActivity.this,AlohaListeningActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		}
	}
}
