// Stand-in for the Bukkit API: what plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final Map<String, Object> yaml;

    /**
     * Does no checks: a missing name, main or version simply reads as null.
     */
    public PluginDescriptionFile(InputStream stream) { yaml = new Yaml().load(stream); }

    public String getName() { return (String) yaml.get("name"); }

    public String getMain() { return (String) yaml.get("main"); }

    public String getVersion() { return (String) yaml.get("version"); }

    public Map<?, ?> getCommands() { return (Map<?, ?>) yaml.get("commands"); }
}
