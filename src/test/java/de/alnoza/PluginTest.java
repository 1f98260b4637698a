/*
 * Tests plugin-wide behaviour. It covers writing config.yml and reading it back, and the fly, i
 * and suicide commands. It also checks the kit permission check, the slot-34 Surprise that spins a
 * Randomer menu before granting a kit, and whether the plugin's own events reach a listener from
 * outside. Keys passed to TestServer must appear in the written file next to the defaults.
 */
package de.alnoza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.alnoza.Events.PlayerRecieveKitEvent;
import de.alnoza.Events.PlayerRecieveRandomKitEvent;
import de.alnoza.Events.PlayerRemoveKitEvent;
import de.alnoza.Events.PlayerUsedAbilitieEvent;
import de.alnoza.Gamer.Gamer;
import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

class PluginTest {

    @Test
    void configIsWrittenKeptAndRead() throws Exception {
        TestServer s = new TestServer("Permission: false", "Goku: kit.vip");
        // The file is read as UTF-8 from the plugin's data folder. Every listed line must be
        // present, and there must be no Stomper key.
        String yml = new String(Files.readAllBytes(new File(Core.get().getDataFolder(), "config.yml").toPath()), "UTF-8");
        for (String line : new String[] {"Tracker: true", "Armor: false", "DiamondSword: false", "RefillChest: true",
                "GamePrefix: '&8[&c&lKits&8]'", "Hunger: false", "HealAfterKill: false", "CanBreakBlocks: false",
                "Permission: false", "Goku: kit.vip", "Eve: kit.premium", "Airforce: kit.premium"}) {
            assertTrue(yml.contains(line), line);
        }
        assertFalse(yml.contains("Stomper:"));
        // With Permission false, CW, who is not an op, receives Goku from slot 3 although Goku
        // maps to kit.vip. CW is refused fly and i, but suicide still kills.
        String out = s.run("join CW", "right CW", "click CW 3", "cmd CW fly", "cmd CW i CW", "cmd CW suicide");
        assertTrue(out.contains("[CW] §8[§c§lKits§8] §7Welcome back"));
        assertTrue(out.contains("You recieved the §cGoku§7 Kit."), "Permission false is read");
        assertTrue(out.contains("[CW] §cNope.") && out.contains("only for staff") && out.contains("death CW"));
    }

    @Test
    void suicide() throws Exception {
        // Suicide leaves the BLINDNESS:20:2147483647 effect and marks the player dead.
        String out = new TestServer().run("join SU", "cmd SU suicide", "info SU");
        assertTrue(out.contains("effects BLINDNESS:20:2147483647"));
        assertTrue(out.contains("dead true"));
    }

    @Test
    void inspectPlayer() throws Exception {
        TestServer s = new TestServer();
        s.kit("IP1", 0);
        // IP1, set up through kit, may inspect, and IP2, who only joined, gets the staff-only
        // refusal. A Kit line is printed only for a target holding a kit.
        String out = s.run("join IP2", "cmd IP1 i IP2", "cmd IP2 i IP1");
        for (String line : new String[] {"Name: §eIP2", "IP: §e127.0.0.1", "Alive: §etrue", "Health: §e20.0",
                "Seaking: §efalse", "Flying: §efalse"}) {
            assertTrue(out.contains("[IP1] §7" + line), line);
        }
        assertFalse(out.contains("Kit:"));
        assertTrue(out.contains("[IP2] §cYou can't use this, its only for staff members."));
        assertTrue(s.run("cmd IP1 i IP1").contains("[IP1] §7Kit: §ePvP"));
    }

    @Test
    void inspectWarnsOfFliersAndUnknownNames() throws Exception {
        TestServer s = new TestServer();
        s.kit("IW1", 0);
        s.run("cmd IW1 fly", "join IW2", "op IW2", "cmd IW2 fly");
        // The warning shows for a flying target without a kit, but not for one with a kit or one
        // in creative.
        String hack = "§4§oHe's probably hackin'";
        assertTrue(s.run("cmd IW1 i IW2").contains(hack), "a flier without kit");
        assertFalse(s.run("cmd IW1 i IW1").contains(hack), "an operator with a kit");
        assertFalse(s.run("gamemode IW2 CREATIVE", "cmd IW1 i IW2").contains(hack), "creative");
        assertTrue(s.run("cmd IW1 i Nobody").contains("[IW1] §8[§c§l!!§8] The player Nobody is not online or does not exist."));
        // An unknown name gets the not-online message, and no argument gets the usage line.
        assertTrue(s.run("cmd IW1 i").contains("[IW1] /i <player>"));
    }

    @Test
    void fly() throws Exception {
        TestServer s = new TestServer();
        String out = s.run("join FL1", "op FL1", "cmd FL1 fly", "info FL1");
        assertTrue(out.contains("flying true"));
        out = s.run("join FL2", "cmd FL2 fly", "info FL2");
        assertTrue(out.contains("[FL2] §cNope.") && out.contains("flying false"));
    }

    @Test
    void permissionMode() throws Exception {
        TestServer s = new TestServer();
        // Permission mode is on by default, so slot 3 is refused and slot 2 is granted. Setup
        // through kit still gets slot 3.
        String out = s.run("join PM1", "right PM1", "click PM1 3");
        assertTrue(out.contains("[PM1] §8[§c§l!!§8] §7You do not own this kit."));
        assertFalse(out.contains("recieved"));
        assertTrue(s.run("right PM1", "click PM1 2").contains("You recieved the §cStomper§7 Kit."));
        assertTrue(s.kit("PM2", 3).contains("You recieved the §cGoku§7 Kit."));
    }

    @Test
    void surprise() throws Exception {
        TestServer s = new TestServer();
        // The first 17 ticks reopen the Randomer menu 16 times and grant nothing. The next 20
        // ticks grant a kit and close the menu.
        String out = s.run("join SP", "right SP", "click SP 34", "tick 17");
        assertEquals(16, out.split("\\[SP\\] open \"Randomer\" 9").length - 1);
        assertFalse(out.contains("recieved"));
        out = s.run("tick 20");
        assertTrue(out.contains("[SP] §8[§c§lKits§8] §7You recieved the §c"));
        assertTrue(out.contains("[SP] close \"Randomer\""));
    }

    /** Ten players at once take the Surprise; returns the kits they received. */
    private static String spin(TestServer s, String name, boolean op) {
        for (int i = 0; i < 10; i++) {
            // The empty line is passed in place of op for non-op players.
            s.run("join " + name + i, op ? "op " + name + i : "", "right " + name + i, "click " + name + i + " 34");
        }
        // Names are collected in output order, each followed by a space, so ten kits split into
        // ten parts.
        Matcher m = Pattern.compile("recieved the §c(\\w+)").matcher(s.run("tick 40"));
        String kits = "";
        while (m.find()) {
            kits += m.group(1) + " ";
        }
        return kits;
    }

    @Test
    void surpriseGivesOnlyFreeKitsWithoutPremium() throws Exception {
        TestServer s = new TestServer();
        String free = spin(s, "SF", false);
        // Deleting each PvP, Archer and Stomper name must leave nothing, so non-ops draw only
        // these. Ten op spins must draw at least one other kit.
        assertEquals(10, free.split(" ").length);
        assertEquals("", free.replaceAll("(PvP|Archer|Stomper) ", ""), free);
        assertFalse(spin(s, "SO", true).replaceAll("(PvP|Archer|Stomper) ", "").isEmpty());
    }

    static void log(String what, Gamer g, Kit kit) {
        // Prints into the text that run returns, so the listener's calls can be asserted.
        Bukkit.getServer().print(what + " " + g.getName() + " " + kit.getName());
    }

    @Test
    void eventsReachAnotherPluginsListener() throws Exception {
        TestServer s = new TestServer();
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            void on(PlayerRecieveKitEvent e) {
                log("got", e.getGamer(), e.getKit());
                // Changing the kit in the event must change what is equipped, so the Archer choice
                // ends with the Twister string in slot 8.
                if (e.getKit() == Kit.KIT_ARCHER) {
                    e.setKit(Kit.KIT_TWISTER);
                }
            }

            @EventHandler
            void on(PlayerRecieveRandomKitEvent e) {
                log("random", e.getGamer(), e.getKit());
            }

            @EventHandler
            void on(PlayerRemoveKitEvent e) {
                log("removed", e.getGamer(), e.getKit());
            }

            @EventHandler
            void on(PlayerUsedAbilitieEvent e) {
                log("used", e.getGamer(), e.getKit());
            }
        }, Core.get());
        String out = s.run("join EV1", "right EV1", "click EV1 1", "info EV1");
        assertTrue(out.contains("got EV1 Archer"));
        assertTrue(out.contains("slot 8 STRING:0 x1 \"§cTwister\""), "setKit re-equips");
        // Using Twister fires the used event, EV1's respawn fires removal of Twister, and EV2's
        // Surprise fires the random event.
        out = s.run("join EV2", "hold EV1 8", "use EV1 EV2", "respawn EV1", "right EV2", "click EV2 34", "tick 40");
        assertTrue(out.contains("used EV1 Twister"));
        assertTrue(out.contains("removed EV1 Twister"));
        assertTrue(out.contains("random EV2 "));
    }
}
