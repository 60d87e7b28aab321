package BelviTec;

class StringConstants2 {
	
	static String textSlot1  = "";
	static String textSlot2  = "";
	static String textSlot3  = "";
	static String textSlot4  = "";
	static String textSlot5  = "";

}
