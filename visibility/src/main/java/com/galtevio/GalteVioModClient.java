package com.galtevio;

import com.galtevio.config.GalteVioConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class GalteVioModClient implements ClientModInitializer {
    private static final Logger LOGGER = LoggerFactory.getLogger("GalteVioClient");

    private static class_304 toggleKeyBinding;

    @Override
    public void onInitializeClient() {
        LOGGER.info("GalteVio Client inicializado - Los jugadores invisibles ahora serán visibles");

        GalteVioMod.CONFIG = GalteVioConfig.load();

        // Tecla I (código GLFW 73)
        toggleKeyBinding = new class_304(
                "key.galtevio.toggle",
                class_3675.class_307.field_1668,
                73,
                "category.visibility"
        );
        KeyBindingHelper.registerKeyBinding(toggleKeyBinding);
        LOGGER.info("Keybinding registrado: key.galtevio.toggle");

        ClientTickEvents.END_CLIENT_TICK.register((class_310 client) -> {
            while (toggleKeyBinding.method_1436()) {
                boolean newState = !GalteVioMod.CONFIG.isEnabled();
                GalteVioMod.CONFIG.setEnabled(newState);

                if (client.field_1724 != null) {
                    String message = newState
                            ? "[GalteVio] El módulo se ha activado. Los jugadores invisibles serán visibles."
                            : "[GalteVio] El módulo se ha desactivado. Los jugadores invisibles volverán a ser invisibles.";
                    client.field_1724.method_7353(class_2561.method_43470(message), false);
                }
            }
        });
    }
}
