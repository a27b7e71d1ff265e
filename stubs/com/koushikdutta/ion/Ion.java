// Stand-in for the Ion HTTP library, which the code calls by its obfuscated member names (the
// served Ion has readable names only). Ion.a(context, url) starts a request to url; see
// Builders.Any for the multipart upload it supports.
package com.koushikdutta.ion;

import android.content.Context;

import com.koushikdutta.ion.builder.Builders;

public class Ion {
    public static Builders.Any.B a(Context context, String url) {
        return new Builders.Any.B(url);
    }
}
