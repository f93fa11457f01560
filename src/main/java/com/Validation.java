package com;

import javax.swing.JTextField;

public class Validation {

    /** Leaves only a non-negative decimal number: digits and the first decimal point. */
    public static void validatedouble(JTextField field) {
        String text = field.getText();
        StringBuilder number = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isDigit(c) || (c == '.' && number.indexOf(".") < 0)) {
                number.append(c);
            }
        }
        if (!number.toString().equals(text)) {
            field.setText(number.toString());
        }
    }
}
