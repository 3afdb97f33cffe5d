// Stand-in for the game, client 1.21 with intermediary names (not part of the mod).
package net.minecraft;

/** The HUD, with the title and subtitle. */
public class class_329 {
    private class_2561 title;
    private class_2561 field_2039;
    private int field_2023;
    private int field_2037 = 10;
    private int field_2017 = 70;
    private int field_2036 = 20;

    public void method_34004(class_2561 title) {
        this.title = title;
        field_2023 = field_2037 + field_2017 + field_2036;
    }

    public void method_34002(class_2561 subtitle) {
        field_2039 = subtitle;
    }

    public void method_34001(int fadeIn, int stay, int fadeOut) {
        if (fadeIn >= 0) {
            field_2037 = fadeIn;
        }
        if (stay >= 0) {
            field_2017 = stay;
        }
        if (fadeOut >= 0) {
            field_2036 = fadeOut;
        }
        if (field_2023 > 0) {
            field_2023 = field_2037 + field_2017 + field_2036;
        }
    }

    public void method_55801(class_332 context, class_9779 tickCounter) {
        if (title != null && field_2023 > 0) {
            context.draw(title);
            if (field_2039 != null) {
                context.draw(field_2039);
            }
        }
    }

    /** Host: a tick takes one from the title's ticks left. */
    public void tick() {
        if (field_2023 > 0) {
            // Unlike the game, the title and subtitle stay set when the count reaches zero.
            field_2023--;
        }
    }
}
