/*
 * Writes log text to a numbered chain of files in one directory, starting a new current file when
 * a size limit is exceeded and shifting older ones down the chain. Construction resolves the
 * directory, claims a lock file that fixes a unique name suffix, builds the file names, rotates
 * and schedules a periodic flush. Writes go through a PrintWriter over a CountingWriter whose
 * running count drives rotation. Writes, the timer flush and rotation all synchronize on the
 * instance, and close releases the writer, the timer task and the lock file.
 */
package se.zalvivex.prti1516e.util.logging;

import com.google.common.base.Charsets;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.jcip.annotations.GuardedBy;

import se.zalvivex.prti1516e.diagnostics.TextBuffer;

public class RotatingFileLog implements LogTarget {
    /**
     * Lock-file names claimed by instances in this JVM, checked before the file lock so two logs
     * in one process never share a name.
     */
    private static final Map<String, String> lockedFiles = new HashMap<String, String>();
    /**
     * One daemon timer is shared by all instances, so it never keeps the JVM alive.
     */
    private final static Timer flushTimer = new Timer("RotatingFile flush timer", true);
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd_HH.mm.ss");
    private final int maxBytes;
    private final int maxFiles;
    private final String baseName;
    private final String directory;
    @GuardedBy("this")
    private PrintWriter writer = null;
    private TimerTask flushTask = null;
    private File[] files;
    private CountingWriter countingWriter;
    private boolean closed;
    private String lockName;
    private FileOutputStream lockStream;
    private int lockIndex;
    private String canonicalPath;

    public RotatingFileLog(String directory, String basename, int maxFiles, int maxBytes) throws IOException {
        // maxFiles is raised to at least 1; a maxBytes of 0 disables rotation.
        this.maxFiles = Math.max(maxFiles, 1);
        this.maxBytes = maxBytes;
        this.baseName = basename;
        this.directory = resolveDirectory(directory);

        initFiles();
        boolean append = false;

        // With append false, construction always rotates: existing files with this stamp shift
        // down and file 0 starts empty.
        if (!append) {
            rotate();
        } else {
            openFile(files[0], append);
        }

        flushTask = new TimerTask() {
            @Override
            public void run() {
                flushPeriodic();
            }
        };
        // Flushes every two seconds, starting two seconds after construction, so buffered lines
        // reach disk even when no further writes arrive.
        flushTimer.schedule(flushTask, 2000, 2000);
    }

    private void openFile(File file, boolean append) throws FileNotFoundException {
        int count = 0;
        // When appending, the existing length seeds the count, so the size limit also covers
        // earlier content.
        if (append)
            count = (int) file.length();

        FileOutputStream fileStream = new FileOutputStream(file.toString(), append);
        BufferedOutputStream bufferStream = new BufferedOutputStream(fileStream);

        synchronized (this) {
            closeWriter();
            closed = false;
            // ISO-8859-1 encodes each char as exactly one byte, so the char count matches the
            // bytes written to the file.
            countingWriter = new CountingWriter(new BufferedWriter(
                    new OutputStreamWriter(bufferStream, Charsets.ISO_8859_1)), count);
            writer = new PrintWriter(countingWriter);
        }
    }

    private synchronized void rotate() {
        closeWriter();

        // Walks from the highest index down so each file is moved before its slot is reused. With
        // maxFiles 3, file 1 replaces file 2, file 0 then becomes file 1, and a new file 0 opens;
        // with maxFiles 1 the loop does nothing and file 0 is truncated.
        for (int i = maxFiles - 2; i >= 0; --i) {
            File source = this.files[i];
            File dest = this.files[i + 1];

            if (source.exists()) {
                if (dest.exists()) {
                    dest.delete();
                }
                source.renameTo(dest);
            }
        }

        try {
            openFile(files[0], false);
        } catch (IOException e) {
            e.printStackTrace();
            // If the new file cannot be opened, output goes to a discarding writer with count 0,
            // so later writes and flushes still find a writer.
            countingWriter = new CountingWriter(Writer.nullWriter(), 0);
            writer = new PrintWriter(countingWriter);
        }
    }

    /**
     * Marks the log closed, flushes and closes the writer while swallowing errors, and clears the
     * field; openFile relies on this to retire the previous writer.
     */
    private synchronized void closeWriter() throws SecurityException {
        if (writer != null) {
            try {
                if (!closed) {
                    closed = true;
                }
                writer.flush();
                writer.close();
            } catch (Exception ex) {
                // Ignore
            }

            writer = null;
        }
    }

    private void initFiles() throws IOException {
        // The stamp is taken once, so the lock and every file in the chain share it.
        String dateString = dateFormat.format(new Date());
        acquireLock(dateString);

        files = new File[this.maxFiles];
        for (int i = 0; i < this.maxFiles; i++) {
            files[i] = logFile(dateString, i, lockIndex);
        }
    }

    /**
     * Tries suffixes 0 through 100 in turn, skipping a suffix if this JVM already holds its name,
     * if the lock file cannot be opened, or if another process holds the file lock. A failure
     * inside tryLock itself still claims the name. The chosen suffix becomes lockIndex, and the
     * lock file is marked for deletion at JVM exit.
     */
    private void acquireLock(String dateString) throws IOException {
        int i = -1;
        while (++i <= 100) {
            // The lock name is the name of file 0 plus ".lck". With base "rti" and maxFiles 3,
            // suffix 0 gives "rti-<stamp>-0.log.lck" and suffix 2 gives "rti-<stamp>-0-2.log.lck".
            lockName = buildFileName(dateString, 0, i) + ".lck";
            synchronized (lockedFiles) {
                if (lockedFiles.get(lockName) != null) {
                    continue;
                }

                try {
                    File lockFile = new File(directory, lockName);
                    // Removing the lock suffix leaves the path of file 0, which toString reports.
                    canonicalPath = lockFile.getCanonicalPath().replaceAll(".lck$", "");
                    lockStream = new FileOutputStream(lockFile);
                    FileChannel channel = lockStream.getChannel();

                    try {
                        if (channel.tryLock() == null) {
                            lockStream.close();
                            continue;
                        }
                    } catch (IOException e) {
                        // Locking failed; use the file anyway.
                    }
                    lockedFiles.put(lockName, lockName);
                    lockFile.deleteOnExit();
                } catch (IOException e) {
                    continue;
                }

                lockIndex = i;
                return;
            }
        }

        throw new IOException("Couldn't get lock for " + dateString);
    }

    private File logFile(String dateString, int fileIndex, int lockIndex) {
        String fileName = buildFileName(dateString, fileIndex, lockIndex);
        return new File(directory, fileName);
    }

    /**
     * The file index appears only when there are several files, and the suffix only when it is
     * above 0. So maxFiles 1 with suffix 0 yields "rti-<stamp>.log", and maxFiles 3 with index 2
     * and suffix 1 yields "rti-<stamp>-2-1.log".
     */
    private String buildFileName(String dateString, int fileIndex, int lockIndex) {
        String fileName = baseName + "-" + dateString;
        if (maxFiles > 1) {
            fileName += "-" + fileIndex;
        }
        if (lockIndex > 0) {
            fileName += "-" + lockIndex;
        }
        fileName += ".log";
        return fileName;
    }

    private String resolveDirectory(String directory) {
        // Only the literal "${user.home}" token is replaced; the directory is created if missing,
        // and the outcome is not checked.
        directory = directory.replace("${user.home}", System.getProperty("user.home"));
        FileUtils.mkdirs(new File(directory));
        return directory;
    }


    /**
     * Runs on the timer thread; synchronizing with the write methods keeps a flush or rotation
     * from interleaving with a write.
     */
    private synchronized void flushPeriodic() {
        writer.flush();

        if (maxBytes != 0 && countingWriter.count > maxBytes) {
            rotate();
        }
    }

    /**
     * The check runs after each write, so a file can exceed maxBytes by the text of the last write
     * before the switch.
     */
    private synchronized void rotateIfNeeded() {
        if (maxBytes != 0 && countingWriter.count > maxBytes) {
            rotate();
        }
    }

    /**
     * A null line writes nothing and flushes instead, which can also rotate.
     */
    public synchronized void writeLine(String inText) {
        if (inText != null) {
            writer.println(inText);
            rotateIfNeeded();
        } else
            flushPeriodic();
    }

    public synchronized void writeRecord(TextBuffer inTextBuffer) {
        try {
            // An IOException while writing the record is swallowed, so part of a record may be
            // left in the file.
            inTextBuffer.writeTo(writer);
            writer.println();
            rotateIfNeeded();
        } catch (IOException e) {
            // Nothing to do
        }
    }

    /**
     * Closes the writer and stops the periodic flush. If a lock is held, it then closes the lock
     * stream, removes the name from the in-process registry and deletes the lock file; clearing
     * lockName makes later calls skip the lock release.
     */
    public synchronized void close() {
        writer.close();
        flushTask.cancel();

        if (lockName == null)
            return;
        try {
            lockStream.close();
        } catch (Exception ex) {
            // Ignore
        }

        synchronized (lockedFiles) {
            lockedFiles.remove(lockName);
        }
        new File(directory, lockName).delete();
        lockName = null;
        lockStream = null;
    }


    @Override
    public String toString() {
        return canonicalPath;
    }

    /**
     * Passes every write through to the wrapped writer and raises count in each overridden write
     * method; count starts at the given offset and is read by the size checks.
     */
    private class CountingWriter extends FilterWriter {
        int count;

        CountingWriter(Writer out, int startCount) {
            super(out);
            this.count = startCount;
        }

        public void write(int c) throws IOException {
            super.write(c);
            count += 1;
        }

        public void write(char cbuf[]) throws IOException {
            super.write(cbuf);
            count += cbuf.length;
        }

        public void write(char cbuf[], int off, int len) throws IOException {
            super.write(cbuf, off, len);
            count += len;
        }

        public void write(String str, int off, int len) throws IOException {
            super.write(str, off, len);
            count += len;
        }

    }
}
