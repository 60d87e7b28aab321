package BelviTec;

class StringConstants4 {
    static String h06 = "";
    static String h07 = "";
    static String h08 = "";
    static String h09 = "";
    static String h10 = "";
}
