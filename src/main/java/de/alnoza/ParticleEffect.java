package de.alnoza;

import org.bukkit.Effect;
import org.bukkit.Location;

/**
 * The particles the abilities show, each sent through Spigot's World.spigot().playEffect.
 */
public enum ParticleEffect {

    FLAME(Effect.FLAME),
    LAVA(Effect.LAVA_POP),
    HEART(Effect.HEART),
    ANGRY_VILLAGER(Effect.VILLAGER_THUNDERCLOUD),
    PORTAL(Effect.PORTAL),
    SMOKE(Effect.LARGE_SMOKE);

    private final Effect effect;

    ParticleEffect(Effect effect) {
        this.effect = effect;
    }

    /**
     * Shows amount particles around center, spread by the offsets, to players within range.
     */
    public void display(Location center, float offsetX, float offsetY, float offsetZ, float speed, double range, int amount) {
        center.getWorld().spigot().playEffect(center, effect, 0, 0, offsetX, offsetY, offsetZ, speed, amount, (int) range);
    }

    /**
     * Shows the cracks of the block with that id and data around center.
     */
    public static void displayBlockCrack(int id, byte data, float offsetX, float offsetY, float offsetZ, int amount, Location center, double range) {
        center.getWorld().spigot().playEffect(center, Effect.TILE_BREAK, id, data, offsetX, offsetY, offsetZ, 0, amount, (int) range);
    }
}
