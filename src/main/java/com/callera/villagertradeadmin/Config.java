/*
 * Builds the mod's Forge config spec in one static initializer, with a "defaults" section of
 * range-checked values for newly created trades and a "general" section holding the permission
 * level and the default lock and immortal flags. Each public handle is bound to the key, default
 * and range given here, and SPEC is built only after every handle is defined.
 */
package com.callera.villagertradeadmin;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Defaults aplicados a los comercios nuevos y comportamiento del mod.
 */
public final class Config {
    public static final ForgeConfigSpec SPEC;

    /**
     * Ranges are enforced by the spec, so values read here stay inside them; for example maxUses
     * is always between 1 and 9999 and defaults to 12.
     */
    public static final ForgeConfigSpec.IntValue DEFAULT_MAX_USES;
    public static final ForgeConfigSpec.IntValue DEFAULT_REWARDED_EXP;
    public static final ForgeConfigSpec.IntValue DEFAULT_PRICE_PERCENT;

    public static final ForgeConfigSpec.IntValue REQUIRED_PERMISSION_LEVEL;
    public static final ForgeConfigSpec.BooleanValue LOCK_BY_DEFAULT;
    public static final ForgeConfigSpec.BooleanValue PROTECT_BY_DEFAULT;

    static {
        // Each push opens a named section and must be matched by a pop before build, so the keys
        // defined in between land under "defaults" or "general".
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        b.comment("Valores por defecto para comercios nuevos").push("defaults");
        DEFAULT_MAX_USES = b.comment("Usos máximos antes de que el comercio se agote hasta el siguiente reabastecimiento")
                .defineInRange("maxUses", 12, 1, 9999);
        DEFAULT_REWARDED_EXP = b.comment("Experiencia que recibe el aldeano por cada intercambio")
                .defineInRange("rewardedExp", 1, 0, 9999);
        DEFAULT_PRICE_PERCENT = b.comment("Multiplicador de precio en centésimas (5 = 0.05, el valor vanilla)")
                .defineInRange("priceMultiplierPercent", 5, 0, 9999);
        b.pop();

        b.comment("Permisos y comportamiento").push("general");
        // Limited to 0 to 4 with a default of 2.
        REQUIRED_PERMISSION_LEVEL = b.comment("Nivel de operador necesario para usar la vara (0 = cualquier jugador)")
                .defineInRange("requiredPermissionLevel", 2, 0, 4);
        LOCK_BY_DEFAULT = b.comment("Marcar 'Fijo' por defecto al abrir el editor de un aldeano sin bloquear")
                .define("lockByDefault", false);
        PROTECT_BY_DEFAULT = b.comment("Marcar 'Inmortal' por defecto: el aldeano editado deja de recibir daño",
                        "Sigue siendo eliminable con /kill o golpeándolo en modo creativo")
                .define("protectByDefault", true);
        b.pop();

        SPEC = b.build();
    }

    private Config() {}
}
