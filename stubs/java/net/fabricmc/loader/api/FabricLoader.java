// Stand-in for Fabric Loader's FabricLoader: the game folder is the one the stand-in client was started with.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.minecraft.client.main.Main;

public interface FabricLoader {

    static FabricLoader getInstance() {
        return () -> Main.gameDir;
    }

    Path getGameDir();
}
