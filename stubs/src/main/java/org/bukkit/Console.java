// Stand-in (stubs/) console of the stand-in server: starts it with the plug-in loaded, then reads one
// action a line from standard input (see README.md) and runs one tick after each line.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public class Console {

	public static void main(String[] args) throws IOException {
		Server server = new Server(new File("."));
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				run(server, line.trim().split(" +"));
			} catch (RuntimeException e) {
				System.out.println("[server] cannot run \"" + line + "\": " + e);
			}
			server.tick();
		}
		server.stop();
	}

	static void run(Server server, String[] w) {
		if (w[0].isEmpty()) return;
		if (w[0].startsWith("/")) {
			server.dispatchCommand(server.console, String.join(" ", w).substring(1));
			return;
		}
		switch (w[0]) {
		case "join":
			server.join(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0);
			return;
		case "quit":
			server.quit(player(w[1]));
			return;
		case "op":
			player(w[1]).setOp(true);
			return;
		case "reload":
			server.reload();
			return;
		case "tick":
			for (int i = Integer.parseInt(w[1]); i > 0; i--) server.tick();
			return;
		}
		Player p = player(w[0]);
		if (w[1].startsWith("/")) {
			server.command(p, String.join(" ", w).substring(w[0].length() + 1));
			return;
		}
		switch (w[1]) {
		case "goto":
			p.teleport(new Location(server.world(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
					Double.parseDouble(w[5]), w.length > 7 ? Float.parseFloat(w[6]) : 0, w.length > 7 ? Float.parseFloat(w[7]) : 0));
			return;
		case "hold":
			p.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
			return;
		case "use":
			if (w.length > 2) server.use(p, player(w[2]));
			else server.use(p);
			return;
		case "click":
			server.click(p, Integer.parseInt(w[2]));
			return;
		case "drop":
			server.drop(p);
			printGround(server);
			return;
		case "hit":
			server.hit(p, player(w[2]), Double.parseDouble(w[3]));
			printGround(server);
			return;
		case "hunger":
			server.hunger(p);
			return;
		case "look":
			System.out.println(look(p));
			return;
		default:
			throw new IllegalArgumentException("unknown action " + w[1]);
		}
	}

	static Player player(String name) {
		Player p = Bukkit.getPlayer(name);
		if (p == null) throw new IllegalArgumentException("no player " + name + " is online");
		return p;
	}

	static void printGround(Server server) {
		if (!server.ground.isEmpty()) {
			List<String> items = new ArrayList<>();
			server.ground.forEach(item -> items.add(item.getItemStack().toString()));
			System.out.println(Server.strip("[server] on the ground: " + String.join(", ", items)));
		}
	}

	/** What the player sees, one part a line, colour codes left out. */
	public static String look(Player p) {
		StringBuilder text = new StringBuilder(p.getName() + " at " + p.getLocation() + ", health " + p.getHealth()
				+ ", food " + p.getFoodLevel() + ", " + p.getGameMode() + ", flying " + p.isFlying());
		text.append("\ninventory:").append(slots(p.getInventory()));
		List<String> armour = new ArrayList<>();
		for (ItemStack item : p.getInventory().getArmorContents()) if (item != null) armour.add(item.toString());
		text.append("\narmour: ").append(String.join(", ", armour));
		Inventory open = p.getOpenInventory();
		if (open != null) text.append("\nopen: ").append(open.getTitle()).append(":").append(slots(open));
		Objective sidebar = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		if (sidebar != null) text.append("\nsidebar: ").append(sidebar);
		List<String> hidden = new ArrayList<>();
		for (Player other : Bukkit.getOnlinePlayers()) if (other != p && !p.canSee(other)) hidden.add(other.getName());
		text.append("\nhidden: ").append(String.join(", ", hidden));
		return Server.strip(text.toString());
	}

	static String slots(Inventory inventory) {
		List<String> items = new ArrayList<>();
		ItemStack[] contents = inventory.getContents();
		for (int i = 0; i < contents.length; i++) if (contents[i] != null) items.add(i + " " + contents[i]);
		return " " + String.join(", ", items);
	}
}
