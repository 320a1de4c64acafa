/*
 * Ends duels and returns players to the lobby. A death only counts when the victim's name is in
 * induel: drops are cleared, the victim is respawned, and both victim and killer go through reset
 * before messages and stats are recorded. With no killer, only the victim is reset and only a
 * death is added. reset is also called by the duel watchers and on quit, and taking the name out
 * of induel is what stops those watchers.
 */
package me.bravono.x1.listeners;

import me.bravono.x1.Main;
import me.bravono.x1.utils.Listas;
import me.bravono.x1.utils.Locations;
import me.bravono.x1.utils.Stats;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;

public class Death implements Listener, Listas {

	static Locations getLocations() {
		return Locations.instance;
	}

	String getMessage(String msg) {
		return Main.messages.getString("prefix").replace('&', '§')+
				Main.messages.getString(msg).replace('&', '§');
	}

	Stats getStats() {
		return Stats.instance;
	}

	@EventHandler
	public void death(PlayerDeathEvent e) {

		Player p = e.getEntity();
		Player k = p.getKiller();

		if(induel.contains(p.getName()) == false) return;

		e.getDrops().clear();
		p.spigot().respawn();
		reset(p);
		if(k != null) reset(k);

		e.setDeathMessage("");

		if(k != null) {
			p.sendMessage(getMessage("deadmessage").replace("%k", k.getName()));
			k.sendMessage(getMessage("killermessage").replace("%k", k.getName()));
		}

		getStats().addDeaths(p);
		if(k != null) {
			getStats().addKills(k);
			getStats().addKillStreak(k);
		}

	}

	public static void reset(Player p) {

		for(Player all : Bukkit.getOnlinePlayers()) {
			p.showPlayer(all);
		}

		ItemStack item = new ItemStack(Material.BLAZE_ROD);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName("§c1v1");
		item.setItemMeta(im);

		ItemStack config = new ItemStack(Material.REDSTONE_COMPARATOR);
		ItemMeta cm = config.getItemMeta();
		cm.setDisplayName("§eOptions");
		config.setItemMeta(cm);

		for(PotionEffect pot : p.getActivePotionEffects()) {
			p.removePotionEffect(pot.getType());
		}

		// Moves the player from induel, which holds names, into noduel, which holds Player
		// objects.
		induel.remove(p.getName());
		noduel.add(p);
		p.teleport(getLocations().getLobby());

		PlayerInventory inv = p.getInventory();

		inv.clear();
		inv.setArmorContents(null);

		p.setHealth(20);
		p.setFireTicks(0);

		// The blaze rod and the Options comparator are added one tick later, with the comparator
		// fixed in slot 8.
		new BukkitRunnable() {

			@Override
			public void run() {

				inv.addItem(item);
				inv.setItem(8, config);

			}

		}.runTaskLater(Main.plugin, 1L);

	}

}
