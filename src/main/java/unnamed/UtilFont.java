/*
 * Word-wraps text to a pixel width with a BitmapFont and draws it line by line, each line
 * fontHeight below the one before, then returns the y just under the last line. write resets the
 * shared state and calls nextForm repeatedly. nextForm uses nextBreak to find the next space or
 * newline and advances two shared cursors: position, where scanning resumes, and lastBreak, where
 * the returned line starts.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class UtilFont {
    private BitmapFont font;
    private String text;
    private int length;
    private int width;
    private int position;
    private int lastBreak;
    public int fontHeight;

    public int write(Graphics g, String text, int posX, int posY, int width, BitmapFont font, int pos) {
        this.font = font;
        this.text = text;
        length = text.length();
        this.width = width;
        position = 0;
        lastBreak = 0;
        // Adds one pixel of spacing between lines.
        fontHeight = this.font.getHeight() + 1;
        while (position < length) {
            String form = nextForm(text, position, width);
            form = form.trim();
            if (form == null)
                break;
            font.drawString(g, form, posX, posY, Graphics.TOP | pos);
            posY += fontHeight;
        }
        return posY;
    }

    private String nextForm(String text, int position, int width) {
        String str = null;
        int length = text.length();
        int nextBreak = nextBreak(position);
        int endWord = -1;

        str = text.substring(position, nextBreak);

        int lengthStr = font.stringWidth(str);

        // Extends the candidate one word at a time while it still fits, recording the last space
        // in endWord. A newline ends the line at once.
        while (nextBreak < this.length && lengthStr <= width) {
            if (this.text.charAt(nextBreak) == ' ')
                endWord = nextBreak;
            else if (this.text.charAt(nextBreak) == '\n') {
                endWord = nextBreak;
                break;
            }
            nextBreak += 1;
            if (nextBreak < this.length) {
                nextBreak = nextBreak(nextBreak);
                str = this.text.substring(this.position, nextBreak);
                lengthStr = font.stringWidth(str);
            }
        }
        if (nextBreak == this.length && lengthStr <= width) {
            this.position = nextBreak;

        }
        else if (endWord == this.position)
            this.position += 1;
        else if (endWord < this.position) {
            // No break was found past the line start, so the line runs to the next break even when
            // that single word is wider than width.
            this.position = nextBreak;
        }
        else {
            this.position = endWord;
        }
        // For example, with "hello world foo" and a width that fits only "hello world", the line
        // is chars 0 to 11. The space at 11 is then skipped, so the next call starts at "foo".
        int curPos = this.position;
        if (lastBreak < length && curPos <= length) {
            str = this.text.substring(lastBreak, curPos);
            lastBreak = curPos;
            if (this.text.length() - 1 > lastBreak && (this.text.charAt(lastBreak) == '\n' || this.text.charAt(lastBreak) == ' ')) {
                this.position += 1;
                lastBreak += 1;
            }
            return str;
        }
        return null;
    }

    /**
     * Returns the index of the first space or newline at or after startPos, or the text length
     * when there is neither.
     */
    private int nextBreak(int startPos) {
        int next = text.indexOf(' ', startPos);
        int nextNL = text.indexOf('\n', startPos);
        if (next == -1) {
            next = length;
        }
        if (nextNL == -1)
            nextNL = length;
        return (next < nextNL) ? next : nextNL;
    }
}
