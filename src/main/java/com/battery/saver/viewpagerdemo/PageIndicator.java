package com.battery.saver.viewpagerdemo;

/** Held by MainActivity and BT_Details as a field type only; nothing shows a pager. */
public interface PageIndicator
{
}
