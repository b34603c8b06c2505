/*
 * Checks /facepalm and /facedesk on a fresh server where alice, bob and carol are online and only
 * bob is an operator. checkCommand grants alice the command's node and then runs the same command
 * as alice, bob, carol and the console. A broadcast reaches every player and the console.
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

class FacepalmTest {
	@TempDir
	File folder;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder, new PrintStream(out, true));
		server.load(new File("target/classes"));
		// bob is an operator and gets no node, so his success shows that operators need no node.
		type("join alice", "join bob", "join carol", "op bob");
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
		return String.join("\n", lines) + "\n";
	}

	/** Checks one command's rules: its permission node, an operator, no permission, the console, an argument. */
	void checkCommand(String command, String node, String verb) throws Exception {
		type("perm alice " + node);
		assertEquals(lines("[alice] alice " + verb, "[bob] alice " + verb, "[carol] alice " + verb, "[console] alice " + verb),
				type("alice /" + command));
		assertEquals(lines("[alice] bob " + verb, "[bob] bob " + verb, "[carol] bob " + verb, "[console] bob " + verb),
				type("bob /" + command));
		// carol has neither a node nor operator status, and only she sees the refusal.
		assertEquals(lines("[carol] You do not have permission"), type("carol /" + command));
		// The console appears in the broadcast as Server.
		assertEquals(lines("[alice] Server " + verb, "[bob] Server " + verb, "[carol] Server " + verb, "[console] Server " + verb),
				type("/" + command));
		assertEquals(lines("[alice] Too many arguments!"), type("alice /" + command + " bob"));
		assertEquals(lines("[console] Too many arguments!"), type("/" + command + " bob"));
	}

	@Test
	void facepalm() throws Exception {
		checkCommand("facepalm", "facepalm.facepalm", "facepalms");
		// alice holds only facepalm.facepalm, so each command needs its own node.
		assertEquals(lines("[alice] You do not have permission"), type("alice /facedesk"));
	}

	@Test
	void facedesk() throws Exception {
		checkCommand("facedesk", "facepalm.facedesk", "facedesks");
		assertEquals(lines("[alice] You do not have permission"), type("alice /facepalm"));
	}
}
