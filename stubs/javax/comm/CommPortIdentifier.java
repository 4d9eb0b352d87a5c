/* Stand-in for javax.comm, which no registry serves: handed on to jSerialComm. */
package javax.comm;

import static com.fazecast.jSerialComm.SerialPort.TIMEOUT_READ_SEMI_BLOCKING;
import static com.fazecast.jSerialComm.SerialPort.getCommPorts;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

public class CommPortIdentifier {
	public static final int PORT_SERIAL = 1;
	private final com.fazecast.jSerialComm.SerialPort port;

	private CommPortIdentifier(com.fazecast.jSerialComm.SerialPort port) {
		this.port = port;
	}

	public static Enumeration getPortIdentifiers() {
		// jSerialComm lists an open port twice: each name is kept once.
		Map<String, CommPortIdentifier> ids = new LinkedHashMap<>();
		for (com.fazecast.jSerialComm.SerialPort port : getCommPorts()) {
			ids.putIfAbsent(port.getSystemPortName(), new CommPortIdentifier(port));
		}
		return Collections.enumeration(ids.values());
	}

	public String getName() {
		return port.getSystemPortName();
	}

	public int getPortType() {
		return PORT_SERIAL;
	}

	public SerialPort open(String appName, int timeout) throws PortInUseException {
		long end = System.currentTimeMillis() + timeout;
		while (!port.openPort()) {
			if (System.currentTimeMillis() >= end) {
				throw new PortInUseException(getName() + " is in use");
			}
			LockSupport.parkNanos(100000000L);
		}
		// Reads wait for data, as with no receive timeout set.
		port.setComPortTimeouts(TIMEOUT_READ_SEMI_BLOCKING, 0, 0);
		return new SerialPort(port);
	}
}
