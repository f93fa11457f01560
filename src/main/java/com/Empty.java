package com;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

/** Each check is true when the field is empty, and then shows the message and puts the focus on the field. */
public class Empty {

    public static final String Text = "Please enter ";

    public static boolean ComboBox(JComboBox box, String message) {
        return warn(box.getSelectedIndex() <= 0, box, message);
    }

    public static boolean TxtFieldEmpty(JTextField field, String message) {
        return warn(field.getText().trim().isEmpty(), field, message);
    }

    public static boolean DateFormatedFeild(JFormattedTextField field, String message) {
        return masked(field, message);
    }

    public static boolean ContactNumberFormatedFeild(JFormattedTextField field, String message) {
        return masked(field, message);
    }

    // a mask not filled in still holds its blank places
    private static boolean masked(JFormattedTextField field, String message) {
        String text = field.getText();
        return warn(text.trim().isEmpty() || text.contains(" "), field, message);
    }

    private static boolean warn(boolean empty, JComponent field, String message) {
        if (empty) {
            Messages.warningjoption(message);
            field.grabFocus();
        }
        return empty;
    }
}
