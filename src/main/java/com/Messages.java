/*
 * Shows modal message dialogs with no parent window, so each is centred on the screen; the three
 * methods differ only in title and icon.
 */
package com;

import javax.swing.JOptionPane;

public class Messages {

    public static void normaljoption(String text) {
        JOptionPane.showMessageDialog(null, text, "Message", JOptionPane.INFORMATION_MESSAGE);
    }

    public static void warningjoption(String text) {
        JOptionPane.showMessageDialog(null, text, "Warning", JOptionPane.WARNING_MESSAGE);
    }

    public static void errorjoption(String text) {
        JOptionPane.showMessageDialog(null, text, "Error", JOptionPane.ERROR_MESSAGE);
    }
}
