/*
 * Client entry point that loads songs once, creating the pack through the manager's constructor,
 * then registers the commands.
 */
package com.example;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class SongsModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {

        // Load songs at startup
        SongManager.getInstance().loadSongs();

        // Register command
        SongsCommand.register();

        System.out.println("Songs Mod loaded");
    }

}
