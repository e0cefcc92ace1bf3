/*
 * Wraps a BufferedReader so that each line it yields is read with readLine, has every match of the
 * compiled pattern replaced by the replacement string, and is handed out followed by '\n'.
 * fillBuffer loads one rewritten line into shared state: the line, a position within it, and a
 * flag marking its trailing newline as still owed. Both read methods and skip draw from that state
 * through the array read, which refills only after a line and its newline are fully consumed.
 */
package se.zalvivex.util;

import java.io.BufferedReader;
import java.io.FilterReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexReader extends FilterReader{

	private String line;
	private int linePos;
	private boolean pendingNewline;
	private Matcher matcher;
	private final String replacement;

	public RegexReader(BufferedReader in, String patternStr, String replaceStr) {
		super(in);
		this.replacement = replaceStr;
		Pattern pattern = Pattern.compile(patternStr);
		// The matcher starts on empty input and is reset to each new line in fillBuffer, so one
		// instance is reused.
		matcher = pattern.matcher("");
	}
	public int read() throws IOException {
		char[] cbuf = new char[1];
		int result = read(cbuf, 0, 1);
		if(result > 0){
			return cbuf[0];
		}
		return result;
	}
	public int read(char[] cbuf, int off, int len) throws IOException {
		int num;
		if (line == null && !pendingNewline){
			fillBuffer();
		}
		if (line != null) {
			// Copies the least of the requested length, the array space left and the unread rest
			// of the line; e.g. len 10 on a 4-char remainder copies 4.
			num = Math.min(len, Math.min(cbuf.length - off, line.length() - linePos));
			for (int i = 0; i < num; i++) {
				cbuf[off++] = line.charAt(linePos++);
			}
			if (linePos == line.length()) {
				line = null;
				// Without room, the newline stays pending and the next call emits it through the
				// else branch.
				if (num < len && off < cbuf.length) { // room in the buffer for newline
					cbuf[off++] = '\n';
					pendingNewline = false;
					num++;
				}
			}
			return num;
		} else { // no line left: emit the pending newline or signal end of input
			if (pendingNewline && len > 0) {
				cbuf[off] = '\n';
				pendingNewline = false;
				return 1;
			} else if (len > 0){
				// End of input is reported only for a non-empty request; a zero-length request
				// gets 0.
				return -1;
			} else {
				return 0;
			}
		}
	}
	private void fillBuffer() throws IOException {
		line =  ((BufferedReader) in).readLine();
		if (line == null){
			return;
		}
		matcher.reset(line);
		line = matcher.replaceAll(replacement);
		pendingNewline = true;
		linePos = 0;
	}
	public long skip(long n) throws IOException {
		if (n < 0L) {
			throw new IllegalArgumentException("skip value is negative");
		}
		// The buffer holds at most 8192 chars, so large skips loop; reaching end of input stops
		// early and returns the count actually skipped.
		char[] skipBuf = new char[(int) Math.min(n, 8192)];
		long remaining = n;
		while (remaining > 0) {
			int nr = read(skipBuf, 0, (int) Math.min(remaining, skipBuf.length));
			if (nr == -1) {
				break;
			}
			remaining -= nr;
		}
		return n - remaining;
	}
	public boolean ready() throws IOException {
		return line != null || pendingNewline || in.ready();
	}
	public boolean markSupported() {
		return false;
	}
}
