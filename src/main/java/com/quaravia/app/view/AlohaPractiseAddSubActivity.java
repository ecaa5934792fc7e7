/*
 * Shows a menu of addition and subtraction practice topics together with a bar of navigation
 * buttons, and routes every tap to another screen. onCreate looks up each button in the layout and
 * registers the activity itself as its click listener, so every tap arrives in onClick, which
 * picks the target by view id. Every branch starts the target and then calls finish(), so this
 * screen leaves the back stack. The nine topic icons all open the same quiz activity and differ
 * only in the "Quiz_type" string extra they pass. The back key opens a confirmation dialog instead
 * of closing the screen at once.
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

public class AlohaPractiseAddSubActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Nine of these are topic icons that each map to one quiz type in onClick; the rest are the
	 * back arrow and the six section tabs.
	 */
	ImageView ivIntro, ivPractise, ivListening, ivAbacus, ivFlash, ivMatrix,
			ivBackButton, pra_add_ico_upp, pra_add_ico_add_5_sub_5,
			pra_add_ico_add_6_add_9, pra_add_ico_add_5, pra_add_ico_sub_5,
			pra_add_ico_add_10, pra_add_ico_sub_10, pra_add_ico_add_10_sub_10,
			pra_add_ico_sub_6_sub_9;

	TextView tvProfileButton, tvHomeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any findViewById call, otherwise each lookup returns null and the
		// setOnClickListener calls below throw a NullPointerException.
		setContentView(R.layout.activity_aloha_practise_add_sub_main);

		// The cast assumes the layout declares this id as a TextView; a different widget type
		// there would throw ClassCastException at startup.
		tvHomeButton = (TextView) findViewById(R.id.TextView3);
		tvHomeButton.setOnClickListener(this);

		tvProfileButton = (TextView) findViewById(R.id.TextView07);
		tvProfileButton.setOnClickListener(this);

		ivBackButton = (ImageView) findViewById(R.id.ImageView05);
		ivBackButton.setOnClickListener(this);

		// Only registration happens here; which quiz a topic icon opens is decided in onClick.
		pra_add_ico_add_5_sub_5 = (ImageView) findViewById(R.id.pra_add_ico_add_5_sub_5);
		pra_add_ico_add_5_sub_5.setOnClickListener(this);

		pra_add_ico_add_6_add_9 = (ImageView) findViewById(R.id.pra_add_ico_add_6_add_9);
		pra_add_ico_add_6_add_9.setOnClickListener(this);

		pra_add_ico_upp = (ImageView) findViewById(R.id.pra_add_ico_upp);
		pra_add_ico_upp.setOnClickListener(this);

		pra_add_ico_add_5 = (ImageView) findViewById(R.id.pra_add_ico_add_5);
		pra_add_ico_add_5.setOnClickListener(this);

		pra_add_ico_sub_5 = (ImageView) findViewById(R.id.pra_add_ico_sub_5);
		pra_add_ico_sub_5.setOnClickListener(this);

		pra_add_ico_add_10 = (ImageView) findViewById(R.id.pra_add_ico_add_10);
		pra_add_ico_add_10.setOnClickListener(this);

		pra_add_ico_sub_10 = (ImageView) findViewById(R.id.pra_add_ico_sub_10);
		pra_add_ico_sub_10.setOnClickListener(this);

		pra_add_ico_add_10_sub_10 = (ImageView) findViewById(R.id.pra_add_ico_add_10_sub_10);
		pra_add_ico_add_10_sub_10.setOnClickListener(this);

		pra_add_ico_sub_6_sub_9 = (ImageView) findViewById(R.id.pra_add_ico_sub_6_sub_9);
		pra_add_ico_sub_6_sub_9.setOnClickListener(this);

		// Despite the tv ids, these six tabs are fetched as ImageViews, so the layout must declare
		// them as images.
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
	 * Replaces the default back behaviour and never calls super, so pressing back alone never
	 * closes the activity; only the dialog's Yes button does.
	 */
	public void onBackPressed() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Exit");
		builder.setMessage("Are you sure you want to exit?");

		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The outer-class qualifier is needed because plain this inside the
						// anonymous listener refers to the listener, not the activity.
						AlohaPractiseAddSubActivity.this.finish();
					}
				});

		// No only closes the dialog and leaves the activity running unchanged.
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

		// Each branch builds an explicit Intent, starts it and finishes this activity, so
		// returning here needs a new navigation rather than the back stack.
		switch (v.getId()) {
		// The back arrow opens the practice menu as a new activity instead of popping the stack;
		// tv2 below leads to the same screen.
		case R.id.ImageView05:
			Intent previousActivity = new Intent(AlohaPractiseAddSubActivity.this,
					AlohaPractiseActivity.class);
			startActivity(previousActivity);
			finish();
			break;

		case R.id.TextView3:
			Intent homeActivity = new Intent(AlohaPractiseAddSubActivity.this,
					AlohaHomeActivity.class);
			startActivity(homeActivity);
			finish();
			break;

		case R.id.TextView07:
			Intent profileActivity = new Intent(AlohaPractiseAddSubActivity.this,
					AlohaProfileActivity.class);
			startActivity(profileActivity);
			finish();
			break;

		// The receiving quiz activity tells topics apart only by the "Quiz_type" extra, so this
		// key and the value strings must match what it expects.
		case R.id.pra_add_ico_upp:
			Intent Upper_LowerActivity = new Intent(
					AlohaPractiseAddSubActivity.this, AlohaPractiseAddSubQuizActivity.class);
			Upper_LowerActivity.putExtra("Quiz_type", "Upper_Lower");
			startActivity(Upper_LowerActivity);
			finish();
			break;

		// Icon and value names differ here: the add_6_add_9 icon sends "Plus_Six", just as
		// sub_6_sub_9 further down sends "Minus_Six".
		case R.id.pra_add_ico_add_6_add_9:
			Intent Plus_SixActivity = new Intent(AlohaPractiseAddSubActivity.this,
					AlohaPractiseAddSubQuizActivity.class);
			Plus_SixActivity.putExtra("Quiz_type", "Plus_Six");
			startActivity(Plus_SixActivity);
			finish();
			break;

		// The combined add-and-subtract icons for five and ten send their own values,
		// "PlusMinus_Five" and "PlusMinus_Ten", distinct from the single-operation ones.
		case R.id.pra_add_ico_add_5_sub_5:
			Intent PlusMinus_FiveActivity = new Intent(
					AlohaPractiseAddSubActivity.this, AlohaPractiseAddSubQuizActivity.class);
			PlusMinus_FiveActivity.putExtra("Quiz_type", "PlusMinus_Five");
			startActivity(PlusMinus_FiveActivity);
			finish();
			break;

		case R.id.pra_add_ico_add_10_sub_10:
			Intent PlusMinus_TenActivity = new Intent(
					AlohaPractiseAddSubActivity.this, AlohaPractiseAddSubQuizActivity.class);
			PlusMinus_TenActivity.putExtra("Quiz_type", "PlusMinus_Ten");
			startActivity(PlusMinus_TenActivity);
			finish();
			break;

		case R.id.pra_add_ico_add_5:
			Intent Plus_FiveActivity = new Intent(AlohaPractiseAddSubActivity.this,
					AlohaPractiseAddSubQuizActivity.class);
			Plus_FiveActivity.putExtra("Quiz_type", "Plus_Five");
			startActivity(Plus_FiveActivity);
			finish();
			break;

		case R.id.pra_add_ico_add_10:
			Intent Plus_TenActivity = new Intent(AlohaPractiseAddSubActivity.this,
					AlohaPractiseAddSubQuizActivity.class);
			Plus_TenActivity.putExtra("Quiz_type", "Plus_Ten");
			startActivity(Plus_TenActivity);
			finish();
			break;

		case R.id.pra_add_ico_sub_5:
			Intent Minus_FiveActivity = new Intent(AlohaPractiseAddSubActivity.this,
					AlohaPractiseAddSubQuizActivity.class);
			Minus_FiveActivity.putExtra("Quiz_type", "Minus_Five");
			startActivity(Minus_FiveActivity);
			finish();
			break;

		case R.id.pra_add_ico_sub_10:
			Intent Minus_TenActivity = new Intent(AlohaPractiseAddSubActivity.this,
					AlohaPractiseAddSubQuizActivity.class);
			Minus_TenActivity.putExtra("Quiz_type", "Minus_Ten");
			startActivity(Minus_TenActivity);
			finish();
			break;

		case R.id.pra_add_ico_sub_6_sub_9:
			Intent Minus_SixActivity = new Intent(AlohaPractiseAddSubActivity.this,
					AlohaPractiseAddSubQuizActivity.class);
			Minus_SixActivity.putExtra("Quiz_type", "Minus_Six");
			startActivity(Minus_SixActivity);
			finish();
			break;

		// From here on the six section tabs open their sections without extras, again finishing
		// this screen.
		case R.id.tv1:
			Intent introActivity = new Intent(AlohaPractiseAddSubActivity.this,
					AlohaIntroductionActivity.class);
			startActivity(introActivity);
			finish();
			break;

		case R.id.tv2:
			Intent practiseActivity = new Intent(AlohaPractiseAddSubActivity.this,
					AlohaPractiseActivity.class);
			startActivity(practiseActivity);
			finish();
			break;

		case R.id.tv3:
			Intent listeningActivity = new Intent(AlohaPractiseAddSubActivity.this,
					AlohaListeningActivity.class);
			startActivity(listeningActivity);
			finish();
			break;

		// The abacus tab leads to MainActivity rather than a dedicated Aloha activity.
		case R.id.tv4:
			Intent abacusActivity = new Intent(AlohaPractiseAddSubActivity.this,
					MainActivity.class);
			startActivity(abacusActivity);
			finish();
			break;

		case R.id.tv5:
			Intent flashActivity = new Intent(AlohaPractiseAddSubActivity.this,
					AlohaFlashCardsActivity.class);
			startActivity(flashActivity);
			finish();
			break;

		// A click on any view without a matching case does nothing, since the switch has no
		// default branch.
		case R.id.tv6:
			Intent matrixActivity = new Intent(AlohaPractiseAddSubActivity.this,
					AlohaMatrixActivity.class);
			startActivity(matrixActivity);
			finish();
			break;

		}
	}
}
