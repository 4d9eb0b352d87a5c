/*
 * Checks CommOutputStream and Ports against socat pty pairs: each test links a port name to a
 * radio side, acts through the class under test, then reads the radio side or asks stty what the
 * port holds. The boolean argument chooses between finding a bare name among the listed serial
 * ports (true) and opening the name as a path (false).
 */
package org.galvono.radioComm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.comm.SerialPort;

import org.junit.Test;

public class CommOutputStreamTest extends PtyPairTest {
	@Test
	public void writesToNamedSerialPortAtBaud() throws Exception {
		// With true, the bare name rc1 is enough, and stty on the link must then report the 19200
		// baud that was set.
		pair("/dev/rc1", "/dev/rc1radio");
		new CommOutputStream("rc1", 19200, true).write("hello".getBytes());
		assertEquals("hello", read(new FileInputStream("/dev/rc1radio"), 5));
		assertEquals("19200\n", stty("/dev/rc1", "speed"));
	}

	@Test
	public void writesToPath() throws Exception {
		pair("/dev/rc2", "/dev/rc2radio");
		new CommOutputStream("/dev/rc2", 9600, false).write("hello".getBytes());
		assertEquals("hello", read(new FileInputStream("/dev/rc2radio"), 5));
	}

	@Test(expected = IOException.class)
	public void pathInMissingFolderThrows() throws Exception {
		// With false the name is opened as a path, so a folder that does not exist fails in the
		// constructor itself.
		new CommOutputStream("/missing/rc", 9600, false);
	}

	@Test
	public void setsHardwareFlowControl() throws Exception {
		pair("/dev/rc3", "/dev/rc3radio");
		// The two RTS/CTS bits together must show as crtscts in stty -a; the regex wants
		// whitespace on both sides, so -crtscts does not match.
		new CommOutputStream("rc3", 9600, true).setFlowControlMode(SerialPort.FLOWCONTROL_RTSCTS_IN | SerialPort.FLOWCONTROL_RTSCTS_OUT);
		assertTrue(stty("/dev/rc3", "-a").matches("(?s).*\\scrtscts\\s.*"));
	}

	@Test
	public void listsSerialPortsOnlyWithWin() throws Exception {
		pair("/dev/rc4", "/dev/rc4radio");
		// With the flag true, both ways of listing must contain both ends of the pair; with false,
		// both give null instead of a list.
		for (String[] ports : new String[][] {new CommOutputStream("none", 9600, true).getPortList(), new Ports(true).getSerialPortList()}) {
			assertTrue(Arrays.asList(ports).containsAll(Arrays.asList("rc4", "rc4radio")));
		}
		assertNull(new CommOutputStream("/dev/null", 9600, false).getPortList());
		assertNull(new Ports(false).getSerialPortList());
	}

	@Test
	public void radioPortOnIcomBothWays() throws Exception {
		// With false, RadioPort goes to /dev/icom whatever name it is given, so the pair must be
		// linked there.
		pair("/dev/icom", "/dev/radio");
		assertBothWays(new RadioPort(false, "unused", 9600), "/dev/radio");
	}
}
