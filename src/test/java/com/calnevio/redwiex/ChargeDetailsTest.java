/*
 * Drives the Charge and Details tabs and the settings form of battery figures through Robolectric,
 * with each test first setting a battery reading. Most tests then open a screen from MainActivity
 * by tapping its tab or button. Readings sent while a screen is shown are checked to reach that
 * screen directly. Saved figures are read back from the default shared preferences as Gson JSON
 * and from the Details tab after it resumes. Receiver registration is checked through the shadow
 * application's list of registered receivers.
 */
package com.calnevio.redwiex;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.battery.saver.data.Battery_Details;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Charge and Details tabs and the battery figures form, reached from MainActivity. */
public class ChargeDetailsTest extends AppTestBase
{
	/**
	 * Sets the reading to the given level out of 100 with the given plug value, then opens the
	 * Charge tab from a fresh MainActivity through its llCharge tab.
	 */
	private BT_Charge openCharge(int level, int plugged)
	{
		battery(level, 100, plugged);
		return open(startMain(), R.id.llCharge, BT_Charge.class);
	}

	@Test
	public void chargeStagesFollowThePlugAndTheLevel()
	{
		BT_Charge charge = openCharge(45, 1);
		assertEquals("45%", text(charge, R.id.txtbattery_text));
		// At 45 of 100 the fill bar is expected to be 90 wide, twice the percentage.
		assertEquals(90, charge.findViewById(R.id.llfillrect).getLayoutParams().width);
		// While plugged at 45 only the fast stage circle animates; a level of 90 moves the
		// animation to the full stage and 100 moves it to the trickle stage.
		assertNotNull(charge.findViewById(R.id.imgfastcharge_circle).getAnimation());
		assertNull(charge.findViewById(R.id.imgfullcharge_circle).getAnimation());

		battery(90, 100, 1);
		assertNotNull(charge.findViewById(R.id.imgfullcharge_circle).getAnimation());
		assertNull(charge.findViewById(R.id.imgtricklecharge_circle).getAnimation());

		battery(100, 100, 1);
		assertNotNull(charge.findViewById(R.id.imgtricklecharge_circle).getAnimation());

		// Plug value 0 means unplugged, so every stage circle stops and both lines go back to the
		// first line colour.
		battery(100, 100, 0);
		int first = charge.getResources().getColor(R.color.charge_line_first_color);
		for(int id : new int[] { R.id.imgfastcharge_circle, R.id.imgfullcharge_circle, R.id.imgtricklecharge_circle })
		{
			assertNull(charge.findViewById(id).getAnimation());
		}
		assertEquals(first, ((ColorDrawable) charge.findViewById(R.id.imgfastcharge_line).getBackground()).getColor());
		assertEquals(first, ((ColorDrawable) charge.findViewById(R.id.imgfullcharge_line).getBackground()).getColor());
	}

	@Test
	public void stageTipsShowOnTouchAndCloseAfterTwoSeconds() throws Exception
	{
		BT_Charge charge = openCharge(45, 1);
		int[][] tips = { { R.id.imgfastcharge, R.string.Use_Constant }, { R.id.imgfullcharge, R.string.Reduce_charge }, { R.id.imgtricklecharge, R.string.Use_Trickle } };
		PopupWindow popup = null;
		for(int[] tip : tips)
		{
			// Each touch shows a new popup, but only the last one is kept for the closing check,
			// so only the trickle tip is checked for closing.
			charge.findViewById(tip[0]).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			popup = shadowOf(app).getLatestPopupWindow();
			assertTrue(popup.isShowing());
			assertEquals(charge.getString(tip[1]), ((TextView) popup.getContentView().findViewById(R.id.custom_toast_message)).getText().toString());
		}
		// Waits three seconds, past the two-second limit, then lets pending main-thread work run
		// before the last popup is checked as closed.
		Thread.sleep(3000);
		idle();
		assertFalse(popup.isShowing());
	}

	@Test
	public void detailsShowTheReading()
	{
		// Plug value 2 is BatteryManager's USB source, so the status reads Charging and the
		// plugged text reads USB.
		battery(50, 100, 2);
		BT_Details details = open(startMain(), R.id.llbatttery_Details, BT_Details.class);
		assertEquals("50%", text(details, R.id.txtbattery_text));
		assertEquals("Good", text(details, R.id.txthealth));
		assertEquals("31.2\u2103", text(details, R.id.txttemperature));
		assertEquals("4100mV", text(details, R.id.txtvoltage));
		assertEquals("Li-ion", text(details, R.id.txttechonlogy));
		assertEquals("Charging", text(details, R.id.txtstatus));
		assertEquals(R.drawable.charging, image(details, R.id.imgstatus));
		assertEquals("USB", text(details, R.id.txtplugged));
		// With no saved figures and no known capacity for this device, the capacity text is
		// Unknown mAH.
		assertEquals("Unknown mAH", text(details, R.id.txtcrntbattery));

		// A change while the screen is shown refreshes the details too, not only the bar.
		battery(50, 100, 0);
		assertEquals("Discharging", text(details, R.id.txtstatus));
		assertEquals(R.drawable.not_charging, image(details, R.id.imgstatus));
	}

	@Test
	public void tabsListenToTheBatteryOnlyWhileShown()
	{
		battery(45, 100, 1);
		List<Class<? extends Activity>> screens = Arrays.asList(BT_Charge.class, BT_Details.class);
		for(Class<? extends Activity> screen : screens)
		{
			// Setup has already resumed once, so the extra pause, resume, pause checks that a
			// pause leaves no receiver and that the next resume registers exactly one.
			ActivityController<? extends Activity> tab = Robolectric.buildActivity(screen).setup().pause().resume().pause();
			assertEquals(0, receivers(screen));
			tab.resume();
			assertEquals(1, receivers(screen));
		}
	}

	/**
	 * Counts registered receivers whose class is declared inside the given screen class, which
	 * includes its inner and anonymous receivers but not receivers declared anywhere else.
	 */
	private int receivers(Class<?> screen)
	{
		int count = 0;
		for(ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers())
		{
			if(registered.getBroadcastReceiver().getClass().getEnclosingClass() == screen)
			{
				count++;
			}
		}
		return count;
	}

	/**
	 * Writes the values into the six fields in the order of the ids below; passing fewer than six
	 * values throws ArrayIndexOutOfBoundsException.
	 */
	private static void fill(BT_Setting form, String... values)
	{
		int[] fields = { R.id.edtmAH, R.id.edtstandby, R.id.edttalk, R.id.edtinternet, R.id.edtmusic, R.id.edtvideo };
		for(int i = 0; i < fields.length; i++)
		{
			((EditText) form.findViewById(fields[i])).setText(values[i]);
		}
	}

	@Test
	public void savedFiguresWinOverThePhonesAndFillTheFormAgain()
	{
		// The shadow build is set to a device for which the Details tab is expected to show
		// 1150mAH before any figures are saved.
		ShadowBuild.setManufacturer("LGE");
		ShadowBuild.setModel("Nexus 5");
		battery(50, 100, 0);
		MainActivity main = startMain();
		tap(main, R.id.llbatttery_Details);
		// The started intent is replayed into a controller the test keeps, so the tab can be
		// paused and resumed later.
		ActivityController<BT_Details> tab = Robolectric.buildActivity(BT_Details.class, shadowOf(main).getNextStartedActivity()).setup();
		assertEquals("1150mAH", text(tab.get(), R.id.txtcrntbattery));

		BT_Setting form = open(tab.get(), R.id.imgbtnmodesetting, BT_Setting.class);
		fill(form, "3000", "400", "20", "10", "50", "8");
		tap(form, R.id.btnsave);
		assertTrue(form.isFinishing());
		// The saved figures are stored as Gson JSON under battery_details in the default
		// preferences.
		String json = PreferenceManager.getDefaultSharedPreferences(app).getString("battery_details", "");
		assertEquals("3000", new Gson().fromJson(json, Battery_Details.class).getBatterymAH());

		// Resuming rereads the saved figures, each halved at level 50 of 100: 3000 gives 1500mAH,
		// 400 gives 200 h and 8 gives 4 h.
		BT_Details details = tab.pause().resume().get();
		assertEquals("1500mAH", text(details, R.id.txtcrntbattery));
		assertEquals("200 h", text(details, R.id.txtstandby));
		assertEquals("10 h", text(details, R.id.txtphone));
		assertEquals("5 h", text(details, R.id.txtNetwork));
		assertEquals("25 h", text(details, R.id.txtMusic));
		assertEquals("4 h", text(details, R.id.txtVideo));

		// Opening the form again from MainActivity fills it with the saved strings.
		form = open(main, R.id.imgbtnmodesetting, BT_Setting.class);
		assertEquals("3000", text(form, R.id.edtmAH));
		assertEquals("8", text(form, R.id.edtvideo));
	}

	@Test
	public void anEmptyOrNonNumericFieldSavesNothing()
	{
		battery(50, 100, 0);
		BT_Setting form = open(startMain(), R.id.imgbtnmodesetting, BT_Setting.class);
		// An empty string and a non-number in the third field are each rejected with the
		// whole-numbers toast; the form stays open and no battery_details key is written.
		for(String wrong : new String[] { "", "ten" })
		{
			fill(form, "3000", "400", wrong, "10", "50", "8");
			tap(form, R.id.btnsave);
			assertEquals(form.getString(R.string.whole_numbers), ShadowToast.getTextOfLatestToast());
			assertFalse(form.isFinishing());
			assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("battery_details"));
		}
	}
}
