/* Stand-in for javax.comm, which no registry serves: handed on to jSerialComm. */
package javax.comm;

import static com.fazecast.jSerialComm.SerialPort.*;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hands serial settings, the RTS line and the streams on to a jSerialComm port, turning each
 * javax.comm flow-control bit into its jSerialComm flag and a refused setting into
 * UnsupportedCommOperationException.
 */
public class SerialPort {
	// Data bits, stop bits and parity have the same values in jSerialComm.
	public static final int DATABITS_8 = 8;
	public static final int STOPBITS_1 = 1;
	public static final int PARITY_NONE = 0;
	public static final int FLOWCONTROL_NONE = 0;
	public static final int FLOWCONTROL_RTSCTS_IN = 1;
	public static final int FLOWCONTROL_RTSCTS_OUT = 2;
	public static final int FLOWCONTROL_XONXOFF_IN = 4;
	public static final int FLOWCONTROL_XONXOFF_OUT = 8;
	private final com.fazecast.jSerialComm.SerialPort port;

	SerialPort(com.fazecast.jSerialComm.SerialPort port) {
		this.port = port;
	}

	public void setSerialPortParams(int baud, int dataBits, int stopBits, int parity) throws UnsupportedCommOperationException {
		if (!port.setComPortParameters(baud, dataBits, stopBits, parity)) {
			throw new UnsupportedCommOperationException(baud + " baud refused");
		}
	}

	public void setFlowControlMode(int mode) throws UnsupportedCommOperationException {
		int flags = ((mode & FLOWCONTROL_RTSCTS_IN) != 0 ? FLOW_CONTROL_RTS_ENABLED : 0)
			| ((mode & FLOWCONTROL_RTSCTS_OUT) != 0 ? FLOW_CONTROL_CTS_ENABLED : 0)
			| ((mode & FLOWCONTROL_XONXOFF_IN) != 0 ? FLOW_CONTROL_XONXOFF_IN_ENABLED : 0)
			| ((mode & FLOWCONTROL_XONXOFF_OUT) != 0 ? FLOW_CONTROL_XONXOFF_OUT_ENABLED : 0);
		if (!port.setFlowControl(flags)) {
			throw new UnsupportedCommOperationException("flow control " + mode + " refused");
		}
	}

	public void setRTS(boolean val) {
		if (val) {
			port.setRTS();
		} else {
			port.clearRTS();
		}
	}

	public InputStream getInputStream() throws IOException {
		return port.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return port.getOutputStream();
	}
}
