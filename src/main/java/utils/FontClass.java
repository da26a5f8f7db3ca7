/*
 * Loads the Krutidev_011.ttf typeface from the app's assets, returning null when loading fails.
 */
package utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontClass
{
	public FontClass()
	{

	}
public static Typeface hindi(Context context)
{

	Typeface tf = null;
	try {
		tf = Typeface.createFromAsset(context.getAssets(), "Krutidev_011.ttf");
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}  
	return tf;
}
}
