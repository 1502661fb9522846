/*
 * Asks the system to kill the background processes of each other app as soon as the screen is
 * created. It then shows how many processes were in that list, and the close button finishes the
 * screen.
 */
package com.calnevio.redwiex;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import java.util.ArrayList;

/** Optimize: closes the background processes of every other running app and says how many. */
public class BT_Optimize_screen extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_optimize_screen);

		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// The list comes from BT_Task_Killer.other_processes, so this app's own processes are left
		// out of both the kills and the count.
		ArrayList<RunningAppProcessInfo> processes = BT_Task_Killer.other_processes(this);
		for(RunningAppProcessInfo info : processes)
		{
			// Only the first package of each process is passed.
			am.killBackgroundProcesses(info.pkgList[0]);
		}
		((TextView) findViewById(R.id.txtoptimize)).setText(getString(R.string.closed_apps, processes.size()));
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
