/*
 * Drives AddActivity under Robolectric by typing into its chord field and touching its add button,
 * then checks the toast text, the cleared field and the names stored in preferences.
 */
package com.caltavex.g_chords2;

import static org.junit.Assert.*;

import android.widget.EditText;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {

	static void add(AddActivity activity, String text) {
		((EditText) activity.findViewById(R.id.text_chord)).setText(text);
		MainActivityTest.touch(activity.findViewById(R.id.button_add));
	}

	/**
	 * A new ChordHandler reloads the static chords array from preferences, so this returns what
	 * was stored, as a set because stored order is not kept.
	 */
	static HashSet<String> saved(AddActivity activity) {
		new ChordHandler(activity);
		return new HashSet<String>(Arrays.asList(ChordHandler.chords));
	}

	@Test
	public void typedChordsAreSaved() {
		AddActivity activity = Robolectric.buildActivity(AddActivity.class).setup().get();
		// The spaces around the name are trimmed, so both the toast and the stored name are plain
		// Am.
		add(activity, " Am ");
		assertEquals("Added Am", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EditText) activity.findViewById(R.id.text_chord)).getText().toString());
		add(activity, "G7");
		assertEquals(new HashSet<String>(Arrays.asList("Am", "G7")), saved(activity));
	}

	@Test
	public void emptyOrRepeatedNameIsRefused() {
		AddActivity activity = Robolectric.buildActivity(AddActivity.class).setup().get();
		add(activity, "Am");
		add(activity, "  ");
		assertEquals("Type a chord name", ShadowToast.getTextOfLatestToast());
		// The empty-name message was shown with its lock, and the tests expect a following message
		// to be dropped until 2000 ms pass on the main looper.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		add(activity, "Am");
		assertEquals("Am is already in the list", ShadowToast.getTextOfLatestToast());
		assertEquals(new HashSet<String>(Arrays.asList("Am")), saved(activity));
	}
}
