/*
 * Gives tests two linked pty paths, so bytes written to one can be read from the other. pair
 * returns only once both links exist, read blocks until the asked count of bytes arrives, and the
 * 20-second rule ends a test that would wait forever.
 */
package org.galvono.radioComm;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.Timeout;

/** Starts socat pty pairs, the radio's stand-in, and stops them after each test. */
public abstract class PtyPairTest {
	@Rule
	public Timeout timeout = Timeout.seconds(20);
	private final List<Process> pairs = new ArrayList<>();

	void pair(String port, String radio) throws Exception {
		// raw,echo=0 stops socat from changing or echoing bytes, so what is written on one link
		// arrives unchanged at the other.
		pairs.add(new ProcessBuilder("socat", "pty,link=" + port + ",raw,echo=0", "pty,link=" + radio + ",raw,echo=0").start());
		// socat creates the links some time after it starts, so waiting here keeps a test from
		// opening a path that is not there yet.
		while (!new File(port).exists() || !new File(radio).exists()) {
			Thread.sleep(50);
		}
	}

	@After
	public void stopPairs() throws Exception {
		for (Process pair : pairs) {
			pair.destroy();
			// Waiting for exit means no socat process outlives the test that started it.
			pair.waitFor();
		}
	}

	static String read(InputStream in, int length) throws Exception {
		byte[] bytes = new byte[length];
		// readFully blocks until exactly length bytes arrive, where a single read on a pty may
		// return fewer.
		new DataInputStream(in).readFully(bytes);
		return new String(bytes);
	}

	static String stty(String link, String option) throws Exception {
		// The \A delimiter makes next() return all of stty's output at once, newline included, as
		// in "19200\n".
		return new Scanner(new ProcessBuilder("stty", "-F", link, option).start().getInputStream()).useDelimiter("\\A").next();
	}

	/**
	 * Bytes written to the port's output must reach the radio side, and bytes written there must
	 * come back through the port's input.
	 */
	static void assertBothWays(RadioPort radio, String radioSide) throws Exception {
		radio.getCommOutputStream().write("ping".getBytes());
		assertEquals("ping", read(new FileInputStream(radioSide), 4));
		new FileOutputStream(radioSide).write("pong".getBytes());
		assertEquals("pong", read(radio.getInputStream(), 4));
	}
}
