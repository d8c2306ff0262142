// Stand-in for the Minecraft client with Fabric Loader: starts the mods that fabric.mod.json names, joins a world, then takes typed input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Path;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_746;

public class Main {

    public static Path gameDir = Path.of("");
    public static final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();

    public static void main(String[] args) throws Exception {
        // Reads --gameDir only as the first argument; Minecraft's option parser takes it anywhere.
        boot(args.length > 1 && args[0].equals("--gameDir") ? Path.of(args[1]) : gameDir);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) type(line);
    }

    /* ================= BOOT ================= */

    public static void boot(Path dir) throws Exception {
        gameDir = dir;

        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"))) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }

        for (JsonElement entry : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(entry)).onInitialize();
        }
        for (JsonElement entry : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(entry)).onInitializeClient();
        }

        // join a world
        class_310.method_1551().field_1724 = new class_746();
        // Passes null registry access, where Fabric API passes real command registries.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
    }

    private static Object create(JsonElement entry) throws Exception {
        // Takes only class names with no-argument constructors; Fabric Loader also accepts member
        // references and adapter objects.
        return Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
    }

    /* ================= INPUT ================= */

    public static void type(String line) {
        class_310 client = class_310.method_1551();
        class_437 screen = client.field_1755;
        String arg = line.substring(line.indexOf(' ') + 1);

        try {
            if (line.startsWith("/")) {
                // Runs with a null source, where Fabric API supplies a client command source.
                dispatcher.execute(line.substring(1), null);
            } else if (screen == null) {
                System.out.println("No screen is open");
            } else if (line.startsWith("click ")) {
                screen.method_25396().stream()
                        .filter(widget -> widget instanceof class_4185 && widget.method_25369().getString().equals(arg))
                        .findFirst()
                        .ifPresentOrElse(button -> ((class_4185) button).method_25306(),
                                () -> System.out.println("No button " + arg));
            } else if (line.startsWith("type ")) {
                screen.method_25396().stream()
                        .filter(widget -> widget instanceof class_342)
                        .findFirst()
                        .ifPresent(field -> ((class_342) field).method_1852(arg));
            } else if (line.startsWith("scroll ")) {
                screen.method_25401(screen.field_22789 / 2.0, screen.field_22790 / 2.0, 0, Double.parseDouble(arg));
            } else {
                System.out.println("Type /<command>, click <label>, type <text> or scroll <amount>");
            }
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
        }

        if (client.field_1755 != null) client.field_1755.method_25394(new class_332(), 0, 0, 0);
    }
}
