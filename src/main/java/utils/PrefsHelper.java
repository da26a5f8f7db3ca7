/*
 * Reads and writes string, integer and boolean values in the context's default SharedPreferences,
 * with putPref and getPref overloaded by value type. Every write and removal uses commit, which
 * saves synchronously before returning. It also forwards an app key and appends a fixed suffix to
 * text.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import maruti.marathistatus.HomeActivity;

public class PrefsHelper
{

	   public static void putPref(Context c, String pref_key,String value)
	   {
	       SharedPreferences.Editor mEditor = PreferenceManager.getDefaultSharedPreferences(c).edit();
	       mEditor.putString(pref_key, value);
	       // commit writes to storage before returning, and its success result is not checked.
	       mEditor.commit();
	   
	   }
	   public static String getPref(Context c, String pref_key,String def_value)
	   {
	       SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
	       return mSharedPreferences.getString(pref_key, def_value);
	   }

	   /**
	    * A null Integer value throws NullPointerException when unboxed for putInt.
	    */
	   public static void putPref(Context c, String pref_key,Integer value)
	   {
	       SharedPreferences.Editor mEditor = PreferenceManager.getDefaultSharedPreferences(c).edit();
	       mEditor.putInt(pref_key, value);
	       mEditor.commit();
	   
	   }
	   /**
	    * A null default also throws on unboxing, and a key stored under another type makes getInt
	    * throw ClassCastException.
	    */
	   public static Integer getPref(Context c, String pref_key,Integer def_value)
	   {
	       SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
	       return mSharedPreferences.getInt(pref_key, def_value);
	   }
	   public static boolean getPref(Context c, String pref_key,Boolean def_value)
	   {
		   SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
	       return mSharedPreferences.getBoolean(pref_key, def_value);
	   
	   }
	   public static void putPref(Context c, String pref_key,Boolean value)
	   {
		   
	       SharedPreferences.Editor mEditor = PreferenceManager.getDefaultSharedPreferences(c).edit();
	       mEditor.putBoolean(pref_key, value);
	       mEditor.commit();
	   
	   }
	
	   /**
	    * Removing a key that is not stored leaves the preferences unchanged.
	    */
	   public static void removePref(Context context, String key)
	   {
		   SharedPreferences.Editor mEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		   mEditor.remove(key);
		   mEditor.commit();
	   }
	   public static String getAppKey() {
			return HomeActivity.getAppPackage();
	}
	    
		/**
		 * Appends a fixed word, so "abc" becomes "abcmaru".
		 */
		public static String withMaruSuffix(String text) {
			return text.concat("maru");
	}
	
}
