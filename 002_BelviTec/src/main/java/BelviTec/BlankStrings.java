package BelviTec;

class BlankStrings {
    static String h41 = "";
    static String h42 = "";
    static String h43 = "";
    static String h44 = "";
    static String h45 = "";
}
