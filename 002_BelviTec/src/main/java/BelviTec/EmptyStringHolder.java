package BelviTec;

class EmptyStringHolder {
    static String h17="";
    static String h18="";
    static String h19="";
    static String h20="";
    static String h16="";
}
