// Stand-in for the game, client 1.21 with intermediary names (not part of the mod).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A player. */
public class class_1657 extends class_1309 {
    /** Host: the chat lines shown to this player. */
    public final List<String> chat = new ArrayList<>();

    public class_1657(String name, class_243 position) {
        super(name, position, 1.8f);
    }

    /**
     * overlay is ignored; the game shows overlay messages above the hotbar, not in chat.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        chat.add(message.getString());
        System.out.println("[chat] " + message.getString());
    }
}
