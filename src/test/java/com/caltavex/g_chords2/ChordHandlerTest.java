/*
 * Checks that an added chord is stored and reloaded by each new ChordHandler, and that adding it
 * again returns false and still leaves one entry.
 */
package com.caltavex.g_chords2;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChordHandlerTest {

	@Test
	public void addedChordIsKeptAndNotAddedTwice() {
		// Without setup, onCreate does not run, so the activity serves only as the context for the
		// preferences.
		AddActivity activity = Robolectric.buildActivity(AddActivity.class).get();
		assertTrue(new ChordHandler(activity).add("Am"));
		assertArrayEquals(new String[] {"Am"}, ChordHandler.chords);
		ChordHandler chordHandler = new ChordHandler(activity);
		assertArrayEquals(new String[] {"Am"}, ChordHandler.chords);
		assertFalse(chordHandler.add("Am"));
		new ChordHandler(activity);
		assertArrayEquals(new String[] {"Am"}, ChordHandler.chords);
	}
}
