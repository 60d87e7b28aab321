package BelviTec;

class StringConstants {

    static String text1 = "", text2 = "", text3 = "", text4 = "", text5 = "";
}
