package com.talnonia.nickname;

import com.talnonia.nickname.config.VisibleNicknameConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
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
 * config toggle, while the label mixins have not made the game draw them.
 */
@Environment(EnvType.CLIENT)
public class VisibleNicknameClient implements ClientModInitializer {
    private static final class_310 client = class_310.method_1551();
    private static class_304 toggleKeyBinding;
    // Lo marcan los mixins de etiquetas al forzar un nombre: el juego ya lo dibuja
    public static boolean labelMixinsApplied;

    @Override
    public void onInitializeClient() {
        // Cargar configuración
        VisibleNicknameConfig.load();

        // Registrar keybind para activar/desactivar el mod (tecla N, código GLFW 78)
        toggleKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.visible-nickname.toggle",
                class_3675.class_307.field_1668,
                78,
                "category.visibility"
        ));

        // Registrar evento de tick del cliente
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Drains every press queued this tick, so two presses in one tick toggle twice and end
            // unchanged.
            while (toggleKeyBinding.method_1436()) {
                VisibleNicknameConfig.toggle();
                // Read after toggling so the chat message reports the new state.
                boolean enabled = VisibleNicknameConfig.isEnabled();

                if (client.field_1724 != null) {
                    class_2561 message = class_2561.method_43469("message.visible-nickname.toggle",
                            enabled ? class_2561.method_43471("options.on") : class_2561.method_43471("options.off"));
                    client.field_1724.method_7353(message, false);
                }
            }
        });

        // Registrar evento de renderizado de nombres
        WorldRenderEvents.AFTER_ENTITIES.register(this::renderPlayerNames);
        // Renderizado directo en mundo como respaldo
        WorldRenderEvents.AFTER_TRANSLUCENT.register(this::renderPlayerNames);

        VisibleNicknameMod.LOGGER.info("Visible Nickname Client inicializado! Mod activado: " + VisibleNicknameConfig.isEnabled());
        VisibleNicknameMod.LOGGER.info("Mixins registrados: EntityRenderer, LivingEntityRenderer");
        VisibleNicknameMod.LOGGER.info("Renderizado directo registrado en AFTER_TRANSLUCENT como respaldo");
    }

    private void renderPlayerNames(WorldRenderContext context) {
        // Solo renderizar si el mod está activado
        if (!VisibleNicknameConfig.isEnabled()) {
            return;
        }

        // Verificaciones de seguridad
        if (client.field_1687 == null || client.field_1724 == null) {
            return;
        }
        
        class_4184 camera = context.camera();
        class_4587 matrices = context.matrixStack();
        class_4597 vertexConsumers = context.consumers();
        
        if (camera == null || matrices == null || vertexConsumers == null) {
            return;
        }

        // Renderizar directamente todos los jugadores visibles
        // Esto funciona como respaldo si los mixins no se aplican
        if (labelMixinsApplied) {
            return;
        }
        if (!(vertexConsumers instanceof class_4597.class_4598)) {
            return; // Solo renderizar con VertexConsumerProvider.Immediate
        }
        
        class_4597.class_4598 immediate = (class_4597.class_4598) vertexConsumers;
        float tickDelta = context.tickCounter().method_60637(false);
        int playersRendered = 0;
        int totalPlayers = client.field_1687.method_18456().size();

        for (class_1657 player : client.field_1687.method_18456()) {
            // Verificar si debe renderizar el nombre
            if (player == client.field_1724 && !VisibleNicknameConfig.showOwnName()) {
                continue; // No mostrar tu propio nombre si está deshabilitado
            }
            if (player != client.field_1724 && !VisibleNicknameConfig.showOtherNames()) {
                continue; // No mostrar otros nombres si está deshabilitado
            }

            renderNameTag(player, camera, matrices, immediate, tickDelta);
            playersRendered++;
        }
        
        // Debug: log cada 200 ticks
        if (client.field_1687 != null && (client.field_1687.method_8510() % 200 == 0)) {
            VisibleNicknameMod.LOGGER.info("[VisibleNickname] Total jugadores: {}, Renderizados directamente: {}", totalPlayers, playersRendered);
        }
    }

    private void renderNameTag(class_1657 player, class_4184 camera, class_4587 matrices,
                               class_4597.class_4598 vertexConsumers, float tickDelta) {
        // Verificaciones de seguridad
        if (player == null || camera == null || matrices == null || vertexConsumers == null) {
            return;
        }
        
        // Calcular distancia a la cámara
        double distance = camera.method_19326().method_1022(player.method_19538());
        // Measured from the camera to the player's position, before the tag offset is added.
        
        // Validar que la distancia sea válida
        if (distance > VisibleNicknameConfig.getMaxRenderDistance()) {
            return; // No renderizar si está muy lejos
        }
        
        if (distance < 0.5) {
            return; // No renderizar si está muy cerca
        }

        class_2561 name = player.method_5476();
        class_327 textRenderer = client.field_1772;
        
        // Calcular altura del nombre
        double yOffset = player.method_17682() + 0.5f;
        if (player.method_5715()) {
            yOffset -= 0.25f;
        }
        
        // Obtener posición del jugador interpolada
        class_243 playerPos = player.method_30950(tickDelta);
        double x = playerPos.field_1352;
        double y = playerPos.field_1351 + yOffset;
        double z = playerPos.field_1350;
        
        // Calcular desplazamiento respecto a la cámara
        class_243 cameraPos = camera.method_19326();
        double dx = x - cameraPos.field_1352;
        double dy = y - cameraPos.field_1351;
        double dz = z - cameraPos.field_1350;
        
        // Validar distancia
        double distanceSquared = dx * dx + dy * dy + dz * dz;
        // Fixed cap on the tag position, applied on top of the configured distance; squared to
        // skip a square root (4096).
        if (distanceSquared > 64.0 * 64.0) {
            return; // No renderizar si está muy lejos (64 bloques)
        }
        
        // Guardar estado de matrices
        matrices.method_22903();
        
        // Posicionar en la cabeza del jugador (posición relativa a la cámara)
        matrices.method_22904(dx, dy, dz);
        
        // Hacer que mire a la cámara (billboard)
        matrices.method_22907(camera.method_23767());
        
        // Escalar (negativo para que se lea correctamente desde el jugador)
        // 0.025 world units per text unit; negative X and Y mirror those axes.
        matrices.method_22905(-0.025f, -0.025f, 0.025f);

        // Calcular posición del texto
        int width = textRenderer.method_27525(name);
        // Centers the text, e.g. width 40 starts at -20.
        float textX = -width / 2.0f;
        
        // Obtener matriz de transformación
        Matrix4f matrix = matrices.method_23760().method_23761();
        
        // Color de fondo (opcional, opacidad configurable)
        float bgOpacity = VisibleNicknameConfig.getBackgroundOpacity();
        if (bgOpacity > 0.0f) {
            // Opacity becomes the alpha byte over black, e.g. 0.5 gives 127 << 24.
            int bgColor = (int)(bgOpacity * 255) << 24;
            textRenderer.method_27522(name, textX, 0, bgColor, false,
                    matrix, vertexConsumers, class_327.class_6415.field_33994, bgColor, 15728880);
        }
        
        // Color del texto (blanco opaco, sin sombra)
        int textColor = -1;
        
        // Renderizar el texto
        textRenderer.method_27522(name, textX, 0, textColor, false,
                matrix, vertexConsumers, class_327.class_6415.field_33993, 0xFFFFFF, 15728880);
        
        // Restaurar estado de matrices
        matrices.method_22909();
        
        // Finalizar batch de renderizado
        vertexConsumers.method_22993();
    }

}
