package com.battery.saver.data;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * State that the screens share: the lookup tables of the battery codes, the last battery reading
 * and the figures of this phone from res/raw/android_devices.xml.
 */
public class ConstantData
{
	public static Hashtable<String, String>	bat_health_hashTable	= new Hashtable<String, String>();
	public static Hashtable<String, String>	bat_status_hashTable	= new Hashtable<String, String>();
	public static Hashtable<String, String>	bat_plugged_hashTable	= new Hashtable<String, String>();
	public static BTInfo_Data				btInfo_Data				= new BTInfo_Data();
	public static ArrayList<Manufacture>	manufactureList			= new ArrayList<Manufacture>();
	public static String[]					display_data;
	public static String					batterymAH, standbytime, talktime, internet, music, video;
	public static int						screenwidth, screenheight, devicesize_flag;

	/**
	 * Reads the sticky ACTION_BATTERY_CHANGED intent without registering a receiver and keeps it
	 * in btInfo_Data. Nothing is stored while the system holds no battery intent.
	 */
	public static void connectToBatteryService(Context context)
	{
		Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if(intent == null)
		{
			return;
		}
		btInfo_Data.setHealth(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0));
		btInfo_Data.setLevel(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
		btInfo_Data.setPlugged(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0));
		btInfo_Data.setScale(intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0));
		btInfo_Data.setStatus(intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0));
		btInfo_Data.setTechnology(intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
		btInfo_Data.setTemperature(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0));
		btInfo_Data.setVoltage(intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0));
	}
}
