// Stand-in for a Minecraft server: loads the plugin jar named on its command line, then plays each
// line of standard input to it as a thing that happens in the game.
package standin;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class GameServer {

    private final Server server = new Server();
    private final JavaPlugin plugin;
    private final Map<String, Player> players = new HashMap<>();

    public GameServer(ClassLoader loader, File folder) throws Exception {
        plugin = JavaPlugin.load(loader, folder);
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        GameServer game = new GameServer(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}), new File("."));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            game.play(line);
        }
    }

    public void play(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split(" +");
        try {
            LivingEntity mob = null;
            if (words[0].equals("join")) {
                players.put(words[1], new Player(words[1], Arrays.copyOfRange(words, 2, words.length)));
            } else if (words[0].equals("hit")) {
                Player player = Objects.requireNonNull(players.get(words[1]));
                // Each event gets a fresh mob in a world made from the given name, so no entity
                // lasts beyond its line.
                server.getPluginManager().callEvent(new EntityDamageByEntityEvent(player, mob = mob(words[2], words[3])));
            } else if (words[0].equals("spawner")) {
                server.getPluginManager().callEvent(new SpawnerSpawnEvent(mob = mob(words[1], words[2])));
            } else if (words[0].equals("kill")) {
                List<ItemStack> drops = new ArrayList<>();
                for (int i = 3; i < words.length; i++) {
                    drops.add(new ItemStack(Material.valueOf(words[i]), 1));
                }
                server.getPluginManager().callEvent(new EntityDeathEvent(mob(words[1], words[2]), drops));
                System.out.println("drops: " + drops);
            } else if (words[0].equals("wait")) {
                server.getScheduler().tick(Long.parseLong(words[1]));
            } else {
                String name = line.substring(0, line.indexOf('/')).trim();
                CommandSender sender = name.isEmpty() ? Bukkit.getConsoleSender() : Objects.requireNonNull(players.get(name));
                String[] command = line.substring(line.indexOf('/') + 1).split(" +");
                // Only command names listed in plugin.yml reach onCommand; aliases are not matched
                // as Bukkit would match them.
                if (plugin.getDescription().getCommands().containsKey(command[0].toLowerCase())) {
                    plugin.onCommand(sender, new Command(command[0]), command[0], Arrays.copyOfRange(command, 1, command.length));
                } else {
                    sender.sendMessage("Unknown command");
                }
            }
            if (mob != null) {
                String colour = mob instanceof Sheep ? " colour " + ((Sheep) mob).getColor() : "";
                System.out.println(mob.getType() + " name " + mob.getCustomName() + " shown " + mob.isCustomNameVisible() + colour
                        + " effects " + mob.getActivePotionEffects());
            }
        } catch (RuntimeException e) {
            System.out.println("usage: join NAME [PERMISSION...] | hit NAME TYPE WORLD | spawner TYPE WORLD"
                    + " | kill TYPE WORLD [MATERIAL...] | wait TICKS | [NAME] /COMMAND [ARGS...]");
        }
    }

    private static LivingEntity mob(String type, String world) {
        EntityType entityType = EntityType.valueOf(type);
        return entityType == EntityType.SHEEP ? new Sheep(new World(world)) : new LivingEntity(entityType, new World(world));
    }
}
