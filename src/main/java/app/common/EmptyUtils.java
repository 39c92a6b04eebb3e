/*
 * Decides whether a value counts as empty by testing its runtime type in turn: null, a zero-length
 * String, a zero-length array, an empty Collection or Map, and zero-size Android sparse arrays.
 * Any other object is reported as not empty.
 */
package app.common;

import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 集合操作类（判空）
 */
public final class EmptyUtils {


    /**
     * 判空
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }

        if ((obj instanceof String) && (obj.toString().length() == 0)) {
            return true;
        }

        // Array.getLength works on primitive arrays as well, so an int[0] is empty too.
        if (((obj.getClass().isArray())) && (Array.getLength(obj) == 0)) {
            return true;
        }

        if ((obj instanceof Collection)) {
            return ((Collection) obj).isEmpty();
        }

        if ((obj instanceof Map)) {
            return ((Map) obj).isEmpty();
        }


        if ((obj instanceof SparseArray)) {
            return (((SparseArray) obj).size() == 0);
        }

        if ((obj instanceof SparseBooleanArray)) {
            return (((SparseBooleanArray) obj).size() == 0);
        }

        if ((obj instanceof SparseIntArray)) {
            return (((SparseIntArray) obj).size() == 0);
        }

        // SparseLongArray appeared in API 18; the version test comes first, so older devices never
        // touch that class.
        if (Build.VERSION.SDK_INT >= 18 && (obj instanceof SparseLongArray)) {
            return ((SparseLongArray) obj).size() == 0;
        }

        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }


}
