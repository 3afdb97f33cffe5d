// Stand-in for the game, client 1.21 with intermediary names (not part of the mod).
package net.minecraft;

/** A living entity. */
public class class_1309 extends class_1297 {
    public class_1309(String name, class_243 position, float height) {
        super(name, position, height);
    }
}
