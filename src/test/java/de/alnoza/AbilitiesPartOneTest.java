package de.alnoza;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class AbilitiesPartOneTest {

    /** 200 harmless hits of attacker on victim, then the victim's info. */
    static String hits(TestServer s, String attacker, String victim) {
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
        String id = out.replaceAll("(?s).*spawn SNOWBALL (#\\d+).*", "$1");
        assertTrue(s.run("hit " + id + " GkB").contains("health GkB 13.0/20.0"));
    }

    @Test
    void enelStrikesNearPlayersOnceAWhile() throws Exception {
        TestServer s = new TestServer();
        s.kit("EnA", 7);
        String out = s.run("join EnB", "move EnB 3.5 64 0.5", "join EnC", "move EnC 0.5 64 5.5",
                "join EnD", "move EnD 15.5 64 0.5", "hold EnA 8", "right EnA");
        assertTrue(out.contains("lightning 3.5 64 0.5") && out.contains("lightning 0.5 64 5.5"));
        assertFalse(out.contains("lightning 0.5 64 0.5") || out.contains("lightning 15.5"));
        assertTrue(out.contains("[EnA] §e1 Million Volt!"));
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
            s.kit("MkM" + i, 9);
            out = s.run("hold MkM" + i + " 8", "use MkM" + i + " MkB", "info MkB");
        } while (out.contains("slot 0 BOOK") && ++i < 5);
        assertTrue(out.contains("§7You disarmed §eMkB") && out.contains("[MkB] §cA monk messed up your inventory!"));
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
        assertTrue(s.run("info PgB").contains("WEAKNESS:3"));
        assertTrue(hits(s, "PgA", "PgB").contains("effects none"));
    }
}
