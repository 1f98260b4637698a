/*
 * Alice joins a fresh server, opens the Kits menu and picks slot 1; the test checks the welcome
 * line, the menu's name tag, the Archer message, and her bow and 25 arrows.
 */
package de.alnoza;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void archerFromTheMenu() throws Exception {
        String out = new TestServer().run("join Alice", "right Alice", "click Alice 1", "info Alice");
        assertTrue(out.contains("§8[§c§lKits§8] §7Welcome back on the Server, §fAlice§b!"));
        assertTrue(out.contains("slot 34 NAME_TAG:0 x1 \"§aSurprise\""));
        assertTrue(out.contains("You recieved the §cArcher§7 Kit."));
        assertTrue(out.contains("slot 8 BOW:0 x1 \"§f§lPowerful Bow\""));
        assertTrue(out.contains("slot 9 ARROW:0 x25"));
    }
}
