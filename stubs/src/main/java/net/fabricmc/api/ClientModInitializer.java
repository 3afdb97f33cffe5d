// Stand-in for the Fabric loader (not part of the mod).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
