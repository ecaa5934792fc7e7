/*
 * Lets the user pick the flash-card quiz count, the number of digits and the display speed with
 * three seek bars, each mirrored in a text label. onCreate reads earlier choices from the SETTINGS
 * preferences and feeds them back into the bars, whose listeners then rewrite the labels. The
 * digits bar and the speed bar are coupled: three or four digits push the speed up to fixed
 * values. Tapping the start image saves the label texts, not the bar positions, through
 * SharedPreferencesClass and opens the flash-card activity.
 */
package com.quaravia.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

public class AlohaFlashCardsSettingsActivity extends Activity implements View.OnClickListener {

	
	TextView tvProfileButton;
	TextView tvHomeButton;
	
	ImageView ivSettingsButton;
	ImageView ivBackButton;
	
	SeekBar sbNoOfQuiz;
	SeekBar sbDIGITS;
	SeekBar sbSPEED;
	
	TextView tvNoOfQuiz;
	TextView tvDIGITS;
	TextView tvSPEED;


	SharedPreferences localSP;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_flash_cards_settings);
		localSP = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);

		ImageView ivStartButton = (ImageView) findViewById(R.id.imageView1);
		ivStartButton.setOnClickListener(this);
		
		
		sbNoOfQuiz = (SeekBar) findViewById(R.id.SeekBar03);
		tvNoOfQuiz = (TextView) findViewById(R.id.TextView06);
		// The label shows the count zero-padded. Progress 0 or 1 shows "01", progress 2 to 5 shows
		// "02" to "05", and any higher progress leaves the label as it was.
		sbNoOfQuiz.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			int progress = 0;
			int minNoOfQuiz = 1;
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
				progress = progresValue;
				if (progress <= minNoOfQuiz) {
					tvNoOfQuiz.setText("0"+minNoOfQuiz);
				} else if (progress <= 1+minNoOfQuiz) {
					tvNoOfQuiz.setText("0"+progress);
				} else if (progress <= 2+minNoOfQuiz) {
					tvNoOfQuiz.setText("0"+progress);
				} else if (progress <= 3+minNoOfQuiz) {
					tvNoOfQuiz.setText("0"+progress);
				} else if (progress <= 4+minNoOfQuiz) {
					tvNoOfQuiz.setText("0"+progress);
				}
			}
		});
		
		sbDIGITS = (SeekBar) findViewById(R.id.SeekBar02);
		tvDIGITS = (TextView) findViewById(R.id.TextView04);
		// Progress 0 or 1 shows "01". At 3 the speed bar is raised to at least 15, and at 4 it is
		// set to 20. sbSPEED is only assigned further down. This works because the callback first
		// runs when progress is restored, after that assignment.
		sbDIGITS.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			int progress = 0;
			int minDigit = 1;
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
				progress = progresValue;
				if (progress <= minDigit) {
					tvDIGITS.setText("0"+minDigit);
				} else if (progress <= 1+minDigit) {
					tvDIGITS.setText("0"+progress);
				} else if (progress <= 2+minDigit) {
					tvDIGITS.setText("0"+progress);
					if(sbSPEED.getProgress()<15){
						sbSPEED.setProgress(15);
					}
				} else if (progress <= 3+minDigit) {
					tvDIGITS.setText("0"+progress);
					sbSPEED.setProgress(20);
				}
			}
		});
		
		sbSPEED = (SeekBar) findViewById(R.id.SeekBar01);
		tvSPEED = (TextView) findViewById(R.id.TextView02);
		// Turns progress into a label in tenths, depending on the digits bar. Below 3 digits, 0
		// shows "none" and each block of 5 rounds up to the next half, so 7 shows "1.0". With 3
		// digits the bar snaps to 15 or 20, and with 4 digits it is pinned to 20. setProgress here
		// re-enters this method with the snapped value, which lands in the same branch and
		// settles.
		sbSPEED.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
				int seekValue = sbDIGITS.getProgress();
				if (seekValue < 3) {
					if (progresValue <1) {
						tvSPEED.setText("none");
					} else if (progresValue <= 5) {
						tvSPEED.setText("0.5");
					} else if (progresValue <= 10) {
						tvSPEED.setText("1.0");
					} else if (progresValue <= 15) {
						tvSPEED.setText("1.5");
					} else if (progresValue <= 20) {
						tvSPEED.setText("2.0");
					}
				}else if (seekValue == 3){
					if (progresValue <= 15) {
						tvSPEED.setText("1.5");
						seekBar.setProgress(15);
					} else if (progresValue <= 20) {
						tvSPEED.setText("2.0");
						seekBar.setProgress(20);
					}else{
						tvSPEED.setText("1.5");
						seekBar.setProgress(15);
					}
				}else if (seekValue == 4){
					tvSPEED.setText("2.0");
					seekBar.setProgress(20);
				}
			}
		});
		
		// Each stored value fills both the label and the bar. The label defaults ("01") differ
		// from the progress defaults ("1"). A stored "03" gives progress 3.
		tvNoOfQuiz.setText(localSP.getString("SP_KEY_FLASH_CARDS_NO_OF_QUIZ", "01").toString());
		sbNoOfQuiz.setProgress(Integer.parseInt(localSP.getString("SP_KEY_FLASH_CARDS_NO_OF_QUIZ", "1").toString()));
		
		tvDIGITS.setText(localSP.getString("SP_KEY_FLASH_CARDS_DIGITS", "01").toString());
		// Digits are restored before speed, so the speed listener sees the saved digit count when
		// it snaps.
		sbDIGITS.setProgress(Integer.parseInt(localSP.getString("SP_KEY_FLASH_CARDS_DIGITS", "1").toString()));
		
		String sSpeed = localSP.getString("SP_KEY_FLASH_CARDS_SPEED", "none").toString();
		if(sSpeed.equals("none")){
			sbSPEED.setProgress(0);
			tvSPEED.setText(sSpeed);
		}else{
			// Speeds are stored as label text such as "1.5". Times 10 this gives progress 15,
			// which the listener turns back into "1.5".
			sbSPEED.setProgress((int)(Float.parseFloat(sSpeed)*10));
			tvSPEED.setText(sSpeed);  
		}
		
	}
	@Override
    public void onBackPressed() {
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

	@Override
	public void onClick(View v) {
		Intent nextActivity;
		switch (v.getId()) {
		
		case R.id.imageView1:
			
			// The saved strings are the label texts. A count of three is stored as "03", and a
			// speed as "none" or a value like "2.0", which matches what onCreate parses.
			SharedPreferencesClass.setLocalSharedPreference(getApplicationContext(), "SP_KEY_FLASH_CARDS_NO_OF_QUIZ", tvNoOfQuiz.getText().toString());
			SharedPreferencesClass.setLocalSharedPreference(getApplicationContext(), "SP_KEY_FLASH_CARDS_DIGITS", tvDIGITS.getText().toString());
			SharedPreferencesClass.setLocalSharedPreference(getApplicationContext(), "SP_KEY_FLASH_CARDS_SPEED", tvSPEED.getText().toString());
			nextActivity = new Intent(this, AlohaFlashCardsActivity.class);
			startActivity(nextActivity);
			finish();
			break;

		default:
			break;
		}
	}
}
