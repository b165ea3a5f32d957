// Stands in for the home-media broker SDK: the key/value bag that calls, replies and events carry as bytes.
package android.support.place.rpc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RpcData {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public RpcData() {
    }

    public RpcData(byte[] bytes) {
        try {
            read(new DataInputStream(new ByteArrayInputStream(bytes)));
        } catch (IOException e) {
            throw new IllegalArgumentException("Malformed RpcData", e);
        }
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putInteger(String key, int value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putFlattenable(String key, Flattenable value) {
        RpcData data = null;
        if (value != null) {
            data = new RpcData();
            value.writeToRpcData(data);
        }
        values.put(key, data);
    }

    public String getString(String key) {
        return (String) values.get(key);
    }

    /** Absent keys read as 0. */
    public int getInteger(String key) {
        Object value = values.get(key);
        return value == null ? 0 : (Integer) value;
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    /** Absent keys read as null. */
    public <T> T getFlattenable(String key, Flattenable.Creator<T> creator) {
        RpcData data = (RpcData) values.get(key);
        return data == null ? null : creator.createFromRpcData(data);
    }

    public byte[] serialize() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            write(new DataOutputStream(bytes));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    // Each entry: key, a tag (s string, i int, b boolean, d nested data, n null), then the value.
    private void write(DataOutputStream out) throws IOException {
        out.writeInt(values.size());
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            out.writeUTF(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof String) {
                out.writeByte('s');
                out.writeUTF((String) value);
            } else if (value instanceof Integer) {
                out.writeByte('i');
                out.writeInt((Integer) value);
            } else if (value instanceof Boolean) {
                out.writeByte('b');
                out.writeBoolean((Boolean) value);
            } else if (value instanceof RpcData) {
                out.writeByte('d');
                ((RpcData) value).write(out);
            } else {
                out.writeByte('n');
            }
        }
    }

    private void read(DataInputStream in) throws IOException {
        for (int i = in.readInt(); i > 0; i--) {
            String key = in.readUTF();
            switch (in.readByte()) {
                case 's': values.put(key, in.readUTF()); break;
                case 'i': values.put(key, in.readInt()); break;
                case 'b': values.put(key, in.readBoolean()); break;
                case 'd': RpcData data = new RpcData(); data.read(in); values.put(key, data); break;
                default: values.put(key, null); break;
            }
        }
    }
}
