package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The date rules of the timetable, the calendar, leave requests and exam countdowns. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {
    private static Date at(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text);
    }

    @Test
    public void weekdayIndexRunsFromMondayOneToSundaySeven() throws Exception {
        assertEquals("1", DateUtil.getDayOfWeekIndex(at("2024-09-02 10:00")));
        assertEquals("7", DateUtil.getDayOfWeekIndex(at("2024-09-08 10:00")));
    }

    @Test
    public void dateOfAWeekdayInTheTermWeek() throws Exception {
        // Term starting on a Wednesday: its Monday is 5 days later, its Wednesday the start itself.
        assertEquals("2024-09-09", DateUtil.formatWeekLabel("2024-09-04", 1));
        assertEquals("2024-09-04", DateUtil.formatWeekLabel("2024-09-04", 3));
        assertEquals("", DateUtil.formatWeekLabel(" ", 1));
    }

    @Test
    public void dateOffsetCrossesMonthAndYearAndGoesBack() throws Exception {
        assertEquals("2025/01/03", DateUtil.getDateOffset(at("2024-12-30 23:30"), 4));
        assertEquals("2024/09/02", DateUtil.getDateOffset(at("2024-09-05 08:00"), -3));
    }

    @Test
    public void dayCountsAreCalendarDaysNotElapsedHours() throws Exception {
        assertEquals(1, DateUtil.daysBetween(at("2024-09-01 23:30"), at("2024-09-02 00:10")));
        assertEquals(2, DateUtil.getDaysBetweenStrings("2024-02-28", "2024-03-01"));
        assertEquals(-2, DateUtil.getDaysBetweenStrings("2024-03-01", "2024-02-28"));
    }

    @Test
    public void datesBetweenIncludeBothEnds() {
        assertEquals(Arrays.asList("2024-02-28", "2024-02-29", "2024-03-01"), DateUtil.getDatesBetween("2024-02-28", "2024-03-01"));
        assertTrue(DateUtil.getDatesBetween("2024-03-01", "2024-02-28").isEmpty());
        assertTrue(DateUtil.getDatesBetween("2024/03/01", "2024-03-02").isEmpty());
    }

    @Test
    public void onOrAfterHoldsForTheSameDay() {
        assertTrue(DateUtil.isOnOrAfter("2024-09-02", "2024-09-02"));
        assertTrue(DateUtil.isOnOrAfter("2024-09-03", "2024-09-02"));
        assertFalse(DateUtil.isOnOrAfter("2024-09-01", "2024-09-02"));
    }

    @Test
    public void leaveStartIsAfterItsEndOnlyByDateOrAfternoonBeforeMorning() {
        assertTrue(DateUtil.isAfter("2024-09-03", "上午", "2024-09-02", "下午"));
        assertTrue(DateUtil.isAfter("2024-09-02", "下午", "2024-09-02", "上午"));
        assertFalse(DateUtil.isAfter("2024-09-02", "上午", "2024-09-02", "下午"));
        assertFalse(DateUtil.isAfter("2024-09-02", "下午", "2024-09-02", "下午"));
        assertFalse(DateUtil.isAfter("2024-09-01", "下午", "2024-09-02", "上午"));
    }

    @Test
    public void parseDateTakesThePatternFromTheLength() throws Exception {
        assertEquals(at("2024-09-02 00:00"), DateUtil.parseDate("2024-09-02"));
        assertEquals(at("2024-09-02 08:30"), DateUtil.parseDate("2024-09-02 08:30"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-09-02 08:30:15"), DateUtil.parseDate("2024-09-02 08:30:15"));
        assertNull(DateUtil.parseDate("2024-9-2"));
    }

    @Test
    public void endTimeIsOneHourLaterAndRollsOverMidnight() {
        assertEquals("2024-09-02 09:30", DateUtil.getEndTime("2024-09-02 08:30"));
        assertEquals("2024-09-03 00:30", DateUtil.getEndTime("2024-09-02 23:30"));
    }
}
