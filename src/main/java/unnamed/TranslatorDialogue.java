/*
 * Uses the same '|'-separated UTF-8 loader as Translator, but keeps its own static list, so
 * dialogue strings are loaded and indexed separately from the main texts. readText must run before
 * get or getSize. An index past the end makes get return "missing string".
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public class TranslatorDialogue {
    private static Vector texts = null;

    public final static short add = 0;
    public final static short choose = 1;
    public final static short remove = 2;
    public final static short view = 3;

    public static void readText(String filename) {
        texts = new Vector();
        try {
            InputStream is = Runtime.getRuntime().getClass().getResourceAsStream(filename);
            InputStreamReader reader = new InputStreamReader(is, "UTF-8");
            char dataByte[] = new char[2048];
            // Entries here may be up to 498 chars. One reaching 499 chars stops loading and keeps
            // the entries already stored.
            char data[] = new char[500];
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
                        // Each '|' closes one entry, and text after the final '|' is not stored.
                        // Leading whitespace after a separator is skipped only within the same
                        // 2048-char chunk.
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

    public static int getSize() {
        return texts.size();
    }
}
