package BelviTec;

class PrayerTimeStrings2 {
    static String labelFirst = "" ;
    static String labelSecond = "" ;
    static String labelThird = "" ;
    static String labelFourth = "" ;
    static String labelFifth = ""  ;
}
