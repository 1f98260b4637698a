// Stand-in for the Spigot 1.8 API and the Minecraft server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Damageable {
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

	public boolean addPotionEffect(PotionEffect e) {
		effects.put(e.getType(), e);
		return true;
	}

	// Forced or not, an effect replaces the one of its type.
	public boolean addPotionEffect(PotionEffect e, boolean force) { return addPotionEffect(e); }

	public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
	public boolean hasPotionEffect(PotionEffectType type) { return effects.containsKey(type); }
	public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }
	/**
	 * Every entity's eyes sit 1.62 above its feet here, while Bukkit uses each entity's own eye
	 * height.
	 */
	public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }
	public Player getKiller() { return killer; }

	public <T extends Projectile> T launchProjectile(Class<T> type) {
		T p = getWorld().spawn(getEyeLocation(), type);
		p.setShooter(this);
		p.velocity = getLocation().getDirection().multiply(1.5);
		return p;
	}
}
