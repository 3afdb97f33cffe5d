package com.talnonia.nickname;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galtevio.config.GalteVioConfig;
import com.talnonia.nickname.config.VisibleNicknameConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class ConfigTest {
    private final Path nickname = FabricLoader.getInstance().getConfigDir().resolve("visible-nickname.json");
    private final Path galtevio = FabricLoader.getInstance().getConfigDir().resolve("galtevio.json");

    @Test
    void missingFileGivesDefaultsAndIsWritten() throws IOException {
        Files.deleteIfExists(nickname);
        Files.deleteIfExists(galtevio);

        VisibleNicknameConfig.load();
        assertTrue(VisibleNicknameConfig.isEnabled());
        assertFalse(VisibleNicknameConfig.showOwnName());
        assertTrue(VisibleNicknameConfig.showOtherNames());
        assertEquals(64, VisibleNicknameConfig.getMaxRenderDistance());
        assertEquals(0.25f, VisibleNicknameConfig.getBackgroundOpacity());
        assertTrue(GalteVioConfig.load().isEnabled());
        assertTrue(Files.exists(nickname));
        assertTrue(Files.exists(galtevio));
    }

    @Test
    void existingFileIsReadBack() throws IOException {
        Files.writeString(nickname, "{\"enabled\": false, \"showOwnName\": true, \"showOtherNames\": false,"
                + " \"maxRenderDistance\": 12, \"backgroundOpacity\": 0.5}");
        Files.writeString(galtevio, "{\"enabled\": false}");

        VisibleNicknameConfig.load();
        assertFalse(VisibleNicknameConfig.isEnabled());
        assertTrue(VisibleNicknameConfig.showOwnName());
        assertFalse(VisibleNicknameConfig.showOtherNames());
        assertEquals(12, VisibleNicknameConfig.getMaxRenderDistance());
        assertEquals(0.5f, VisibleNicknameConfig.getBackgroundOpacity());
        assertFalse(GalteVioConfig.load().isEnabled());
    }

    @Test
    void changesSurviveANewLoad() {
        VisibleNicknameConfig.load();
        boolean enabled = VisibleNicknameConfig.isEnabled();
        VisibleNicknameConfig.toggle();
        VisibleNicknameConfig.load();
        assertEquals(!enabled, VisibleNicknameConfig.isEnabled());

        GalteVioConfig config = GalteVioConfig.load();
        config.setEnabled(!config.isEnabled());
        assertEquals(config.isEnabled(), GalteVioConfig.load().isEnabled());
    }
}
