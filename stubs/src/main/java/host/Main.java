// Stand-in for the game (not part of the mod): a client with a world and the local player at 0 0 0,
// the mod loaded, and one tick, one world frame and one HUD frame after each line read.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_922;
import net.minecraft.class_9779;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class Main {
    public static final class_310 CLIENT = class_310.method_1551();
    public static final class_329 HUD = new class_329();

    /** Creates the world and the local player, then loads the mod. */
    public static void start() throws ReflectiveOperationException {
        CLIENT.field_1687 = new class_638();
        CLIENT.field_1724 = join("Steve", 0, 0, 0);
        Loader.start();
    }

    public static class_1657 join(String name, double x, double y, double z) {
        class_1657 player = new class_1657(name, new class_243(x, y, z));
        CLIENT.field_1687.method_18456().add(player);
        return player;
    }

    /** One client tick. */
    public static void tick() {
        CLIENT.field_1687.time++;
        HUD.tick();
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(CLIENT));
    }

    /** One world frame, the camera at the local player's eyes: what the frame shows. */
    public static List<class_4597.Drawn> renderWorld() {
        class_4597.class_4598 batch = new class_4597.class_4598();
        // The game's entity pass: each other player's own label, where its renderer shows it
        class_243 eyes = camera().method_19326();
        for (class_1657 player : CLIENT.field_1687.method_18456()) {
            class_243 at = player.method_19538();
            if (player != CLIENT.field_1724 && labelShown(player)) {
                Matrix4f matrix = new Matrix4f().translation((float) (at.field_1352 - eyes.field_1352),
                        (float) (at.field_1351 + player.method_17682() + 0.5 - eyes.field_1351), (float) (at.field_1350 - eyes.field_1350));
                // The game turns each label to face the camera, scales it down and, unless the
                // player sneaks, draws it twice: first a faint see-through pass with a background,
                // then a white normal pass. Here each label is drawn once, in white, with no
                // background, and is placed by the translation alone.
                CLIENT.field_1772.method_27522(player.method_5477(), -CLIENT.field_1772.method_27525(player.method_5477()) / 2f, 0, -1,
                        false, matrix, batch, class_327.class_6415.field_33993, 0, 15728880);
            }
        }
        batch.method_22993();
        return renderEvents(batch);
    }

    /** Whether the game's renderer shows that player's label, seen from the camera. */
    private static boolean labelShown(class_1657 player) {
        return new class_922().method_3921(player, Math.pow(camera().method_19326().method_1022(player.method_19538()), 2));
    }

    /** The world render events of a frame, into that batch: what the frame shows. */
    public static List<class_4597.Drawn> renderEvents(class_4597.class_4598 batch) {
        WorldRenderContext context = new WorldRenderContext(camera(), new class_4587(), batch, new class_9779());
        WorldRenderEvents.AFTER_ENTITIES.listeners().forEach(listener -> listener.afterEntities(context));
        WorldRenderEvents.AFTER_TRANSLUCENT.listeners().forEach(listener -> listener.afterTranslucent(context));
        return batch.shown;
    }

    /** One HUD frame: the texts drawn. */
    public static List<String> renderHud() {
        class_332 context = new class_332();
        HUD.method_55801(context, new class_9779());
        return context.drawn;
    }

    private static class_4184 camera() {
        class_243 feet = CLIENT.field_1724.method_19538();
        // The game's camera follows the player's look and sinks to 1.27 above the feet while
        // sneaking; here it always sits 1.62 above the feet with no rotation.
        return new class_4184(new class_243(feet.field_1352, feet.field_1351 + 1.62, feet.field_1350), new Quaternionf());
    }

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            String rest = line.trim().substring(words[0].length()).trim();
            try {
                switch (words[0]) {
                    case "player" -> {
                        class_1657 player = join(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                        player.sneaking = List.of(words).contains("sneaking");
                        player.invisible = List.of(words).contains("invisible");
                    }
                    case "key" -> class_304.press(Integer.parseInt(words[1]));
                    case "title" -> HUD.method_34004(class_2561.method_43470(rest));
                    case "subtitle" -> HUD.method_34002(class_2561.method_43470(rest));
                    default -> throw new IllegalArgumentException("unknown word " + words[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("bad line, skipped: " + line + " (" + e.getMessage() + ")");
                continue;
            }
            tick();
            for (class_4597.Drawn tag : renderWorld()) {
                System.out.printf("[tag] %s at %.2f %.2f %.2f, x %.1f, %s pass%n", tag.text(), tag.position().x, tag.position().y,
                        tag.position().z, tag.x(), tag.layer() == class_327.class_6415.field_33994 ? "background" : "text");
            }
            for (String text : renderHud()) {
                System.out.println("[title] " + text);
            }
            for (class_1657 player : CLIENT.field_1687.method_18456()) {
                if (player != CLIENT.field_1724) {
                    System.out.println("[label] " + player.method_5477().getString() + ": "
                            + (labelShown(player) ? "shown" : "hidden")
                            + (player.method_5756(CLIENT.field_1724) ? ", invisible" : ", visible"));
                }
            }
        }
    }
}
