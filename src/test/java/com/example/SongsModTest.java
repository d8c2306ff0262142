package com.example;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.main.Main;

class SongsModTest {

    @TempDir
    static Path game;

    static Path pack;

    @BeforeAll
    static void startGame() throws Exception {
        addSongs("a.ogg", "b.ogg", "notes.txt");
        Main.boot(game);
        pack = game.resolve("resourcepacks/songsmod");
    }

    static void addSongs(String... files) throws Exception {
        Files.createDirectories(game.resolve("modsongs"));
        for (String file : files) Files.writeString(game.resolve("modsongs").resolve(file), "OggS");
    }

    /* ================= START ================= */

    @Test
    void startWritesPackAndRegistersCommands() throws Exception {
        assertTrue(Files.exists(pack.resolve("pack.mcmeta")));
        Path sounds = pack.resolve("assets/songsmod/sounds");
        assertTrue(Files.exists(sounds.resolve("a.ogg")) && Files.exists(sounds.resolve("b.ogg")));

        String json = Files.readString(pack.resolve("assets/songsmod/sounds.json"));
        assertTrue(json.contains("\"songsmod:a\"") && json.contains("\"songsmod:b\""));
        assertFalse(json.contains("notes"));

        assertTrue(Main.dispatcher.commands.keySet().containsAll(java.util.List.of("songs", "instructions")));
    }
}
