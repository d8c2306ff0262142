/*
 * Song picker screen. It shows a search box, up to `MAX_VISIBLE` song buttons from the filtered
 * list, and a bottom row of action buttons. Search edits, scrolling and every button click rebuild
 * all widgets through `rebuildUi`, which reads `filteredSongs` and `scrollOffset`. Playback goes
 * through `SongManager`, and rendering adds the title plus the currently playing name.
 */
package com.example;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class SongsScreen extends class_437 {

    private static final int LIST_TOP = 50;
    private static final int LIST_BOTTOM_MARGIN = 80;
    /**
     * Buttons are 20 high, so rows 24 apart leave 4 pixels between them; with `LIST_TOP` 50, the
     * eighth row starts at 218.
     */
    private static final int ROW_HEIGHT = 24;
    private static final int MAX_VISIBLE = 8;

    private final SongManager songManager = SongManager.getInstance();

    private final List<class_4185> songButtons = new ArrayList<>();

    /**
     * Holds the manager's names, in its order, that contain the search text; `filterSongs` refills
     * it.
     */
    private List<String> filteredSongs = new ArrayList<>();

    private class_342 searchBox;

    /**
     * Index of the first shown row, kept in 0..max(0, size - `MAX_VISIBLE`).
     */
    private int scrollOffset = 0;

    public SongsScreen() {
        super(class_2561.method_43470("Songs Mod"));
    }

    @Override
    protected void method_25426() {

        // 200 wide and starting at half width minus 100, so it is centred.
        searchBox = new class_342(
                this.field_22793,
                this.field_22789 / 2 - 100,
                20,
                200,
                18,
                class_2561.method_43470("Search"));

        // `scrollOffset` is not reset here, but `rebuildUi` clamps `start`: offset 5 with 3
        // matches gives start 0.
        searchBox.method_1863(text -> {
            filterSongs();
            rebuildUi();
        });

        method_37063(searchBox);

        // Must follow the box's creation because `filterSongs` reads its text.
        filterSongs();
        rebuildUi();
    }

    private void filterSongs() {

        filteredSongs.clear();

        // Empty text matches every song, since every string contains "".
        String search = searchBox.method_1882().toLowerCase();

        for (String song : songManager.getSongNames()) {

            if (song.toLowerCase().contains(search)) {
                filteredSongs.add(song);
            }

        }
    }

    private void rebuildUi() {

        // `method_37067` removes every widget, including the search box, so it is added back
        // first.
        method_37067();
        method_37063(searchBox);

        songButtons.clear();

        // With 12 songs and offset 10, start is min(10, 4) = 4 and end is 12, showing rows 4 to
        // 11.
        int start = Math.min(scrollOffset,
                Math.max(0, filteredSongs.size() - MAX_VISIBLE));

        int end = Math.min(filteredSongs.size(),
                start + MAX_VISIBLE);

        int y = LIST_TOP;

        for (int i = start; i < end; i++) {

            String songName = filteredSongs.get(i);

            class_4185 button = class_4185.method_46430(
                            class_2561.method_43470(songName),
                            btn -> {
                                songManager.playSong(songName);
                                // `playSong` toggles, so clicking the playing song stops it.
                                rebuildUi();
                            })
                    .method_46434(this.field_22789 / 2 - 120, y, 240, 20)
                    .method_46431();

            songButtons.add(button);
            method_37063(button);

            y += ROW_HEIGHT;
        }

        int buttonY = this.field_22790 - 30;

        method_37063(
                class_4185.method_46430(
                                class_2561.method_43470("Add Song"),
                                btn -> openSongsFolder())
                        .method_46434(this.field_22789 / 2 - 205, buttonY, 100, 20)
                        .method_46431());

        method_37063(
                class_4185.method_46430(
                                class_2561.method_43470("Reload Songs"),
                                btn -> {
                                    songManager.reloadSongs();
                                    // Refiltering after the reload lets new or removed files show
                                    // up before the rebuild.
                                    filterSongs();
                                    rebuildUi();
                                })
                        .method_46434(this.field_22789 / 2 - 100, buttonY, 100, 20)
                        .method_46431());

        method_37063(
                class_4185.method_46430(
                                class_2561.method_43470("Stop Song"),
                                btn -> {
                                    songManager.stopSong();
                                    rebuildUi();
                                })
                        .method_46434(this.field_22789 / 2 + 5, buttonY, 90, 20)
                        .method_46431());

        method_37063(
                class_4185.method_46430(
                                class_2561.method_43470("Close"),
                                btn -> method_25419())
                        .method_46434(this.field_22789 / 2 + 100, buttonY, 70, 20)
                        .method_46431());
    }

    private void openSongsFolder() {

        try {

            String path = songManager.getSongsFolder()
                    .toAbsolutePath()
                    .toString();

            // pass the path as its own argument so spaces are not split
            Runtime.getRuntime().exec(new String[] {"explorer", path});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean method_25401(
            double mouseX,
            double mouseY,
            double horizontal,
            double vertical) {

        // A negative vertical amount moves down the list by one row; a positive one moves up.
        if (vertical < 0) scrollOffset++;
        else if (vertical > 0) scrollOffset--;

        // Clamps to 0..max(0, size - 8): with 5 songs the offset always stays 0.
        scrollOffset = Math.max(
                0,
                Math.min(scrollOffset,
                        Math.max(0, filteredSongs.size() - MAX_VISIBLE)));

        rebuildUi();

        return true;
    }

    @Override
    public void method_25394(class_332 context,
                       int mouseX,
                       int mouseY,
                       float delta) {

        super.method_25394(context, mouseX, mouseY, delta);

        // The title is drawn centred at y 8, after `super` has drawn the widgets.
        context.method_27534(
                this.field_22793,
                this.field_22785,
                this.field_22789 / 2,
                8,
                0xFFFFFF);

        String current = songManager.getCurrentSong();

        // The current song is read on every frame, so it reflects stops made from any caller.
        if (current != null) {
            context.method_27534(
                    this.field_22793,
                    class_2561.method_43470("Playing: " + current),
                    this.field_22789 / 2,
                    32,
                    0x55FF55);
        }
    }

}
