package com.galtevio.mixin;

import com.galtevio.GalteVioMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
@Environment(EnvType.CLIENT)
public class EntityMixin {

    /**
     * Hace visibles a los jugadores invisibles mientras GalteVio está activado.
     */
    @Inject(
            method = "method_5756(Lnet/minecraft/class_1657;)Z",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onIsInvisibleTo(class_1657 player, CallbackInfoReturnable<Boolean> cir) {
        // Solo jugadores; las demás entidades conservan la respuesta del juego
        if ((Object) this instanceof class_1657 && GalteVioMod.CONFIG.isEnabled()) {
            cir.setReturnValue(false);
        }
    }
}
