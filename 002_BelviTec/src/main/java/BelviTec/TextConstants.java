package BelviTec;

class TextConstants {
    static String headerText = "";
    static String footerText = "";
    static String titleText = "";
    static String subtitleText = "";
    static String captionText = "";
}
