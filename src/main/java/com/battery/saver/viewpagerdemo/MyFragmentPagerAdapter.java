package com.battery.saver.viewpagerdemo;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** The pager adapter that BT_Details builds; no screen shows a pager, so it holds no pages. */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter
{
	public MyFragmentPagerAdapter(FragmentManager fm, Context context)
	{
		super(fm);
	}

	@Override
	public Fragment getItem(int position)
	{
		return new Fragment();
	}

	@Override
	public int getCount()
	{
		return 0;
	}
}
