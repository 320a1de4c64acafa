// Stand-in (stubs/) for org.bukkit.entity.Player: a plain class holding a player's state, not the
// real API. Chat is printed on standard output as "[NAME] text", colour codes left out.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender {
	private final String name;
	private final int ping;
	private boolean op, allowFlight, flying;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private int food = 20, fireTicks;
	private Location location;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory open;
	private Scoreboard scoreboard;
	private Player killer;
	private final Set<Player> hidden = new HashSet<>();
	private final List<PotionEffect> effects = new ArrayList<>();

	public Player(String name, int ping, Location location, Scoreboard scoreboard) {
		this.name = name;
		this.ping = ping;
		this.location = location;
		this.scoreboard = scoreboard;
	}

	public String getName() {
		return name;
	}

	public int getPing() {
		return ping;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + Server.strip(message));
	}

	public boolean isOnline() {
		return Bukkit.getOnlinePlayers().contains(this);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public Location getLocation() {
		return location.clone();
	}

	public void teleport(Location location) {
		if (location.getWorld() == null) throw new IllegalArgumentException("location has no world");
		this.location = location.clone();
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Any value is taken, unlike Bukkit, which throws outside 0 to the maximum health.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	/** Takes the damage; the source counts as the killer should the player die. */
	public void damage(double amount, Player source) {
		// No damage or death event is called, and the player does not die, unlike Bukkit.
		health = Math.max(0, health - amount);
		killer = source;
	}

	public Player getKiller() {
		return killer;
	}

	public int getFoodLevel() {
		return food;
	}

	public void setFoodLevel(int food) {
		this.food = food;
	}

	public void setFireTicks(int fireTicks) {
		this.fireTicks = fireTicks;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}

	/** There is no client to send the inventory to. */
	public void updateInventory() {
	}

	/**
	 * Null when nothing is open; Bukkit gives the player's own inventory view then.
	 */
	public Inventory getOpenInventory() {
		return open;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
	}

	public void closeInventory() {
		open = null;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.removeIf(effect -> effect.getType() == type);
	}

	/** Spigot's extras: here the player itself, for respawn(). */
	public Player spigot() {
		return this;
	}

	/**
	 * Runs even for a living player, unlike Spigot's respawn, which does nothing then.
	 */
	public void respawn() {
		health = 20;
		food = 20;
		fireTicks = 0;
		teleport(Bukkit.getWorld("world").getSpawnLocation());
	}
}
