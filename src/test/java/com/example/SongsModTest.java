/*
 * Drives the songs mod end to end on the stub client. startGame writes three files into modsongs
 * under a temporary game folder, then boots Main, which runs the mod's entrypoints and registers
 * its client commands. Each test then acts through Main.type lines and checks the open screen's
 * widgets, the sound manager's playing list, chat messages or the generated pack under
 * resourcepacks/songsmod. The game folder, the single client, the SongManager instance and the
 * files under modsongs persist across tests, so songs added by one test stay for later ones. For
 * this reason most checks compare against getSongNames rather than fixed lists.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_1109;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_5250;
import net.minecraft.client.main.Main;

class SongsModTest {

    /**
     * Static, so one directory serves the whole class; JUnit creates it before startGame runs.
     */
    @TempDir
    static Path game;

    /**
     * Set in startGame once boot has run.
     */
    static Path pack;

    /**
     * The stub's single client; its screen, player and sounds are shared by every test.
     */
    static final class_310 client = class_310.method_1551();

    @BeforeAll
    static void startGame() throws Exception {
        // The files must exist before boot so the mod sees them at startup; notes.txt lacks the
        // ogg extension, and the first test checks that it stays out of sounds.json.
        addSongs("a.ogg", "b.ogg", "notes.txt");
        Main.boot(game);
        pack = game.resolve("resourcepacks/songsmod");
    }

    @BeforeEach
    void silence() {
        // Keeps a song started by one test from appearing in playing() for the next.
        SongManager.getInstance().stopSong();
    }

    static void addSongs(String... files) throws Exception {
        // Creating the folder first lets later calls add more songs; a file with an existing name
        // is overwritten.
        Files.createDirectories(game.resolve("modsongs"));
        for (String file : files) Files.writeString(game.resolve("modsongs").resolve(file), "OggS");
    }

    /** The labels of the open screen's song buttons, top to bottom. */
    static List<String> songButtons() {
        // Keeping only labels that are song names drops Reload Songs, Stop Song, Close and similar
        // buttons.
        List<String> songs = SongManager.getInstance().getSongNames();
        return client.field_1755.method_25396().stream()
                .filter(widget -> widget instanceof class_4185)
                .map(button -> button.method_25369().getString())
                .filter(songs::contains)
                .toList();
    }

    static List<String> playing() {
        // Formats each sound as "id volume", for example "songsmod:a 1.0" for song a at full
        // volume; the cast throws if anything else is playing.
        return client.method_1483().playing.stream()
                .map(class_1109.class::cast)
                .map(sound -> sound.sound().id() + " " + sound.volume())
                .toList();
    }

    /* ================= START ================= */

    @Test
    void startWritesPackAndRegistersCommands() throws Exception {
        assertTrue(Files.exists(pack.resolve("pack.mcmeta")));
        Path sounds = pack.resolve("assets/songsmod/sounds");
        assertTrue(Files.exists(sounds.resolve("a.ogg")) && Files.exists(sounds.resolve("b.ogg")));

        String json = Files.readString(pack.resolve("assets/songsmod/sounds.json"));
        // Sound ids are songsmod plus the file name without its extension, so a.ogg becomes
        // songsmod:a.
        assertTrue(json.contains("\"songsmod:a\"") && json.contains("\"songsmod:b\""));
        assertFalse(json.contains("notes"));

        assertTrue(Main.dispatcher.commands.keySet().containsAll(List.of("songs", "instructions")));
    }

    /* ================= COMMANDS ================= */

    @Test
    void instructionsPrintInChatWithLinks() {
        List<class_2561> chat = client.field_1724.messages;
        // The player's message list persists across tests, so it is cleared so that index 0 is the
        // first line /instructions prints.
        chat.clear();
        Main.type("/instructions");

        assertEquals("Songs Mod By Jane Doe", chat.get(0).getString());
        // Gathers the click-event URIs of the chat lines in order, skipping lines that have no
        // click event.
        List<URI> links = chat.stream()
                .map(text -> ((class_5250) text).style.clickEvent())
                .filter(event -> event != null)
                .map(event -> ((class_2558.class_10608) event).uri())
                .toList();
        assertEquals(List.of(URI.create("https://ytmp3.sc/"), URI.create("https://www.freeconvert.com/mp3-to-ogg")), links);
    }

    @Test
    void songsOpensScreenWithAButtonPerSong() {
        Main.type("/songs");
        assertInstanceOf(SongsScreen.class, client.field_1755);
        List<String> songs = SongManager.getInstance().getSongNames();
        // The screen shows at most eight song buttons, and fewer when fewer songs exist.
        assertEquals(songs.subList(0, Math.min(8, songs.size())), songButtons());

        ByteArrayOutputStream drawn = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // The stub draws by printing, so output is captured to see what render drew; finally
        // restores the real stream even if render throws.
        System.setOut(new PrintStream(drawn));
        try {
            client.field_1755.method_25394(new class_332(), 0, 0, 0);
        } finally {
            System.setOut(out);
        }
        List<String> lines = drawn.toString().lines().toList();
        // The stub prints the title with four leading spaces, so the title must be the last line,
        // drawn after the widgets.
        assertEquals("    Songs Mod", lines.get(lines.size() - 1), "the title is drawn over what the parent render draws");
    }

    /* ================= SCREEN ================= */

    @Test
    void searchNarrowsTheList() {
        Main.type("/songs");
        Main.type("type a");
        assertEquals(List.of("a"), songButtons());
        Main.type("type zzz");
        assertEquals(List.of(), songButtons());
    }

    @Test
    void scrollingDownShowsTheLastSongsAndStopsAtTheEnd() throws Exception {
        addSongs("s1.ogg", "s2.ogg", "s3.ogg", "s4.ogg", "s5.ogg", "s6.ogg", "s7.ogg", "s8.ogg");
        Main.type("/songs");
        Main.type("click Reload Songs");
        List<String> songs = SongManager.getInstance().getSongNames();
        // Songs beyond the first eight; with only a, b and s1 to s8 this is 10 - 8 = 2, and songs
        // from other tests raise it.
        int hidden = songs.size() - 8;
        assertEquals(songs.subList(0, 8), songButtons());

        // Takes hidden + 1 downward steps, one more than needed, to check that the list stops at
        // the end; a negative amount scrolls down.
        for (int i = 0; i <= hidden; i++) Main.type("scroll -1");
        assertEquals(songs.subList(hidden, songs.size()), songButtons());
        Main.type("scroll 1");
        // With 10 songs, one step up shows indices 1 to 8.
        assertEquals(songs.subList(hidden - 1, songs.size() - 1), songButtons());
    }

    @Test
    void songButtonPlaysAndStops() {
        Main.type("/songs");
        Main.type("click a");
        assertEquals(List.of("songsmod:a 1.0"), playing());
        assertEquals("a", SongManager.getInstance().getCurrentSong());
        // Clicking the song that is already playing stops it.
        Main.type("click a");
        assertEquals(List.of(), playing());

        Main.type("click a");
        Main.type("click Stop Song");
        assertEquals(List.of(), playing());
    }

    @Test
    void reloadSongsPicksUpNewSongs() throws Exception {
        // Measured from the current count, because earlier tests may also have clicked Reload
        // Songs.
        int reloads = client.resourceReloads;
        addSongs("new.ogg");
        Main.type("/songs");
        Main.type("click Reload Songs");

        assertEquals(reloads + 1, client.resourceReloads);
        assertTrue(Files.readString(pack.resolve("assets/songsmod/sounds.json")).contains("\"songsmod:new\""));
        Main.type("type new");
        assertEquals(List.of("new"), songButtons());
    }

    @Test
    void loadTakesOggOfAnyCaseAndSkipsInvalidNames() throws Exception {
        addSongs("Mixed.OGG", "bad name.ogg");
        SongManager.getInstance().reloadSongs();
        List<String> songs = SongManager.getInstance().getSongNames();
        // Mixed.OGG is accepted despite the upper-case extension and is listed in lower case.
        assertTrue(songs.containsAll(List.of("a", "b", "mixed")));
        // The space in "bad name" falls outside the characters class_2960 allows in a path.
        assertFalse(songs.contains("bad name"));
        assertTrue(Files.exists(pack.resolve("assets/songsmod/sounds/mixed.ogg")), "songsmod:mixed has its file");
    }

    @Test
    void addSongOpensTheSongsFolder() throws Exception {
        Path log = game.resolve("explorer.log");
        Main.type("/songs");
        Main.type("click Add Song");
        // Polls up to 100 times, 50 ms apart (about 5 seconds), until explorer.log exists and is
        // non-empty, because the write may land after the click returns.
        for (int i = 0; i < 100 && !(Files.exists(log) && Files.size(log) > 0); i++) Thread.sleep(50);
        assertEquals(game.resolve("modsongs").toAbsolutePath() + "\n", Files.readString(log));
    }

    @Test
    void closeLeavesNoScreen() {
        Main.type("/songs");
        Main.type("click Close");
        assertNull(client.field_1755);
    }

    /* ================= VOLUME ================= */

    @Test
    void setVolumeRestartsTheSongAtThatVolume() {
        Main.type("/songs");
        Main.type("click a");
        // Changing the volume during play restarts the song, so the first playing entry is the new
        // sound at 0.5 with pitch 1.
        SongManager.getInstance().setVolume(0.5f);
        class_1109 sound = (class_1109) client.method_1483().playing.get(0);
        assertEquals(List.of(0.5f, 1f), List.of(sound.volume(), sound.pitch()));

        // A value above 1 ends up playing at 1.0.
        SongManager.getInstance().setVolume(3f);
        assertEquals(List.of("songsmod:a 1.0"), playing());
    }
}
