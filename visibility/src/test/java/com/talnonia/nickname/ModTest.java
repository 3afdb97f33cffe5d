package com.talnonia.nickname;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galtevio.GalteVioMod;
import com.talnonia.nickname.config.VisibleNicknameConfig;

import host.Main;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.caltefen.titleon.TitleOnConfig;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_327;
import net.minecraft.class_329;
import net.minecraft.class_4597;
import net.minecraft.class_897;
import net.minecraft.class_922;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

/** The mod as the stand-in loader starts it, its mixins applied by the agent. */
class ModTest {
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("visible-nickname.json");
    private static final int N = 78, F9 = 298, I = 73;

    @BeforeAll
    static void load() throws Exception {
        Files.deleteIfExists(CONFIG);
        Files.deleteIfExists(CONFIG.resolveSibling("galtevio.json"));
        Main.start();
    }

    /** Presses the key, then one tick: the chat lines that it brought. */
    private static List<String> press(int key, int times) {
        List<String> chat = Main.CLIENT.field_1724.chat;
        int before = chat.size();
        for (int i = 0; i < times; i++) {
            class_304.press(key);
        }
        Main.tick();
        return new ArrayList<>(chat.subList(before, chat.size()));
    }

    private static void set(int key, BooleanSupplier state, boolean wanted) {
        if (state.getAsBoolean() != wanted) {
            press(key, 1);
        }
    }

    /** The tags of the world render events alone, as drawn while the label mixins have not applied. */
    private static List<class_4597.Drawn> tags(String name) {
        VisibleNicknameClient.labelMixinsApplied = false;
        return Main.renderEvents(new class_4597.class_4598()).stream().filter(tag -> tag.text().equals(name)).toList();
    }

    @Test
    void entryPointsRegisterKeysHandlersAndMixins() {
        assertEquals(List.of(F9, N, I), class_304.ALL.stream().map(binding -> binding.code).toList());
        assertEquals(3, ClientTickEvents.END_CLIENT_TICK.listeners().size());
        assertEquals(1, WorldRenderEvents.AFTER_ENTITIES.listeners().size());
        assertEquals(1, WorldRenderEvents.AFTER_TRANSLUCENT.listeners().size());
        // Each game class that a mixin config names carries the handlers of its mixin
        assertEquals(Set.of("net.caltefen.titleon.mixin.InGameHudMixin", "com.talnonia.nickname.mixins.EntityRendererMixin",
                        "com.talnonia.nickname.mixins.LivingEntityRendererMixin", "com.galtevio.mixin.EntityMixin"),
                Stream.of(class_329.class, class_897.class, class_922.class, class_1297.class)
                        .flatMap(target -> Arrays.stream(target.getDeclaredMethods()))
                        .filter(method -> method.isAnnotationPresent(MixinMerged.class))
                        .map(method -> method.getAnnotation(MixinMerged.class).mixin()).collect(Collectors.toSet()));
    }

    private static void assertToggles(int key, BooleanSupplier state, String whenOn, String whenOff) {
        boolean before = state.getAsBoolean();
        assertEquals(List.of(before ? whenOff : whenOn), press(key, 1));
        assertEquals(!before, state.getAsBoolean());
        // Two presses in one tick toggle twice
        assertEquals(2, press(key, 2).size());
        assertEquals(!before, state.getAsBoolean());
    }

    @Test
    void eachKeyTogglesItsFeatureAndTellsTheNewState() {
        assertToggles(N, VisibleNicknameConfig::isEnabled,
                "[Visible Nickname] Nombres visibles: ON", "[Visible Nickname] Nombres visibles: OFF");
        assertToggles(F9, () -> TitleOnConfig.HIDE_TITLES,
                "[TitleOn] Los títulos de pantalla se han ocultado.",
                "[TitleOn] Los títulos de pantalla se han vuelto a mostrar.");
        assertToggles(I, () -> GalteVioMod.CONFIG.isEnabled(),
                "[GalteVio] El módulo se ha activado. Los jugadores invisibles serán visibles.",
                "[GalteVio] El módulo se ha desactivado. Los jugadores invisibles volverán a ser invisibles.");
    }

    @Test
    void nameTagsOverOtherPlayersWithinTheConfiguredDistance() throws IOException {
        VisibleNicknameConfig.load();
        set(N, VisibleNicknameConfig::isEnabled, true);
        class_1657 ana = Main.join("Ana", 3, 0, 4);

        // Each of the two world render stages draws the background pass, then the text pass
        List<class_4597.Drawn> drawn = tags("Ana");
        assertEquals(4, drawn.size());
        class_4597.Drawn background = drawn.get(0), text = drawn.get(1);
        assertEquals(class_327.class_6415.field_33994, background.layer());
        assertEquals(63 << 24, background.color());
        assertEquals(class_327.class_6415.field_33993, text.layer());
        assertEquals(-9f, text.x());
        assertEquals(3, text.position().x, 1e-5);
        assertEquals(1.8 + 0.5 - 1.62, text.position().y, 1e-5);
        ana.sneaking = true;
        assertEquals(1.8 + 0.25 - 1.62, tags("Ana").get(1).position().y, 1e-5);
        assertTrue(tags("Steve").isEmpty());

        Files.writeString(CONFIG, "{\"maxRenderDistance\": 4, \"backgroundOpacity\": 0}");
        VisibleNicknameConfig.load();
        assertTrue(tags("Ana").isEmpty());
        ana.position = new class_243(0, 0, 3);
        assertEquals(List.of(class_327.class_6415.field_33993, class_327.class_6415.field_33993),
                tags("Ana").stream().map(class_4597.Drawn::layer).toList());
        // In a whole frame the mixins have the game draw Ana's label, and that alone shows
        assertEquals(1, Main.renderWorld().stream().filter(tag -> tag.text().equals("Ana")).count());

        press(N, 1);
        assertTrue(tags("Ana").isEmpty());
        Main.CLIENT.field_1687.method_18456().remove(ana);
    }

    @Test
    void hiddenTitlesDrawNothingUntilF9() {
        set(F9, () -> TitleOnConfig.HIDE_TITLES, true);
        Main.HUD.method_34004(class_2561.method_43470("Hola"));
        Main.HUD.method_34002(class_2561.method_43470("Mundo"));
        assertEquals(List.of(), Main.renderHud());

        // Shown again: the hidden title's ticks ended at 0 and its subtitle was emptied
        press(F9, 1);
        assertEquals(List.of(), Main.renderHud());
        Main.HUD.method_34001(10, 70, 20);
        Main.HUD.method_34004(class_2561.method_43470("Adiós"));
        assertEquals(List.of("Adiós", ""), Main.renderHud());

        press(F9, 1);
        assertEquals(List.of(), Main.renderHud());
    }

    @Test
    void gameLabelsForcedForPlayersOnly() {
        set(N, VisibleNicknameConfig::isEnabled, true);
        class_1657 bob = new class_1657("Bob", new class_243(40, 0, 0));
        class_1309 zombie = new class_1309("Zombie", new class_243(40, 0, 0), 1.95f);
        bob.sneaking = zombie.sneaking = true;
        double squared = 40 * 40;
        assertTrue(new class_922().method_3921(bob, squared));
        assertTrue(new class_897().method_3921(bob, squared));
        assertFalse(new class_922().method_3921(zombie, squared));
        assertFalse(new class_897().method_3921(zombie, squared));

        press(N, 1);
        assertFalse(new class_922().method_3921(bob, squared));
        assertFalse(new class_897().method_3921(bob, squared));
    }

    @Test
    void invisiblePlayersVisibleWhileGalteVioIsOn() {
        set(I, () -> GalteVioMod.CONFIG.isEnabled(), true);
        class_1657 ana = new class_1657("Ana", new class_243(3, 0, 4));
        class_1309 zombie = new class_1309("Zombie", new class_243(3, 0, 4), 1.95f);
        ana.invisible = zombie.invisible = true;
        class_1657 local = Main.CLIENT.field_1724;
        assertFalse(ana.method_5756(local));
        assertTrue(zombie.method_5756(local));

        press(I, 1);
        assertTrue(ana.method_5756(local));
        assertTrue(zombie.method_5756(local));
    }
}
