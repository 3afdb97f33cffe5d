package com.talnonia.nickname.mixins;

import com.talnonia.nickname.VisibleNicknameClient;
import com.talnonia.nickname.VisibleNicknameMod;
import com.talnonia.nickname.config.VisibleNicknameConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_897.class)
@Environment(EnvType.CLIENT)
public class EntityRendererMixin<T extends class_1297> {

    /**
     * Hace que los nombres de jugadores sean siempre visibles
     * independientemente de la distancia, esquivando el modo sigilo,
     * sin afectar a las etiquetas de otros mobs.
     */
    @Inject(
            method = "method_3921(Lnet/minecraft/class_1297;D)Z",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onHasLabel(T entity, double squaredDistanceToCamera,
                            CallbackInfoReturnable<Boolean> cir) {
        // Solo aplicar a jugadores, no a otros mobs
        if (entity instanceof class_1657 && VisibleNicknameConfig.isEnabled()) {
            cir.setReturnValue(true);
            cir.cancel();
            VisibleNicknameClient.labelMixinsApplied = true;
            VisibleNicknameMod.LOGGER.debug("[EntityRendererMixin] Forzando renderizado de nombre para jugador: {}", entity.method_5477().getString());
        }
    }
}
