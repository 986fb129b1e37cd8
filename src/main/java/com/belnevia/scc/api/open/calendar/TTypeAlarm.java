/*
 * Six alarm options carry the codes 0 to 5 in declaration order. findByValue maps a code back to
 * its constant, e.g. 3 gives HOURONE, and returns null for any value outside 0 to 5, so callers
 * must handle null.
 */
package com.belnevia.scc.api.open.calendar;

public enum TTypeAlarm {
    NoAlarm(0),
    MIN15(1),
    MIN30(2),
    HOURONE(3),
    HOURTWO(4),
    HOURTSIX(5);

    private final int value;

    private TTypeAlarm(int value) {
        this.value = value;
    }

    public static TTypeAlarm findByValue(int i) {
        switch (i) {
            case 0:
                return NoAlarm;

            case 1:
                return MIN15;

            case 2:
                return MIN30;

            case 3:
                return HOURONE;

            case 4:
                return HOURTWO;

            case 5:
                return HOURTSIX;
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
