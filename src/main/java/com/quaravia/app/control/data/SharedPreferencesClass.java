/*
 * Writes one string setting into the private "SETTINGS" preferences file through a static helper
 * that uses only the Context passed in, not the Activity this class extends.
 */
package com.quaravia.app.control.data;

import android.app.Activity;
import android.content.Context;

public class SharedPreferencesClass extends Activity {

	public static android.content.SharedPreferences localSharedPreferences;

	public static void setLocalSharedPreference(Context con, String localSPKey,
			String localSPValue) {
		android.content.SharedPreferences localSP = con
				.getSharedPreferences("SETTINGS", Activity.MODE_PRIVATE);
		android.content.SharedPreferences.Editor localBackupEditor = localSP
				.edit();
		localBackupEditor.putString(localSPKey, localSPValue);
		// commit writes synchronously and returns a success flag, which is ignored here.
		localBackupEditor.commit();
	}

}
