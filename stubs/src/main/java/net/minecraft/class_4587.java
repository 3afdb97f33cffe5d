// Stand-in for the game, client 1.21 with intermediary names (not part of the mod).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** The matrix stack. */
public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f()));
    }

    public void method_22903() {
        stack.push(new class_4665(new Matrix4f(method_23760().method_23761())));
    }

    public void method_22909() {
        stack.pop();
    }

    public void method_22904(double x, double y, double z) {
        method_23760().method_23761().translate((float) x, (float) y, (float) z);
    }

    public void method_22907(Quaternionf rotation) {
        method_23760().method_23761().rotate(rotation);
    }

    public void method_22905(float x, float y, float z) {
        method_23760().method_23761().scale(x, y, z);
    }

    public class_4665 method_23760() {
        return stack.peek();
    }

    /**
     * Only a position matrix here; the game's entry also keeps a normal matrix, which rotation
     * updates too.
     */
    public record class_4665(Matrix4f method_23761) {
    }
}
