// Stand-in for the game, client 1.21 with intermediary names (not part of the mod).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** The client's world. */
public class class_638 {
    private final List<class_1657> players = new ArrayList<>();
    /** Host: one more at each tick. */
    public long time;

    public List<class_1657> method_18456() {
        return players;
    }

    public long method_8510() {
        return time;
    }
}
