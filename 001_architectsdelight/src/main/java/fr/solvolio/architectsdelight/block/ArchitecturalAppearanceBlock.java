package fr.solvolio.architectsdelight.block;

/**
 * Empty marker interface; ArchitecturalBlock and ArchitecturalButtonBlock implement it.
 */
public interface ArchitecturalAppearanceBlock {
}
