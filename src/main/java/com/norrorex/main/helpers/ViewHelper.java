/*
 * Turns off shifting mode on a Material bottom navigation bar by clearing a private flag through
 * reflection, then sets each item to non-shifting. If the field is not found, the exception is
 * swallowed and the items are not touched either.
 */
package com.norrorex.main.helpers;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

public class ViewHelper {
    public static void disableShiftMode(BottomNavigationView view) {
        // Assumes the first child is the menu view; any other child type throws
        // ClassCastException.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // The menu view's shifting flag is private, so it is cleared via reflection
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            // Restores the field's accessibility after the write.
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShifting(false);
                // Re-applies each item's current checked state so it refreshes with shifting off.
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e2) {
        }
    }
}
