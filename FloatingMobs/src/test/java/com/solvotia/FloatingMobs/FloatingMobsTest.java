/*
 * Checks the FloatingMobs plugin end to end by running it inside the GameServer class and
 * comparing what it prints to standard output. Each test gets a fresh temporary folder, and
 * start() builds a new GameServer there that loads and enables the plugin, leaving a config.yml
 * behind. edit() rewrites that file as text, and a later start() or a permitted /fmr makes the
 * plugin read it again. play() feeds events such as joins, hits, spawns, kills and waits, and
 * returns what they printed. update() opens a local HTTPS proxy for the update check while the
 * plugin starts.
 */
package com.solvotia.FloatingMobs;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

import standin.GameServer;
import standin.UpdateServer;

class FloatingMobsTest {

    /**
     * JUnit gives each test its own empty folder, so config edits never leak between tests, while
     * within one test the folder persists across start() calls.
     */
    @TempDir
    File folder;
    /**
     * Replaced by every start(), so play() always drives the newest server.
     */
    GameServer game;

    /**
     * Runs once before all tests so the keystore exists before any update() needs TLS; an existing
     * keystore is left alone.
     */
    @BeforeAll
    static void trustTheUpdateServer() throws Exception {
        UpdateServer.makeKeystore();
    }

    /**
     * Swaps System.out for an autoflushing buffer while the action runs, then restores the console
     * and returns everything printed meanwhile, such as the enable line or a player's messages.
     */
    static String printed(Executable action) throws Throwable {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        action.execute();
        System.setOut(console);
        return printed.toString();
    }

    /**
     * A second call in the same test reuses the folder, so the new plugin instance reads any
     * edited config.yml.
     */
    String start() throws Throwable {
        return printed(() -> game = new GameServer(getClass().getClassLoader(), folder));
    }

    /**
     * Lines run in order against one server, so a player must join before they hit; the output of
     * all lines is concatenated.
     */
    String play(String... lines) throws Throwable {
        return printed(() -> {
            for (String line : lines) {
                game.play(line);
            }
        });
    }

    /**
     * The https.proxyPort system property must be set, or unboxing the null from
     * Integer.getInteger throws; try-with-resources closes the update server once start() returns.
     */
    String update(String resource, String version) throws Throwable {
        try (ServerSocket server = UpdateServer.start(Integer.getInteger("https.proxyPort"), resource, version)) {
            return start();
        }
    }

    /**
     * Plain text replacement of every match, not YAML-aware; the config must already exist, so
     * start() has to run first.
     */
    void edit(String from, String to) throws Exception {
        Path config = folder.toPath().resolve("plugins/FloatingMobs/config.yml");
        Files.write(config, new String(Files.readAllBytes(config)).replace(from, to).getBytes());
    }

    @Test
    void startWritesTheDefaultConfigOnlyWhenNoneExists() throws Throwable {
        // The first start creates the config; after the edit and a restart, a sheep killed in
        // world keeps its mutton, showing the edit was not overwritten.
        assertTrue(start().endsWith("[FloatingMobs] 1.0 by ExampleAuthor\n"));
        edit("MobDrops: false", "MobDrops: true");
        start();
        assertEquals("drops: [1 MUTTON]\n", play("kill SHEEP world MUTTON"));
    }

    @Test
    void theUpdateCheckNoticesOnlyAnotherPublishedVersion() throws Throwable {
        // Resource 41034 published as 2.0 differs from the running 1.0 and prints the notice; 1.0
        // adds nothing; resource 1 gets a 404; with no server listening the check also fails.
        assertTrue(update("41034", "2.0").contains("There was a updated detected"));
        assertEquals("[FloatingMobs] 1.0 by ExampleAuthor\n", update("41034", "1.0"));
        assertTrue(update("1", "1.0").contains("Failed to check for an update"));
        assertTrue(start().contains("Failed to check for an update"));
    }

    @Test
    void aPermittedHitMakesAListedMobFloatUntilItIsRemoved400TicksLater() throws Throwable {
        start();
        // After 399 ticks nothing is removed yet; the pattern needs the sheep recoloured away from
        // WHITE and the cow given levitation and glowing for 300 ticks at amplifier 2.
        assertTrue(play("join Steve floatingmobs.hit", "hit Steve SHEEP world", "hit Steve COW world", "wait 399")
                .matches("(?s).*SHEEP name §6Steve's balloon shown true colour (?!WHITE).*COW name §6Steve's balloon shown true"
                        + " effects \\[LEVITATION 300 ticks amplifier 2, GLOWING 300 ticks amplifier 2]\n"));
        // Tick 400 removes both, in the order they were hit.
        assertEquals("removed: SHEEP §6Steve's balloon\nremoved: COW §6Steve's balloon\n", play("wait 1"));
    }

    @Test
    void noMobFloatsWithoutThePermissionOutsideAllowedWorldsOrWhenItsTypeIsNotListed() throws Throwable {
        start();
        // Alex lacks floatingmobs.hit, world_the_end is not allowed and CREEPER is not listed, so
        // even after 400 ticks no colour code, removal or levitation appears.
        assertFalse(play("join Alex", "join Steve floatingmobs.hit", "hit Alex SHEEP world", "hit Steve SHEEP world_the_end",
                "hit Steve CREEPER world", "wait 400").matches("(?s).*(§|removed|LEVITATION).*"));
    }

    @Test
    void spawnerMobsInAllowedWorldsAreNamedSpawnerOneOrSpawnerTwo() throws Throwable {
        start();
        // At a 5% chance about 50 of the 1000 spawns should be Lucky; the bounds of 1 to 99 allow
        // for randomness yet still fail if one name is always picked.
        int lucky = 0;
        for (int i = 0; i < 1000; i++) {
            String printed = play("spawner ZOMBIE world");
            lucky += printed.contains("Lucky") ? 1 : 0;
            assertTrue(printed.matches("ZOMBIE name §c(Lucky|Spawned) shown true effects \\[]\n"));
        }
        assertTrue(lucky > 0 && lucky < 100);
        assertFalse(play("spawner ZOMBIE world_the_end").contains("§"));
        // With SpawnerNames off, a restart leaves spawner mobs unnamed even in world.
        edit("SpawnerNames: true", "SpawnerNames: false");
        start();
        assertFalse(play("spawner ZOMBIE world").contains("§"));
    }

    @Test
    void listedMobsInAllowedWorldsDropNothingWhileMobDropsIsFalse() throws Throwable {
        start();
        // Only the sheep in world loses its drops, because CREEPER is not listed and world_the_end
        // is not allowed.
        assertEquals("drops: []\ndrops: [1 MUTTON]\ndrops: [1 MUTTON]\n",
                play("kill SHEEP world MUTTON", "kill CREEPER world MUTTON", "kill SHEEP world_the_end MUTTON"));
    }

    @Test
    void hittingAnyLivingMobInAnAllowedWorldPlaysTheConfiguredSoundWhileSoundsWork() throws Throwable {
        start();
        // Alex has no permission and CREEPER is not listed, yet the hit in world plays the sound;
        // the hit in the end plays none, and replaceFirst drops that hit's status line. A volume
        // and pitch of 1 print as 1.0 floats.
        assertEquals("Alex gets: sound ENTITY_EXPERIENCE_ORB_PICKUP volume 1.0 pitch 1.0\nCREEPER name null shown false effects []\n",
                play("join Alex", "hit Alex CREEPER world_the_end", "hit Alex CREEPER world").replaceFirst("CREEPER.*\n", ""));
        // An unknown name makes Sound.valueOf throw, the listener swallows the error, and no sound
        // line appears.
        edit("ENTITY_EXPERIENCE_ORB_PICKUP", "NO_SUCH_SOUND");
        start();
        assertFalse(play("join Alex", "hit Alex CREEPER world").contains("sound"));
        edit("NO_SUCH_SOUND", "ENTITY_EXPERIENCE_ORB_PICKUP");
        // The sound name is restored first, so only the disabled flag can explain the silence that
        // follows.
        edit("Enabled: true", "Enabled: false");
        start();
        assertFalse(play("join Alex", "hit Alex CREEPER world").contains("sound"));
    }

    @Test
    void fmrReloadsAnEditedConfigOnlyForAPlayerWithFmReload() throws Throwable {
        start();
        play("join Steve floatingmobs.hit fm.reload", "join Joe floatingmobs.hit", "hit Joe COW world");
        edit("%player%'s balloon", "Up goes %player%");
        // The console's /fmr prints nothing, and Joe, lacking fm.reload, gets the
        // missing-permission text; neither reloads the config, as Joe's next name shows.
        assertEquals("Joe gets: §cMissingPerm\n", play("/fmr", "Joe /fmr"));
        assertTrue(play("hit Joe COW world").contains("COW name §6Joe's balloon"));
        // Steve holds fm.reload, so his /fmr reloads the config and plays the anvil sound at
        // volume 10.
        assertEquals("Steve gets: §4FloatingMobs > Reload Success\nSteve gets: sound BLOCK_ANVIL_BREAK volume 10.0 pitch 1.0\n", play("Steve /fmr"));
        // The edited name template now applies without a restart.
        assertTrue(play("hit Steve COW world").contains("COW name §6Up goes Steve"));
    }
}
