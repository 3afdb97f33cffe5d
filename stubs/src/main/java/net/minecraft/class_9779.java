// Stand-in for the game, client 1.21 with intermediary names (not part of the mod).
package net.minecraft;

/** The tick counter. */
public class class_9779 {
}
