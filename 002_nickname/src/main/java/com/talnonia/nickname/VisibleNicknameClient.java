package com.talnonia.nickname;

import com.talnonia.nickname.config.VisibleNicknameConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3675;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

/**
 * Client entry point; draws player name tags itself from two world render stages, gated by the
 * config toggle.
 */
public class VisibleNicknameClient implements ClientModInitializer {
    private static final class_310 client = class_310.method_1551();
    private static class_304 toggleKeyBinding;

    @Override
    public void onInitializeClient() {
        // Cargar configuración
        VisibleNicknameConfig.load();
        
        // Registrar keybinding (N por defecto)
        toggleKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.visible-nickname.toggle",
            class_3675.class_307.field_1668,
            78,
            "category.visible-nickname"
        ));

        // Registrar evento de tecla
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Drains every press queued this tick, so two presses in one tick toggle twice and end
            // unchanged.
            while (toggleKeyBinding.method_1436()) {
                // Cambiar estado del mod
                VisibleNicknameConfig.toggle();
                // Read after toggling so the chat message reports the new state.
                boolean enabled = VisibleNicknameConfig.isEnabled();
                
                // Enviar mensaje al jugador
                if (client.field_1724 != null) {
                    class_2561 message = class_2561.method_43469("message.visible-nickname.toggle", 
                        enabled ? class_2561.method_43471("options.on") : class_2561.method_43471("options.off"));
                    client.field_1724.method_7353(message, false);
                }
            }
        });

        // Registrar evento de renderizado de nombres
        WorldRenderEvents.AFTER_ENTITIES.register(this::renderPlayerNames);
        WorldRenderEvents.AFTER_TRANSLUCENT.register(this::renderPlayerNames);

        VisibleNicknameMod.LOGGER.info("Visible Nickname Client inicializado! Mod activado: " + VisibleNicknameConfig.isEnabled());
        VisibleNicknameMod.LOGGER.info("Mixin registrado para interceptar renderizado de nombres");
    }

    private void renderPlayerNames(WorldRenderContext context) {
        if (!VisibleNicknameConfig.isEnabled()) {
            return;
        }

        if (client.field_1687 == null || client.field_1724 == null) {
            return;
        }

        // Obtener datos del contexto de renderizado
        class_4184 camera = context.camera();
        class_4587 matrices = context.matrixStack();
        class_4597 vertexConsumers = context.consumers();
        
        if (camera == null || matrices == null || vertexConsumers == null) {
            return;
        }
        
        // Obtener tickDelta - usar un valor fijo
        float tickDelta = 1.0f;

        int playersRendered = 0;
        int totalPlayers = client.field_1687.method_18456().size();

        // Renderizar nombres de todos los jugadores
        for (class_1657 player : client.field_1687.method_18456()) {
            // Verificar si debemos mostrar el nombre según la configuración
            if (player == client.field_1724 && !VisibleNicknameConfig.showOwnName()) {
                continue;
            }
            if (player != client.field_1724 && !VisibleNicknameConfig.showOtherNames()) {
                continue;
            }

            // Renderizar nombre del jugador
            if (vertexConsumers instanceof class_4597.class_4598) {
                renderNameTag(player, camera, matrices, 
                    (class_4597.class_4598) vertexConsumers, tickDelta);
                playersRendered++;
            }
        }
        
        // Log debug (solo una vez cada 200 ticks para no spammear)
        if (client.field_1687 != null && client.field_1687.method_8510() % 200 == 0) {
            VisibleNicknameMod.LOGGER.info("[VisibleNickname] Total jugadores: {}, Renderizados: {}", totalPlayers, playersRendered);
        }
    }

    private void renderNameTag(class_1657 player, class_4184 camera, class_4587 matrices, 
                               class_4597.class_4598 vertexConsumers, float tickDelta) {
        if (player == null || camera == null || matrices == null || vertexConsumers == null) {
            return;
        }

        // Calcular distancia
        double distance = camera.method_19326().method_1022(player.method_19538());
        // Measured from the camera to the player's position, before the tag offset is added.
        if (distance > VisibleNicknameConfig.getMaxRenderDistance()) {
            return;
        }

        // No renderizar si el jugador está muy cerca
        if (distance < 0.5) {
            return;
        }

        // Obtener el nombre visible del jugador
        class_2561 name = player.method_5476();
        class_327 textRenderer = client.field_1772;

        // Calcular posición del nombre (arriba del jugador)
        double yOffset = player.method_17682() + 0.5;
        if (player.method_5715()) {
            yOffset -= 0.25;
        }

        class_243 playerPos = player.method_30950(tickDelta);
        double x = playerPos.field_1352;
        double y = playerPos.field_1351 + yOffset;
        double z = playerPos.field_1350;

        // Calcular posición relativa a la cámara
        class_243 cameraPos = camera.method_19326();
        double dx = x - cameraPos.field_1352;
        double dy = y - cameraPos.field_1351;
        double dz = z - cameraPos.field_1350;

        // Verificar distancia máxima de 64 bloques
        double distanceSquared = dx * dx + dy * dy + dz * dz;
        // Fixed cap on the tag position, applied on top of the configured distance; squared to
        // skip a square root (4096).
        if (distanceSquared > 64 * 64) {
            return;
        }

        // Configurar matriz de transformación
        matrices.method_22903();
        matrices.method_22904(dx, dy, dz);
        matrices.method_22907(camera.method_23767());
        // 0.025 world units per text unit; negative X and Y mirror those axes.
        matrices.method_22905(-0.025f, -0.025f, 0.025f);

        // Renderizar el nombre
        int textWidth = textRenderer.method_27525(name);
        // Centers the text, e.g. width 40 starts at -20.
        float xOffset = -textWidth / 2.0f;

        // Obtener la matriz de posición
        Matrix4f matrix4f = matrices.method_23760().method_23761();

        // Dibujar fondo semitransparente si está habilitado
        float bgOpacity = VisibleNicknameConfig.getBackgroundOpacity();
        if (bgOpacity > 0.0f) {
            // Opacity becomes the alpha byte over black, e.g. 0.5 gives 127 << 24.
            int backgroundColor = (int)(bgOpacity * 255) << 24;
            textRenderer.method_30882(name, xOffset + 1.0f, 1.0f, backgroundColor, false, 
                matrix4f, vertexConsumers, class_327.class_6415.field_33994, 0, 15728880);
        }

        // Dibujar el texto principal
        textRenderer.method_30882(name, xOffset, 0.0f, 0xFFFFFFFF, false, 
            matrix4f, vertexConsumers, class_327.class_6415.field_33993, 0x00FFFFFF, 15728880);

        matrices.method_22909();
        
        // Asegurar que se dibuje
        vertexConsumers.method_22993();
    }
}
