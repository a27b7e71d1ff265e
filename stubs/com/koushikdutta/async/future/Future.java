// Part of the Ion stand-in (see Ion): a pending result; get() waits for it.
package com.koushikdutta.async.future;

public interface Future<T> extends java.util.concurrent.Future<T> {
}
