/*
 * Collects timing lines in a shared list and prints them in batches on a background thread. Each
 * logger records its creation time and the time of its last logSinceLast call. The log methods
 * format a message with the elapsed milliseconds and append it while holding the list's lock.
 * print hands the whole list to a single-thread executor shared by all loggers, which writes it to
 * standard output as one block.
 */
package se.zalvivex.prti1516e.lrc;

import com.google.common.collect.Lists;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import se.zalvivex.prti1516e.util.concurrent.NamedThreadFactory;

public class TimeLogger
{
    private final long startNanos;
    private final String prefix;
    private long lastNanos;
    private final List<String> lines;

    public TimeLogger( List<String> lines )
    {
        this( lines, "" );
    }

    public TimeLogger( List<String> lines, String prefix )
    {
        this.prefix = prefix;
        this.startNanos = System.nanoTime();
        this.lastNanos = startNanos;
        this.lines = lines;
    }

    public TimeLogger()
    {
        this( "" );
    }

    public TimeLogger( String prefix )
    {
        // The default list is synchronized, in line with the locks the log methods take on it.
        this( Collections.synchronizedList( Lists.<String>newArrayList() ), prefix );
    }

    /**
     * One static executor serves every logger, so print jobs run one at a time in submission
     * order.
     */
    private static Executor printExecutor = Executors
                    .newSingleThreadExecutor( new NamedThreadFactory( "TimePrinter", true ) );

    public static void printLines( final List<String> lines )
    {
        printExecutor.execute( new Runnable()
        {

            @Override
            public void run()
            {
                // Lines are joined into one string first, so the block prints with a single
                // println under the System.out lock.
                StringWriter sw = new StringWriter();
                PrintWriter writer = new PrintWriter( sw );
                for( String line : lines )
                {
                    writer.println( line );
                }
                writer.flush();
                String forPrint = sw.toString();
                synchronized( System.out )
                {
                    System.out.println( forPrint );
                }
            }
        } );
    }

    public long elapsedMillis()
    {
        return TimeUnit.MILLISECONDS.convert( System.nanoTime() - startNanos,
                        TimeUnit.NANOSECONDS );
    }

    public void logSinceLast( String message )
    {

        synchronized( lines )
        {
            long nowNanos = System.nanoTime();
            long millisSinceLast = TimeUnit.MILLISECONDS.convert(
                            nowNanos - lastNanos, TimeUnit.NANOSECONDS );
            // Moving lastNanos forward here makes each call measure from the previous logSinceLast
            // rather than from the start.
            lastNanos = nowNanos;
            addLine( prefix + message, millisSinceLast );
        }
    }

    public void logSinceStart( String message )
    {
        synchronized( lines )
        {
            long nowNanos = System.nanoTime();
            long millisSinceStart = TimeUnit.MILLISECONDS.convert( nowNanos
                            - startNanos, TimeUnit.NANOSECONDS );
            addLine( prefix + message, millisSinceStart );
        }
    }

    private void addLine( String message, long elapsedMillis )
    {
        // The message is used as a format string whose placeholder receives the elapsed text, for
        // example "<1 ms" for under a millisecond or "25 ms" for 25.
        String count = elapsedMillis < 1 ? "<1" : String.valueOf( elapsedMillis );
        String elapsedTime = count + " ms";
        this.lines.add( String.format( message, elapsedTime ) );
    }
    public void print()
    {
        printLines( this.lines );
    }
}
