package badabing.lib;

import android.content.Context;

/** Stand-in for the push service's registration, which can't be had here: it registers nothing. */
public class ServerUtilities
{
	public static void registerWithGCM(Context context)
	{
	}
}
