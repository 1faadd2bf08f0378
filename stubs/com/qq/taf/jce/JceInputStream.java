/*
 * Stand-in for the JCE library's reader (see JceStruct and JceOutputStream for the format). A
 * field is found by its tag; a missing tag gives back the number passed in, or null for strings,
 * byte arrays, structs, lists and maps, unless it is required, which throws JceDecodeException.
 * Lists, maps and structs are read after a prototype: a list's first element, a map's first entry,
 * or a struct instance whose class is instantiated afresh.
 */
package com.qq.taf.jce;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JceInputStream {
    private final ByteBuffer buf;
    private String encoding = "UTF-8";
    private int headType;
    private int headTag;

    public JceInputStream(byte[] data) {
        buf = ByteBuffer.wrap(data);
    }

    public int setServerEncoding(String encoding) {
        this.encoding = encoding;
        return 0;
    }

    /** Reads one head; returns its size in bytes. */
    private int readHead() {
        int b = buf.get() & 0xFF;
        headType = b & 0x0F;
        headTag = b >> 4;
        if (headTag == 15) {
            headTag = buf.get() & 0xFF;
            return 2;
        }
        return 1;
    }

    /** Moves to the field with this tag and consumes its head; false if the struct has none. */
    private boolean skipToTag(int tag) {
        try {
            while (buf.hasRemaining()) {
                int size = readHead();
                if (headType == JceStruct.STRUCT_END || headTag > tag) {
                    buf.position(buf.position() - size);
                    return false;
                }
                if (headTag == tag) {
                    return true;
                }
                skipField(headType);
            }
            return false;
        } catch (BufferUnderflowException e) {
            throw new JceDecodeException("stream ends inside a field");
        }
    }

    private boolean find(int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            return true;
        }
        if (isRequire) {
            throw new JceDecodeException("required tag " + tag + " is missing");
        }
        return false;
    }

    private void skipField(int type) {
        switch (type) {
            case JceStruct.BYTE: skip(1); break;
            case JceStruct.SHORT: skip(2); break;
            case JceStruct.INT: case JceStruct.FLOAT: skip(4); break;
            case JceStruct.LONG: case JceStruct.DOUBLE: skip(8); break;
            case JceStruct.STRING1: skip(buf.get() & 0xFF); break;
            case JceStruct.STRING4: skip(buf.getInt()); break;
            case JceStruct.MAP: case JceStruct.LIST: {
                int count = read(0, 0, true) * (type == JceStruct.MAP ? 2 : 1);
                for (int i = 0; i < count; i++) {
                    readHead();
                    skipField(headType);
                }
                break;
            }
            case JceStruct.SIMPLE_LIST:
                readHead();
                skip(read(0, 0, true));
                break;
            case JceStruct.STRUCT_BEGIN: skipToStructEnd(); break;
            case JceStruct.STRUCT_END: case JceStruct.ZERO_TAG: break;
            default: throw new JceDecodeException("unknown type " + type);
        }
    }

    private void skipToStructEnd() {
        do {
            readHead();
            skipField(headType);
        } while (headType != JceStruct.STRUCT_END);
    }

    private void skip(int n) {
        buf.position(buf.position() + n);
    }

    private long number() {
        switch (headType) {
            case JceStruct.ZERO_TAG: return 0;
            case JceStruct.BYTE: return buf.get();
            case JceStruct.SHORT: return buf.getShort();
            case JceStruct.INT: return buf.getInt();
            case JceStruct.LONG: return buf.getLong();
            default: throw new JceDecodeException("type " + headType + " is not an integer");
        }
    }

    private double decimal() {
        switch (headType) {
            case JceStruct.FLOAT: return buf.getFloat();
            case JceStruct.DOUBLE: return buf.getDouble();
            default: return number();
        }
    }

    public boolean read(boolean b, int tag, boolean isRequire) {
        return find(tag, isRequire) ? number() != 0 : b;
    }

    public byte read(byte b, int tag, boolean isRequire) {
        return find(tag, isRequire) ? (byte) number() : b;
    }

    public short read(short n, int tag, boolean isRequire) {
        return find(tag, isRequire) ? (short) number() : n;
    }

    public int read(int n, int tag, boolean isRequire) {
        return find(tag, isRequire) ? (int) number() : n;
    }

    public long read(long n, int tag, boolean isRequire) {
        return find(tag, isRequire) ? number() : n;
    }

    public float read(float n, int tag, boolean isRequire) {
        return find(tag, isRequire) ? (float) decimal() : n;
    }

    public double read(double n, int tag, boolean isRequire) {
        return find(tag, isRequire) ? decimal() : n;
    }

    public String readString(int tag, boolean isRequire) {
        return find(tag, isRequire) ? string() : null;
    }

    public JceStruct read(JceStruct proto, int tag, boolean isRequire) {
        return find(tag, isRequire) ? (JceStruct) value(proto) : null;
    }

    /** Lists, maps and boxed values, read after the prototype's type. */
    public <T> Object read(T proto, int tag, boolean isRequire) {
        return find(tag, isRequire) ? value(proto) : null;
    }

    private String string() {
        int length = headType == JceStruct.STRING1 ? buf.get() & 0xFF : buf.getInt();
        byte[] b = new byte[length];
        buf.get(b);
        try {
            return new String(b, encoding);
        } catch (UnsupportedEncodingException e) {
            return new String(b);
        }
    }

    /** Reads the value whose head was just read. */
    private Object value(Object proto) {
        switch (headType) {
            case JceStruct.STRING1: case JceStruct.STRING4:
                return string();
            case JceStruct.SIMPLE_LIST: {
                readHead();
                byte[] b = new byte[read(0, 0, true)];
                buf.get(b);
                return b;
            }
            case JceStruct.LIST: {
                int count = read(0, 0, true);
                Object element = proto instanceof List && !((List<?>) proto).isEmpty() ? ((List<?>) proto).get(0) : null;
                List<Object> list = new ArrayList<Object>(count);
                for (int i = 0; i < count; i++) {
                    list.add(read(element, 0, true));
                }
                if (proto instanceof byte[]) {
                    byte[] b = new byte[count];
                    for (int i = 0; i < count; i++) {
                        b[i] = ((Number) list.get(i)).byteValue();
                    }
                    return b;
                }
                return list;
            }
            case JceStruct.MAP: {
                int count = read(0, 0, true);
                Object key = null;
                Object val = null;
                if (proto instanceof Map && !((Map<?, ?>) proto).isEmpty()) {
                    Map.Entry<?, ?> first = ((Map<?, ?>) proto).entrySet().iterator().next();
                    key = first.getKey();
                    val = first.getValue();
                }
                Map<Object, Object> map = new HashMap<Object, Object>();
                for (int i = 0; i < count; i++) {
                    Object k = read(key, 0, true);
                    map.put(k, read(val, 1, true));
                }
                return map;
            }
            case JceStruct.STRUCT_BEGIN: {
                if (!(proto instanceof JceStruct)) {
                    throw new JceDecodeException("a struct needs a prototype");
                }
                JceStruct struct;
                try {
                    struct = (JceStruct) proto.getClass().getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new JceDecodeException("cannot create " + proto.getClass().getName());
                }
                struct.readFrom(this);
                skipToStructEnd();
                return struct;
            }
            case JceStruct.FLOAT: case JceStruct.DOUBLE:
                return proto instanceof Float ? Float.valueOf((float) decimal()) : Double.valueOf(decimal());
            default: {
                int type = headType;
                long n = number();
                if (proto instanceof Boolean) return n != 0;
                if (proto instanceof Byte) return (byte) n;
                if (proto instanceof Short) return (short) n;
                if (proto instanceof Long) return n;
                if (proto instanceof Float) return (float) n;
                if (proto instanceof Double) return (double) n;
                if (proto == null && type == JceStruct.LONG) return n;
                return (int) n;
            }
        }
    }
}
