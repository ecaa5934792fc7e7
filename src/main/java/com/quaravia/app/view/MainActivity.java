package com.quaravia.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaravia.app.R;
import com.quaravia.app.config.AppConfig;

/**
 * The abacus. Each column has upper beads worth 5 above the beam and lower beads worth 1 below
 * it. Tapping a bead moves it, together with the beads between it and the beam, to or away from
 * the beam, and the number the beads stand for is shown above the columns.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	private static final int COLUMNS = AppConfig.ABACUS_COLUMNS;
	private static final int UPPER = AppConfig.ABACUS_UPPER_BEADS_ROW_COUNT;
	private static final int LOWER = AppConfig.ABACUS_LOWER_BEADS_ROW_COUNT;
	/**
	 * Place value names, units first. Column c, counted from the left, shows
	 * PLACE_NAMES[COLUMNS - 1 - c], so the right-most column is the units.
	 */
	private static final String[] PLACE_NAMES = { "1", "10", "100", "1K", "10K", "100K", "1M", "10M", "100M", "1B" };

	TextView tvHomeButton, tvProfileButton, tvValue;
	ImageView ivIntro, ivPractise, ivListening, ivAbacus, ivFlash, ivMatrix;

	/**
	 * The bead state: for each column, how many beads of each deck rest against the beam. Beads
	 * are counted from the beam, so the beads at the beam are always indexes 0 to count - 1.
	 */
	int[] upperAtBeam = new int[COLUMNS];
	int[] lowerAtBeam = new int[COLUMNS];

	/**
	 * Each column's two decks. A deck holds its beads and one gap view, and the gap sits between
	 * the beads at the beam and the others.
	 */
	LinearLayout[] upperDecks = new LinearLayout[COLUMNS];
	LinearLayout[] lowerDecks = new LinearLayout[COLUMNS];
	View[] upperGaps = new View[COLUMNS];
	View[] lowerGaps = new View[COLUMNS];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		tvHomeButton = (TextView) findViewById(R.id.TextView3);
		tvHomeButton.setOnClickListener(this);
		tvProfileButton = (TextView) findViewById(R.id.TextView07);
		tvProfileButton.setOnClickListener(this);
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

		String[] titles = new String[COLUMNS];
		for (int c = 0; c < COLUMNS; c++) {
			titles[c] = PLACE_NAMES[COLUMNS - 1 - c];
		}
		RecyclerView rvTitles = (RecyclerView) findViewById(R.id.recyclerView);
		rvTitles.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		rvTitles.setAdapter(new TitleAdapter(this, titles));

		tvValue = (TextView) findViewById(R.id.textViewValue);
		LinearLayout abacus = (LinearLayout) findViewById(R.id.linearLayoutAbacus);
		float density = getResources().getDisplayMetrics().density;
		int gapHeight = (int) (24 * density);
		int beamHeight = (int) (6 * density);

		// Top to bottom a column is: upper beads (the one next to the beam last), the beam, lower
		// beads (the one next to the beam first).
		for (int c = 0; c < COLUMNS; c++) {
			LinearLayout column = new LinearLayout(this);
			column.setOrientation(LinearLayout.VERTICAL);

			upperDecks[c] = newDeck();
			upperGaps[c] = newGap(gapHeight);
			for (int i = UPPER - 1; i >= 0; i--) {
				upperDecks[c].addView(newBead(c, i, true));
			}
			column.addView(upperDecks[c]);

			View beam = new View(this);
			beam.setBackgroundColor(Color.DKGRAY);
			column.addView(beam, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, beamHeight));

			lowerDecks[c] = newDeck();
			lowerGaps[c] = newGap(gapHeight);
			for (int i = 0; i < LOWER; i++) {
				lowerDecks[c].addView(newBead(c, i, false));
			}
			column.addView(lowerDecks[c]);

			abacus.addView(column);
			showColumn(c);
		}
		showValue();
	}

	private LinearLayout newDeck() {
		LinearLayout deck = new LinearLayout(this);
		deck.setOrientation(LinearLayout.VERTICAL);
		deck.setGravity(Gravity.CENTER_HORIZONTAL);
		return deck;
	}

	private View newGap(int height) {
		View gap = new View(this);
		gap.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		return gap;
	}

	/**
	 * A bead of the given column and deck; index 0 is the bead next to the beam.
	 */
	private ImageViewPlus newBead(final int column, final int index, final boolean upper) {
		ImageViewPlus bead = new ImageViewPlus(this);
		bead.setImageResource(R.drawable.aba_cuenta_orange);
		bead.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				moveBead(column, index, upper);
			}
		});
		return bead;
	}

	/**
	 * A bead away from the beam moves to it with every bead between it and the beam. A bead at
	 * the beam moves away with every bead beyond it.
	 */
	void moveBead(int column, int index, boolean upper) {
		int[] atBeam = upper ? upperAtBeam : lowerAtBeam;
		atBeam[column] = index < atBeam[column] ? index : index + 1;
		showColumn(column);
		showValue();
	}

	/**
	 * Puts each deck's gap between the beads at the beam and the others.
	 */
	private void showColumn(int c) {
		upperDecks[c].removeView(upperGaps[c]);
		upperDecks[c].addView(upperGaps[c], UPPER - upperAtBeam[c]);
		lowerDecks[c].removeView(lowerGaps[c]);
		lowerDecks[c].addView(lowerGaps[c], lowerAtBeam[c]);
	}

	/**
	 * Each column counts 5 for an upper bead and 1 for a lower bead at the beam, times its place
	 * value. A column can hold more than 9, which simply carries into the next place.
	 */
	private void showValue() {
		long value = 0;
		for (int c = 0; c < COLUMNS; c++) {
			value = value * 10 + upperAtBeam[c] * 5 + lowerAtBeam[c];
		}
		tvValue.setText("" + value);
	}

	/**
	 * Asks before leaving. Only "Yes" closes the screen.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage("Are you sure you want to exit?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				MainActivity.this.finish();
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
		// tv4 points at this same class. It opens a fresh copy and finishes the current one, so
		// the abacus is cleared.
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
