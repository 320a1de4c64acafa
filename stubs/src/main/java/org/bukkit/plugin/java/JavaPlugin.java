// Stand-in (stubs/) for org.bukkit.plugin.java.JavaPlugin, and the loading of the plug-in that
// plugin.yml on the classpath describes.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
	private File dataFolder;
	private final Map<String, Command> commands = new HashMap<>();

	/** Creates the main class of plugin.yml with its name, data folder plugins/NAME/ and commands. */
	@SuppressWarnings("unchecked")
	public static JavaPlugin load(File dir) throws Exception {
		Map<String, Object> description;
		try (InputStream in = JavaPlugin.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(dir, "plugins/" + description.get("name"));
		Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) description.get("commands");
		for (Map.Entry<String, Map<String, String>> command : commands.entrySet()) {
			plugin.commands.put(command.getKey(), new Command(command.getValue().get("usage")));
		}
		return plugin;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
