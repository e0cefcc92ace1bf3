/*
 * Shows the license state in a bordered panel. The Limited and Tutorial editions get fixed text;
 * other editions get an HTML table of every license from LicenseFacade. refreshLicenseText builds
 * the text once on the event dispatch thread after construction, and again whenever handleUpdate
 * receives a federate or license notification.
 */
package se.zalvivex.prti1516e.explorer;

import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import se.zalvivex.prti1516e.config.Edition;
import se.zalvivex.prti1516e.config.LicenseFacade;
import se.zalvivex.prti1516e.license.LicenseType;
import se.zalvivex.prti1516e.license.License2;
import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.UpdateHandler;
import se.zalvivex.prti1516e.model.UpdateNotification;
import se.zalvivex.prti1516e.swingutil.BorderPanel;

class LicensePanel extends BorderPanel implements UpdateHandler {

    /**
     * A single label holds the whole table as HTML, so each refresh replaces the full text.
     */
    JLabel _licenseLabel = new JLabel();

    LicensePanel() {
        super(" License ");
        initLayout();
    }

    private void initLayout() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        _licenseLabel.setAlignmentX(LEFT_ALIGNMENT);
        add(_licenseLabel);

        // The first refresh is queued rather than run in the constructor, so it happens on the
        // event dispatch thread after construction finishes.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                refreshLicenseText();
            }
        });
    }

    private void refreshLicenseText() {
        if (LicenseFacade.edition == Edition.Limited) {
            _licenseLabel.setText("Product: Limited Edition");
        } else if (LicenseFacade.edition == Edition.Tutorial) {
            _licenseLabel.setText("Product: Tutorial Edition");
        } else {
            List<License2> licenses = LicenseFacade.getLicenses();
            // With no license list the label keeps its previous text, which is empty before the
            // first successful refresh.
            if (licenses == null)
                return;
            StringBuilder licenseText = new StringBuilder();
            licenseText.append("<html>");
            licenseText.append("<table>");
            licenseText.append("<tr>");
            licenseText.append("<td><strong>User</strong></td>");
            licenseText.append("<td><strong>Expiration date</strong></td>");
            licenseText.append("<td><strong>Seats (in use)</strong></td>");
            licenseText.append("<td><strong>Restriction</strong></td>");
            licenseText.append("<td><strong>Type</strong></td>");
            licenseText.append("<td><strong>Info</strong></td>");
            licenseText.append("</tr>");
            // Five passes over the list group the rows by type in a fixed order: Primary, Addon,
            // Client, Embedded, then LicenseServer. Within each group the list order is kept, and
            // a license of any other type is not shown.
            for (License2 license : licenses) {
                if (license.getType() == LicenseType.Primary) {
                    appendLicenseRow(licenseText, license);
                }
            }
            for (License2 license : licenses) {
                if (license.getType() == LicenseType.Addon) {
                    appendLicenseRow(licenseText, license);
                }
            }
            for (License2 license : licenses) {
                if (license.getType() == LicenseType.Client) {
                    appendLicenseRow(licenseText, license);
                }
            }
            for (License2 license : licenses) {
                if (license.getType() == LicenseType.Embedded) {
                    appendLicenseRow(licenseText, license);
                }
            }
            for (License2 license : licenses) {
                if (license.getType() == LicenseType.LicenseServer) {
                    appendLicenseRow(licenseText, license);
                }
            }
            licenseText.append("</table>");
            _licenseLabel.setText(licenseText.toString());
        }
    }

    private void appendLicenseRow(StringBuilder licenseText, License2 license) {
        // An invalid license gets a red row; a valid one uses the default colour.
        String td = license.isValid() ? "" : " style=\"color:red\"";
        licenseText.append("<tr" + td + ">");
        licenseText.append("<td>" + license.getUser() + "</td>");
        licenseText.append("<td>" + license.getExpirationDate() + "</td>");
        // Seats and seats in use share one cell, written as 10(3) for 10 seats with 3 in use.
        licenseText.append("<td>" + license.getSeats() + "(" + license.getSeatsInUse() + ")</td>");
        licenseText.append("<td>" + license.getRestriction() + "</td>");
        licenseText.append("<td>" + licenseTypeName(license.getType()) + "</td>");
        licenseText.append("<td>" + license.getInfo() + "</td>");
        licenseText.append("</tr>");
    }

    @Override
    public void handleUpdate(UpdateNotification notification) {
        switch (notification.getType()) {
            case ModelCRC.FEDERATE_ADDED:
                refreshLicenseText();
                break;
            case ModelCRC.FEDERATE_REMOVED:
                refreshLicenseText();
                break;
            case ModelCRC.LICENSE_STATUS:
                refreshLicenseText();
                break;
            default:
        }
    }

    /**
     * Maps the five listed types to display names; any other value falls back to its enum name.
     */
    private String licenseTypeName(LicenseType type) {
        switch (type) {
            case Addon:
                return "CRC Addon";
            case Primary:
                return "CRC Primary";
            case Client:
                return "Local Federate";
            case Embedded:
                return "Embedded";
            case LicenseServer:
                return "License Server";
            default:
                return type.toString();
        }
    }
}
