package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad service's full-screen ad: it is never loaded, so it is never shown. */
public class InterstitialAd
{
	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void loadAd(AdRequest request)
	{
	}

	public boolean isLoaded()
	{
		return false;
	}

	public void show()
	{
	}
}
