// Stand-in for Minecraft's Options: the client options the mod reads, at the game's defaults.
package net.minecraft.client;

public class Options {
    private final OptionInstance<Boolean> ambientOcclusion = new OptionInstance<>(true);
    private final OptionInstance<Integer> renderDistance = new OptionInstance<>(12);

    public OptionInstance<Boolean> ambientOcclusion() {
        return this.ambientOcclusion;
    }

    public OptionInstance<Integer> renderDistance() {
        return this.renderDistance;
    }
}
