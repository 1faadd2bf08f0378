/*
 * Static helpers that take a source and a destination File; only copy declares IOException.
 */
package com.ixlanor.secondo.utils;

import java.io.File;
import java.io.IOException;

public class FileUtil {

    public static void copy(File sourceFile, File destFile) throws IOException {
    }

    public static void move(File baseFile, File rightFile) {
    }

}
