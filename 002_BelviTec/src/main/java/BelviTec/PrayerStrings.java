package BelviTec;

class PrayerStrings {
    static String cityName    = "";
    static String countryName = "";
    static String dateText    = "";
    static String timeText    = "";
    static String statusText  = "";
    static String errorText   = "";
}
