/*
 * Lets the user pick two numbers and a speed on three seek bars, then passes them to
 * AlohaPractiseMultiplyActivity. Each bar's listener turns its progress into its label's text, and
 * that label text, not the progress, is what gets passed on. The static fields seed the bars and
 * labels in onCreate. The start view copies the labels into the practice screen's static fields,
 * opens it and closes this screen.
 */
package com.quaravia.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaravia.app.R;

public class AlohaPractiseMultiplySettingsActivity extends Activity implements View.OnClickListener {
	TextView tvSpeed;
	TextView tvNum1;
	TextView tvNum2;
	TextView tvHomeButton;
	TextView tvProfileButton;
	/**
	 * Read with Integer.parseInt in onCreate, so each must hold only digits.
	 */
	public static String sPassNum1 = "01";
	public static String sPassNum2 = "01";
	/**
	 * Either "0", which shows "none" with the bar at zero, or a decimal that Float.parseFloat
	 * accepts.
	 */
	public static String sPassSpeed = "0.3";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_practise_multiply_settings);

		TextView tvStartButton = (TextView) findViewById(R.id.imageView1);
		tvStartButton.setOnClickListener(this);

		SeekBar sbNUM1 = (SeekBar) findViewById(R.id.SeekBar03);
		tvNum1 = (TextView) findViewById(R.id.TextView06);
		tvNum1.setText("01");
		sbNUM1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			int progress = 0;
			int minDigit = 1;

			// Progress 0 or 1 both show "01". Above that the label is "0" followed by the
			// progress, so 5 shows "05".
			public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
				this.progress = progresValue;
				if (this.progress <= minDigit) {
					tvNum1.setText("0" + minDigit);
				} else {
					tvNum1.setText("0" + this.progress);
				}
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// No 2
		SeekBar sbNum2 = (SeekBar) findViewById(R.id.SeekBar02);
		tvNum2 = (TextView) findViewById(R.id.TextView04);
		tvNum2.setText("01");
		sbNum2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			int progress = 0;
			int minDigit = 1;

			public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
				this.progress = progresValue;
				if (this.progress <= minDigit) {
					tvNum2.setText("0" + minDigit);
				} else {
					tvNum2.setText("0" + this.progress);
				}
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		SeekBar sbSpeed = (SeekBar) findViewById(R.id.SeekBar01);
		tvSpeed = (TextView) findViewById(R.id.TextView02);
		tvSpeed.setText("0.3");
		sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			int progress = 0;
			double minSpeed = 0.3;

			// Progress is read in tenths and snapped up to the step 0.3, 0.5, 0.7, 1.0, 1.5 or
			// 2.0. Progress 4 gives 0.4 and shows "0.5"; 12 gives 1.2 and shows "1.5"; 0 shows
			// "0.0".
			public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
				this.progress = progresValue;
				double pro = (double) progress / 10;

				if (pro == 0) {

					tvSpeed.setText("" + pro);

				} else if (pro <= minSpeed) {

					tvSpeed.setText("" + minSpeed);

				} else if (pro > 0.3 && pro <= 0.5) {

					tvSpeed.setText("0.5");

				} else if (pro > 0.5 && pro <= 0.7) {

					tvSpeed.setText("0.7");

				} else if (pro > 0.7 && pro <= 1) {

					tvSpeed.setText("1.0");

				} else if (pro > 1 && pro <= 1.5) {

					tvSpeed.setText("1.5");

				} else if (pro > 1.5 && pro <= 2) {

					tvSpeed.setText("2.0");
				}
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});


		// The label is set before setProgress, so if the progress changes, the listener rewrites
		// it from the parsed number.
		tvNum1.setText(sPassNum1);
		sbNUM1.setProgress(Integer.parseInt(sPassNum1));
		tvNum2.setText(sPassNum2);
		sbNum2.setProgress(Integer.parseInt(sPassNum2));
		String sSpeed = sPassSpeed;

		if (sSpeed.equals("0")) {
			sbSpeed.setProgress(0);
			tvSpeed.setText("none");
		} else {
			// The text is set after setProgress, so the label keeps the stored string, not the
			// step the listener snapped to.
			sbSpeed.setProgress((int) (Float.parseFloat(sSpeed) * 10));
			tvSpeed.setText(sSpeed);
		}
	}

	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage("Are you sure you want to exit?");

		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				AlohaPractiseMultiplySettingsActivity.this.finish();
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
		switch (v.getId()) {
		case R.id.imageView1:

			// The practice screen receives the label format, such as "05" or "0.5".
			AlohaPractiseMultiplyActivity.sPassNum1 = tvNum1.getText().toString();
			AlohaPractiseMultiplyActivity.sPassNum2 = tvNum2.getText().toString();
			AlohaPractiseMultiplyActivity.sPassSpeed = tvSpeed.getText().toString();

			Intent nextActivity = new Intent(AlohaPractiseMultiplySettingsActivity.this, AlohaPractiseMultiplyActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		}
	}
}
