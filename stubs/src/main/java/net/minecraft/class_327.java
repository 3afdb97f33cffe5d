// Stand-in for the game, client 1.21 with intermediary names (not part of the mod).
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** The text renderer: 6 units per character. */
public class class_327 {
    public enum class_6415 {
        field_33993, field_33994
    }

    public int method_27525(class_2561 text) {
        return 6 * text.getString().length();
    }

    public int method_27522(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 consumers, class_6415 layer, int background, int light) {
        consumers.keep(new class_4597.Drawn(text.getString(), x, y, color, layer, matrix.getTranslation(new Vector3f())));
        return (int) x + method_27525(text);
    }
}
