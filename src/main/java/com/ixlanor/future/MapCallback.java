/*
 * Converts a T into a D. IOException is the only checked exception it may throw. Future.map and
 * both catchError variants take it.
 */
package com.ixlanor.future;

import java.io.IOException;

public interface MapCallback<T, D> {
    D onResult(T result) throws IOException;
}
