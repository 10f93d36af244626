// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {

    static Server server;

    public static Server getServer() { return server; }

    public static CommandSender getConsoleSender() {
        // Builds a new sender on each call and prints straight to standard output; Bukkit returns
        // the server's console sender.
        return new CommandSender() {
            public boolean hasPermission(String permission) { return true; }

            public void sendMessage(String message) { System.out.println(message); }
        };
    }
}
