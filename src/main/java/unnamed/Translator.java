/*
 * Loads a UTF-8 class-path resource whose entries are separated by '|' into a static list of
 * strings, then serves them by index. readText must run before get, getSize or showText, since the
 * list is null until then. Each call to readText replaces the earlier list. An index past the end
 * makes get return "missing string".
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public class Translator {
    private static Vector texts = null;

    public final static short add = 0;
    public final static short choose = 1;
    public final static short remove = 2;
    public final static short view = 3;

    /**
     * Public and mutable; getIndexLanguage only reports its current value.
     */
    public static int index = 0;

    public static void readText(String filename) {
        texts = new Vector();
        try {
            InputStream is = Runtime.getRuntime().getClass().getResourceAsStream(filename);
            InputStreamReader reader = new InputStreamReader(is, "UTF-8");
            char dataByte[] = new char[2048];
            // Holds the entry being read and keeps its contents across 2048-char reads, so one
            // entry may span two chunks. An entry reaching 399 chars stops loading and keeps the
            // entries already stored.
            char data[] = new char[400];
            int bytesRead;
            int isBegin = 0;
            int length = 0;

            while ((bytesRead = reader.read(dataByte, 0, 2048)) != -1) {
                int i = 0;
                while (i < bytesRead) {
                    if (dataByte[i] != '|') {
                        data[length] = dataByte[i];
                        i++;
                        length++;
                        if (length >= data.length - 1) {
                            // buffer overflow
                            System.out.println("buffer overflow at " + texts.size() + " item");
                            reader.close();
                            return;
                        }
                        continue;
                    }
                    if (i == bytesRead) break;
                    if (i < bytesRead) {
                        // Each '|' turns the buffered chars into one entry, so "Yes|\nNo|" gives
                        // "Yes" and "No". Characters after the last '|' are never stored.
                        String txt = new String(data, isBegin, length);
                        texts.addElement(txt);
                        length = 0;
                        // loop till find a char
                        while (true) {
                            i++;
                            if (i == bytesRead) break;
                            if (dataByte[i] == '\n' || dataByte[i] == '\r' || dataByte[i] == ' ') continue;
                            break;
                        }
                    }
                }
            }
            reader.close();
        } catch (IOException ex) {
            System.out.println(ex.toString());
            return;
        }
    }

    public static String get(int atIndex) {
        if (atIndex >= texts.size()) {
            return "missing string";
        }

        return (String) texts.elementAt(atIndex);
    }

    public static int getIndexLanguage() {
        return index;
    }

    public static String showText() {
        String str = "";
        for (int i = 0; i < texts.size(); i++) {
            str += i + ". " + texts.elementAt(i) + " \n ";
        }
        return str;
    }

    public static int getSize() {
        return texts.size();
    }
}
