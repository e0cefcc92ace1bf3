package se.zalvivex.prti1516e.swingutil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A column of items: full-width items and label/component pairs, stacked from the top.
 */
public class LabelledItemPanel extends JPanel {

    private int _row = 0;
    private final JPanel _filler = new JPanel();

    public LabelledItemPanel() {
        super(new GridBagLayout());
        _filler.setOpaque(false);
        placeFiller();
    }

    /** Adds a component spanning both columns. */
    public void addItem(Component component) {
        GridBagConstraints c = constraints(0, GridBagConstraints.REMAINDER);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        add(component, c);
        nextRow();
    }

    public void addComponent(Component component) {
        addItem(component);
    }

    /** Adds a label in the first column and the component in the second. */
    public void addLabelledItem(String label, Component component) {
        addLabelledComponent(new JLabel(label), component);
    }

    public void addItem(String label, Component component) {
        addLabelledItem(label, component);
    }

    public void addLabelledComponent(JComponent label, Component component) {
        GridBagConstraints c = constraints(0, 1);
        c.anchor = GridBagConstraints.WEST;
        add(label, c);
        c = constraints(1, GridBagConstraints.REMAINDER);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        add(component, c);
        nextRow();
    }

    /** Places two panels side by side on one row. */
    public void addColumns(Component left, Component right) {
        GridBagConstraints c = constraints(0, 1);
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 0.5;
        add(left, c);
        c = constraints(1, GridBagConstraints.REMAINDER);
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 0.5;
        add(right, c);
        nextRow();
    }

    private GridBagConstraints constraints(int x, int width) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = _row;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(1, 4, 1, 4);
        return c;
    }

    private void nextRow() {
        _row++;
        remove(_filler);
        placeFiller();
    }

    // Takes the remaining height so the items stay at the top.
    private void placeFiller() {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = _row;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.BOTH;
        add(_filler, c);
    }
}
