// Stand-in for the game, client 1.21 with intermediary names (not part of the mod).
package net.minecraft;

/** A living entity renderer. */
public class class_922 extends class_897 {
    /** Any entity but the local player, nearer than 64 blocks, 32 while it sneaks. */
    @Override
    public boolean method_3921(class_1297 entity, double squaredDistance) {
        // Invisibility is not checked here; the game hides labels of players invisible to the
        // viewer.
        double range = entity.method_5715() ? 32 : 64;
        return entity != class_310.method_1551().field_1724 && squaredDistance < range * range;
    }
}
