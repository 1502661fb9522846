/*
 * Edits the six battery figures. onCreate fills the fields from the saved JSON if any, and the
 * save button checks, stores and closes. fields, the values arrays and the Battery_Details setters
 * all follow one order: capacity, standby, talk, internet, music, video.
 */
package com.calnevio.redwiex;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.battery.saver.data.Battery_Details;
import com.google.gson.Gson;

/**
 * The battery figures of this phone, as the user knows them: capacity in mAh and the hours that a
 * full charge lasts. Saved as Battery_Details JSON under battery_details, which BT_Details reads.
 */
public class BT_Setting extends Activity
{
	/**
	 * This order decides which saved figure lands in which field and which setter gets values[i],
	 * so reorder both sides together.
	 */
	private static final int[]	fields	= { R.id.edtmAH, R.id.edtstandby, R.id.edttalk, R.id.edtinternet, R.id.edtmusic, R.id.edtvideo };
	private SharedPreferences	preferences;
	private Gson				gson	= new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_setting);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// An empty string means nothing was saved yet, and the fields keep what the layout gives
		// them.
		String strbattery_details = preferences.getString("battery_details", "");
		if(!strbattery_details.equals(""))
		{
			Battery_Details saved = gson.fromJson(strbattery_details, Battery_Details.class);
			String[] values = { saved.getBatterymAH(), saved.getStandbytime(), saved.getTalktime(), saved.getInternet(), saved.getMusic(), saved.getVideo() };
			for(int i = 0; i < fields.length; i++)
			{
				((EditText) findViewById(fields[i])).setText(values[i]);
			}
		}

		findViewById(R.id.btnsave).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The first field that fails stops the save with a toast, so nothing is stored and
				// the screen stays open.
				String[] values = new String[fields.length];
				for(int i = 0; i < fields.length; i++)
				{
					// trim means " 3000 " is saved as "3000"; an empty field, or one past
					// 2147483647, fails parseInt and blocks the save.
					values[i] = ((EditText) findViewById(fields[i])).getText().toString().trim();
					// BT_Details reads each figure with Integer.parseInt, so only what it can read is saved.
					try
					{
						Integer.parseInt(values[i]);
					}
					catch (NumberFormatException e)
					{
						Toast.makeText(BT_Setting.this, R.string.whole_numbers, Toast.LENGTH_SHORT).show();
						return;
					}
				}
				Battery_Details details = new Battery_Details();
				details.setBatterymAH(values[0]);
				details.setStandbytime(values[1]);
				details.setTalktime(values[2]);
				details.setInternet(values[3]);
				details.setMusic(values[4]);
				details.setVideo(values[5]);
				// commit writes before finish returns control, so a BT_Details opened next reads
				// the new JSON.
				preferences.edit().putString("battery_details", gson.toJson(details)).commit();
				Toast.makeText(BT_Setting.this, R.string.saved, Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}
}
