// Stand-in for Minecraft's SoundManager: keeps every sound it is asked to play, in order (nothing is heard).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final List<SoundInstance> played = new ArrayList<>();

    public void play(SoundInstance sound) {
        this.played.add(sound);
    }

    public List<SoundInstance> played() {
        return this.played;
    }
}
