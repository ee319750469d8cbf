package com.caltavex.g_chords2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The chord names saved on the device. chords holds them for MainActivity's draws.
 */
public class ChordHandler {
	
	static String[] chords = new String[0];
	SharedPreferences preferences;
	
	ChordHandler(Activity activity) {
		preferences = activity.getSharedPreferences("chords", Context.MODE_PRIVATE);
		chords = preferences.getStringSet("chords", Collections.<String>emptySet()).toArray(new String[0]);
	}
	
	/**
	 * Saves chord beside the others. Returns false, changing nothing, when it is already there.
	 */
	public boolean add(String chord) {
		Set<String> saved = new HashSet<String>(Arrays.asList(chords));
		if (!saved.add(chord))
			return false;
		preferences.edit().putStringSet("chords", saved).apply();
		chords = saved.toArray(new String[0]);
		return true;
	}

}
