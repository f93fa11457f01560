package com;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Format {

    // no grouping and a decimal point in every locale, so that Double.parseDouble reads it back
    public static final DecimalFormat decimal3 = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.ROOT));
}
