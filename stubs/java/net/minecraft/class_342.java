// Stand-in for Minecraft's TextFieldWidget: its text, and a listener told of each change.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {

    private String text = "";
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(text);
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public String method_1882() {
        return text;
    }

    public void method_1852(String text) {
        // Returns on equal text and keeps no length cap; Minecraft still notifies and truncates.
        if (text.equals(this.text)) return;
        this.text = text;
        if (changedListener != null) changedListener.accept(text);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        System.out.println(method_25369().getString() + ": " + text);
    }
}
