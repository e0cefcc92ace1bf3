package se.zalvivex.pcc;

import java.awt.Image;
import java.awt.TrayIcon;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A tray icon whose menu is a Swing popup menu, so it can hold Swing items such as check boxes.
 * The menu opens on the platform's popup trigger, at the mouse position.
 */
class PccTrayIcon extends TrayIcon {

    private JPopupMenu popupMenu;
    /** An invisible, undecorated window that owns the popup while it is shown. */
    private JDialog invoker;

    PccTrayIcon(Image image, String tooltip) {
        super(image, tooltip);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                maybeShowPopup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                maybeShowPopup(e);
            }
        });
    }

    void setJPopupMenu(JPopupMenu menu) {
        if (popupMenu != null) {
            popupMenu.removePopupMenuListener(hider);
        }
        popupMenu = menu;
        if (popupMenu != null) {
            popupMenu.addPopupMenuListener(hider);
        }
    }

    JPopupMenu getJPopupMenu() {
        return popupMenu;
    }

    private void maybeShowPopup(final MouseEvent e) {
        if (!e.isPopupTrigger() || popupMenu == null) {
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (invoker == null) {
                    invoker = new JDialog();
                    invoker.setUndecorated(true);
                    invoker.setSize(1, 1);
                }
                invoker.setLocation(e.getX(), e.getY());
                invoker.setVisible(true);
                popupMenu.show(invoker.getContentPane(), 0, 0);
                invoker.toFront();
            }
        });
    }

    private final PopupMenuListener hider = new PopupMenuListener() {
        @Override
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        }

        @Override
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            if (invoker != null) {
                invoker.setVisible(false);
            }
        }

        @Override
        public void popupMenuCanceled(PopupMenuEvent e) {
            if (invoker != null) {
                invoker.setVisible(false);
            }
        }
    };
}
