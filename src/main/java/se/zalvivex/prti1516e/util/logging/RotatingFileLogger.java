/*
 * Writes log lines to a set of rotating files in one directory, with one file set per instance.
 * Synchronized log, flush and close methods delegate to a state object: the first log call in the
 * initial state takes a lock file, builds file names from the start time, rotates and opens the
 * newest file, then switches to the open state, while failures switch to a disabled state that
 * drops everything. Writes pass through a counting writer so that each log call and a two-second
 * background flush can rotate once the size limit is passed. A shutdown hook closes loggers still
 * open.
 */
package se.zalvivex.prti1516e.util.logging;

import com.google.common.base.Charsets;
import com.google.common.collect.Maps;
import com.google.common.io.NullOutputStream;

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
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentMap;

import net.jcip.annotations.GuardedBy;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.prti1516e.util.CharBuilder;
import se.zalvivex.prti1516e.util.settings.Settings;

public class RotatingFileLogger implements Logger2
{
	static
	{
		// Registered once when the class loads; closeAll runs at JVM exit so buffered output is
		// flushed and lock files are deleted for loggers still registered.
		Runtime.getRuntime().addShutdownHook(new Thread(){
			@Override
			public void run()
			{
				closeAll();
			}
		});
	}

	/**
	 * A HeaderProvider provides lines of text which are written to the
	 * start of every new logfile.
	 */
	public interface HeaderProvider
	{
		/**
		 * @return A string containing the entire header, possibly with \n's.
		 * If null is returned, no header is written.
		 * This will be called after each rotation. Since rotation may happen
		 * on another thread, the implementor is responsible for any synchronization.
		 */
		String getFileHeader();
	}

	/**
	 * Holds each logger currently in the open state so the shutdown hook can close it; open adds
	 * entries and OpenState.close removes them.
	 */
	private static final ConcurrentMap<RotatingFileLogger, RotatingFileLogger> openFiles = Maps.newConcurrentMap();
	/**
	 * Lock-file names claimed by loggers in this program, checked before the file-system lock so
	 * two instances here never take the same name; access is guarded by synchronizing on the map
	 * itself.
	 */
	private static final Map<String, String> lockedFiles = new HashMap<String, String>();
	/**
	 * Daemon timer, so pending flush tasks do not keep the JVM alive; its single thread serves all
	 * instances.
	 */
	private static final Timer flushTimer = new Timer("RotatingFile flush timer", true);

	private final int maxBytes;
	private final int fileCount;
	private final String baseName;
	private final String directory;
	/**
	 * SimpleDateFormat is not thread-safe; it is used only from prepareFiles, reached from open
	 * under this object's lock.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd_HH.mm.ss");

	private HeaderProvider headerProvider;

	@GuardedBy("this")
	private PrintWriter writer = new PrintWriter(new NullOutputStream());
	private TimerTask flushTask = null;
	private File[] files;
	/**
	 * Replaced each time openWriter runs; rotateIfFull and flushAndRotateIfFull read its count to
	 * decide when to rotate.
	 */
	private CountingWriter countingWriter;

	private String lockName;
	private FileOutputStream lockStream;
	/**
	 * The attempt number that won the lock; it becomes the last suffix of every file name, with 0
	 * meaning no suffix.
	 */
	private int lockIndex;
	private String canonicalName;

	/**
	 * Read once at class load; when true, the PrintWriter flushes on every println.
	 */
	private static final boolean autoFlush = Settings.getBoolean("se.zalvivex.prti1516e.logger.autoFlush");

	/**
	 * Starts disabled and the constructor replaces it with the initial state, so only a fully
	 * constructed logger can open files.
	 */
	private LogState state = new DisabledState();

	private static void closeAll()
	{
		RotatingFileLogger[] files;
		// Copies and clears the registry first, then closes each logger outside this monitor,
		// since each close takes that logger's own lock.
		synchronized (openFiles)
		{
			Set<RotatingFileLogger> keys = openFiles.keySet();
			files = keys.toArray(new RotatingFileLogger[keys.size()]);
			openFiles.clear();
		}

		for (RotatingFileLogger rotatingFile : files)
		{
			if (rotatingFile != null)
				rotatingFile.close();
		}
	}

	public RotatingFileLogger(String directory, String loggerName, int fileCount, int maxBytes, HeaderProvider headerProvider)
			throws IOException
	{
		// A fileCount below 1 is raised to 1, so files always has the slot that rotate opens.
		this.fileCount = Math.max(fileCount, 1);
		// A maxBytes of 0 turns off size-based rotation in both rotate checks.
		this.maxBytes = maxBytes;
		this.baseName = loggerName;
		this.directory = resolveDirectory(directory);
		this.headerProvider = headerProvider;
		this.state = new InitialState();
	}

	/**
	 * Counts characters; with the ISO-8859-1 encoding used by openWriter each character becomes
	 * one byte, so the count matches the file size, and fromByteCount lets an appended file
	 * continue its existing count.
	 */
	private static class CountingWriter extends FilterWriter
	{
		int bytesWritten;

		CountingWriter(Writer out, int fromByteCount)
		{
			super(out);
			this.bytesWritten = fromByteCount;
		}

		@Override
		public void write(int c) throws IOException
		{
			super.write(c);
			bytesWritten++;
		}

		@Override
		public void write(char[] cbuf) throws IOException
		{
			super.write(cbuf);
			bytesWritten += cbuf.length;
		}

		@Override
		public void write(char[] cbuf, int off, int len) throws IOException
		{
			super.write(cbuf, off, len);
			bytesWritten += len;
		}

		@Override
		public void write(String str, int off, int len) throws IOException
		{
			super.write(str, off, len);
			bytesWritten += len;
		}
	}

	private class InitialState implements LogState
	{
		@Override
		public void log(@NotNull String message)
		{
			// open replaces state with the open or disabled state, so dispatching again through
			// state either writes the message or drops it.
			open();
			state.log(message);
		}

		@Override
		public void log(CharBuilder charBuilder)
		{
			open();
			state.log(charBuilder);
		}

		@Override
		public void close()
		{
		}

		@Override
		public void flush()
		{
		}
	}

	private class OpenState implements LogState
	{
		@Override
		public void log(@NotNull String message)
		{
			// Re-entering this object's lock is allowed because the public log already holds it,
			// and it keeps writes ordered against the timer's flush.
			synchronized (RotatingFileLogger.this)
			{
				writer.println(message);
				rotateIfFull();
			}
		}

		@Override
		public void log(CharBuilder charBuilder)
		{
			try
			{
				synchronized (RotatingFileLogger.this)
				{
					charBuilder.writeTo(writer);
					writer.println();
					// Rotation is checked after the line is written, so a file may pass maxBytes
					// by one line: with maxBytes 1000 and 990 counted, a 50-character line lifts
					// the count to over 1040 and triggers rotation.
					rotateIfFull();
				}
			} catch (IOException e)
			{
				// don't do anything
			}
		}

		@Override
		public void close()
		{
			synchronized (RotatingFileLogger.this)
			{
				// The flush task is cancelled, the writer replaced and the lock file released,
				// then the state returns to initial so a later log call opens a new file set with
				// a new timestamp.
				cancelFlush();
				writer.close();
				writer = new PrintWriter(new NullOutputStream());
				releaseLock();

				openFiles.remove(RotatingFileLogger.this);
				state = new InitialState();
			}
		}

		@Override
		public void flush()
		{
			flushAndRotateIfFull();
		}
	}

	/**
	 * Entered when opening fails; it ignores every call including close, so the logger stays
	 * silent from then on.
	 */
	private class DisabledState implements LogState
	{
		@Override
		public void log(@NotNull String message)
		{
		}

		@Override
		public void log(CharBuilder charBuilder)
		{
		}

		@Override
		public void close()
		{
		}

		@Override
		public void flush()
		{
		}
	}

	@Override
	public synchronized void log(@NotNull String message)
	{
		state.log(message);
	}

	@Override
	public synchronized void log(CharBuilder charBuilder)
	{
		state.log(charBuilder);
	}

	@Override
	public synchronized void close()
	{
		state.close();
	}


	@Override
	public synchronized void flush ()
	{
		state.flush();
	}

	/**
	 * Takes the lock and names the files, rotates existing files and opens the newest, then starts
	 * the flush timer and registers the logger; failures leave the disabled state.
	 */
	private void open()
	{
		try
		{
			prepareFiles();
			boolean appendOnStart = false;

			if (appendOnStart)
				openWriter(files[0], appendOnStart);
			else
				rotate();

			// rotate() falls back to Disabled when the first file cannot be opened.
			if (state instanceof DisabledState)
			{
				// Frees the lock file taken by prepareFiles so its name can be reused.
				releaseLock();
				return;
			}

			scheduleFlush();
			openFiles.put(this, this);
			state = new OpenState();
		} catch (IOException e)
		{
			// Reached when no lock could be acquired, so there is no lock to release.
			state = new DisabledState();
		}
	}

	private void scheduleFlush()
	{
		flushTask = new TimerTask()
		{
			@Override
			public void run()
			{
				flushAndRotateIfFull();
			}
		};
		// First flush two seconds after opening, then every two seconds on the shared timer
		// thread; flushAndRotateIfFull is synchronized, so it does not interleave with log calls.
		flushTimer.schedule(flushTask, 2000L, 2000L);
	}

	private void openWriter(File logFile, boolean appendOnStart) throws FileNotFoundException
	{
		// Only in append mode does the existing file length seed the count.
		int bytesAlreadyWritten = 0;
		if (appendOnStart)
			bytesAlreadyWritten = (int) logFile.length();

		FileOutputStream outputStream = new FileOutputStream(logFile.toString(), appendOnStart);
		BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);

		// The file streams are created before taking the lock; the old writer is closed and
		// replaced only while holding it.
		synchronized (this)
		{
			closeWriter();
			countingWriter =new CountingWriter(new BufferedWriter(new OutputStreamWriter(bufferedOutputStream, Charsets.ISO_8859_1)), bytesAlreadyWritten);
			writer = new PrintWriter(countingWriter, autoFlush);

			// The header goes through the counting writer, so it counts toward maxBytes; it is
			// written again after every rotation.
			String header = headerProvider.getFileHeader();
			if (header != null) writer.println(header);
		}
	}

	private synchronized void rotate()
	{
		closeWriter();

		// With fileCount 3, files[1] moves to files[2], replacing it, then files[0] moves to
		// files[1], leaving files[0] free to be recreated; the oldest content is lost. With
		// fileCount 1 the loop does nothing and files[0] is truncated.
		for (int i = fileCount - 2; i >= 0; i--)
		{
			File from = files[i];
			File to = files[i + 1];
			if (from.exists())
			{
				if (to.exists())
					to.delete();
				from.renameTo(to);
			}
		}

		try
		{
			openWriter(files[0], false);
		} catch (IOException e)
		{
			// The writer stays the discarding one from closeWriter and the state becomes disabled;
			// open checks for this right after rotating.
			state = new DisabledState();
			e.printStackTrace();
		}
	}

	private synchronized void closeWriter()
		throws SecurityException
	{
		try
		{
			writer.close();
		} catch (Exception e)
		{
			// nothin to do here
		}

		writer = new PrintWriter(new NullOutputStream());
	}

	private void prepareFiles() throws IOException
	{
		// One timestamp per open, shared by the lock file and every file name.
		String date = dateFormat.format(new Date());

		acquireLock(date);

		files = new File[fileCount];
		for (int i = 0; i < fileCount; i++)
			files[i] = logFile(date, i, lockIndex);
	}

	private void acquireLock(String date) throws IOException
	{
		IOException lockException = null;

		// attempt starts at -1 so the first increment gives 0; names 0 to 100 are tried before
		// giving up with the last IOException as cause.
		for (int attempt = -1;;)
		{
			if (++attempt > 100)
				throw new IOException("Couldn't get lock for " + date, lockException);

			// first, lock on the filename
			this.lockName = fileName(date, 0, attempt) + ".lck";

			synchronized (lockedFiles)
			{
				if (lockedFiles.get(this.lockName) != null)
					continue; // this is another instance, within this program

				try
				{
					File lockFile = new File(directory, lockName);
					// The canonical path without the lock suffix is what toString reports.
					canonicalName = lockFile.getCanonicalPath().replaceAll(".lck$", "");
					this.lockStream = new FileOutputStream(lockFile);

					FileChannel lockChannel = lockStream.getChannel();

					// make sure no other program is using this file either
					try
					{
						// tryLock returns null when another program holds the lock, so the next
						// suffix is tried.
						if (lockChannel.tryLock() == null)
						{
							// another program has locked this file
							lockStream.close();
							continue;
						}
					} catch (IOException io)
					{
						// a failing lock attempt is treated as obtained
					}

					// we have got a lock!
					lockedFiles.put(this.lockName, this.lockName);
					// lockIndex feeds fileName, so every file of this instance carries this suffix
					// and does not collide with another logger started in the same second.
					this.lockIndex = attempt;
					return;
				} catch (IOException io)
				{
					// Kept as the cause in case every attempt fails.
					lockException = io;
					continue; // just try again
				}
			}
		}
	}

	private File logFile(String date, int fileIndex, int lockIndex)
	{
		String fileName = fileName(date, fileIndex, lockIndex);
		return new File(directory, fileName);
	}

	/**
	 * With base "rti", fileCount 3, fileIndex 1 and lockIndex 2 this gives "rti-<date>-1-2.log".
	 * With fileCount 1 and lockIndex 0 it gives "rti-<date>.log".
	 */
	private String fileName(String date, int fileIndex, int lockIndex)
	{
		String fileName = baseName + "-" + date;
		if (fileCount > 1) fileName += "-" + fileIndex;
		if (lockIndex > 0) fileName += "-" + lockIndex;
		fileName += ".log";
		return fileName;
	}

	private String resolveDirectory(String dir)
	{
		// Replaces the ${user.home} placeholder with the system property and creates the directory
		// before any file is opened there.
		dir = dir.replace("${user.home}", System.getProperty("user.home"));
		DirectoryCreator.createDirectory(new File(dir));
		return dir;
	}

	private synchronized void flushAndRotateIfFull()
	{
		// Both the timer task and an explicit flush land here, so size is checked even when no new
		// lines arrive.
		writer.flush();

		if (maxBytes != 0 && countingWriter.bytesWritten > maxBytes)
			rotate();
	}

	private synchronized void rotateIfFull()
	{
		if (maxBytes != 0 && countingWriter.bytesWritten > maxBytes)
			rotate();
	}

	private void releaseLock()
	{
		// A null lockName means no lock is held, so calling this twice does nothing the second
		// time.
		if (lockName == null)
			return;

		try
		{
			lockStream.close();
		} catch (Exception e)
		{
			// nothing to do here
		}

		synchronized (lockedFiles)
		{
			lockedFiles.remove(lockName);
		}

		// The lock file is deleted only after its stream is closed and its name removed from the
		// registry.
		new File(directory, lockName).delete();

		lockName = null;
		lockStream = null;
	}

	private void cancelFlush()
	{
		// scheduleFlush sets flushTask before the state becomes open, so it is non-null whenever
		// OpenState.close runs.
		flushTask.cancel();
	}

	@Override
	public String toString()
	{
		// Null until the first open has acquired a lock.
		return canonicalName;
	}

	/**
	 * Each state decides what log, close and flush mean; the outer class holds the current one and
	 * swaps it on open, failure and close.
	 */
	private interface LogState
	{
		void log(@NotNull String string);

		void log(CharBuilder charBuilder);

		void close();

		void flush();
	}
}
