// Stand-in (stubs/) for the Bukkit/Spigot server, not a game: no network, no blocks, no rendering. It
// holds the plug-in, the online players, the worlds, the listeners, the scheduled tasks and the
// scoreboards, and offers the host's actions as plain calls for the console and the tests.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
	final PluginManager plugins = new PluginManager();
	final ScoreboardManager scoreboards = new ScoreboardManager();
	final List<Player> players = new ArrayList<>();
	final Map<String, World> worlds = new HashMap<>();
	private final List<BukkitRunnable> tasks = new ArrayList<>();
	public final List<Item> ground = new ArrayList<>();
	private final File dir;
	private JavaPlugin plugin;
	public final CommandSender console = message -> System.out.println("[console] " + strip(message));

	/** A server whose plug-in keeps its data under dir/plugins/; it has the world "world". */
	public Server(File dir) {
		this.dir = dir;
		Bukkit.server = this;
		world("world");
	}

	public static String strip(String text) {
		return text.replaceAll("§.", "");
	}

	public void load() {
		try {
			plugin = JavaPlugin.load(dir);
			plugin.onEnable();
		} catch (Exception e) {
			System.out.println("[server] Error occurred while enabling the plug-in: " + e);
		}
	}

	public void stop() {
		try {
			plugin.onDisable();
		} catch (RuntimeException e) {
			System.out.println("[server] Error occurred while disabling the plug-in: " + e);
		}
	}

	public void reload() {
		stop();
		plugins.unregisterAll();
		tasks.clear();
		load();
	}

	public World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	public Player join(String name, int ping) {
		Player p = new Player(name, ping, worlds.get("world").getSpawnLocation(), scoreboards.getMainScoreboard());
		players.add(p);
		call(new PlayerJoinEvent(p));
		return p;
	}

	public void quit(Player p) {
		call(new PlayerQuitEvent(p));
		players.remove(p);
	}

	public void schedule(BukkitRunnable task) {
		tasks.add(task);
	}

	public void tick() {
		for (BukkitRunnable task : new ArrayList<>(tasks)) {
			if (!task.tick()) tasks.remove(task);
		}
	}

	/** A player's command: PlayerCommandPreprocessEvent first, then the plug-in command of that label. */
	public void command(Player p, String line) {
		if (!call(new PlayerCommandPreprocessEvent(p, line)).isCancelled()) dispatchCommand(p, line.substring(1));
	}

	/** A command line without its slash. */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		Command command = plugin.getCommand(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command");
			return;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
			System.out.println("[server] Exception executing " + line + ": " + e);
		}
	}

	public void use(Player p) {
		ItemStack item = p.getItemInHand();
		call(new PlayerInteractEvent(p, item.getType() == Material.AIR ? null : item));
	}

	public void use(Player p, Player other) {
		call(new PlayerInteractEntityEvent(p, other));
	}

	/**
	 * An uncancelled click moves the item straight into the player's inventory in this stub; in
	 * Bukkit a plain click puts it on the cursor.
	 */
	public void click(Player p, int slot) {
		if (p.getOpenInventory() == null || call(new InventoryClickEvent(p, p.getOpenInventory(), slot)).isCancelled()) return;
		ItemStack item = p.getOpenInventory().getItem(slot);
		p.getOpenInventory().setItem(slot, null);
		if (item != null) p.getInventory().addItem(item);
	}

	public void drop(Player p) {
		if (p.getItemInHand().getType() == Material.AIR) return;
		Item item = new Item(p.getItemInHand(), ground);
		ground.add(item);
		if (call(new PlayerDropItemEvent(p, item)).isCancelled()) item.remove();
		else p.setItemInHand(null);
	}

	public void hunger(Player p) {
		FoodLevelChangeEvent event = call(new FoodLevelChangeEvent(p, p.getFoodLevel() - 1));
		if (!event.isCancelled()) p.setFoodLevel(event.getFoodLevel());
	}

	/** A hit; at 0 health the victim dies, drops what is left of its items and is respawned. */
	public void hit(Player attacker, Player victim, double damage) {
		EntityDamageByEntityEvent event = call(new EntityDamageByEntityEvent(victim, damage));
		if (event.isCancelled()) return;
		victim.damage(event.getDamage(), attacker);
		if (victim.getHealth() > 0) return;
		List<ItemStack> drops = new ArrayList<>();
		for (ItemStack item : victim.getInventory().getContents()) if (item != null) drops.add(item);
		for (ItemStack item : victim.getInventory().getArmorContents()) if (item != null) drops.add(item);
		PlayerDeathEvent death = call(new PlayerDeathEvent(victim, drops, victim.getName() + " was slain by " + attacker.getName()));
		victim.getInventory().clear();
		victim.getInventory().setArmorContents(null);
		for (ItemStack item : drops) ground.add(new Item(item, ground));
		if (death.getDeathMessage() != null && !death.getDeathMessage().isEmpty()) {
			for (Player all : players) all.sendMessage(death.getDeathMessage());
		}
		// The victim respawns at once here, whereas a Bukkit player stays on the death screen
		// until they choose to respawn.
		if (victim.getHealth() <= 0) victim.respawn();
	}

	private <E extends Event> E call(E event) {
		plugins.callEvent(event);
		return event;
	}
}
