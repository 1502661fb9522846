/*
 * Shows the battery charge screen. It sizes a fill bar to the battery level, prints the
 * percentage, and lights the fast, full and trickle charge stage icons according to plug state and
 * percentage. onResume registers for the sticky ACTION_BATTERY_CHANGED broadcast, and onPause
 * unregisters it. The receiver copies the battery extras into the shared ConstantData.btInfo_Data
 * and then calls baterrylevel, which reads them back to redraw. onResume also redraws from that
 * shared object before the first broadcast arrives. Header tabs open other screens and finish this
 * one. Touching a stage icon shows a hint popup that a Timer dismisses about two seconds later
 * through the main-thread handler.
 */
package com.calnevio.redwiex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import badabing.lib.apprater.AppRater;

import com.battery.saver.data.ConstantData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity itself listens only for the rate and app-wall icons. Every other view gets its own
 * anonymous listener in onCreate or onResume.
 */
public class BT_Charge extends Activity implements
		android.view.View.OnClickListener  {
	private ImageView imgbtnBattery, imgbtnMode, imgbtnbatttery_Details,
			imgbtnTask_Killer;
	private LinearLayout llBattery, llMode, llbatttery_Details, llTask_Killer, llCharge;
	private Intent intentBatteryUsage;
	/**
	 * The ad view follows the activity lifecycle: resumed in onResume, paused in onPause and
	 * destroyed in onDestroy.
	 */
	AdView mAdView;
	private LinearLayout llbetteryimage;
	private TextView txtbattery_text;
	private FrameLayout llfillrect;
	/**
	 * The receiver fills these raw battery extras on each broadcast, and they are then copied into
	 * ConstantData.btInfo_Data.
	 */
	private int health;
	private int icon_small;
	private int plugged;
	private boolean present;
	private String technology;
	private int temperature;
	private int voltage;
	private int level = 0;
	private LinearLayout llbtcharge;
	private Animation slideRight, rotate, fade_in_fade_out;
	private RelativeLayout imgbtnmodesetting,cerrar_app;
	private TextView txtfastcharge_title, txtfullcharge_title,
			txttricklecharge_title;
	private ImageView imgfastcharge_circle, imgfastcharge, imgfullcharge_circle,
			imgfullcharge, imgtricklecharge_circle, imgtricklecharge;

	/** Intent To Start or Stop The Battery Monitor Service */
	private Intent charge_serviceIntent;

	/** Handler Used For Various Interface Updates */
	private Handler handler;
	private int status;
	private int scale;
	/**
	 * Integer percentage, level * 100 / scale, written by both the receiver and baterrylevel.
	 */
	private int currentPercent;
	private SharedPreferences preferences;
	/**
	 * Full width of the fill bar as laid out, read once in onCreate. baterrylevel writes a scaled
	 * width into the same LayoutParams object, so the full width must be kept apart or each update
	 * would shrink the bar further.
	 */
	private int paramswidthvalue;
	private LinearLayout imgfastcharge_line, imgfullcharge_line;
	private Window window;
	private WindowManager.LayoutParams lp;
	private PopupWindow popupWindow;
	private View popupView;
	/**
	 * Timer and task that dismiss the current popup. Only one is kept, and each new popup cancels
	 * the previous timer.
	 */
	private Timer timer;
	private TimerTask timerTask;
	private SharedPreferences.Editor editor;
	/**
	 * Screen-size flag read from default preferences with 0 as the fallback. pop_up_view uses a
	 * 55-pixel arrow margin when it is 3 or more and 30 otherwise.
	 */
	private int devicesize_flag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_charge);

		// FIND ADVIEW SECTION

		mAdView = (AdView) findViewById(R.id.adView);
		// Requests an ad as soon as the view is found, and the lifecycle callbacks below manage it
		// from then on.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// FIND THE IMAGEVIEW ID
		findViewById(R.id.imgRateApp).setOnClickListener(this);
		findViewById(R.id.imgAppWall).setOnClickListener(this);
		// FIND THE LINEAR LAYOUT ID
		llbtcharge = (LinearLayout) findViewById(R.id.llbtcharge);

		// FIND THE ANIMATION ID
		slideRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
		// Slides the charge content in from the right each time the activity is created.
		llbtcharge.startAnimation(slideRight);

		// Created on the main thread here, so runnables posted from the Timer thread in
		// pop_up_view run on the UI thread.
		handler = new Handler();
		preferences=PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		cerrar_app=(RelativeLayout)findViewById(R.id.cerrar_app);
		cerrar_app.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends the whole task to the background without finishing this activity, so its
				// state stays as it is.
				moveTaskToBack(true);
			}
		});
		
		devicesize_flag = preferences.getInt("devicesize_flag", 0);
		// FIND ID IMAGE VIEW
		txtbattery_text = (TextView) findViewById(R.id.txtbattery_text);
		imgbtnBattery = (ImageView) findViewById(R.id.imgbtnBattery);
		imgbtnMode = (ImageView) findViewById(R.id.imgbtnMode);
		imgbtnbatttery_Details = (ImageView) findViewById(R.id.imgbtnbatttery_Details);
		imgbtnTask_Killer = (ImageView) findViewById(R.id.imgbtnTask_Killer);

		// FIND ID LINEAR LAYOUT
		llCharge = (LinearLayout) findViewById(R.id.llCharge);
		llBattery = (LinearLayout) findViewById(R.id.llBattery);
		llMode = (LinearLayout) findViewById(R.id.llMode);
		llbatttery_Details = (LinearLayout) findViewById(R.id.llbatttery_Details);
		llTask_Killer = (LinearLayout) findViewById(R.id.llTask_Killer);
		// Marks the Charge tab as selected and draws the other four tabs in the normal header
		// style.
		llCharge.setBackgroundResource(R.drawable.gradient_header_tab_click);
		llBattery.setBackgroundResource(R.drawable.gradient_header_tab);
		llMode.setBackgroundResource(R.drawable.gradient_header_tab);
		llbatttery_Details.setBackgroundResource(R.drawable.gradient_header_tab);
		llTask_Killer.setBackgroundResource(R.drawable.gradient_header_tab);

		// FIND ID OF IMAGE VIEW
		imgfastcharge_circle = (ImageView) findViewById(R.id.imgfastcharge_circle);
		imgfastcharge = (ImageView) findViewById(R.id.imgfastcharge);
		imgfastcharge_line = (LinearLayout) findViewById(R.id.imgfastcharge_line);

		imgfullcharge_circle = (ImageView) findViewById(R.id.imgfullcharge_circle);
		imgfullcharge = (ImageView) findViewById(R.id.imgfullcharge);
		imgfullcharge_line = (LinearLayout) findViewById(R.id.imgfullcharge_line);

		imgtricklecharge_circle = (ImageView) findViewById(R.id.imgtricklecharge_circle);
		imgtricklecharge = (ImageView) findViewById(R.id.imgtricklecharge);

		// FIND ID TEXT VIEW
		txtfastcharge_title = (TextView) findViewById(R.id.txtfastcharge_title);
		txtfullcharge_title = (TextView) findViewById(R.id.txtfullcharge_title);
		txttricklecharge_title = (TextView) findViewById(R.id.txttricklecharge_title);

		// FIND THE MODE SETTING
		imgbtnmodesetting = (RelativeLayout) findViewById(R.id.imgbtnmodesetting);
		imgbtnmodesetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intmodesetting = new Intent(BT_Charge.this,
						BT_Setting.class);
				startActivity(intmodesetting);
			}
		});
		
		// Drawable bounds are relative to the drawable, so left and top become offsets for
		// showAsDropDown. Returning false leaves the event unconsumed, so it passes on to the
		// view's own touch handling.
		imgfastcharge.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Rect r = imgfastcharge.getDrawable().getBounds();
				pop_up_view(imgfastcharge, r.left, r.top,"fastcharge");
				return false;
			}
		});
		
		imgfullcharge.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Rect rfullcharge = imgfullcharge.getDrawable().getBounds();
				pop_up_view(imgfullcharge, rfullcharge.left, rfullcharge.top,"fullcharge");
				return false;
			}
		});
		
		imgtricklecharge.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Rect r = imgtricklecharge.getDrawable().getBounds();
				pop_up_view(imgtricklecharge, r.left, r.top,"tricklecharge");
				return false;
			}
		});

		// FIND MAIN ACTIVITY
		llBattery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tab switches start the target screen, finish this one, and pass 0,0 to
				// overridePendingTransition so the screens swap without an animation.
				Intent int_battery = new Intent(BT_Charge.this,MainActivity.class);
				startActivity(int_battery);
		        finish();
		        overridePendingTransition(0,0);
			}
		});
		// FIND BATTERY DETAILS ACTIVITY
		llbatttery_Details.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent int_details = new Intent(BT_Charge.this, BT_Details.class);
				startActivity(int_details);
				finish();
				overridePendingTransition(0, 0);
			}
		});

		// FIND TASK KILLER ACTIVITY
		llTask_Killer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent int_task_killer = new Intent(BT_Charge.this,
						BT_Task_Killer.class);
				startActivity(int_task_killer);
				finish();
				overridePendingTransition(0, 0);
			}
		});

		// FIND MODE LIST ACTIVITY
		llMode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent int_mode = new Intent(BT_Charge.this,
						BT_Mode_Setting_List.class);
				startActivity(int_mode);
				finish();
				overridePendingTransition(0, 0);
			}
		});

		llfillrect = (FrameLayout) findViewById(R.id.llfillrect);
		llbetteryimage = (LinearLayout) findViewById(R.id.llbetteryimage);
		// At this point the LayoutParams still hold the width from the layout, before baterrylevel
		// has scaled it.
		ViewGroup.LayoutParams params = llfillrect.getLayoutParams();
		paramswidthvalue = params.width;

	}

	@Override
	protected void onResume() {
		super.onResume();
		mAdView.resume();
		// The window attributes are kept in fields, and only the screen brightness is logged here.
		window = getWindow();
		lp = window.getAttributes();
		Log.e("brilloC", String.valueOf(lp.screenBrightness));
		// Redraws from the last shared values before the broadcast arrives. It is skipped when
		// level or scale is 0, which also keeps baterrylevel from dividing by a zero scale.
		if (ConstantData.btInfo_Data.getLevel() != 0
				&& ConstantData.btInfo_Data.getScale() != 0) {
			baterrylevel(ConstantData.btInfo_Data.getLevel(),
					ConstantData.btInfo_Data.getScale());
		}
		intentBatteryUsage = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
		// resolveActivity returns null when no installed activity handles the power usage summary,
		// and then a tap on the battery image does nothing.
		final ResolveInfo resolveInfo = getPackageManager().resolveActivity(intentBatteryUsage, 0);
		llbetteryimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (resolveInfo != null) {
					startActivity(intentBatteryUsage);
				}
			}
		});

		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
		// battery state at once. The receiver is unregistered in onPause.
		registerReceiver(mBatchargeReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	protected void onDestroy() {
		mAdView.destroy();
		// Stops the service only if an intent was stored in charge_serviceIntent. Exceptions are
		// caught and logged so that destruction goes on.
		try {
			if (charge_serviceIntent != null) {
				stopService(charge_serviceIntent);
			}
		} catch (Exception e) {
			Log.e("batteryInfoReceiver unregisterReceiver Exception",
					e.toString());
		}

		// onPause has already unregistered the receiver by this point, so unregisterReceiver here
		// throws, and the exception is caught and only logged.
		try {
			if (mBatchargeReceiver != null) {
				unregisterReceiver(mBatchargeReceiver);

			}
		} catch (Exception e) {
			Log.e("batteryInfoReceiver unregisterReceiver Exception",
					e.toString());
		}

		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes the activity by default, and the explicit finish
		// repeats that.
		super.onBackPressed();
		finish();
	}
	/**
	 * 
	 * Battrey Broadcast Reciever Class In Order To Get The Device Battery
	 * Properties
	 * 
	 */
	private BroadcastReceiver mBatchargeReceiver = new BroadcastReceiver() {
		// Reads each extra with 0 as the default, logs it, and stores it in the shared battery
		// object for other screens. It then redraws through baterrylevel, which reads level and
		// scale back from that object.
		@Override
		public void onReceive(Context c, Intent intent) {
			health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);

			Log.e("health", String.valueOf(health));
			icon_small = intent.getIntExtra(BatteryManager.EXTRA_ICON_SMALL, 0);
			Log.e("icon_small", String.valueOf(icon_small));
			plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
			Log.e("plugged", String.valueOf(plugged));
			present = intent.getExtras().getBoolean(BatteryManager.EXTRA_PRESENT);
			Log.e("present", String.valueOf(present));
			technology = intent.getExtras().getString(
					BatteryManager.EXTRA_TECHNOLOGY);
			Log.e("technology", String.valueOf(technology));
			temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
			Log.e("temperature", String.valueOf(temperature));
			voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
			Log.e("voltage", String.valueOf(voltage));
			level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			Log.e("level", String.valueOf(level));
			status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
			Log.e("status", String.valueOf(status));
			scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
			Log.e("scale", String.valueOf(scale));
			// Integer division truncates: level 57 with scale 100 gives 57, and level 1 with scale
			// 3 gives 33.
			currentPercent = level * 100 / scale;

			ConstantData.btInfo_Data.setHealth(health);
			ConstantData.btInfo_Data.setLevel(level);
			ConstantData.btInfo_Data.setPlugged(plugged);
			ConstantData.btInfo_Data.setScale(scale);
			ConstantData.btInfo_Data.setStatus(status);
			ConstantData.btInfo_Data.setTechnology(technology);
			ConstantData.btInfo_Data.setTemperature(temperature);
			ConstantData.btInfo_Data.setVoltage(voltage);
			baterrylevel(ConstantData.btInfo_Data.getLevel(),ConstantData.btInfo_Data.getScale());
		}

	};

	/**
	 * @param level
	 * @param batteryScale
	 */
	@SuppressWarnings("deprecation")
	private void baterrylevel(int level, int batteryScale) {

		// Scales the fill bar, updates the percentage label, and then sets the stage icons from
		// the plug state kept in ConstantData.btInfo_Data.
		Log.e("level", String.valueOf(level));
		Log.e("batteryScale", String.valueOf(batteryScale));
		ViewGroup.LayoutParams params = llfillrect.getLayoutParams();
		Log.e("params width", String.valueOf(paramswidthvalue));
		// For example, a full width of 300 with level 50 and scale 100 gives a width of 150, and
		// level 0 gives width 0.
		params.width = (paramswidthvalue * level) / batteryScale;
		Log.e("params width", String.valueOf(params.width));
		llfillrect.setLayoutParams(params);
		// The label is only rewritten for a nonzero level and scale, so a zero level leaves the
		// previous text showing.
		if (level != 0 && batteryScale != 0) {
			currentPercent = level * 100 / batteryScale;
			txtbattery_text.setText(currentPercent + "%");
		}
		if (ConstantData.btInfo_Data != null
				&& ConstantData.bat_plugged_hashTable != null) {
			// Plug values 0 and 3 take the else branch, which resets every stage and stops the
			// animations. Any other value counts as charging.
			if (ConstantData.btInfo_Data.getPlugged() != 0
					&& ConstantData.btInfo_Data.getPlugged() != 3) {
				int intplugged = ConstantData.btInfo_Data.getPlugged();
				// The lookup key is the plug code written as a decimal string, for example "2" for
				// code 2.
				String strplugged = ConstantData.bat_plugged_hashTable
						.get(String.valueOf(intplugged));
				if (strplugged.equalsIgnoreCase("AC")
						|| strplugged.equalsIgnoreCase("USB")) {

				} else if (strplugged.equalsIgnoreCase("Wireless")) {

				}
                fade_in_fade_out = AnimationUtils.loadAnimation(this, R.anim.fade_in_fade_out);
				// The stage follows the percentage. 80 or below rotates only the fast-charge
				// circle, 81 to 99 also rotates the full-charge circle, and 100 rotates the
				// trickle circle. For example, 85 takes the middle branch.
				if (currentPercent <= 80) {
					imgfastcharge_circle.setImageResource(R.drawable.circle_32);
					imgfastcharge_circle.setAnimation(rotate);
					imgfastcharge.setImageResource(R.drawable.fast_charge_32);

				} else if (currentPercent < 100) {
					imgfastcharge_circle.setImageResource(R.drawable.circle_32);
					imgfullcharge_circle.setImageResource(R.drawable.circle_32);
					imgfullcharge_circle.setAnimation(rotate);
					imgfastcharge.setImageResource(R.drawable.fast_charge_32);
					imgfullcharge.setImageResource(R.drawable.full_charge_32);
				} else {
					imgfastcharge_circle.setImageResource(R.drawable.circle_32);
					imgfullcharge_circle.setImageResource(R.drawable.circle_32);
					imgtricklecharge_circle.setImageResource(R.drawable.circle_32);
					imgtricklecharge_circle.setAnimation(rotate);
					imgfastcharge.setImageResource(R.drawable.fast_charge_32);
					imgfullcharge.setImageResource(R.drawable.full_charge_32);
					imgtricklecharge.setImageResource(R.drawable.trickle_32);
				}

			} else {
				// When not charging, every icon gets its normal image, both connector lines take
				// the first line color, and all three circle animations are cleared.
				imgfastcharge_circle.setImageResource(R.drawable.circle_32);
				imgfullcharge_circle.setImageResource(R.drawable.circle_32);
				imgtricklecharge_circle.setImageResource(R.drawable.circle_32);
				imgfastcharge.setImageResource(R.drawable.fast_charge_32);
				imgfullcharge.setImageResource(R.drawable.full_charge_32);
				imgtricklecharge.setImageResource(R.drawable.trickle_32);

				imgfastcharge_line.setBackgroundColor(getResources().getColor(
						R.color.charge_line_first_color));
				imgfullcharge_line.setBackgroundColor(getResources().getColor(
						R.color.charge_line_first_color));

				imgfastcharge_circle.setAnimation(null);
				imgfullcharge_circle.setAnimation(null);
				imgtricklecharge_circle.setAnimation(null);
			}

		}
	}
	
	/**
	 * Inflates the hint layout and sets its text by the stage key. The arrow is placed left for
	 * fast, centered for full and right for trickle. The popup appears under the touched icon, and
	 * a Timer then dismisses it. Keys other than the three known ones leave the text unset and the
	 * arrow at default placement.
	 */
	@SuppressLint("NewApi")
	public void pop_up_view(View view,int x_value,int y_value,String toast_message) {

		LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent because the view becomes the content of a new PopupWindow
		// instead of joining the activity layout.
		popupView = layoutInflater.inflate(R.layout.pop_up_text, null);
		LinearLayout layout = (LinearLayout) popupView
				.findViewById(R.id.custom_toast_main_layout);
		TextView custom_toast_message = (TextView) popupView
				.findViewById(R.id.custom_toast_message);
		ImageView imageView_up_arrow=(ImageView)popupView.findViewById(R.id.imageView_up_arrow);
	
		// Wrap-content parameters for the arrow image. Only the gravity and side margins change
		// between stages.
		LinearLayout.LayoutParams layoutParams_imageview = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		if (toast_message.equalsIgnoreCase("fastcharge")) {
			custom_toast_message.setText(getString(R.string.Use_Constant));
			layoutParams_imageview.gravity=Gravity.LEFT;
			if(devicesize_flag >= 3) {
				layoutParams_imageview.setMargins(55, 0, 0, 0);
			}else {
				layoutParams_imageview.setMargins(30, 0, 0, 0);
			}
		} else if (toast_message.equalsIgnoreCase("fullcharge")) {
			custom_toast_message.setText(getString(R.string.Reduce_charge));
			layoutParams_imageview.gravity=Gravity.CENTER;
		} else if (toast_message.equalsIgnoreCase("tricklecharge")) {
			custom_toast_message.setText(getString(R.string.Use_Trickle));
			layoutParams_imageview.gravity=Gravity.RIGHT;
			if(devicesize_flag >= 3) {
				layoutParams_imageview.setMargins(0, 0, 55, 0);
			}else {
				layoutParams_imageview.setMargins(0, 0, 30, 0);
			}
		}
		imageView_up_arrow.setLayoutParams(layoutParams_imageview);
		// Any popup still showing is dismissed first, so repeated touches never stack popups.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;

		}
		// The popup spans the full screen width and wraps its height around the hint text.
		popupWindow = new PopupWindow(popupView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		if (popupWindow != null) {
			popupWindow.showAsDropDown(view, x_value,y_value);
			// Cancelling the previous timer keeps its pending task from dismissing the popup just
			// created.
			if (timer != null) {
				timer.cancel();

			}
			// Runs on the Timer's own thread. It cancels its own timer first, so it runs only once
			// despite the repeating schedule. The dismissal itself is posted to the handler so the
			// PopupWindow is touched only on the main thread.
			timerTask = new TimerTask() {

				@Override
				public void run() {

					if (timer != null) {
						timer.cancel();
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (popupWindow != null) {
								if (popupWindow.isShowing()) {
									popupWindow.dismiss();

								}
								popupWindow = null;
							}
						}
					});

				}
			};
			timer = new Timer();
			// The first run comes after 2000 ms. The 100 ms period never repeats because the task
			// cancels the timer on its first run.
			timer.schedule(timerTask, 2000, 100);
		}
	}
	@Override
	protected void onPause() {
		mAdView.pause();
		// Cancels the dismissal timer and closes any open popup before the window leaves the
		// screen. It then unregisters the receiver, which matches the registration in onResume.
		if (timer != null) {
			timer.cancel();
		}
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		unregisterReceiver(mBatchargeReceiver);
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		// Handles only the two views registered with this activity as their listener: the rate
		// icon opens the rating prompt and the app-wall icon opens the MoreApps screen.
		switch (v.getId()) {
		case R.id.imgRateApp:
			AppRater.rateNow(BT_Charge.this);
			break;
		case R.id.imgAppWall:
			startActivity(new Intent(BT_Charge.this,MoreApps.class));
			break;
		default:
			break;
		}
	}

}
