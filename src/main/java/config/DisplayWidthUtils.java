package config;

/**
 * Texts of the timetable note editor (BeizhuWhActivity): the week list "03;12;" as a label, and a note's period
 * spec "day-start-end" (day 1–7, section codes as ScheduleSectionPicker returns them) as a label and back.
 * Sections in the school's labelled blocks (早上/中午/傍晚/晚上, each with a count and the code of its first
 * section) read as "早上1"…; other codes are plain section numbers, as PeriodFormatter labels them. Labelling is on
 * only when a block has sections and jcFlag is neither "1" nor empty, as in ScheduleSectionPicker.
 */
public class DisplayWidthUtils {
    private static final String[] DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String[] BLOCKS = {"早上", "中午", "傍晚", "晚上"};

    /** "01;02;03;05;" → "01-03,05周"; text without week numbers is returned as given. */
    public static String formatWeekText(String weekText) {
        String weeks = DateUtil.formatZcxx(weekText);
        if (weeks.equals(weekText) && !weekText.matches("(\\d{2};)+")) {
            return weekText;
        }
        String[] parts = weeks.split(";");
        StringBuilder label = new StringBuilder();
        int i = 0;
        while (i < parts.length) {
            int j = i;
            while (j + 1 < parts.length && Integer.parseInt(parts[j + 1]) == Integer.parseInt(parts[j]) + 1) {
                j++;
            }
            if (label.length() > 0) {
                label.append(",");
            }
            label.append(parts[i]);
            if (j > i) {
                label.append("-").append(parts[j]);
            }
            i = j + 1;
        }
        return label.append("周").toString();
    }

    /**
     * The spec with the end section kept within maxJieci (when it is a plain section and maxJieci is set), the
     * clamp the timetable applies to notes; a spec that does not read as "day-start-end" is returned as given.
     */
    public static String convertPeriodSpec(int maxJieci, String spec, int zsjc, int zsjcStart, int zwjc, int zwjcStart,
                                           int bwjc, int bwjcStart, int wsjc, int wsjcStart, int swjd, int xwjd, String jcFlag) {
        int[] p = parseSpec(spec);
        if (p == null) {
            return spec;
        }
        int[] counts = {zsjc, zwjc, bwjc, wsjc};
        int[] starts = {zsjcStart, zwjcStart, bwjcStart, wsjcStart};
        boolean labelled = isLabelled(counts, jcFlag);
        int start = p[1];
        int end = p[2];
        if (maxJieci > 0 && (!labelled || blockOf(end, counts, starts) < 0) && end > maxJieci) {
            end = maxJieci;
        }
        if (maxJieci > 0 && (!labelled || blockOf(start, counts, starts) < 0) && start > maxJieci) {
            start = maxJieci;
        }
        return p[0] + "-" + start + "-" + end;
    }

    /** "3-20-21" → "周三 早上1-早上2节" ("3-3-4" → "周三 3-4节"); other text (such as "选择") is returned as given. */
    public static String formatPeriodText(int maxJieci, String spec, int zsjc, int zsjcStart, int zwjc, int zwjcStart,
                                          int bwjc, int bwjcStart, int wsjc, int wsjcStart, int swjd, int xwjd, String jcFlag) {
        String converted = convertPeriodSpec(maxJieci, spec, zsjc, zsjcStart, zwjc, zwjcStart, bwjc, bwjcStart,
                wsjc, wsjcStart, swjd, xwjd, jcFlag);
        int[] p = parseSpec(converted);
        if (p == null || p[0] < 1 || p[0] > 7) {
            return spec;
        }
        int[] counts = {zsjc, zwjc, bwjc, wsjc};
        int[] starts = {zsjcStart, zwjcStart, bwjcStart, wsjcStart};
        boolean labelled = isLabelled(counts, jcFlag);
        return DAYS[p[0] - 1] + " " + sectionLabel(p[1], labelled, counts, starts) + "-"
                + sectionLabel(p[2], labelled, counts, starts) + "节";
    }

    /** The label formatPeriodText wrote, back to "day-start-end" with section codes; null when it is no such label. */
    public static String parsePeriodText(String label, int zsjcStart, int zwjcStart, int bwjcStart, int wsjcStart) {
        if (label == null || label.length() < 4 || !label.endsWith("节")) {
            return null;
        }
        int day = -1;
        for (int i = 0; i < DAYS.length; i++) {
            if (label.startsWith(DAYS[i])) {
                day = i + 1;
            }
        }
        String[] range = label.substring(2, label.length() - 1).trim().split("-");
        if (day < 0 || range.length != 2) {
            return null;
        }
        int[] starts = {zsjcStart, zwjcStart, bwjcStart, wsjcStart};
        try {
            return day + "-" + sectionCode(range[0], starts) + "-" + sectionCode(range[1], starts);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int[] parseSpec(String spec) {
        if (spec == null) {
            return null;
        }
        String[] parts = spec.trim().split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean isLabelled(int[] counts, String jcFlag) {
        return counts[0] + counts[1] + counts[2] + counts[3] != 0 && jcFlag != null && !jcFlag.equals("1") && !jcFlag.equals("");
    }

    /** Index of the labelled block holding the code, or -1. */
    private static int blockOf(int code, int[] counts, int[] starts) {
        for (int b = 0; b < BLOCKS.length; b++) {
            if (counts[b] > 0 && code >= starts[b] && code < starts[b] + counts[b]) {
                return b;
            }
        }
        return -1;
    }

    private static String sectionLabel(int code, boolean labelled, int[] counts, int[] starts) {
        int b = labelled ? blockOf(code, counts, starts) : -1;
        return b < 0 ? String.valueOf(code) : BLOCKS[b] + (code - starts[b] + 1);
    }

    private static int sectionCode(String label, int[] starts) {
        label = label.trim();
        for (int b = 0; b < BLOCKS.length; b++) {
            if (label.startsWith(BLOCKS[b])) {
                return starts[b] + Integer.parseInt(label.substring(BLOCKS[b].length())) - 1;
            }
        }
        return Integer.parseInt(label);
    }
}
