package BelviTec;

class z5 {

    static String
        h21 = "", h22 = "", h23 = "", h24 = "", h25 = "";

}
