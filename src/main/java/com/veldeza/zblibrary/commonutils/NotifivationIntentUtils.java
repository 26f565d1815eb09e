/*
 * Builds an explicit Intent from a JSON object. The "ActivityName" value names the target class
 * within the given context's package. Each other key that carries a dash suffix is read with the
 * org.json getter for that type and added as an extra.
 */
package com.veldeza.zblibrary.commonutils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.Iterator;

public class NotifivationIntentUtils {
    /**
     * An intent for the activity named by "ActivityName"; every other key "name-Type" becomes an
     * extra "name" of that type (Integer, Long, Double, Boolean, else String).
     */
    public static Intent getIntent(Context context, JSONObject activity) {
        Intent intent = new Intent();
        // A missing "ActivityName" gives optString's empty string as the class name.
        intent.setComponent(new ComponentName(context, activity.optString("ActivityName")));
        Iterator<String> keys = activity.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // The last dash splits name from type, so "order-id-Long" yields the extra "order-id",
            // read as a long.
            int dash = key.lastIndexOf('-');
            // Keys without any dash are skipped, as is the activity name itself.
            if (key.equals("ActivityName") || dash < 0) {
                continue;
            }
            String name = key.substring(0, dash);
            switch (key.substring(dash + 1)) {
                case "Integer":
                    intent.putExtra(name, activity.optInt(key));
                    break;
                case "Long":
                    intent.putExtra(name, activity.optLong(key));
                    break;
                case "Double":
                    intent.putExtra(name, activity.optDouble(key));
                    break;
                case "Boolean":
                    intent.putExtra(name, activity.optBoolean(key));
                    break;
                // Any other suffix, such as "Float", falls back to a String extra. The opt getters
                // give 0, false or NaN when a value cannot be converted.
                default:
                    intent.putExtra(name, activity.optString(key));
            }
        }
        return intent;
    }
}
