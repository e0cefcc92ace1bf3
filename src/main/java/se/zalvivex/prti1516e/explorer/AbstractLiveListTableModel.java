/*
 * Base Swing table model that mirrors a LiveList in a shadow list, which after construction is
 * changed only on the event dispatch thread. Each change notification from the live list is queued
 * with invokeLater, which applies it to the shadow copy in notification order and fires the
 * matching table event. Subclasses supply the columns.
 */
package se.zalvivex.prti1516e.explorer;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import se.zalvivex.prti1516e.collections.LiveListListener;
import se.zalvivex.prti1516e.collections.LiveList;

public abstract class AbstractLiveListTableModel<E> extends AbstractTableModel implements LiveListListener {

    protected final LiveList<E> _liveList;
    protected final ArrayList<E> _shadowCopy = Lists.newArrayList();

    public AbstractLiveListTableModel(final LiveList<E> liveList) {
        this._liveList = liveList;
        // The list changes and notifies under its own lock, so holding it here makes each row
        // either copied below or reported to this listener afterwards, never both.
        synchronized (liveList) {
            this._liveList.addListener(this);
            for (int i = 0; i < this._liveList.size(); i++) {
                this._shadowCopy.add(this._liveList.get(i));
            }
        }
    }

    @Override
    public int getRowCount() {
        return _shadowCopy.size();
    }

    public E getRow(int rowIndex) {
        return _shadowCopy.get(rowIndex);
    }

    @Override
    public void notifyRowsWereInserted(final int firstRow, final int lastRow) {
        // Rows are read from the live list now, in the notifying thread, because the list may
        // change again before the queued task runs and these indices would then point at other
        // elements.
        List<E> rows = Lists.newArrayListWithExpectedSize(lastRow - firstRow + 1);
        for (int i = firstRow; i <= lastRow; i++) {
            rows.add(_liveList.get(i));
        }

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                _shadowCopy.addAll(firstRow, rows);
                AbstractLiveListTableModel.this.fireTableRowsInserted(firstRow, lastRow);
            }
        });
    }

    @Override
    public void notifyRowsWereRemoved(final int firstRow, final int lastRow) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Each removal shifts later rows down, so index firstRow is removed lastRow -
                // firstRow + 1 times. For rows 2 to 4, index 2 is removed three times.
                for (int i = firstRow; i <= lastRow; i++) {
                    _shadowCopy.remove(firstRow);
                }
                AbstractLiveListTableModel.this.fireTableRowsDeleted(firstRow, lastRow);
            }
        });
    }
}
