/*
 * Wraps a byte sink for a radio link: on Windows it finds the serial port with the given name,
 * opens it at the given baud as 8 data bits, 1 stop bit and no parity, and writes through its
 * stream; elsewhere it writes to the named file path. All state is static, so every instance
 * shares the last port and stream opened. write forwards single bytes and drops them when no
 * stream was obtained. The flow-control and RTS setters act only on an open Windows port.
 */
package org.galvono.radioComm;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;

import javax.comm.CommPortIdentifier;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.UnsupportedCommOperationException;
import javax.swing.JOptionPane;

public class CommOutputStream extends java.io.OutputStream
{
	static CommPortIdentifier portId; /* Com Port type */
	static Enumeration portList; /* Com Port list */
	static OutputStream outputStream = null; /* output stream object */
	static SerialPort serialPort = null; /* Serial port object */
	static boolean windows; /* if windows OS = true */

	public CommOutputStream(String port, int baud, boolean win) throws IOException
	{
		windows = win;
		if(windows)
		{
			portList = CommPortIdentifier.getPortIdentifiers();
			while (portList.hasMoreElements())
			{
				portId = (CommPortIdentifier) portList.nextElement();
				if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL)
				{
					if (portId.getName().equals(port))
					{
						try  // Try to open port
						{
							// The open call names the owner and waits up to 2000 ms for the port
							// to become free.
							serialPort = (SerialPort)portId.open("jLog", 2000);
						}
						catch (PortInUseException e)
						{
							JOptionPane.showMessageDialog(null,
								"Could not open " + port + ".\n" + e.getMessage(),
								"I/O Error", JOptionPane.ERROR_MESSAGE);
							// On a busy port the user sees a dialog, and the constructor returns
							// without this call setting a stream.
							return;
						}
						try
						{
							serialPort.setSerialPortParams(baud, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
						}
						catch (UnsupportedCommOperationException e)
						{
							e.printStackTrace();
						}
						try
						{
							outputStream = serialPort.getOutputStream();
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
					}
				}
			}
		}
		else
		{
			outputStream = new FileOutputStream(port);
		}
	}

	public void write(int b) throws IOException
	{
		if(outputStream != null)
		{
			outputStream.write(b);
		}
	}

	public void setFlowControlMode(int mode) throws UnsupportedCommOperationException
	{
		if(windows && serialPort != null)
		{
			serialPort.setFlowControlMode(mode);
		}
	}

	public void setRTS(boolean val)
	{
		if(windows && serialPort != null)
		{
			serialPort.setRTS(val);
		}
	}

	public String[] getPortList()
	{
		// Unused slots stay null.
		String[] ports = new String[20];
		int index = 0;
		if(windows)
		{
			Enumeration portList;
			portList = CommPortIdentifier.getPortIdentifiers();
			if(portList != null)
			{
				CommPortIdentifier portId;
				while (portList.hasMoreElements())
				{
					portId = (CommPortIdentifier) portList.nextElement();
					if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL)
					{
						// The array grows by 20 slots when full, so 25 serial ports give an array
						// of length 40 with 15 null slots at the end.
						if(index == ports.length)
						{
							ports = java.util.Arrays.copyOf(ports, index + 20);
						}
						ports[index++] = portId.getName();
					}
				}
			}
			return(ports);
		}
		else
		{
			return(null);
		}
	}
}
