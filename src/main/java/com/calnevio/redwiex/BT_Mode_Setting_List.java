/*
 * Shows whether saving mode is on. onCreate lays out the screen and wires the header with Mode as
 * the own tab, and onResume reads the mode preference each time the screen comes forward, so a
 * change made on the Battery tab shows on return.
 */
package com.calnevio.redwiex;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

/** Mode tab: whether saving mode is on, as the Battery tab stores it, and what it changes. */
public class BT_Mode_Setting_List extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_mode_setting_list);
		BT_Header.setup(this, R.id.llMode);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Only the value 1 counts as on; a missing key reads as 0, and any other number shows off.
		boolean mode_on = preferences.getInt("mode", 0) == 1;
		((ImageView) findViewById(R.id.imgmode_tick)).setImageResource(mode_on ? R.drawable.tick_on : R.drawable.tick_off);
		((TextView) findViewById(R.id.txtmode)).setText(mode_on ? R.string.mode_on : R.string.mode_off);
	}
}
