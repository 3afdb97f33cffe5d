package net.caltefen.titleon;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class TitleOnClient implements ClientModInitializer {

    public static final String MOD_ID = "titleon";
    private static class_304 toggleKey;

    /**
     * toggleKey is assigned before the tick handler is registered, so the handler never reads it
     * as null.
     */
    @Override
    public void onInitializeClient() {
        // Tecla F9 (código GLFW 298)
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.titleon.toggle_titles",
                class_3675.class_307.field_1668,
                298,
                "category.visibility"
        ));

        ClientTickEvents.END_CLIENT_TICK.register((class_310 client) -> {
            // Each true result flips the flag once, so several in one tick may cancel out.
            while (toggleKey.method_1436()) {
                TitleOnConfig.HIDE_TITLES = !TitleOnConfig.HIDE_TITLES;

                // The flag flips even when this check fails; only the chat notice is skipped.
                if (client != null && client.field_1724 != null) {
                    boolean ocultando = TitleOnConfig.HIDE_TITLES;

                    class_2561 msg = class_2561.method_43470(
                            ocultando
                                    ? "[TitleOn] Los títulos de pantalla se han ocultado."
                                    : "[TitleOn] Los títulos de pantalla se han vuelto a mostrar."
                    );
                    client.field_1724.method_7353(msg, false);
                }
            }
        });
    }
}
