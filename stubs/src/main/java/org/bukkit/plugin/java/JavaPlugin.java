// Stand-in for the Paper API.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public abstract class JavaPlugin {

    /**
     * Abstract here; Paper's JavaPlugin gives empty defaults.
     */
    public abstract void onEnable();

    public abstract void onDisable();

    public Server getServer() {
        return Bukkit.getServer();
    }
}
