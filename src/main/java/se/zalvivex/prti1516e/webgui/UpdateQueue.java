package se.zalvivex.prti1516e.webgui;

import com.google.protobuf.ByteString;

import com.google.common.collect.Lists;

import java.util.LinkedList;
import java.util.List;

import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.webGui.protocol.generated.Update;

/**
 * Newest-first queue of updates with strictly increasing timestamps. Readers fetch the updates
 * that fall in a timestamp window.
 */
public class UpdateQueue {
    
    private static class QueuedUpdate {

        private final long timestamp;

        private final Update update;

        private QueuedUpdate(long timestamp, Update update) {
            this.timestamp = timestamp;
            this.update = update;
        }
        
        public long getTimestamp() {
            return timestamp;
        }
        
        public Update getUpdate() {
            return update;
        }
        
    }
    
    /**
     * Head holds the newest entry and tail the oldest. Writers and getUpdatesBetween lock on this
     * list.
     */
    private final LinkedList<QueuedUpdate> entries = Lists.newLinkedList();

    /**
     * Timestamp of the newest entry trimmed so far, 0 while nothing was trimmed. A client whose
     * last timestamp is older has missed updates.
     */
    private long trimmedUpTo = 0;

    void add(short updateCode, ByteString update, long timestamp) {
        Update.Builder builder = Update.newBuilder();
        builder.setUpdateCode(updateCode);
        builder.setUpdate(update);

        synchronized (entries) {
            if(!entries.isEmpty()) {
                long last = entries.peekFirst().getTimestamp();
                // Special handling needed to avoid duplicate timestamps.
                if(last >= timestamp) {
                    timestamp = last + 1;
                }
            }
            entries.addFirst(new QueuedUpdate(timestamp, builder.build()));

            // Delete old timestamps
            long now = Clock.now();
            // Trims only while at least 100 entries remain and the oldest is more than 10000 older
            // than Clock.now(). At least 99 entries are always kept, whatever their age.
            while(entries.size() >= 100 && now - entries.peekLast().getTimestamp() > 10000) {
                trimmedUpTo = entries.removeLast().getTimestamp();
            }
        }
    }

    /**
     * 0 when nothing has been queued.
     */
    long getLatestTimestamp() {
        synchronized (entries) {
            return entries.isEmpty() ? 0 : entries.peekFirst().getTimestamp();
        }
    }

    /**
     * True when every update after the given timestamp is still held (none of them was trimmed).
     */
    boolean hasUpdatesAfter(long timestamp) {
        synchronized (entries) {
            return timestamp >= trimmedUpTo;
        }
    }

    /** Get all queued updates between  (after, before] */
    List<Update> getUpdatesBetween(long after, long before) {
        synchronized (entries) {
            LinkedList<Update> result = Lists.newLinkedList();
            // Walks newest to oldest. The first entry at or below 'after' ends the walk, since all
            // older ones are smaller. addFirst gives oldest-first output: stamps 5,4,3,2 with
            // (2,4] yield [3,4].
            for(QueuedUpdate update : entries) {
                if(update.getTimestamp() <= after) {
                    break;
                } else if(update.getTimestamp() > before) {
                    continue;
                }
                result.addFirst(update.getUpdate());
            }
            return result;
        }
    }
}
