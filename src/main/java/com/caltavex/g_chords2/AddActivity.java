package com.caltavex.g_chords2;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Adds the chord name typed in its field to ChordHandler's saved list.
 */
public class AddActivity extends AppCompatActivity {
	
	ChordHandler chordHandler;
	Message message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		chordHandler = new ChordHandler(this);
		message = new Message(this);
		
		final EditText text_chord = findViewById(R.id.text_chord);
		
		TextView button_add = findViewById(R.id.button_add);
		// Returning false leaves the event unconsumed, so only the first event of a touch comes
		// here and one touch adds once.
		button_add.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String chord = text_chord.getText().toString().trim();
				if (chord.isEmpty())
					message.displayWithLock("Type a chord name", true);
				else if (!chordHandler.add(chord))
					message.displayWithLock(chord + " is already in the list", true);
				else {
					message.display("Added " + chord);
					text_chord.setText("");
				}
				return false;
			}
		});
	}

}
