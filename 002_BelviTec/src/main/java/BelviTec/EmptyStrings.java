package BelviTec;

class EmptyStrings{

    static String h26 = "";
    static String h27 = "";
    static String h28 = "";
    static String h29 = "";
    static String h30 = "";

}
