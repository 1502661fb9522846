/*
 * Gives each Robolectric test a known device and helpers that drive the app through the system as
 * a user would. device runs before each test, resetting the static ConstantData and setting
 * brightness, timeout, Bluetooth and GPS. A test then calls battery before startMain so the sticky
 * reading exists when MainActivity starts. tap and battery both idle the main looper, so listeners
 * and receivers have run before the test asserts.
 */
package com.calnevio.redwiex;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.battery.saver.data.BTInfo_Data;
import com.battery.saver.data.ConstantData;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app as a user does: a battery reading from the system, MainActivity, taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
	protected Application app;

	@Before
	public void device()
	{
		app = RuntimeEnvironment.getApplication();
		// ConstantData is static and outlives each test; a fresh process starts it empty.
		ConstantData.btInfo_Data = new BTInfo_Data();
		ConstantData.manufactureList.clear();
		// The device figures are set only when the phone matches, so a value left from an earlier
		// test would make anotherPhoneGetsNoFigures depend on test order.
		ConstantData.batterymAH = ConstantData.standbytime = ConstantData.talktime = null;
		ConstantData.internet = ConstantData.music = ConstantData.video = null;
		// Brightness 255 and a 15 second timeout are the starting points from which the cycle
		// tests count their steps.
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 15000);
		// Bluetooth and GPS start off, so the panel's first icons are the off ones.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
		gps(false);
	}

	protected void gps(boolean enabled)
	{
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
	}

	/** The system's sticky battery broadcast: charging while plugged, health good, 31.2 degrees, 4.1 V. */
	protected void battery(int level, int scale, int plugged)
	{
		Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
		intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
		intent.putExtra(BatteryManager.EXTRA_SCALE, scale);
		intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
		intent.putExtra(BatteryManager.EXTRA_HEALTH, 2);
		intent.putExtra(BatteryManager.EXTRA_STATUS, plugged != 0 ? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING);
		intent.putExtra(BatteryManager.EXTRA_TEMPERATURE, 312);
		intent.putExtra(BatteryManager.EXTRA_VOLTAGE, 4100);
		intent.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
		// Sticky, so a later registerReceiver with a null receiver, as in connectToBatteryService,
		// still returns this intent; idle lets registered receivers handle it before the helper
		// returns.
		app.sendStickyBroadcast(intent);
		idle();
	}

	protected MainActivity startMain()
	{
		// setup takes the activity through create, start and resume, as a launch does.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps the view and returns the screen that the tap started, brought up as the system does. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T open(Activity from, int id, Class<T> screen)
	{
		tap(from, id);
		// A started activity is only recorded, not created, so the helper takes the intent and
		// builds the screen from it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails when the tap started a different screen than the one expected.
		org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected static void tap(Activity activity, int id)
	{
		activity.findViewById(id).performClick();
		idle();
	}

	protected static void idle()
	{
		// Runs the tasks queued on the main looper, so their effects are visible to the next
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static int image(Activity activity, int id)
	{
		// getCreatedFromResId gives the resource id the drawable was loaded from, so tests can
		// compare icons with R.drawable ids.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
