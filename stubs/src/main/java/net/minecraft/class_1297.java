// Stand-in for the game, client 1.21 with intermediary names (not part of the mod).
package net.minecraft;

/** An entity. */
public class class_1297 {
    private final String name;
    private final float height;
    // Host: set by whoever places the entity
    public class_243 position;
    public boolean sneaking;
    public boolean invisible;

    public class_1297(String name, class_243 position, float height) {
        this.name = name;
        this.position = position;
        this.height = height;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_2561 method_5476() {
        return method_5477();
    }

    public class_243 method_19538() {
        return position;
    }

    public float method_17682() {
        return height;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public boolean method_5767() {
        return invisible;
    }

    /** Whether this entity is invisible to that player. */
    public boolean method_5756(class_1657 player) {
        return method_5767();
    }

    /** No previous position is kept: the position. */
    public class_243 method_30950(float tickDelta) {
        return position;
    }
}
