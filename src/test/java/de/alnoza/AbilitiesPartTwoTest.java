package de.alnoza;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AbilitiesPartTwoTest {

    static final String WAIT = "§cseconds remaining to use it again.";

    @Test
    void kangarooJumpsTwiceInTheAirAndAgainAfterLanding() throws Exception {
        TestServer s = new TestServer();
        s.kit("Ka", 15);
        assertTrue(s.run("hold Ka 8", "move Ka 0.5 70 0.5", "right Ka").contains("velocity Ka 0 0.9 0"));
        assertTrue(s.run("right Ka").contains("velocity Ka 0 0.9 0"));
        assertFalse(s.run("right Ka").contains("velocity Ka"), "third jump in the air");
        assertTrue(s.run("move Ka 0.5 64 0.5", "sneak Ka", "right Ka").contains("velocity Ka 0 0.5 1.5"));
    }

    @Test
    void grapplerHooksOnlyWithinThirtyBlocks() throws Exception {
        TestServer s = new TestServer();
        s.kit("Gr", 16);
        String out = s.run("hold Gr 8", "move Gr 0 64 0 0 -90", "setblock 0 100 0 STONE", "right Gr");
        assertTrue(out.contains("[Gr] §cThere is nothing to hook on."));
        assertFalse(out.contains("velocity Gr"));
        assertTrue(s.run("setblock 0 90 0 STONE", "right Gr").contains("velocity Gr 0 2.5 0"));
    }

    @Test
    void vacuumPullsPlayersWithinTenBlocks() throws Exception {
        TestServer s = new TestServer();
        s.kit("Va", 18);
        String out = s.run("hold Va 8", "join Vb", "move Vb 5.5 64 0.5", "join Vc", "move Vc 20.5 64 0.5",
                "right Va");
        assertTrue(out.contains("velocity Vb -1.5 0 0"));
        assertTrue(out.contains("[Vb] §8You got sucked in by a vacuum!"));
        assertFalse(out.contains("velocity Vc"));
        assertFalse(out.contains("[Vc] §8You got"));
        assertTrue(s.run("right Va").contains("[Va] §cThere are §e"));
    }

    @Test
    void flashStandsOnTheBlockLookedAtOutsideTheCage() throws Exception {
        TestServer s = new TestServer();
        s.kit("Fa", 20);
        s.kit("Fg", 5);
        String out = s.run("hold Fa 8", "hold Fg 8", "use Fg Fa", "tick", "right Fa");
        assertTrue(out.contains("[Fa] §cYou can't use Flash in gladiator cage."));
        s.kit("Fb", 20);
        out = s.run("hold Fb 8", "move Fb 0.5 64 0.5 -90 0", "setblock 55 65 0 STONE", "right Fb");
        assertTrue(out.contains("[Fb] §cThat is too far away."));
        out = s.run("setblock 20 65 0 STONE", "right Fb", "info Fb", "right Fb");
        assertTrue(out.contains("lightning effect 0.5 64 0.5"));
        assertTrue(out.contains("position 20.5 66 0.5\nyaw -90\npitch 0"));
        assertTrue(out.contains(WAIT));
        s.kit("Fc", 20);
        out = s.run("hold Fc 8", "move Fc 0.5 64 0.5 -90 0", "setblock 10 64 0 STONE", "setblock 10 65 0 STONE",
                "setblock 10 66 0 STONE", "right Fc");
        assertTrue(out.contains("teleport Fc world 10.5 67 0.5"), "on top of the column");
    }

    @Test
    void blinkMovesSixBlocksOntoLeavesOutsideTheCage() throws Exception {
        TestServer s = new TestServer();
        s.kit("Bl", 21);
        String out = s.run("hold Bl 8", "move Bl 0.5 70 0.5 -90 0", "right Bl", "block 6 69 0", "info Bl",
                "right Bl");
        assertTrue(out.contains("block 6 69 0 LEAVES:0"));
        assertTrue(out.contains("position 6.5 70 0.5\nyaw -90"));
        assertTrue(out.contains(WAIT));
        s.kit("Bd", 21);
        assertTrue(s.run("hold Bd 8", "move Bd 0.5 64 0.5 0 20", "right Bd").contains("teleport Bd world 0.5 64.95 6.14"),
                "out of the ground");
        s.kit("Bm", 21);
        s.kit("Bg", 5);
        out = s.run("hold Bm 8", "hold Bg 8", "use Bg Bm", "tick", "right Bm");
        assertTrue(out.contains("[Bm] §cYou can't use Blink in gladiator cage."));
    }

    @Test
    void riderSitsOnANewHorse() throws Exception {
        TestServer s = new TestServer();
        s.kit("Ri", 22);
        String out = s.run("hold Ri 8", "right Ri", "info Ri", "right Ri");
        assertTrue(out.matches("(?s).*spawn HORSE #(\\d+) 0.5 64 0.5\n.*vehicle #\\1\n.*"), out);
        assertTrue(out.contains(WAIT));
    }

    @Test
    void thermoSwapsWaterAndLavaWithinThreeBlocks() throws Exception {
        TestServer s = new TestServer();
        s.kit("Th", 29);
        String out = s.run("hold Th 8", "setblock 1 64 0 WATER", "setblock 0 64 -3 STATIONARY_WATER",
                "setblock 2 66 3 STATIONARY_LAVA", "setblock 4 64 0 WATER", "right Th 0 63 0",
                "block 1 64 0", "block 0 64 -3", "block 2 66 3", "block 4 64 0", "right Th 0 63 0");
        assertTrue(out.contains("block 1 64 0 LAVA:0\nblock 0 64 -3 LAVA:0\nblock 2 66 3 WATER:0\n"
                + "block 4 64 0 WATER:0"));
        assertTrue(out.contains(WAIT));
    }
}
