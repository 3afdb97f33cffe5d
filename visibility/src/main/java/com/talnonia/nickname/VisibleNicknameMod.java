/*
 * Fabric startup hook that loads the nickname configuration and logs the enabled flag through a
 * logger named by the mod id.
 */
package com.talnonia.nickname;

import com.talnonia.nickname.config.VisibleNicknameConfig;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VisibleNicknameMod implements ModInitializer {
    public static final String MOD_ID = "visible-nickname";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Loaded first so the logged flag reflects the configuration.
        VisibleNicknameConfig.load();
        LOGGER.info("Visible Nickname mod inicializado! Mod activado: " + VisibleNicknameConfig.isEnabled());
    }
}
