package com.galtevio.config;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Configuración de GalteVio, guardada como JSON en config/galtevio.json.
 */
public class GalteVioConfig {
    private static final Gson GSON = new Gson();

    private boolean enabled = true;

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("galtevio.json");
    }

    /** Lee el archivo, o escribe los valores por defecto si no existe. */
    public static GalteVioConfig load() {
        if (!Files.exists(file())) {
            GalteVioConfig config = new GalteVioConfig();
            config.save();
            return config;
        }
        try {
            return GSON.fromJson(Files.readString(file()), GalteVioConfig.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void save() {
        try {
            Files.writeString(file(), GSON.toJson(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        save();
    }
}
