// Stand-in for the Fabric loader (not part of the mod): applies the mixins with the served Mixin
// library and starts the entry points that each fabric.mod.json on the class path names.
package host;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2561;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Loader {
    /** Java agent: sets Mixin up as the loader does in the game, before any game class loads. */
    public static void premain(String arguments, Instrumentation instrumentation) {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonObject mod : mods()) {
            // Each mixins entry must be a string and the array must be present; Fabric also
            // accepts entries given as objects, and mods with no mixins array.
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
        }
        MixinService.phases.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinService.transformers.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Only game classes pass through Mixin here; Fabric applies mixins to mod classes
                // too.
                if (!name.startsWith("net/minecraft/")) {
                    return null;
                }
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable e) {
                    // The JVM would drop the error silently and load the class as it is
                    e.printStackTrace();
                    throw e;
                }
            }
        });
    }

    /** Reads the language files, then runs the main entry points, then the client ones (the client exists by then). */
    public static void start() throws ReflectiveOperationException {
        for (JsonObject mod : mods()) {
            URL language = ClassLoader.getSystemResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (language != null) {
                parse(language).entrySet().forEach(entry -> class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
            }
        }
        for (String main : entrypoints("main")) {
            ((ModInitializer) Class.forName(main).getConstructor().newInstance()).onInitialize();
        }
        for (String client : entrypoints("client")) {
            ((ClientModInitializer) Class.forName(client).getConstructor().newInstance()).onInitializeClient();
        }
    }

    private static List<String> entrypoints(String kind) {
        List<String> classes = new ArrayList<>();
        for (JsonObject mod : mods()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints != null && entrypoints.has(kind)) {
                entrypoints.getAsJsonArray(kind).forEach(entry -> classes.add(entry.getAsString()));
            }
        }
        return classes;
    }

    private static List<JsonObject> mods() {
        try {
            return Collections.list(ClassLoader.getSystemResources("fabric.mod.json")).stream().map(Loader::parse).toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject parse(URL url) {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
