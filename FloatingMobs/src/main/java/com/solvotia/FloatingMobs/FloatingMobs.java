/*
 * Plugin entry point that writes the default config, checks SpigotMC for a newer version, and
 * registers itself plus the Spawner, EntityDeath and Sound listeners, all of which read the same
 * config. The FMR command lets a permitted player reload that config. When a permitted player hits
 * a listed mob in an allowed world, floatMob names it after the player, makes it levitate and
 * glow, and removes it 400 ticks later. Sheep also get a random wool colour first.
 */
package com.solvotia.FloatingMobs;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Serves as both the plugin main class and the listener for its own floatMob handler, which is why
 * onEnable registers this instance as a listener.
 */
public class FloatingMobs extends JavaPlugin implements Listener {


    public void onEnable() {

        // The default config is written before any listener is registered, so the first events
        // already find the keys they read.
        registerConfig();
        // The check runs on the enabling thread, so an unreachable server can delay startup by
        // about 2.5 seconds (1250 ms connect plus 1250 ms read).
        checkUpdate("41034");
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        getServer().getPluginManager().registerEvents(new Spawner(this), this);
        getServer().getPluginManager().registerEvents(new EntityDeath(this), this);
        getServer().getPluginManager().registerEvents(new Sound(this),this);

        System.out.println("[FloatingMobs] " + getDescription().getVersion() + " by ExampleAuthor");
    }

    //Register our config files.
    private void registerConfig() {
        // saveDefaultConfig writes the bundled config.yml only when none exists, so a server's own
        // edits are kept.
        saveDefaultConfig();

    }

    public void checkUpdate(String resourceID) {
        try {
            int timeout = 1250;
            HttpsURLConnection con = (HttpsURLConnection) new URL("https://api.spigotmc.org/legacy/update.php?resource=" + resourceID).openConnection();
            con.setConnectTimeout(timeout);
            con.setReadTimeout(timeout);

            String localPluginVersion = getDescription().getVersion();
            String spigotPluginVersion;
            // Only the first line of the response is read and taken as the published version; the
            // finally block disconnects even when reading fails.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                spigotPluginVersion = reader.readLine();
            } finally {
                con.disconnect();
            }

            // Versions are compared as exact strings, so any difference prints the notice, whether
            // the remote is older or newer; an empty response makes readLine return null, which
            // throws here and ends in the catch.
            if (!spigotPluginVersion.equals(localPluginVersion)) {
                System.out.print(ChatColor.RED + "[FloatingMobs] There was a updated detected, please update to the latest version.");
            }

        } catch (Exception e) {
            // Any failure, such as a timeout or no network, is logged and enabling carries on.
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Failed to check for an update on SpigotMC.org!");
            e.printStackTrace();
        }
    }

   //This is the FMR command. It reloads the config.
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Returning true in every case below keeps Bukkit from showing the command's usage text,
        // even when nothing was done.
        if (command.getLabel().equalsIgnoreCase("FMR")) {
            // Console and other non-player senders get no reply and no reload.
            if (commandSender instanceof Player) {
                if (!commandSender.hasPermission("fm.reload")) {
                    commandSender.sendMessage(ChatColor.RED + "MissingPerm");
                } else {
                        Player sender = (Player) commandSender;
                        // reloadConfig re-reads config.yml from disk, and since every handler
                        // calls getConfig per event the new values apply from the next event on.
                        reloadConfig();
                        sender.sendMessage(ChatColor.DARK_RED + "FloatingMobs > Reload Success");
                        sender.playSound(sender.getLocation(), org.bukkit.Sound.BLOCK_ANVIL_BREAK, 10, 1);

                }

            }
        }
        return true;
    }
   //This is the main method that causes the mobs to float
    @EventHandler
    public void floatMob(EntityDamageByEntityEvent e) {
        //Code to check for a damager and the damage taken.
        Entity damager = e.getDamager();
        // Captured by the delayed removal tasks below, so it must stay effectively final.
        Entity damagetaker = e.getEntity();
        //First we make sure the damager is a Player has floatingmobs.hit and our world is allowed and lets double make sure the one we hit is a LivingEntity and it listed in the config.
        if (damager instanceof Player && damager.hasPermission("floatingmobs.hit"))
            if (getConfig().getStringList("AllowedWorlds").contains(e.getEntity().getWorld().getName().toUpperCase()))
                if (damagetaker instanceof LivingEntity)
                    if (getConfig().getStringList("EntityType").contains(e.getEntityType().toString().toUpperCase())) {
                        if (damagetaker instanceof Sheep) { //If the mob is a sheep we add a random colour.
                            Random random = new Random();
                            // nextInt(100) gives 0 to 99: LIME takes 91 to 99 (9 values), each
                            // band from RED down to LIGHT_BLUE takes 10, and YELLOW takes 0 to 40
                            // (41 values); for example 85 gives RED.
                            int colour = random.nextInt(100);
                            if (colour > 90) {
                                ((Sheep) damagetaker).setColor(DyeColor.LIME);
                            } else if (colour > 80) {
                                ((Sheep) damagetaker).setColor(DyeColor.RED);
                            } else if (colour > 70) {
                                ((Sheep) damagetaker).setColor(DyeColor.GREEN);
                            } else if (colour > 60) {
                                ((Sheep) damagetaker).setColor(DyeColor.BLACK);
                            } else if (colour > 50) {
                                ((Sheep) damagetaker).setColor(DyeColor.BLUE);
                            } else if (colour > 40) {
                                ((Sheep) damagetaker).setColor(DyeColor.LIGHT_BLUE);
                            } else {
                                ((Sheep) damagetaker).setColor(DyeColor.YELLOW);
                            }
                            // Every %player% in MobRenamed becomes the hitter's name; the key must
                            // exist, since a missing key gives null and replace then throws.
                            String name = getConfig().getString("MobRenamed").replace("%player%", damager.getName());
                            e.getEntity().setCustomName(ChatColor.GOLD + name);
                            // The effects below are added with force set, replacing any current
                            // levitation or glowing, so each hit restarts the 300-tick timers at
                            // amplifier 2.
                            e.getEntity().setCustomNameVisible(true);

                            //This part adds the effects.
                            ((LivingEntity) e.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 300, 2), true);
                            ((LivingEntity) e.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 300, 2), true);

                            //This will make the mob disapear after some time.
                            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
                                // Runs on the main thread 400 ticks after the hit, 100 ticks after
                                // the effects end; since each hit schedules its own task, a mob
                                // hit several times is removed 400 ticks after the first hit.
                                public void run() {
                                    damagetaker.remove();
                                }
                            }, 400L);
                        } else {

                            //If the mob was not a sheep.
                            if (getConfig().getStringList("AllowedWorlds").contains(e.getEntity().getWorld().getName().toUpperCase())) {
                                // Mobs other than sheep get the same name, effects and removal,
                                // but no colour change.
                                String name = getConfig().getString("MobRenamed").replace("%player%", damager.getName());
                                e.getEntity().setCustomName(ChatColor.GOLD + name);
                                e.getEntity().setCustomNameVisible(true);

                                //This part adds the effects.
                                ((LivingEntity) e.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 300, 2), true);
                                ((LivingEntity) e.getEntity()).addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 300, 2), true);

                                //This will make the mob disapear after some time.
                                Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
                                    public void run() {
                                        damagetaker.remove();
                                    }
                                }, 400L);
                            }
                        }
                    }
    }

}
