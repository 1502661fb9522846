/*
 * Runs a battery-saver home screen. It shows the charge as a bar and a percentage, offers quick
 * toggles for Wi-Fi, Bluetooth, GPS, airplane mode, mobile data, volume, brightness and screen
 * timeout, and applies or undoes a one-tap saving mode. onCreate loads a device table from a raw
 * XML resource into ConstantData, wires the tabs and buttons, and stores device-size and
 * launch-count values in the default SharedPreferences. onResume re-registers five broadcast
 * receivers; each one redraws the bar through baterrylevel and refreshes the toggles through
 * layout_view_display, and the battery receiver first copies the broadcast into
 * ConstantData.btInfo_Data. layout_for_options looks up the toggle views again on every call, sets
 * their icons from live system settings and attaches click handlers that either write those
 * settings or open system settings screens. The shared "mode" preference (1 on, 0 off) records
 * whether saving mode is active and drives the tick icon.
 */
package com.calnevio.redwiex;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.LruCache;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import badabing.lib.ServerUtilities;
import badabing.lib.apprater.AppRater;

import com.battery.saver.data.Advance_Mode_data;
import com.battery.saver.data.ConstantData;
import com.battery.saver.data.MakedataModel;
import com.battery.saver.data.Manufacture;
import com.battery.saver.viewpagerdemo.PageIndicator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Implements OnClickListener only for the rate and more-apps buttons dispatched in onClick; every
 * other view gets its own anonymous listener.
 */
public class MainActivity extends FragmentActivity implements OnClickListener
{
	private RelativeLayout	cerrar_app;
	private TextView		txtwifi, txtbluetoothoption, txtgpsoption, txtFlightmodeoption, txtSound, txtbrightnessoption, txtbrightness, txtTimeout;
	private TextView		txtbattery_text;
	private ImageView		imgbtnCharge;
	private ImageView		imgbtnMode;
	private ImageView		imgbtnbatttery_Details;
	private ImageView		imgbtnTask_Killer;
	public static ConnectivityManager	connMgr;
	private ImageView		imgbtnwifi, imgbtnbluetooth, imgbtngps, imgbtnFlightmode, imgbtnbrightness;
	private FrameLayout		llfillrect;
	private LinearLayout	llbetteryimage;

	private ImageView		imgbtnData, imgbtnSound, imgbtnTimeout;
	private LinearLayout	ll_optionview;
	private int				height;
	private Window			dbwindow;
	/**
	 * Attributes of this activity's window, fetched once in onCreate; briyo and the brightness
	 * toggle both change screenBrightness on this same object and push it back with setAttributes.
	 */
	private WindowManager.LayoutParams	lp;
	private boolean							gps_enabled			= false;
	/**
	 * Brightness toggle step, kept in 0 to 4 between taps; layout_for_options derives it from the
	 * system brightness so that the next tap moves on to the following step.
	 */
	private int								brighnessvalue		= 0;

	private BroadcastReceiver				batteryInfoReceiver;

	/**
	 * System brightness on the 0 to 255 scale as last read; layout_for_options picks the
	 * brightness icon from it.
	 */
	private int								curBrightnessValue	= 25;
	private boolean							mobiledata			= false;

	private int								plugged, health, level, status, scale, temperature, icon_small, voltage;
	private String							technology;
	private boolean							present;
	private int								APP_ID				= 143;
	private int								currentPercent		= 0;
	private int								standbyindex		= 0;
	/**
	 * Holds the screen-off timeout in milliseconds after a read, and briefly its list index (0 to
	 * 6) inside the timeout click handler before setTimeout_screen_off turns it back into
	 * milliseconds.
	 */
	private int								setTimeout			= 0, newTimeoutTime;
	private int								sound_mode;
	private SharedPreferences				preferences;
	private boolean							isMuteindex;
	private boolean							isVibrateindex;
	private int								memClass, cacheSize,width;
	private LruCache<String, Bitmap>		bitmapCache;

	private WifiManager						wifiManager;
	private FrameLayout						llmain;
	private TextView						txtData;
	private NotificationManager				mManager;
	private BluetoothAdapter				mBluetoothAdapter;
	public NotificationManager				notificationMgr;
	private int								brighness			= 255 / 4;

	private LocationManager					service;
	/**
	 * Size bucket from isTablet; saving mode switches the ringer and mobile data only when this is
	 * below 3.
	 */
	private int								devicesize_flag;
	private int								fragmentID ;
	private BatteryWIFIReceiver 		wifireceiver;
	private BatteryBluetoothReceiver	bluetoothreceiver;
	private BatteryGPSModeReceiver		gpsmodereceiver;
	private BatteryFlightModeReceiver	flightmodereceiver;
	private boolean 					modebooleanflag;
	private boolean 					flagmodeon;
	private int 						flightmode;
	private Advance_Mode_data 			get_text_data;
	private PageIndicator 				mIndicator;

	private LinearLayout 		llTimeout, llgps, llbluetooth, llFlightmode, llData, llSound, llwifi, llbrightness;
	private LinearLayout 		llCharge, llbatttery_Details, llTask_Killer, llMode;
	private ImageView			save_mode_activated;
	private int					modeprefdata;
	private SharedPreferences.Editor editor;
	private RelativeLayout 		imgbtnmodesetting;

	/**
	 * Full width of the battery fill bar, captured once in onCreate before baterrylevel starts
	 * overwriting the live layout width, so every redraw scales from the full width and not from
	 * the last partial one.
	 */
	private int					paramswidthvalue;
	private LinearLayout 		llBattery;
	private int					screenTimeoutMillis;
	private boolean 			flightmode_enable;
	private AudioManager 		audio_mngr;
	/**
	 * Static, so code outside this activity can reach the same interstitial instance; it is
	 * created in onCreate and shown in onResume.
	 */
	public static InterstitialAd interstitialAds;
	private Document			doc ;
	private String 				responString, stradMode_data, struserid;

	private Animation 			slide_in_left;
	private ImageView			btnoptimize;
	private Intent 				intentBatteryUsage;
	private int 				ad_counter			= 1;
	private AudioManager mgr;
	private Timer timer;
	private TimerTask timerTask;

	AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Fills ConstantData.manufactureList and, when this device's model matches, the battery
		// spec fields, before any screen code reads them; it runs before preferences is assigned
		// and does not use it.
		modeltesting();

		ServerUtilities.registerWithGCM(getApplicationContext());
		AppRater.app_launched(this);

		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Banner ad request; onPause and onDestroy later pause and destroy this same view.
		mAdView.loadAd(adRequest);

		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(getResources().getString(R.string.interstitialAd));
		// Loaded here so that onResume can show it once isLoaded reports true; onResume requests
		// the next ad after each show.
		interstitialAds.loadAd(new AdRequest.Builder().build());

		btnoptimize = (ImageView) findViewById(R.id.btnoptimize);

		findViewById(R.id.imgRateApp).setOnClickListener(this);
		findViewById(R.id.imgAppWall).setOnClickListener(this);

		dbwindow = getWindow();
		// The same LayoutParams object is kept in lp and changed in place later; changes only take
		// effect when passed back through dbwindow.setAttributes.
		lp = dbwindow.getAttributes();

		mgr=(AudioManager)getSystemService(AUDIO_SERVICE);

		save_mode_activated = (ImageView) findViewById(R.id.save_mode_activated);
		save_mode_activated.setOnClickListener(new OnClickListener()
		{
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v)
			{
				// preferences and editor are assigned further down in onCreate; this works because
				// the handler only runs on a tap after onCreate has returned. Any stored mode
				// other than 1, including none, turns saving mode on.
				if(preferences.getInt("mode", 0) != 1)
				{
					try
					{
						curBrightnessValue = android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
						float brightness = 0.25f;
						// Saving mode writes 0.25 of full scale: (int)(0.25f * 255) = 63, which
						// layout_for_options later shows as the second brightness step.
						int SysBackLightValue = (int) (brightness * 255);
						Log.e("SysBackLightValue", "" + SysBackLightValue);
						Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, SysBackLightValue);
						// briyo reads the value just written and applies it to this window, so the
						// change shows at once and not only after the system brightness takes
						// effect.
						briyo();
					}
					catch (SettingNotFoundException e1)
					{
						e1.printStackTrace();
						Log.e("SettingNotFoundException", e1.toString());
						// A value of 0 leaves the brightness icon unchanged, because
						// layout_for_options skips that value.
						curBrightnessValue = 0;
						System.out.println("bum");
						Toast.makeText(MainActivity.this, getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
					}
					// Small and normal screens (flag 1 or 2) also get vibrate ringer and mobile
					// data off; large and xlarge screens skip these two steps but get the
					// airplane-mode step in the else branch below.
					if(devicesize_flag < 3)
					{
						try
						{
						mgr.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
						}
						catch (Exception e) {}
						try
						{
							// This local hides the field of the same name, so the field keeps
							// whatever layout_for_options last stored.
							boolean mobiledata = mobiledata_enable_disable();
							if(mobiledata)
							{
								turnOnDataConnection(false, MainActivity.this);
							}
						}
						catch (Exception e)
						{
							Log.e("mobiledata", e.toString());
							System.out.println("bum");
						}
						// The airplane-mode step only runs before API 17, where the value lives in
						// Settings.System; from API 17 on, airplane mode is left as it is.
						if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
						{
							try
							{
								flightmode_enable = Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
								Log.e("flightmode_enable", "" + flightmode_enable);
								if(flightmode_enable)
								{
									// flightmode_enable is true inside this branch, so the ternary
									// writes 0 and the broadcast carries state false: airplane
									// mode is switched off, not on.
									Settings.System.putInt(MainActivity.this.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, flightmode_enable ? 0 : 1);
									Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
									intent.putExtra("state", !flightmode_enable);
									sendBroadcast(intent);
									Log.e("if", "if");
								}
							}
							catch (Exception e)
							{
								Log.e("flightmode_enable", e.toString());
								System.out.println("bum");
							}
						}
					}
					else
					{
						if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
						{
							try
							{
								flightmode_enable = Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
								Log.e("flightmode_enable", "" + flightmode_enable);
								if(flightmode_enable)
								{
									Settings.System.putInt(MainActivity.this.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, flightmode_enable ? 0 : 1);
									Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
									intent.putExtra("state", !flightmode_enable);
									sendBroadcast(intent);
									Log.e("if", "if");
								}
							}
							catch (Exception e)
							{
								Log.e("flightmode_enable", e.toString());
								System.out.println("bum");
							}
						}
					}
					wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
					// Wi-Fi is disabled only when it is currently enabled.
					if(wifiManager.isWifiEnabled())
					{
						wifiManager.setWifiEnabled(false);
					}
					try
					{
						mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
						if(mBluetoothAdapter != null)
						{
							// Only STATE_ON leads to disable; the turning-on and turning-off
							// states are left alone, and a null adapter on devices without
							// Bluetooth skips the whole step.
							if(mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON)
							{
								mBluetoothAdapter.disable();
							}
							else if(mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF)
							{
							}
						}
					}
					catch (Exception e)
					{
						System.out.println("bum");
					}
					// Saving mode always sets a 30 s screen timeout; the second read afterwards
					// logs the value the system actually kept.
					newTimeoutTime = 30000;
					try
					{
						screenTimeoutMillis = android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
						Log.e("newTimeoutTime", "" + newTimeoutTime);
						Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);
						Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, newTimeoutTime);
						screenTimeoutMillis = android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
						Log.e("screenTimeoutMillis", "" + screenTimeoutMillis);
					}
					catch (SettingNotFoundException e)
					{
						e.printStackTrace();
						Log.e("screenTimeoutMillis SettingNotFoundException ", e.toString());
					}
					// Stores the mode before layout_view_display below reads it, so the tick
					// switches to tick_on on this same tap.
					editor.putInt("mode", 1);
					editor.putBoolean("modeflag", true);
					editor.commit();
				}
				else
				{
					// Undoing saving mode sets music and notification volume to 7, the level
					// layout_for_options shows as the top sound step, and asks for mobile data on
					// whatever its state was before.
					audio_mngr.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
					audio_mngr.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 7, 0);
					turnOnDataConnection(true, MainActivity.this);
					// Before API 17 airplane mode is written off directly and the change is
					// broadcast; from API 17 the airplane-mode settings screen is opened instead,
					// falling back to the main settings screen if that launch throws.
					if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
					{
						Settings.System.putInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
						Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
						intent.putExtra("state", false);
						sendBroadcast(intent);
					}
					else
					{
						try
						{
							Intent intent = new Intent(android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS);
							startActivityForResult(intent, 0);
						}
						catch (Exception e)
						{
							try
							{
								Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
								startActivityForResult(intent, 0);
							}
							catch (Exception e1)
							{
							}
						}
					}
					editor.putInt("mode", 0);
					editor.putBoolean("modeflag", true);
					editor.commit();
				}
				// Redraws the tick and toggle icons from the settings just written, in both
				// branches.
				layout_view_display();
			}
		});

		cerrar_app = (RelativeLayout) findViewById(R.id.cerrar_app);
		cerrar_app.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Sends the whole task to the background without finishing this activity, so
				// onDestroy does not run here.
				moveTaskToBack(true);
			}
		});
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		// connecting_plug is true while this activity exists; onDestroy sets it back to false.
		editor.putBoolean("connecting_plug", true);
		editor.commit();
		llmain = (FrameLayout) findViewById(R.id.llmain);

		llmain.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// Chooses by whether imgbtnwifi was found on the last layout_for_options call:
				// null inflates wifi_options2, otherwise closed. The old content is removed first,
				// and layout_view_display then binds whatever views the new content holds.
				llmain.removeAllViews();
				if(imgbtnwifi == null)
				{
					LayoutInflater inflater = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View layout = inflater.inflate(R.layout.wifi_options2, null);
					llmain.addView(layout);
				}
				else
				{
					LayoutInflater inflater = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View layout = inflater.inflate(R.layout.closed, null);
					llmain.addView(layout);
				}
				layout_view_display();
			}
		});

		
		slide_in_left = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
		final ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		memClass = am.getMemoryClass();
		// Memory class is in megabytes, so this is one tenth of it in bytes; for example memClass
		// 32 gives 1048576 * 32 / 10 = 3355443 bytes.
		cacheSize = 1048576 * memClass / 10;
		bitmapCache = new LruCache<String, Bitmap>(cacheSize)
		{
			@Override
			protected int sizeOf(final String key, final Bitmap bitmap)
			{
				// Counts each entry by its pixel bytes, so the capacity above is in bytes and not
				// in number of bitmaps.
				return bitmap.getHeight() * bitmap.getRowBytes();
			}
		};

		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		// Screen size is shared through static ConstantData fields for other screens to read.
		ConstantData.screenwidth = width;
		ConstantData.screenheight = height;
		Log.e("MainActivity width", "" + width);
		Log.e("MainActivity height", "" + height);
		Log.e("Build.VERSION.SDK_INT", "" + Build.VERSION.SDK_INT);

		devicesize_flag = isTablet(this);
		ConstantData.devicesize_flag = devicesize_flag;
		// Written and committed, then read straight back below, so the field keeps the same value.
		editor.putInt("devicesize_flag", devicesize_flag);
		editor.commit();

	
		ad_counter = preferences.getInt("ad_counter", 0);
		devicesize_flag = preferences.getInt("devicesize_flag", 0);

		// Counts launches: a stored 4 becomes 5, which is written and read back into ad_counter.
		ad_counter++;
		editor.putInt("ad_counter", ad_counter);
		editor.commit();
		ad_counter = preferences.getInt("ad_counter", 0);
		
		service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		audio_mngr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		txtbattery_text = (TextView) findViewById(R.id.txtbattery_text);

		llfillrect = (FrameLayout) findViewById(R.id.llfillrect);
		llbetteryimage = (LinearLayout) findViewById(R.id.llbetteryimage);
		ViewGroup.LayoutParams params = llfillrect.getLayoutParams();
		// The width set in the layout, before any battery level has shrunk it.
		paramswidthvalue = params.width;

		btnoptimize.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intdata = new Intent(MainActivity.this, BT_Optimize_screen.class);
				startActivity(intdata);
			}
		});

		// intentBatteryUsage is still null at this point; onResume replaces this listener and
		// assigns the intent before the user can tap.
		llbetteryimage.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(intentBatteryUsage);
			}
		});

		notificationMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		ll_optionview = (LinearLayout) findViewById(R.id.ll_optionview);

		// startflag is false while this activity exists; onDestroy sets it back to true.
		editor.putBoolean("startflag", false);
		editor.commit();

		modeprefdata = preferences.getInt("mode", 1);
		modebooleanflag = preferences.getBoolean("modeflag", false);

		imgbtnmodesetting = (RelativeLayout) findViewById(R.id.imgbtnmodesetting);
		imgbtnmodesetting.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intmodesetting = new Intent(MainActivity.this, BT_Setting.class);
				startActivity(intmodesetting);
			}
		});
		
		// Keys are the decimal strings of the integer codes that the battery broadcast carries, so
		// a lookup needs String.valueOf of the raw health, status or plugged value.
		ConstantData.bat_health_hashTable.put("0", "Unknown");
		ConstantData.bat_health_hashTable.put("1", "Unknown");
		ConstantData.bat_health_hashTable.put("2", "Good");
		ConstantData.bat_health_hashTable.put("3", "Over Heat");
		ConstantData.bat_health_hashTable.put("4", "Dead");
		ConstantData.bat_health_hashTable.put("5", "Over Voltage");
		ConstantData.bat_health_hashTable.put("6", "Unspecified Failure");
		ConstantData.bat_health_hashTable.put("7", "Cold");

		ConstantData.bat_status_hashTable.put("0", "Unknown");
		ConstantData.bat_status_hashTable.put("1", "Unknown");
		ConstantData.bat_status_hashTable.put("2", "Charging");
		ConstantData.bat_status_hashTable.put("3", "Discharging");
		ConstantData.bat_status_hashTable.put("4", "Not Charging");
		ConstantData.bat_status_hashTable.put("5", "Full");

		ConstantData.bat_plugged_hashTable.put("0", "Unknown");
		ConstantData.bat_plugged_hashTable.put("1", "AC");
		ConstantData.bat_plugged_hashTable.put("2", "USB");
		ConstantData.bat_plugged_hashTable.put("3", "Unknown");
		ConstantData.bat_plugged_hashTable.put("4", "Wireless");

		imgbtnCharge = (ImageView) findViewById(R.id.imgbtnCharge);
		imgbtnMode = (ImageView) findViewById(R.id.imgbtnMode);
		imgbtnbatttery_Details = (ImageView) findViewById(R.id.imgbtnbatttery_Details);
		imgbtnTask_Killer = (ImageView) findViewById(R.id.imgbtnTask_Killer);

		llBattery = (LinearLayout) findViewById(R.id.llBattery);
		llCharge = (LinearLayout) findViewById(R.id.llCharge);
		llMode = (LinearLayout) findViewById(R.id.llMode);
		llbatttery_Details = (LinearLayout) findViewById(R.id.llbatttery_Details);
		llTask_Killer = (LinearLayout) findViewById(R.id.llTask_Killer);
		
		// The Battery tab is drawn as selected; the other tabs open their own activities.
		llBattery.setBackgroundResource(R.drawable.gradient_header_tab_click);
		llTask_Killer.setBackgroundResource(R.drawable.gradient_header_tab);
		llMode.setBackgroundResource(R.drawable.gradient_header_tab);
		llbatttery_Details.setBackgroundResource(R.drawable.gradient_header_tab);
		llCharge.setBackgroundResource(R.drawable.gradient_header_tab);

		llCharge.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent int_charge = new Intent(MainActivity.this, BT_Charge.class);
				startActivity(int_charge);
				// Passing 0 for both animations makes the tab switch happen without a transition.
				overridePendingTransition(0, 0);
			}
		});
		llbatttery_Details.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent int_details = new Intent(MainActivity.this, BT_Details.class);
				startActivity(int_details);
				overridePendingTransition(0, 0);
			}
		});
		llTask_Killer.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent int_task_killer = new Intent(MainActivity.this, BT_Task_Killer.class);
				startActivity(int_task_killer);
				overridePendingTransition(0, 0);
			}
		});
		llMode.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent int_mode = new Intent(MainActivity.this, BT_Mode_Setting_List.class);
				startActivity(int_mode);
				overridePendingTransition(0, 0);
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mAdView.resume();
		// Shows at most one interstitial per resume and only once it has loaded; the new request
		// prepares the next one.
		if(interstitialAds.isLoaded())
		{
			interstitialAds.show();
			interstitialAds.loadAd(new AdRequest.Builder().build());
		}

		Log.e("brillo", "" + lp.screenBrightness);

		ll_optionview = (LinearLayout) findViewById(R.id.ll_optionview);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Replaces the onCreate listener; the resolveActivity check means a tap does nothing when
		// no activity handles the power usage screen.
		llbetteryimage.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(getPackageManager().resolveActivity(intentBatteryUsage, 0) != null)
				{
					startActivity(intentBatteryUsage);
				}
			}
		});
		// Draws the last cached battery values at once, before the battery receiver delivers a
		// fresh broadcast; zero level or scale means nothing has been cached yet.
		if(ConstantData.btInfo_Data.getLevel() != 0 && ConstantData.btInfo_Data.getScale() != 0)
		{
			baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());
		}

		// Rebuilt on every resume. The toast warns when no activity handles the battery usage
		// screen, and the click handler above then launches nothing.
		intentBatteryUsage = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
		ResolveInfo resolveInfo = getPackageManager().resolveActivity(intentBatteryUsage, 0);
		if(resolveInfo == null)
		{
			Toast.makeText(MainActivity.this, "Not Support!", Toast.LENGTH_LONG).show();
		}
		// Read again on each resume, because the settings and mode screens opened from here can
		// change them.
		modeprefdata = preferences.getInt("mode", 1);
		modebooleanflag = preferences.getBoolean("modeflag", false);

		imgbtnmodesetting = (RelativeLayout) findViewById(R.id.imgbtnmodesetting);
		imgbtnmodesetting.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intmodesetting = new Intent(MainActivity.this, BT_Setting.class);
				startActivity(intmodesetting);
			}
		});

		// Unregistering before registering again keeps repeated resumes from stacking several live
		// receivers for one broadcast; a receiver that is not registered throws, which is caught
		// and logged.
		try
		{
			if(batteryInfoReceiver != null)
			{
				unregisterReceiver(batteryInfoReceiver);
			}
		}
		catch (Exception e1)
		{
			Log.e("batteryInfoReceiver unregisterReceiver Exception", e1.toString());
		}

		// A new receiver on each resume, stored in the field so that the next resume and onDestroy
		// can unregister it.
		batteryInfoReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				// The Wi-Fi supplicant state is only logged and has no effect on the screen.
				SupplicantState supState = wifiInfo.getSupplicantState();
				Log.e("supplicant state: ", "" + supState);

				health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
				Log.e("health", "" + health);

				icon_small = intent.getIntExtra(BatteryManager.EXTRA_ICON_SMALL, 0);
				Log.e("icon_small", "" + icon_small);

				plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
				Log.e("plugged", "" + plugged);

				// getExtras is used for these two values while the others use getIntExtra with a
				// default of 0.
				present = intent.getExtras().getBoolean(BatteryManager.EXTRA_PRESENT);
				Log.e("present", "" + present);

				technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
				Log.e("technology", "" + technology);

				temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
				Log.e("temperature", "" + temperature);

				voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
				Log.e("voltage", "" + voltage);

				level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
				Log.e("level", "" + level);

				status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
				Log.e("status", "" + status);

				scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
				Log.e("scale", "" + scale);

				// Percentage from raw level and scale, for example level 45 and scale 100 give
				// 4500 / 100 = 45.
				currentPercent = (level * 100) / scale;

				// Copied into the shared ConstantData.btInfo_Data, which the other receivers and
				// the next onResume read back.
				ConstantData.btInfo_Data.setHealth(health);
				ConstantData.btInfo_Data.setLevel(level);
				ConstantData.btInfo_Data.setPlugged(plugged);
				ConstantData.btInfo_Data.setScale(scale);
				ConstantData.btInfo_Data.setStatus(status);
				ConstantData.btInfo_Data.setTechnology(technology);
				ConstantData.btInfo_Data.setTemperature(temperature);
				ConstantData.btInfo_Data.setVoltage(voltage);

				baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());

				layout_view_display();

			}
		};

		ConstantData.connectToBatteryService(getBaseContext());
		
		try
		{
			if(wifireceiver != null)
			{
				unregisterReceiver(wifireceiver);
			}
		}
		catch (Exception e2)
		{
			Log.e("wifireceiver unregisterReceiver Exception", e2.toString());
		}
		try
		{
			if(bluetoothreceiver != null)
			{
				unregisterReceiver(bluetoothreceiver);
			}
		}
		catch (Exception e2)
		{
			Log.e("bluetoothreceiver unregisterReceiver Exception", e2.toString());
		}
		try
		{
			if(flightmodereceiver != null)
			{
				unregisterReceiver(flightmodereceiver);
			}
		}
		catch (Exception e2)
		{
			Log.e("flightmodereceiver unregisterReceiver Exception", e2.toString());
		}
		try
		{
			if(gpsmodereceiver != null)
			{
				unregisterReceiver(gpsmodereceiver);
			}
		}
		catch (Exception e2)
		{
			Log.e("gpsmodereceiver unregisterReceiver Exception", e2.toString());
		}

		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the last battery
		// state to this receiver right away.
		registerReceiver(batteryInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		wifireceiver = new BatteryWIFIReceiver();
		// Each of the four receivers below does the same redraw from cached battery data, so a
		// change to Wi-Fi, Bluetooth, airplane mode or location providers refreshes all toggle
		// icons.
		registerReceiver(wifireceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));

		bluetoothreceiver = new BatteryBluetoothReceiver();
		registerReceiver(bluetoothreceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

		flightmodereceiver = new BatteryFlightModeReceiver();
		registerReceiver(flightmodereceiver, new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED));

		gpsmodereceiver = new BatteryGPSModeReceiver();
		registerReceiver(gpsmodereceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));

		Log.e("brillo", "" + lp.screenBrightness);
		
	}

	@Override
	protected void onPause()
	{
		// The banner is paused before the superclass call; the receivers stay registered until the
		// next onResume or onDestroy.
		mAdView.pause();
		super.onPause();
	}
	
	public int isTablet(Context context)
	{
		Log.e("screenLayout", context.getResources().getConfiguration().screenLayout + "");
		Log.e("SCREENLAYOUT_SIZE_MASK", Configuration.SCREENLAYOUT_SIZE_MASK + "");
		// screenLayout packs several fields into one int; masking with SCREENLAYOUT_SIZE_MASK
		// keeps only the size bucket, so each comparison tests size alone.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		Log.e("xlarge", xlarge + "");
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		Log.e("large", large + "");
		boolean nrml = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL);
		Log.e("nrml", nrml + "");
		boolean small = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL);
		Log.e("small", small + "");
		// Maps the configuration size bucket to 1 for small, 2 for normal, 3 for large and 4 for
		// xlarge. An undefined size falls back to 2, like a normal phone.
		return (small) ? 1 : (nrml) ? 2 : (large) ? 3 : (xlarge) ? 4 : 2;
	}

	/**
	 * Entry point used by every click and receiver that needs the toggle screen redrawn.
	 */
	public void layout_view_display()
	{
		layout_for_options();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Runs for every request code this activity uses (location, airplane-mode and general
		// settings) and refreshes only the GPS icon, looking the view up first if
		// layout_for_options has not found it yet.
		super.onActivityResult(requestCode, resultCode, data);
		try
		{
			gps_enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
			if(imgbtngps == null)
			{
				imgbtngps = (ImageView) findViewById(R.id.imgbtngps);
			}
			if(gps_enabled)
			{
				imgbtngps.setImageResource(R.drawable.gps_36);
			}
			else
			{
				imgbtngps.setImageResource(R.drawable.gps36);
			}
		}
		catch (Exception e2)
		{
			e2.printStackTrace();
		}
	}

	/**
	 * Converts the 0 to 255 system brightness to the 0 to 1 window fraction, for example 63
	 * becomes 63 / 255.0 = 0.247, so this window matches the system setting.
	 */
	public void briyo()
	{
		try
		{
			curBrightnessValue = android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
			lp.screenBrightness = curBrightnessValue / 255.0f;
			dbwindow.setAttributes(lp);
		}
		catch (SettingNotFoundException e1)
		{
			e1.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	private void layout_for_options()
	{

		// Without a stored mode the tick shows off, matching the saving-mode click handler, which
		// treats a missing mode as off.
		if(preferences.contains("mode") && preferences.getInt("mode", 0) == 1)
		{
			save_mode_activated.setImageResource(R.drawable.tick_on);
		}
		else
		{
			save_mode_activated.setImageResource(R.drawable.tick_off);
		}

		// Looked up again on every call, because the llmain click handler can replace the content
		// that holds these views.
		imgbtnwifi = (ImageView) findViewById(R.id.imgbtnwifi);
		imgbtnbluetooth = (ImageView) findViewById(R.id.imgbtnbluetooth);
		imgbtngps = (ImageView) findViewById(R.id.imgbtngps);
		imgbtnFlightmode = (ImageView) findViewById(R.id.imgbtnFlightmode);
		imgbtnbrightness = (ImageView) findViewById(R.id.imgbtnbrightness);
		imgbtnData = (ImageView) findViewById(R.id.imgbtnData);
		imgbtnSound = (ImageView) findViewById(R.id.imgbtnSound);
		imgbtnTimeout = (ImageView) findViewById(R.id.imgbtnTimeout);

		llwifi = (LinearLayout) findViewById(R.id.llwifi);
		llbluetooth = (LinearLayout) findViewById(R.id.llbluetooth);
		llgps = (LinearLayout) findViewById(R.id.llgps);
		llFlightmode = (LinearLayout) findViewById(R.id.llFlightmode);
		llbrightness = (LinearLayout) findViewById(R.id.llbrightness);
		llData = (LinearLayout) findViewById(R.id.llData);
		llSound = (LinearLayout) findViewById(R.id.llSound);
		llTimeout = (LinearLayout) findViewById(R.id.llTimeout);

		try
		{
			curBrightnessValue = android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
			// briyo reads the same setting again and pushes it to this window.
			briyo();
			Log.e("curBrightnessValue", "" + curBrightnessValue);
		}
		catch (SettingNotFoundException e1)
		{
			e1.printStackTrace();
			Log.e("SettingNotFoundException", e1.toString());
			// The fallback 25 falls in the lowest brightness range below and shows the first step.
			curBrightnessValue = 25;
			Toast.makeText(MainActivity.this, getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
		}
		sound_mode = audio_mngr.getStreamVolume(AudioManager.STREAM_MUSIC);

		// All the icon and handler setup below depends on this view being present; when the
		// current content has no timeout button, none of the toggles are updated or wired.
		if(imgbtnTimeout != null)
		{
			setTimeout = android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0);
			Log.e("getTimeout", "" + setTimeout);
			// Only the seven timeouts the toggle can write have icons; any other value leaves the
			// icon as it was.
			if(setTimeout == 15000)
			{
				imgbtnTimeout.setImageResource(R.drawable.itimeout_15s);
			}
			else if(setTimeout == 30000)
			{
				imgbtnTimeout.setImageResource(R.drawable.itimeout_30s);
			}
			else if(setTimeout == 60000)
			{
				imgbtnTimeout.setImageResource(R.drawable.itimeout_1m);
			}
			else if(setTimeout == 120000)
			{
				imgbtnTimeout.setImageResource(R.drawable.itimeout_2m);
			}
			else if(setTimeout == 300000)
			{
				imgbtnTimeout.setImageResource(R.drawable.itimeout_5m);
			}
			else if(setTimeout == 600000)
			{
				imgbtnTimeout.setImageResource(R.drawable.itimeout_10m);
			}
			else if(setTimeout == 1800000)
			{
				imgbtnTimeout.setImageResource(R.drawable.itimeout_30m);
			}
			System.out.println("sonido " + sound_mode);
			// Icon by music volume: 0 or less, 1 to 2, 3 to 6, and 7 or more; the sound toggle
			// writes 0, 2, 4 and 7, one per range.
			if(sound_mode <= 0)
			{
				imgbtnSound.setImageResource(R.drawable.isound);
			}
			else if(sound_mode <= 2)
			{
				imgbtnSound.setImageResource(R.drawable.isound_1);
			}
			else if(sound_mode < 7)
			{
				imgbtnSound.setImageResource(R.drawable.isound_2);
			}
			else if(sound_mode >= 7)
			{
				imgbtnSound.setImageResource(R.drawable.isound_3);
			}

			// Each range's upper bound is what the brightness toggle writes for that step (25, 63,
			// 127, 191, 255), so a value it set reads back as the same step; 0 and values above
			// 255 change neither the step nor the icon.
			if(curBrightnessValue == 0)
			{
				System.out.println("vacio");
			}
			else if(curBrightnessValue <= 25)
			{
				brighnessvalue = 1;
				imgbtnbrightness.setImageResource(R.drawable.iscreen_1);
			}
			else if(curBrightnessValue <= 63)
			{
				brighnessvalue = 2;
				imgbtnbrightness.setImageResource(R.drawable.iscreen_2);
			}
			else if(curBrightnessValue <= 127)
			{
				brighnessvalue = 3;
				imgbtnbrightness.setImageResource(R.drawable.iscreen_3);
			}
			else if(curBrightnessValue <= 191)
			{
				brighnessvalue = 4;
				imgbtnbrightness.setImageResource(R.drawable.iscreen_4);
			}
			else if(curBrightnessValue <= 255)
			{
				// The top range maps to step 0, so the next tap of the brightness toggle moves to
				// step 1, the dimmest.
				brighnessvalue = 0;
				imgbtnbrightness.setImageResource(R.drawable.iscreen_5);
			}

			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			// A null adapter only shows a toast; the Bluetooth icon then keeps its layout default.
			if(mBluetoothAdapter == null)
			{
				// Device does not support Bluetooth
				Toast.makeText(MainActivity.this, "Device does not support Bluetooth", Toast.LENGTH_SHORT).show();
			}
			else
			{
				if(mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON)
				{
					imgbtnbluetooth.setImageResource(R.drawable.ibluetooth);
				}
				else if(mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF)
				{
					imgbtnbluetooth.setImageResource(R.drawable.ibluetooth1);
				}
			}
			wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			if(wifiManager.isWifiEnabled())
			{
				imgbtnwifi.setImageResource(R.drawable.iwifi);

			}
			else
			{
				imgbtnwifi.setImageResource(R.drawable.iwifi1);
			}
			service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			gps_enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
			Log.e("gps_enabled", gps_enabled + "");
			if(gps_enabled)
			{
				imgbtngps.setImageResource(R.drawable.igps);
			}
			else
			{
				imgbtngps.setImageResource(R.drawable.igps1);
			}
			try
			{
				// From API 17 airplane mode is read from Settings.Global; earlier versions keep it
				// in Settings.System.
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
				{
					flightmode_enable = android.provider.Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
				}
				else
				{
					flightmode_enable = android.provider.Settings.Global.getInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
				}
				if(flightmode_enable)
				{
					imgbtnFlightmode.setImageResource(R.drawable.ifly);
				}
				else
				{
					imgbtnFlightmode.setImageResource(R.drawable.ifly1);
				}
				Log.e("flightmode_enable", flightmode_enable + "");
			}
			catch (Exception e)
			{
				Toast.makeText(MainActivity.this, getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
			}
			// Stores the result in the field; the data handler below reads it fresh again on each
			// tap.
			mobiledata = mobiledata_enable_disable();
			if(mobiledata)
			{
				imgbtnData.setImageResource(R.drawable.ifiles);
			}
			else
			{
				imgbtnData.setImageResource(R.drawable.ifiles1);
			}
			llData.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Reads the current data state first, then switches it to the opposite state.
					// The icon changes only when the switch succeeded.
					mobiledata = mobiledata_enable_disable();
					if(mobiledata)
					{
						// The icon changes only when turnOnDataConnection reports that the
						// reflective call did not throw.
						if(turnOnDataConnection(false, MainActivity.this))
						{
							imgbtnData.setImageResource(R.drawable.ifiles1);
						}
					}
					else
					{
						if(turnOnDataConnection(true, MainActivity.this))
						{
							imgbtnData.setImageResource(R.drawable.ifiles);
						}
					}
				}
			});
			llTimeout.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// A missing setting reads as 0, which is not in the list below and so goes
					// through the raw-value path.
					setTimeout = android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0);
					Log.e("setTimeout", "" + setTimeout);
					if(setTimeout == 15000)
					{
						setTimeout = 0;
						imgbtnTimeout.setImageResource(R.drawable.itimeout_30s);
					}
					else if(setTimeout == 30000)
					{
						setTimeout = 1;
						imgbtnTimeout.setImageResource(R.drawable.itimeout_1m);
					}
					else if(setTimeout == 60000)
					{
						setTimeout = 2;
						imgbtnTimeout.setImageResource(R.drawable.itimeout_2m);
					}
					else if(setTimeout == 120000)
					{
						setTimeout = 3;
						imgbtnTimeout.setImageResource(R.drawable.itimeout_5m);
					}
					else if(setTimeout == 300000)
					{
						setTimeout = 4;
						imgbtnTimeout.setImageResource(R.drawable.itimeout_10m);
					}
					else if(setTimeout == 600000)
					{
						setTimeout = 5;
						imgbtnTimeout.setImageResource(R.drawable.itimeout_30m);
					}
					else if(setTimeout == 1800000)
					{
						setTimeout = 6;
						imgbtnTimeout.setImageResource(R.drawable.itimeout_15s);
					}
					// At this point setTimeout holds the index of the current timeout (0 for 15 s
					// up to 6 for 30 min). Adding 1 modulo 7 selects the next one, so 30 min (6)
					// wraps to 15 s (0). A timeout that is not in the list keeps its raw
					// millisecond value. For example, 45000 gives (45000 + 1) % 7 = 5, which is 10
					// min. The icon set above shows the next timeout, the one this tap writes.
					setTimeout = setTimeout + 1;
					setTimeout = setTimeout % 7;
					setTimeout_screen_off(setTimeout);
				}
			});
			llSound.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Cycles by music volume: 7 or more goes to 0, 0 or less to 2, 1 to 2 to 4,
					// and 3 to 6 to 7; for example volume 5 becomes 7. Music and notification
					// streams are always set to the same level.
					sound_mode = audio_mngr.getStreamVolume(AudioManager.STREAM_MUSIC);
					Log.e("sound_mode", sound_mode + "");

					if(sound_mode >= 7)
					{
						sound_mode = 0;
						imgbtnSound.setImageResource(R.drawable.isound);
						audio_mngr.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
						audio_mngr.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, 0);
					}
					else if(sound_mode <= 0)
					{
						sound_mode = 2;
						imgbtnSound.setImageResource(R.drawable.isound_1);
						audio_mngr.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
						audio_mngr.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 2, 0);
					}
					else if(sound_mode <= 2)
					{
						sound_mode = 4;
						imgbtnSound.setImageResource(R.drawable.isound_2);
						audio_mngr.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
						audio_mngr.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 4, 0);
					}
					else if(sound_mode < 7)
					{
						sound_mode = 7;
						imgbtnSound.setImageResource(R.drawable.isound_3);
						audio_mngr.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
						audio_mngr.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 7, 0);
					}

				}
			});
			llwifi.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// Uses wifiManager as fetched in layout_for_options; the icon is set at once
					// without waiting for the Wi-Fi state broadcast, whose receiver redraws it
					// again later.
					if(wifiManager.isWifiEnabled())
					{
						wifiManager.setWifiEnabled(false);
						imgbtnwifi.setImageResource(R.drawable.iwifi1);
					}
					else
					{
						wifiManager.setWifiEnabled(true);
						imgbtnwifi.setImageResource(R.drawable.iwifi);
					}
				}
			});
			llbluetooth.setOnClickListener(new OnClickListener()
			{

				@SuppressLint("NewApi")
				@Override
				public void onClick(View v)
				{
					try
					{
						mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
						if(mBluetoothAdapter == null)
						{
							// Device does not support Bluetooth
							Toast.makeText(MainActivity.this, getResources().getString(R.string.Device_does_not_support_Bluetooth), Toast.LENGTH_SHORT).show();
						}
						else
						{
							// Only the settled on and off states are toggled; a tap during
							// turning-on or turning-off does nothing.
							if(mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON)
							{
								mBluetoothAdapter.disable();
								imgbtnbluetooth.setImageResource(R.drawable.ibluetooth1);
							}
							else if(mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF)
							{
								mBluetoothAdapter.enable();
								imgbtnbluetooth.setImageResource(R.drawable.ibluetooth);
							}
						}
					}
					catch (Exception e)
					{
					}

				}
			});
			llgps.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// Both branches open the same location settings screen and differ only in
					// request code; onActivityResult updates the GPS icon when the user returns.
					gps_enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
					Log.e("setOnClickListener gps_enabled", gps_enabled + "");

					if(!gps_enabled)
					{
						Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

						startActivityForResult(intent, 1);
					}
					else
					{
						Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivityForResult(intent, 0);
					}
				}
			});
			llFlightmode.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{

					if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
					{
						flightmode_enable = android.provider.Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
					}
					else
					{
						flightmode_enable = android.provider.Settings.Global.getInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
					}
					// Before API 17 the opposite value is written and broadcast directly; from API
					// 17 Settings.Global cannot be written by ordinary apps, so the airplane-mode
					// settings screen is opened instead.
					if(flightmode_enable)
					{
						if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
						{
							Settings.System.putInt(MainActivity.this.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, flightmode_enable ? 0 : 1);
							imgbtnFlightmode.setImageResource(R.drawable.ifly1);
							Log.e("true state flightmode_enable", "" + flightmode_enable);
							Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
							intent.putExtra("state", !flightmode_enable);
							sendBroadcast(intent);
						}
						else
						{
							Intent intent = new Intent(android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS);
							startActivityForResult(intent, 1);
						}
					}
					else
					{
						if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
						{
							Settings.System.putInt(MainActivity.this.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, flightmode_enable ? 0 : 1);
							imgbtnFlightmode.setImageResource(R.drawable.ifly);
							Log.e("false state flightmode_enable", "" + flightmode_enable);
							Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
							intent.putExtra("state", !flightmode_enable);
							sendBroadcast(intent);
						}
						else
						{
							try
							{
								Intent intent = new Intent(android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS);
								// When airplane mode is off on API 17 or later, a failed launch
								// falls back to the main settings screen; the on branch above has
								// no such fallback.
								startActivityForResult(intent, 1);
							}
							catch (Exception e)
							{
								try
								{
									Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
									startActivityForResult(intent, 1);
								}
								catch (Exception e1)
								{
								}
							}
						}
					}
				}
			});
			llbrightness.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// Steps 1 to 5 give 0.10, 0.25, 0.5, 0.75 and 1.0 of full brightness; step 5
					// resets the counter to 0 so the next tap returns to 0.10.
					brighnessvalue += 1;
					Log.e("brighnessvalue", brighnessvalue + "");
					float brightness = 0.10f;
					if(brighnessvalue == 1)
					{
						imgbtnbrightness.setImageResource(R.drawable.iscreen_1);
						brightness = 0.10f;
						lp.screenBrightness = 0.10f;
					}
					else if(brighnessvalue == 2)
					{
						brightness = 0.25f;
						lp.screenBrightness = 0.25f;
						imgbtnbrightness.setImageResource(R.drawable.iscreen_2);
					}

					else if(brighnessvalue == 3)
					{
						brightness = 0.5f;
						lp.screenBrightness = 0.5f;
						imgbtnbrightness.setImageResource(R.drawable.iscreen_3);
					}
					else if(brighnessvalue == 4)
					{
						brightness = 0.75f;
						lp.screenBrightness = 0.75f;
						imgbtnbrightness.setImageResource(R.drawable.iscreen_4);
					}
					else if(brighnessvalue == 5)
					{
						brighnessvalue = 0;
						brightness = 1.0f;
						lp.screenBrightness = 1.0f;
						imgbtnbrightness.setImageResource(R.drawable.iscreen_5);
					}
					Log.e("brightness", brightness + "");
					// Applies the new level to this window at once, before the system setting is
					// written.
					dbwindow.setAttributes(lp);

					// System value on the 0 to 255 scale: 0.10 gives 25, 0.25 gives 63, 0.5 gives
					// 127, 0.75 gives 191 and 1.0 gives 255, the same bounds layout_for_options
					// uses to read the step back.
					int SysBackLightValue = (int) (brightness * 255);
					Log.e("SysBackLightValue", "" + SysBackLightValue);
					Settings.System.putInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, SysBackLightValue);

				}
			});

		}

	}

	public void removeServiceNotification()
	{
		// Cancels the notification posted under the id held in APP_ID.
		mManager.cancel(APP_ID);
	}

	/**
	 * Sets the fill bar's width to level / batteryScale of the full width; for example a full
	 * width of 200, level 50 and scale 100 give 200 * 50 / 100 = 100. Multiplying before dividing
	 * keeps integer precision.
	 */
	private void baterrylevel(int level, int batteryScale)
	{
		Log.e("level", "" + level);
		Log.e("batteryScale", "" + batteryScale);
		ViewGroup.LayoutParams params = llfillrect.getLayoutParams();
		Log.e("params width", "" + paramswidthvalue);
		// no battery data yet: show an empty bar instead of dividing by zero
		int batlevel = batteryScale != 0 ? paramswidthvalue * level / batteryScale : 0;
		Log.e("batlevel", "" + batlevel);
		params.width = batlevel;
		Log.e("params width", "" + params.width);
		llfillrect.setLayoutParams(params);
		// The percentage text changes only with nonzero level and scale, so a level of 0 leaves
		// the previous text on screen while the bar empties.
		if(level != 0 && batteryScale != 0)
		{
			currentPercent = (level * 100) / batteryScale;
			txtbattery_text.setText(currentPercent + "%");
		}

	}

	/**
	 * Parses the device table and looks for an entry matching this device's maker and model;
	 * results go only into static ConstantData fields.
	 */
	public void modeltesting()
	{
		try
		{
			InputStream is = getResources().openRawResource(R.raw.android_devices);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			doc = db.parse(is);
			doc.getDocumentElement().normalize();
			// Parse failures are logged and leave doc as it was, since the Throwable is caught
			// before the traversal below.
			is.close();
		}
		catch (Throwable t)
		{
			Log.e("Exception :", t.toString());
		}

		// Expects Manufacturer elements with the attribute "comapny", each holding Model elements
		// with the attribute "make", each holding data elements whose first child is text. Every
		// call appends to the static ConstantData.manufactureList, so repeated calls add the same
		// entries again.
		NodeList manufacturerNodes = doc.getElementsByTagName("Manufacturer");
		for(int i = 0; i < manufacturerNodes.getLength(); i++)
		{

			Element manufacturer = (Element) manufacturerNodes.item(i);
			String company = manufacturer.getAttribute("comapny");

			Manufacture manufacture = new Manufacture();
			manufacture.setCompany(company);
			ArrayList<MakedataModel> modellist = new ArrayList<MakedataModel>();

			Log.e("Company :", company);
			Log.e("Company :", "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
			// getElementsByTagName searches all descendants, so Model elements nested at any depth
			// under this Manufacturer are collected.
			NodeList modelNodes = manufacturer.getElementsByTagName("Model");
			for(int j = 0; j < modelNodes.getLength(); j++)
			{
				Element modelElement = (Element) modelNodes.item(j);
				String makename = modelElement.getAttribute("make");
				MakedataModel model = new MakedataModel();
				model.setMakename(makename);
				Log.e("model :", "======================================================");
				Log.e("model :", makename);

				NodeList dataNodes = modelElement.getElementsByTagName("data");
				// One slot per data element, in document order; the array length follows the file
				// and is not fixed.
				String[] data = new String[dataNodes.getLength()];
				Log.e("data", data.length + "");
				for(int k = 0; k < dataNodes.getLength(); k++)
				{
					Element dataElement = (Element) dataNodes.item(k);
					// Each data element must have a child node; only its first child's value is
					// taken.
					String dataText = dataElement.getFirstChild().getNodeValue();
					Log.e("data :", dataText);
					data[k] = dataText;

				}
				model.setData(data);

				modellist.add(model);
			}
			manufacture.setModel(modellist);
			ConstantData.manufactureList.add(manufacture);
		}
		Log.e("manufactureList.size()", "" + ConstantData.manufactureList.size());
		String PhoneMANUFACTURER = android.os.Build.MANUFACTURER;
		Log.e("PhoneMANUFACTURER", "" + PhoneMANUFACTURER);
		String PhoneModel = android.os.Build.MODEL;
		Log.e("PhoneModel", "" + PhoneModel);
		for(int i = 0; i < ConstantData.manufactureList.size(); i++)
		{
			String manufacturename = ConstantData.manufactureList.get(i).getCompany();
			Log.e("array manufacturename", manufacturename);
			// Maker and model names are compared ignoring case against the values the device
			// reports.
			if(PhoneMANUFACTURER.equalsIgnoreCase(manufacturename))
			{
				for(int j = 0; j < ConstantData.manufactureList.get(i).getModel().size(); j++)
				{
					String modelname = ConstantData.manufactureList.get(i).getModel().get(j).getMakename();
					Log.e("array modelname", modelname);
					if(modelname.equalsIgnoreCase(PhoneModel))
					{
						// Indices 0, 1, 2, 3, 5 and 6 are copied into ConstantData fields, so a
						// matched model needs at least seven data entries.
						ConstantData.display_data = ConstantData.manufactureList.get(i).getModel().get(j).getData();
						Log.e("display_data", ConstantData.display_data.length + "");
						ConstantData.batterymAH = ConstantData.display_data[0];
						Log.e("batterymAH", ConstantData.batterymAH + "");
						ConstantData.standbytime = ConstantData.display_data[1];
						Log.e("standbytime", ConstantData.standbytime + "");
						ConstantData.talktime = ConstantData.display_data[2];
						Log.e("talktime", ConstantData.talktime + "");
						ConstantData.internet = ConstantData.display_data[3];
						Log.e("internet", ConstantData.internet + "");
						ConstantData.music = ConstantData.display_data[5];
						Log.e("music", ConstantData.music + "");
						ConstantData.video = ConstantData.display_data[6];
						Log.e("video", ConstantData.video + "");
						// Leaves the model loop only; the manufacturer loop continues, so a later
						// matching entry in the list assigns the same fields again.
						break;
					}

				}
			}
		}

	}

	/**
	 * Turns a list index into milliseconds: 0 to 6 give 15 s, 30 s, 1 min, 2 min, 5 min, 10 min
	 * and 30 min. Any other index leaves newTimeoutTime at -1, and nothing is written.
	 */
	private void setTimeout_screen_off(int screen_off_timeout)
	{
		int newTimeoutTime = -1;

		switch (screen_off_timeout)
		{
			case 0:
				newTimeoutTime = 15000;
				break;
			case 1:
				newTimeoutTime = 30000;
				break;
			case 2:
				newTimeoutTime = 60000;
				break;
			case 3:
				newTimeoutTime = 120000;
				break;
			case 4:
				newTimeoutTime = 300000;
				break;
			case 5:
				newTimeoutTime = 600000;
				break;
			case 6:
				newTimeoutTime = 1800000;
				break;
		}

		if(newTimeoutTime != -1)
		{
			Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, newTimeoutTime);
		}

	}

	/**
	 * Returns true unless a reflective step throws; callers use the result to decide whether to
	 * update the data icon.
	 */
	boolean turnOnDataConnection(boolean ON, Context context)
	{
		boolean result = true;
		try
		{
			// On API 8 data is switched through methods of the telephony service object; later
			// versions use the connectivity service object instead.
			if(Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO)
			{
				// for 2.2
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				// Class.forName on the runtime class name gives the concrete class, whose declared
				// non-public methods can then be looked up and made accessible.
				Class<?> c = Class.forName(tm.getClass().getName());
				Method m = c.getDeclaredMethod("getITelephony");
				m.setAccessible(true);
				Object telephonyService = m.invoke(tm);
				// Get the interface object
				c = Class.forName(telephonyService.getClass().getName());
				Method dataConnSwitchmethod;
				if(ON)
				{
					dataConnSwitchmethod = c.getDeclaredMethod("enableDataConnectivity");
				}
				else
				{
					dataConnSwitchmethod = c.getDeclaredMethod("disableDataConnectivity");
				}
				dataConnSwitchmethod.setAccessible(true);
				dataConnSwitchmethod.invoke(telephonyService);
			}
			else
			{
				ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				// Get the service
				Field iConnectivityManagerField = Class.forName(conman.getClass().getName()).getDeclaredField("mService");
				iConnectivityManagerField.setAccessible(true);

				Object iConnectivityManager = iConnectivityManagerField.get(conman);
				Class<?> iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());

				// get the setmobiledataenabled method
				Method setMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
				setMobileDataEnabledMethod.setAccessible(true);

				// now call the method
				setMobileDataEnabledMethod.invoke(iConnectivityManager, ON);

			}
		}
		catch (Exception e)
		{
			result = false;
			Log.e("error turning on/off data", "error turning on/off data");
		}
		return result;
	}

	/**
	 * Reads mobile data state through a non-public getter found by reflection; any failure along
	 * the way returns false, so the data toggle then tries to turn data on.
	 */
	public boolean mobiledata_enable_disable()
	{

		boolean mobileDataEnabled = false; // Assume disabled
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		try
		{
			Class<?> cmClass = Class.forName(cm.getClass().getName());
			Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
			method.setAccessible(true); // Make the method callable
			// get the setting for "mobile data"
			mobileDataEnabled = (Boolean) method.invoke(cm);
			Log.e("mobileDataEnabled", "" + mobileDataEnabled);

		}
		catch (Exception e)
		{
			// Some problem accessible private API
		}
		return mobileDataEnabled;

	}

	/**
	 * Same reflective read as mobiledata_enable_disable but through the static connMgr, showing
	 * the result in a toast and returning nothing.
	 */
	public void mobiledata_enable_true()
	{

		boolean mobileDataEnabled = false; // Assume disabled

		try
		{

			Class<?> cmClass = Class.forName(connMgr.getClass().getName());
			Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
			method.setAccessible(true); // Make the method callable
			// get the setting for "mobile data"
			mobileDataEnabled = (Boolean) method.invoke(connMgr);
			Toast.makeText(MainActivity.this, "mobiledata_enable_true " + mobileDataEnabled, Toast.LENGTH_SHORT).show();
			Log.e("mobileDataEnabled", "" + mobileDataEnabled);

		}
		catch (Exception e)
		{
			// Some problem accessible private API
			Log.e("Exception", e.toString());
			Log.e("mobileDataEnabled", "" + mobileDataEnabled);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Every key, back included, gets the default handling from the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			event.getRepeatCount();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy()
	{

		// Inverts the flags onCreate set, so startflag true and connecting_plug false mark that
		// this activity has been destroyed.
		editor.putBoolean("startflag", true);
		editor.commit();
		editor.putBoolean("connecting_plug", false);
		editor.commit();
		try
		{
			// Each receiver is unregistered on its own, so a failure for one does not keep the
			// rest registered.
			if(batteryInfoReceiver != null)
			{
				unregisterReceiver(batteryInfoReceiver);
			}
		}
		catch (Exception e2)
		{
			Log.e("batteryInfoReceiver unregisterReceiver Exception", e2.toString());
		}
		try
		{
			if(wifireceiver != null)
			{
				unregisterReceiver(wifireceiver);
			}
		}
		catch (Exception e2)
		{
			Log.e("wifireceiver unregisterReceiver Exception", e2.toString());
		}
		try
		{
			if(bluetoothreceiver != null)
			{
				unregisterReceiver(bluetoothreceiver);
			}
		}
		catch (Exception e2)
		{
			Log.e("bluetoothreceiver unregisterReceiver Exception", e2.toString());
		}
		try
		{
			if(flightmodereceiver != null)
			{
				unregisterReceiver(flightmodereceiver);
			}
		}
		catch (Exception e2)
		{
			Log.e("flightmodereceiver unregisterReceiver Exception", e2.toString());
		}
		try
		{
			if(gpsmodereceiver != null)
			{
				unregisterReceiver(gpsmodereceiver);
			}
		}
		catch (Exception e2)
		{
			Log.e("gpsmodereceiver unregisterReceiver Exception", e2.toString());
		}

		System.gc();
		Runtime.getRuntime().gc();
		
		// The banner is destroyed before the superclass call, while its view is still attached.
		mAdView.destroy();
		super.onDestroy();

		try
		{
			// Views can still be found after super.onDestroy, so the view tree is cleared
			// afterwards; errors are logged, not thrown.
			unbindDrawables(findViewById(R.id.llBatterymain));
		}
		catch (Exception e)
		{
			Log.e("llBatterymain scren Error in onDestroy", e.toString());
		}
	}

	/**
	 * Depth-first: each child is cleared before its parent removes them, and a background's
	 * callback is set to null so the drawable no longer refers to the view.
	 */
	private void unbindDrawables(View view)
	{
		if(view.getBackground() != null)
		{
			view.getBackground().setCallback(null);
		}
		if(view instanceof ViewGroup)
		{
			for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();

		}
	}

	@Override
	public void onClick(View v)
	{
		// Only the rate and more-apps buttons are registered with this listener; any other id is
		// ignored.
		switch(v.getId())
		{
			case R.id.imgRateApp:
				AppRater.rateNow(this);
				break;
			case R.id.imgAppWall:
				Intent intent = new Intent(this, MoreApps.class);
				startActivity(intent);
				break;

			default:
				break;
		}
	}

	/**
	 * On an airplane-mode change, redraws the bar from cached battery data and refreshes all
	 * toggle icons; the intent's content is not read.
	 */
	public class BatteryFlightModeReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{

			Log.d("AirplaneMode", "Service state changed");
			baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());
			layout_view_display();

		}
	}

	/**
	 * Fires on location provider changes so the GPS icon follows changes made in system settings.
	 */
	public class BatteryGPSModeReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{

			Log.d("GPSMode", "GPSMode state changed");
			baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());
			layout_view_display();
		}
	}

	public class BatteryWIFIReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			try
			{
				// The state is only logged; the redraw below runs for every state, and also when
				// reading the state fails.
				int extraWifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
				switch (extraWifiState)
				{
					case WifiManager.WIFI_STATE_DISABLED:
						Log.e("WIFI STATE state: ", "WIFI STATE DISABLED");
						break;
					case WifiManager.WIFI_STATE_DISABLING:
						Log.e("WIFI STATE state: ", "WIFI STATE DISABLED");

						break;
					case WifiManager.WIFI_STATE_ENABLED:
						Log.e("WIFI STATE state: ", "WIFI_STATE_ENABLED");

						break;
					case WifiManager.WIFI_STATE_ENABLING:
						Log.e("WIFI STATE state: ", "WIFI_STATE_ENABLING");
						break;
					case WifiManager.WIFI_STATE_UNKNOWN:
						Log.e("WIFI STATE state: ", "WIFI_STATE_UNKNOWN");
						break;
				}
			}
			catch (Exception e)
			{
			}
			baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());
			layout_view_display();
		}
	}

	public class BatteryBluetoothReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();

			if(action.equals(BluetoothAdapter.ACTION_STATE_CHANGED))
			{
				// A missing state defaults to ERROR, which matches no case and is not logged; the
				// redraw below still runs.
				final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
				switch (state)
				{
					case BluetoothAdapter.STATE_OFF:
						Log.e("Bluetooth state: ", "STATE_OFF");
						break;
					case BluetoothAdapter.STATE_ON:
						Log.e("Bluetooth state: ", "STATE_ON");
						break;
					case BluetoothAdapter.STATE_TURNING_OFF:
						Log.e("Bluetooth state: ", "STATE_TURNING_OFF");
						break;
					case BluetoothAdapter.STATE_TURNING_ON:
						Log.e("Bluetooth state: ", "STATE_TURNING_ON");
						break;
				}
			}
			baterrylevel(ConstantData.btInfo_Data.getLevel(), ConstantData.btInfo_Data.getScale());
			layout_view_display();
		}
	}

}
