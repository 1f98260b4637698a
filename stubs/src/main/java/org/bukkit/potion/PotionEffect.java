// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration, amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() { return type; }

	// TYPE:amplifier:duration
	@Override
	public String toString() { return type + ":" + amplifier + ":" + duration; }
}
