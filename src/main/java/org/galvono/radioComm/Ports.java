/*
 * Lists the names of serial ports known to the comm API; as an OutputStream, its write discards
 * every byte. The constructor records the OS flag in a static field shared by all instances, and
 * getSerialPortList returns null unless that flag is true.
 */
package org.galvono.radioComm;

import java.io.OutputStream;
import java.util.Enumeration;

import javax.comm.CommPortIdentifier;

public class Ports extends java.io.OutputStream {
	private static CommPortIdentifier portId; /* Com Port type */
	private static Enumeration portList; /* Com Port list */
	private static boolean windows;

	public Ports(boolean isWindows) {
	  windows = isWindows;
	}

	public String[] getSerialPortList() {
		// Trailing slots stay null. Returns null off Windows.
		String[] ports = new String[20];
		int index = 0;
		if(windows) {
			Enumeration portList;
			portList = CommPortIdentifier.getPortIdentifiers();
			if(portList != null) {
				CommPortIdentifier portId;
				while (portList.hasMoreElements()) {
					portId = (CommPortIdentifier) portList.nextElement();
					if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL) {
					  // Capacity rises in steps of 20, so a 21st port triggers a copy to length
					  // 40.
					  if (index == ports.length) {
					    ports = java.util.Arrays.copyOf(ports, index + 20);
					  }
					  ports[index++] = portId.getName();
					}
				}
			}
			return(ports);
		} else {
			return(null);
		}
	}

	public void write (int b) {
		
	}

}
