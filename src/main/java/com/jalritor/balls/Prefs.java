/*
 * Settings screen built from R.xml.settings, plus static getters and setters that other classes
 * use to read and write the default shared preferences; each getter has its own fallback for an
 * unset key. Grid size is stored as the boolean mode9 rather than as a number, and the colour
 * count as an int under colors. While the screen is open, a changed list setting shows its chosen
 * entry as its summary.
 */
package com.jalritor.balls;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class Prefs extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	public static boolean isSoundEnabled(Context context) { 
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sounds", true);
	}
	public static boolean isMusicEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("music", true);
	}
	public static boolean isFootballTheme(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("football", false);
	}
	public static boolean isColorblindMode(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("colorblind", false);
	}
	public static boolean isGridVisible(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("grid", true);
	}
	public static boolean areHintsShown(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("showhints", true);
	}
	/**
	 * Only 9 or 10 can come back: a true mode9 gives 9 and anything else gives 10.
	 */
	public static int getGridSize(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("mode9", false) ? 9 : 10;
	}
	/**
	 * Read with getInt, so a value stored as a String under colors would make getInt throw
	 * ClassCastException; BallsActivity uses the result as the bound for preview colour draws.
	 */
	public static int getColorCount(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("colors", 6);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// findPreference gives null for keys not on this screen, and instanceof is false for null,
		// so those keys are skipped.
		Preference pref = findPreference(key);
		if (pref instanceof ListPreference) {
			ListPreference listPref = (ListPreference) pref;
			pref.setSummary(listPref.getEntry());
		}
	}
	
	/**
	 * Any size other than 9 stores false, so setGridSize(8) reads back as 10; commit writes
	 * synchronously.
	 */
	public static void setGridSize(Context context, int size) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("mode9", (size == 9));
		editor.commit();
	}
	public static void setColorCount(Context context, int count) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("colors", count);
		editor.commit();
	}
}
