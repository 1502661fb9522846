/*
 * Checks the Task Killer, Optimize, Mode and app-wall screens and the tab row shared by the five
 * tab screens, opening each from MainActivity or building it directly in Robolectric. A helper
 * seeds the shadow ActivityManager with running processes, and kills are read back through the
 * shadow's last background package. The last test walks every screen against every tab to check
 * highlighting and navigation.
 */
package com.calnevio.redwiex;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Task Killer, Optimize, Mode and app-wall screens, and the tab row of every tab screen. */
public class TabScreensTest extends AppTestBase
{
	/**
	 * Makes one process per name, each running a single package of that same name, and installs
	 * the list in the shadow ActivityManager returned to the caller.
	 */
	private ActivityManager running(String... packages)
	{
		ArrayList<RunningAppProcessInfo> processes = new ArrayList<RunningAppProcessInfo>();
		for(String name : packages)
		{
			RunningAppProcessInfo info = new RunningAppProcessInfo(name, 0, new String[] { name });
			processes.add(info);
		}
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(processes);
		return am;
	}

	@Test
	public void taskKillerListsTheOtherAppsAndKillsTheTappedOne()
	{
		// The app's own package is running too but is left out, so three processes give two rows
		// and the empty text stays hidden.
		ActivityManager am = running("com.calnevio.redwiex", "com.example.mail", "com.example.music");
		battery(45, 100, 0);
		BT_Task_Killer killer = open(startMain(), R.id.llTask_Killer, BT_Task_Killer.class);
		ListView list = (ListView) killer.findViewById(R.id.lvtasks);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(View.GONE, killer.findViewById(R.id.txtempty).getVisibility());

		// Tapping row 0 kills mail in the background, shows its package in a toast and drops it
		// from the list, which leaves music as the only row.
		list.performItemClick(null, 0, 0);
		assertEquals("com.example.mail", shadowOf(am).getBackgroundPackage());
		assertEquals("com.example.mail", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("com.example.music", list.getAdapter().getItem(0));
	}

	@Test
	public void taskKillerSaysWhenNoOtherAppRuns()
	{
		// With only the app itself running the list is empty and the empty text shows.
		running("com.calnevio.redwiex");
		battery(45, 100, 0);
		BT_Task_Killer killer = open(startMain(), R.id.llTask_Killer, BT_Task_Killer.class);
		assertEquals(View.VISIBLE, killer.findViewById(R.id.txtempty).getVisibility());
	}

	@Test
	public void optimizeClosesTheOtherAppsAndSaysHowMany()
	{
		ActivityManager am = running("com.calnevio.redwiex", "com.example.mail", "com.example.music");
		battery(45, 100, 0);
		BT_Optimize_screen optimize = open(startMain(), R.id.btnoptimize, BT_Optimize_screen.class);
		assertEquals("Closed 2 running apps", text(optimize, R.id.txtoptimize));
		// The shadow keeps the most recent background kill, so music being last fits both other
		// apps being killed in list order, while the count of 2 shows the app's own package was
		// skipped.
		assertEquals("com.example.music", shadowOf(am).getBackgroundPackage());
		tap(optimize, R.id.btnclose);
		assertTrue(optimize.isFinishing());
	}

	@Test
	public void modeTabShowsSavingModeAndWhatItChanges()
	{
		battery(45, 100, 0);
		MainActivity main = startMain();
		BT_Mode_Setting_List mode = open(main, R.id.llMode, BT_Mode_Setting_List.class);
		assertEquals(R.drawable.tick_off, image(mode, R.id.imgmode_tick));

		// Tapping the saving-mode switch on MainActivity turns the mode on. A fresh Mode tab then
		// shows the tick and the mode_on text and lists one row per mode_changes entry.
		tap(main, R.id.save_mode_activated);
		mode = open(main, R.id.llMode, BT_Mode_Setting_List.class);
		assertEquals(R.drawable.tick_on, image(mode, R.id.imgmode_tick));
		assertEquals(mode.getString(R.string.mode_on), text(mode, R.id.txtmode));
		ListView changes = (ListView) mode.findViewById(R.id.lvmode_changes);
		assertEquals(mode.getResources().getStringArray(R.array.mode_changes).length, changes.getAdapter().getCount());
	}

	@Test
	public void appWallStandInClosesOnItsButton()
	{
		battery(45, 100, 0);
		MoreApps wall = open(startMain(), R.id.imgAppWall, MoreApps.class);
		tap(wall, R.id.btnclose);
		assertTrue(wall.isFinishing());
	}

	@Test
	public void everyTabScreenHighlightsItsTabAndOpensTheOthersSettingsAndAppWall()
	{
		battery(45, 100, 0);
		int[] tabs = { R.id.llBattery, R.id.llCharge, R.id.llMode, R.id.llbatttery_Details, R.id.llTask_Killer };
		// Screen i pairs with tab id i, so on each screen only its own tab has the clicked
		// background and every other tab opens its own screen.
		Class<? extends Activity>[] screens = new Class[] { MainActivity.class, BT_Charge.class, BT_Mode_Setting_List.class, BT_Details.class, BT_Task_Killer.class };
		for(int i = 0; i < screens.length; i++)
		{
			Activity screen = Robolectric.buildActivity(screens[i]).setup().get();
			for(int j = 0; j < tabs.length; j++)
			{
				View tab = screen.findViewById(tabs[j]);
				assertEquals(j == i ? R.drawable.gradient_header_tab_click : R.drawable.gradient_header_tab, shadowOf(tab.getBackground()).getCreatedFromResId());
				if(j != i)
				{
					open(screen, tabs[j], screens[j]);
				}
			}
			// Every tab screen also opens the settings form and the app wall, and tapping
			// cerrar_app moves the task to the back.
			open(screen, R.id.imgbtnmodesetting, BT_Setting.class);
			open(screen, R.id.imgAppWall, MoreApps.class);
			tap(screen, R.id.cerrar_app);
			assertTrue(shadowOf(screen).isTaskMovedToBack());
		}
	}
}
