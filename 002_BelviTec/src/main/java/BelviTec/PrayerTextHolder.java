package BelviTec;

class PrayerTextHolder {
	static String sharedText1 = "";
	static String sharedText2 = "";
	static String sharedText3 = "";
	static String sharedText4 = "";
	static String sharedText5 = "";
	
}
