package com.haibin.calendarview;

/**
 * Stand-in for the calendar library's day: year, month (1-12) and day of the month.
 */
public class Calendar {
    private final int year;
    private final int month;
    private final int day;

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** yyyyMMdd as a number, so days compare in date order. */
    int key() {
        return year * 10000 + month * 100 + day;
    }
}
