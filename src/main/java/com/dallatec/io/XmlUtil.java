/*
 * Converts between a flat map of strings and XML bytes, using Android's XmlPullParser and
 * XmlSerializer. parseMap turns each element that holds only text into an entry from tag name to
 * text, and toXml writes each map entry as one element. XmlPullParserExceptions in parseMap, and
 * any exception in toXml, are printed rather than thrown, so callers can get a partial map or null
 * bytes.
 */
package com.dallatec.io;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class XmlUtil {
    static final ContentCodec.Codec factory = new MapParser();

    private static ContentCodec.Codec getFactory() {
        return factory;
    }

    public static HashMap parseMap(byte[] buffer) throws IOException {
        XmlPullParser parser = Xml.newPullParser();
        HashMap map = new HashMap();

        try {
            parser.setInput(new ByteArrayInputStream(buffer), "UTF-8");
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

        int eventType = 0;
        try {
            eventType = parser.getEventType();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

        // 解析出错时打印异常；nextText 出错时继续，next 出错时结束解析
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = parser.getName();
                String text = null;
                try {
                    // nextText throws for an element that has child elements, and that element
                    // gets no entry; if a tag name repeats, the last text read is kept.
                    text = parser.nextText();
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                }
                if (text != null) {
                    map.put(name, text);
                }
            }

            try {
                // A malformed document ends the loop here, and the entries read so far are
                // returned.
                eventType = parser.next();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                break;
            }
        }

        return map;
    }

    public static byte[] toXml(HashMap map) {
        byte[] byteResult = null;

        try {
            XmlSerializer serializer = Xml.newSerializer();
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
            serializer.setOutput(byteOutputStream, "utf-8");
            serializer.startDocument("utf-8", true);
            // HashMap iteration order is unspecified, so equal maps can produce elements in
            // different orders.
            Set entrySet = map.entrySet();
            String key = null;
            String value = null;

            for (Iterator iterator = entrySet.iterator(); iterator.hasNext(); ) {
                Map.Entry entry = (Map.Entry) iterator.next();
                key = (String) entry.getKey();
                value = (String) entry.getValue();
                // Keys become tag names with no enclosing root element; keys and values must be
                // Strings, and a failed cast or serializer call is caught below, making the result
                // null.
                serializer.startTag(null, key);
                serializer.text(value);
                serializer.endTag(null, key);
            }
            serializer.endDocument();
            byteResult = byteOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return byteResult;
    }

}
