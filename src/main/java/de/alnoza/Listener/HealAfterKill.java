/*
 * On a player's death, if the HealAfterKill option is true and health is 0, restores the killer to
 * full max health; deaths with no killer are ignored.
 */
package de.alnoza.Listener;

import de.alnoza.Core;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class HealAfterKill implements Listener {

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onKill(PlayerDeathEvent e) {
		// Heal after Kill
		if (Core.get().getConfig().getBoolean("Settings.General.Player.HealAfterKill")) {
			if (e.getEntity().getHealth() == 0) {
				if (e.getEntity().getKiller() != null) {
					e.getEntity().getKiller().setHealth(e.getEntity().getKiller().getMaxHealth());
				}
			}
		}
	}

}
