/* Stand-in for the JCE library: thrown when a stream cannot be decoded (see JceStruct). */
package com.qq.taf.jce;

public class JceDecodeException extends RuntimeException {
    public JceDecodeException(String message) {
        super(message);
    }
}
