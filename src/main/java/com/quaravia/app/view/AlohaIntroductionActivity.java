/*
 * Menu screen that offers two introductions, Aloha and Abacus, plus the same bottom row of section
 * links as the abacus introduction screen. onCreate makes this activity the click listener of
 * every tappable image and text view, and onClick maps each view id to the activity it starts.
 * Each path starts its target and then finishes this activity, and the class keeps no other state.
 * The back key asks for confirmation before closing.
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

public class AlohaIntroductionActivity extends Activity implements
		View.OnClickListener {

	TextView tvHomeButton, tvProfileButton;
	ImageView ivAlohaArrow, ivAbacusArrow, ivAlohaImage, ivAbacusImage,
			ivIntro, ivPractise, ivListening, ivQuizUpdate, ivAbacus, ivFlash,
			ivMatrix;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aloha_introduction);
		// Each introduction has two tappable views, a picture and an arrow, and onClick sends both
		// ids to the same screen, so either one can be tapped.
		ivAlohaImage = (ImageView) findViewById(R.id.ImageView02);
		ivAlohaImage.setOnClickListener(this);
		ivAlohaArrow = (ImageView) findViewById(R.id.ImageView03);
		ivAlohaArrow.setOnClickListener(this);
		ivAbacusImage = (ImageView) findViewById(R.id.imageView2);
		ivAbacusImage.setOnClickListener(this);
		ivAbacusArrow = (ImageView) findViewById(R.id.ImageView04);
		ivAbacusArrow.setOnClickListener(this);
		tvHomeButton = (TextView) findViewById(R.id.TextView3);
		tvHomeButton.setOnClickListener(this);
		tvProfileButton = (TextView) findViewById(R.id.TextView07);
		tvProfileButton.setOnClickListener(this);
		// Section links tv1 to tv6 open the same targets as on the abacus introduction screen, so
		// changes to one bar usually belong in both.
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
						AlohaIntroductionActivity.this.finish();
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
		// Every case calls finish() after startActivity, so this menu is removed from the back
		// stack and back on the opened screen does not return to it.
		switch (v.getId()) {
		case R.id.ImageView02:
			nextActivity = new Intent(AlohaIntroductionActivity.this,
					AlohaIntroductionAlohaActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.ImageView03:
			nextActivity = new Intent(AlohaIntroductionActivity.this,
					AlohaIntroductionAlohaActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.imageView2:
			nextActivity = new Intent(AlohaIntroductionActivity.this,
					AlohaIntroductionAbacusActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.ImageView04:
			nextActivity = new Intent(AlohaIntroductionActivity.this,
					AlohaIntroductionAbacusActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.TextView3:
			nextActivity = new Intent(AlohaIntroductionActivity.this,
					AlohaHomeActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.TextView07:
			nextActivity = new Intent(AlohaIntroductionActivity.this,
					AlohaProfileActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		// The intro link targets this same class, so tapping it starts a fresh copy of the menu
		// and finishes the current one, which shows the layout again from its starting state.
		case R.id.tv1:
			nextActivity = new Intent(AlohaIntroductionActivity.this,
					AlohaIntroductionActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv2:
			nextActivity = new Intent(AlohaIntroductionActivity.this,
					AlohaPractiseActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv3:
			nextActivity = new Intent(AlohaIntroductionActivity.this,
					AlohaListeningActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv4:
			nextActivity = new Intent(AlohaIntroductionActivity.this,
					MainActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv5:
			nextActivity = new Intent(AlohaIntroductionActivity.this,
					AlohaFlashCardsActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		case R.id.tv6:
			nextActivity = new Intent(AlohaIntroductionActivity.this,
					AlohaMatrixActivity.class);
			startActivity(nextActivity);
			finish();
			break;
		}
	}
}
