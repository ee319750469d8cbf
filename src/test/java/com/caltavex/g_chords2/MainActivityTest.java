/*
 * Saves chord names through ChordHandler, builds MainActivity and checks the rows it draws in the
 * chord table, its messages and what its two buttons start; touch is also used by AddActivityTest.
 */
package com.caltavex.g_chords2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Writes the names to preferences before MainActivity is built; assertTrue makes a repeated
	 * name in the arguments fail the test.
	 */
	static void save(String... chords) {
		ChordHandler chordHandler = new ChordHandler(Robolectric.buildActivity(AddActivity.class).get());
		for (String chord : chords)
			assertTrue(chordHandler.add(chord));
	}

	/**
	 * Sends a lone ACTION_DOWN at (1, 1), which AddActivity's listener handles without needing a
	 * later up event.
	 */
	static void touch(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	static TableLayout table(MainActivity activity) {
		return activity.findViewById(R.id.table_chords);
	}

	/**
	 * Reads the first view of row i as words split on single spaces; a blank row gives an empty
	 * list instead of the one empty string that split would return.
	 */
	static List<String> row(TableLayout table, int i) {
		String text = ((TextView) ((TableRow) table.getChildAt(i)).getChildAt(0)).getText().toString().trim();
		return text.isEmpty() ? Arrays.<String>asList() : Arrays.asList(text.split(" "));
	}

	/**
	 * Expects nine rows in three blocks: four distinct names, then four names in the pattern X Y X
	 * Y with X different from Y, then an empty row.
	 */
	static void assertBlocks(TableLayout table) {
		assertEquals(9, table.getChildCount());
		for (int i = 0; i < 9; i += 3) {
			List<String> four = row(table, i), pair = row(table, i + 1);
			assertEquals(4, new HashSet<String>(four).size());
			assertEquals(4, pair.size());
			assertNotEquals(pair.get(0), pair.get(1));
			assertEquals(pair.subList(0, 2), pair.subList(2, 4));
			assertTrue(row(table, i + 2).isEmpty());
		}
	}

	@Test
	public void shortChordsAreDrawnInThreeBlocks() {
		save("A", "C", "D", "E", "G");
		assertBlocks(table(Robolectric.buildActivity(MainActivity.class).setup().get()));
	}

	@Test
	public void longChordsAreDrawnOneARow() {
		save("Cmaj7", "Am7b5", "D", "E");
		TableLayout table = table(Robolectric.buildActivity(MainActivity.class).setup().get());
		// Here the expected layout is four rows together holding four distinct names, an empty
		// row, then three rows where the first and third match and the second differs.
		assertEquals(8, table.getChildCount());
		HashSet<String> four = new HashSet<String>();
		for (int i = 0; i < 4; i++)
			four.addAll(row(table, i));
		assertEquals(4, four.size());
		assertTrue(row(table, 4).isEmpty());
		assertEquals(row(table, 5), row(table, 7));
		assertNotEquals(row(table, 5), row(table, 6));
	}

	@Test
	public void fewerThanThreeChordsShowAMessageLockedForTwoSeconds() {
		save("A", "C");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("At least 3 chords needed", ShadowToast.getTextOfLatestToast());
		assertEquals(0, table(activity).getChildCount());
		// This call comes within the lock of the first message, so the toast count stays at one;
		// after 2000 ms the same call shows its text.
		activity.message.displayWithLock("again", false);
		assertEquals(1, ShadowToast.shownToastCount());
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		activity.message.displayWithLock("again", false);
		assertEquals("again", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void touchOnGchordsDrawsNewRows() {
		save("A", "C", "D", "E", "G");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View first = table(activity).getChildAt(0);
		touch(activity.findViewById(R.id.button_gchords));
		assertBlocks(table(activity));
		// A different first row view shows the table was rebuilt rather than kept.
		assertNotSame(first, table(activity).getChildAt(0));
	}

	@Test
	public void touchOnAddStartsAddActivity() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		touch(activity.findViewById(R.id.button_add));
		assertEquals(AddActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
