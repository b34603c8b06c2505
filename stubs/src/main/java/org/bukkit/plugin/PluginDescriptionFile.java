// Stand-in for the Bukkit API: what a plugin's plugin.yml says of it.
package org.bukkit.plugin;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;

/**
 * Reads name, version, main and each command's usage from a parsed plugin.yml map.
 */
public class PluginDescriptionFile {
    private final String name, version, main;
    private final Map<String, Command> commands = new LinkedHashMap<String, Command>();

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(Map<String, Object> yaml) {
        // A missing key becomes the text "null" here, unlike Bukkit, which rejects a plugin.yml
        // that lacks name, version or main.
        name = String.valueOf(yaml.get("name"));
        version = String.valueOf(yaml.get("version"));
        main = String.valueOf(yaml.get("main"));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yaml.get("commands");
        if (declared != null) {
            for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
                Object usage = entry.getValue() == null ? null : entry.getValue().get("usage");
                commands.put(entry.getKey().toLowerCase(), new Command(usage == null ? null : usage.toString()));
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    /** The declared command of that name, in any letter case, or null. */
    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }
}
