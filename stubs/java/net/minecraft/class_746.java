// Stand-in for Minecraft's ClientPlayerEntity: keeps and prints the chat messages it is sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_746 {

    public final List<class_2561> messages = new ArrayList<>();

    /**
     * Overlay is ignored, unlike Minecraft.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
        String line = "[Chat] " + message.getString();
        if (message instanceof class_5250 text && text.style.clickEvent() instanceof class_2558.class_10608 link) {
            line += " <link: " + link.uri() + ">";
        }
        System.out.println(line);
    }
}
