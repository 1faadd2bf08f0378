/*
 * Saves and reads typed values in one private SharedPreferences file, keyed by strings the caller
 * passes, often the public constants here. Each save method opens the file, puts one key through
 * an editor and commits. Each get method opens the same file and returns the stored value or the
 * caller's default. Lists are stored as JSON text, object lists through Gson and lists of string
 * maps through org.json, so a key must be read with the get method that matches how it was saved.
 * Nothing is held between calls except the file itself.
 */
package com.ixlanor.secondo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharedPreferencesUtil {
    public static final String TAG = "SharedPreferencesUtil";

    private static final String FILE_NAME = "my_sp";

    /**
     * Name of the one preferences file that every save and get method here opens in MODE_PRIVATE,
     * which keeps it readable only by this app; renaming it leaves values saved under the old name
     * unreachable.
     */
    private static final String SP_KRONABY_DEFAULT_FILE = "default_file";

    /**
     * The string values, not the constant names, are the keys that end up stored, so changing a
     * value makes data saved under the old key unreadable.
     */
    public static final String SP_COMPLICATIONS_FIRST_GUIDE_ID = "first_complications_guide";
    public static final String SP_HEALTH_FIRST_GUIDE_ID = "first_health_guide";
    public static final String SP_PUSHERS_FIRST_GUIDE_ID = "first_pushers_guide";
    public static final String SP_CLOCKALARM_FIRST_GUIDE_ID = "first_clockalarm_guide";

    //clock feature finals
    public static final String CLOCK_LIST_TAG = "clock_list_tag";
    /**
     * Clock editing keys come as AM and PM pairs for hour and minute, each repeated with a _2
     * suffix; all the values differ, so they never overwrite each other in the shared file.
     */
    public static final String CLOCK_AM_EDITING_HOUR_TAG = "clock_am_editing_hour_tag";
    public static final String CLOCK_AM_EDITING_MINUTE_TAG = "clock_am_editing_minute_tag";
    public static final String CLOCK_PM_EDITING_HOUR_TAG = "clock_pm_editing_hour_tag";
    public static final String CLOCK_PM_EDITING_MINUTE_TAG = "clock_pm_editing_minute_tag";

    public static final String CLOCK_AM_EDIT_HOUR_TAG = "clock_am_edit_hour_tag";
    public static final String CLOCK_AM_EDIT_MINUTE_TAG = "clock_am_edit_minute_tag";
    public static final String CLOCK_PM_EDIT_HOUR_TAG = "clock_pm_edit_hour_tag";
    public static final String CLOCK_PM_EDIT_MINUTE_TAG = "clock_pm_edit_minute_tag";
    public static final String CLOCK_AM_EDITING_HOUR_TAG_2 = "clock_am_editing_hour_tag_2";
    public static final String CLOCK_AM_EDITING_MINUTE_TAG_2 = "clock_am_editing_minute_tag_2";
    public static final String CLOCK_PM_EDITING_HOUR_TAG_2 = "clock_pm_editing_hour_tag_2";
    public static final String CLOCK_PM_EDITING_MINUTE_TAG_2 = "clock_pm_editing_minute_tag_2";
    public static final String CLOCK_AM_EDIT_HOUR_TAG_2 = "clock_am_edit_hour_tag_2";
    public static final String CLOCK_AM_EDIT_MINUTE_TAG_2 = "clock_am_edit_minute_tag_2";
    public static final String CLOCK_PM_EDIT_HOUR_TAG_2 = "clock_pm_edit_hour_tag_2";
    public static final String CLOCK_PM_EDIT_MINUTE_TAG_2 = "clock_pm_edit_minute_tag_2";

    /**
     * These names end in _file, but the methods here open only SP_KRONABY_DEFAULT_FILE, so when
     * passed to them these strings act as plain keys inside that file.
     */
    public final static String SP_CLOCK_LIST_FILE = "clock_list_file";
    public static final String SP_CLOCK_AM_REPEAT_LIST_FILE = "clock_am_repeat_list_file";
    public static final String SP_CLOCK_AM_REPEAT_LIST_NOCOMPLETE_FILE = "clock_am_repeat_list_nocomplete_file";
    public static final String SP_CLOCK_PM_REPEAT_LIST_FILE = "clock_pm_repeat_list_file";
    public static final String SP_CLOCK_PM_REPEAT_LIST_NOCOMPLETE_FILE = "clock_pm_repeat_list_nocomplete_file";
    public static final String SP_CLOCK_AM_REPEAT_LIST_FILE_2 = "clock_am_repeat_list_file_2";
    public static final String SP_CLOCK_AM_REPEAT_LIST_NOCOMPLETE_FILE_2 = "clock_am_repeat_list_nocomplete_file_2";
    public static final String SP_CLOCK_PM_REPEAT_LIST_FILE_2 = "clock_pm_repeat_list_file_2";
    public static final String SP_CLOCK_PM_REPEAT_LIST_NOCOMPLETE_FILE_2 = "clock_pm_repeat_list_nocomplete_file_2";

    /**
     * use notification_long_sit_start_tag and notification_long_sit_end_tag to save notification old hour,minute
     */
    public final static String NOTIFICATION_LONG_SIT_START_TAG = "notification_long_sit_start_tag";
    public final static String NOTIFICATION_LONG_SIT_END_TAG = "notification_long_sit_end_tag";

    private static final String SP_GUIDE_FLAG_FILE = "guide_flag_file";

    private static final String SP_HEALTH_DATA_FILE = "health_data_file";

    /**
     * commit writes synchronously, so the value is on disk when the method returns; its boolean
     * success result is discarded, as in every save method here.
     */
    public static void saveIntData(Context context, String vkey, int vData) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SP_KRONABY_DEFAULT_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(vkey, vData);
        editor.commit();
    }

    /**
     * 保存boolean 值
     */
    public static void saveBooleanData(Context context, String vkey,
                                       boolean vData) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SP_KRONABY_DEFAULT_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(vkey, vData);
        editor.commit();
    }

    /**
     * save String value
     */
    public static void saveStringData(Context context, String vkey,
                                      String vData) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SP_KRONABY_DEFAULT_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(vkey, vData);
        editor.commit();
    }

    /**
     * Save data for float
     */
    public static void saveFloatData(Context context, String vkey, float vData) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SP_KRONABY_DEFAULT_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(vkey, vData);
        editor.commit();
    }

    public static void saveLongData(Context context, String vKey, long vData) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SP_KRONABY_DEFAULT_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(vKey, vData);
        editor.commit();
    }

    /**
     * Returns defaultValue when vkey is absent; if vkey holds a value of another type, such as one
     * saved with saveStringData, SharedPreferences throws ClassCastException.
     */
    public static int getIntData(Context context, String vkey,
                                 int defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SP_KRONABY_DEFAULT_FILE, Context.MODE_PRIVATE);
        int vdata = sharedPreferences.getInt(vkey, defaultValue);

        return vdata;
    }

    public static boolean getBooleanData(Context context, String vkey,
                                         boolean defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SP_KRONABY_DEFAULT_FILE, Context.MODE_PRIVATE);
        boolean vdata = sharedPreferences.getBoolean(vkey, defaultValue);

        return vdata;
    }

    /**
     * get float value from sp file
     */
    public static float getFloatData(Context context, String vkey,
                                     float defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SP_KRONABY_DEFAULT_FILE, Context.MODE_PRIVATE);
        float vdata = sharedPreferences.getFloat(vkey, defaultValue);

        return vdata;
    }

    public static long getLongData(Context context, String vKey, long defaultVal) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SP_KRONABY_DEFAULT_FILE, Context.MODE_PRIVATE);
        long vdata = sharedPreferences.getLong(vKey, defaultVal);

        return vdata;
    }

    /**
     * A key written by saveDataList or saveListMapData also reads back here, as its raw JSON text.
     */
    public static String getStringData(Context context, String vkey,
                                       String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SP_KRONABY_DEFAULT_FILE, Context.MODE_PRIVATE);
        String vdata = sharedPreferences.getString(vkey, defaultValue);

        return vdata;
    }

    /**
     * Save data for ArrayList
     *
     * @param context
     * @param tag
     * @param dataList
     * @param <T>
     */
    public static <T> void saveDataList(Context context, String tag, ArrayList<T> dataList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SP_KRONABY_DEFAULT_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // A null list returns without writing, so the value saved earlier under tag stays and
        // getDataList keeps returning it. An empty list is stored as [] and replaces the old value.
        if (null == dataList) {
            return;
        }

        // The element type must be one Gson can serialise; two items with field a set to 1 and 2
        // are stored as [{"a":1},{"a":2}], the shape getDataList expects.
        Gson gson = new Gson();
        String strjson = gson.toJson(dataList);

        editor.putString(tag, strjson);
        editor.commit();
    }

    /**
     * get dataList from sp by key
     *
     * @param context
     * @param tag     key value
     * @param cls     class
     * @param <T>     class
     * @return
     */
    public static <T> ArrayList<T> getDataList(Context context, String tag, Class<T> cls) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                SP_KRONABY_DEFAULT_FILE, Context.MODE_PRIVATE);

        // A key with no stored value yields a new empty list, never null.
        ArrayList<T> datalist = new ArrayList<>();
        String strJson = sharedPreferences.getString(tag, null);
        if (strJson == null) {
            return datalist;
        }
        Gson gson = new Gson();
        // Gson cannot recover T from ArrayList<T> at runtime, so the array is walked and each
        // element is converted with the explicit cls. Malformed text makes parse throw
        // JsonSyntaxException, and a stored value that is not an array makes getAsJsonArray throw
        // IllegalStateException; neither is caught here.
        JsonArray arry = new JsonParser().parse(strJson).getAsJsonArray();
        for (JsonElement jsonElement : arry) {
            datalist.add(gson.fromJson(jsonElement, cls));
        }
        return datalist;
    }

    /*list key-value pair*/
    public static void saveListMapData(Context context, String key, List<Map<String, String>> datas) {
        // datas must not be null, because its size is read directly. Each map becomes one JSON
        // object in list order, so [{h=7, m=30}] is stored as an array holding one object with
        // "h":"7" and "m":"30".
        JSONArray mJsonArray = new JSONArray();
        for (int i = 0; i < datas.size(); i++) {
            Map<String, String> itemMap = datas.get(i);
            Iterator<Map.Entry<String, String>> iterator = itemMap.entrySet().iterator();
            JSONObject object = new JSONObject();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // org.json drops an entry whose value is null and throws JSONException for a null
                // key; that exception is printed and the entry skipped, so the rest of the map is
                // still saved.
                try {
                    object.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
            mJsonArray.put(object);
        }
        SharedPreferences sp = context.getSharedPreferences(
                SP_KRONABY_DEFAULT_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // An empty datas list is stored as [], which getListMapData reads back as an empty list
        // rather than as the default.
        editor.putString(key, mJsonArray.toString());
        editor.commit();
    }

    public static CopyOnWriteArrayList<Map<String, String>> getListMapData(Context context, String key, CopyOnWriteArrayList<Map<String, String>> defaultList) {
        CopyOnWriteArrayList<Map<String, String>> datas = new CopyOnWriteArrayList<Map<String, String>>();
        SharedPreferences sp = context.getSharedPreferences(
                SP_KRONABY_DEFAULT_FILE, Context.MODE_PRIVATE);
        // A missing key reads as the empty string, which skips parsing and returns defaultList.
        String result = sp.getString(key, "");
        if (!result.isEmpty()) {
            try {
                // Values are read back with getString, so each comes back as a string whatever
                // JSON type it holds.
                JSONArray array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject itemObject = array.getJSONObject(i);
                    Map<String, String> itemMap = new HashMap<String, String>();
                    // names() is null for an empty object, which still adds an empty map so
                    // positions match the saved list.
                    JSONArray names = itemObject.names();
                    if (names != null) {
                        for (int j = 0; j < names.length(); j++) {
                            String name = names.getString(j);
                            String value = itemObject.getString(name);
                            itemMap.put(name, value);
                        }
                    }
                    datas.add(itemMap);
                }
                // On success the new list is returned even when empty; stored [{"h":"7"},{}] gives
                // two maps, the second one empty.
                return datas;
            } catch (JSONException e) {
                // Any parse failure, including an element that is not an object, discards the maps
                // built so far and falls through to return defaultList.
                e.printStackTrace();
            }
        }
        return defaultList;
    }
}
