package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

final class TextWrapper
{

    /**
     * Breaks text at spaces into lines no wider than width (a longer word keeps a line of its own).
     * Each space where a line breaks stays at the end of that line, so the lines join back into text.
     */
    static String[] wrap(String text, int width, Font font)
    {
        Vector lines = new Vector();
        int start = 0;
        int end = 0;
        while(end < text.length())
        {
            int next = text.indexOf(' ', end);
            next = next < 0 ? text.length() : next + 1;
            // The check end > start keeps a first word on its line even when it alone is too wide.
            // trim keeps the trailing space out of the measure.
            if(end > start && font.stringWidth(text.substring(start, next).trim()) > width)
            {
                lines.addElement(text.substring(start, end));
                start = end;
            }
            end = next;
        }
        // The rest always becomes the last line, so empty text gives one empty line.
        lines.addElement(text.substring(start));
        String result[] = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
