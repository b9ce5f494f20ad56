/*
 * Makes zero-padded string lists for a year/month/day picker that starts from today. createYear
 * gives this year and the nine years after it. getFatherList gives the months for a year index,
 * and getChildList gives the days for a year and month index. Year index 0 is the current year, so
 * its months start at this month and that month's days start at today. Each call reads the current
 * date again.
 */
package com.sydevan.app.helper;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class TimePickerViewHelper {

    /**
     * Year index 0 gives this month through "12". Any other year gives "01" through "12".
     */
    public static ArrayList<String> getFatherList(int options1) {
        ArrayList<String> lists = new ArrayList<>();

        if (options1 == 0) {
            lists = createCurrentMonth();
        } else {
            for (int i = 1; i <= 12; i++) {
                if (i < 10) {
                    lists.add("0" + i);
                } else {
                    lists.add(i + "");
                }
            }
        }
        return lists;
    }

    /**
     * options1 is the year index into createYear and options2 the month index into getFatherList
     * (for the current year it starts at the current month); index 0 of both means the current
     * month, which starts at today.
     */
    public static ArrayList<String> getChildList(int options1, int options2) {
        ArrayList<String> lists = new ArrayList<>();

        // For the current year and its first listed month, the days run from today to the end of
        // the month.
        if (options1 == 0 && options2 == 0) {
            lists = createCurrentDay();
        } else {
            if (options1 == 0) {
                // 当年的月份从本月开始：换算成从一月起的下标
                options2 += Integer.parseInt(createCurrentMonth().get(0)) - 1;
            }
            // These zero-based indexes are January, March, May, July, August, October and
            // December, so they get 31 days.
            if (options2 == 0 || options2 == 2 || options2 == 4 || options2 == 6 || options2 == 7 || options2 == 9 || options2 == 11) {
                for (int i = 1; i <= 31; i++) {
                    if (i < 10) {
                        lists.add("0" + i);
                    } else {
                        lists.add(i + "");
                    }
                }
            } else if (options2 == 1) {
                // For February, the leap-year check uses the year string at options1 in
                // createYear, so options1 must be below 10.
                boolean isLip = isLeapYear(Integer.parseInt(TimePickerViewHelper.createYear().get(options1)));
                // 判断是否是闰年
                if (isLip) {
                    for (int i = 1; i <= 29; i++) {
                        if (i < 10) {
                            lists.add("0" + i);
                        } else {
                            lists.add(i + "");
                        }
                    }
                } else {
                    for (int i = 1; i <= 28; i++) {
                        if (i < 10) {
                            lists.add("0" + i);
                        } else {
                            lists.add(i + "");
                        }
                    }
                }

            } else {
                // The rest (April, June, September and November) get 30 days.
                for (int i = 1; i <= 30; i++) {
                    if (i < 10) {
                        lists.add("0" + i);
                    } else {
                        lists.add(i + "");
                    }
                }
            }
        }
        return lists;
    }

    /**
     * 判断是否是闰年
     */
    public static boolean isLeapYear(int year) {
        // For example, 2024 is a leap year, 1900 is not because it divides by 100, and 2000 is
        // because it divides by 400.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    public static ArrayList<String> createYear() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = TimeUtils.getNowString(format);//格式化的时间
        // The "yyyy-MM-dd" pattern splits on "-" into the year, month and day parts.
        String split[] = time.split("-");
        String sYear = split[0];
        String sMonth = split[1];
        String sDay = split[2];

        ArrayList<String> lists = new ArrayList<>();

        int year = Integer.parseInt(sYear);
        Integer.parseInt(sMonth);
        Integer.parseInt(sDay);

        // The list holds ten years, starting with the current one.
        for (int i = year; i < year + 10; i++) {
            lists.add(i + "");
        }
        return lists;
    }

    public static ArrayList<String> createCurrentMonth() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = TimeUtils.getNowString(format);//格式化的时间
        String split[] = time.split("-");
        String sMonth = split[1];

        ArrayList<String> lists = new ArrayList<>();

        int month = Integer.parseInt(sMonth);

        // Months run from the current month through December, zero-padded below 10.
        for (int i = month; i <= 12; i++) {
            if (i < 10) {
                lists.add("0" + i);
            } else {
                lists.add(i + "");
            }
        }
        return lists;
    }

    public static ArrayList<String> createCurrentDay() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = TimeUtils.getNowString(format);//格式化的时间
        String split[] = time.split("-");
        String sYear = split[0];
        String sMonth = split[1];
        String sDay = split[2];

        ArrayList<String> lists = new ArrayList<>();

        int day = Integer.parseInt(sDay);

        int maxday;
        int yearImport = Integer.parseInt(sYear);
        int monthImport = Integer.parseInt(sMonth);
        Calendar calendar = Calendar.getInstance(Locale.CHINA);

        //本月最大天数
        maxday = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        for (int i = day; i <= maxday; i++) {
            if (i < 10) {
                lists.add("0" + i);
            } else {
                lists.add(i + "");
            }
        }
        return lists;
    }
}
