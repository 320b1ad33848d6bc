// Stand-in for the game's key binding: counts the presses of its key not yet taken.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private class_3675.class_306 boundKey;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        boundKey = new class_3675.class_306(type, code);
        ALL.add(this);
    }

    public static void onKeyPressed(class_3675.class_306 key) {
        // Every matching binding counts; the game picks one.
        for (class_304 binding : ALL) {
            if (binding.boundKey.equals(key)) binding.timesPressed++;
        }
    }

    /** True once for each press not yet taken. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
