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

/**
 * Settings screen for the square drill: one digits bar and the speed bar. The public static
 * strings carry values in from the drill and are read once in onCreate. The square root settings
 * screen reuses this screen through the three methods it overrides.
 */
public class AlohaPractiseSquareSettingsActivity extends Activity implements View.OnClickListener {
	TextView tvDigit;
	TextView tvSpeed;
	/**
	 * Two-digit text such as "01". It is passed to Integer.parseInt in onCreate, so it must stay
	 * numeric.
	 */
	public static String sPassDigit = "01";
	/**
	 * A decimal string such as "0.3", or "0", which onCreate shows as "none".
	 */
	public static String sPassSpeed = "0.3";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_practise_square_settings);

		TextView tvTitle = (TextView) findViewById(R.id.textView1);
		tvTitle.setText(getTitleText());

		TextView tvStartButton = (TextView) findViewById(R.id.imageView1);
		tvStartButton.setOnClickListener(this);

		SeekBar sbDigit = (SeekBar) findViewById(R.id.SeekBar03);
		tvDigit = (TextView) findViewById(R.id.TextView06);
		tvDigit.setText("01");
		sbDigit.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			int progress = 0;
			int minDigit = 1;

			public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
				this.progress = progresValue;
				// Progress 0 and 1 both show "01", so the label never goes below 1.
				if (this.progress <= minDigit) {
					tvDigit.setText("0" + minDigit);
				} else {
					tvDigit.setText("0" + this.progress);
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

			public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
				this.progress = progresValue;
				// Tenths of a second, snapped to the same steps as the multiplication settings:
				// 0 shows "0.0", 1 to 3 show "0.3", 9 shows "1.0", 15 shows "1.5".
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

		// This runs after the listeners are attached, so a setProgress that changes the value
		// rewrites the label in the listener's format.
		String[] passed = getPassedValues();
		tvDigit.setText(passed[0]);
		sbDigit.setProgress(Integer.parseInt(passed[0]));
		String sSpeed = passed[1];

		// "0" is special-cased to read "none". Any other value becomes progress by times ten, so
		// "1.5" gives 15. The setText afterwards overrides what the listener wrote.
		if (sSpeed.equals("0")) {
			sbSpeed.setProgress(0);
			tvSpeed.setText("none");
		} else {
			sbSpeed.setProgress((int) (Float.parseFloat(sSpeed) * 10));
			tvSpeed.setText(sSpeed);
		}
	}

	/**
	 * Title shown above the bars.
	 */
	protected String getTitleText() {
		return "Square";
	}

	/**
	 * The digit and speed handed in by the drill, in that order. Static fields belong to their own
	 * class, so each settings screen returns its own.
	 */
	protected String[] getPassedValues() {
		return new String[] { sPassDigit, sPassSpeed };
	}

	/**
	 * Hands the shown digit and speed to the drill and opens it.
	 */
	protected void startDrill(String sDigit, String sSpeed) {
		AlohaPractiseSquareActivity.sPassNum1 = sDigit;
		AlohaPractiseSquareActivity.sPassSpeed = sSpeed;
		startActivity(new Intent(this, AlohaPractiseSquareActivity.class));
	}

	/**
	 * Asks before leaving. Only "Yes" closes the screen.
	 */
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage("Are you sure you want to exit?");

		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				AlohaPractiseSquareSettingsActivity.this.finish();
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
			// The label text is handed on, not the seek bar progress, so the drill receives
			// exactly what is displayed.
			startDrill(tvDigit.getText().toString(), tvSpeed.getText().toString());
			// Finished so that Back does not return to this screen.
			finish();
			break;
		}
	}
}
