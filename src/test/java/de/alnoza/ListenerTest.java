/*
 * Tests the general listeners. The selector item opens the 54-slot Kits menu while a kit item does
 * not, and soup heals up to max health and leaves a bowl. A chest opens a Refill menu only while
 * RefillChest is on, breaking follows CanBreakBlocks, and the tracker skips creative players.
 */
package de.alnoza;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ListenerTest {

    @Test
    void selectorOpensKitsDeathNoteDoesNot() throws Exception {
        TestServer s = new TestServer();
        assertTrue(s.run("join LsA", "right LsA").contains("[LsA] open \"§8Kits\" 54"));
        s.kit("LsB", 24);
        // Right-clicking kit 24's slot-8 item must not open the menu.
        assertFalse(s.run("hold LsB 8", "right LsB").contains("open \"§8Kits\""));
    }

    @Test
    void soupHealsSevenUpToMaxAndLeavesBowl() throws Exception {
        TestServer s = new TestServer();
        s.kit("LuA", 0);
        // At full health the soup is kept. From 10 health one soup heals 7 to 17, and the next one
        // stops at 20, each leaving a bowl.
        String out = s.run("hold LuA 2", "right LuA", "info LuA");
        assertTrue(out.contains("slot 2 MUSHROOM_SOUP:0 x1"), "kept at full health");
        out = s.run("damage LuA FALL 10", "right LuA", "info LuA");
        assertTrue(out.contains("health 17.0/20.0") && out.contains("slot 2 BOWL:0 x1"));
        out = s.run("hold LuA 3", "right LuA", "info LuA");
        assertTrue(out.contains("health 20.0/20.0") && out.contains("slot 3 BOWL:0 x1"));
    }

    @Test
    void refillChestOnlyWhileEnabled() throws Exception {
        String[] lines = {"join LcA", "hold LcA 1", "setblock 3 64 3 CHEST", "right LcA 3 64 3"};
        String out = new TestServer().run(lines);
        // The refill menu's last slot, 53, holds soup.
        assertTrue(out.contains("[LcA] open \"§8Refill\" 54") && out.contains("slot 53 MUSHROOM_SOUP:0 x1"));
        assertFalse(new TestServer("RefillChest: false").run(lines).contains("Refill"));
    }

    @Test
    void blockBreakingOnlyWhenAllowed() throws Exception {
        String[] lines = {"join LbA", "break LbA 5 63 5", "block 5 63 5"};
        // The default config keeps the grass at 5 63 5 after a break, while CanBreakBlocks true
        // turns it to air.
        assertTrue(new TestServer().run(lines).contains("block 5 63 5 GRASS:0"));
        assertTrue(new TestServer("CanBreakBlocks: true").run(lines).contains("block 5 63 5 AIR:0"));
    }

    @Test
    void trackerSkipsCreativePlayer() throws Exception {
        TestServer s = new TestServer();
        s.kit("LtA", 0);
        // LtB is nearer at x 12.5 but in creative, so the compass points at LtC at 20.5.
        String out = s.run("join LtB", "gamemode LtB CREATIVE", "move LtB 12.5 64 0.5", "join LtC",
                "move LtC 20.5 64 0.5", "hold LtA 1", "right LtA", "info LtA");
        assertTrue(out.contains("[LtA] §7You are tracking §eLtC") && out.contains("compass 20.5 64 0.5"));
    }
}
