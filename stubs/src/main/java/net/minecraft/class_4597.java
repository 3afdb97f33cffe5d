// Stand-in for the game, client 1.21 with intermediary names (not part of the mod).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

/** Vertex consumers. */
public interface class_4597 {
    /** Host: keeps a drawn text until the batch is drawn. */
    void keep(Drawn text);

    /** Host: a drawn text, with the position that its matrix's translation gives. */
    record Drawn(String text, float x, float y, int color, class_327.class_6415 layer, Vector3f position) {
    }

    /** The immediate batch. */
    class class_4598 implements class_4597 {
        private final List<Drawn> kept = new ArrayList<>();
        /** Host: what the frame shows. */
        public final List<Drawn> shown = new ArrayList<>();

        @Override
        public void keep(Drawn text) {
            kept.add(text);
        }

        public void method_22993() {
            shown.addAll(kept);
            kept.clear();
        }
    }
}
