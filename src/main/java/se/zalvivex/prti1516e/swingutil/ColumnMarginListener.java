package se.zalvivex.prti1516e.swingutil;

import javax.swing.event.ChangeEvent;

/**
 * Listens only for column width changes.
 */
public abstract class ColumnMarginListener extends ColumnModelListener {

    @Override
    public abstract void columnMarginChanged(ChangeEvent e);
}
