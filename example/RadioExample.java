import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.galvono.radioComm.Ports;
import org.galvono.radioComm.RadioPort;

/** Lists the serial ports, sends a line to the radio and prints the line it answers. */
public class RadioExample {
	public static void main(String[] args) throws IOException {
		for (String port : new Ports(true).getSerialPortList()) {
			if (port != null) {
				System.out.println(port);
			}
		}
		RadioPort radio = new RadioPort(true, args[0], Integer.parseInt(args[1]));
		radio.getCommOutputStream().write((args[2] + "\n").getBytes());
		System.out.println(new BufferedReader(new InputStreamReader(radio.getInputStream())).readLine());
	}
}
