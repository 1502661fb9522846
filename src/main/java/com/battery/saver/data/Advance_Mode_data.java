package com.battery.saver.data;

/** Held by MainActivity as a field type only; nothing reads or fills it. */
public class Advance_Mode_data
{
}
