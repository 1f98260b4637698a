/*
 * Tests each kit ability through a TestServer. Each test sends text commands and checks substrings
 * of the output log, such as health, velocity, spawns, effects and chat lines marked with the
 * player's name in brackets. Every test builds its own server, gives players kits by number,
 * places blocks and players, then right-clicks or hits.
 */
package de.alnoza;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class AbilitiesTest {

    /** 200 harmless hits of attacker on victim, then the victim's info. */
    static String hits(TestServer s, String attacker, String victim) {
        // nCopies gives 200 equal commands, and toArray into a 201-slot array leaves the last slot
        // for the info command. At one chance in three per hit, all 200 miss with odds of
        // (2/3)^200, so the effect check almost surely passes.
        String[] lines = Collections.nCopies(200, "hit " + attacker + " " + victim + " 0").toArray(new String[201]);
        lines[200] = "info " + victim;
        return s.run(lines);
    }

    @Test
    void stomperPassesFallDamage() throws Exception {
        TestServer s = new TestServer("HealAfterKill: true");
        s.kit("StA", 2);
        s.run("join StB", "move StB 3.5 64 0.5", "join StC", "move StC 0.5 64 3.5", "sneak StC");
        String out = s.run("damage StA FALL 10", "info StB");
        // StA falls for 10 but keeps at most 4, leaving 16 of 20. StB, 3 blocks east and not
        // sneaking, takes the full 10.
        assertTrue(out.contains("health StA 16.0/20.0") && out.contains("[StB] §7You got stomped by §cStA"));
        assertTrue(out.contains("health 10.0/20.0"));
        assertTrue(s.run("info StC").contains("health 16.0/20.0"), "sneaking takes at most 4");
        out = s.run("damage StA FALL 10");
        assertTrue(out.contains("death StB by StA") && out.contains("health StA 16.0/20.0"), "a stomp kill heals");
    }

    @Test
    void gokuKamehameha() throws Exception {
        TestServer s = new TestServer();
        s.kit("GkA", 3);
        String out = s.run("join GkB", "hold GkA 8", "right GkA");
        assertTrue(out.contains("effect FLAME"));
        // Cuts the snowball's entity id, such as #42, out of the spawn line so the next hit can
        // name it as the damager.
        String id = out.replaceAll("(?s).*spawn SNOWBALL (#\\d+).*", "$1");
        // GkB drops from 20 to 13, and dano's 6 bonus is part of that.
        assertTrue(s.run("hit " + id + " GkB").contains("health GkB 13.0/20.0"));
    }

    @Test
    void enelStrikesNearPlayersOnceAWhile() throws Exception {
        TestServer s = new TestServer();
        s.kit("EnA", 7);
        String out = s.run("join EnB", "move EnB 3.5 64 0.5", "join EnC", "move EnC 0.5 64 5.5",
                "join EnD", "move EnD 15.5 64 0.5", "hold EnA 8", "right EnA");
        // EnB, 3 east, and EnC, 5 south, are inside the 10-block box. EnD, 15 east, is outside,
        // and the caster at the origin is not struck.
        assertTrue(out.contains("lightning 3.5 64 0.5") && out.contains("lightning 0.5 64 5.5"));
        assertFalse(out.contains("lightning 0.5 64 0.5") || out.contains("lightning 15.5"));
        assertTrue(out.contains("[EnA] §e1 Million Volt!"));
        // A second click right away falls inside the 30-second cooldown, so nothing is struck.
        out = s.run("right EnA");
        assertTrue(out.contains("[EnA] §cThere are §e") && out.contains("§cseconds remaining to use it again."));
        assertFalse(out.contains("lightning"));
    }

    @Test
    void monkDisarms() throws Exception {
        TestServer s = new TestServer();
        s.run("join MkB");
        String out;
        int i = 0;
        // The swap may pick the held slot itself; another monk tries again.
        do {
            // Each try uses a new monk because the last one is on cooldown. The loop stops when
            // the book leaves slot 0 or after 5 tries.
            s.kit("MkM" + i, 9);
            out = s.run("hold MkM" + i + " 8", "use MkM" + i + " MkB", "info MkB");
        } while (out.contains("slot 0 BOOK") && ++i < 5);
        assertTrue(out.contains("§7You disarmed §eMkB") && out.contains("[MkB] §cA monk messed up your inventory!"));
        // The selector book must still be in MkB's inventory but no longer in slot 0.
        assertTrue(out.contains("BOOK:0 x1 \"§cKit Selector\"") && !out.contains("slot 0 BOOK"), "book swapped");
    }

    @Test
    void viperPoisons() throws Exception {
        TestServer s = new TestServer();
        s.kit("VpA", 10);
        s.run("join VpB");
        assertTrue(hits(s, "VpA", "VpB").contains("effects POISON:0:60"));
    }

    @Test
    void darkmageBlinds() throws Exception {
        TestServer s = new TestServer();
        s.kit("DmA", 12);
        s.run("join DmB");
        assertTrue(hits(s, "DmA", "DmB").contains("effects BLINDNESS:0:60"));
    }

    @Test
    void purgaaPurges() throws Exception {
        TestServer s = new TestServer();
        s.kit("PgA", 11);
        s.kit("PgB", 32);
        // PgB starts with Weakness from kit 32, so "effects none" after the hits shows the purge.
        assertTrue(s.run("info PgB").contains("WEAKNESS:3"));
        assertTrue(hits(s, "PgA", "PgB").contains("effects none"));
    }

    /**
     * This is the end of the cooldown message every ability sends; tests use it to check that a
     * second use is refused.
     */
    static final String WAIT = "§cseconds remaining to use it again.";

    @Test
    void kangarooJumpsTwiceInTheAirAndAgainAfterLanding() throws Exception {
        TestServer s = new TestServer();
        s.kit("Ka", 15);
        // At y 70 the player is in the air, so jumps are counted. Non-sneaking clicks set the
        // velocity straight up to 0.9.
        assertTrue(s.run("hold Ka 8", "move Ka 0.5 70 0.5", "right Ka").contains("velocity Ka 0 0.9 0"));
        assertTrue(s.run("right Ka").contains("velocity Ka 0 0.9 0"));
        // The count has reached 2, so a third click before landing is refused.
        assertFalse(s.run("right Ka").contains("velocity Ka"), "third jump in the air");
        // Moving to y 64 lands the player and clears the count. Sneaking leaps along the look
        // direction: facing south gives 1.5 on z with y set to 0.5.
        assertTrue(s.run("move Ka 0.5 64 0.5", "sneak Ka", "right Ka").contains("velocity Ka 0 0.5 1.5"));
    }

    @Test
    void grapplerHooksOnlyWithinThirtyBlocks() throws Exception {
        TestServer s = new TestServer();
        s.kit("Gr", 16);
        // Looking straight up (pitch -90) from y 64, stone at y 100 is 36 blocks up, past the
        // 30-block iterator.
        String out = s.run("hold Gr 8", "move Gr 0 64 0 0 -90", "setblock 0 100 0 STONE", "right Gr");
        assertTrue(out.contains("[Gr] §cThere is nothing to hook on."));
        assertFalse(out.contains("velocity Gr"));
        // Stone at y 90 is 26 blocks up and gets hooked; the pull is (0, 2.5, 0).
        assertTrue(s.run("setblock 0 90 0 STONE", "right Gr").contains("velocity Gr 0 2.5 0"));
    }

    @Test
    void vacuumPullsPlayersWithinTenBlocks() throws Exception {
        TestServer s = new TestServer();
        s.kit("Va", 18);
        String out = s.run("hold Va 8", "join Vb", "move Vb 5.5 64 0.5", "join Vc", "move Vc 20.5 64 0.5",
                "right Va");
        // Vb, 5 east, is pulled west at 1.5. Vc, 20 east, is outside the box and gets neither
        // velocity nor message.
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
        // Fg, with kit 5, uses its item on Fa; after a tick Fa is in the gladiator cage, where
        // Flash is refused.
        String out = s.run("hold Fa 8", "hold Fg 8", "use Fg Fa", "tick", "right Fa");
        assertTrue(out.contains("[Fa] §cYou can't use Flash in gladiator cage."));
        s.kit("Fb", 20);
        // Facing east at yaw -90, stone 55 blocks away lies past the 50-block search.
        out = s.run("hold Fb 8", "move Fb 0.5 64 0.5 -90 0", "setblock 55 65 0 STONE", "right Fb");
        assertTrue(out.contains("[Fb] §cThat is too far away."));
        // Stone at x 20 is within reach. The last right-click comes inside the 30-second cooldown.
        out = s.run("setblock 20 65 0 STONE", "right Fb", "info Fb", "right Fb");
        assertTrue(out.contains("lightning effect 0.5 64 0.5"));
        // The player lands on the top face's centre, one block above the stone at y 65, with yaw
        // and pitch kept.
        assertTrue(out.contains("position 20.5 66 0.5\nyaw -90\npitch 0"));
        assertTrue(out.contains(WAIT));
        s.kit("Fc", 20);
        out = s.run("hold Fc 8", "move Fc 0.5 64 0.5 -90 0", "setblock 10 64 0 STONE", "setblock 10 65 0 STONE",
                "setblock 10 66 0 STONE", "right Fc");
        // The sight line hits the column at y 65. Stone at 66 sits above it, so the climb loop
        // ends at 67.
        assertTrue(out.contains("teleport Fc world 10.5 67 0.5"), "on top of the column");
    }

    @Test
    void blinkMovesSixBlocksOntoLeavesOutsideTheCage() throws Exception {
        TestServer s = new TestServer();
        s.kit("Bl", 21);
        String out = s.run("hold Bl 8", "move Bl 0.5 70 0.5 -90 0", "right Bl", "block 6 69 0", "info Bl",
                "right Bl");
        // Blink moves 6 blocks east, from 0.5 to 6.5 at y 70. The block below, at y 69, was air
        // and turns into leaves.
        assertTrue(out.contains("block 6 69 0 LEAVES:0"));
        assertTrue(out.contains("position 6.5 70 0.5\nyaw -90"));
        assertTrue(out.contains(WAIT));
        s.kit("Bd", 21);
        // Looking 20 degrees down while facing south, 6 blocks ahead reaches y 61.95 and z 6.14.
        // The loop lifts by whole blocks to 64.95, keeping the fraction.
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
        // The horse spawns at the player's spot, and the backreference \1 checks that the player's
        // vehicle is that same entity.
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
        // Clicking 0 63 0 centres the cube there. The water at 1 64 0 and 0 64 -3 becomes lava and
        // the lava at 2 66 3 becomes water. Water at 4 64 0 is 4 out on x, so it stays.
        assertTrue(out.contains("block 1 64 0 LAVA:0\nblock 0 64 -3 LAVA:0\nblock 2 66 3 WATER:0\n"
                + "block 4 64 0 WATER:0"));
        assertTrue(out.contains(WAIT));
    }
}
