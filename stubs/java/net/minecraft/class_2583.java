// Stand-in for Minecraft's Style: colour, underline, click and hover events.
package net.minecraft;

public record class_2583(class_124 color, Boolean underline, class_2558 clickEvent, class_2568 hoverEvent) {

    public static final class_2583 field_24360 = new class_2583(null, null, null, null);

    public class_2583 method_10977(class_124 color) {
        return new class_2583(color, underline, clickEvent, hoverEvent);
    }

    public class_2583 method_30938(Boolean underline) {
        return new class_2583(color, underline, clickEvent, hoverEvent);
    }

    public class_2583 method_10958(class_2558 clickEvent) {
        return new class_2583(color, underline, clickEvent, hoverEvent);
    }

    public class_2583 method_10949(class_2568 hoverEvent) {
        return new class_2583(color, underline, clickEvent, hoverEvent);
    }
}
