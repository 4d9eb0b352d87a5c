package org.galvono.radioComm;

import org.junit.Test;

/** In a JVM of its own: RadioPort keeps the first named port it opens. */
public class RadioPortTest extends PtyPairTest {
	@Test
	public void radioPortOnNamedPortBothWays() throws Exception {
		new RadioPort(true, "missing", 9600);
		pair("/dev/rc6", "/dev/rc6radio");
		assertBothWays(new RadioPort(true, "rc6", 9600), "/dev/rc6radio");
	}
}
