// Stand-in for the game, client 1.21 with intermediary names (not part of the mod).
package net.minecraft;

/** An entity renderer. */
public class class_897 {
    /** Whether the entity's label shows: no entity here has a custom name. */
    public boolean method_3921(class_1297 entity, double squaredDistance) {
        return false;
    }
}
