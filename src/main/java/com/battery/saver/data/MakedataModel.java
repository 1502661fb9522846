package com.battery.saver.data;

/** A Model entry of res/raw/android_devices.xml: its name and its data figures in file order. */
public class MakedataModel
{
	private String		makename;
	private String[]	data;

	public String getMakename()
	{
		return makename;
	}

	public void setMakename(String makename)
	{
		this.makename = makename;
	}

	public String[] getData()
	{
		return data;
	}

	public void setData(String[] data)
	{
		this.data = data;
	}
}
