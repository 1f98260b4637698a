/*
 * Tests the player round. It covers the join greeting with the selector book in slot 0 and taking
 * a kit from the menu with its full inventory layout. It also covers respawn resetting health,
 * effects and kit, and the compass tracker choosing the nearest valid target. Other tests check
 * that hunger stays full and that the HealAfterKill, Armor, DiamondSword, Tracker, Hunger and
 * GamePrefix config switches each take effect.
 */
package de.alnoza;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RoundTest {

    /**
     * The expected info line for the selector book. Tests join it to neighbouring lines with
     * newlines to fix its position.
     */
    static final String BOOK = "slot 0 BOOK:0 x1 \"§cKit Selector\" lore [Use This thing to get a, listed view over all kits.]";

    @Test
    void join() throws Exception {
        String out = new TestServer().run("join JO", "info JO");
        assertTrue(out.contains("[JO] §8[§c§lKits§8] §7Welcome back on the Server, §fJO§b!"));
        assertTrue(out.contains("effects none\n"));
        // The book must be the last slot line, directly before "open none", so nothing else is in
        // the inventory.
        assertTrue(out.contains(BOOK + "\nopen none"));
    }

    @Test
    void kitFromTheMenu() throws Exception {
        String out = new TestServer().run("join KM", "right KM", "click KM 1", "info KM");
        // Asserts that span newlines fix the order: the sound follows the message, and slots 7 to
        // 10 and 35 to the helmet are adjacent.
        assertTrue(out.contains("[KM] §8[§c§lKits§8] §7You recieved the §cArcher§7 Kit.\n[KM] sound EXPLODE 1.0 2.0"));
        assertTrue(out.contains("slot 0 WOOD_SWORD:0 x1 \"§8Sword\" ench {DURABILITY=10}"));
        assertTrue(out.contains("slot 1 COMPASS:0 x1 \"§7Tracker\""));
        assertTrue(out.contains("slot 7 MUSHROOM_SOUP:0 x1\nslot 8 BOW:0 x1 \"§f§lPowerful Bow\""));
        assertTrue(out.contains("slot 9 ARROW:0 x25\nslot 10 MUSHROOM_SOUP"));
        assertTrue(out.contains("slot 35 MUSHROOM_SOUP:0 x1\nhelmet LEATHER_HELMET:0 x1"));
        assertFalse(out.contains("boots"));
    }

    @Test
    void respawn() throws Exception {
        TestServer s = new TestServer();
        s.kit("RS", 32);
        // Respawning a kit-32 player resets max health to 20, clears effects, selects slot 0 with
        // only the book, and drops the kit.
        String out = s.run("respawn RS", "info RS", "cmd RS i RS");
        assertTrue(out.contains("health 20.0/20.0\n"));
        assertTrue(out.contains("effects none\n"));
        assertTrue(out.contains("held 0\n" + BOOK + "\nopen none"));
        assertFalse(out.contains("Kit:"));
    }

    @Test
    void tracker() throws Exception {
        TestServer s = new TestServer();
        s.run("join TR1", "right TR1", "click TR1 0", "hold TR1 1", "join TR2");
        // TR2 has just joined on TR1's own spot, so the tracker reports that no one is in range.
        assertTrue(s.run("right TR1").contains("[TR1] §8[§c§l!!§8] There is no one is in your Trackingarea"));
        // TR2 at 15 blocks is tracked over TR3 at 30. In creative TR2 is skipped and TR3 is
        // tracked.
        String out = s.run("move TR2 0.5 64 15", "join TR3", "move TR3 0.5 64 30", "right TR1", "info TR1");
        assertTrue(out.contains("[TR1] §7You are tracking §eTR2"));
        assertTrue(out.contains("compass 0.5 64 15"));
        assertTrue(s.run("gamemode TR2 CREATIVE", "right TR1").contains("[TR1] §7You are tracking §eTR3"));
    }

    @Test
    void hungerStaysFull() throws Exception {
        assertTrue(new TestServer().run("join HU", "food HU 5", "info HU").contains("food 20"));
    }

    @Test
    void healAfterKill() throws Exception {
        TestServer s = new TestServer("HealAfterKill: true");
        // HK1 falls to 15 after the hit, kills HK2, and is healed to 20.
        String out = s.run("join HK1", "join HK2", "hit HK2 HK1 5", "hit HK1 HK2 30", "info HK1");
        assertTrue(out.contains("death HK2 by HK1"));
        assertTrue(out.contains("health 20.0/20.0"));
    }

    @Test
    void configSwitches() throws Exception {
        // Each string overrides one config key, and the prefix's ampersand codes appear as
        // section-sign codes in messages.
        TestServer s = new TestServer("Armor: true", "DiamondSword: true", "Tracker: false", "Hunger: true",
                "GamePrefix: '&a[&lX&a]'");
        String out = s.kit("CS1", 0) + s.run("info CS1");
        assertTrue(out.contains("[CS1] §a[§lX§a] §7You recieved the §cPvP§7 Kit."));
        assertTrue(out.contains("slot 0 DIAMOND_SWORD:0"));
        assertFalse(out.contains("COMPASS"));
        assertTrue(out.contains("boots IRON_BOOTS:0 x1\nleggings IRON_LEGGINGS:0 x1\nchestplate IRON_CHESTPLATE:0 x1"));
        // With Hunger on, food stays at 5. Without HealAfterKill, CS1 keeps 15 health after the
        // kill.
        out = s.run("food CS1 5", "join CS2", "hit CS2 CS1 5", "hit CS1 CS2 30", "info CS1");
        assertTrue(out.contains("food 5"));
        assertTrue(out.contains("death CS2 by CS1") && out.contains("health 15.0/20.0\n"), "no heal after kill");
    }
}
