// Stand-in for Minecraft's DrawContext: draws text by printing it.
package net.minecraft;

public class class_332 {

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        System.out.println("    " + text.getString());
    }
}
