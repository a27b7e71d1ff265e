/*
 * Retrofit converter that returns response bodies as plain text and sends request bodies as
 * Java-serialized bytes; fromBody ignores the target type it is given.
 */
package com.sylevo.cp365.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;

public class CaiboConverter implements Converter {
    @Override
    public Object fromBody(TypedInput typedInput, Type type) throws ConversionException {
        try {
            InputStream inputStream = typedInput.in();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int i = -1;
            // Copies the stream one byte at a time into memory until read returns -1, so the whole
            // body is buffered before decoding.
            while( (i=inputStream.read()) != -1 ) {
                baos.write(i);
            }
            // The bytes are decoded with the platform default charset.
            return new TypedString( new String(baos.toByteArray()) );
        } catch (IOException e) {
            throw new IllegalArgumentException("expect TypeByteArray but cannot get TypeByteArray");
        }
    }

    @Override
    public TypedOutput toBody(Object o) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        ObjectOutputStream oos = null;
        try {
            // The object must be Serializable; otherwise writeObject throws an IOException, which
            // is rethrown as IllegalArgumentException.
            oos = new ObjectOutputStream(baos);
            oos.writeObject(o);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot serialize request body", e);
        } finally {
            if( oos != null) {
                try {
                    // The finally block flushes and closes before baos is read below, so all
                    // buffered serialized data is included.
                    oos.flush();
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return new TypedByteArray("text/plain; charset=UTF-8", baos.toByteArray());
    }

}
