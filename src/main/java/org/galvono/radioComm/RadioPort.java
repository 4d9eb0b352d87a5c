package org.galvono.radioComm;

import java.io.FileInputStream;
import java.io.InputStream;

public class RadioPort {
	private static CommOutputStream oStream = null;  			/* output stream object */
	private static InputStream iStream = null;						/* input stream object */

	public RadioPort (boolean isWindows, String comPort, int baudRate) {
	  	try {
  // -- Create the serial port
				if(isWindows) {
					// Once the Windows port opens, later calls reuse it even with a different port
					// or baud.
					if (oStream == null || oStream.serialPort == null) {
						oStream = new CommOutputStream(comPort, baudRate, isWindows);
					}
				} else {
					// Ignores comPort and opens a fresh stream each time.
					oStream = new CommOutputStream("/dev/icom", baudRate, isWindows);
				}
 
				if(isWindows) {
						if (oStream.serialPort != null) {
						// internal com objects
								iStream = oStream.serialPort.getInputStream();
								oStream.setRTS(false);
						}
				}
				else {
					iStream = new FileInputStream ("/dev/icom");
		  	}
		} catch (Exception ex) {
			// Failures are only printed, so either getter may return null.
			ex.printStackTrace();
		}
	}

	public InputStream getInputStream () {
		return (iStream);
	}

	public CommOutputStream getCommOutputStream () {
		return (oStream);
	}

}
