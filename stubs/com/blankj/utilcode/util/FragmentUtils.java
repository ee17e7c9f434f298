/** Stand-in for AndroidUtilCode (com.blankj.utilcode.util): fragment transactions on the support FragmentManager. */
package com.blankj.utilcode.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public final class FragmentUtils {

    private FragmentUtils() {
    }

    public static void add(FragmentManager fm, Fragment add, int containerId) {
        fm.beginTransaction().add(containerId, add, add.getClass().getName()).commitAllowingStateLoss();
    }

    public static void replace(FragmentManager fm, Fragment fragment, int containerId) {
        fm.beginTransaction().replace(containerId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
    }

    public static void remove(Fragment remove) {
        FragmentManager fm = remove.getFragmentManager();
        if (fm != null) {
            fm.beginTransaction().remove(remove).commitAllowingStateLoss();
        }
    }
}
