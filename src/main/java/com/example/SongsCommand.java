/*
 * Registers two client commands through `ClientCommandRegistrationCallback`. `songs` opens a
 * `SongsScreen`. `instructions` sends a fixed series of chat lines to `field_1724`, some styled
 * with `method_27692` and two made clickable. Both commands return 0 without acting when
 * `field_1724` is null, and 1 otherwise.
 */
package com.example;

import java.net.URI;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class SongsCommand {

    private SongsCommand() {}

    public static void register() {

        // Both literals are registered on the dispatcher handed to this lambda each time the
        // callback fires.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {

            dispatcher.register(
                    ClientCommandManager.literal("songs")
                            .executes(context -> {
                                class_310 client =
                                        class_310.method_1551();

                                // Returning 0 reports that nothing was done when `field_1724` is
                                // null.
                                if (client.field_1724 == null) return 0;

                                // The `method_1507` call is submitted through `client.execute` as
                                // a task rather than made directly inside the command callback.
                                client.execute(() ->
                                        client.method_1507(new SongsScreen())
                                );

                                return 1;
                            })
            );

            dispatcher.register(
                    ClientCommandManager.literal("instructions")
                            .executes(context -> {
                                class_310 client =
                                        class_310.method_1551();

                                // Every line below dereferences `field_1724`, so this guard must
                                // come before any of them.
                                if (client.field_1724 == null) return 0;

                                // Send all instruction messages in chat
                                client.field_1724.method_7353(
                                        class_2561.method_43470("Songs Mod By Jane Doe").method_27692(class_124.field_1060),
                                        false
                                );
                                // Each line goes through `method_7353` with `false`; the colour
                                // comes from the `class_124` field passed to `method_27692`.
                                client.field_1724.method_7353(
                                        class_2561.method_43470("Thanks For Downloading!").method_27692(class_124.field_1075),
                                        false
                                );
                                client.field_1724.method_7353(
                                        class_2561.method_43470("Type /songs to open the player").method_27692(class_124.field_1065),
                                        false
                                );
                                // A single-space line separates the header from the numbered
                                // steps.
                                client.field_1724.method_7353(
                                        class_2561.method_43470(" "),
                                        false
                                );

                                // The numbered steps describe the flow the code supports: files go
                                // into the songs folder, and reloading copies them into the pack.
                                client.field_1724.method_7353(
                                        class_2561.method_43470("Instructions to import and play songs:").method_27692(class_124.field_1054),
                                        false
                                );
                                client.field_1724.method_7353(
                                        class_2561.method_43470("1. Load the auto-imported Resource Pack"),
                                        false
                                );
                                client.field_1724.method_7353(
                                        class_2561.method_43470("2. Search the song on Youtube and copy its link"),
                                        false
                                );
                                client.field_1724.method_7353(
                                        class_2561.method_43470("3. Convert to mp3:"),
                                        false
                                );
                                // The link text gets `method_10977`, `method_30938(true)`, a
                                // `class_2558.class_10608` click action built from the same URI,
                                // and a `class_2568.class_10613` hover text.
                                client.field_1724.method_7353(
                                        class_2561.method_43470("https://ytmp3.sc/")
                                                .method_27694(style -> style
                                                        .method_10977(class_124.field_1078)
                                                        .method_30938(true)
                                                        .method_10958(new class_2558.class_10608(
                                                                URI.create("https://ytmp3.sc/")))
                                                        .method_10949(new class_2568.class_10613(
                                                                class_2561.method_43470("Click to open website")))
                                                ),
                                        false
                                );

                                client.field_1724.method_7353(
                                        class_2561.method_43470("4. Convert mp3 to ogg:"),
                                        false
                                );
                                // Styled exactly like the step 3 link; only the URI and the shown
                                // text differ.
                                client.field_1724.method_7353(
                                        class_2561.method_43470("https://www.freeconvert.com/mp3-to-ogg")
                                                .method_27694(style -> style
                                                        .method_10977(class_124.field_1078)
                                                        .method_30938(true)
                                                        .method_10958(new class_2558.class_10608(
                                                                URI.create("https://www.freeconvert.com/mp3-to-ogg")))
                                                        .method_10949(new class_2568.class_10613(
                                                                class_2561.method_43470("Click to open website")))
                                                ),
                                        false
                                );

                                client.field_1724.method_7353(
                                        class_2561.method_43470("WARNING: Don't use other sites to convert Youtube songs directly to .ogg").method_27692(class_124.field_1061),
                                        false
                                );

                                // `loadSongs` lowercases base names itself, so a file with
                                // capitals still loads under its lowercase name.
                                client.field_1724.method_7353(
                                        class_2561.method_43470("5. Rename the downloaded song into small letters"),
                                        false
                                );
                                client.field_1724.method_7353(
                                        class_2561.method_43470("Example1.ogg -> exampleone.ogg").method_27692(class_124.field_1080),
                                        false
                                );

                                // That button opens `SongManager.getSongsFolder()`, the folder
                                // `loadSongs` reads.
                                client.field_1724.method_7353(
                                        class_2561.method_43470("6. Copy the song to the folder opened by Add Song button"),
                                        false
                                );
                                // The button calls `reloadSongs`, which copies the files, rewrites
                                // `sounds.json` and calls `method_1521`.
                                client.field_1724.method_7353(
                                        class_2561.method_43470("7. Click Reload Button"),
                                        false
                                );
                                client.field_1724.method_7353(
                                        class_2561.method_43470("8. Press F3 + T"),
                                        false
                                );
                                client.field_1724.method_7353(
                                        class_2561.method_43470(" "),
                                        false
                                );

                                client.field_1724.method_7353(
                                        class_2561.method_43470("And Now You Can Play Songs!").method_27692(class_124.field_1060),
                                        false
                                );

                                // Reached only after all lines are sent.
                                return 1;
                            })
            );

        });

    }
}
