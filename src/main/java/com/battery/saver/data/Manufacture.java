package com.battery.saver.data;

import java.util.ArrayList;

/** A Manufacturer entry of res/raw/android_devices.xml: the company and its models. */
public class Manufacture
{
	private String						company;
	private ArrayList<MakedataModel>	model;

	public String getCompany()
	{
		return company;
	}

	public void setCompany(String company)
	{
		this.company = company;
	}

	public ArrayList<MakedataModel> getModel()
	{
		return model;
	}

	public void setModel(ArrayList<MakedataModel> model)
	{
		this.model = model;
	}
}
