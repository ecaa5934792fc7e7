package com.quaravia.app.view;

import android.content.Intent;

/**
 * Settings screen for the square root drill. It is the square settings screen with its own title,
 * its own passed-in values and the square root drill as the target.
 */
public class AlohaPractiseSquareRootSettingsActivity extends AlohaPractiseSquareSettingsActivity {
	/**
	 * Declared again here because static fields are per class: these hide the square screen's
	 * fields, so the two drills keep their settings apart.
	 */
	public static String sPassDigit = "01";
	public static String sPassSpeed = "0.3";

	@Override
	protected String getTitleText() {
		return "Square root";
	}

	@Override
	protected String[] getPassedValues() {
		return new String[] { sPassDigit, sPassSpeed };
	}

	@Override
	protected void startDrill(String sDigit, String sSpeed) {
		AlohaPractiseSquareRootActivity.sPassNum1 = sDigit;
		AlohaPractiseSquareRootActivity.sPassSpeed = sSpeed;
		startActivity(new Intent(this, AlohaPractiseSquareRootActivity.class));
	}
}
