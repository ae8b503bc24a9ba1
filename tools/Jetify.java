// Build tool (run by tools/aapt.sh): points class files built on the old Android support library
// at its AndroidX successor, as Android's jetifier does. Only the names in the class files'
// constant pools change; every other byte is copied as it is.
// Usage: java Jetify.java <dir with .class files> <old/prefix>=<new/prefix> ...
import java.io.*;
import java.nio.file.*;
import java.util.*;

public class Jetify {
    public static void main(String[] args) throws IOException {
        // Linked order makes the replacements run in argument order, so a later pair also sees
        // text an earlier pair produced.
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            map.put(pair[0], pair[1]);
        }
        try (var files = Files.walk(Paths.get(args[0]))) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                // Each class file is overwritten in place with its rewritten bytes.
                Files.write(p, rewrite(Files.readAllBytes(p), map));
            }
        }
    }

    static byte[] rewrite(byte[] in, Map<String, String> map) throws IOException {
        DataInputStream r = new DataInputStream(new ByteArrayInputStream(in));
        ByteArrayOutputStream buf = new ByteArrayOutputStream(in.length + 256);
        DataOutputStream w = new DataOutputStream(buf);
        // Eight bytes: the u4 magic, then the u2 minor and u2 major versions.
        w.writeLong(r.readLong()); // magic, minor, major
        // The pool count is one more than the number of slots, so indexes run from 1.
        int count = r.readUnsignedShort();
        w.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = r.readUnsignedByte();
            w.writeByte(tag);
            switch (tag) {
                case 1: {
                    String s = r.readUTF();
                    // The replacement matches anywhere in the string, so names inside descriptors
                    // such as Lold/prefix/X; change too.
                    for (Map.Entry<String, String> e : map.entrySet()) s = s.replace(e.getKey(), e.getValue());
                    w.writeUTF(s);
                    break;
                }
                case 7: case 8: case 16: case 19: case 20: w.writeShort(r.readUnsignedShort()); break;
                case 15: w.writeByte(r.readUnsignedByte()); w.writeShort(r.readUnsignedShort()); break;
                // Long and double entries fill two slots, so i skips the second.
                case 5: case 6: w.writeLong(r.readLong()); i++; break;
                default: w.writeInt(r.readInt()); // 3, 4, 9, 10, 11, 12, 17, 18
            }
        }
        // Access flags, fields, methods and attributes refer to names by pool index, so they are
        // copied unchanged yet see the new names.
        r.transferTo(w);
        return buf.toByteArray();
    }
}
