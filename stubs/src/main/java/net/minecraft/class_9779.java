// Stand-in for the game, client 1.21 with intermediary names (not part of the mod).
package net.minecraft;

/** The tick counter. */
public class class_9779 {
    /** The part of a tick passed at this frame: host frames are drawn as a tick ends. */
    public float method_60637(boolean ignoreFreeze) {
        return 1;
    }
}
