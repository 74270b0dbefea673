/*
 * Static helpers that pass straight through to three platform calls: node unique ids, text
 * selectability and typed Bundle lookups. Each needs an API level that has these methods.
 */
package app.compat;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import app.parcel.ParcelEntry;

public abstract class AccessibilityCompat {
    public static String getNodeUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }

    public static boolean isNodeTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }

    public static Object getParcelableByKey(String key, Bundle bundle) {
        // This typed lookup yields null when the key is missing or no ParcelEntry is stored under
        // it.
        return bundle.getParcelable(key, ParcelEntry.class);
    }
}
