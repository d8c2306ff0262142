// Stand-in for Minecraft's MinecraftClient: the player, the open screen, the sound manager, no window.
package net.minecraft;

import java.util.concurrent.CompletableFuture;

public class class_310 {

    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_437 field_1755;
    public int resourceReloads;

    private final class_1144 soundManager = new class_1144();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        task.run();
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 427, 240);
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public CompletableFuture<Void> method_1521() {
        // Returns a finished future; Minecraft's reload completes later.
        resourceReloads++;
        System.out.println("Reloading resources");
        return CompletableFuture.completedFuture(null);
    }
}
