/*
 * Steps through six abacus introduction images with Next and Back buttons, and links to the app's
 * other screens. onCreate makes this activity the click listener of every button, so onClick picks
 * its action from the view id. The Next and Back ids move the page counter iCount and swap the
 * picture in ivDisplay. Every other id starts another activity and finishes this one. The counter
 * is the only state kept between clicks, and the visibility of Back and Next follows it so that
 * Back is hidden on page 1 and Next on page 6.
 */
package com.quaravia.app.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravia.app.R;

public class AlohaIntroductionAbacusActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Current page number, starting at 1; each Next or Back click updates it first and then picks
	 * the image that matches the new value.
	 */
	int iCount = 1;
	TextView tvHomeButton, tvProfileButton, tvNextButton, tvBackButton;
	ImageView ivAbacus, ivDisplay, ivIntro, ivPractise, ivListening,
			ivQuizUpdate, ivFlash, ivMatrix;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_introduction_abacus);
		tvHomeButton = (TextView) findViewById(R.id.TextView3);
		tvHomeButton.setOnClickListener(this);
		tvProfileButton = (TextView) findViewById(R.id.TextView07);
		tvProfileButton.setOnClickListener(this);
		tvNextButton = (TextView) findViewById(R.id.TextView01);
		tvNextButton.setOnClickListener(this);
		tvBackButton = (TextView) findViewById(R.id.TextView02);
		tvBackButton.setOnClickListener(this);
		ivDisplay = (ImageView) findViewById(R.id.imageView1);
		// Hidden at start because the counter begins on page 1, where there is no earlier page to
		// go back to.
		tvBackButton.setVisibility(View.GONE);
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

	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage("Are you sure you want to exit?");
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						AlohaIntroductionAbacusActivity.this.finish();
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
		Intent nextActivity;
		// Navigation cases call finish() right after startActivity, so this screen leaves the back
		// stack and pressing back on the new screen does not return here; the page counter is lost
		// with it.
		switch (v.getId()) {
		case R.id.TextView3:
			nextActivity = new Intent(AlohaIntroductionAbacusActivity.this,
					AlohaHomeActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.TextView07:
			nextActivity = new Intent(AlohaIntroductionAbacusActivity.this,
					AlohaProfileActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.TextView01:
			// The counter can rise to 7 only from 6, but Next is hidden on page 6, so clicks
			// through the visible button stop it at 6. Example: from page 1 a click gives 2, shows
			// image 02 and reveals Back.
			if (iCount <= 6) {
				iCount = iCount + 1;
			}
			if (iCount == 2) {
				tvBackButton.setVisibility(View.VISIBLE);
				ivDisplay.setImageDrawable(getResources().getDrawable(
						R.drawable.int_abac_02));
			} else if (iCount == 3) {

				ivDisplay.setImageDrawable(getResources().getDrawable(
						R.drawable.int_abac_03));
			} else if (iCount == 4) {

				ivDisplay.setImageDrawable(getResources().getDrawable(
						R.drawable.int_abac_04));
			} else if (iCount == 5) {

				ivDisplay.setImageDrawable(getResources().getDrawable(
						R.drawable.int_abac_05));
			} else if (iCount == 6) {

				ivDisplay.setImageDrawable(getResources().getDrawable(
						R.drawable.int_abac_06));
				// Last page, so Next is hidden and the counter cannot be pushed past 6 through
				// this button.
				tvNextButton.setVisibility(View.GONE);
			}
			break;
		case R.id.TextView02:
			// A counter of 7 would show no image, so it steps down by two and the view lands on
			// page 5. Otherwise it drops by one. Example: from 6 one click gives 5, shows image 05
			// and makes Next visible again.
			if (iCount >= 1) {
				if (iCount == 7) {
					iCount = iCount - 2;
				} else {
					iCount = iCount - 1;
				}
			}
			// Back hides itself again on page 1, so while it stays hidden it cannot move the
			// counter below 1.
			if (iCount == 1) {
				tvBackButton.setVisibility(View.GONE);
				ivDisplay.setImageDrawable(getResources().getDrawable(
						R.drawable.int_abac_01));
			} else if (iCount == 2) {
				ivDisplay.setImageDrawable(getResources().getDrawable(
						R.drawable.int_abac_02));
			} else if (iCount == 3) {

				ivDisplay.setImageDrawable(getResources().getDrawable(
						R.drawable.int_abac_03));
			} else if (iCount == 4) {

				ivDisplay.setImageDrawable(getResources().getDrawable(
						R.drawable.int_abac_04));
			} else if (iCount == 5) {

				ivDisplay.setImageDrawable(getResources().getDrawable(
						R.drawable.int_abac_05));
				tvNextButton.setVisibility(View.VISIBLE);
			} else if (iCount == 6) {
				ivDisplay.setImageDrawable(getResources().getDrawable(
						R.drawable.int_abac_06));
				tvNextButton.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv1:
			nextActivity = new Intent(AlohaIntroductionAbacusActivity.this,
					AlohaIntroductionActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv2:
			nextActivity = new Intent(AlohaIntroductionAbacusActivity.this,
					AlohaPractiseActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv3:
			nextActivity = new Intent(AlohaIntroductionAbacusActivity.this,
					AlohaListeningActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv4:
			nextActivity = new Intent(AlohaIntroductionAbacusActivity.this,
					MainActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv5:
			nextActivity = new Intent(AlohaIntroductionAbacusActivity.this,
					AlohaFlashCardsActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv6:
			nextActivity = new Intent(AlohaIntroductionAbacusActivity.this,
					AlohaMatrixActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		}
	}
}
