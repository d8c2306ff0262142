// Stand-in for Minecraft's SoundManager: notes the sounds it plays and stops, no audio.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {

    public final List<class_1113> playing = new ArrayList<>();

    public void method_4873(class_1113 sound) {
        playing.add(sound);
        System.out.println("Sound started: " + sound);
    }

    public void method_4870(class_1113 sound) {
        playing.remove(sound);
        System.out.println("Sound stopped: " + sound);
    }
}
