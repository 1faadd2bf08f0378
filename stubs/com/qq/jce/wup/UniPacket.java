/*
 * Stand-in for the WUP packet of Tencent's JCE library (not served by any registry). A packet
 * names its servant and function and carries named values, each JCE-encoded on its own with the
 * packet's charset, beside the name of its type so that get() can read it without a prototype.
 * encode() gives a length-prefixed JCE struct: 1 version, 2 request id, 3 servant, 4 function,
 * 5 values, 6 type names.
 */
package com.qq.jce.wup;

import com.qq.taf.jce.JceDecodeException;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class UniPacket {
    private static final short VERSION = 3;
    private static final Map<String, byte[]> VALUES_PROTOTYPE = new HashMap<String, byte[]>();
    private static final Map<String, String> TYPES_PROTOTYPE = new HashMap<String, String>();

    static {
        VALUES_PROTOTYPE.put("", new byte[0]);
        TYPES_PROTOTYPE.put("", "");
    }

    private String servantName = "";
    private String funcName = "";
    private String encodeName = "UTF-8";
    private int requestId;
    private Map<String, byte[]> values = new HashMap<String, byte[]>();
    private Map<String, String> types = new HashMap<String, String>();

    public void setServantName(String servantName) { this.servantName = servantName; }
    public String getServantName() { return servantName; }
    public void setFuncName(String funcName) { this.funcName = funcName; }
    public String getFuncName() { return funcName; }
    public void setEncodeName(String encodeName) { this.encodeName = encodeName; }
    public void setRequestId(int requestId) { this.requestId = requestId; }
    public int getRequestId() { return requestId; }

    public <T> void put(String name, T value) {
        if (name == null || value == null) {
            throw new IllegalArgumentException("put needs a name and a value");
        }
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encodeName);
        os.write(value, 0);
        values.put(name, os.toByteArray());
        types.put(name, value.getClass().getName());
    }

    /** Reads a value by the type it was put with; null if the packet has no such name. */
    @SuppressWarnings("unchecked")
    public <T> T get(String name) {
        String type = types.get(name);
        if (type == null) {
            return null;
        }
        Object proto;
        try {
            Class<?> c = Class.forName(type);
            if (c == Integer.class) proto = 0;
            else if (c == Long.class) proto = 0L;
            else if (c == Short.class) proto = (short) 0;
            else if (c == Byte.class) proto = (byte) 0;
            else if (c == Boolean.class) proto = false;
            else if (c == Float.class) proto = 0f;
            else if (c == Double.class) proto = 0d;
            else if (c == String.class) proto = "";
            else if (c == byte[].class) proto = new byte[0];
            else proto = c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JceDecodeException("cannot read " + name + " of type " + type);
        }
        return (T) getByClass(name, proto);
    }

    /** Reads a value after the prototype's type; null if the packet has no such name. */
    @SuppressWarnings("unchecked")
    public <T> T getByClass(String name, T proto) {
        byte[] data = values.get(name);
        if (data == null) {
            return null;
        }
        JceInputStream is = new JceInputStream(data);
        is.setServerEncoding(encodeName);
        if (proto instanceof JceStruct) {
            return (T) is.read((JceStruct) proto, 0, true);
        }
        return (T) is.read(proto, 0, true);
    }

    public byte[] encode() {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encodeName);
        os.write(VERSION, 1);
        os.write(requestId, 2);
        os.write(servantName, 3);
        os.write(funcName, 4);
        os.write(values, 5);
        os.write(types, 6);
        byte[] body = os.toByteArray();
        return ByteBuffer.allocate(4 + body.length).putInt(4 + body.length).put(body).array();
    }

    @SuppressWarnings("unchecked")
    public void decode(byte[] data) {
        if (data == null || data.length < 4 || ByteBuffer.wrap(data).getInt() != data.length) {
            throw new JceDecodeException("not a whole packet");
        }
        byte[] body = new byte[data.length - 4];
        System.arraycopy(data, 4, body, 0, body.length);
        JceInputStream is = new JceInputStream(body);
        is.setServerEncoding(encodeName);
        is.read(VERSION, 1, true);
        requestId = is.read(0, 2, true);
        servantName = is.readString(3, true);
        funcName = is.readString(4, true);
        values = (Map<String, byte[]>) is.read(VALUES_PROTOTYPE, 5, true);
        types = (Map<String, String>) is.read(TYPES_PROTOTYPE, 6, true);
    }
}
