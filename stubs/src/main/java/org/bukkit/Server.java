// Stand-in for the Paper server: enables the plug-in that plugin.yml names and ticks its scheduler.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private record Task(long due, Runnable run, long period) {}

    final List<Player> players = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private JavaPlugin plugin;
    private long tick;
    private boolean running = true;

    public static void main(String[] args) throws Exception {
        Server server = start(args);
        while (server.running) {
            server.runTicks(1);
            Thread.sleep(Long.getLong("tick.ms", 50));
        }
    }

    public static Server start(String... playerNames) throws Exception {
        Server server = Bukkit.server = new Server();
        for (String name : playerNames) {
            server.join(name);
        }
        Properties yml = new Properties();
        yml.load(Server.class.getResourceAsStream("/plugin.yml"));
        server.plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
        server.plugin.onEnable();
        return server;
    }

    public void join(String name) {
        players.add(new Player(name));
    }

    public void schedule(Runnable run, long delay, long period) {
        tasks.add(new Task(tick + Math.max(delay, 1), run, period));
    }

    public void runTicks(long count) {
        for (long i = 0; i < count && running; i++) {
            tick++;
            for (Task task : List.copyOf(tasks)) {
                if (task.due == tick && running) {
                    tasks.remove(task);
                    task.run.run();
                    if (task.period > 0) {
                        schedule(task.run, task.period, task.period);
                    }
                }
            }
        }
    }

    public ConsoleCommandSender getConsoleSender() {
        // A new sender on each call, unlike Paper's single console sender.
        return new ConsoleCommandSender();
    }

    /**
     * Disables the plug-in at once, inside the calling task, and stops the tick loop; Paper
     * finishes the current tick first.
     */
    public void shutdown() {
        running = false;
        plugin.onDisable();
    }
}
