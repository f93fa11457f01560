/*
 * Gives the current date and the current time as text, read from the system clock in its default
 * time zone.
 */
package com;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

public class DateUp {

    /** Today as yyyy-MM-dd. */
    public String getCurrentDate() {
        return LocalDate.now().toString();
    }

    /** Now as HH:mm:ss. */
    public static String getCurrentTime() {
        return LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }
}
