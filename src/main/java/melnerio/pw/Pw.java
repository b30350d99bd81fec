package melnerio.pw;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Pw extends JavaPlugin {

    /**
     * Only the 8-hour task sets this, and the periodic log reads it. Both run on the main thread.
     */
    private boolean isEightHourTimerRunning = false;

    @Override
    public void onEnable() {
        // Вывод в консоль сообщения о старте плагина
        getServer().getConsoleSender().sendMessage("[ServerRestartPlugin] Плагин включен. Таймер на 8 часов будет запущен.");

        // Запуск периодического вывода сообщений в консоль
        startPeriodicLogging();

        // запуск таймера на 8 часов
        new BukkitRunnable() {
            @Override
            public void run() {
                // This is never reset, because shutdown follows.
                isEightHourTimerRunning = true;
                getServer().getConsoleSender().sendMessage("[ServerRestartPlugin] 8 часов прошло с момента запуска сервера. Запуск обратного отсчета до перезапуска.");
                startCountdown();
            }
        }.runTaskLater(this, 576000L); // 28800 секунд = 8 часов в тактах Minecraft
    }

    private void startPeriodicLogging() {
        // Настройка периодического вывода сообщений в консоль
        new BukkitRunnable() {
            @Override
            public void run() {
                getServer().getConsoleSender().sendMessage("[ServerRestartPlugin] Сервер работает, плагин активен. Таймер на 8 часов активен: " + isEightHourTimerRunning);
            }
        }.runTaskTimer(this, 0L, 800L); // Выводить сообщение каждые 40 секунд (800 тактов)
    }

    private void startCountdown() {
        // начало обратного отсчета от 20 секунд
        int[] countdownTimes = {20, 15, 10, 5, 4, 3, 2, 1};
        // Each message fires (20 - seconds) * 20 ticks after the countdown starts, so seconds = 5
        // gives 300 ticks. That is 5 s before the 400-tick shutdown. Values above 20 would fall
        // outside that window.
        for (int seconds : countdownTimes) {
            new BukkitRunnable() {
                @Override
                public void run() {
                    String message = "Перезапуск сервера через " + seconds + " секунд.";
                    getServer().getConsoleSender().sendMessage("[ServerRestartPlugin] " + message);
                    // Players are read when each message fires, so players who join mid-countdown
                    // still get later messages.
                    for (Player player : Bukkit.getOnlinePlayers()) {
                        sendActionBarWithSound(player, message);
                    }
                }
            }.runTaskLater(this, (20 - seconds) * 20L); // сообщение показывается за seconds секунд до перезапуска
        }

        // перезапуск сервера после 20 секунд
        new BukkitRunnable() {
            @Override
            public void run() {
                getServer().getConsoleSender().sendMessage("[ServerRestartPlugin] Сервер перезапускается...");
                // Runs at tick 400, after the last message at tick 380.
                Bukkit.getServer().shutdown();
            }
        }.runTaskLater(this, 400L); // 20 секунд = 400 тактов
    }

    public void sendActionBarWithSound(Player player, String message) {
        // отправка сообщения и проигрывание звука
        player.sendActionBar(message);
        player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1.0f, 1.0f);
    }

    @Override
    public void onDisable() {
        // вывод в консоль сообщения о выключении плагина
        getServer().getConsoleSender().sendMessage("[ServerRestartPlugin] Плагин выключен.");
    }
}
