/*
 * Shows the times table for a number picked on a seek bar and links to the app's other screens.
 * onCreate wires the header buttons and back arrow, hooks the seek bar to showTable, draws the
 * table of 1 once, then wires the six section icons. showTable rebuilds both labels from its
 * argument on every call, so the screen keeps no table state of its own. onClick opens a target
 * screen and finishes this one, and onBackPressed asks before finishing.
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

/**
 * Times table screen. The seek bar picks a number from 1 to 20, and the ten lines from n x 1 to
 * n x 10 are shown beneath it, redrawn as the pick changes.
 */
public class AlohaPractiseTimeTableActivity extends Activity implements View.OnClickListener {

	TextView tvHomeButton, tvProfileButton, tvNumber, tvTable;
	ImageView ivBackButton, ivIntro, ivPractise, ivListening, ivAbacus, ivFlash, ivMatrix;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_practise_time_table);

		tvHomeButton = (TextView) findViewById(R.id.TextView3);
		tvHomeButton.setOnClickListener(this);
		tvProfileButton = (TextView) findViewById(R.id.TextView07);
		tvProfileButton.setOnClickListener(this);
		ivBackButton = (ImageView) findViewById(R.id.ImageView05);
		ivBackButton.setOnClickListener(this);

		// These two fields must be set before showTable(1) below, since showTable writes to both
		// and would fail on null views.
		tvNumber = (TextView) findViewById(R.id.TextView02);
		tvTable = (TextView) findViewById(R.id.textView1);
		SeekBar sbNumber = (SeekBar) findViewById(R.id.SeekBar01);
		sbNumber.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
				// Progress 0 and 1 both show the table of 1, so the pick never goes below 1.
				showTable(Math.max(progresValue, 1));
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		// Attaching a listener does not call it, so the first table is drawn here by hand; until
		// the bar moves, the labels show 1.
		showTable(1);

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
	}

	/**
	 * Shows n and its ten lines, for example "3 x 4 = 12".
	 */
	private void showTable(int n) {
		tvNumber.setText("" + n);
		StringBuilder table = new StringBuilder();
		// Each pass adds one line, for n = 3 running "3 x 1 = 3" to "3 x 10 = 30"; the newline
		// goes before every line but the first, so the text has no trailing blank line.
		for (int i = 1; i <= 10; i++) {
			if (i > 1) {
				table.append("\n");
			}
			table.append(n).append(" x ").append(i).append(" = ").append(n * i);
		}
		tvTable.setText(table.toString());
	}

	@Override
	public void onBackPressed() {
		// Yes dismisses the dialog and finishes the screen; No only dismisses it and leaves the
		// table as it is.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage("Are you sure you want to exit?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				AlohaPractiseTimeTableActivity.this.finish();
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

	/**
	 * Every target is started and this screen finished, so Back from the target does not return
	 * here.
	 */
	@Override
	public void onClick(View v) {
		// Every listed case assigns this before use; a click from any other view id matches no
		// case and does nothing.
		Intent nextActivity;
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
		// The back arrow returns to the practice hub, as the drills' back arrows do.
		case R.id.ImageView05:
			nextActivity = new Intent(this, AlohaPractiseActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv1:
			nextActivity = new Intent(this, AlohaIntroductionActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		// tv2 opens the same practice hub as the back arrow.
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
		// tv4 opens MainActivity, the abacus screen, as the same icon does on the other screens.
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
}
