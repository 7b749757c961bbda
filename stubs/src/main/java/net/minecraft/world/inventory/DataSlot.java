// Stand-in for Minecraft's DataSlot: one int a menu keeps.
package net.minecraft.world.inventory;

/**
 * Minecraft's DataSlot also tracks changes through checkAndClearUpdateFlag, but this stub has no
 * such method, so no change is ever flagged.
 */
public abstract class DataSlot {
    public static DataSlot standalone() {
        return new DataSlot() {
            private int value;

            @Override
            public int get() {
                return value;
            }

            @Override
            public void set(int value) {
                this.value = value;
            }
        };
    }

    public abstract int get();

    public abstract void set(int value);
}
