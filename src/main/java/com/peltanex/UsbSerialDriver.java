/*
 * Finds, opens and configures one USB serial adapter and passes its incoming bytes to a listener.
 * searchDevice or autoConnect scans UsbManager's devices, claims the first interface it can, and
 * hands that device to tryOpenDevice. tryOpenDevice programs the line through vendor control
 * transfers in setConfig and then starts the read thread. ReadThread and the close paths share the
 * device field under lock. The two broadcast receivers and the reconnect handler feed permission
 * and detach events back through permissionGranted and handleDisconnect, and progress goes to an
 * optional Handler as messages 4, 5 and 6.
 */
package com.peltanex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.util.Log;

import com.peltanex.transfer.b_2;
import com.peltanex.transfer.c_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One instance per process, created by getInstance. Every public instance method is synchronized
 * on it, so write, isOpen, searchDevice, handleDisconnect and close never overlap.
 */
public class UsbSerialDriver {

    /**
     * Line settings applied by setConfig each time a device is opened. The constructor and
     * resetConfig both set 115200 baud, 8 data bits, 1 stop bit, parity 0 and flow control 0.
     */
    private int baudRate;
    private byte stopBits;
    private byte dataBits;
    private byte parity;
    private byte flowControl;
    /**
     * Stays null if c_2.a throws during construction. updateDeviceCount, open and tryOpenDevice
     * all call into it.
     */
    private c_2 driverManager;

    static final String TAG = "d";

    /**
     * The currently open device object, or null. It is set by tryOpenDevice and open, cleared
     * under lock by close and closeDevice, and read by ReadThread under the same lock.
     */
    public com.a.a.i device = null;
    public Context context;
    /**
     * Optional. It receives empty message 4 after a successful open, 5 when the returned object's
     * g() is false, and 6 from close and handleDisconnect.
     */
    public Handler handler;
    public StatusListener statusListener;
    public UsbReadListener dataListener;
    /**
     * deviceCount is -1 until updateDeviceCount sees a positive count. currentIndex is -1 before
     * any index is tried and is stepped by open and advanceIndex. previousIndex keeps the value
     * from before each step.
     */
    private int deviceCount = -1;
    private int currentIndex = -1;
    private int previousIndex = 0;
    /**
     * Starts true and gates searchDevice and autoConnect. PermissionReceiver sets it from the
     * user's answer, and DetachReceiver resets it to true.
     */
    AtomicBoolean permissionGranted = new AtomicBoolean(true);

    public final BroadcastReceiver permissionReceiver = new PermissionReceiver(this);

    public final BroadcastReceiver detachReceiver = new DetachReceiver(this);

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * first calls getInstance. Android throws if that thread has no Looper.
     */
    final Handler reconnectHandler = new ReconnectHandler(this);

    ReadThread readThread;
    /**
     * ReadThread loops while this is true. startReading sets it before starting a thread and
     * starts one only while it is false; close clears it.
     */
    boolean threadRunning = false;

    /**
     * Guards device between ReadThread's null check and its read, and the null assignment in close
     * and closeDevice, so the loop never sees the device vanish mid-read.
     */
    Object lock = new Object();

    private static UsbSerialDriver instance;

    /**
     * Creates the instance on first use. With no instance yet and a null context it returns null;
     * once the instance exists, later context arguments are ignored.
     */
    public static UsbSerialDriver getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new UsbSerialDriver(context);
        }
        return instance;
    }

    private UsbSerialDriver(Context context) {
        this.context = context.getApplicationContext();
        this.baudRate = 115200;
        this.dataBits = 8;
        this.stopBits = 1;
        this.parity = 0;
        this.flowControl = 0;

        // If c_2.a throws c_2.a, the stack trace is printed and construction still completes, with
        // driverManager left null.
        try {
            driverManager = c_2.a(this.context);
        } catch (c_2.a fatalError) {
            fatalError.printStackTrace();
        }
    }

    /**
     * Sends vendor control transfers in a fixed order: request 0x0B when needed, the baud divisor
     * as request 0x03, the line word as 0x04, and flow control as 0x02, followed by 0x01 for flow
     * modes 1 and 2. It returns early only when there is no device or device.g() is false. An
     * unreachable baud rate skips the 0x03 transfer, but the later transfers are still sent.
     */
    private void setConfig(int baud, byte dataBits, byte stopBits, byte parity, byte flowControl) {
        if (this.device == null) {
            String errStr = "SetConfig: device not open ";
            if (this.device == null) {
                errStr = errStr + "  ftDev==null";
            }
            Log.e("j2xx", errStr);
            return;
        }

        if (!this.device.g()) {
            Log.e("j2xx", "SetConfig: device not open");
            return;
        }

        // Request 0x0B with value 0 is sent only when device.i.c is not 1.
        int latency = this.device.i.c;
        if (this.device.g() && latency != 1) {
            this.device.g.controlTransfer(UsbConstants.USB_TYPE_VENDOR, 0x0B, 0, this.device.m, null, 0, 0);
        }

        // divisor[0] holds the encoded divisor, divisor[1] the index/clock flags
        int[] divisor = new int[2];
        if (this.device.g()) {
            // 1: divisor usable, 0: baud rate not reachable closely enough, -1: out of range
            int baudStatus;
            // Listed rates use fixed divisor words and leave divisor[1] at 0; every other rate is
            // computed in the default case.
            switch (baud) {
                case 300:
                    divisor[0] = 10000;
                    baudStatus = 1;
                    break;
                case 600:
                    divisor[0] = 5000;
                    baudStatus = 1;
                    break;
                case 1200:
                    divisor[0] = 2500;
                    baudStatus = 1;
                    break;
                case 2400:
                    divisor[0] = 1250;
                    baudStatus = 1;
                    break;
                case 4800:
                    divisor[0] = 625;
                    baudStatus = 1;
                    break;
                case 9600:
                    divisor[0] = 16696;
                    baudStatus = 1;
                    break;
                case 19200:
                    divisor[0] = 32924;
                    baudStatus = 1;
                    break;
                case 38400:
                    divisor[0] = 49230;
                    baudStatus = 1;
                    break;
                case 57600:
                    divisor[0] = 52;
                    baudStatus = 1;
                    break;
                case 115200:
                    divisor[0] = 26;
                    baudStatus = 1;
                    break;
                case 230400:
                    divisor[0] = 13;
                    baudStatus = 1;
                    break;
                case 460800:
                    divisor[0] = 16390;
                    baudStatus = 1;
                    break;
                case 921600:
                    divisor[0] = 32771;
                    baudStatus = 1;
                    break;
                default:
                    // Unlisted rates of 1200 or more take the first branch when c(), e() or d() is
                    // true. Every other case takes the second branch, including unlisted rates
                    // under 1200 on those chips.
                    if ((this.device.c() || this.device.e() || this.device.d()) && baud >= 1200) {
                        // high-speed chips derive the divisor from a 12 MHz clock
                        int baseClock = 12000000;
                        int divStatus;
                        // The integer divisor must fit in 14 bits. Here baud is at least 1200, so
                        // the quotient is at most 12000000 / 1200 = 10000 and this test passes. A
                        // rate above 12 MHz gives quotient 0, which passes too.
                        if (baud != 0 && ((12000000 / baud) & ~0x3FFF) <= 0) {
                            int rawDivisor = 12000000 / baud;
                            divisor[1] = 2;
                            // Rates within 3% of 12 MHz encode as word 0, and rates within 3% of 8
                            // MHz as word 1; the decoding below treats both words specially.
                            if (baud >= 11640000 && baud <= 12360000) {
                                divisor[0] = 0;
                                divStatus = 1;
                            } else if (baud >= 7760000 && baud <= 8240000) {
                                divisor[0] = 1;
                                divStatus = 1;
                            } else {
                                divisor[0] = rawDivisor;
                                divisor[1] = 2;
                                // A quotient of 1 whose fractional part is at most 3 hundredths is
                                // rounded down to 0.
                                if (divisor[0] == 1 && 12000000 % baud * 100 / baud <= 3) {
                                    divisor[0] = 0;
                                }
                                if (divisor[0] != 0) {
                                    // remainder is the fractional part of 12 MHz / baud in
                                    // hundredths. Each band picks fraction bits 0xC000, 0x8000 or
                                    // 0x4000, and some bands also set bit 0 of divisor[1]. Above
                                    // 93 the word is marked with divStatus 0 so it is rounded up
                                    // instead.
                                    int remainder = 12000000 % baud * 100 / baud;
                                    int fractionBits;
                                    if (remainder <= 6) {
                                        divStatus = 1;
                                        fractionBits = 0;
                                    } else if (remainder <= 18) {
                                        divStatus = 1;
                                        fractionBits = 0xC000;
                                    } else if (remainder <= 31) {
                                        divStatus = 1;
                                        fractionBits = 0x8000;
                                    } else if (remainder <= 43) {
                                        divisor[1] |= 1;
                                        divStatus = 1;
                                        fractionBits = 0;
                                    } else if (remainder <= 56) {
                                        divStatus = 1;
                                        fractionBits = 0x4000;
                                    } else if (remainder <= 68) {
                                        divisor[1] |= 1;
                                        divStatus = 1;
                                        fractionBits = 0x4000;
                                    } else if (remainder <= 81) {
                                        divisor[1] |= 1;
                                        divStatus = 1;
                                        fractionBits = 0x8000;
                                    } else if (remainder <= 93) {
                                        divisor[1] |= 1;
                                        divStatus = 1;
                                        fractionBits = 0xC000;
                                    } else {
                                        fractionBits = 0;
                                        divStatus = 0;
                                    }
                                    divisor[0] = fractionBits | divisor[0];
                                } else {
                                    divStatus = 1;
                                }
                            }
                        } else {
                            divStatus = -1;
                        }
                        if (divStatus == -1) {
                            baudStatus = -1;
                            break;
                        }
                        if (divStatus == 0) {
                            // divStatus 0 drops the fraction bits and raises the integer divisor
                            // by one. For example, quotient 10 with remainder 95 hundredths
                            // becomes word 11.
                            divisor[0] = (divisor[0] & ~0xC000) + 1;
                        }

                        // baud rate actually produced by the encoded divisor
                        int encoded = divisor[0];
                        int mode = divisor[1];
                        // Word 0 leaves the produced rate at 12 MHz, and word 1 gives 8 MHz.
                        // Otherwise scaled is the integer part times 100 plus hundredths for the
                        // fraction bits, and 1200000000 / scaled is 12 MHz divided by that
                        // divisor.
                        if (encoded != 0) {
                            if (encoded == 1) {
                                baseClock = 8000000;
                            } else {
                                int scaled = (encoded & ~0xC000) * 100;
                                int fraction = encoded & 0xC000;
                                // mode is 2 or 3 here, and masking with 0xFFFD leaves only bit 0.
                                // With bit 0 clear, the fraction bits add 50, 25 or 12 hundredths.
                                // With it set, they add 37, 62, 75 or 87, where 37 is the
                                // no-fraction case.
                                if ((mode & 0xFFFD) == 0) {
                                    if (fraction == 0x4000) {
                                        scaled += 50;
                                    } else if (fraction == 0x8000) {
                                        scaled += 25;
                                    } else if (fraction == 0xC000) {
                                        scaled += 12;
                                    }
                                } else {
                                    if (fraction == 0) {
                                        scaled += 37;
                                    } else if (fraction == 0x4000) {
                                        scaled += 62;
                                    } else if (fraction == 0x8000) {
                                        scaled += 75;
                                    } else if (fraction == 0xC000) {
                                        scaled += 87;
                                    }
                                }
                                baseClock = 1200000000 / scaled;
                            }
                        }
                        // The produced rate must be within 3 percent of the request. Example: baud
                        // 250000 gives quotient 48 with no remainder, so word 48 and scaled 4800.
                        // The produced rate is 1200000000 / 4800 = 250000, so diffPercent is 0 and
                        // baudStatus is 1.
                        int diffPercent;
                        int diffRemainder;
                        if (baud > baseClock) {
                            diffPercent = baud * 100 / baseClock - 100;
                            diffRemainder = baud % baseClock * 100 % baseClock;
                        } else {
                            diffPercent = baseClock * 100 / baud - 100;
                            diffRemainder = baseClock % baud * 100 % baud;
                        }
                        // Exactly 3 percent passes only when diffRemainder is zero. A larger error
                        // falls through to baudStatus 0 at the end of the default case.
                        if (diffPercent < 3 || diffPercent == 3 && diffRemainder == 0) {
                            baudStatus = 1;
                            break;
                        }
                    } else {
                        // other chips derive the divisor from a 3 MHz clock
                        boolean isBm = this.device.a();
                        int baseClock = 3000000;
                        int divStatus;
                        // Baud 0 gives divStatus -1, and so does any rate of 183 or less, whose
                        // quotient reaches 16384 and no longer fits in 14 bits.
                        if (baud != 0) {
                            int rawDivisor = 3000000 / baud;
                            if ((rawDivisor & ~0x3FFF) <= 0) {
                                divisor[0] = rawDivisor;
                                divisor[1] = 0;
                                if (divisor[0] == 1 && 3000000 % baud * 100 / baud <= 3) {
                                    divisor[0] = 0;
                                }
                                if (divisor[0] == 0) {
                                    divStatus = 1;
                                } else {
                                    // Example with isBm false: baud 14400 gives quotient 208 and
                                    // remainder 4800, which is 33 hundredths, so the fraction is
                                    // 0x8000. Decoding gives scaled 20825 and a produced rate of
                                    // 300000000 / 20825 = 14405, 0 percent off, so baudStatus is
                                    // 1.
                                    int remainder = 3000000 % baud * 100 / baud;
                                    int fractionBits;
                                    if (!isBm) {
                                        if (remainder <= 6) {
                                            divStatus = 1;
                                            fractionBits = 0;
                                        } else if (remainder <= 18) {
                                            divStatus = 1;
                                            fractionBits = 0xC000;
                                        } else if (remainder <= 37) {
                                            divStatus = 1;
                                            fractionBits = 0x8000;
                                        } else if (remainder <= 75) {
                                            divStatus = 1;
                                            fractionBits = 0x4000;
                                        } else {
                                            divStatus = 0;
                                            fractionBits = 0;
                                        }
                                    } else if (remainder <= 6) {
                                        divStatus = 1;
                                        fractionBits = 0;
                                    } else if (remainder <= 18) {
                                        divStatus = 1;
                                        fractionBits = 0xC000;
                                    } else if (remainder <= 31) {
                                        divStatus = 1;
                                        fractionBits = 0x8000;
                                    } else if (remainder <= 43) {
                                        divisor[1] = 1;
                                        divStatus = 1;
                                        fractionBits = 0;
                                    } else if (remainder <= 56) {
                                        divStatus = 1;
                                        fractionBits = 0x4000;
                                    } else if (remainder <= 68) {
                                        divisor[1] = 1;
                                        divStatus = 1;
                                        fractionBits = 0x4000;
                                    } else if (remainder <= 81) {
                                        divisor[1] = 1;
                                        divStatus = 1;
                                        fractionBits = 0x8000;
                                    } else if (remainder <= 93) {
                                        divisor[1] = 1;
                                        divStatus = 1;
                                        fractionBits = 0xC000;
                                    } else {
                                        divStatus = 0;
                                        fractionBits = 0;
                                    }
                                    divisor[0] = fractionBits | divisor[0];
                                }
                            } else {
                                divStatus = -1;
                            }
                        } else {
                            divStatus = -1;
                        }
                        if (divStatus == -1) {
                            baudStatus = -1;
                            break;
                        }
                        if (divStatus == 0) {
                            divisor[0] = (divisor[0] & ~0xC000) + 1;
                        }

                        // baud rate actually produced by the encoded divisor
                        int encoded = divisor[0];
                        int mode = divisor[1];
                        // The produced rate is decoded against 3 MHz. With isBm false, the
                        // fraction bits always add 50, 25 or 12 hundredths. With isBm true, a
                        // non-zero divisor[1] switches to the 37, 62, 75 and 87 table.
                        if (encoded != 0) {
                            int scaled = (encoded & ~0xC000) * 100;
                            int fraction = encoded & 0xC000;
                            if (!isBm) {
                                if (fraction == 0x4000) {
                                    scaled += 50;
                                } else if (fraction == 0x8000) {
                                    scaled += 25;
                                } else if (fraction == 0xC000) {
                                    scaled += 12;
                                }
                            } else if (mode != 0) {
                                if (fraction == 0) {
                                    scaled += 37;
                                } else if (fraction == 0x4000) {
                                    scaled += 62;
                                } else if (fraction == 0x8000) {
                                    scaled += 75;
                                } else if (fraction == 0xC000) {
                                    scaled += 87;
                                }
                            } else if (fraction == 0x4000) {
                                scaled += 50;
                            } else if (fraction == 0x8000) {
                                scaled += 25;
                            } else if (fraction == 0xC000) {
                                scaled += 12;
                            }
                            baseClock = 300000000 / scaled;
                        }
                        int diffPercent;
                        int diffRemainder;
                        if (baud > baseClock) {
                            diffPercent = baud * 100 / baseClock - 100;
                            diffRemainder = baud % baseClock * 100 % baseClock;
                        } else {
                            diffPercent = baseClock * 100 / baud - 100;
                            diffRemainder = baseClock % baud * 100 % baud;
                        }
                        if (diffPercent < 3 || diffPercent == 3 && diffRemainder == 0) {
                            baudStatus = 1;
                            break;
                        }
                    }
                    // Reached when a computed rate misses the 3 percent tolerance; no divisor is
                    // sent for it.
                    baudStatus = 0;
                    break;
            }

            // For chips where f(), e(), d(), c() or b() is true, the index word carries divisor[1]
            // in its high byte and device.m in its low byte. For example, divisor[1] 3 and m 1
            // give 0x0301. Other chips send divisor[1] alone.
            if (this.device.f() || this.device.e() || this.device.d()
                    || this.device.c() || this.device.b()) {
                divisor[1] <<= 8;
                divisor[1] &= 0xFF00;
                divisor[1] |= this.device.m;
            }

            // Only baudStatus 1 sends the divisor; 0 and -1 send nothing for the rate.
            if (baudStatus == 1) {
                this.device.g.controlTransfer(UsbConstants.USB_TYPE_VENDOR, 0x03, divisor[0], divisor[1], null, 0, 0);
            }
        }

        // Values outside these switch cases fall back to 8 data bits, stop code 0 and parity 0.
        // Two stop bits map to stop code 2.
        int wdataBits = 8;
        switch (dataBits) {
            case 7:
                wdataBits = 7;
                break;
            case 8:
                wdataBits = 8;
                break;
        }

        int wstopBits = 0;
        switch (stopBits) {
            case 1:
                wstopBits = 0;
                break;
            case 2:
                wstopBits = 2;
                break;
        }

        int wparity = 0;
        switch (parity) {
            case 0:
                wparity = 0;
                break;
            case 1:
                wparity = 1;
                break;
            case 2:
                wparity = 2;
                break;
            case 3:
                wparity = 3;
                break;
            case 4:
                wparity = 4;
                break;
        }
        int wValue;
        {
            if (device.g()) {
                // In the line word, data bits take the low byte, parity takes bits 8 to 10 and the
                // stop code starts at bit 11. For example, 8 data bits, parity 2 and stop code 2
                // give 0x0008 | 0x0200 | 0x1000 = 0x1208.
                wValue = (short) ((short) (wparity << 8) | (short) wdataBits);

                wValue |= (short) ((short) wstopBits << 11);

                // Update deviceConfig params and buffer
                this.device.i.j = (short) wValue;

                this.device.g.controlTransfer(UsbConstants.USB_TYPE_VENDOR, 0x04, wValue, this.device.m, null, 0, 0);
            }

        }

        // Flow modes 1, 2 and 3 become 0x0100, 0x0200 and 0x0400, which are ORed into the index
        // word beside device.m. Any other value sends 0.
        int wflowCtrl = 0;
        switch (flowControl) {
            case 0:
                wflowCtrl = 0;
                break;
            case 1:
                wflowCtrl = 0x0100;
                break;
            case 2:
                wflowCtrl = 0x0200;
                break;
            case 3:
                wflowCtrl = 0x0400;
                break;
        }
        if (device.g()) {
            if (wflowCtrl == 0x0400) {
                wValue = 0x0D0B;
            } else {
                wValue = 0;
            }

            int result = this.device.g.controlTransfer(UsbConstants.USB_TYPE_VENDOR, 0x02, wValue, this.device.m | wflowCtrl, null, 0, 0);
            // The follow-up request 0x01 is sent only when the flow request returns 0, and only
            // for modes 1 and 2.
            if (result == 0) {
                if (wflowCtrl == 0x0100) {
                    if (device.g() == false) {
                        // check whether device is open
                        return;
                    }
                    // raise RTS
                    this.device.g.controlTransfer(UsbConstants.USB_TYPE_VENDOR, 0x01, 0x0202, this.device.m, null, 0, 0);
                } else if (wflowCtrl == 0x0200) {
                    if (device.g() == false) {
                        // check whether device is open
                        return;
                    }
                    // raise DTR
                    this.device.g.controlTransfer(UsbConstants.USB_TYPE_VENDOR, 0x01, 0x0101, this.device.m, null, 0, 0);
                }

            }
        }
    }

    private void setHandler(Handler handle) {
        this.handler = handle;
    }

    /**
     * First releases the interface and closes the connection that the search claimed, then passes
     * the session's UsbDevice to driverManager.a. A non-null result with g() true becomes the
     * current device, is configured, starts reading, and triggers handler message 4. A result with
     * g() false sends message 5, and a null result does nothing.
     */
    private synchronized void tryOpenDevice(UsbSession instance) {
        if (instance.open && instance.connection != null && instance.usbInterface != null) {
            instance.connection.releaseInterface(instance.usbInterface);
            instance.connection.close();
            instance.connection = null;
            instance.open = false;
        }
        new StringBuilder("tryOpenDevice --- currentIndex=").append(currentIndex);
        com.a.a.i tmp = this.driverManager.a(this.context, instance.device);
        if (tmp != null) {
            if (tmp.g()) {
                this.device = tmp;
                this.setConfig(this.baudRate, this.stopBits, this.dataBits, this.parity, this.flowControl);
                this.startReading();
                if (this.handler != null) {
                    this.handler.sendEmptyMessage(4);
                }
            } else {
                if (this.handler != null) {
                    this.handler.sendEmptyMessage(5);
                }
            }
        }
    }

    private void setDataListener(UsbReadListener listen) {
        this.dataListener = listen;
    }

    private void setStatusListener(StatusListener listen) {
        this.statusListener = listen;
    }

    /**
     * Registers the detach receiver for both attach and detach at priority 500, although it acts
     * only on detach. The permission receiver is registered for the action from
     * UsbDeviceHelper.getPermissionAction, the same string PermissionReceiver compares against.
     */
    private void registerReceivers() {
        IntentFilter detachIntent = new IntentFilter();
        detachIntent.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        detachIntent.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        detachIntent.setPriority(500);

        this.context.registerReceiver(detachReceiver, detachIntent);

        String permissionAction = UsbDeviceHelper.getPermissionAction(this.context);

        IntentFilter permissionFilter = new IntentFilter(permissionAction);
        this.context.registerReceiver(this.permissionReceiver, permissionFilter);
    }

    private void unregisterReceivers() {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so this call must follow registerReceivers.
        context.unregisterReceiver(detachReceiver);
        context.unregisterReceiver(permissionReceiver);
    }

    private void resetConfig() {
        // Restores the constructor defaults. An open device keeps its current settings until
        // setConfig runs again on the next open.
        this.baudRate = 115200;
        this.dataBits = 8;
        this.stopBits = 1;
        this.parity = 0;
        this.flowControl = 0;
    }

    private com.a.a.i getDevice() {
        return this.device;
    }

    /*
     * Update current eligible opening device count.
     * */
    private synchronized int updateDeviceCount() {
        // A positive count from driverManager.b is stored, currentIndex goes back to -1 and
        // onDevicesFound fires. A count of zero or less sets both fields to -1. The result is
        // therefore -1 or a positive count, which the search paths test with >= 0.
        int val = driverManager.b(this.context);
        if (val > 0) {
            if (this.deviceCount != val) {
                this.deviceCount = val;
            }
            this.currentIndex = -1;
            if (this.statusListener != null) {
                this.statusListener.onDevicesFound();
            }
        } else {
            this.deviceCount = -1;
            this.currentIndex = -1;
        }
        return this.deviceCount;
    }

    private void resetIndex() {
        this.deviceCount = -1;
        this.currentIndex = -1;
    }

    /**
     * Opens the index after currentIndex through driverManager.a, and a null result recurses to
     * try the next one. canOpenNext stops at the last index: with 3 devices and currentIndex -1,
     * it tries 0, 1 and 2 at most, so the wrap to 0 is never reached here. Messages 4 and 5 are
     * sent as in tryOpenDevice.
     */
    private synchronized void open() {
        if (canOpenNext()) {

            this.previousIndex = this.currentIndex;
            this.currentIndex++;
            if (this.currentIndex >= this.deviceCount) {
                this.currentIndex = 0;
            }
            new StringBuilder("open --- currentIndex=").append(currentIndex);
            com.a.a.i tmp = this.driverManager.a(this.context, this.currentIndex);
            if (tmp != null) {
                if (tmp.g()) {
                    this.device = tmp;
                    this.setConfig(this.baudRate, this.stopBits, this.dataBits, this.parity, this.flowControl);
                    this.startReading();
                    if (this.handler != null) {
                        this.handler.sendEmptyMessage(4);
                    }
                } else {
                    if (this.handler != null) {
                        this.handler.sendEmptyMessage(5);
                    }
                }
            } else {
                this.open();
            }
        }
    }

    private void startReading() {
        // Calls device.a(false), clears inControl.i and releases inControl.h. This is the reverse
        // of the acquire-and-set steps in close and closeDevice.
        this.device.a(false);
        b_2 inControl = this.device.h;
        inControl.i = false;
        inControl.h.release();

        // While threadRunning is true, a later open reuses the running thread instead of starting
        // another.
        if (!threadRunning) {
            readThread = new ReadThread();
            // set before start so the loop does not see a stale false
            threadRunning = true;
            readThread.start();
        }
    }

    /**
     * Uses the same stepping as open: currentIndex moves on by one and wraps to 0 at deviceCount.
     * For example, with deviceCount 2, index 1 becomes 0.
     */
    private void advanceIndex() {
        this.previousIndex = this.currentIndex;
        this.currentIndex++;
        if (this.currentIndex >= this.deviceCount) {
            this.currentIndex = 0;
        }
    }

    /**
     * True only when some devices are counted and currentIndex is not yet the last index. With
     * deviceCount 3, it holds for currentIndex -1, 0 and 1.
     */
    private synchronized boolean canOpenNext() {
        int count = this.deviceCount;
        return count > 0 && this.currentIndex < count - 1;
    }

    /**
     * Runs the same scan and open as searchDevice, but does not reset the counters or check isOpen
     * first. It returns at once while permissionGranted is false.
     */
    private void autoConnect() {
        if (!permissionGranted.get()) {
            return;
        }
        UsbSession instance = null;

        if (this.context != null) {
            UsbManager manager = (UsbManager) this.context.getApplicationContext().getSystemService(Context.USB_SERVICE);
            HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
            Iterator<UsbDevice> iterator = deviceList.values().iterator();

            UsbDevice usbDevice;
            int interfaceCount;
            boolean openConnection;

            void_connect:
            while (iterator.hasNext()) {
                usbDevice = iterator.next();
                if (c_2.a(usbDevice)) {
                    interfaceCount = usbDevice.getInterfaceCount();
                    for (int interfaceId = 0; interfaceId < interfaceCount; interfaceId++) {
                        if (UsbDeviceHelper.requestPermission(usbDevice, manager, this.context)) {
                            com.a.a.i tmp = new com.a.a.i(this.context, manager, usbDevice, usbDevice.getInterface(interfaceId));
                            UsbSession session = new UsbSession();
                            session.stream = tmp;
                            session.device = usbDevice;
                            session.usbInterface = session.device.getInterface(interfaceId);
                            session.connection = manager.openDevice(usbDevice);
                            openConnection = session.connection.claimInterface(session.usbInterface, false);
                            if (!openConnection) {
                                session.connection.close();
                            }
                            if (openConnection) {
                                new StringBuilder("---usbDevice---").append(usbDevice.toString());
                                new StringBuilder("---numInterfaces---").append(usbDevice.getInterfaceCount());
                            }
                            session.open = openConnection;
                            if (session.open) {
                                instance = session;
                                break void_connect;
                            }
                        }
                    }
                }
            }
        }

        if ((instance != null) && this.updateDeviceCount() >= 0) {
            this.tryOpenDevice(instance);
        }
    }

    /**
     * Performs the same teardown as close, but does not reset the counters, stop the read thread
     * or send message 6.
     */
    private void closeDevice() {
        if (this.isOpen()) {
            com.a.a.i current = this.device;
            try {
                if (!current.h.i) {
                    b_2 inControl = current.h;
                    inControl.h.acquire();
                    inControl.i = true;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.device.h();
        }
        synchronized (lock) {
            this.device = null;
        }
    }

    /**
     * Returns -1 when no device is open; otherwise it returns whatever device.b returns for the
     * whole array. A null msg therefore returns -1 when nothing is open and throws otherwise.
     */
    public final synchronized int write(byte[] msg) {
        if (this.isOpen()) {
            return device.b(msg, msg.length);
        }
        return -1;
    }

    public final synchronized boolean isOpen() {
        return device != null && device.g();
    }

    /**
     * Resets the counters, then scans UsbManager's devices only when nothing is open and
     * permission is not denied. For each device accepted by c_2.a, every interface is tried in
     * order. The first one whose UsbDeviceHelper.requestPermission returns true and whose claim
     * succeeds ends both loops, while a failed claim closes that connection and moves on. The
     * found session reaches tryOpenDevice only when updateDeviceCount reports a positive count.
     */
    public final synchronized void searchDevice() {
        this.deviceCount = -1;
        this.currentIndex = -1;
        if (!this.isOpen()) {
            if (permissionGranted.get()) {
                UsbSession instance = null;

                if (this.context != null) {
                    UsbManager manager = (UsbManager) this.context.getApplicationContext().getSystemService(Context.USB_SERVICE);
                    HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
                    Iterator<UsbDevice> iterator = deviceList.values().iterator();

                    UsbDevice usbDevice;
                    int interfaceCount;
                    boolean openConnection;

                    void_connect:
                    while (iterator.hasNext()) {
                        usbDevice = iterator.next();
                        if (c_2.a(usbDevice)) {
                            interfaceCount = usbDevice.getInterfaceCount();
                            for (int interfaceId = 0; interfaceId < interfaceCount; interfaceId++) {
                                if (UsbDeviceHelper.requestPermission(usbDevice, manager, this.context)) {
                                    com.a.a.i tmp = new com.a.a.i(this.context, manager, usbDevice, usbDevice.getInterface(interfaceId));
                                    UsbSession session = new UsbSession();
                                    session.stream = tmp;
                                    session.device = usbDevice;
                                    session.usbInterface = session.device.getInterface(interfaceId);
                                    session.connection = manager.openDevice(usbDevice);
                                    // With force false, the claim fails instead of detaching a
                                    // kernel driver already bound to the interface.
                                    openConnection = session.connection.claimInterface(session.usbInterface, false);
                                    if (!openConnection) {
                                        session.connection.close();
                                    }
                                    if (openConnection) {
                                        new StringBuilder("---usbDevice---").append(usbDevice.toString());
                                        new StringBuilder("---numInterfaces---").append(usbDevice.getInterfaceCount());
                                    }
                                    session.open = openConnection;
                                    if (session.open) {
                                        instance = session;
                                        // The label also leaves the outer device loop, so at most
                                        // one session is opened per search.
                                        break void_connect;
                                    }
                                }
                            }
                        }
                    }
                }

                if ((instance != null) && this.updateDeviceCount() >= 0) {
                    this.tryOpenDevice(instance);
                }
            }
        }
    }

    /**
     * When posted by ReconnectHandler, this runs one second after a detach. If a device is open by
     * then, nothing happens; otherwise handler message 6 and onDisconnected report the loss.
     */
    public final synchronized void handleDisconnect() {
        if(!this.isOpen()) {
            if (this.handler != null) this.handler.sendEmptyMessage(6);
            if (this.statusListener != null) this.statusListener.onDisconnected();
        }
    }

    /**
     * Resets the counters and clears threadRunning, then waits 50 ms before tearing down the
     * device. The read loop sleeps 10 ms between empty polls. Handler message 6 is sent even when
     * nothing was open.
     */
    public final synchronized void close() {
        this.deviceCount = -1;
        this.currentIndex = -1;
        threadRunning = false;
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (this.isOpen()) {
            com.a.a.i current = this.device;
            try {
                // Acquires and sets inControl.i only while it is still clear, so a second close
                // does not acquire again. An interrupt skips straight to device.h().
                if (!current.h.i) {
                    b_2 inControl = current.h;
                    inControl.h.acquire();
                    inControl.i = true;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.device.h();
        }
        // Clearing under lock waits for any read in progress, because ReadThread holds lock while
        // it reads and calls the listener.
        synchronized (lock) {
            this.device = null;
        }
        if (this.handler != null) this.handler.sendEmptyMessage(6);
    }

    //----------------------------------------------------------------------------
    //
    // ReadThread()
    //
    // This class implements the thread that monitor the reception of data from
    // the selected device.
    //----------------------------------------------------------------------------
    private final class ReadThread extends Thread {

        //---------------------------------------------------------------------------------------
        // public ReadThread()
        //
        // Constructor used to create the thread.
        //---------------------------------------------------------------------------------------
        ReadThread() {
            setName("usb - ReadThread");
            setPriority(Thread.MIN_PRIORITY);
        }

        //----------------------------------------------------------------------------------------
        // public void run()
        //
        // This method is invoked when the thread is started.
        //----------------------------------------------------------------------------------------
        @Override
        public final void run() {
            int availableNumBytes;
            // The same 10240-byte buffer is reused on every pass, so a listener must copy whatever
            // it keeps before returning. Each read is capped at that size.
            byte[] readBuffer = new byte[10240];
            int result;
            while (threadRunning) {
                synchronized (lock) {
                    if (device != null) {
                        // device.i() gives the number of bytes to fetch. The listener runs on this
                        // thread while lock is held, and it receives result, not the requested
                        // count, as the length.
                        availableNumBytes = device.i();
                        if (availableNumBytes > 0) {
                            if (availableNumBytes > 10240) {
                                availableNumBytes = 10240;
                            }
                            result = device.a(readBuffer, availableNumBytes);
                            if (dataListener != null) dataListener.onDataReceived(readBuffer, result);
                        } else {
                            try {
                                // The sleep happens only when no bytes are waiting, and lock stays
                                // held during it.
                                Thread.sleep(10);
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * onDevicesFound fires from updateDeviceCount on every positive count, and onDisconnected
     * fires from handleDisconnect when nothing is open. Both run on the thread that made the call.
     */
    public interface StatusListener {
        void onDisconnected();

        void onDevicesFound();
    }
}
