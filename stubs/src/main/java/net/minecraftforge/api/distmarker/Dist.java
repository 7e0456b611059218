// Stand-in for Forge 47 (stubs/): a plain host for the mod, not Forge.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
