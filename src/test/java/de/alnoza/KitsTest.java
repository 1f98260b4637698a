/*
 * Tests each kit's ability through TestServer scripts. A player gets a kit by index, selects slot
 * 8, and then right-clicks, uses the item on a target, hits, sneaks, places or moves. The test
 * then checks info lines, spawned entities, velocities, effects and chat messages in the returned
 * output. Several tests add a second player with the same kit to show that cooldowns are per
 * player, or a player without the kit to show that the ability depends on the kit.
 */
package de.alnoza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.alnoza.Gamer.Gamer;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class KitsTest {

    /**
     * Treats part as a regex and splits with limit -1 so trailing empty pieces are kept; the match
     * count is pieces minus one. For example, "a,b,a" split on "a" gives three pieces, so the
     * count is 2.
     */
    static int count(String out, String part) {
        return out.split(part, -1).length - 1;
    }

    @Test
    void pvpIsTheKitAlone() throws Exception {
        TestServer s = new TestServer();
        String out = s.kit("PvA", 0) + s.run("info PvA");
        assertTrue(out.contains("You recieved the §cPvP§7 Kit."));
        assertTrue(out.contains("helmet IRON_HELMET:0 x1"));
        // Slot 8 holds plain soup, so PvP has no kit item there.
        assertTrue(out.contains("slot 8 MUSHROOM_SOUP:0 x1"), "no kit item");
    }

    @Test
    void archerHitRefundsAnArrow() throws Exception {
        TestServer s = new TestServer();
        s.kit("ArA", 1);
        // The arrow shot by ArA hits ArB, and the refund leaves 26 arrows in slot 9.
        String out = s.run("join ArB", "hold ArA 8", "shoot ArA", "hit #3 ArB", "info ArA");
        assertTrue(out.contains("[ArA] §aYour arrow hitted a entity or a player you got an arrow!"));
        assertTrue(out.contains("slot 9 ARROW:0 x26"));
    }

    @Test
    void eveSnowballsHeal() throws Exception {
        TestServer s = new TestServer();
        s.kit("EvA", 4);
        // A 10-damage fall leaves EvB at 10 health. One right-click spawns three snowballs, and a
        // single snowball hit heals EvB to 16.
        String out = s.run("join EvB", "damage EvB FALL 10", "hold EvA 8", "right EvA", "hit #3 EvB", "info EvB");
        assertEquals(3, count(out, "spawn SNOWBALL"));
        assertTrue(out.contains("health 16.0/20.0"));
        s.kit("EvC", 0);
        // A kit-0 player holding the same seeds spawns nothing, so the ability checks the kit, not
        // just the item.
        Bukkit.getPlayer("EvC").setItemInHand(new ItemStack(Material.PUMPKIN_SEEDS));
        assertFalse(s.run("right EvC").contains("spawn SNOWBALL"), "the wither shot needs the Eve kit");
    }

    @Test
    void aceSnowballSetsOnFire() throws Exception {
        TestServer s = new TestServer();
        s.kit("AcA", 6);
        String out = s.run("join AcB", "hold AcA 8", "right AcA", "hit #3 AcB", "info AcB");
        assertTrue(out.contains("[AcA] sound FUSE 1.0 2.0"));
        assertTrue(out.contains("fireticks 200"));
    }

    @Test
    void cooldownRefusesSecondUseOnce() throws Exception {
        TestServer s = new TestServer();
        s.kit("CdA", 6);
        s.kit("CdB", 6);
        // CdA's second right-click is refused with the remaining-seconds message while CdB fires
        // at once. Only two snowballs spawn, so each use fires one and the refused use fires none.
        String out = s.run("hold CdA 8", "right CdA", "right CdA", "hold CdB 8", "right CdB");
        assertEquals(1, count(out, "seconds remaining to use it again."));
        assertTrue(out.contains("[CdA] §cThere are §e"));
        assertEquals(2, count(out, "spawn SNOWBALL"), "the refused use fires nothing, another player is free");
    }

    @Test
    void phantomFliesFiveSeconds() throws Exception {
        TestServer s = new TestServer();
        s.kit("PhA", 8);
        assertTrue(s.run("hold PhA 8", "right PhA", "info PhA").contains("flying true"));
        // The flight message and loss of allowflight come after 100 ticks, five seconds at 20
        // ticks per second.
        String out = s.run("tick 100", "info PhA");
        assertTrue(out.contains("[PhA] §4§lYour flight is over."));
        assertTrue(out.contains("allowflight false"));
    }

    @Test
    void meteorLaunchesDivesAndExplodes() throws Exception {
        TestServer s = new TestServer();
        s.kit("MeA", 13);
        // The right-click launches MeA upward at 5.7. At y 100 a left-click dives at 6.7 along z,
        // and reaching y 64 makes an explosion of power 5.
        String out = s.run("hold MeA 8", "right MeA", "move MeA 0.5 100 0.5", "left MeA", "move MeA 0.5 64 0.5");
        assertTrue(out.contains("velocity MeA 0 5.7 0"));
        assertTrue(out.contains("velocity MeA 0 0 6.7"));
        assertTrue(out.contains("power 5.0"));
    }

    @Test
    void ryuSnowballsWitherAndBurn() throws Exception {
        TestServer s = new TestServer();
        s.kit("RyA", 14);
        s.kit("RyB", 0);
        // One tick passes before the hits on #4 and #3 are scripted. RyC, without a kit, and RyB
        // both drop from 20 to 13, and RyB also gets 140 fire ticks and the WITHER:1:140 effect.
        String out = s.run("hold RyA 8", "right RyA", "tick 1", "join RyC", "hit #4 RyC", "hit #3 RyB", "info RyB");
        assertTrue(out.contains("[RyA] §cHADOUKEN!"));
        assertTrue(out.contains("health RyB 13.0/20.0"));
        assertTrue(out.contains("health RyC 13.0/20.0"), "a player without a kit");
        assertTrue(out.contains("fireticks 140"));
        assertTrue(out.contains("WITHER:1:140"));
    }

    @Test
    void narutoRasenganHitsAndReturns() throws Exception {
        TestServer s = new TestServer();
        s.kit("NaA", 17);
        s.kit("NaB", 0);
        assertTrue(s.run("hold NaA 8", "right NaA", "info NaA").contains("slot 8 INK_SACK:12 x1 \"§bRasengan\""));
        // The hit with the charged Rasengan takes NaB to 10.5 and swaps the item back to the grey
        // firework charge.
        String out = s.run("hit NaA NaB", "info NaA");
        assertTrue(out.contains("health NaB 10.5/20.0"));
        assertTrue(out.contains("slot 8 FIREWORK_CHARGE:0 x1 \"§7Rasengan\""));
    }

    @Test
    void twisterTurnsTarget() throws Exception {
        TestServer s = new TestServer();
        s.kit("TwA", 19);
        s.kit("TwB", 0);
        // TwB starts at 3.7 64 5.2 facing yaw 10. The twister teleports it to 3 64 5 with yaw 191,
        // and TwC's immediate use shows the cooldown is held per player.
        String out = s.run("move TwB 3.7 64 5.2 10 5", "hold TwA 8", "use TwA TwB", "info TwB");
        assertTrue(out.contains("teleport TwB world 3 64 5"));
        assertTrue(out.contains("yaw 191"));
        assertTrue(out.contains("[TwB] §c§l§oOh no! A twister!"));
        s.kit("TwC", 19);
        assertTrue(s.run("hold TwC 8", "use TwC TwB").contains("[TwB] §c§l§oOh no! A twister!"), "a cooldown each");
    }

    @Test
    void jetBlastsTargetUp() throws Exception {
        TestServer s = new TestServer();
        s.kit("JeA", 23);
        s.kit("JeB", 0);
        // Using the item on a dropped stone item gives JeA no effect at all.
        assertTrue(s.run("drop 3 64 3 STONE", "hold JeA 8", "use JeA #3", "info JeA").contains("effects none"), "not an item");
        // The explosion of power 4 is at 0.5 64 0.5, where JeB stands, and JeB is launched at 0 6
        // 0. JeC, two blocks away, drops to 14 health and burns for 200 ticks.
        String out = s.run("join JeC", "move JeC 2.5 64 0.5", "hold JeA 8", "use JeA JeB", "info JeB", "info JeC");
        assertTrue(out.contains("explosion 0.5 64 0.5 power 4.0"));
        assertTrue(out.contains("velocity JeB 0 6 0"));
        assertTrue(out.contains("health 14.0/20.0"));
        assertTrue(out.contains("fireticks 200"), "bystander burns");
    }

    @Test
    void shinigamiHidesAndWithers() throws Exception {
        TestServer s = new TestServer();
        s.kit("ShA", 24);
        s.kit("ShB", 0);
        // Right-click hides ShA from ShB. Moving within 0.2 blocks of ShB gives it wither for 60
        // ticks, and after 120 ticks ShB sees ShA again.
        assertTrue(s.run("hold ShA 8", "right ShA", "info ShB").contains("hidden ShA"));
        assertTrue(s.run("move ShA 0.5 64 0.7", "info ShB").contains("WITHER:1:60"));
        assertTrue(s.run("tick 120", "info ShB").contains("hidden none"));
    }

    @Test
    void phoenixLeavesFire() throws Exception {
        TestServer s = new TestServer();
        s.kit("PxA", 25);
        // Moving past 2 64 0 sets fire there and gives PxA fire resistance for 140 ticks. The fire
        // is gone 20 ticks later.
        String out = s.run("hold PxA 8", "move PxA 2.5 64 0.5", "block 2 64 0", "info PxA");
        assertTrue(out.contains("block 2 64 0 FIRE:0"));
        assertTrue(out.contains("FIRE_RESISTANCE:2:140"));
        assertTrue(s.run("tick 20", "block 2 64 0").contains("AIR:0"));
    }

    @Test
    void pikachuCallsLightningAndIgnoresIt() throws Exception {
        TestServer s = new TestServer();
        s.kit("PiA", 26);
        s.kit("PiB", 0);
        // Two hundred zero-damage hits make the lightning appear at least once, however rarely a
        // single hit triggers it. A later lightning hit prints no health line, so PiA takes no
        // damage from it.
        String out = s.run(Collections.nCopies(200, "hit PiA PiB 0").toArray(new String[0]));
        assertTrue(out.contains("lightning 0.5 64 0.5"));
        assertFalse(s.run("damage PiA LIGHTNING 5").contains("health PiA"));
    }

    @Test
    void arrayBuildsPillarAndHeals() throws Exception {
        TestServer s = new TestServer();
        s.kit("AyA", 27);
        // One tick after placing at 3 64 3, the pillar is two fences topped by glowstone. Standing
        // at 1.5 64 1.5 gives regeneration, and the glowstone is air after 300 ticks.
        String out = s.run("hold AyA 8", "place AyA 3 64 3", "tick 1", "block 3 64 3", "block 3 65 3", "block 3 66 3",
                "move AyA 1.5 64 1.5", "info AyA");
        assertTrue(out.contains("block 3 64 3 FENCE:0\nblock 3 65 3 FENCE:0\nblock 3 66 3 GLOWSTONE:0"));
        assertTrue(out.contains("REGENERATION:2:60"));
        assertTrue(s.run("tick 300", "block 3 66 3").contains("AIR:0"));
        s.kit("AyB", 27);
        assertTrue(s.run("hold AyB 8", "place AyB 9 64 9", "tick 1", "block 9 64 9").contains("FENCE:0"), "a cooldown each");
    }

    @Test
    void xeloHitGainsSoup() throws Exception {
        TestServer s = new TestServer();
        s.kit("XeA", 28);
        s.kit("XeB", 0);
        // Two hundred hits make the soup message appear at least once without depending on which
        // hit grants it.
        String out = s.run(Collections.nCopies(200, "hit XeA XeB 0").toArray(new String[0]));
        assertTrue(out.contains("[XeA] §7You gained a soup with your Xelo ability."));
    }

    @Test
    void kizaruChargesAndFires() throws Exception {
        TestServer s = new TestServer();
        s.kit("KzA", 30);
        // The first sneak line followed by 300 ticks charges the level to 7. The second sneak line
        // fires a snowball and spends one level.
        assertTrue(s.run("sneak KzA", "tick 300", "info KzA").contains("level 7"));
        String out = s.run("sneak KzA", "tick 1", "info KzA");
        assertTrue(out.contains("spawn SNOWBALL"));
        assertTrue(out.contains("level 6"));
    }

    @Test
    void quakeHurtsBystanders() throws Exception {
        TestServer s = new TestServer();
        s.kit("QuA", 31);
        s.kit("QuB", 0);
        // QuB takes exactly the 1.9 hit, down to 18.1, and QuC standing nearby loses 1 to 19.
        String out = s.run("join QuC", "hit QuA QuB 1.9", "info QuC");
        assertTrue(out.contains("health QuB 18.1/20.0"));
        assertTrue(out.contains("health 19.0/20.0"));
    }

    @Test
    void tankHasFortyHealthWeaknessAndSlowness() throws Exception {
        TestServer s = new TestServer();
        // The tank kit raises max health to 40 and adds weakness and slowness lasting
        // Integer.MAX_VALUE ticks. Setting PvP afterwards brings max health back to 20.
        String out = s.kit("TaA", 32) + s.run("info TaA");
        assertTrue(out.contains("health 40.0/40.0"));
        assertTrue(out.contains("WEAKNESS:3:2147483647"));
        assertTrue(out.contains("SLOW:3:2147483647"));
        new Gamer(Bukkit.getPlayer("TaA")).setKit(Kit.KIT_PVP);
        assertTrue(s.run("info TaA").contains("health 20.0/20.0"), "another kit");
    }

    @Test
    void airforceFliesAndDropsTnt() throws Exception {
        TestServer s = new TestServer();
        s.kit("AfA", 33);
        // Right-click lifts AfA 45 blocks to y 109 and sets it flying, and left-click spawns
        // primed TNT. Flight ends within 100 ticks.
        String out = s.run("hold AfA 8", "right AfA", "left AfA", "info AfA");
        assertTrue(out.contains("teleport AfA world 0.5 109 0.5"));
        assertTrue(out.contains("spawn PRIMED_TNT"));
        assertTrue(out.contains("flying true"));
        assertTrue(s.run("tick 100", "info AfA").contains("allowflight false"));
    }
}
