// Stand-in for the game, client 1.21 with intermediary names (not part of the mod).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A key binding. */
public class class_304 {
    /** Host: the game's key bindings. */
    public static final List<class_304> ALL = new ArrayList<>();

    public final int code;
    private int presses;

    public class_304(String key, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    /** True once for each queued press, which it uses up. */
    public boolean method_1436() {
        if (presses == 0) {
            return false;
        }
        presses--;
        return true;
    }

    /** Host: the key with this GLFW code is pressed once. */
    public static void press(int code) {
        // Every binding with this code counts the press; in the game only one does.
        for (class_304 binding : ALL) {
            if (binding.code == code) {
                binding.presses++;
            }
        }
    }
}
