// Stand-in for the game, client 1.21 with intermediary names (not part of the mod).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** The draw context. */
public class class_332 {
    /** Host: each text drawn on the HUD. */
    public final List<String> drawn = new ArrayList<>();

    public void draw(class_2561 text) {
        drawn.add(text.getString());
    }
}
