// Stand-in for Minecraft's Minecraft: the one client, holding its player, level, screen, connection, options, sounds and particles.
package net.minecraft.client;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.phys.HitResult;
import org.jspecify.annotations.Nullable;

public class Minecraft {
    private static @Nullable Minecraft instance;

    public final Gui gui = new Gui();
    public final Options options = new Options();
    public final Font font = new Font();
    public final ParticleEngine particleEngine = new ParticleEngine();
    public @Nullable LocalPlayer player;
    public @Nullable ClientLevel level;
    public @Nullable MultiPlayerGameMode gameMode;
    public @Nullable HitResult hitResult;
    private @Nullable ClientPacketListener connection;
    private final SoundManager soundManager = new SoundManager();
    private final BlockColors blockColors = new BlockColors();
    private final ModelManager modelManager = new ModelManager();

    /**
     * Creates a client on first call, whereas the game's getInstance only returns the client built
     * at startup.
     */
    public static Minecraft getInstance() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    // Host: a fresh client, replacing the one getInstance() gives.
    public static Minecraft resetInstance() {
        instance = new Minecraft();
        return instance;
    }

    /**
     * Here join sets the connection; the game's Minecraft takes it from the local player and gives
     * null when there is none.
     */
    public @Nullable ClientPacketListener getConnection() {
        return this.connection;
    }

    // Host: joins the client to a server player: connection, game mode, and the level and local player given.
    public void join(ClientPacketListener connection, ClientLevel level, LocalPlayer player) {
        this.connection = connection;
        this.gameMode = new MultiPlayerGameMode(this, connection);
        this.level = level;
        this.player = player;
    }

    public SoundManager getSoundManager() {
        return this.soundManager;
    }

    public ModelManager getModelManager() {
        return this.modelManager;
    }

    public BlockColors getBlockColors() {
        return this.blockColors;
    }
}
