// Stand-in for the FTDI D2XX bulk-in control object (obfuscated): a semaphore that pauses the
// driver's reading and the flag telling it is held. Only the members UsbSerialDriver uses.
package com.peltanex.transfer;

import java.util.concurrent.Semaphore;

public class b_2 {
    public Semaphore h = new Semaphore(1);
    public boolean i;
}
