/*
 * Checks /lol and /rofl as sent by a player and by the console, with alice and bob online.
 * Successes are broadcasts. A player's errors come back to that player alone, and the console's go
 * through the "Minecraft" log.
 */
package com.gmail.steppinghat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class lolTest {
	@TempDir
	File folder;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder, new PrintStream(out, true));
		server.load(new File("target/classes"));
		type("join alice", "join bob");
	}

	/** Types the lines at the server console and returns what they printed. */
	String type(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.console(line);
		}
		return out.toString();
	}

	/** The broadcast line as alice, bob and the console get it. */
	static String broadcast(String text) {
		// The order follows the server: players in join order, then the console.
		return "[alice] " + text + "\n[bob] " + text + "\n[console] " + text + "\n";
	}

	@Test
	void lol() throws Exception {
		assertEquals(broadcast("alice laughs out loud"), type("alice /lol"));
		assertEquals(broadcast("Server laughs out loud"), type("/lol"));
		// BOB is matched in any letter case, and the text uses the name as bob joined.
		assertEquals(broadcast("alice points and laughs at bob"), type("alice /lol BOB"));
		assertEquals(broadcast("Server points and laughs at bob"), type("/lol bob"));
		assertEquals("[alice] carol is not online\n", type("alice /lol carol"));
		// The console's error is logged at INFO, so it prints as "[INFO] text" rather than
		// "[console] text".
		assertEquals("[INFO] carol is not online\n", type("/lol carol"));
		// Two arguments are one too many.
		assertEquals("[alice] Too many arguments\n", type("alice /lol bob carol"));
		assertEquals("[INFO] Too many arguments\n", type("/lol bob carol"));
	}

	@Test
	void rofl() throws Exception {
		assertEquals(broadcast("alice rolls on the floor laughing"), type("alice /rofl"));
		assertEquals(broadcast("Server rolls on the floor laughing"), type("/rofl"));
		assertEquals("[alice] Too many arguments\n", type("alice /rofl bob"));
		assertEquals("[INFO] Too many arguments\n", type("/rofl bob"));
	}
}
