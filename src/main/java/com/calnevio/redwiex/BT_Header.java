/*
 * Gives a tab screen its shared header: the five tabs, a close button, and buttons for settings,
 * rating and the app wall. setup must run after setContentView, because it looks up every view by
 * id in the activity's current layout. A tab switch finishes the current screen, while a header
 * button starts its screen on top of it.
 */
package com.calnevio.redwiex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import badabing.lib.apprater.AppRater;

/**
 * Wires the header and the tab row of the Mode and Task Killer tabs as the other tab screens wire
 * theirs: the own tab highlighted, each other tab opens its screen in place of this one.
 */
public class BT_Header
{
	/**
	 * tabs and screens are parallel arrays: index i of tabs opens index i of screens, so both must
	 * change together.
	 */
	private static final int[]		tabs	= { R.id.llBattery, R.id.llCharge, R.id.llMode, R.id.llbatttery_Details, R.id.llTask_Killer };
	private static final Class<?>[]	screens	= { MainActivity.class, BT_Charge.class, BT_Mode_Setting_List.class, BT_Details.class, BT_Task_Killer.class };

	public static void setup(final Activity activity, int own_tab)
	{
		for(int i = 0; i < tabs.length; i++)
		{
			View tab = activity.findViewById(tabs[i]);
			// The own tab only gets the pressed background and no listener, so tapping it does
			// nothing.
			if(tabs[i] == own_tab)
			{
				tab.setBackgroundResource(R.drawable.gradient_header_tab_click);
				continue;
			}
			tab.setBackgroundResource(R.drawable.gradient_header_tab);
			final Class<?> screen = screens[i];
			tab.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					activity.startActivity(new Intent(activity, screen));
					// Finishing makes a tab switch replace the screen rather than stack it, and 0,
					// 0 turns off the transition so the change looks like a tab flip.
					activity.finish();
					activity.overridePendingTransition(0, 0);
				}
			});
		}
		activity.findViewById(R.id.cerrar_app).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Sends the whole task to the background without finishing any screen.
				activity.moveTaskToBack(true);
			}
		});
		opens(activity, R.id.imgbtnmodesetting, BT_Setting.class);
		activity.findViewById(R.id.imgRateApp).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AppRater.rateNow(activity);
			}
		});
		opens(activity, R.id.imgAppWall, MoreApps.class);
	}

	/**
	 * Unlike a tab, these start their screen on top of this one, so back returns here.
	 */
	private static void opens(final Activity activity, int id, final Class<?> screen)
	{
		activity.findViewById(id).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				activity.startActivity(new Intent(activity, screen));
			}
		});
	}
}
