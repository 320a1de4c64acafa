/*
 * Runs the plug-in end to end inside the Server class under org.bukkit. Each test starts a fresh
 * server in a temporary folder, with op alice (ping 30) and bob (ping 50) online, and captures
 * standard output, where messages appear prefixed with the receiver's name in brackets. Tests act
 * through command lines, item uses, clicks and hits, and run one tick after each command. They
 * then check the printed text, Console.look snapshots of a player and the YAML files under
 * plugins/x1. setup() and duel() build the lobby, the quit point and arena a1 that most tests
 * need.
 */
package me.bravono.x1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import me.bravono.x1.utils.Listas;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives the plug-in through the stand-in server, as the console does. */
public class X1Test {
	/**
	 * Each test gets a new root, so files one test writes (locations.yml, Stats.yml) never reach
	 * the next.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Kept so stop() can put the real output back.
	 */
	final PrintStream stdout = System.out;
	Server server;
	Player alice, bob;

	@Before
	public void start() {
		// induel and noduel are static, so players of the previous test would still be in them
		// unless cleared before the new server loads.
		Listas.induel.clear();
		Listas.noduel.clear();
		// Autoflush makes each println land in out at once, before said() reads it.
		System.setOut(new PrintStream(out, true));
		server = new Server(dir.getRoot());
		server.load();
		alice = server.join("alice", 30);
		bob = server.join("bob", 50);
		// Only alice is op; the setup commands need it, and nonOpSetupOnlyGetsUsage relies on bob
		// not having it.
		alice.setOp(true);
	}

	@After
	public void stop() {
		// onDisable runs while output still goes to out, so whatever it prints is captured.
		server.stop();
		System.setOut(stdout);
	}

	/**
	 * Returns everything printed since the last call and empties the buffer, so a bare said()
	 * throws away earlier text and the next call sees only later steps.
	 */
	String said() {
		String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
		out.reset();
		return text;
	}

	/**
	 * One tick after each command gives any task the command schedules its first run, as the
	 * console does after each line.
	 */
	void cmd(Player p, String line) {
		server.command(p, line);
		server.tick();
	}

	/**
	 * y stays 64, the same height as the world spawn, so snapshots read x 64.0 z.
	 */
	void moveAlice(String world, double x, double z) {
		alice.teleport(new Location(server.world(world), x, 64, z));
	}

	/**
	 * Reads the file from disk on every call, so it sees only what the plug-in has saved.
	 */
	FileConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File(dir.getRoot(), "plugins/x1/" + name));
	}

	/** A listener of another plug-in, which this one's disable must leave in place. */
	public static class OtherPlugin implements Listener {
		/**
		 * Counts the join events this listener receives.
		 */
		int joins;

		@EventHandler
		public void join(PlayerJoinEvent e) {
			joins++;
		}
	}

	/**
	 * Lobby at world 10,10, quit point at world 100,100, arena a1 in world "arena" with pos1 at x
	 * 0 and pos2 at x 20; create must come before setpos1 and setpos2. Later tests check these
	 * numbers.
	 */
	void setup() {
		moveAlice("world", 10, 10);
		cmd(alice, "/1v1 setlobby");
		moveAlice("world", 100, 100);
		cmd(alice, "/1v1 setquit");
		moveAlice("arena", 0, 0);
		cmd(alice, "/1v1 setup create a1");
		cmd(alice, "/1v1 setup setpos1 a1");
		moveAlice("arena", 20, 0);
		cmd(alice, "/1v1 setup setpos2 a1");
	}

	/**
	 * Both join, alice right-clicks bob to invite him and bob right-clicks alice to accept, so
	 * alice lands on pos1 (arena 0) and bob on pos2 (arena 20).
	 */
	void duel() {
		setup();
		cmd(alice, "/1v1");
		cmd(bob, "/1v1");
		server.use(alice, bob);
		server.use(bob, alice);
	}

	@Test
	public void enableWritesFilesAndDisableGivesEverythingBack() {
		// The three files exist right after enable, before any command.
		for (String name : new String[] { "locations.yml", "Stats.yml", "Arenas.yml" }) {
			assertTrue(name, new File(dir.getRoot(), "plugins/x1/" + name).exists());
		}
		assertEquals(16, file("Messages.yml").getKeys(false).size());
		setup();
		// Bob's bowl in slot 3 and 15 health are taken from him on join; the reload below
		// (disable, then enable) must give both back and send him to the quit point at world
		// 100,100.
		bob.getInventory().setItem(3, new ItemStack(Material.BOWL));
		bob.setHealth(15);
		cmd(bob, "/1v1");
		server.reload();
		assertTrue(Console.look(bob).startsWith("bob at world 100.0 64.0 100.0, health 15.0"));
		assertTrue(Console.look(bob).contains("inventory: 3 BOWL\narmour: \n"));
		said();
		// After the reload bob is no longer in the 1v1, so this /1v1 joins him again instead of
		// leaving.
		cmd(bob, "/1v1");
		assertTrue(said().contains("you joined in 1v1"));
		OtherPlugin other = new OtherPlugin();
		// Registered with no plug-in; carol's join after stop must still reach it, giving 1, so
		// onDisable must not drop every listener.
		Bukkit.getPluginManager().registerEvents(other, null);
		server.stop();
		server.join("carol", 0);
		assertEquals(1, other.joins);
	}

	@Test
	public void editedMessageSurvivesReload() throws Exception {
		Path messages = new File(dir.getRoot(), "plugins/x1/Messages.yml").toPath();
		String text = new String(Files.readAllBytes(messages), StandardCharsets.UTF_8);
		// Editing the file on disk and reloading shows the messages are read again from the file
		// on enable; the prefix "[1v1]" runs straight into the edited text and bob's ping 50.
		Files.write(messages, text.replace("Your ping is", "Pong").getBytes(StandardCharsets.UTF_8));
		server.reload();
		cmd(bob, "/ping");
		assertTrue(said().contains("[bob] [1v1]Pong 50"));
	}

	@Test
	public void opSetsLobbyQuitAndArena() {
		setup();
		// The lobby keeps x 10 and the quit point z 100, as set in setup().
		assertEquals(10, file("locations.yml").getDouble("lobby.x"), 0);
		assertEquals(100, file("locations.yml").getDouble("quit.z"), 0);
		assertEquals("arena", file("Arenas.yml").getString("Arenas.a1.world"));
		assertEquals(0, file("Arenas.yml").getDouble("Arenas.a1.pos1.x"), 0);
		assertEquals(20, file("Arenas.yml").getDouble("Arenas.a1.pos2.x"), 0);
		String text = said();
		for (String told : new String[] { "Lobby setted", "Quit locations setted", "pos1 setted", "pos2 setted" }) {
			assertTrue(told, text.contains(told + " successful!"));
		}
		// With no subcommand the op gets the list of setup usages, ending with setpos2.
		cmd(alice, "/1v1 setup");
		assertTrue(said().contains("[alice] /1v1 setup setpos2 <arena>"));
	}

	@Test
	public void nonOpSetupOnlyGetsUsage() {
		// Bob is not op, so the only answer is the plain usage and nothing is saved.
		cmd(bob, "/1v1 setlobby");
		assertEquals("[bob] Use: /1v1\n", said());
		assertFalse(file("locations.yml").contains("lobby"));
	}

	@Test
	public void joinGivesLobbyKitAndSidebar() {
		setup();
		// The health of 12 must be reset to 20 on join, next to the lobby teleport, the blaze rod
		// and comparator kit and a sidebar of zero stats.
		bob.setHealth(12);
		cmd(bob, "/1v1");
		assertTrue(said().contains("[bob] [1v1] you joined in 1v1"));
		assertEquals("bob at world 10.0 64.0 10.0, health 20.0, food 20, SURVIVAL, flying false\n"
				+ "inventory: 0 BLAZE_ROD \"1v1\", 8 REDSTONE_COMPARATOR \"Options\"\narmour: \n"
				+ "sidebar: Stats: Kills: 0, Death: 0, Kill Streak: 0\nhidden: ", Console.look(bob));
	}

	@Test
	public void joinWithoutLobbyWarnsOpsAndStillJoins() {
		// With no lobby set, op alice is warned and bob is not, yet bob still joins and gets the
		// kit.
		cmd(bob, "/1v1");
		String text = said();
		assertTrue(text.contains("[alice] [1v1] invalid setup of 1v1"));
		assertFalse(text.contains("[bob] [1v1] invalid setup"));
		assertTrue(text.contains("[bob] [1v1] you joined in 1v1"));
		assertTrue(Console.look(bob).contains("0 BLAZE_ROD"));
	}

	@Test
	public void leaveGivesEverythingBack() {
		setup();
		bob.getInventory().setItem(3, new ItemStack(Material.BOWL));
		// The second /1v1 leaves: health 0.5, the bowl in slot 3 and the quit point at 100,100
		// come back, and the snapshot has no sidebar line any more.
		bob.setHealth(0.5);
		cmd(bob, "/1v1");
		cmd(bob, "/1v1");
		assertTrue(said().contains("[bob] [1v1] you leave of 1v1"));
		assertEquals("bob at world 100.0 64.0 100.0, health 0.5, food 20, SURVIVAL, flying false\n"
				+ "inventory: 3 BOWL\narmour: \nhidden: ", Console.look(bob));
	}

	@Test
	public void leavingIsRefusedDuringDuel() {
		duel();
		said();
		// During a duel /1v1 is refused and bob stays on pos2, arena x 20.
		cmd(bob, "/1v1");
		assertEquals("[bob] [1v1] Are you in a Duel!\n", said());
		assertTrue(Console.look(bob).startsWith("bob at arena 20.0"));
	}

	@Test
	public void helpAndStats() {
		cmd(bob, "/1v1 help");
		assertTrue(said().contains("[bob] /1v1 stats <Player>\n[bob] Use: /1v1\n"));
		cmd(bob, "/1v1 stats alice");
		assertTrue(said().startsWith("[bob] alice\n[bob] Kills: 0\n[bob] Deaths: 0\n[bob] Kill Streak: 0\n"));
	}

	@Test
	public void statsErrors() {
		cmd(bob, "/1v1 stats");
		assertTrue(said().startsWith("[bob] Use: /1v1 stats <Player>\n"));
		cmd(bob, "/1v1 stats zed");
		assertEquals("[bob] zed isn't online!\n", said());
		// Sent as the console, without a slash; stats answers only players.
		server.dispatchCommand(server.console, "1v1 stats bob");
		assertEquals("[console] you don't have permission!\n", said());
	}

	@Test
	public void specHidesTheOpAboveThePlayer() {
		cmd(alice, "/1v1 spec zed");
		assertEquals("[alice] zed isn't online!\n", said());
		assertTrue(bob.canSee(alice));
		// Alice must end 3 blocks above bob (5,64,5 gives 5,67,5), flying and hidden from him;
		// "spec leave" shows her again.
		bob.teleport(new Location(server.world("world"), 5, 64, 5));
		cmd(alice, "/1v1 spec bob");
		assertFalse(bob.canSee(alice));
		assertTrue(Console.look(alice).startsWith("alice at world 5.0 67.0 5.0, health 20.0, food 20, SURVIVAL, flying true"));
		cmd(alice, "/1v1 spec leave");
		assertTrue(bob.canSee(alice));
	}

	@Test
	public void optionsSwitchSoupAndPotion() {
		cmd(bob, "/1v1");
		// Slot 8 holds the comparator, whose use opens Options; clicking slot 0 switches the mode
		// and closes the menu, so the next use shows Potion.
		bob.getInventory().setHeldItemSlot(8);
		server.use(bob);
		assertTrue(Console.look(bob).contains("open: Options: 0 MUSHROOM_SOUP \"Mode: Soup\"\n"));
		server.click(bob, 0);
		assertFalse(Console.look(bob).contains("open:"));
		server.use(bob);
		assertTrue(Console.look(bob).contains("open: Options: 0 POTION:16453 \"Mode: Potion\"\n"));
	}

	@Test
	public void duelGivesKitsArenaAndOpponentOnly() {
		// Carol is online but outside the duel, so each duellist has her hidden; both get the
		// sword in slot 0, soups in slots 1 to 8 and iron armour.
		Player carol = server.join("carol", 0);
		duel();
		String text = said();
		assertTrue(text.contains("[bob] [1v1] You were challenged by alice to a duel!"));
		assertTrue(text.contains("[alice] [1v1] Duel accepted by bob"));
		assertTrue(text.contains("[bob] [1v1] You accepted the duel of alice"));
		String kit = "inventory: 0 DIAMOND_SWORD, 1 MUSHROOM_SOUP, 2 MUSHROOM_SOUP, 3 MUSHROOM_SOUP, 4 MUSHROOM_SOUP,"
				+ " 5 MUSHROOM_SOUP, 6 MUSHROOM_SOUP, 7 MUSHROOM_SOUP, 8 MUSHROOM_SOUP\n"
				+ "armour: IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS\n";
		assertTrue(Console.look(alice).startsWith("alice at arena 0.0 64.0 0.0"));
		assertTrue(Console.look(bob).startsWith("bob at arena 20.0 64.0 0.0"));
		assertTrue(Console.look(alice).contains(kit) && Console.look(bob).contains(kit));
		assertTrue(Console.look(alice).endsWith("hidden: carol"));
		assertTrue(Console.look(bob).endsWith("hidden: carol"));
	}

	@Test
	public void potionKitWhenTheInviterChosePotion() {
		setup();
		cmd(alice, "/1v1");
		cmd(bob, "/1v1");
		// Alice picks Potion before inviting, and bob gets a potion kit, which shows the inviter's
		// choice decides it; slot 35 checks the kit fills the inventory to its end.
		alice.getInventory().setHeldItemSlot(8);
		server.use(alice);
		server.click(alice, 0);
		alice.getInventory().setHeldItemSlot(0);
		server.use(alice, bob);
		server.use(bob, alice);
		String look = Console.look(bob);
		assertTrue(look.contains("inventory: 0 DIAMOND_SWORD, 1 POTION:16418, 2 POTION:16418, 3 POTION:16453,"));
		assertTrue(look.contains("35 POTION:16453\n"));
	}

	@Test
	public void chestOpensThePlayersToDuel() {
		cmd(alice, "/1v1");
		cmd(bob, "/1v1");
		bob.getInventory().setItem(1, new ItemStack(Material.CHEST));
		bob.getInventory().setHeldItemSlot(1);
		server.use(bob);
		// Only one skull, in slot 0, is listed.
		assertTrue(Console.look(bob).contains("open: Players to duel: 0 SKULL_ITEM:3\n"));
	}

	@Test
	public void inviteIsDroppedWhenTheInviterLeaves() {
		setup();
		cmd(alice, "/1v1");
		cmd(bob, "/1v1");
		// Alice invites bob, then leaves and joins again; bob's later click on her starts his own
		// invite instead of accepting hers, so no duel starts and bob keeps the blaze rod.
		server.use(alice, bob);
		cmd(alice, "/1v1");
		cmd(alice, "/1v1");
		said();
		server.use(bob, alice);
		assertEquals("[alice] [1v1] You were challenged by bob to a duel!\n"
				+ "[bob] [1v1] You're challenging alice to a duel.\n", said());
		assertTrue(Console.look(bob).contains("0 BLAZE_ROD"));
	}

	@Test
	public void killEndsTheDuelAndCountsStats() {
		duel();
		said();
		// 20 damage kills bob at full health; the death message must be suppressed, nothing left
		// on the ground and the kill and death saved to Stats.yml.
		server.hit(alice, bob, 20);
		String text = said();
		assertTrue(text.contains("[bob] [1v1]alice won de duel, more luck in next time!"));
		assertTrue(text.contains("[alice] [1v1]You won de duel!"));
		assertFalse(text.contains("slain"));
		assertTrue(server.ground.isEmpty());
		assertEquals(1, file("Stats.yml").getInt("alice.kills"));
		assertEquals(1, file("Stats.yml").getInt("bob.Deaths"));
		// After one tick bob is back in the lobby with his kit and Death 1, and alice has Kills 1
		// and Kill Streak 1.
		server.tick();
		assertEquals("bob at world 10.0 64.0 10.0, health 20.0, food 20, SURVIVAL, flying false\n"
				+ "inventory: 0 BLAZE_ROD \"1v1\", 8 REDSTONE_COMPARATOR \"Options\"\narmour: \n"
				+ "sidebar: Stats: Kills: 0, Death: 1, Kill Streak: 0\nhidden: ", Console.look(bob));
		assertTrue(Console.look(alice).contains("sidebar: Stats: Kills: 1, Death: 0, Kill Streak: 1\n"));
		// Bob leaves to the quit point; alice quitting afterwards must not pull him back to the
		// lobby.
		cmd(bob, "/1v1");
		server.quit(alice);
		server.tick();
		assertTrue(Console.look(bob).startsWith("bob at world 100.0"));
	}

	@Test
	public void opponentIsBroughtBackWhenADuellistQuits() {
		duel();
		// After alice quits mid-duel and two ticks pass, bob is back in the lobby with the lobby
		// kit.
		server.quit(alice);
		server.tick();
		server.tick();
		assertTrue(Console.look(bob).startsWith("bob at world 10.0 64.0 10.0"));
		assertTrue(Console.look(bob).contains("0 BLAZE_ROD"));
	}

	@Test
	public void hungerDropsAndGamemodeAreHeldInThe1v1() {
		duel();
		// The hunger event is cancelled, so food stays 20.
		server.hunger(bob);
		assertEquals(20, bob.getFoodLevel());
		bob.getInventory().setHeldItemSlot(1);
		server.drop(bob);
		bob.getInventory().setHeldItemSlot(0);
		server.drop(bob);
		// The soup from slot 1 leaves the inventory yet nothing stays on the ground, while the
		// sword in slot 0 stays in hand.
		assertTrue(server.ground.isEmpty());
		assertTrue(Console.look(bob).contains("inventory: 0 DIAMOND_SWORD, 2 MUSHROOM_SOUP"));
		said();
		// Neither command prints anything; a command with no plug-in command would print "Unknown
		// command", so both are stopped before dispatch.
		cmd(bob, "/gamemode 1");
		cmd(bob, "/gm 1");
		assertEquals("", said());
	}

	@Test
	public void lobbyTakesNoDamageAndSoupHealsInDuel() {
		setup();
		cmd(alice, "/1v1");
		cmd(bob, "/1v1");
		// A hit in the lobby is cancelled, so bob stays at 20.
		server.hit(alice, bob, 5);
		assertEquals(20, bob.getHealth(), 0);
		server.use(alice, bob);
		server.use(bob, alice);
		// In the duel the 10 damage leaves 10; soup gives 17 with a bowl in hand, the next soup 17
		// + 7 = 24 capped at 20, and a third at full health stays uneaten.
		server.hit(alice, bob, 10);
		bob.getInventory().setHeldItemSlot(1);
		said();
		server.use(bob);
		assertEquals("", said());
		assertEquals(17, bob.getHealth(), 0);
		assertEquals(Material.BOWL, bob.getItemInHand().getType());
		bob.getInventory().setHeldItemSlot(2);
		server.use(bob);
		assertEquals(20, bob.getHealth(), 0);
		bob.getInventory().setHeldItemSlot(3);
		server.use(bob);
		assertEquals(Material.MUSHROOM_SOUP, bob.getItemInHand().getType());
	}

	@Test
	public void pingSaysThePing() {
		cmd(bob, "/ping");
		// Bob joined with ping 50.
		assertEquals("[bob] [1v1]Your ping is 50\n", said());
	}
}
