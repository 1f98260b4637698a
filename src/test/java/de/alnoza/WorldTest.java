package de.alnoza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WorldTest {

    @Test
    void explosionThrowsAndRestoresBlocks() throws Exception {
        TestServer s = new TestServer();
        String out = s.run("setblock 10 70 10 STONE Main", "setblock 11 70 10 GRASS Main", "setblock 10 69 10 LEAVES Main",
                "setblock 10 70 11 RED_ROSE Main", "explode 10 70 10 Main", "land 3", "block 11 70 10 Main", "block 10 69 10 Main");
        assertTrue(out.contains("spawn FALLING_BLOCK #2 10 70 10\n"));
        assertTrue(out.contains("spawn FALLING_BLOCK #3 11 70 10\n"));
        // Splitting gives one more piece than the text occurs, so 3 pieces mean just the two
        // throws of stone and grass.
        assertEquals(3, out.split("FALLING_BLOCK").length, "leaves and the rose vanish");
        assertTrue(out.contains("block 11 70 10 DIRT:0"), "grass falls as dirt");
        assertTrue(out.contains("block 10 69 10 AIR:0"));
        out = s.run("tick 99", "block 10 70 10 Main", "block 11 70 10 Main", "block 10 69 10 Main", "block 10 70 11 Main");
        // The match starts mid-line: the first query's prefix comes before STONE:0. After 99 ticks
        // every block, leaves and rose included, is back as set.
        assertTrue(out.contains("STONE:0\nblock 11 70 10 GRASS:0\nblock 10 69 10 LEAVES:0\nblock 10 70 11 RED_ROSE:0"));
    }

    @Test
    void explosionRestoresInOrderKeepsGlassAndLeavesNoTnt() throws Exception {
        TestServer s = new TestServer();
        // lets the restoring of an earlier server's explosion finish
        s.run("explode 0 200 0", "tick 99");
        String out = s.run("setblock 10 70 10 GLASS", "setblock 10 71 10 TNT", "setblock 10 69 10 STONE",
                "setblock 11 70 10 SAND", "explode 10 70 10", "block 10 70 10", "block 10 71 10");
        assertEquals(3, out.split("FALLING").length, "TNT throws nothing");
        assertTrue(out.contains("block 10 70 10 GLASS:0\nblock 10 71 10 AIR:0"));
        out = s.run("setblock 20 70 20 STONE", "explode 20 70 20", "tick", "block 10 69 10", "block 10 71 10");
        // The stone under the glass comes back on the first tick, while the TNT above it is still
        // air.
        assertTrue(out.endsWith("STONE:0\nblock 10 71 10 AIR:0"), "one a tick, also while another explosion is restored");
        out = s.run("tick", "block 10 71 10", "block 11 70 10");
        assertTrue(out.endsWith("TNT:0\nblock 11 70 10 AIR:0"));
        // Sand follows on the third tick, and nine more ticks leave the glass as it was.
        out = s.run("tick", "block 11 70 10", "tick 9", "block 10 70 10");
        assertTrue(out.endsWith("SAND:0\nblock 10 70 10 GLASS:0"));
    }

    @Test
    void explosionDamageIsTwo() throws Exception {
        String out = new TestServer().run("join ED", "damage ED BLOCK_EXPLOSION 9", "damage ED ENTITY_EXPLOSION 7");
        // Both 9 and 7 come off as 2, which leaves 18 and then 16 of 20.
        assertTrue(out.contains("health ED 18.0/20.0\nhealth ED 16.0/20.0"));
    }

    @Test
    void groundItemsVanish() throws Exception {
        TestServer s = new TestServer();
        // The dropped stone is entity #1: 139 ticks leave it, and the 140th removes it with smoke
        // at its spot.
        assertFalse(s.run("drop 5 64 5 STONE", "tick 139").contains("remove"));
        assertTrue(s.run("tick").contains("remove #1\neffect SMOKE 5 64 5"));
    }

    @Test
    void fallingBlocksLandOnlyInMain() throws Exception {
        TestServer s = new TestServer();
        String out = s.run("setblock 0 70 0 STONE", "explode 0 70 0", "land 2", "block 0 70 0",
                "setblock 0 70 0 STONE Main", "explode 0 70 0 Main", "land 4", "block 0 70 0 Main", "tick 99");
        assertTrue(out.contains("block 0 70 0 AIR:0"));
        assertTrue(out.contains("block 0 70 0 STONE:0"));
    }
}
