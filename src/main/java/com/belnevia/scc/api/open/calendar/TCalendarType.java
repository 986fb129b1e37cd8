/*
 * Maps two calendar kinds to the fixed codes 0 and 1. findByValue reverses getValue and returns
 * null for any other code.
 */
package com.belnevia.scc.api.open.calendar;

public enum TCalendarType {
    PRIVATE(0),
    CAMPUS(1);

    private final int value;

    private TCalendarType(int value) {
        this.value = value;
    }

    public static TCalendarType findByValue(int i) {
        switch (i) {
            case 0:
                return PRIVATE;

            case 1:
                return CAMPUS;
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
