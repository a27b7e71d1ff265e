// Part of the Ion stand-in (see Ion): the request builders under the obfuscated names the code
// calls. B.a(name, file) adds a file part, M.a(map) adds text parts (a List value gives one part
// per element), and M.a() posts the multipart/form-data body on a new thread; the Future's get()
// gives the response body as a String.
package com.koushikdutta.ion.builder;

import com.koushikdutta.async.future.Future;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public interface Builders {
    interface Any {
        class B {
            final String url;
            final List<Object[]> parts = new ArrayList<Object[]>();

            public B(String url) {
                this.url = url;
            }

            public M a(String name, File file) {
                M m = new M(url);
                m.parts.addAll(parts);
                m.parts.add(new Object[]{name, file});
                return m;
            }
        }

        class M extends B {
            M(String url) {
                super(url);
            }

            public M a(Map<String, ?> params) {
                for (Map.Entry<String, ?> e : params.entrySet()) {
                    Iterable<?> values = e.getValue() instanceof Iterable ? (Iterable<?>) e.getValue() : Collections.singletonList(e.getValue());
                    for (Object value : values) {
                        parts.add(new Object[]{e.getKey(), String.valueOf(value)});
                    }
                }
                return this;
            }

            public Future<String> a() {
                Upload upload = new Upload(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return post();
                    }
                });
                new Thread(upload).start();
                return upload;
            }

            private String post() throws Exception {
                String boundary = "----ion" + System.nanoTime();
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                for (Object[] part : parts) {
                    out.writeBytes("--" + boundary + "\r\n");
                    if (part[1] instanceof File) {
                        File file = (File) part[1];
                        out.write(("Content-Disposition: form-data; name=\"" + part[0] + "\"; filename=\"" + file.getName() + "\"\r\n").getBytes("UTF-8"));
                        out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
                        copy(new FileInputStream(file), out);
                    } else {
                        out.write(("Content-Disposition: form-data; name=\"" + part[0] + "\"\r\n\r\n" + part[1]).getBytes("UTF-8"));
                    }
                    out.writeBytes("\r\n");
                }
                out.writeBytes("--" + boundary + "--\r\n");
                out.close();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                copy(conn.getInputStream(), body);
                return body.toString("UTF-8");
            }

            private static void copy(InputStream in, java.io.OutputStream out) throws java.io.IOException {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                in.close();
            }
        }

        class Upload extends FutureTask<String> implements Future<String> {
            Upload(Callable<String> callable) {
                super(callable);
            }
        }
    }
}
