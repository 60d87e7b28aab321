package BelviTec;

class PrayerTimeStrings {
    static String h01 = "";
    static String h02 = "";
    static String h03 = "";
    static String h04 = "";
    static String h05 = "";
}
