/*
 * Lists the other apps' running processes by name and kills one on tap. processes and adapter hold
 * the same entries in the same order, so a list position indexes both. other_processes also feeds
 * BT_Optimize_screen.
 */
package com.calnevio.redwiex;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

/** Task Killer tab: lists the other running apps; tapping one kills its background processes. */
public class BT_Task_Killer extends Activity
{
	private ActivityManager					am;
	/**
	 * Read once in onCreate and kept aligned with adapter: each tap removes one entry from both.
	 */
	private ArrayList<RunningAppProcessInfo>	processes;
	private ArrayAdapter<String>			adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_task_killer);
		BT_Header.setup(this, R.id.llTask_Killer);

		am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		processes = other_processes(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		for(RunningAppProcessInfo info : processes)
		{
			adapter.add(info.processName);
		}
		ListView lvtasks = (ListView) findViewById(R.id.lvtasks);
		// With no other processes, the empty view shows in place of the list.
		lvtasks.setEmptyView(findViewById(R.id.txtempty));
		lvtasks.setAdapter(adapter);
		lvtasks.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Removing by position before adapter.remove keeps processes aligned with the
				// rows, which shift up once the row goes.
				RunningAppProcessInfo info = processes.remove(position);
				// Only the first package of the process is asked to close.
				am.killBackgroundProcesses(info.pkgList[0]);
				adapter.remove(info.processName);
				Toast.makeText(BT_Task_Killer.this, info.processName, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** The running app processes that belong to other packages than this app. */
	static ArrayList<RunningAppProcessInfo> other_processes(Context context)
	{
		// Builds a new list on each call, so callers own it and may remove from it.
		ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
		ArrayList<RunningAppProcessInfo> others = new ArrayList<RunningAppProcessInfo>();
		for(RunningAppProcessInfo info : am.getRunningAppProcesses())
		{
			// A process is judged by its first package only.
			if(!info.pkgList[0].equals(context.getPackageName()))
			{
				others.add(info);
			}
		}
		return others;
	}
}
