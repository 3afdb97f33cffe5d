package com.talnonia.nickname.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Configuración de Visible Nickname, guardada como JSON en config/visible-nickname.json.
 */
public final class VisibleNicknameConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static VisibleNicknameConfig current = new VisibleNicknameConfig();

    private boolean enabled = true;
    private boolean showOwnName = false;
    private boolean showOtherNames = true;
    private int maxRenderDistance = 64;
    private float backgroundOpacity = 0.25f;

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("visible-nickname.json");
    }

    /** Lee el archivo, o escribe los valores por defecto si no existe. */
    public static void load() {
        if (!Files.exists(file())) {
            current = new VisibleNicknameConfig();
            save();
            return;
        }
        try {
            current = GSON.fromJson(Files.readString(file()), VisibleNicknameConfig.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void save() {
        try {
            Files.writeString(file(), GSON.toJson(current));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void toggle() {
        current.enabled = !current.enabled;
        save();
    }

    public static boolean isEnabled() {
        return current.enabled;
    }

    public static boolean showOwnName() {
        return current.showOwnName;
    }

    public static boolean showOtherNames() {
        return current.showOtherNames;
    }

    public static int getMaxRenderDistance() {
        return current.maxRenderDistance;
    }

    public static float getBackgroundOpacity() {
        return current.backgroundOpacity;
    }
}
