/*
 * Keeps a favourites list in SharedPreferences as one comma-joined string under the key
 * "favourite". onCreate sets the static preferences and editor. Every static method depends on
 * them, so calling one before onCreate has run throws NullPointerException. Each read or write
 * converts between the stored string and an ArrayList.
 */
package com.weldanor.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;

public class PreferenceManager extends Application {

    static SharedPreferences preferences;
    static SharedPreferences.Editor prefEditor;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("RecipeKing", Context.MODE_PRIVATE);
        prefEditor = preferences.edit();
        // Commits an editor with no changes, so nothing is written here.
        prefEditor.commit();
    }

    public static void setFavourite(String favourite) {
        ArrayList<String> list = convertToArray();
        Debug.e("Favourite old1", list.size() + "-");
        // No duplicate check, so adding the same name twice stores it twice.
        list.add(favourite);
        prefEditor.putString("favourite", convertToString(list));
        prefEditor.commit();
        Debug.e("Favourite str1", list + "-");
        Debug.e("Favourite new1", list.size() + "-");
    }

    public static void setUnFavourite(String favourite) {
        ArrayList<String> list = convertToArray();
        Debug.e("Favourite old", list.size() + "-");
        // ArrayList.remove drops only the first matching entry.
        list.remove(favourite);
        prefEditor.putString("favourite", convertToString(list));
        prefEditor.commit();
        Debug.e("Favourite str", list + "-");
        Debug.e("Favourite new", list.size() + "-");
    }

    public static ArrayList<String> getFavourite() {
        return convertToArray();
    }

    public static boolean isFavourited(String str) {
        ArrayList<String> list = convertToArray();
        return list.contains(str);
    }

    /**
     * For example, ["a","b"] becomes "a,b". A name that itself contains a comma is read back as
     * separate entries.
     */
    public static String convertToString(ArrayList<String> list) {
        StringBuilder sb = new StringBuilder();
        String delim = "";
        for (String s : list) {
            sb.append(delim).append(s);
            delim = ",";
        }
        return sb.toString();
    }

    public static ArrayList<String> convertToArray() {
        String string = preferences.getString("favourite", "");
        if (string == null) {
            return new ArrayList<>();
        }
        if (string.length() == 0) {
            return new ArrayList<>();
        }
        // split drops trailing empty strings. The copy into a new ArrayList is needed because
        // Arrays.asList is fixed-size, so the add and remove calls above would throw on it.
        return new ArrayList<>(Arrays.asList(string.split(",")));
    }
}
