/*
 * Drives MainActivity through its quick settings, saving mode, device figures and header buttons,
 * checking both the system state each action leaves and the icon it shows. Each test sends a
 * battery broadcast before starting the screen. Tests of the quick settings panel tap llmain
 * first, because the panel's views exist only while it is open.
 */
package com.calnevio.redwiex;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.IConnectivityManager;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.battery.saver.data.ConstantData;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Battery tab's jobs, through MainActivity as the app starts it. */
public class BatteryTabTest extends AppTestBase
{
	/**
	 * Throws SettingNotFoundException for a setting never written; device writes both brightness
	 * and timeout.
	 */
	private int setting(String name) throws Exception
	{
		return Settings.System.getInt(app.getContentResolver(), name);
	}

	@Test
	public void barAndPercentFollowTheBroadcast()
	{
		// Both readings fit a full bar of 200: level 45 of 100 gives width 90, and 150 of 200
		// gives width 150 and 75%.
		battery(45, 100, 0);
		MainActivity main = startMain();
		ViewGroup.LayoutParams bar = main.findViewById(R.id.llfillrect).getLayoutParams();
		assertEquals(90, bar.width);
		assertEquals("45%", text(main, R.id.txtbattery_text));

		// bar was taken before this broadcast, so the check passes only if the screen resizes the
		// same LayoutParams in place.
		battery(150, 200, 0);
		assertEquals(150, bar.width);
		assertEquals("75%", text(main, R.id.txtbattery_text));
	}

	@Test
	public void quickSettingsPanelOpensWithTheCurrentStatesAndCloses() throws Exception
	{
		battery(45, 100, 0);
		// A 60 second timeout is set before start so the panel's first icon can be checked as
		// itimeout_1m.
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
		((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
		MainActivity main = startMain();
		// Before the first tap on llmain the panel's views are not in the screen.
		assertNull(main.findViewById(R.id.imgbtnwifi));

		tap(main, R.id.llmain);
		// Icons ending in 1 are the off states: Wi-Fi is on, while Bluetooth, GPS and flight mode
		// are off; brightness 255 shows iscreen_5.
		assertEquals(R.drawable.iwifi, image(main, R.id.imgbtnwifi));
		assertEquals(R.drawable.ibluetooth1, image(main, R.id.imgbtnbluetooth));
		assertEquals(R.drawable.igps1, image(main, R.id.imgbtngps));
		assertEquals(R.drawable.ifly1, image(main, R.id.imgbtnFlightmode));
		assertEquals(R.drawable.iscreen_5, image(main, R.id.imgbtnbrightness));
		assertEquals(R.drawable.itimeout_1m, image(main, R.id.imgbtnTimeout));
		assertNotNull(main.findViewById(R.id.imgbtnData));
		assertNotNull(main.findViewById(R.id.imgbtnSound));

		tap(main, R.id.llmain);
		assertNull(main.findViewById(R.id.imgbtnwifi));
	}

	@Test
	public void wifiAndBluetoothToggle()
	{
		battery(45, 100, 0);
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		MainActivity main = startMain();
		tap(main, R.id.llmain);

		// Each tap flips the adapter state and the icon follows: iwifi1 off and iwifi on,
		// ibluetooth on and ibluetooth1 off.
		tap(main, R.id.llwifi);
		assertFalse(wifi.isWifiEnabled());
		assertEquals(R.drawable.iwifi1, image(main, R.id.imgbtnwifi));
		tap(main, R.id.llwifi);
		assertTrue(wifi.isWifiEnabled());
		assertEquals(R.drawable.iwifi, image(main, R.id.imgbtnwifi));

		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		tap(main, R.id.llbluetooth);
		assertEquals(BluetoothAdapter.STATE_ON, bluetooth.getState());
		assertEquals(R.drawable.ibluetooth, image(main, R.id.imgbtnbluetooth));
		tap(main, R.id.llbluetooth);
		assertEquals(BluetoothAdapter.STATE_OFF, bluetooth.getState());
		assertEquals(R.drawable.ibluetooth1, image(main, R.id.imgbtnbluetooth));
	}

	@Test
	public void gpsAndAirplaneOpenTheirSettingsAndGpsIconRefreshesOnReturn()
	{
		battery(45, 100, 0);
		MainActivity main = startMain();
		tap(main, R.id.llmain);

		// GPS and flight mode are not switched by the app; these taps only open the system
		// settings screens.
		tap(main, R.id.llgps);
		Intent gps = shadowOf(main).getNextStartedActivity();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, gps.getAction());
		gps(true);
		// receiveResult delivers the return from the settings screen with result code 0,
		// RESULT_CANCELED; the icon still follows GPS, now enabled, as gps_36.
		shadowOf(main).receiveResult(gps, 0, null);
		assertEquals(R.drawable.gps_36, image(main, R.id.imgbtngps));

		tap(main, R.id.llFlightmode);
		assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void brightnessCyclesFiveStepsInWindowAndSystem() throws Exception
	{
		battery(45, 100, 0);
		MainActivity main = startMain();
		tap(main, R.id.llmain);
		// From 255 the cycle goes 25, 63, 127, 191, 255 and wraps to 25; each step goes to the
		// system setting and to the window as step/255, so 63 gives about 0.247.
		int[] steps = { 25, 63, 127, 191, 255, 25 };
		for(int step : steps)
		{
			tap(main, R.id.llbrightness);
			assertEquals(step, setting(Settings.System.SCREEN_BRIGHTNESS));
			assertEquals(step / 255f, main.getWindow().getAttributes().screenBrightness, 0.01f);
		}
	}

	@Test
	public void brightnessBetweenQuarterAndHalfShowsTheHalfStep() throws Exception
	{
		// 100 lies between the 63 and 127 steps and shows iscreen_3; the next tap goes to 191, so
		// 100 is taken as the 127 step.
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
		battery(45, 100, 0);
		MainActivity main = startMain();
		tap(main, R.id.llmain);
		assertEquals(R.drawable.iscreen_3, image(main, R.id.imgbtnbrightness));
		tap(main, R.id.llbrightness);
		assertEquals(191, setting(Settings.System.SCREEN_BRIGHTNESS));
	}

	@Test
	public void mobileDataIconShowsTheStateEachTapLeaves() throws Exception
	{
		battery(45, 100, 0);
		MainActivity main = startMain();
		tap(main, R.id.llmain);
		// Where the hidden switch is absent, the state and its icon stay.
		assertFalse(main.turnOnDataConnection(true, main));
		// The tap changes nothing, so the icon stays at ifiles1, off.
		tap(main, R.id.llData);
		assertFalse(main.mobiledata_enable_disable());
		assertEquals(R.drawable.ifiles1, image(main, R.id.imgbtnData));

		// A system that still has it, with the phone's data setting following it.
		final TelephonyManager phone = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
		// Registers the shadowed manager for the default data subscription, the one whose data
		// state the replacement service below sets.
		shadowOf(phone).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), phone);
		// ConnectivityManager's private mService is swapped by reflection for an
		// IConnectivityManager.Default whose setMobileDataEnabled writes the phone's data state;
		// every other call keeps the Default behaviour.
		Field service = ConnectivityManager.class.getDeclaredField("mService");
		service.setAccessible(true);
		service.set(main.getSystemService(Context.CONNECTIVITY_SERVICE), new IConnectivityManager.Default()
		{
			public void setMobileDataEnabled(boolean on)
			{
				shadowOf(phone).setDataEnabled(on);
			}
		});
		// With the switch present each tap flips data: on shows ifiles, off shows ifiles1.
		tap(main, R.id.llData);
		assertTrue(main.mobiledata_enable_disable());
		assertEquals(R.drawable.ifiles, image(main, R.id.imgbtnData));
		tap(main, R.id.llData);
		assertFalse(main.mobiledata_enable_disable());
		assertEquals(R.drawable.ifiles1, image(main, R.id.imgbtnData));
	}

	@Test
	public void volumeCyclesZeroTwoFourSeven()
	{
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// From volume 7 the cycle goes 0, 2, 4, 7 and wraps to 0, setting music and notification
		// streams alike, with isound to isound_3 as icons.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		battery(45, 100, 0);
		MainActivity main = startMain();
		tap(main, R.id.llmain);
		int[] volumes = { 0, 2, 4, 7, 0 };
		int[] icons = { R.drawable.isound, R.drawable.isound_1, R.drawable.isound_2, R.drawable.isound_3, R.drawable.isound };
		for(int i = 0; i < volumes.length; i++)
		{
			tap(main, R.id.llSound);
			assertEquals(volumes[i], audio.getStreamVolume(AudioManager.STREAM_MUSIC));
			assertEquals(volumes[i], audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
			assertEquals(icons[i], image(main, R.id.imgbtnSound));
		}
	}

	@Test
	public void timeoutCyclesFromFifteenSecondsToThirtyMinutesAndBack() throws Exception
	{
		battery(45, 100, 0);
		MainActivity main = startMain();
		tap(main, R.id.llmain);
		// From the 15 second start each tap moves to the next of 30 s, 1, 2, 5, 10 and 30 minutes,
		// then back to 15 s.
		int[] timeouts = { 30000, 60000, 120000, 300000, 600000, 1800000, 15000 };
		int[] icons = { R.drawable.itimeout_30s, R.drawable.itimeout_1m, R.drawable.itimeout_2m, R.drawable.itimeout_5m,
				R.drawable.itimeout_10m, R.drawable.itimeout_30m, R.drawable.itimeout_15s };
		for(int i = 0; i < timeouts.length; i++)
		{
			tap(main, R.id.llTimeout);
			assertEquals(timeouts[i], setting(Settings.System.SCREEN_OFF_TIMEOUT));
			assertEquals(icons[i], image(main, R.id.imgbtnTimeout));
		}
	}

	@Test
	public void savingModeTurnsOnAndOff() throws Exception
	{
		// Wi-Fi and Bluetooth are switched on first so saving mode has something to turn off.
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		BluetoothAdapter.getDefaultAdapter().enable();
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		battery(45, 100, 0);
		MainActivity main = startMain();

		// Turning on sets brightness 63, a 30 second timeout, Wi-Fi and Bluetooth off and the
		// ringer to vibrate, and stores mode 1, the value BT_Mode_Setting_List reads.
		tap(main, R.id.save_mode_activated);
		assertEquals(63, setting(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(30000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
		assertFalse(wifi.isWifiEnabled());
		assertEquals(BluetoothAdapter.STATE_OFF, BluetoothAdapter.getDefaultAdapter().getState());
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("mode", 0));
		assertEquals(R.drawable.tick_on, image(main, R.id.save_mode_activated));

		tap(main, R.id.save_mode_activated);
		// Turning off sets music volume to 7, opens the flight mode settings and stores mode 0;
		// the default of 1 in getInt proves that 0 was written.
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("mode", 1));
		assertEquals(R.drawable.tick_off, image(main, R.id.save_mode_activated));
	}

	@Test
	public void deviceFiguresOfThePhoneReachTheDetailsTab()
	{
		// Maker and model are set to a phone for which MainActivity fills the figures, here a
		// capacity of 2300.
		org.robolectric.shadows.ShadowBuild.setManufacturer("LGE");
		org.robolectric.shadows.ShadowBuild.setModel("Nexus 5");
		battery(50, 100, 0);
		MainActivity main = startMain();
		assertEquals("2300", ConstantData.batterymAH);

		BT_Details details = open(main, R.id.llbatttery_Details, BT_Details.class);
		// 1150 is the 2300 capacity at level 50 of 100.
		assertEquals("1150mAH", text(details, R.id.txtcrntbattery));
		assertEquals("150 h", text(details, R.id.txtstandby));
		assertEquals("8 h", text(details, R.id.txtphone));
		assertEquals("3 h", text(details, R.id.txtNetwork));
		assertEquals("30 h", text(details, R.id.txtMusic));
		assertEquals("3 h", text(details, R.id.txtVideo));
	}

	@Test
	public void anotherPhoneGetsNoFigures()
	{
		org.robolectric.shadows.ShadowBuild.setManufacturer("LGE");
		// Same maker with a model that gets no figures, so batterymAH stays null; this holds only
		// because device resets it.
		org.robolectric.shadows.ShadowBuild.setModel("Nexus 4");
		battery(50, 100, 0);
		startMain();
		assertNull(ConstantData.batterymAH);
	}

	@Test
	public void batteryServiceKeepsTheStickyReading()
	{
		// Before any battery broadcast there is no sticky intent, so nothing is stored and the
		// fresh reading keeps scale 0.
		ConstantData.connectToBatteryService(app);
		assertEquals(0, ConstantData.btInfo_Data.getScale());

		// plugged 1 also makes battery send the charging status.
		battery(80, 100, 1);
		ConstantData.connectToBatteryService(app);
		assertEquals(80, ConstantData.btInfo_Data.getLevel());
		assertEquals(1, ConstantData.btInfo_Data.getPlugged());
		assertEquals(312, ConstantData.btInfo_Data.getTemperature());
		assertEquals("Li-ion", ConstantData.btInfo_Data.getTechnology());
	}

	@Test
	public void batteryUsageOpensOrSaysNotSupported()
	{
		battery(45, 100, 0);
		// As on a device, starting a screen that nothing handles throws.
		shadowOf(app).checkActivities(true);
		// The first pass has no handler for the usage intent and registers one at its end, so the
		// same steps check both cases.
		for(boolean supported : new boolean[] { false, true })
		{
			// Reset so the latest toast can only come from this pass's MainActivity start.
			ShadowToast.reset();
			MainActivity main = startMain();
			// Without a handler MainActivity toasts Not Support! on start; with one it shows no
			// toast.
			assertEquals(supported ? null : "Not Support!", ShadowToast.getTextOfLatestToast());
			Activity[] screens = { main, open(main, R.id.llCharge, BT_Charge.class), open(main, R.id.llbatttery_Details, BT_Details.class) };
			for(Activity screen : screens)
			{
				// On each of the three screens the battery image starts the usage summary only
				// when a handler exists, and otherwise starts nothing.
				tap(screen, R.id.llbetteryimage);
				Intent started = shadowOf(screen).getNextStartedActivity();
				assertEquals(supported ? Intent.ACTION_POWER_USAGE_SUMMARY : null, started == null ? null : started.getAction());
			}

			ResolveInfo usage = new ResolveInfo();
			usage.activityInfo = new ActivityInfo();
			usage.activityInfo.packageName = "com.android.settings";
			usage.activityInfo.name = "PowerUsageSummary";
			// Registers a handler for the usage intent so the second pass finds it supported.
			shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY), usage);
		}
	}

	@Test
	public void rateOpensTheStorePageAndTheThirdLaunchAsks()
	{
		battery(45, 100, 0);
		MainActivity main = startMain();
		// The rate button opens the store page of this app's package.
		tap(main, R.id.imgRateApp);
		assertEquals("market://details?id=com.calnevio.redwiex", shadowOf(main).getNextStartedActivity().getDataString());

		// Clearing the rating store restarts the launch count: no dialog after two launches, and
		// it shows on the third.
		app.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().clear().commit();
		startMain();
		startMain();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		startMain();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
	}

	@Test
	public void closeSendsTheTaskBack()
	{
		battery(45, 100, 0);
		MainActivity main = startMain();
		// The close button moves the task back rather than finishing the activity.
		tap(main, R.id.cerrar_app);
		assertTrue(shadowOf(main).isTaskMovedToBack());
	}
}
