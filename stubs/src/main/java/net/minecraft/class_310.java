// Stand-in for the game, client 1.21 with intermediary names (not part of the mod).
package net.minecraft;

/** The client. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_1657 field_1724;
    public class_638 field_1687;
    public final class_327 field_1772 = new class_327();

    public static class_310 method_1551() {
        return INSTANCE;
    }
}
