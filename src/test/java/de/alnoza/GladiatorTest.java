/*
 * Tests a cage fight that starts when a player with kit 5 uses the slot-8 item on another player.
 * Both players are told who their opponent is, the user is teleported to height 168, and the block
 * five below at height 163 must be glass. The helper fight starts a bout and returns a block query
 * for that floor. Later script lines run the query again to see whether the cage still stands,
 * holds against breaking, or has turned back to air. A bout ends by a kill, by timeout, by the
 * loser respawning, or by a quit.
 */
package de.alnoza;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class GladiatorTest {

    /** Gladiator a right-clicks b; returns the `block` line of the cage floor under a. */
    static String fight(TestServer s, String a, String b) {
        // Slot 8 is selected before the use. The output must name each player as the other's
        // opponent.
        String out = s.run("hold " + a + " 8", "use " + a + " " + b, "tick 1");
        assertTrue(out.contains("[" + b + "] §7§oYour opponent is: §f" + a));
        assertTrue(out.contains("[" + a + "] §7§oYour opponent is: §f" + b));
        // The x and z that a was teleported to at y 168 are reused verbatim with y 163. For
        // example, "teleport GlA world 12.5 168 3.5" yields "block 12.5 163 3.5".
        Matcher m = Pattern.compile("teleport " + a + " world (\\S+) 168 (\\S+)").matcher(out);
        assertTrue(m.find());
        return "block " + m.group(1) + " 163 " + m.group(2);
    }

    @Test
    void gladiatorTakesBothIntoGlassCage() throws Exception {
        TestServer s = new TestServer("CanBreakBlocks: true");
        s.kit("GlA", 5);
        s.kit("GlB", 0);
        String floor = fight(s, "GlA", "GlB");
        assertTrue(s.run(floor).contains("GLASS:0"));
        // The floor is broken with CanBreakBlocks on, yet the same spot then reads bedrock, not
        // air.
        assertTrue(s.run(floor.replace("block", "break GlA"), floor).contains("BEDROCK:0"), "a broken wall holds");
    }

    @Test
    void fightEndsByDeathAndByTimeout() throws Exception {
        TestServer s = new TestServer();
        s.kit("GeA", 5);
        s.kit("GeB", 0);
        s.kit("GeC", 0);
        // The opponents stand apart so each has its own return point, which the later teleport
        // asserts expect.
        s.run("move GeB 5.5 64 0.5", "move GeC 7.5 64 0.5");
        String floor = fight(s, "GeA", "GeB");
        // A 100-damage hit kills GeB. Within 20 ticks both players are sent back and the cage
        // floor is air.
        String out = s.run("hit GeA GeB 100", "tick 20", floor);
        assertTrue(out.contains("teleport GeA world 0.5 64 0.5"));
        assertTrue(out.contains("teleport GeB world 5.5 64 0.5"));
        assertTrue(out.contains("AIR:0"));
        floor = fight(s, "GeA", "GeC");
        // The fight helper already ran one tick, so 4761 ticks after the use the cage stands with
        // no timeout message. Twenty more ticks, 4781 in all, end it by timeout, and GeC must then
        // show no wither effect.
        out = s.run("tick 4760", floor);
        assertTrue(out.contains("GLASS:0"));
        assertFalse(out.contains("to long"));
        out = s.run("tick 20", floor, "info GeC");
        assertTrue(out.contains("[GeA] §c§lThe fight was to long. You got teleported back."));
        assertTrue(out.contains("teleport GeA world 0.5 64 0.5"));
        assertTrue(out.contains("teleport GeC world 7.5 64 0.5"));
        assertTrue(out.contains("AIR:0"));
        assertFalse(out.contains("WITHER"));
        floor = fight(s, "GeA", "GeC");
        // The killed player respawning before the 20 ticks pass still ends the fight and removes
        // the cage.
        out = s.run("hit GeA GeC 100", "respawn GeC", "tick 20", floor);
        assertTrue(out.contains("teleport GeA world 0.5 64 0.5") && out.contains("AIR:0"), "respawned within the second");
        floor = fight(s, "GeA", "GeC");
        // A quit ends the fight for GeA at once. GeC is sent to its return point only when it
        // joins again.
        out = s.run("quit GeC", "tick 20", floor, "join GeC");
        assertTrue(out.contains("teleport GeA world 0.5 64 0.5") && out.contains("AIR:0"));
        assertTrue(out.contains("teleport GeC world 7.5 64 0.5"), "sent back on joining again");
    }

    @Test
    void meteorAndAirforceRefusedInCage() throws Exception {
        TestServer s = new TestServer();
        s.kit("CgA", 5);
        s.kit("CgB", 13);
        s.kit("CgC", 5);
        s.kit("CgD", 33);
        fight(s, "CgA", "CgB");
        fight(s, "CgC", "CgD");
        String out = s.run("hold CgB 8", "right CgB", "hold CgD 8", "right CgD");
        assertTrue(out.contains("[CgB] §cYou can't use Meteor in gladiator cage."));
        assertTrue(out.contains("[CgD] §cYou can't use Airforce Abilitie in gladiator cage."));
        assertFalse(out.contains("velocity CgB"));
        assertFalse(out.contains("teleport CgD"));
    }
}
