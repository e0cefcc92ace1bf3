package se.zalvivex.prti1516e.util.gui;

/**
 * An editor field offering choices while also accepting free text.
 */
public interface MultiChoiceSetting {

    /** Shows the value: selects the matching choice, or shows the text as entered. */
    void setChoice(String value);

    /** @return the value chosen or entered */
    String getChoice();
}
