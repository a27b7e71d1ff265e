package com.dallatec.io;

import com.c.e.packet.AckSink;
import com.c.e.packet.ByteSource;
import com.c.e.packet.CommandSink;
import com.c.e.packet.EventSink;
import com.c.e.packet.TimeSource;

/** One receiver for all five packet kinds a record replays into. */
public interface ParamSpec extends ByteSource, TimeSource, AckSink, CommandSink, EventSink {
}
