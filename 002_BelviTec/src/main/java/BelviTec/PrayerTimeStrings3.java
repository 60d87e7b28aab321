package BelviTec;

class PrayerTimeStrings3 {
	static String defaultText1 = "";
	static String defaultText2 = "";
	static String defaultText3 = "";
	static String defaultText4 = "";
	static String defaultText5 = "";
}
