/*
 * Feeds MED record bytes to packet sinks. writeRaw wires the five sinks into a fresh PacketDecoder
 * and has a PacketReader parse the bytes. writeSlice and writeBlock reopen an EcgReader, read a
 * frame range or the whole body, pass it to writeRaw and return the byte count. openRecord returns
 * readers that are already released, so the read helpers call reopen before reading.
 */
package com.dallatec.io;

import com.c.e.cache.ReaderManager;
import com.dallatec.io.error.DataException;
import com.dallatec.io.error.FormatException;
import com.c.e.packet.AckSink;
import com.c.e.packet.ByteSource;
import com.c.e.packet.CommandSink;
import com.c.e.packet.EventSink;
import com.c.e.packet.PacketDecoder;
import com.c.e.packet.PacketReader;
import com.c.e.packet.TimeSource;

import java.io.IOException;

public final class PacketWriter {
	
	private static int writeSlice(EcgReader reader, short start, short end, 
			ByteSource sampleSink, TimeSource valueSink, AckSink ackSink, 
			CommandSink cmdSink, EventSink eventSink)
			throws IOException, FormatException, DataException {
		    reader.reopen();
		    byte[] data = reader.read2(start, end);
		    writeRaw(data, sampleSink, valueSink, ackSink, cmdSink,
		    eventSink);
		    return data.length;
	}
	/**
	 * One ParamSpec object serves as all five sinks, so it has to implement every sink interface.
	 */
	private static int writeSlice(EcgReader reader,short start, short end,ParamSpec spec)
			throws IOException, FormatException, DataException {
                reader.reopen();
                byte[] data = reader.read2(start, end);
                writeRaw(data, spec, spec, spec, spec,
	    	    spec);
                return data.length;
	}
	
	private static EcgReader openRecord(String path, String name)
			throws FormatException, DataException, IOException {
		    // A null from ReaderManager passes straight through; any other reader is released
		    // before it is returned.
		    EcgReader reader = ReaderManager.openFile(path, name);
		    if (reader == null) {
				return null;
			    }
		    reader.release();
		    return reader;
	}

	private static EcgReader openRecord(String path, byte[] content)
			throws FormatException, DataException, IOException {

		EcgReader reader = ReaderManager.openByteArray(path, content);
		if (reader == null)
			return null;
		reader.release();
		return reader;
	}
	
	public static void writeRaw( byte[] data,
			ByteSource sampleSink, TimeSource valueSink,
			AckSink ackSink, CommandSink cmdSink,
			EventSink eventSink) throws IOException {
        PacketDecoder decoder = new PacketDecoder();
		// The sinks are set on the decoder after the reader is built but before parse, which is
		// when packets reach them.
		PacketReader packetReader = new PacketReader(decoder);
		decoder.ackSink = ackSink;
		decoder.commandSink = cmdSink;
		decoder.sampleSink = sampleSink;
		decoder.valueSink = valueSink;
		decoder.eventSink = eventSink;
		packetReader.parse(data);
	}
	
	private static int writeBlock(EcgReader reader,ByteSource sampleSink,
			TimeSource valueSink, AckSink ackSink, CommandSink cmdSink, EventSink eventSink)
			throws IOException, FormatException, DataException {
		    if (reader == null) {
		      // -1 marks a missing reader, keeping it apart from an empty body, which returns 0.
		      return -1;
		    }
		    reader.reopen();
		    byte[] data = reader.readAll2();
		    writeRaw(data, sampleSink, valueSink, ackSink, cmdSink,eventSink);
		    return data.length;
	}
	private static int writeBlock(EcgReader reader,ParamSpec spec)
			throws IOException, FormatException, DataException {
		    if (reader == null) {
		      return -1;
		    }

		    reader.reopen();
		    byte[] data = reader.readAll2();
		    writeRaw(data, spec, spec, spec, spec,
		    	    spec);
		    return data.length;
	}
	

}
