// Stand-in for Minecraft's ClickableWidget: drawn as its label in brackets.
package net.minecraft;

public abstract class class_339 {

    private final class_2561 message;

    protected class_339(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        System.out.println("[" + message.getString() + "]");
    }
}
