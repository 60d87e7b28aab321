package BelviTec;

class StringConstants3 {
    static String placeholderOne = "";
    static String placeholderTwo = "";
    static String placeholderThree = "";
    static String placeholderFour = "";
    static String placeholderFive = "";
}
