/*
 * Keeps one client-side song registry that mirrors `.ogg` files from a `modsongs` folder into a
 * generated resource pack and plays them one at a time. The single instance is built eagerly; its
 * constructor creates the pack skeleton and folders. `loadSongs` copies each file, records a
 * `songsmod` id per lowercased name and rewrites `sounds.json` from that map. `reloadSongs` then
 * calls `method_1521`, and `playSong`/`stopSong` keep `currentSong` and `currentSound` in step.
 */
package com.example;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;

@Environment(EnvType.CLIENT)
public final class SongManager {

    /**
     * Built during class initialization, so the pack and folders exist once `getInstance` is first
     * called.
     */
    private static final SongManager INSTANCE = new SongManager();

    private final Path songsFolder;
    private final Path runtimeSounds;
    private final Path soundsJson;

    /**
     * Insertion order follows the order `Files.list` returned the files, so `getSongNames` and
     * `sounds.json` list songs in that order.
     */
    private final Map<String, class_2960> songs = new LinkedHashMap<>();

    /**
     * Set together in `playSong` and cleared together in `stopSong`; a non-null `currentSong`
     * means its sound was handed to `method_4873`.
     */
    private String currentSong;
    private class_1113 currentSound;
    /**
     * Kept in 0..1 and read only when `playSong` builds a sound, which is why `setVolume` restarts
     * the song.
     */
    private float volume = 1f;

    private SongManager() {

        Path gameDir = FabricLoader.getInstance().getGameDir();

        this.songsFolder = gameDir.resolve("modsongs");

        this.runtimeSounds = gameDir.resolve(
                "resourcepacks/songsmod/assets/songsmod/sounds"
        );

        this.soundsJson = gameDir.resolve(
                "resourcepacks/songsmod/assets/songsmod/sounds.json"
        );

        createResourcePackBase();
        ensureFolders();
    }

    public static SongManager getInstance() {
        return INSTANCE;
    }

    /* ================= VOLUME ================= */

    public float getVolume() {
        return volume;
    }

    /* ================= FOLDER ================= */

    public Path getSongsFolder() {
        return songsFolder;
    }

    public void setVolume(float vol) {
        // Clamps the input, for example 1.5 becomes 1 and -0.2 becomes 0.
        volume = Math.max(0f, Math.min(1f, vol));
        // restart current song to apply new volume
        if (currentSong != null) {
            // The name is copied first because `stopSong` nulls `currentSong`; stopping also keeps
            // `playSong` from treating the same name as a toggle-off.
            String song = currentSong;
            stopSong();
            playSong(song);
        }
    }

    /* ================= RESOURCE PACK ================= */

    private void createResourcePackBase() {

        try {
            Path packRoot = FabricLoader.getInstance().getGameDir()
                    .resolve("resourcepacks/songsmod");

            Files.createDirectories(packRoot);

            Path meta = packRoot.resolve("pack.mcmeta");

            // An existing `pack.mcmeta` is left as it is, so it is written only once.
            if (!Files.exists(meta)) {
                Files.writeString(meta,
                        "{\n" +
                                "  \"pack\": {\n" +
                                "    \"pack_format\": 34,\n" +
                                "    \"description\": \"Songs Mod Runtime Pack\"\n" +
                                "  }\n" +
                                "}\n"
                );
            }

        } catch (Exception e) {
            // Failures are only printed, so construction still finishes.
            e.printStackTrace();
        }
    }

    private void ensureFolders() {
        try {
            Files.createDirectories(songsFolder);
            Files.createDirectories(runtimeSounds);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /* ================= LOAD ================= */

    public synchronized void loadSongs() {

        // Clearing first drops songs whose files are gone; `ensureFolders` recreates folders
        // deleted since startup.
        songs.clear();
        ensureFolders();

        try {
            // Not recursive: only top-level regular files ending in `.ogg`, in any letter case,
            // are taken.
            Files.list(songsFolder)
                    .filter(Files::isRegularFile)
                    .filter(p -> p.toString().toLowerCase().endsWith(".ogg"))
                    .forEach(path -> {

                        try {
                            String file = path.getFileName().toString();
                            // Drops the four-character extension and lowercases it, so
                            // `MySong.OGG` becomes `mysong`. Two files differing only in case
                            // share one key, and the later one overwrites both the copy and the
                            // entry.
                            String name = file.substring(0, file.length() - 4).toLowerCase();

                            Path target = runtimeSounds.resolve(name + ".ogg");
                            Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);

                            // If anything in this block throws, that file gets no map entry,
                            // though a copy made before the failure stays.
                            class_2960 id = class_2960.method_60655("songsmod", name);
                            songs.put(name, id);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even if listing failed, writing whatever the map holds; an empty map gives an
        // object with no entries.
        generateSoundsJson();

        System.out.println("Loaded " + songs.size() + " songs");
    }

    private void generateSoundsJson() {

        try {
            StringBuilder json = new StringBuilder();

            json.append("{\n");

            int i = 0;

            for (String name : songs.keySet()) {

                json.append("\"").append(name).append("\":{");

                json.append("\"sounds\":[\"songsmod:")
                        .append(name)
                        .append("\"]}");

                // The comma goes after every entry but the last: with three songs, after indexes 0
                // and 1.
                if (i < songs.size() - 1) json.append(",");

                json.append("\n");
                i++;
            }

            json.append("}");

            Files.writeString(soundsJson, json.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void reloadSongs() {
        loadSongs();
        // Runs after `loadSongs` so the new `sounds.json` and copied files are on disk first.
        class_310.method_1551().method_1521();
    }

    /* ================= API ================= */

    public synchronized List<String> getSongNames() {
        // Returns a copy, so callers can iterate while the map is reloaded.
        return new ArrayList<>(songs.keySet());
    }

    public synchronized String getCurrentSong() {
        return currentSong;
    }

    public synchronized void playSong(String name) {

        // Choosing the playing song again stops it. `name` must be non-null because `equals` is
        // called on it.
        if (name.equals(currentSong)) {
            stopSong();
            return;
        }

        stopSong();

        class_2960 id = songs.get(name);
        // An unknown name returns here with the previous song already stopped.
        if (id == null) return;

        try {

            class_3414 event =
                    class_3414.method_47908(id);

            currentSound =
                    class_1109.method_4757(event, 1f, volume);

            class_310.method_1551()
                    .method_1483()
                    .method_4873(currentSound);

            // Set only after `method_4873` returns without throwing.
            currentSong = name;

            System.out.println("Playing " + name);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void stopSong() {

        // With no sound there is nothing to pass to `method_4870`, but the state is still cleared.
        if (currentSound != null) {
            class_310.method_1551()
                    .method_1483()
                    .method_4870(currentSound);
        }

        currentSong = null;
        currentSound = null;

        System.out.println("Song stopped");
    }
}
