/*
 * Reads and writes integers in the app's private shared-preferences file, which is named after the
 * package. setInteger uses apply, so the disk write happens asynchronously.
 */
package mivevo.myapplication;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {
    SharedPreferences sharedPreferences;

    public Preference(Context context) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    //0 when the key was never set
    public int getInteger(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public void setInteger(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }
}
