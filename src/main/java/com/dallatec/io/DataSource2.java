/*
 * Names a data source as a file name or a byte array and opens a DataReader over it. equals and
 * hashCode compare file names without regard to case and byte arrays by identity, so the same path
 * in different case gives one map key.
 */
package com.dallatec.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class DataSource2 {
    enum SourceType {
        fileName,
        byteArray,
        stream
    }

    SourceType sourceType = null;
    /**
     * Holds a String for fileName or a byte[] for byteArray; sourceType tells equals and
     * openReader which cast to use.
     */
    Object source;

    public DataSource2(String source) {
        Objects.requireNonNull(source);
        this.source = source;
        this.sourceType = SourceType.fileName;
    }

    public DataSource2(byte[] source) {
        Objects.requireNonNull(source);
        this.source = source;
        this.sourceType = SourceType.byteArray;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null)
            return false;

        if ((obj instanceof DataSource2)) {
            DataSource2 other = (DataSource2) obj;

            if (sourceType == other.sourceType) {

                switch (sourceType) {
                    case fileName:
                        // Follows String.equalsIgnoreCase, which hashCode matches by folding each
                        // character.
                        if (((String) other.source).equalsIgnoreCase((String) this.source))
                            return true;
                        break;
                    case byteArray:
                    case stream:
                        // Arrays use Object.equals, so two arrays with the same bytes count as
                        // equal only if they are the same array.
                        if (other.source.equals(this.source))
                            return true;
                        break;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (sourceType == SourceType.fileName) {
            String name = (String) source;
            int h = 0;
            // Upper-casing then lower-casing each char gives one value for every pair that
            // equalsIgnoreCase accepts, so "A.dat" and "a.DAT" hash alike.
            for (int i = 0; i < name.length(); i++)
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
            return h;
        }
        return source.hashCode();
    }

    public final DataReader openReader() throws IOException {
        DataReader reader = null;

        if (this.source == null || this.sourceType == null)
            return null;

        // Each call opens a new reader, which the caller must close; a file name is read from disk
        // and a byte array from memory.
        switch (sourceType) {
            case fileName:
                reader = new DataReader((String) source);
                break;
            case byteArray:
                reader = new DataReader((byte[]) source);
                break;
            case stream:
                reader = new DataReader((InputStream) source);
                break;
        }
        return reader;
    }
}
