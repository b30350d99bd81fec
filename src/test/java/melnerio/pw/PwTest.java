/*
 * Runs the plug-in from plugin.yml on the stub server, captures stdout and counts phrases in it to
 * check the enable log, the eight-hour timer and the restart countdown.
 */
package melnerio.pw;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Pattern;
import org.bukkit.Server;
import org.junit.Test;

public class PwTest {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private int count(String text) {
        // Limit -1 keeps trailing empty pieces, so n matches always give n+1 pieces; quoting makes
        // the brackets in "] " and "[sound]" literal.
        return out.toString(UTF_8).split(Pattern.quote(text), -1).length - 1;
    }

    private Server start(String... players) throws Exception {
        // Redirected before start so the log printed by onEnable lands in the buffer.
        System.setOut(new PrintStream(out, true, UTF_8));
        return Server.start(players);
    }

    @Test
    public void enableLogAndEightHourTimer() throws Exception {
        Server server = start();
        assertEquals(1, count("Плагин включен."));
        // 576000 ticks is eight hours at 20 ticks per second, so this stops one tick short of it.
        server.runTicks(575999);
        assertEquals(720, count("активен: false"));
        assertEquals(0, count("8 часов прошло") + count("Перезапуск"));
        server.runTicks(2);
        assertEquals(1, count("8 часов прошло"));
        assertEquals(1, count("активен: true"));
    }

    @Test
    public void countdownRestartAndDisable() throws Exception {
        Server server = start("Alice");
        server.runTicks(576100);
        server.join("Bob");
        server.runTicks(1000);
        for (int seconds : new int[] {20, 15, 10, 5, 4, 3, 2, 1}) {
            String message = "Перезапуск сервера через " + seconds + " секунд.";
            assertEquals(1, count("] " + message));
            assertEquals(1, count("Alice [action bar]: " + message));
            assertEquals(seconds > 10 ? 0 : 1, count("Bob [action bar]: " + message));
        }
        // Fourteen equals Alice's eight countdown messages plus Bob's six from 10 seconds down, as
        // counted in the loop above.
        assertEquals(14, count("[sound]: ENTITY_PLAYER_LEVELUP"));
        assertTrue(out.toString(UTF_8).endsWith("перезапускается...\n[ServerRestartPlugin] Плагин выключен.\n"));
    }
}
