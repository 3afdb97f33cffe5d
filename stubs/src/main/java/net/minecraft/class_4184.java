// Stand-in for the game, client 1.21 with intermediary names (not part of the mod).
package net.minecraft;

import org.joml.Quaternionf;

/** The camera. */
public class class_4184 {
    private final class_243 position;
    private final Quaternionf rotation;

    public class_4184(class_243 position, Quaternionf rotation) {
        this.position = position;
        this.rotation = rotation;
    }

    public class_243 method_19326() {
        return position;
    }

    public Quaternionf method_23767() {
        return rotation;
    }
}
