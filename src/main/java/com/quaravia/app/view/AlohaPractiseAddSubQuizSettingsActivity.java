/*
 * Settings screen for an add/subtract practice quiz. It titles itself from the "Quiz_type" extra
 * and offers three seek bars for quiz count, digit count and speed, each mirrored by a label. The
 * digit bar pushes the speed bar: 3 digits raise speed to at least 15, and 4 or more force 20. The
 * speed listener reads the digit bar to snap its own value. The static fields seed the bars when
 * the screen is created. The start button copies the label texts into
 * AlohaPractiseAddSubQuizActivity's static fields, launches it with the same quiz type, and closes
 * this screen.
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

public class AlohaPractiseAddSubQuizSettingsActivity extends Activity implements
		View.OnClickListener {
	TextView tvNoOfQuiz, tvDigit, tvSpeed, tvProfileButton, tvHomeButton;

	SeekBar sbNoOfQuiz, sbDigit, sbSpeed;
	/**
	 * These are parsed with Integer.parseInt and Float.parseFloat when the screen is created, so
	 * they must hold numeric text; a speed of "0" is shown as "none".
	 */
	public static String sPassNoOfQuiz = "3";
	public static String sPassDigit = "1";
	public static String sPassSpeed = "0.3";
	String Quiz_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_practise_add_sub_quiz_settings);

		Intent intent = getIntent();
		// The same value is forwarded to the quiz in onClick; a value matching no branch leaves
		// the title as the layout defines it.
		Quiz_type = intent.getExtras().getString("Quiz_type");
		TextView tvQuizType = (TextView) findViewById(R.id.textView1detab);
		if (Quiz_type.equals("PlusMinus_Five")) {
			tvQuizType.setText("+5 / -5 Combination Learning");
		} else if (Quiz_type.equals("Plus_Five")) {
			tvQuizType.setText("+5 Combination Learning");
		} else if (Quiz_type.equals("Minus_Five")) {
			tvQuizType.setText("-5 Combination Learning");
		} else if (Quiz_type.equals("Upper_Lower")) {
			tvQuizType.setText("No Formulas Learning");
		} else if (Quiz_type.equals("Plus_Ten")) {
			tvQuizType.setText("+10 Combination Learning");
		} else if (Quiz_type.equals("Minus_Ten")) {
			tvQuizType.setText("-10 Combination Learning");
		} else if (Quiz_type.equals("PlusMinus_Ten")) {
			tvQuizType.setText("+10 / -10 Combination Learning");
		} else if (Quiz_type.equals("Plus_Six")) {
			tvQuizType.setText("+6 Combination Learning");
		} else if (Quiz_type.equals("Minus_Six")) {
			tvQuizType.setText("-6 Combination Learning");
		}
		TextView tvStartButton = (TextView) findViewById(R.id.imageView1);
		tvStartButton.setOnClickListener(this);

		sbNoOfQuiz = (SeekBar) findViewById(R.id.SeekBar03);
		tvNoOfQuiz = (TextView) findViewById(R.id.TextView06);
		tvNoOfQuiz.setText("03");
		sbNoOfQuiz.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			int progress = 0;
			int minNoOfQuiz = 3;

			@Override
			public void onProgressChanged(SeekBar seekBar, int progresValue,
					boolean fromUser) {
				progress = progresValue;
				// The label never shows less than the minimum even when the bar does; progress 1
				// displays "03".
				if (progress <= minNoOfQuiz) {
					tvNoOfQuiz.setText("0" + minNoOfQuiz);
				} else {
					tvNoOfQuiz.setText("0"+progress);
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

			}
		});

		sbDigit = (SeekBar) findViewById(R.id.SeekBar02);
		tvDigit = (TextView) findViewById(R.id.TextView04);
		tvDigit.setText("01");
		sbDigit.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			int progress = 0;
			int minDigit = 1;

			@Override
			public void onProgressChanged(SeekBar seekBar, int progresValue,
					boolean fromUser) {
				progress = progresValue;
				// Progress 0 or 1 shows "01", and 2 shows "02"; the higher branches also adjust
				// the speed bar.
				if (progress <= minDigit) {
					tvDigit.setText("0" + minDigit);
				} else if (progress < 3) {
					tvDigit.setText("0"+progress);
				} else if (progress == 3) {
					tvDigit.setText("0"+progress);
					// The digit bar's progress is already 3 here, so the speed listener fired by
					// setProgress takes its three-digit branch.
					int speed = sbSpeed.getProgress();
					if(speed<15){
						sbSpeed.setProgress(15);
					}
				} else if (progress >= 4) {
					tvDigit.setText("0"+progress);
					sbSpeed.setProgress(20);
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

			}
		});

		sbSpeed = (SeekBar) findViewById(R.id.SeekBar01);
		tvSpeed = (TextView) findViewById(R.id.TextView02);
		tvSpeed.setText("0.3");
		sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			int progress = 0;
			double minSpeed = 0.3;

			@Override
			public void onProgressChanged(SeekBar seekBar, int progresValue,
					boolean fromUser) {
				progress = progresValue;
				// Bar units are tenths, and values round up to the next step while digits are
				// below 3: progress 12 gives 1.2, shown as "1.5", and 1 to 3 show "0.3". Progress
				// above 20 matches no branch and leaves the label unchanged.
				double decimalProgress = (double) progress/10;
				
				int seekValue = sbDigit.getProgress();
				if (seekValue < 3) {
					if (decimalProgress == 0) {
						tvSpeed.setText(decimalProgress + "");
					} else if (decimalProgress <= minSpeed) {
						tvSpeed.setText(minSpeed + "");
					} else if (decimalProgress > 0.3 && decimalProgress <= 0.5) {
						tvSpeed.setText("0.5");
					} else if (decimalProgress > 0.5 && decimalProgress <= 0.7) {
						tvSpeed.setText("0.7");
					} else if (decimalProgress > 0.7 && decimalProgress <= 1.0) {
						tvSpeed.setText("1.0");
					} else if (decimalProgress > 1.0 && decimalProgress <= 1.5) {
						tvSpeed.setText("1.5");
					} else if (decimalProgress > 1.5 && decimalProgress <= 2.0) {
						tvSpeed.setText("2.0");
					}
				} else if (seekValue == 3) {
					// Three digits allow only 1.5 or 2.0
					if( progresValue<=15){
						tvSpeed.setText("1.5");
						// Calling setProgress from inside the listener re-enters it; with 15 or 20
						// it lands in the same branch, so the loop settles. For example, progress
						// 17 shows "2.0" and moves to 20.
						seekBar.setProgress(15);
					}else if( progresValue<=20){
						tvSpeed.setText("2.0");
						seekBar.setProgress(20);
					}else{
						tvSpeed.setText("1.5");
						seekBar.setProgress(15);
					}
				} else if (seekValue >= 4) {
						// Four or more digits pin the speed to 20 whatever the user drags.
						tvSpeed.setText("2.0");
						seekBar.setProgress(20);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

			}
		});
		// These values are restored only after all three listeners are attached, so sbSpeed exists
		// when the digit listener fires. Each setProgress call also runs its listener, which
		// rewrites the label.
		tvNoOfQuiz.setText("0" + sPassNoOfQuiz);
		sbNoOfQuiz.setProgress(Integer.parseInt(sPassNoOfQuiz));
		tvDigit.setText("0" + sPassDigit);
		sbDigit.setProgress(Integer.parseInt(sPassDigit));
		
		String sSpeed = sPassSpeed;
		if(sSpeed.equals("0")){
			sbSpeed.setProgress(0);
			tvSpeed.setText("none");	
		}else{
			// "0.3" becomes progress 3. The label is set after setProgress so the stored string
			// overrides whatever text the listener wrote.
			sbSpeed.setProgress((int) (Float.parseFloat(sSpeed)*10));
			tvSpeed.setText(sSpeed);
		}
	}

	@Override
	public void onBackPressed() {

		// Back asks for confirmation: "Yes" finishes the activity, and "No" only closes the
		// dialog.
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

		if (v.getId() == R.id.imageView1) {
			// The label texts are passed rather than the bar progress, so clamped and snapped
			// values such as "03" or "1.5" reach the quiz.
			AlohaPractiseAddSubQuizActivity.sPassNoOfQuiz=tvNoOfQuiz.getText()
					.toString();
			AlohaPractiseAddSubQuizActivity.sPassDigit=tvDigit.getText().toString();
			AlohaPractiseAddSubQuizActivity.sPassSpeed=tvSpeed.getText().toString();
			
			Intent nextActivity = new Intent(
					AlohaPractiseAddSubQuizSettingsActivity.this,
					AlohaPractiseAddSubQuizActivity.class);
			nextActivity.putExtra("Quiz_type", Quiz_type);
			startActivity(nextActivity);
			// Finishing removes this screen, so backing out of the quiz does not return here.
			finish();
		}

	}

}
