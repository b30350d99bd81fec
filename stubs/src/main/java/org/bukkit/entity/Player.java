// Stand-in for the Paper API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;

public class Player {

    private final String name;

    public Player(String name) {
        this.name = name;
    }

    public Location getLocation() {
        // A fixed spot for every player, unlike Paper's real position.
        return new Location(0, 64, 0);
    }

    public void sendActionBar(String message) {
        System.out.println(name + " [action bar]: " + message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println(name + " [sound]: " + sound + " at " + location);
    }
}
