package com.gmail.steppinghat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TempTeleportTest {
    /**
     * JUnit gives each test a new empty folder, so config.yml exists only once the plugin saves it
     * or a test writes it.
     */
    @TempDir
    File folder;
    /**
     * The server's players, console and "Minecraft" log all print into this one buffer.
     */
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void start() throws Exception {
        // Cleared because theTimeComesFromASavedConfig calls start again, and the first server's
        // enable line must not stay in the buffer.
        out.reset();
        // Autoflush makes each println reach the buffer before type reads it.
        server = new Server(folder, new PrintStream(out, true));
        // Needs the compiled plugin and its plugin.yml in target/classes; load also enables the
        // plugin, which prints its enable line and saves its config.
        server.load(new File("target/classes"));
    }

    /** Types the lines at the server console and returns what they printed. */
    String type(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            server.console(line);
        }
        return out.toString();
    }

    static String lines(String... lines) {
        // Each line gets a trailing newline, matching println output, so whole outputs compare
        // exactly.
        return String.join("\n", lines) + "\n";
    }

    @Test
    void enableWritesTheConfigAndStopCancelsTheCountdown() throws Exception {
        // The buffer has not been reset since start, so it still holds the enable line.
        assertEquals(lines("[console] TempTeleport v1.0 has been enabled!"), out.toString());
        assertEquals("teleporttime: 20", Files.readString(new File(folder, "plugins/TempTeleport/config.yml").toPath()).trim());
        type("join alice 0 64 0", "join bob 100 64 100", "alice /ttp bob");
        out.reset();
        server.stop();
        assertEquals(lines("[console] TempTeleport has been disabled!"), out.toString());
        // After stop, 30 seconds pass and alice stays at bob's spot, so disabling cancelled the
        // countdown that would have sent her back at 20 seconds.
        assertEquals(lines("alice is at 100.0 64.0 100.0"), type("wait 30", "where alice"));
    }

    @Test
    void ttpSendsThePlayerThereAndBack() throws Exception {
        type("join alice 0 64 0", "join bob 100 64 100");
        assertEquals(lines("[alice] You have 20 seconds before you are teleported back", "[console] alice - /ttp bob",
                "alice is at 100.0 64.0 100.0"), type("alice /ttp bob", "where alice"));
        // Two seconds into the countdown, a second /ttp is refused.
        assertEquals(lines("[alice] You must wait for your current teleport to finish"), type("wait 2", "alice /ttp bob"));
        // 2 + 8 = 10 seconds have passed, leaving 10.
        assertEquals(lines("[alice] 10 seconds left"), type("wait 8"));
        // The next 20 seconds run from 10 to 30, crossing 15 and 17 seconds (5 and 3 left) and the
        // expiry at 20.
        assertEquals(lines("[alice] 5 seconds left", "[alice] 3 seconds left",
                "[alice] Your time has expired and you have been teleported back", "alice is at 0.0 64.0 0.0"),
                type("wait 20", "where alice"));

        assertEquals(lines("[console] Only a player can use this command"), type("/ttp bob"));
        assertEquals(lines("[alice] Not enough arguments", "[alice] Usage: /ttp <player>"), type("alice /ttp"));
        // The two argument errors print different usage wordings, and the test pins both.
        assertEquals(lines("[alice] Too many arguments", "[alice] Usage - /ttp <player>"), type("alice /ttp bob carol"));
        assertEquals(lines("[alice] carol is not online", "alice is at 0.0 64.0 0.0"), type("alice /ttp carol", "where alice"));
    }

    @Test
    void aPlayerWhoLeftDuringTheCountdownIsSentBackOnRejoining() throws Exception {
        // alice quits at 5 seconds and stays offline past the 20-second expiry.
        type("join alice 0 64 0", "join bob 100 64 100", "alice /ttp bob", "wait 5", "quit alice", "wait 20");
        // The join places her at 50 64 50 before the join event, and the plugin then moves her
        // back to where /ttp started.
        assertEquals(lines("alice is at 0.0 64.0 0.0"), type("join alice 50 64 50", "where alice"));

        // Here she rejoins at 8 seconds, without coordinates, so the countdown ends while she is
        // online and brings her back.
        type("alice /ttp bob", "wait 5", "quit alice", "wait 3", "join alice", "wait 20", "quit alice", "wait 2");
        // So nothing is left pending, and a later join keeps her at 50 64 50.
        assertEquals(lines("alice is at 50.0 64.0 50.0"), type("join alice 50 64 50", "where alice"));
    }

    @Test
    void tempteleportShowsItsTexts() throws Exception {
        type("join alice");
        assertEquals(lines("[alice] ----------TempTeleport----------", "[alice] Created by QuillFern",
                "[alice] Use /tempteleport help to view a list of commands"), type("alice /tempteleport"));
        assertEquals(lines("[console] ----------TempTeleport Help----------",
                "[console] /ttp <player> - Teleports to the specified player for the set amount of time",
                "[console] /tempteleport checktime - View the set amount of time specified in the config"),
                type("/tempteleport help"));
        assertEquals(lines("[alice] Players are allowed 20 seconds before they are teleported back"),
                type("alice /tempteleport checktime"));
        assertTrue(type("/tempteleport").contains("[console] Created by QuillFern"));
        assertTrue(type("alice /tempteleport help").contains("[alice] /ttp <player> - Teleports"));
        assertTrue(type("/tempteleport checktime").startsWith("[console] Players are allowed 20 seconds"));
        assertEquals(lines("[alice] Too many arguments!"), type("alice /tempteleport help me"));
        assertEquals(lines("[console] Too many arguments!"), type("/tempteleport help me"));
    }

    @Test
    void checkhashTellsWhetherATeleportIsActive() throws Exception {
        type("join alice 0 64 0", "join bob 100 64 100", "alice /ttp bob");
        assertEquals(lines("[console] alice is in the hashmap", "[alice] You are in the hashmap"),
                type("alice /tempteleport checkhash"));
        // At 21 seconds the countdown has passed its 20-second expiry.
        type("wait 21");
        assertEquals(lines("[console] alice is not in the hashmap", "[alice] You are not in the hashmap"),
                type("alice /tempteleport checkhash"));
    }

    @Test
    void theTimeComesFromASavedConfig() throws Exception {
        // The plugin folder already exists, because the first start saved its config there.
        Files.writeString(new File(folder, "plugins/TempTeleport/config.yml").toPath(), "teleporttime: 8\n");
        start();
        assertTrue(type("/tempteleport checktime").startsWith("[console] Players are allowed 8 seconds"));
        type("join alice 0 64 0", "join bob 100 64 100");
        assertTrue(type("alice /ttp bob").startsWith("[alice] You have 8 seconds"));
        // With 8 seconds, the 160 ticks of waiting print 4, 3 and 2 left and then the expiry.
        assertEquals(lines("[alice] 4 seconds left", "[alice] 3 seconds left", "[alice] 2 seconds left",
                "[alice] Your time has expired and you have been teleported back"), type("wait 8"));
    }

    @Test
    void listenerPlayerJoinSendsANameItHoldsToItsSpotOnce() throws Exception {
        // Created with new rather than by the loader, so this listener has no description, config
        // or data folder.
        Listener_PlayerJoin listener = new Listener_PlayerJoin();
        listener.toTeleport.add("carol");
        listener.toTeleportLoc.put("carol", new Location(1, 2, 3));
        Bukkit.getServer().getPluginManager().registerEvents(listener, listener);
        // The join puts carol at 9 9 9, and the listener then moves her to the location it holds.
        assertEquals(lines("[console] carol has logged in at their TempTeleport location", "[console] Teleporting Back...",
                "[console] Done!", "carol is at 1.0 2.0 3.0"), type("join carol 9 9 9", "where carol"));
        // The second join leaves her at 9 9 9, so the name was used up by the first.
        assertEquals(lines("carol is at 9.0 9.0 9.0"), type("quit carol", "join carol 9 9 9", "where carol"));
    }

    @Test
    void listenerPlayerLeaveWritesTwoLinesOnAQuit() throws Exception {
        Listener_PlayerLeave listener = new Listener_PlayerLeave();
        Bukkit.getServer().getPluginManager().registerEvents(listener, listener);
        assertEquals("", type("join dave"));
        // A quit prints these lines even for a player who never used /ttp.
        assertEquals(lines("[console] dave left the game before being teleported back and will be",
                "[console] teleported back when they rejoin the server."), type("quit dave"));
    }
}
