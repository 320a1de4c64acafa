/*
 * Runs the duel invitation flow. A player not marked OUT right-clicks another player while holding
 * a blaze rod. If the clicked player had already invited the clicker, the duel starts; otherwise
 * an invitation from clicker to clicked is recorded in invite. Starting a duel kits both players,
 * sends them to one random arena, starts per-tick watchers that reset a fighter whose opponent
 * goes offline, and hides everyone else from both. Holding a chest instead opens a menu of skulls
 * for the other players in noduel.
 */
package me.bravono.x1.listeners;

import java.util.HashMap;

import me.bravono.x1.Main;
import me.bravono.x1.utils.Items;
import me.bravono.x1.utils.Listas;
import me.bravono.x1.utils.Locations;
import me.bravono.x1.utils.vs1;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scheduler.BukkitRunnable;

@SuppressWarnings({ "unused", "deprecation" })
public class Convidar extends Items implements Listener, Listas {

	// Maps each inviter to the one player they last invited; a new invitation from the same
	// inviter replaces the old entry.
	public static HashMap<Player, Player> invite = new HashMap<>();

	Locations getLocations() {
		return Locations.instance;
	}

	String getMessage(String msg) {
		return Main.messages.getString("prefix").replace('&', '§')+
				Main.messages.getString(msg).replace('&', '§');
	}

	@EventHandler
	public void convite(PlayerInteractEntityEvent e) {

		if(e.getRightClicked() instanceof Player) {

			Player p = e.getPlayer();
			Player clicked = (Player) e.getRightClicked();

			if(Inx1.get(p) == vs1.OUT) return;

			if(e.getPlayer().getItemInHand().getType() != Material.BLAZE_ROD) return;

			// Acceptance means the clicked player's pending invite points at the clicker, so the
			// clicked player is passed first as the inviter.
			if(invite.get(clicked) ==  p) {
				accept(clicked, p);
			}
			else {
				clicked.sendMessage(getMessage("InvitedMsg").replace("%p", p.getName()));
				p.sendMessage(getMessage("InvitingMsg").replace("%p", clicked.getName()));
				invite.put(p,clicked);
			}

		}

	}

	// Moves one fighter out of noduel and into induel by name, drops any invite they sent, and
	// replaces their inventory with a sword, iron armour and the chosen kit.
	@SuppressWarnings("deprecation")
	void accept(Player p, boolean soup) {

		invite.remove(p);
		noduel.remove(p);
		induel.add(p.getName());
		
		PlayerInventory inv = p.getInventory();
		inv.clear();

		inv.setItem(0, new ItemStack(Material.DIAMOND_SWORD));
		inv.setBoots(new ItemStack(Material.IRON_BOOTS));
		inv.setLeggings(new ItemStack(Material.IRON_LEGGINGS));
		inv.setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
		inv.setHelmet(new ItemStack(Material.IRON_HELMET));
		soup(p, soup);

	}

	void soup(Player p, boolean soup) {
		PlayerInventory inv = p.getInventory();
		if(soup == true) {
			// i runs from 0 to 7, giving eight soups.
			for(int i = 0; i <= 7; i++) {
				inv.addItem(new ItemStack(Material.MUSHROOM_SOUP));
			}
			return;
		}
		inv.addItem(new ItemStack(Material.POTION, 1,(short) 16418));
		inv.addItem(new ItemStack(Material.POTION, 1,(short) 16418));
		// Adds one potion for each null entry in the contents array, filling the inventory's empty
		// slots.
		for(ItemStack c : inv.getContents()) {
			if(c == null) {
				inv.addItem(new ItemStack(Material.POTION, 1, (short) 16453));
			}
		}
	}

	boolean isInX1(Player p) {
		if(induel.contains(p.getName())) return true;
		return false;
	}

	void check(Player p, Player clicked) {


		// Two timers check every tick. When one fighter goes offline, the other is reset to the
		// lobby and that timer stops. Each timer also stops once the fighter it would reset has
		// left the duel, so a duel that ends by death leaves no timer behind.
		new BukkitRunnable() {

			public void run() {

				if(!isInX1(p)) {
					cancel();
					return;
				}
				if(!clicked.isOnline()) {
					Death.reset(p);
					cancel();
				}

			}

		}.runTaskTimer(Main.plugin, 0L, 1L);

		new BukkitRunnable() {

			public void run() {

				if(!isInX1(clicked)) {
					cancel();
					return;
				}
				if(!p.isOnline()) {
					Death.reset(clicked);
					cancel();
				}

			}

		}.runTaskTimer(Main.plugin, 0L, 1L);

	}

	void accept(Player clicked, Player p) {

		clicked.sendMessage(getMessage("heAcceptedMsg").replace("%p", p.getName()));
		p.sendMessage(getMessage("youAcceptMsg").replace("%p", clicked.getName()));

		// Soup is the default mode when the player never opened the options
		Boolean clickedMode = mode.get(clicked);
		// The inviter's mode chooses the kit for both fighters; for example, an inviter set to
		// false sends both into the duel with potions.
		boolean soupMode = clickedMode == null || clickedMode;

		accept(p, soupMode);
		accept(clicked, soupMode);

		String random = getLocations().RandomArena();

		getLocations().topos2(p, random);
		getLocations().topos1(clicked, random);

		check(p, clicked);

		// Hiding every online player also hides the two fighters from each other, so the
		// showPlayer calls must come after this loop.
		for(Player all : Bukkit.getOnlinePlayers()) {
			p.hidePlayer(all);
			clicked.hidePlayer(all);
		}
		p.showPlayer(clicked);
		clicked.showPlayer(p);

	}

	@EventHandler
	public void click(PlayerInteractEvent e) {

		Player p = e.getPlayer();
		if(Inx1.get(p) ==  vs1.OUT) return;

		if(e.getPlayer().getItemInHand().getType() != Material.CHEST) return;
		e.setCancelled(true);

		Inventory inv = Bukkit.createInventory(null, 54, "Players to duel");

		for(Player d : noduel) {

			if(d.getName() !=  p.getName()) {

				inv.setItem(inv.firstEmpty(), Skull(d));
				p.updateInventory();

			}

		}

		p.openInventory(inv);

	}

}
