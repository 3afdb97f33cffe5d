// Stand-in for the game, client 1.21 with intermediary names (not part of the mod).
package net.minecraft;

/** Keyboard input. */
public class class_3675 {
    public enum class_307 {
        field_1668
    }
}
