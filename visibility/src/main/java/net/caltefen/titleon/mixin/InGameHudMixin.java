package net.caltefen.titleon.mixin;

import net.caltefen.titleon.TitleOnConfig;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Titles exist only on the client HUD, so this mixin is restricted to the client environment.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class InGameHudMixin {
    
    // remaining title ticks
    @Shadow
    private int field_2023;
    
    // fade-in ticks
    @Shadow
    private int field_2037;
    
    // stay ticks
    @Shadow
    private int field_2017;
    
    // fade-out ticks
    @Shadow
    private int field_2036;
    
    // subtitle text
    @Shadow
    @Nullable
    private class_2561 field_2039;
    
    // sets the title fade-in, stay and fade-out ticks
    @Shadow
    public abstract void method_34001(int fadeIn, int stay, int fadeOut);
    
    /**
     * Cancel rendering of titles when HIDE_TITLES is enabled.
     */
    @Inject(method = "method_55801(Lnet/minecraft/class_332;Lnet/minecraft/class_9779;)V", at = @At("HEAD"), cancellable = true)
    private void titleon$cancelRenderTitles(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        // The flag is read every frame, so toggling it hides or restores titles at once without
        // waiting for a new title.
        if (TitleOnConfig.HIDE_TITLES) {
            ci.cancel();
        }
    }
    
    /**
     * Reset the title timer after a title is set when HIDE_TITLES is enabled.
     */
    @Inject(method = "method_34004(Lnet/minecraft/class_2561;)V", at = @At("TAIL"))
    private void titleon$onSetTitle(class_2561 title, CallbackInfo ci) {
        if (TitleOnConfig.HIDE_TITLES) {
            // Passing zeros makes the shadowed setter store zero fade-in, stay and fade-out, so
            // nothing is scheduled to show.
            method_34001(0, 0, 0);
            // Clearing the remaining ticks as well ends a title that was already counting down,
            // not just future ones.
            field_2023 = 0;
        }
    }
    
    /**
     * Clear subtitle when HIDE_TITLES is enabled.
     */
    @Inject(method = "method_34002(Lnet/minecraft/class_2561;)V", at = @At("TAIL"))
    private void titleon$onSetSubtitle(class_2561 subtitle, CallbackInfo ci) {
        if (TitleOnConfig.HIDE_TITLES) {
            // Replaces the subtitle with empty text instead of null, so any later read of the
            // nullable field still sees a value.
            this.field_2039 = class_2561.method_43473();
        }
    }
    
    /**
     * Zero out title ticks when HIDE_TITLES is enabled.
     */
    @Inject(method = "method_34001(III)V", at = @At("HEAD"))
    private void titleon$onSetTitleTicks(int fadeIn, int stay, int fadeOut, CallbackInfo ci) {
        if (TitleOnConfig.HIDE_TITLES) {
            this.field_2037 = 0;
            this.field_2017 = 0;
            this.field_2036 = 0;
            this.field_2023 = 0;
        }
    }
}
