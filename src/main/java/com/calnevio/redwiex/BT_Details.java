/*
 * Shows live battery details on one tab of a tabbed battery screen. A receiver for battery-changed
 * broadcasts copies each reading into the shared ConstantData.btInfo_Data. It then calls
 * baterrylevel to size the fill bar and percentage text, and tiempos to fill in the estimated
 * hours plus the health, temperature, voltage, technology, status and plug text. The hour and mAh
 * estimates scale full-charge figures by the current level. They come from ConstantData statics,
 * or from a JSON string saved in preferences under "battery_details", which wins when present. The
 * header tabs start a sibling screen and finish this one.
 */
package com.calnevio.redwiex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import badabing.lib.apprater.AppRater;

import com.battery.saver.data.Battery_Details;
import com.battery.saver.data.ConstantData;
import com.battery.saver.viewpagerdemo.MyFragmentPagerAdapter;
import com.battery.saver.viewpagerdemo.PageIndicator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

/**
 * Also the click listener for the rate and more-apps images, which share the onClick below; the
 * other clickable views get their own anonymous listeners.
 */
public class BT_Details extends FragmentActivity implements OnClickListener {
	
	private PageIndicator mIndicator;
	private FragmentManager fm;
	private MyFragmentPagerAdapter pagerAdapter;
    private float density;
    private ImageView imgbtnBattery,imgbtnCharge,imgbtnMode,imgbtnTask_Killer;
    private LinearLayout llBattery,llCharge,llMode,llbt_details,llTask_Killer;
    private LinearLayout llbetteryimage,llbatttery_Details;
    private Animation slideRight;
    private Intent intentBatteryUsage;
    private RelativeLayout imgbtnmodesetting,cerrar_app;
    private TextView txtbattery_text,txtNetwork,txtphone,txtstandby,txtMusic,txtVideo;
    private TextView txthealth,txttemperature,txtvoltage,txttechonlogy,txtstatus;
    private TextView txtcrntbattery,txtplugged;
    private FrameLayout llfillrect;
    private ImageView imgstatus;
    private Gson gson;
    private String strbattery_details = "";
    private Battery_Details get_battery_details;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * paramswidthvalue is the fill bar's layout width as read once in onCreate, and baterrylevel
     * treats it as the bar's full width.
     */
    private int currentPercent=0,paramswidthvalue,devicesize_flag;
	// Battery Info
	private int scale,voltage,temperature,health,status,plugged,icon_small,level=0;
	private boolean present;
	private String technology;
    AdView mAdView;
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_details);
		
		
		mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    
	    findViewById(R.id.imgRateApp).setOnClickListener(this);
        findViewById(R.id.imgAppWall).setOnClickListener(this);
       

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		
		cerrar_app = (RelativeLayout)findViewById(R.id.cerrar_app);
		cerrar_app.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends the whole task to the background instead of finishing the activity, so the
				// app stays in memory.
				moveTaskToBack(true); 
			

			}
		});
       
         
		llbetteryimage = (LinearLayout)findViewById(R.id.llbetteryimage);
		llbt_details = (LinearLayout)findViewById(R.id.llbt_details);
		slideRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		
		txtbattery_text = (TextView)findViewById(R.id.txtbattery_text);
        
        gson = new Gson();	
        
        txtNetwork = (TextView)findViewById(R.id.txtNetwork);
        txtphone = (TextView)findViewById(R.id.txtphone);
        txtstandby = (TextView)findViewById(R.id.txtstandby);
        
        txtMusic = (TextView)findViewById(R.id.txtMusic);
        txtVideo = (TextView)findViewById(R.id.txtVideo);
        imgstatus = (ImageView)findViewById(R.id.imgstatus);
       
        
        txthealth = (TextView)findViewById(R.id.txthealth);
        txttemperature = (TextView)findViewById(R.id.txttemperature);
        txtvoltage = (TextView)findViewById(R.id.txtvoltage);
        txttechonlogy = (TextView)findViewById(R.id.txttechonlogy);
        txtstatus = (TextView)findViewById(R.id.txtstatus);
        txtplugged = (TextView)findViewById(R.id.txtplugged);
        txtcrntbattery = (TextView)findViewById(R.id.txtcrntbattery);
		
        llbt_details.startAnimation(slideRight);
        
        llfillrect=(FrameLayout)findViewById(R.id.llfillrect);
	    ViewGroup.LayoutParams params = llfillrect.getLayoutParams();
		// Taken before any resize, so each later resize starts from this stored width rather than
		// an already shrunk one; for example, 200 at level 50 of scale 100 gives 100, and the next
		// reading still starts from 200.
		paramswidthvalue = params.width;
		
		devicesize_flag = preferences.getInt("devicesize_flag", 0);
        
		
        density = getResources().getDisplayMetrics().density;
		fm = getSupportFragmentManager();
		pagerAdapter = new MyFragmentPagerAdapter(fm,this);

		imgbtnmodesetting = (RelativeLayout)findViewById(R.id.imgbtnmodesetting);
		imgbtnmodesetting.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intmodesetting = new Intent(BT_Details.this,BT_Setting.class);
		    	startActivity(intmodesetting);
				
			}
		});

		imgbtnBattery = (ImageView)findViewById(R.id.imgbtnBattery);
		imgbtnCharge = (ImageView)findViewById(R.id.imgbtnCharge);
		imgbtnMode = (ImageView)findViewById(R.id.imgbtnMode);
		imgbtnTask_Killer = (ImageView)findViewById(R.id.imgbtnTask_Killer);

		llBattery = (LinearLayout)findViewById(R.id.llBattery);
		llCharge = (LinearLayout)findViewById(R.id.llCharge);
		llMode = (LinearLayout)findViewById(R.id.llMode);
		llbatttery_Details = (LinearLayout)findViewById(R.id.llbatttery_Details);
		llTask_Killer = (LinearLayout)findViewById(R.id.llTask_Killer);
		
		// The details tab gets the highlighted background to mark it as the current screen; the
		// others get the plain one.
		llbatttery_Details.setBackgroundResource(R.drawable.gradient_header_tab_click);
		llCharge.setBackgroundResource(R.drawable.gradient_header_tab);
		llBattery.setBackgroundResource(R.drawable.gradient_header_tab);
		llMode.setBackgroundResource(R.drawable.gradient_header_tab);
		llTask_Killer.setBackgroundResource(R.drawable.gradient_header_tab);
		
		// Each tab starts its screen, finishes this one and passes 0,0 as the transition, so the
		// switch happens with no animation and the screens don't pile up on the back stack.
		llBattery.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent int_battery = new Intent(BT_Details.this,MainActivity.class);
				startActivity(int_battery);
				finish();
				overridePendingTransition(0, 0); 	

			}
		});
		
		llCharge.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent int_charge = new Intent(BT_Details.this,BT_Charge.class);
				startActivity(int_charge);
				finish();
				overridePendingTransition(0, 0); 	

			}
		});
		
		llTask_Killer.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent int_task_killer = new Intent(BT_Details.this,BT_Task_Killer.class);
				startActivity(int_task_killer);
				finish();
				overridePendingTransition(0, 0); 	

			}
		});
		
		llMode.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent int_mode = new Intent(BT_Details.this,BT_Mode_Setting_List.class);
				startActivity(int_mode);
				finish();
				overridePendingTransition(0, 0); 	

			}
		});
		
        
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the last known
		// battery state at once as well as later changes.
		registerReceiver(mBatdetailsReceiver,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        
	}
	
	@Override
    protected void onPause() {
        mAdView.pause();
        // Stops battery updates while the screen is not in front; onResume registers the receiver
        // again.
        unregisterReceiver(mBatdetailsReceiver);
        super.onPause();
    }
	
	/**
	 * Recomputes every text on the card from ConstantData.btInfo_Data, so it must run after the
	 * receiver (or an earlier reading) has stored values there. Each hour figure is a full-charge
	 * figure times the raw level, divided by 100, which reads the level as a percentage.
	 */
	public void tiempos(){
		
		if (ConstantData.standbytime != null) {
			Log.e("ConstantData.standbytime",ConstantData.standbytime+"");
			int intLevel = ConstantData.btInfo_Data.getLevel();
			Log.e("intLevel", intLevel+"");
			// The product is taken before the division so integer division loses little, for
			// example standbytime "300" at level 50 gives 15000/100 = 150 h; Integer.parseInt
			// throws on a non-numeric string.
			int standbydisplay = ((Integer.parseInt(ConstantData.standbytime) * intLevel)/100);
			txtstandby.setText(standbydisplay+" h");
			
			int phonedisplay =  ((Integer.parseInt(ConstantData.talktime) * intLevel)/100);
			txtphone.setText(phonedisplay+" h");
			
			int Networkdisplay =  ((Integer.parseInt(ConstantData.internet) * intLevel)/100);
			txtNetwork.setText(Networkdisplay+" h");
			
			int Musicdisplay =  ((Integer.parseInt(ConstantData.music) * intLevel)/100);
			txtMusic.setText(Musicdisplay+" h");
			
			int Videodisplay =  ((Integer.parseInt(ConstantData.video) * intLevel)/100);
			Log.e("Videodisplay", ConstantData.video+"");
			Log.e("intLevel", intLevel+"");
			txtVideo.setText(Videodisplay+" h");
		} 
		
		// Runs after the ConstantData block, so when a saved JSON string exists its figures
		// overwrite the ones just shown.
		if(!strbattery_details.equalsIgnoreCase("")){
			get_battery_details = gson.fromJson(strbattery_details, Battery_Details.class);
			int intLevel = ConstantData.btInfo_Data.getLevel();
			Log.e("intLevel", intLevel+"");
			int standbydisplay = ((Integer.parseInt(get_battery_details.getStandbytime()) * intLevel)/100);
			txtstandby.setText(standbydisplay+" h");
			
			int phonedisplay =  ((Integer.parseInt(get_battery_details.getTalktime()) * intLevel)/100);
			txtphone.setText(phonedisplay+" h");
			
			int Networkdisplay =  ((Integer.parseInt(get_battery_details.getInternet()) * intLevel)/100);
			txtNetwork.setText(Networkdisplay+" h");
			
			int Musicdisplay =  ((Integer.parseInt(get_battery_details.getMusic()) * intLevel)/100);
			txtMusic.setText(Musicdisplay+" h");
			
			int Videodisplay =  ((Integer.parseInt(get_battery_details.getVideo()) * intLevel)/100);
			Log.e("Videodisplay", ConstantData.video+"");
			Log.e("intLevel", intLevel+"");
			txtVideo.setText(Videodisplay+" h");
		}
		int inthealth = ConstantData.btInfo_Data.getHealth();
		// The lookup tables are keyed by the status codes written as strings, so a code missing
		// from a table gives null.
		String strhealth = ConstantData.bat_health_hashTable.get(inthealth+"");
		
		int Temperature = ConstantData.btInfo_Data.getTemperature();
		// The battery broadcast reports temperature in tenths of a degree Celsius, so 287 becomes
		// 28.7℃.
		float fltTemperature = Temperature / 10f;
		String strTemperature = fltTemperature+"\u2103";
		
		int intvoltage = ConstantData.btInfo_Data.getVoltage();
		// The broadcast reports voltage in millivolts, shown unchanged.
		String strtvoltage = intvoltage +"mV";
		
		String strtechonlogy = ConstantData.btInfo_Data.getTechnology();
		
		int intLevel = ConstantData.btInfo_Data.getLevel();
		int intstatus = ConstantData.btInfo_Data.getStatus();
		String strstatus = ConstantData.bat_status_hashTable.get(intstatus+"");
		// The null check covers a status code not in the table; both charging and full show the
		// charging icon.
		if(strstatus != null && (strstatus.equalsIgnoreCase("CHARGING") || strstatus.equalsIgnoreCase("FULL")) ){
			imgstatus.setImageResource(R.drawable.charging);
		}else{
			imgstatus.setImageResource(R.drawable.not_charging);
		}
		int intplugged = ConstantData.btInfo_Data.getPlugged();
		String strplugged = ConstantData.bat_plugged_hashTable.get(intplugged+"");
		
		// Starts with "Unknown mAH" and replaces it only when a capacity is known, for example
		// 3000 at level 40 gives 1200mAH; the saved JSON capacity again overrides the ConstantData
		// one.
		txtcrntbattery.setText("Unknown mAH");
		if (ConstantData.batterymAH != null) {
			int calulatemAH = ((Integer.parseInt(ConstantData.batterymAH) * intLevel)/100);
			txtcrntbattery.setText(calulatemAH+"mAH");
		}
		if(!strbattery_details.equalsIgnoreCase("")){
			get_battery_details = gson.fromJson(strbattery_details, Battery_Details.class);
			int calulatemAH = ((Integer.parseInt(get_battery_details.getBatterymAH()) * intLevel)/100);
			txtcrntbattery.setText(calulatemAH+"mAH");
		}
		
		
		
		txthealth.setText(strhealth);
		txttemperature.setText(strTemperature);
		txtvoltage.setText(strtvoltage);
		txttechonlogy.setText(strtechonlogy);
		txtstatus.setText(strstatus);
		txtplugged.setText(strplugged);
		
		
	}

	
	@Override
	protected void onResume() {
		super.onResume();
        mAdView.resume();
        
        // Both values stay 0 until a broadcast has stored a reading, and baterrylevel divides by
        // the scale, so it is called only when both are set.
        if(ConstantData.btInfo_Data.getLevel() != 0 && ConstantData.btInfo_Data.getScale() !=0){
        	 baterrylevel(ConstantData.btInfo_Data.getLevel(),ConstantData.btInfo_Data.getScale());
        }
       
		intentBatteryUsage = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);

		// Resolved once per resume; if no activity handles the power-usage summary, the image
		// click does nothing.
		final ResolveInfo resolveInfo = getPackageManager().resolveActivity(intentBatteryUsage, 0);
		llbetteryimage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (resolveInfo != null) {
					startActivity(intentBatteryUsage);
				}
			}
		});
		registerReceiver(mBatdetailsReceiver,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		// Read on each resume, so figures saved from the gear show on return.
		strbattery_details = preferences.getString("battery_details", "");
		// Runs after the preference read above, so estimates saved on another screen show when
		// this one comes back.
		tiempos();
	}
	
    /**
     * Sizes the fill bar in proportion to level over scale and shows the same ratio as a
     * percentage, for example level 75 of scale 100 gives 75% and a 200-wide bar becomes 150.
     */
    private void baterrylevel(int level,int batteryScale) {
		Log.e("level", level+"");
		Log.e("batteryScale", batteryScale+"");
	    
	    ViewGroup.LayoutParams params = llfillrect.getLayoutParams();
		Log.e("params width", paramswidthvalue+"");
		params.width = (paramswidthvalue * level)/batteryScale;
		Log.e("params width", params.width+"");
		llfillrect.setLayoutParams(params);
       // Only the percentage text is behind this check; the width division above runs first.
       if (level != 0 && batteryScale !=0) {
		currentPercent = (level * 100) / batteryScale;
		txtbattery_text.setText(currentPercent+"%");
	}
	    
	   
		
	}

	
	  /**
	   * Handles every battery-changed broadcast while registered, including the one delivered at
	   * once on registration.
	   */
	  private BroadcastReceiver mBatdetailsReceiver = new BroadcastReceiver() { 
	        @Override public void onReceive(Context context, Intent intent) {
	        	
	        	health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
				Log.e("health", health+"");
				
				icon_small = intent.getIntExtra(BatteryManager.EXTRA_ICON_SMALL, 0);
				Log.e("icon_small", icon_small+"");
				
				plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
				Log.e("plugged", plugged+"");
				
				// The present flag and technology name are read through the extras bundle, not
				// typed getters with defaults.
				present = intent.getExtras().getBoolean(BatteryManager.EXTRA_PRESENT);
				Log.e("present", present+"");
				
				technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
				Log.e("technology", technology+"");
				
				temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
				Log.e("temperature", temperature+"");
				
				voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
				Log.e("voltage", voltage+"");
				
				// Missing integer extras fall back to 0, which is the value that onResume's check
				// treats as having no reading.
				level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
				Log.e("level", level+"");
				
				status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
				Log.e("status", status+"");
	        	
				scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
				Log.e("scale", scale+"");
				
				// Stores the reading in the shared holder first, because baterrylevel's caller and
				// tiempos both read from it rather than from these fields.
				ConstantData.btInfo_Data.setHealth(health);
				ConstantData.btInfo_Data.setLevel(level);
				ConstantData.btInfo_Data.setPlugged(plugged);
				ConstantData.btInfo_Data.setScale(scale);
				ConstantData.btInfo_Data.setStatus(status);
				ConstantData.btInfo_Data.setTechnology(technology);
				ConstantData.btInfo_Data.setTemperature(temperature);
				ConstantData.btInfo_Data.setVoltage(voltage);
				
				baterrylevel(ConstantData.btInfo_Data.getLevel(),ConstantData.btInfo_Data.getScale());
				tiempos();
				// A new pager adapter is built with this activity on every broadcast.
				pagerAdapter = new MyFragmentPagerAdapter(fm,BT_Details.this);
        		
	            
	        } 
	    };

	
	@Override
	protected void onDestroy() {
        mAdView.destroy();
		// Each unregister attempt is wrapped so that an exception from unregisterReceiver is only
		// logged and onDestroy still reaches super.onDestroy.
		try {
			if (mBatdetailsReceiver != null)
				unregisterReceiver(mBatdetailsReceiver);
		} catch (Exception e) {
			Log.e("batteryInfoReceiver unregisterReceiver Exception",
					e.toString());
		}
		try {
			if (mBatdetailsReceiver != null)
				unregisterReceiver(mBatdetailsReceiver);
		} catch (Exception e) {
			Log.e("batteryInfoReceiver unregisterReceiver Exception",
					e.toString());
		}

		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Ends this activity after the default back handling.
		finish();
	}
		
	    @Override
	    public void onClick(View v) {
	        // Dispatches by view id for the two images registered in onCreate; any other id falls
	        // through and does nothing.
	        switch (v.getId()) {
	            case R.id.imgRateApp:
	                // Opens the rating prompt from the AppRater library right away.
	                AppRater.rateNow(BT_Details.this);
	                break;
	            case R.id.imgAppWall:
	                startActivity(new Intent(BT_Details.this, MoreApps.class));
	                break;
	        }
	    }
	    
}
