package BelviTec;

class PrayerTimeStrings4
{
   static String h11 = "";
   static String h12 = "";
   static String h13 = "";
   static String h14 = "";
   static String h15 = "";
}
