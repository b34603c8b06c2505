// Stand-in for the Bukkit API: loads a plugin from its jar or classes folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class JavaPluginLoader {

    /**
     * Reads the plugin.yml, creates the main class in a class loader of its own and gives it its
     * description, its data folder plugins/NAME/ and its config; onEnable is left to the caller.
     */
    public JavaPlugin loadPlugin(File file, File serverFolder) throws IOException, ReflectiveOperationException {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description = new PluginDescriptionFile(read(loader.findResource("plugin.yml")));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.description = description;
        plugin.dataFolder = new File(serverFolder, "plugins" + File.separator + description.getName());
        File saved = new File(plugin.dataFolder, "config.yml");
        plugin.config = new FileConfiguration(read(loader.findResource("config.yml")), read(saved.exists() ? saved.toURI().toURL() : null));
        return plugin;
    }

    private static Map<String, Object> read(URL url) throws IOException {
        if (url == null) {
            return new LinkedHashMap<String, Object>();
        }
        try (InputStream in = url.openStream()) {
            Map<String, Object> map = new Yaml().load(in);
            return map == null ? new LinkedHashMap<String, Object>() : map;
        }
    }
}
