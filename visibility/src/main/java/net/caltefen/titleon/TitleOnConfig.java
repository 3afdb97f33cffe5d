package net.caltefen.titleon;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class TitleOnConfig {

    /**
     * Starts true, so titles are hidden until the first toggle.
     */
    public static boolean HIDE_TITLES = true;

    private TitleOnConfig() {
    }
}
