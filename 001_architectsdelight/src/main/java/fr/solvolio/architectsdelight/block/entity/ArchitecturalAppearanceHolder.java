/*
 * Lets a block entity report a main appearance identifier and an optional secondary one, null by
 * default.
 */
package fr.solvolio.architectsdelight.block.entity;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public interface ArchitecturalAppearanceHolder {
    Identifier getAppearance();

    default @Nullable Identifier getSecondaryAppearance() {
        return null;
    }
}
