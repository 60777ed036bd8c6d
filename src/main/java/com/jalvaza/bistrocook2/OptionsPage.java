/*
 * Binds two check boxes to boolean preferences and closes with a result. onCreate loads the layout
 * and opens the preferences before binding, because each box reads its start value (true when
 * absent) and writes back on every change through mPrefs. Back, by button or by key, goes through
 * GoBack, which puts the stored sound flag into the result before finishing.
 */
package com.jalvaza.bistrocook2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Sound and music switches. Each change is saved at once as "soundOn" / "musicOn" in the
 * preferences named after the package, which the game reads when a round starts; back returns
 * "soundOn" in the result.
 */
public class OptionsPage extends BetterActivity
{
	public SharedPreferences mPrefs;
	public Intent resultIntent;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.options);
		// While this screen is up, the volume keys adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		mPrefs = getSharedPreferences(getPackageName(), 0);
		BindSwitch(R.id.CheckBox_Options_Sound, "soundOn");
		BindSwitch(R.id.CheckBox_Options_Music, "musicOn");

		Button button = (Button) findViewById(R.id.Button_Options_Back);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoBack();
			}
		});
	}

	private void BindSwitch(int id, final String key)
	{
		CheckBox box = (CheckBox) findViewById(id);
		// The stored value is set before the listener is attached, so showing it does not write it
		// back.
		box.setChecked(mPrefs.getBoolean(key, true));
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// commit() writes at once, so the value is stored before the screen can finish.
				mPrefs.edit().putBoolean(key, isChecked).commit();
			}
		});
	}

	public void GoBack()
	{
		resultIntent = new Intent();
		// Read from the preferences, not the box, with the same default of true as BindSwitch.
		resultIntent.putExtra("soundOn", mPrefs.getBoolean("soundOn", true));
		setResult(Activity.RESULT_OK, resultIntent);
		finish();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			GoBack();
			// Returning true marks the back key as handled here.
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
