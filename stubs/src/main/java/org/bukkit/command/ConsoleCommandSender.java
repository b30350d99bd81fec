// Stand-in for the Paper API.
package org.bukkit.command;

public class ConsoleCommandSender {

    public void sendMessage(String message) {
        System.out.println(message);
    }
}
