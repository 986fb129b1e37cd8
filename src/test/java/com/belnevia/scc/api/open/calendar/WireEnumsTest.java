/*
 * Checks that each wire enum's findByValue turns every constant's code back into that constant,
 * and answers null for codes no constant has.
 */
package com.belnevia.scc.api.open.calendar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class WireEnumsTest {

    @Test
    public void findByValueMapsEachCodeAndNoOther() {
        for (TCalendarType type : TCalendarType.values()) {
            assertEquals(type, TCalendarType.findByValue(type.getValue()));
        }
        for (TTypeAlarm alarm : TTypeAlarm.values()) {
            assertEquals(alarm, TTypeAlarm.findByValue(alarm.getValue()));
        }
        // After the round trip come fixed spot checks: one known code, then codes each enum lacks.
        assertEquals(TTypeAlarm.HOURTSIX, TTypeAlarm.findByValue(5));
        assertNull(TCalendarType.findByValue(2));
        assertNull(TTypeAlarm.findByValue(6));
        assertNull(TTypeAlarm.findByValue(-1));
    }
}
