// Stand-in for Minecraft's MutableText: a literal text with its style.
package net.minecraft;

import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {

    private final String text;
    public class_2583 style = class_2583.field_24360;

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_27692(class_124 formatting) {
        // Sets any formatting as colour; Minecraft treats non-colour ones as flags.
        style = style.method_10977(formatting);
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    @Override
    public String getString() {
        return text;
    }
}
