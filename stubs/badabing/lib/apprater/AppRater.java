package badabing.lib.apprater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Replacement for the rating library: counts the app's launches and, from the third one on, asks
 * for a rating until the user rates or declines. Rating opens the app's page in the store.
 */
public class AppRater
{
	static final int	LAUNCHES_UNTIL_PROMPT	= 3;

	public static void app_launched(final Context context)
	{
		final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if(prefs.getBoolean("dontshowagain", false))
		{
			return;
		}
		int launch_count = prefs.getInt("launch_count", 0) + 1;
		prefs.edit().putInt("launch_count", launch_count).commit();
		if(launch_count < LAUNCHES_UNTIL_PROMPT)
		{
			return;
		}
		new AlertDialog.Builder(context).setMessage("If you enjoy this app, please take a moment to rate it.")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						rateNow(context);
					}
				}).setNeutralButton("Later", null).setNegativeButton("No, thanks", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						prefs.edit().putBoolean("dontshowagain", true).commit();
					}
				}).show();
	}

	public static void rateNow(Context context)
	{
		context.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().putBoolean("dontshowagain", true).commit();
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
	}
}
