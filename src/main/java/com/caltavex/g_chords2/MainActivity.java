/*
 * Shows chords drawn at random from the static ChordHandler.chords array in the table_chords
 * table, and redraws them when the G-chords image is touched. onCreate builds both helpers before
 * the first plotChords call, because plotChords uses message for its error toast. plotChords
 * chooses between a compact layout and plotChords_oversize, which puts one chord per row. Every
 * chord comes from getChord, which may repeat a pick, so redraw loops keep chords within a line
 * distinct.
 */
package com.caltavex.g_chords2;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
	
	ChordHandler chordHandler;
	Message message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		chordHandler = new ChordHandler(this);
		message = new Message(this);
		
		plotChords();
		
		TextView button_add = findViewById(R.id.button_add);
		// Opens AddActivity on touch. Returning false leaves the event unconsumed.
		button_add.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				startActivity(new Intent(v.getContext(), AddActivity.class));
				return false;
			}
		});
		
		ImageView button_gchord = findViewById(R.id.button_gchords);
		// Each touch redraws a fresh random set of chords.
		button_gchord.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				plotChords();
				return false;
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Layout for long chord names, with one chord per row so wide names are not joined into a
	 * single line. It draws one block only: four distinct chords, a blank spacer row, then two
	 * distinct chords shown as first, second, first.
	 */
	private void plotChords_oversize(){
		
		TableLayout mainTableLayout = findViewById(R.id.table_chords);
		
		// Clears the previous draw so new rows replace the old ones instead of being appended.
		mainTableLayout.removeAllViews();
		
		String s4Chord1;
		String s4Chord2;
		String s4Chord3;
		String s4Chord4;
		String t10Chord1;
		String t10Chord2;
		
		s4Chord1 = getChord();
		
		s4Chord2 = getChord();
		while (s4Chord2.equals(s4Chord1))
			s4Chord2 = getChord();
		
		s4Chord3 = getChord();
		while (s4Chord3.equals(s4Chord1) || s4Chord3.equals(s4Chord2))
			s4Chord3 = getChord();
		
		s4Chord4 = getChord();
		// With exactly three chords, four distinct picks are impossible and the loop below could
		// never end. The fourth chord is therefore one more unchecked draw, and it always repeats
		// one of the first three.
		if(ChordHandler.chords.length == 3) s4Chord4 = getChord();
		else while (s4Chord4.equals(s4Chord1) || s4Chord4.equals(s4Chord2) || s4Chord4.equals(s4Chord3))
			s4Chord4 = getChord();

		TableRow s4Row1 = new TableRow(this);
		
		TextView s4Text1 = new TextView(this);
		s4Text1.setText(s4Chord1);
		s4Text1.setTextSize(36);
		s4Row1.addView(s4Text1);
		
		mainTableLayout.addView(s4Row1);
		
		TableRow s4Row2 = new TableRow(this);
		
		TextView s4Text2 = new TextView(this);
		s4Text2.setText(s4Chord2);
		s4Text2.setTextSize(36);
		s4Row2.addView(s4Text2);
		
		mainTableLayout.addView(s4Row2);
		
		TableRow s4Row3 = new TableRow(this);
		
		TextView s4Text3 = new TextView(this);
		s4Text3.setText(s4Chord3);
		s4Text3.setTextSize(36);
		s4Row3.addView(s4Text3);
		
		mainTableLayout.addView(s4Row3);
		
		TableRow s4Row4 = new TableRow(this);
		
		TextView s4Text4 = new TextView(this);
		s4Text4.setText(s4Chord4);
		s4Text4.setTextSize(36);
		s4Row4.addView(s4Text4);
		
		mainTableLayout.addView(s4Row4);
		
		TableRow t10Row = new TableRow(this);
		
		// Empty text at the same size makes a spacer line as tall as a chord row.
		TextView t10TextEmpt = new TextView(this);
		t10TextEmpt.setText("");
		t10TextEmpt.setTextSize(36);
		t10Row.addView(t10TextEmpt);
		
		mainTableLayout.addView(t10Row);
		
		t10Chord1 = getChord();
		
		t10Chord2 = getChord();
		while (t10Chord2.equals(t10Chord1))
			t10Chord2 = getChord();
		
		TableRow t10Row2 = new TableRow(this);
		
		TextView t10Text2 = new TextView(this);
		t10Text2.setText(t10Chord1);
		t10Text2.setTextSize(36);
		t10Row2.addView(t10Text2);
		
		mainTableLayout.addView(t10Row2);
		
		TableRow t10Row3 = new TableRow(this);
		
		TextView t10Text3 = new TextView(this);
		t10Text3.setText(t10Chord2);
		t10Text3.setTextSize(36);
		t10Row3.addView(t10Text3);
		
		mainTableLayout.addView(t10Row3);
		
		TableRow t10Row4 = new TableRow(this);
		
		TextView t10Text4 = new TextView(this);
		t10Text4.setText(t10Chord1);
		t10Text4.setTextSize(36);
		t10Row4.addView(t10Text4);
		
		mainTableLayout.addView(t10Row4);
	}	
	
	private void plotChords(){
		// Fewer than three chords means nothing is drawn. A toast is shown at the top instead,
		// since fromAddActivity is false.
		if (ChordHandler.chords.length < 3) {
			message.displayWithLock("At least 3 chords needed", false);
			return;
		}
		
		int countOversize = 0;
		
		// Counts names of four or more characters. For example, {C, Am, Fmaj7, Dsus4} gives 2,
		// which selects the one-chord-per-row layout.
		for (int i=0; i < ChordHandler.chords.length; i++) {
			if (ChordHandler.chords[i].length() >= 4)
				countOversize ++;
		}
		
		if(countOversize >= 2) {
			plotChords_oversize();
			return;
		}

		String s4Chord1;
		String s4Chord2;
		String s4Chord3;
		String s4Chord4;
		String t10Chord1;
		String t10Chord2;


		TableLayout mainTableLayout = findViewById(R.id.table_chords);
		
		mainTableLayout.removeAllViews();

		// Three blocks of three rows each: four chords on one line, two chords alternated on the
		// next, then a blank spacer.
		for (int i=0; i < 3; i++){
			// main table
				//row one
			TableRow s4Row1 = new TableRow(this);
		
			TextView s4Text1 = new TextView(this);
			s4Chord1 = getChord();
		
			s4Chord2 = getChord();
			while (s4Chord2.equals(s4Chord1))
				s4Chord2 = getChord();
		
			s4Chord3 = getChord();
			while (s4Chord3.equals(s4Chord1) || s4Chord3.equals(s4Chord2))
				s4Chord3 = getChord();
		
			s4Chord4 = getChord();
			// Same three-chord exception as in plotChords_oversize.
			if(ChordHandler.chords.length == 3) s4Chord4 = getChord();
			else while (s4Chord4.equals(s4Chord1) || s4Chord4.equals(s4Chord2) || s4Chord4.equals(s4Chord3))
				s4Chord4 = getChord();
		
			s4Text1.setText(s4Chord1+" "+s4Chord2+" "+s4Chord3+" "+s4Chord4+" ");
			s4Text1.setTextSize(36);
			s4Row1.addView(s4Text1);
		
			mainTableLayout.addView(s4Row1);
				//row two
			TableRow t10Row = new TableRow(this);
		
			TextView t10Text = new TextView(this);
			t10Chord1 = getChord();
		
			t10Chord2 = getChord();
			while (t10Chord2.equals(t10Chord1))
				t10Chord2 = getChord();
		
			// For example, C and G give the line "C G C G".
			t10Text.setText(t10Chord1+" "+t10Chord2+" "+t10Chord1+" "+t10Chord2+" ");
			t10Text.setTextSize(36);
			t10Row.addView(t10Text);
		
			mainTableLayout.addView(t10Row);
				//row three
			TableRow t10Row2 = new TableRow(this);
		
			TextView t10TextEmpt = new TextView(this);
			t10TextEmpt.setText("");
			t10TextEmpt.setTextSize(36);
			t10Row2.addView(t10TextEmpt);
		
			mainTableLayout.addView(t10Row2);
		}
		
	
	}
	
	public String getChord(){
		// Math.random() is in [0,1), so truncation gives an index from 0 to length-1. With 5
		// chords, 0.93 gives 4.65 and index 4. Picks are independent, so repeats can occur.
		return ChordHandler.chords[(int) (Math.random() * ChordHandler.chords.length)];
	}

}
