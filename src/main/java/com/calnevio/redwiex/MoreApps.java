package com.calnevio.redwiex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Stand-in for the app wall, which is an ad service's offer list and can't be had here: a title,
 * a word that the wall is not available, and a close button. It fetches nothing.
 */
public class MoreApps extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_apps);
		findViewById(R.id.btnclose).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}
}
