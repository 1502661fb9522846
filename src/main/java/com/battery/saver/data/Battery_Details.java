package com.battery.saver.data;

/**
 * The battery figures that the user enters in BT_Setting: capacity in mAh and the hours that a
 * full charge lasts. Kept as JSON under the preference battery_details.
 */
public class Battery_Details
{
	private String	batterymAH, standbytime, talktime, internet, music, video;

	public String getBatterymAH()
	{
		return batterymAH;
	}

	public void setBatterymAH(String batterymAH)
	{
		this.batterymAH = batterymAH;
	}

	public String getStandbytime()
	{
		return standbytime;
	}

	public void setStandbytime(String standbytime)
	{
		this.standbytime = standbytime;
	}

	public String getTalktime()
	{
		return talktime;
	}

	public void setTalktime(String talktime)
	{
		this.talktime = talktime;
	}

	public String getInternet()
	{
		return internet;
	}

	public void setInternet(String internet)
	{
		this.internet = internet;
	}

	public String getMusic()
	{
		return music;
	}

	public void setMusic(String music)
	{
		this.music = music;
	}

	public String getVideo()
	{
		return video;
	}

	public void setVideo(String video)
	{
		this.video = video;
	}
}
