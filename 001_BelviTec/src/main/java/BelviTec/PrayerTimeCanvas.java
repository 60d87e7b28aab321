/*
 * Shows a phone screen of daily prayer times for one chosen city, decoded from packed per-city
 * year strings, with a countdown to the next time, a Hijri date, holy-day names, a day-by-day
 * browse view and a full-screen clock. loadSettings reads and rewrites the settings record and
 * decodes the current month of the stored city into cityData. getPrayerTime reads that string,
 * while getCachedPrayerTime decodes another month on demand for browsing. A one-second timer calls
 * refreshTime and updateNextPrayer, which fill the shared static date fields, currentPrayer and
 * minutesToNext, then asks for a repaint. paint reads those fields, reloads the city data when the
 * month changes and draws the main, browse, full-screen or splash screen, while key and pointer
 * input first leaves the main view and then moves viewDay and viewMonth.
 */
package BelviTec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;

/**
 * Canvas that is also its own command listener. Most of its state is static, so the static
 * loaders, the timer tasks and paint all work on the same fields. The timer threads and the UI
 * thread both reach refreshTime, getPrayerTime and updateNextPrayer, which is why those three are
 * synchronized.
 */
public class PrayerTimeCanvas extends Canvas implements CommandListener
    {
        /**
         * Coordinates where a touch started and ended; pointerReleased compares the two deltas to
         * tell a horizontal swipe from a vertical one.
         */
        int x1,x2,y1,y2;
        long lastRepaintMinute;
        
        /**
         * commandAction answers this command by asking the display to show nothing, which moves
         * the application to the background on devices that support it.
         */
        private Command exitCommand = new Command("Küçült", Command.EXIT, 1);
        /**
         * commandAction answers this command by switching to the midlet's main menu.
         */
        private Command menuCommand = new Command("Menü", Command.OK, 1);
        /**
         * cityOffset is set per city by loadSettings. ekran is 0 for the normal screens and 1 for
         * the full-screen clock, and it is chosen again on each paint. spareCounter counts 20 ms
         * splash ticks, and 30 of them make one splash step.
         */
        static int cityOffset,ekran,spareCounter;  
        /**
         * refreshTime fills these date parts: ay is the 0-based Calendar month and gun the day of
         * the month. lastMonth starts at 99, which lies outside 0..11, so the first main paint
         * always sees a month change and decodes the city data. currentPrayer is the index 0..5 of
         * the first of today's times still ahead, or 5 once all of them have passed.
         */
        static int timeMinutes, gun,ay,yil,lastMonth=99,saat,dk, currentPrayer=6;
        static short cityLongitude = 0,Cboy = 0,cityZone =0;
        
        /**
         * paint fills these for the viewed day, from the hicri table and the dinigunler list.
         */
        String hijriDate = "";
        String holyDayName = "";    
        static boolean isHolyDay = false;
        
        /**
         * While this is true, the main view tracks today. The first key press or horizontal swipe
         * clears it and switches to the browse view, and every paint also clears it when hideToday
         * is 1.
         */
        static boolean refresh = true;
        static Date  customDate;
        static Calendar  calendar;
        /**
         * Layout scratch values that each paint computes again. lineGap, baseY, rowSpacing and
         * bottomY mean different things in the main, browse and full-screen branches, so read the
         * assignments in each branch before you rely on one of them. viewDay is 1-based and
         * viewMonth 0-based, the same as gun and ay.
         */
        int  viewMonth,viewDay,nowMinutes,nextPrayerMinutes,smallFontHeight,mediumFontHeight,largeFontHeight,smallBoldFontHeight,
                mediumBoldFontHeight,largeBoldFontHeight,titleFontHeight,bodyFontHeight, lineGap,baseY,rowSpacing,bottomY,topPadding,
                compactMode,columnGap,tgun,hintMonth,tvakit,textX, minutesToNext;
        static String timeText;
        long sleepDelay=60;
        /**
         * paint turns showHijri off when the calendar year differs from leapCheckYear, so the
         * Hijri date and the holy days appear only in that year. A reloadSettings of false makes
         * the next loadSettings skip reading the record. mainScreenActive chooses between the
         * normal screens and the splash.
         */
        static boolean showHijri=true, reloadSettings = true, useSmallLayout, mainScreenActive=true;
        Font smallFont, mediumFont, largeFont, smallBoldFont, mediumBoldFont, largeBoldFont, titleFont,bodyFont;
        static int  dayofweek, splashCounter;
        String ttarih, lineText, countdownText = "0", cachedTimes; 
        int  cachedMonth = 99, cachedCity;
        /**
         * Each loadSettings call opens this store and closes it again at the end.
         */
        static RecordStore rs;
        static boolean exitPending=false, userInteracted=true;
        /**
         * These settings, like the others below, live in record 1. The read order and the write
         * order in loadSettings must match field for field.
         */
        static String alarmVolume = "90",dizin;
        static int versionCode=0,timeOffsetMinutes=0;
        /**
         * cityData holds the current month as 28 digits per day, seven four-digit values each. The
         * first day of the next month follows it, except in December.
         */
        static String timeResult,cityData,cityNameUpper,cityName,placeholderText="x";
        /**
         * paint reads screenHeight and screenWidth again on each main paint. storedOffset is
         * copied into timeOffsetMinutes, which refreshTime adds when useTimeOffset is 1. ilce is
         * added, in minutes, to every prayer time that is read.
         */
        static int screenHeight,screenWidth,cityIndex=0,storedOffset=0,useTimeOffset=0, ilce=0;
        /**
         * countdownMode 1 builds and shows the countdown, and hideToday 1 keeps the browse view.
         * fontSize 0..5 picks the browse font. A fullScreenState of 0 together with a nonzero
         * fullScreenEnabled shows the full-screen clock, and any input, or hiding the canvas, sets
         * it back to 3.
         */
        static int countdownMode=1, hideToday=0, fontSize=0, fullScreenState=3, fullScreenEnabled;
        /**
         * Six alarm flags, six alarm minute values and seven kaza counters. They are read from and
         * written back to the record in index order.
         */
        static int[] alarmFlags = {0,0,0,0,0,0}, alarmMinutes = {0,0,0,0,0,0}, kazaCounts = {0,0,0,0,0,0,0};
        int hijriDayCount, hijriMonth, chartTop;
        /**
         * Prayer names padded at both ends so that index arithmetic needs no wraparound.
         * vakitler[2+i] names prayer i, and vakitler[currentPrayer+1] names the prayer before
         * currentPrayer, which is Yatsı when currentPrayer is 0. vakitler[currentPrayer+3] names
         * the prayer after it, which is İmsak when currentPrayer is 5.
         */
        String[] vakitler = {"Akşam","Yatsı","İmsak","Güneş","Öğle","İkindi","Akşam","Yatsı","İmsak","Güneş"};
        /**
         * Short names indexed directly by prayer 0..5, used by the narrower two-column browse
         * layout.
         */
        String[] vakits = {"İms","Gnş","Öğl","İkn","Akş","Yat"};
        /**
         * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday, whose value is 1, maps to the first
         * entry.
         */
        String[] gunler = {"PZR","PZT","SAL","ÇAR","PER","CUM","CMT"};
        /**
         * Indexed by the 0-based month, like ay and viewMonth.
         */
        static String[] aylar = {"Ocak","Şubat","Mart","Nisan","Mayıs","Haziran","Temmuz","Ağust.","Eylül","Ekim","Kasım","Aralık"};   
        /**
         * task updates the time and asks for a repaint every second. task1 drives the splash
         * countdown.
         */
        TimerTask task, task1;
        static Timer timer; static Timer timer1;
        /**
         * The year that the February length, the data offsets, the Hijri table and the holy-day
         * list are computed for. Only leapCheckYear%4 decides whether there is a leap day.
         */
        static int leapCheckYear = 2013;
        /**
         * Each entry is DDMM, a space and then the name, with a 1-based month. The 0000 entries
         * parse as day 0, which viewDay never equals, so their missing name part is never read.
         */
        static String[] dinigunler = {"2301 Mevlid Kand.","1105 Üç Aylar Baş.","1605 Regaib Kand.","0506 Miraç Kand.","2306 Berat Kand.","0907 Ramzn Baş.","0308 Kadir Gecesi","0708 Arefe","0808 Ramazn Bay.1g","0908 Ramazn Bay.2g","1008 Ramazn Bay.3g","1410 Arefe","1510 Kurban Bay.1g","1610 Kurban Bay.2g","1710 Kurban Bay.3g","1810 Kurban Bay.4g","1311 Aşure Günü","0000","0000","0000"};
        /**
         * hicri[0] is the day of the year on which the first listed month ends, and hicri[2] days
         * of that month end there. After that, month m has its name at hicri[2m-1] and its length
         * at hicri[2m]. paint walks this table to turn a day of the year into a Hijri day and
         * month name.
         */
        String[] hicri = {"12","Safer","30","R.evvel","29","R.ahir","30","C.evvel","29","C.ahir","30","Recep","30","Şaban","29","Ramazan","30","Şevval","30","Zilkade","29","Zilhicce","29","Muharrem","30","Safer","33","x","0"}; 
 
        /**
         * Records where the touch began. While exitPending is set, it also closes
         * CepVakitMidlet.player, so any touch stops playback.
         */
        public void pointerPressed(int x, int y)
        {
            x1=x; y1=y;  if (exitPending) {CepVakitMidlet.player.close();exitPending=false;}
        }

        /**
         * A release while the full-screen clock is showing only returns to the normal screen.
         * Otherwise, a horizontal move longer than a quarter of the width counts as a swipe: right
         * to left steps forward a day and left to right steps back. Vertical moves and shorter
         * moves do nothing. As with keys, the first swipe while refresh is set only switches to
         * the browse view.
         */
        public void pointerReleased(int x, int y)
        {
            if ((fullScreenState==0) && (fullScreenEnabled!=0)) {fullScreenState = 3; repaint();}
            else {x2=x; y2=y;
                if (Math.abs(x2-x1)>Math.abs(y2-y1)) {
                    // Forward step. After the month's last day it goes to day 1 of the next month.
                    // On day 31 of viewMonth 11 neither test passes, so browsing stops at 31
                    // December.
                    if (x1-x2>this.getWidth()/4) {userInteracted = false; if (refresh) {refresh = false; repaint();} else {
                    if (viewDay<daysInMonth(viewMonth)) {viewDay++; repaint();} else {if(viewMonth<11){viewMonth++; viewDay=1; repaint();}}}
            }
                    if (x1-x2<-this.getWidth()/4) {userInteracted = false; if (refresh) {refresh = false; repaint();} else {
                    // Backward step, the mirror of the forward one. Day 1 goes to the last day of
                    // the previous month, with daysInMonth giving its length, and 1 January stays
                    // where it is.
                    if (viewDay>1) {viewDay--; repaint();} else {if(viewMonth>0){viewMonth--; viewDay=daysInMonth(viewMonth); repaint();}}}
            }
            }
            }
        }
        
        /**
         * Game actions drive the same day stepping as swipes: UP and RIGHT go forward, LEFT and
         * DOWN go back. The full-screen check returns early, so the key that leaves full screen
         * does not also step a day.
         */
        public void keyPressed(int keyCode) 
        {
            if (exitPending) {CepVakitMidlet.player.close(); exitPending = false;}
            if ((fullScreenState==0) && (fullScreenEnabled!=0)) {fullScreenState = 3; repaint(); return;}

            // Keys that map to none of the four handled game actions fall through the switch with
            // no effect, apart from the player and full-screen checks above.
            int gameAction = getGameAction(keyCode);
  
            switch (gameAction)
            {
                case UP: 
                {userInteracted = false; if (refresh) {refresh = false; repaint();} else {
                    if (viewDay<daysInMonth(viewMonth)) {viewDay++; repaint();} else {if(viewMonth<11){viewMonth++; viewDay=1; repaint();}}}
                break;
                }
                case LEFT: 
                {userInteracted = false; if (refresh) {refresh = false; repaint();} else {
                 if (viewDay>1) {viewDay--; repaint();} else {if(viewMonth>0){viewMonth--; viewDay=daysInMonth(viewMonth); repaint();}}}
                break;
                }
                case RIGHT: 
                {userInteracted = false; if (refresh) {refresh = false; repaint();} else {
                    if (viewDay<daysInMonth(viewMonth)) {viewDay++; repaint();} else {if(viewMonth<11){viewMonth++; viewDay=1; repaint();}}}
                break;
                }
                case DOWN: 
                {userInteracted = false; if (refresh) {refresh = false; repaint();} else {
                 if (viewDay>1) {viewDay--; repaint();} else {if(viewMonth>0){viewMonth--; viewDay=daysInMonth(viewMonth); repaint();}}}
                break;
                }
            }
        }

        /**
         * Marks the midlet as not running while the canvas is hidden and drops out of the
         * full-screen clock, so the canvas comes back on the normal screen.
         */
        protected void hideNotify() 
        {
            CepVakitMidlet.instance.running=false;
            fullScreenState = 3;
        }
        
        /**
         * Marks the midlet as running again when the canvas is shown.
         */
        protected void showNotify() 
        {CepVakitMidlet.instance.running=true;}
        
        
        /**
         * The order of these steps matters. refreshTime fills gun, ay and timeText before
         * loadSettings decodes the city data for ay, and the font heights are measured before any
         * paint can use them. The one-second timer starts at once, while the splash timer waits 6
         * seconds and then ticks every 20 ms.
         */
        public PrayerTimeCanvas()
        {

            addCommand(menuCommand);
            addCommand(exitCommand);
            setCommandListener(this);
            refreshTime();

            smallFont=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            mediumFont=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
            largeFont=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
            smallBoldFont=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
            mediumBoldFont=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
            largeBoldFont=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
            smallFontHeight=smallFont.getHeight();
            mediumFontHeight=mediumFont.getHeight();
            largeFontHeight=largeFont.getHeight();
            smallBoldFontHeight=smallBoldFont.getHeight();
            mediumBoldFontHeight=mediumBoldFont.getHeight();
            largeBoldFontHeight=largeBoldFont.getHeight();
            loadSettings(); 
            
            // Runs on the timer thread. It updates the static time fields, currentPrayer and the
            // countdown, then asks for a repaint.
            task = new TimerTask() {
                    public void run() 
                    {
                        refreshTime();
                        updateNextPrayer();

                        repaint();

                    }
                };
            timer = new Timer();
            timer.schedule(task, 0, 1000);
            // A second task on the same timer, also every second, that is given this canvas.
            timer.schedule(new MinuteRepaintTask(this), 0, 1000);
            
  // TIMER1 (SELECTED CITY DISPLAY AFTER SPLASH)          
            task1 = new TimerTask() {
                    public void run() 
                    {
                        // 30 ticks of 20 ms make one splash step of about 0.6 s.
                        spareCounter++;

                        if (spareCounter >=30) 
                        {
                            spareCounter=0;
                            splashCounter--;
                            repaint();
                            // Leaving the splash cancels this timer; a cancelled java.util.Timer
                            // accepts no new tasks.
                            if (splashCounter==0) {mainScreenActive=true; timer1.cancel();}
                        }
                    }
                };
                timer1 = new Timer();
                timer1.schedule(task1, 6000, 20);
                
        }
        
        void init()
        {
            
        }
        
        void destroy()
        {
            
        }

        /**
         * Opens or creates the record store and reads the settings from record 1, unless
         * reloadSettings was cleared. It falls back to defaults when no valid settings were read.
         * It then decodes the current month's times for cityIndex and writes every setting back to
         * record 1. Finally it sets reloadSettings back to true for the next caller.
         */
        public static void loadSettings() 
        {
            // The true flag creates the store when it is missing. A failure is ignored and leaves
            // rs as it was.
            try {rs = RecordStore.openRecordStore("S16", true);}catch (Exception rse) {}
            if (reloadSettings){
                try 
                {
                    // The field order here is the record format. Any exception, such as a missing
                    // record 1, stops reading at that point and keeps the values read up to then.
                    DataInputStream is = new DataInputStream (new ByteArrayInputStream(rs.getRecord(1)));

                    alarmVolume=is.readUTF();
                    versionCode=is.readInt();
                    cityIndex=is.readInt();
                    storedOffset=is.readInt();
                    useTimeOffset=is.readInt();
                    kazaCounts[0]=is.readInt();
                    kazaCounts[1]=is.readInt();
                    kazaCounts[2]=is.readInt();
                    kazaCounts[3]=is.readInt();
                    kazaCounts[4]=is.readInt();
                    kazaCounts[5]=is.readInt();
                    kazaCounts[6]=is.readInt();
                    alarmFlags[0]=is.readInt();alarmFlags[1]=is.readInt();alarmFlags[2]=is.readInt();
                    alarmFlags[3]=is.readInt();alarmFlags[4]=is.readInt();alarmFlags[5]=is.readInt();
                    alarmMinutes[0]=is.readInt();alarmMinutes[1]=is.readInt();alarmMinutes[2]=is.readInt();
                    alarmMinutes[3]=is.readInt();alarmMinutes[4]=is.readInt();alarmMinutes[5]=is.readInt();
                    fullScreenEnabled=is.readInt();
                    ilce=is.readInt();
                    dizin=is.readUTF();
                    countdownMode=is.readInt();
                    hideToday=is.readInt();
                    fontSize=is.readInt();
                }
                catch (Exception eee) {}
                
                // no stored settings yet: use defaults
                if (versionCode < 1) 
                {
                    // Reached when no readable record gave a positive versionCode. The 4321 set
                    // here is saved below, so later reads skip this block.
                    alarmVolume="100";
                    versionCode=4321; cityIndex=0; storedOffset=0; useTimeOffset=0;kazaCounts[0]=0;kazaCounts[1]=0;kazaCounts[2]=0;kazaCounts[3]=0;
                    kazaCounts[4]=0;kazaCounts[5]=0;kazaCounts[6]=0;alarmFlags[0]=0;alarmFlags[1]=0;alarmFlags[2]=0;alarmFlags[3]=0;alarmFlags[4]=0;
                    alarmFlags[5]=0;alarmMinutes[0]=0;alarmMinutes[1]=45;alarmMinutes[2]=0;alarmMinutes[3]=0;alarmMinutes[4]=0;
                    alarmMinutes[5]=0;fullScreenEnabled=1;ilce=0;dizin="E:/";countdownMode=1;
                    hideToday=0;fontSize=1;
                }  
            }
            // Reset so that only a caller that cleared the flag skips the record read. paint
            // clears it on a month change, when only the city data needs decoding again.
            reloadSettings = true;
            // Each case decodes the current month of one city's year string and sets that city's
            // names and constants. decodeMonthData cuts the string by the static ay, so
            // refreshTime must have run first. An index outside 0..83 matches no case and keeps
            // the cityData and names from before.
            switch (cityIndex)
            {
    case 0:
    {cityData=decodeMonthData(PrayerDataBlock1.h01); cityOffset=160; cityNameUpper="ADANA"; cityName="Adana";cityLongitude=2220;Cboy=2119;cityZone = (short) 120; break;}
    case 1:
    {cityData=decodeMonthData(PrayerDataBlock1.h02); cityOffset=170; cityNameUpper="ADIYAMAN"; cityName="Adıyaman";cityLongitude=2266;Cboy=2296;cityZone = (short) 120; break;}
    case 2:
    {cityData=decodeMonthData(PrayerDataBlock1.h03); cityOffset=148; cityNameUpper="AFYON"; cityName="Afyon";cityLongitude=2326;Cboy=1833;cityZone = (short) 120; break;}
    case 3:
    {cityData=decodeMonthData(PrayerDataBlock1.h04); cityOffset=184; cityNameUpper="AĞRI"; cityName="Ağrı";cityLongitude=2383;Cboy=2583;cityZone = (short) 120; break;}
    case 4:
    {cityData=decodeMonthData(PrayerDataBlock1.h05); cityOffset=163; cityNameUpper="AMASYA"; cityName="Amasya";cityLongitude=2440;Cboy=2149;cityZone = (short) 120; break;}

    case 5:
    {cityData=decodeMonthData(PrayerDataBlock2.h06); cityOffset=155; cityNameUpper="ANKARA"; cityName="Ankara";cityLongitude=2397;Cboy=1971;cityZone = (short) 120; break;}
    case 6:
    {cityData=decodeMonthData(PrayerDataBlock2.h07); cityOffset=146; cityNameUpper="ANTALYA"; cityName="Antalya";cityLongitude=2214;Cboy=1842;cityZone = (short) 120; break;}
    case 7:
    {cityData=decodeMonthData(PrayerDataBlock2.h08); cityOffset=179; cityNameUpper="ARTVİN"; cityName="Artvin";cityLongitude=2472;Cboy=2509;cityZone = (short) 120; break;}
    case 8:
    {cityData=decodeMonthData(PrayerDataBlock2.h09); cityOffset=140; cityNameUpper="AYDIN"; cityName="Aydın";cityLongitude=2269;Cboy=1669;cityZone = (short) 120; break;}
    case 9:
    {cityData=decodeMonthData(PrayerDataBlock2.h10); cityOffset=143; cityNameUpper="BALIKESİR"; cityName="Balıkesir";cityLongitude=2379;Cboy=1672;cityZone = (short) 120; break;}

    case 10:
    {cityData=decodeMonthData(PrayerDataBlock3.h11); cityOffset=148; cityNameUpper="BİLECİK"; cityName="Bilecik";cityLongitude=2409;Cboy=1798;cityZone = (short) 120; break;}
    case 11:
    {cityData=decodeMonthData(PrayerDataBlock3.h12); cityOffset=176; cityNameUpper="BİNGÖL"; cityName="Bingöl";cityLongitude=2332;Cboy=2428;cityZone = (short) 120; break;}
    case 12:
    {cityData=decodeMonthData(PrayerDataBlock3.h13); cityOffset=182; cityNameUpper="BİTLİS"; cityName="Bitlis";cityLongitude=2302;Cboy=2526;cityZone = (short) 120; break;}
    case 13:
    {cityData=decodeMonthData(PrayerDataBlock3.h14); cityOffset=152; cityNameUpper="BOLU"; cityName="Bolu";cityLongitude=2443;Cboy=1897;cityZone = (short) 120; break;}
    case 14:
    {cityData=decodeMonthData(PrayerDataBlock3.h15); cityOffset=146; cityNameUpper="BURDUR"; cityName="Burdur";cityLongitude=2263;Cboy=1816;cityZone = (short) 120; break;}

    case 15:
    {cityData=decodeMonthData(PrayerDataBlock4.h16); cityOffset=147; cityNameUpper="BURSA"; cityName="Bursa";cityLongitude=2410;Cboy=1741;cityZone = (short) 120; break;}
    case 16:
    {cityData=decodeMonthData(PrayerDataBlock4.h17); cityOffset=140; cityNameUpper="ÇANAKKALE"; cityName="Çanakkale";cityLongitude=2407;Cboy=1585;cityZone = (short) 120; break;}
    case 17:
    {cityData=decodeMonthData(PrayerDataBlock4.h18); cityOffset=157; cityNameUpper="ÇANKIRI"; cityName="Çankırı";cityLongitude=2436;Cboy=2016;cityZone = (short) 120; break;}
    case 18:
    {cityData=decodeMonthData(PrayerDataBlock4.h19); cityOffset=161; cityNameUpper="ÇORUM"; cityName="Çorum";cityLongitude=2433;Cboy=2097;cityZone = (short) 120; break;}
    case 19:
    {cityData=decodeMonthData(PrayerDataBlock4.h20); cityOffset=143; cityNameUpper="DENİZLİ"; cityName="Denizli";cityLongitude=2266;Cboy=1744;cityZone = (short) 120; break;}

    case 20:
    {cityData=decodeMonthData(PrayerDataBlock5.h21); cityOffset=176; cityNameUpper="DİYARBAKIR"; cityName="Diyarbakır";cityLongitude=2275;Cboy=2413;cityZone = (short) 120; break;}
    case 21:
    {cityData=decodeMonthData(PrayerDataBlock5.h22); cityOffset=142; cityNameUpper="EDİRNE"; cityName="Edirne";cityLongitude=2499;Cboy=1593;cityZone = (short) 120; break;}
    case 22:
    {cityData=decodeMonthData(PrayerDataBlock5.h23); cityOffset=173; cityNameUpper="ELAZIĞ"; cityName="Elazığ";cityLongitude=2320;Cboy=2353;cityZone = (short) 120; break;}
    case 23:
    {cityData=decodeMonthData(PrayerDataBlock5.h24); cityOffset=173; cityNameUpper="ERZİNCAN"; cityName="Erzincan";cityLongitude=2383;Cboy=2368;cityZone = (short) 120; break;}
    case 24:
    {cityData=decodeMonthData(PrayerDataBlock5.h25); cityOffset=178; cityNameUpper="ERZURUM"; cityName="Erzurum";cityLongitude=2395;Cboy=2476;cityZone = (short) 120; break;}

    case 25:
    {cityData=decodeMonthData(PrayerDataBlock6.h26); cityOffset=149; cityNameUpper="ESKİŞEHİR"; cityName="Eskişehir";cityLongitude=2386;Cboy=1830;cityZone = (short) 120; break;}
    case 26:
    {cityData=decodeMonthData(PrayerDataBlock6.h27); cityOffset=166; cityNameUpper="GAZİANTEP"; cityName="Gaziantep";cityLongitude=2224;Cboy=2242;cityZone = (short) 120; break;}
    case 27:
    {cityData=decodeMonthData(PrayerDataBlock6.h28); cityOffset=170; cityNameUpper="GİRESUN"; cityName="Giresun";cityLongitude=2454;Cboy=2305;cityZone = (short) 120; break;}
    case 28:
    {cityData=decodeMonthData(PrayerDataBlock6.h29); cityOffset=173; cityNameUpper="GÜMÜŞHANE"; cityName="Gümüşhane";cityLongitude=2427;Cboy=2365;cityZone = (short) 120; break;}
    case 29:
    {cityData=decodeMonthData(PrayerDataBlock6.h30); cityOffset=188; cityNameUpper="HAKKARİ"; cityName="Hakkari";cityLongitude=2256;Cboy=2629;cityZone = (short) 120; break;}

    case 30:
    {cityData=decodeMonthData(PrayerDataBlock7.h31); cityOffset=162; cityNameUpper="HATAY"; cityName="Hatay";cityLongitude=2173;Cboy=2169;cityZone = (short) 120; break;}
    case 31:
    {cityData=decodeMonthData(PrayerDataBlock7.h32); cityOffset=147; cityNameUpper="ISPARTA"; cityName="Isparta";cityLongitude=2265;Cboy=1833;cityZone = (short) 120; break;}
    case 32:
    {cityData=decodeMonthData(PrayerDataBlock7.h33); cityOffset=157; cityNameUpper="İÇEL"; cityName="İçel";cityLongitude=2208;Cboy=2077;cityZone = (short) 120; break;}
    case 33:
    {cityData=decodeMonthData(PrayerDataBlock7.h34); cityOffset=147; cityNameUpper="İSTANBUL"; cityName="İstanbul";cityLongitude=2461;Cboy=1738;cityZone = (short) 120; break;}
    case 34:
    {cityData=decodeMonthData(PrayerDataBlock7.h35); cityOffset=139; cityNameUpper="İZMİR"; cityName="izmir";cityLongitude=2304;Cboy=1629;cityZone = (short) 120; break;}

    case 35:
    {cityData=decodeMonthData(PrayerDataBlock8.h36); cityOffset=183; cityNameUpper="KARS"; cityName="Kars";cityLongitude=2436;Cboy=2584;cityZone = (short) 120; break;}
    case 36:
    {cityData=decodeMonthData(PrayerDataBlock8.h37); cityOffset=158; cityNameUpper="KASTAMONU"; cityName="Kastamonu";cityLongitude=2482;Cboy=2026;cityZone = (short) 120; break;}
    case 37:
    {cityData=decodeMonthData(PrayerDataBlock8.h38); cityOffset=161; cityNameUpper="KAYSERİ"; cityName="Kayseri";cityLongitude=2323;Cboy=2130;cityZone = (short) 120; break;}
    case 38:
    {cityData=decodeMonthData(PrayerDataBlock8.h39); cityOffset=144; cityNameUpper="KIRKLARELİ"; cityName="Kırklareli";cityLongitude=2503;Cboy=1632;cityZone = (short) 120; break;}
    case 39:
    {cityData=decodeMonthData(PrayerDataBlock8.h40); cityOffset=158; cityNameUpper="KIRŞEHİR"; cityName="Kırşehir";cityLongitude=2349;Cboy=2050;cityZone = (short) 120; break;}

    case 40:
    {cityData=decodeMonthData(PrayerDataBlock9.h41); cityOffset=148; cityNameUpper="KOCAELİ"; cityName="Kocaeli";cityLongitude=2446;Cboy=1797;cityZone = (short) 120; break;}
    case 41:
    {cityData=decodeMonthData(PrayerDataBlock9.h42); cityOffset=152; cityNameUpper="KONYA"; cityName="Konya";cityLongitude=2272;Cboy=1950;cityZone = (short) 120; break;}
    case 42:
    {cityData=decodeMonthData(PrayerDataBlock9.h43); cityOffset=147; cityNameUpper="KÜTAHYA"; cityName="Kütahya";cityLongitude=2365;Cboy=1798;cityZone = (short) 120; break;}
    case 43:
    {cityData=decodeMonthData(PrayerDataBlock9.h44); cityOffset=170; cityNameUpper="MALATYA"; cityName="Malatya";cityLongitude=2301;Cboy=2299;cityZone = (short) 120; break;}
    case 44:
    {cityData=decodeMonthData(PrayerDataBlock9.h45); cityOffset=140; cityNameUpper="MANİSA"; cityName="Manisa";cityLongitude=2316;Cboy=1645;cityZone = (short) 120; break;}

    case 45:
    {cityData=decodeMonthData(PrayerDataBlock10.h46); cityOffset=165; cityNameUpper="K.MARAŞ"; cityName="K.Maraş";cityLongitude=2254;Cboy=2215;cityZone = (short) 120; break;}
    case 46:
    {cityData=decodeMonthData(PrayerDataBlock10.h47); cityOffset=178; cityNameUpper="MARDİN"; cityName="Mardin";cityLongitude=2239;Cboy=2445;cityZone = (short) 120; break;}
    case 47:
    {cityData=decodeMonthData(PrayerDataBlock10.h48); cityOffset=140; cityNameUpper="MUĞLA"; cityName="Muğla";cityLongitude=2233;Cboy=1701;cityZone = (short) 120; break;}
    case 48:
    {cityData=decodeMonthData(PrayerDataBlock10.h49); cityOffset=180; cityNameUpper="MUŞ"; cityName="Muş";cityLongitude=2323;Cboy=2490;cityZone = (short) 120; break;}
    case 49:
    {cityData=decodeMonthData(PrayerDataBlock10.h50); cityOffset=159; cityNameUpper="NEVŞEHİR"; cityName="Nevşehir";cityLongitude=2317;Cboy=2083;cityZone = (short) 120; break;}

    case 50:
    {cityData=decodeMonthData(PrayerDataBlock11.h51); cityOffset=158; cityNameUpper="NİĞDE"; cityName="Niğde";cityLongitude=2278;Cboy=2080;cityZone = (short) 120; break;}
    case 51:
    {cityData=decodeMonthData(PrayerDataBlock11.h52); cityOffset=169; cityNameUpper="ORDU"; cityName="Ordu";cityLongitude=2458;Cboy=2272;cityZone = (short) 120; break;}
    case 52:
    {cityData=decodeMonthData(PrayerDataBlock11.h53); cityOffset=176; cityNameUpper="RİZE"; cityName="Rize";cityLongitude=2461;Cboy=2431;cityZone = (short) 120; break;}
    case 53:
    {cityData=decodeMonthData(PrayerDataBlock11.h54); cityOffset=150; cityNameUpper="SAKARYA"; cityName="Sakarya";cityLongitude=2446;Cboy=1822;cityZone = (short) 120; break;}
    case 54:
    {cityData=decodeMonthData(PrayerDataBlock11.h55); cityOffset=165; cityNameUpper="SAMSUN"; cityName="Samsun";cityLongitude=2476;Cboy=2179;cityZone = (short) 120; break;}

    case 55:
    {cityData=decodeMonthData(PrayerDataBlock12.h56); cityOffset=181; cityNameUpper="SİİRT"; cityName="Siirt";cityLongitude=2275;Cboy=2517;cityZone = (short) 120; break;}
    case 56:
    {cityData=decodeMonthData(PrayerDataBlock12.h57); cityOffset=162; cityNameUpper="SİNOP"; cityName="Sinop";cityLongitude=2521;Cboy=2109;cityZone = (short) 120; break;}
    case 57:
    {cityData=decodeMonthData(PrayerDataBlock12.h58); cityOffset=166; cityNameUpper="SİVAS"; cityName="Sivas";cityLongitude=2385;Cboy=2221;cityZone = (short) 120; break;}
    case 58:
    {cityData=decodeMonthData(PrayerDataBlock12.h59); cityOffset=143; cityNameUpper="TEKİRDAĞ"; cityName="Tekirdağ";cityLongitude=2458;Cboy=1650;cityZone = (short) 120; break;}
    case 59:
    {cityData=decodeMonthData(PrayerDataBlock12.h60); cityOffset=165; cityNameUpper="TOKAT"; cityName="Tokat";cityLongitude=2419;Cboy=2194;cityZone = (short) 120; break;}

    case 60:
    {cityData=decodeMonthData(PrayerDataBlock13.h61); cityOffset=174; cityNameUpper="TRABZON"; cityName="Trabzon";cityLongitude=2460;Cboy=2380;cityZone = (short) 120; break;}
    case 61:
    {cityData=decodeMonthData(PrayerDataBlock13.h62); cityOffset=174; cityNameUpper="TUNCELİ"; cityName="Tunceli";cityLongitude=2347;Cboy=2371;cityZone = (short) 120; break;}
    case 62:
    {cityData=decodeMonthData(PrayerDataBlock13.h63); cityOffset=171; cityNameUpper="ŞANLIURFA"; cityName="Şanlıurfa";cityLongitude=2227;Cboy=2326;cityZone = (short) 120; break;}
    case 63:
    {cityData=decodeMonthData(PrayerDataBlock13.h64); cityOffset=145; cityNameUpper="UŞAK"; cityName="Uşak";cityLongitude=2320;Cboy=1764;cityZone = (short) 120; break;}
    case 64:
    {cityData=decodeMonthData(PrayerDataBlock13.h65); cityOffset=186; cityNameUpper="VAN"; cityName="Van";cityLongitude=2311;Cboy=2601;cityZone = (short) 120; break;}

    case 65:
    {cityData=decodeMonthData(PrayerDataBlock14.h66); cityOffset=160; cityNameUpper="YOZGAT"; cityName="Yozgat";cityLongitude=2389;Cboy=2089;cityZone = (short) 120; break;}
    case 66:
    {cityData=decodeMonthData(PrayerDataBlock14.h67); cityOffset=153; cityNameUpper="ZONGULDAK"; cityName="Zonguldak";cityLongitude=2487;Cboy=1908;cityZone = (short) 120; break;}
    case 67:
    {cityData=decodeMonthData(PrayerDataBlock14.h68); cityOffset=157; cityNameUpper="AKSARAY"; cityName="Aksaray";cityLongitude=2302;Cboy=2040;cityZone = (short) 120; break;}
    case 68:
    {cityData=decodeMonthData(PrayerDataBlock14.h69); cityOffset=175; cityNameUpper="BAYBURT"; cityName="Bayburt";cityLongitude=2416;Cboy=2413;cityZone = (short) 120; break;}
    case 69:
    {cityData=decodeMonthData(PrayerDataBlock14.h70); cityOffset=153; cityNameUpper="KARAMAN"; cityName="Karaman";cityLongitude=2230;Cboy=1992;cityZone = (short) 120; break;}

    case 70:
    {cityData=decodeMonthData(PrayerDataBlock15.h71); cityOffset=157; cityNameUpper="KIRIKKALE"; cityName="Kırıkkale";cityLongitude=2392;Cboy=2017;cityZone = (short) 120; break;}
    case 71:
    {cityData=decodeMonthData(PrayerDataBlock15.h72); cityOffset=179; cityNameUpper="BATMAN"; cityName="Batman";cityLongitude=2272;Cboy=2467;cityZone = (short) 120; break;}
    case 72:
    {cityData=decodeMonthData(PrayerDataBlock15.h73); cityOffset=183; cityNameUpper="ŞIRNAK"; cityName="Şırnak";cityLongitude=2253;Cboy=2548;cityZone = (short) 120; break;}
    case 73:
    {cityData=decodeMonthData(PrayerDataBlock15.h74); cityOffset=155; cityNameUpper="BARTIN"; cityName="Bartın";cityLongitude=2497;Cboy=1939;cityZone = (short) 120; break;}
    case 74:
    {cityData=decodeMonthData(PrayerDataBlock15.h75); cityOffset=182; cityNameUpper="ARDAHAN"; cityName="Ardahan";cityLongitude=2467;Cboy=2560;cityZone = (short) 120; break;}

    case 75:
    {cityData=decodeMonthData(PrayerDataBlock16.h76); cityOffset=186; cityNameUpper="IĞDIR"; cityName="Iğdır";cityLongitude=2415;Cboy=2137;cityZone = (short) 120; break;}
    case 76:
    {cityData=decodeMonthData(PrayerDataBlock16.h77); cityOffset=147; cityNameUpper="YALOVA"; cityName="Yalova";cityLongitude=2439;Cboy=1756;cityZone = (short) 120; break;}
    case 77:
    {cityData=decodeMonthData(PrayerDataBlock16.h78); cityOffset=155; cityNameUpper="KARABÜK"; cityName="Karabük";cityLongitude=2472;Cboy=1957;cityZone = (short) 120; break;}
    case 78:
    {cityData=decodeMonthData(PrayerDataBlock16.h79); cityOffset=165; cityNameUpper="KİLİS"; cityName="Kilis";cityLongitude=2203;Cboy=2227;cityZone = (short) 120; break;}
    case 79:
    {cityData=decodeMonthData(PrayerDataBlock16.h80); cityOffset=163; cityNameUpper="OSMANİYE"; cityName="Osmaniye";cityLongitude=2223;Cboy=2173;cityZone = (short) 120; break;}
    case 80:
    {cityData=decodeMonthData(PrayerDataBlock16.h81); cityOffset=151; cityNameUpper="DÜZCE"; cityName="Düzce";cityLongitude=2449;Cboy=1870;cityZone = (short) 120; break;}

    // The three entries from CyprusPrayerData share one pair of cityLongitude and Cboy values;
    // they differ in data and in cityOffset.
    case 81:
    {cityData=decodeMonthData(CyprusPrayerData.lefk); cityOffset=152; cityNameUpper="LEFKOŞE"; cityName="Lefkoşe";cityLongitude=2110;Cboy=2002;cityZone = (short) 120; break;}
    case 82:
    {cityData=decodeMonthData(CyprusPrayerData.mago); cityOffset=153; cityNameUpper="MAGOSA"; cityName="Magosa";cityLongitude=2110;Cboy=2002;cityZone = (short) 120; break;}
    case 83:
    {cityData=decodeMonthData(CyprusPrayerData.guze); cityOffset=150; cityNameUpper="G.YURT"; cityName="G.Yurt";cityLongitude=2110;Cboy=2002;cityZone = (short) 120; break;}

            }
           
  // STORE SETTINGS          
            timeOffsetMinutes=storedOffset;
            // Rewrites every setting, including those just read, in exactly the order they are
            // read. alarmVolume and dizin are written as UTF strings and the rest as ints.
            try 
            {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    DataOutputStream dos = new DataOutputStream (baos);
                    
                    dos.writeUTF(alarmVolume);
                    dos.writeInt(versionCode);
                    dos.writeInt(cityIndex);
                    dos.writeInt(storedOffset);
                    dos.writeInt(useTimeOffset);
                    dos.writeInt(kazaCounts[0]);
                    dos.writeInt(kazaCounts[1]);
                    dos.writeInt(kazaCounts[2]);
                    dos.writeInt(kazaCounts[3]);
                    dos.writeInt(kazaCounts[4]);
                    dos.writeInt(kazaCounts[5]);
                    dos.writeInt(kazaCounts[6]);
                    dos.writeInt(alarmFlags[0]);dos.writeInt(alarmFlags[1]);dos.writeInt(alarmFlags[2]);
                    dos.writeInt(alarmFlags[3]);dos.writeInt(alarmFlags[4]);dos.writeInt(alarmFlags[5]);
                    dos.writeInt(alarmMinutes[0]);dos.writeInt(alarmMinutes[1]);dos.writeInt(alarmMinutes[2]);
                    dos.writeInt(alarmMinutes[3]);dos.writeInt(alarmMinutes[4]);dos.writeInt(alarmMinutes[5]);
                    dos.writeInt(fullScreenEnabled);
                    dos.writeInt(ilce);
                    dos.writeUTF(dizin);
                    dos.writeInt(countdownMode);
                    dos.writeInt(hideToday);
                    dos.writeInt(fontSize);
                    
                    byte[] b = baos.toByteArray();


                    // setRecord needs record 1 to exist. In a store without it, setRecord throws
                    // InvalidRecordIDException and addRecord creates the record; in a new, empty
                    // store that first record gets ID 1. Other failures are ignored, and the
                    // settings are then not saved.
                    try {rs.setRecord( 1, b, 0, b.length );}
                    
                    catch (InvalidRecordIDException e) {rs.addRecord(b, 0, b.length);}

                    
                    catch (Exception e) {}
                    
            }catch (Exception eee) {}
     
            // Closed even when writing failed; the next call opens the store again.
            try {rs.closeRecordStore();}catch (Exception ee) {}
            
        }
     
        /**
         * The month is 0-based. February has 29 days only when leapCheckYear is divisible by 4,
         * whatever year is on display, and values outside 0..11 give 0. The decoders, paint and
         * navigation all use this method, so day counts match the data offsets.
         */
        public static int daysInMonth(int month) 
        { 
            switch(month) 
            { 
                case 0: return 31; 
                case 1: if (leapCheckYear%4 >0) return 28; else return 29;
                case 2: return 31; 
                case 3: return 30; 
                case 4: return 31;  
                case 5: return 30; 
                case 6: return 31; 
                case 7: return 31; 
                case 8: return 30; 
                case 9: return 31; 
                case 10: return 30; 
                case 11: return 31; 
            } 
            return 0; 
        }    
        
      /**
       * Any command counts as user input. The exit command asks the display to show nothing. If
       * the device throws on that request, a warning alert is shown for five seconds instead.
       */
      public void commandAction(Command c, Displayable s) 
      {userInteracted = false;
        if (c==menuCommand) {Display.getDisplay(CepVakitMidlet.instance).setCurrent(CepVakitMidlet.mainMenu);}
        
        if (c==exitCommand) 
        {
            try 
            {
                Display.getDisplay(CepVakitMidlet.instance).setCurrent(null);
              }
            catch (Exception exp) 
            {
                Alert alert = new Alert("Uyarı", "Cihaz bu işlevi desteklemiyor !", null, AlertType.WARNING);
                alert.setTimeout(5000);
                Display.getDisplay(CepVakitMidlet.instance).setCurrent(alert);
            }

            }
        }
 // ## START OF MAIN SCREEN PAINT  
        protected void paint(Graphics g) 
        { 
            // The normal screens run only after the splash. Each paint reads the canvas size and
            // the time again, so a changed size or a new minute shows at once.
            if (mainScreenActive)
            {
                screenHeight = this.getHeight();
                screenWidth = this.getWidth();
                refreshTime();

                ekran = 0;
                // Full-screen mode is switched per paint, and ekran sends drawing to the clock
                // branch further down.
                if ((fullScreenState==0) && (fullScreenEnabled!=0)) {setFullScreenMode(true); ekran = 1;
                } else setFullScreenMode(false);  
                
                // YIL KONTROLÜ
                if (yil !=leapCheckYear) showHijri = false;
                                       
  // EKRAN==0 BASLANGIC

                if (ekran==0){

                // A new month means cityData no longer covers today. loadSettings is called with
                // reloadSettings cleared, so it only decodes the new month and saves. Because
                // lastMonth starts at 99, this also runs on the first main paint.
                if (ay != lastMonth) {lastMonth=ay; reloadSettings=false; loadSettings();}
                // Called here as well as on the timer, so currentPrayer matches the time read just
                // above.
                updateNextPrayer();
                // While tracking today, the browse position follows the date, so browsing starts
                // from today.
                if (refresh) {viewDay = gun; viewMonth = ay;}
                // Cleared on each paint and set again only when the loop finds the viewed day in
                // dinigunler.
                isHolyDay = false;
                if (showHijri){
                // lineGap serves as the loop counter here. It gets its layout value again before
                // any drawing uses it.
                for (lineGap=0;lineGap<20;lineGap++)
                {
                        // Compares the first two characters with the day and the next two with the
                        // 1-based month; the name starts after the space at index 4.
                        if (viewDay == Integer.parseInt(dinigunler[lineGap].substring(0,2)) && viewMonth+1 == Integer.parseInt(dinigunler[lineGap].substring(2,4))) 
                            {holyDayName = dinigunler[lineGap].substring(5,dinigunler[lineGap].length()); isHolyDay = true; break;}   
                }
                // Starts at 1 when leapCheckYear is a leap year, so the sums for March onward include
                // February 29; the January and February cases overwrite it.
                if (leapCheckYear%4 >0)    hijriDayCount = 0; else hijriDayCount = 1;
                // day of the year
                switch (viewMonth+1)
                {
            // Day of the year for the viewed date. For example, viewMonth 2 and viewDay 10 with a
            // non-leap leapCheckYear give 59 + 10 + 0 = 69.
            case 1: {hijriDayCount = viewDay; break;}
            case 2: {hijriDayCount = 31+viewDay; break;}
            case 3: {hijriDayCount = 59+viewDay + hijriDayCount; break;}
            case 4: {hijriDayCount = 90+viewDay + hijriDayCount; break;}
            case 5: {hijriDayCount = 120+viewDay + hijriDayCount; break;}
            case 6: {hijriDayCount = 151+viewDay + hijriDayCount; break;}
            case 7: {hijriDayCount = 181+viewDay + hijriDayCount; break;}
            case 8: {hijriDayCount = 212+viewDay + hijriDayCount; break;}
            case 9: {hijriDayCount = 243+viewDay + hijriDayCount; break;}
            case 10: {hijriDayCount = 273+viewDay + hijriDayCount; break;}
            case 11: {hijriDayCount = 304+viewDay + hijriDayCount; break;}
            case 12: {hijriDayCount = 334+viewDay + hijriDayCount; break;}
                }
            // walk the Hijri month table (length, name pairs) to find day and month
            hijriMonth = Integer.parseInt(hicri[0]);
            // Days up to hicri[0] belong to the first listed month, counted back from its last
            // day. With hicri[0] = 12 and hicri[2] = 30, day 5 of the year gives 5 - 12 + 30 = 23
            // Safer, and day 12 gives 30 Safer.
            if (hijriDayCount <= hijriMonth) hijriDate = (hijriDayCount - hijriMonth + Integer.parseInt(hicri[2]))+" "+hicri[1];
            else
            {
                // Past that point, the first month's days are removed and the walk starts at the
                // second pair. A hicri[0] of 0 would instead start at the first pair with nothing
                // removed. For example, day 45 becomes 33, which exceeds the 29 days of R.evvel,
                // leaves 4 and lands on 4 R.ahir.
                if (hijriMonth == 0) hijriMonth = 1; else {hijriDayCount = hijriDayCount - hijriMonth; hijriMonth = 2;}
                for (int month = hijriMonth; month < 16; month++)
                {
                    // The first month whose length the remaining count does not exceed holds the
                    // date. Otherwise that month's length is subtracted and the next pair is
                    // tried.
                    if (hijriDayCount <= Integer.parseInt(hicri[month*2])) {hijriDate = hijriDayCount+" "+hicri[month*2-1]; break;}
                    hijriDayCount = hijriDayCount - Integer.parseInt(hicri[month*2]);
                }
            }
                }  
    
  /////// ----------------   MAIN MODE  ---------------------------
                
                if (hideToday == 1) refresh = false;
                if (refresh)
                {
           // ------ MAIN COLOR SCHEME - BACKGROUND 
                    renk(g, 9);
                    // Clears the whole screen with the dark background before any layout is drawn.
                    g.fillRect(0, 0, screenWidth, screenHeight);
                    // Scratch day, month and prayer used to look up the side lines.
                    tgun=0;hintMonth=0;tvakit=0;

                   // The large bold title and medium body fonts are used only if both the
                   // clock-weekday-date line and a worst-case countdown line fit in the width
                   // minus 4. ttarih is rebuilt further down, so this test measures the date text
                   // from the previous paint.
                   if (screenWidth-4 >=largeBoldFont.stringWidth(timeText+"  "+gunler[dayofweek- 1] +"  "+ttarih)  && (screenWidth-4 >=largeBoldFont.stringWidth("88:88  Akşam  (0:00)"))){
            titleFont=largeBoldFont; bodyFont=mediumFont;
                   }
                   else 
                   {
            titleFont=mediumBoldFont; bodyFont=smallFont;
            
                    }
                    titleFontHeight=titleFont.getHeight();
                    bodyFontHeight=bodyFont.getHeight();
           // baseY is the height left between the top bar and the centre block for the side lines.
           // Example: screenHeight 320, title height 24 and body height 18 give lineGap 8 and
           // baseY = 160 - 4 - 16 - 24 - 4 - 18 - 4 = 90.
           lineGap=titleFontHeight/3;baseY = screenHeight/2 -lineGap/2 -lineGap*2 - titleFontHeight - 2 - 2 - bodyFontHeight -4;   
          // When there is not even room for one body line, the fonts step down once, to medium
          // bold or to small bold, and the height is measured again.
          if (baseY < bodyFontHeight)  
          { 
              if (titleFont==largeBoldFont) 
              {
                  titleFont=mediumBoldFont; bodyFont=smallFont;
              } else {titleFont=smallBoldFont; bodyFont=smallFont;}
           titleFontHeight=titleFont.getHeight();
           bodyFontHeight=bodyFont.getHeight();
           lineGap=titleFontHeight/3;baseY = screenHeight/2 -lineGap/2 -lineGap*2 - titleFontHeight - 2 - 2 - bodyFontHeight  - 4;   
            }
// if middle gap is pretty large --- dbl, small, dbl, small
          if (baseY - (bodyFontHeight*3)/2 > smallFontHeight + bodyFontHeight)  
          { useSmallLayout = true; rowSpacing = (baseY - smallFontHeight -bodyFontHeight )/3;
            } else {useSmallLayout = false; rowSpacing = (baseY  -bodyFontHeight )/2;}
 // FONT COLOR
                    g.setColor(190, 190, 190);
                    // useSmallLayout and rowSpacing now place the side lines. With the numbers
                    // above and a small font 14 high, 90 - 27 = 63 exceeds 14 + 18, so four lines
                    // are used, two body and two small, with rowSpacing (90 - 14 - 18) / 3 = 19.
                    // Otherwise two lines are used, with rowSpacing (baseY - bodyFontHeight) / 2.
                    g.setFont(bodyFont);
            // previous prayer
                   if (gun == 1 && currentPrayer == 0) {}  else 
                    {
                    // The last prayer already passed is the one before currentPrayer, which for
                    // currentPrayer 0 is yesterday's Yatsı, index 5. This line is skipped on day 1
                    // at currentPrayer 0, because cityData has no day 0.
                    if (currentPrayer==0){tgun=gun-1;tvakit=5;} else {tgun=gun;tvakit=currentPrayer-1;}
                    lineText=getPrayerTime(tgun,ay,tvakit)+"  "+vakitler[currentPrayer+1];
                    // In the four-line layout this line sits second from the top, below the small
                    // line; otherwise it is the only line above the centre.
                    if (useSmallLayout) g.drawString(lineText, screenWidth/2, bodyFontHeight + 4 + rowSpacing*2 + smallFontHeight, Graphics.HCENTER | Graphics.TOP); else   g.drawString(lineText, screenWidth/2, bodyFontHeight + 4 + rowSpacing, Graphics.HCENTER | Graphics.TOP);
                    }
            // following prayer
                    if (gun == 31 && ay == 11 && currentPrayer == 5) {}  else {
                   // The prayer after the upcoming one. At Yatsı on the month's last day it is
                   // next month's İmsak, read from the appended first day. At Yatsı mid-month it
                   // is tomorrow's İmsak, and otherwise the next index. 31 December at
                   // currentPrayer 5 is skipped, because December's data has no appended day.
                   if (currentPrayer==5 && gun==daysInMonth(ay)){hintMonth=ay+1;tgun=1;tvakit=0;}
                            else
                    if (currentPrayer==5 && gun<=daysInMonth(ay)){hintMonth=ay;tgun=gun+1;tvakit=0;}
                             else
                    {hintMonth=ay;tgun=gun;tvakit=currentPrayer+1;}
                    lineText=getPrayerTime(tgun,hintMonth,tvakit)+"  "+vakitler[currentPrayer+3];
                    // Mirrors the upper line: the same spacing, measured up from the bottom edge
                    // with BOTTOM anchoring.
                    if (useSmallLayout) g.drawString(lineText, screenWidth/2, screenHeight - bodyFontHeight-4 - rowSpacing*2 - smallFontHeight, Graphics.HCENTER | Graphics.BOTTOM ); else g.drawString(lineText, screenWidth/2, screenHeight - bodyFontHeight-4 - rowSpacing, Graphics.HCENTER | Graphics.BOTTOM );
                }

                // Only in the four-line layout: one more line in smaller grey type on each side,
                // for two prayers back and two prayers ahead.
                if (useSmallLayout)
                {g.setColor(170, 170, 170); g.setFont(smallFont); 
                    if (gun == 1 && (currentPrayer == 0 || currentPrayer == 1)) {}  else 
                    {
                    // Two back. currentPrayer 0 and 1 reach yesterday's Akşam (4) and Yatsı (5),
                    // and the line is skipped on day 1 in those two cases.
                    if (currentPrayer==0){tgun=gun-1;tvakit=4;} else if (currentPrayer==1){tgun=gun-1;tvakit=5;} else {tgun=gun;tvakit=currentPrayer-2;}
                    lineText=getPrayerTime(tgun,ay,tvakit)+"  "+vakitler[currentPrayer];
                    g.drawString(lineText, screenWidth/2, bodyFontHeight + 4 + rowSpacing, Graphics.HCENTER | Graphics.TOP);
                    }
                    if (gun == 31 && ay == 11 && currentPrayer > 3) {}  else {
                   // Two ahead. From Akşam (4) or Yatsı (5) this wraps to İmsak (0) or Güneş (1)
                   // of tomorrow, or of next month's first day on the month's last day. It is
                   // skipped on 31 December once currentPrayer is past 3.
                   if (currentPrayer==4 && gun==daysInMonth(ay)){hintMonth=ay+1;tgun=1;tvakit=0;}
                            else
                   if (currentPrayer==5 && gun==daysInMonth(ay)){hintMonth=ay+1;tgun=1;tvakit=1;}
                            else
                   if (currentPrayer==4 && gun<=daysInMonth(ay)){hintMonth=ay;tgun=gun+1;tvakit=0;}
                            else
                   if (currentPrayer==5 && gun<=daysInMonth(ay)){hintMonth=ay;tgun=gun+1;tvakit=1;}
                             else
                    {hintMonth=ay;tgun=gun;tvakit=currentPrayer+2;}
                    // vakitler[currentPrayer+4] names prayer currentPrayer+2 and wraps to İmsak
                    // and Güneş when currentPrayer is 4 or 5.
                    lineText=getPrayerTime(tgun,hintMonth,tvakit)+"  "+vakitler[currentPrayer+4];
                    textX = (screenWidth - smallFont.stringWidth(lineText))/2;
                    g.drawString(lineText, screenWidth/2, screenHeight - bodyFontHeight-4 - rowSpacing, Graphics.HCENTER | Graphics.BOTTOM);
                }    }
// holy day banner
                    if (isHolyDay && showHijri)
                    {
                        // The banner covers the first side line below the top bar, with its height
                        // taken from that line's font in the current layout.
                        if (useSmallLayout){g.setFont(smallFont); bottomY = smallFontHeight;} else {g.setFont(bodyFont); bottomY = bodyFontHeight;}
                        renk(g, 2);
                        g.fillRoundRect(0, bodyFontHeight + 3 + rowSpacing, screenWidth, bottomY + 2, bottomY/2+1, bottomY/2+1);
                        renk(g, 6);
                        g.drawString(holyDayName, screenWidth/2, bodyFontHeight + 4 + rowSpacing, Graphics.HCENTER | Graphics.TOP);
                    }
                        
                    g.setFont(bodyFont);
                    // TOP BACKGROUND BOX
                    renk(g, 8);
                    // Top bar: a flat rectangle covers the upper half and a round rectangle the
                    // rest, so only the lower corners show rounded.
                    g.fillRect(0, 0, screenWidth, bodyFontHeight/2 + 2);
                    g.fillRoundRect(0, 0, screenWidth, bodyFontHeight + 4, bodyFontHeight + 4, bodyFontHeight + 4);
                    // BOTTOM BACKGROUND BOX
                    if (!showHijri) renk(g, 3);
                    // The bottom bar stays the grey set for the top bar, or turns red when the
                    // year is not leapCheckYear. Its flat part covers the lower half, so only the
                    // upper corners are rounded.
                    g.fillRect(0, screenHeight-bodyFontHeight/2 - 2, screenWidth, screenHeight);
                    g.fillRoundRect(0, screenHeight-bodyFontHeight - 4, screenWidth, bodyFontHeight + 4, bodyFontHeight + 4, bodyFontHeight + 4);                    
                    

                    g.setColor(10, 10, 10);
                    // City name in dark text on the grey top bar.
                    g.drawString(cityNameUpper, screenWidth/2, 2, Graphics.HCENTER | Graphics.TOP);
                    if (showHijri)
                    {
                        // When the day, month and Hijri date together do not fit, only the Hijri
                        // date is shown. Outside leapCheckYear, the number leapCheckYear itself is
                        // printed instead.
                        if (bodyFont.stringWidth(gun+" "+aylar[ay]+"  -  "+hijriDate) > screenWidth)
                        g.drawString(hijriDate, screenWidth/2, screenHeight - 2, Graphics.HCENTER | Graphics.BOTTOM);
                        else 
                       g.drawString(gun+" "+aylar[ay]+"  -  "+hijriDate, screenWidth/2, screenHeight - 2, Graphics.HCENTER | Graphics.BOTTOM);
                    } else {g.drawString(""+leapCheckYear, screenWidth/2, screenHeight - 2, Graphics.HCENTER | Graphics.BOTTOM);}


    /// --------------- LINE ON TOP OF DATE/CLOCK DISPLAY
                    bottomY = lineGap/2;
                    // chartTop is the top of the coloured band behind the centre two lines. The
                    // band is 5 lineGaps plus two title heights plus 8 high, which puts its middle
                    // at screenHeight/2.
                    chartTop = screenHeight/2 -bottomY -lineGap*2 - titleFontHeight - 2 - 2;
/// chart fill 
                    if (minutesToNext > 90) renk(g, 0); else if (minutesToNext > 45) renk(g, 1); else renk(g, 2);
                    if (minutesToNext == -1) renk(g, 0);
                    g.fillRect(0, chartTop, screenWidth, lineGap*5 + titleFontHeight*2 + 8 );

 // remaining-time gauge                   
                    if (minutesToNext > 135) {renk(g, 0); rowSpacing =0;} else if (minutesToNext > 90) {renk(g, 1); rowSpacing =  (screenWidth *(minutesToNext-90))/45;} else if (minutesToNext > 45) {renk(g, 2); rowSpacing = (screenWidth *(minutesToNext-45))/45;}
                else {renk(g, 3); rowSpacing =  (screenWidth* minutesToNext)/45;} if  (minutesToNext == -1) {renk(g, 0); rowSpacing =0;}
                    // The gauge strips at the band's top and bottom edges are painted from x =
                    // rowSpacing to the right in the next stage's colour, so each 45-minute stage
                    // fills leftward as time passes. With width 240 and 120 minutes left, (240 *
                    // 30) / 45 = 160, so green runs from 160 to the edge; at 91 minutes it starts
                    // at 5. Above 135 minutes the strips keep the band's blue.
                    g.fillRect(rowSpacing, chartTop, screenWidth, lineGap + 2);
                    g.fillRect(rowSpacing, chartTop + lineGap*4 + titleFontHeight*2 + 6, screenWidth, lineGap + 2);
 // Chart outline
                    renk(g, 9);
                    // Double lines separate the gauge strips from the centre text.
                    g.drawLine(0, chartTop + lineGap + 2, screenWidth, chartTop + lineGap + 2);
                    g.drawLine(0, chartTop + lineGap + 3, screenWidth, chartTop + lineGap + 3);
                    g.drawLine(0, chartTop + lineGap*4 + titleFontHeight*2 + 4, screenWidth, chartTop + lineGap*4 + titleFontHeight*2 + 4);
                    g.drawLine(0, chartTop + lineGap*4 + titleFontHeight*2 + 5, screenWidth, chartTop + lineGap*4 + titleFontHeight*2 + 5);
    // Chart Splits up-down
                    baseY = screenWidth / 3;
                    g.drawLine(baseY, chartTop + 1, baseY, chartTop + lineGap);
                    g.drawLine(baseY*2, chartTop + 1, baseY*2, chartTop + lineGap);
                    g.drawLine(baseY, chartTop + lineGap*4 + titleFontHeight*2 + 6 + 1, baseY, chartTop + lineGap*4 + titleFontHeight*2 + 6 + lineGap);
                    g.drawLine(baseY*2, chartTop + lineGap*4 + titleFontHeight*2 + 6 + 1, baseY*2, chartTop + lineGap*4 + titleFontHeight*2 + 6 + lineGap);
      // Little divs
                    if (screenWidth > 200)
                    {
                    // Screens wider than 200 px get triple-width third marks and extra ticks at 5
                    // and 10 minutes of the stage.
                    g.drawLine(baseY-1, chartTop + 1, baseY-1, chartTop + lineGap);
                    g.drawLine(baseY+1, chartTop + 1, baseY+1, chartTop + lineGap);
                    g.drawLine(baseY*2-1, chartTop + 1, baseY*2-1, chartTop + lineGap);
                    g.drawLine(baseY*2+1, chartTop + 1, baseY*2+1, chartTop + lineGap);
                    g.drawLine(baseY-1, chartTop + lineGap*4 + titleFontHeight*2 + 6 + 1, baseY-1, chartTop + lineGap*4 + titleFontHeight*2 + 6 + lineGap);
                    g.drawLine(baseY+1, chartTop + lineGap*4 + titleFontHeight*2 + 6 + 1, baseY+1, chartTop + lineGap*4 + titleFontHeight*2 + 6 + lineGap);
                    g.drawLine(baseY*2-1, chartTop + lineGap*4 + titleFontHeight*2 + 6 + 1, baseY*2-1, chartTop + lineGap*4 + titleFontHeight*2 + 6 + lineGap);
                    g.drawLine(baseY*2+1, chartTop + lineGap*4 + titleFontHeight*2 + 6 + 1, baseY*2+1, chartTop + lineGap*4 + titleFontHeight*2 + 6 + lineGap);
      // 5mins 10mins
                    g.drawLine(screenWidth * 5/45, chartTop + 1, (screenWidth * 5)/45, chartTop + lineGap);
                    g.drawLine(screenWidth * 10/45, chartTop + 1, (screenWidth * 10)/45, chartTop + lineGap);
                    g.drawLine(screenWidth * 5/45, chartTop + lineGap*4 + titleFontHeight*2 + 6 + 1, (screenWidth * 5)/45, chartTop + lineGap*4 + titleFontHeight*2 + 6 + lineGap);
                    g.drawLine(screenWidth * 10/45, chartTop + lineGap*4 + titleFontHeight*2 + 6 + 1, (screenWidth * 10)/45, chartTop + lineGap*4 + titleFontHeight*2 + 6 + lineGap);
                    }
    
                    // Text colour follows the band stage: light on blue, dark on green or yellow.
                    if (minutesToNext > 90) renk(g, 5); else if (minutesToNext > 45) renk(g, 6); else renk(g, 7); 
                    if  (minutesToNext == -1) renk(g, 5); 

                    g.setFont(titleFont);
                    // ttarih is DD/MM/YY: the zero-padded day, the zero-padded 1-based month, then
                    // the last two digits of the year. For example, gun 5 and ay 2 give 05/03/
                    // followed by the year digits.
                    ttarih = Integer.toString(yil).substring(2,4);
                    if (ay<9) {ttarih = "/0"+ (ay+1) + "/" + ttarih;} else {ttarih = "/"+ (ay+1) + "/" + ttarih;}
                    if (gun<10) {ttarih = "0"+ gun + ttarih;} else {ttarih = gun + ttarih;}

                    lineText=timeText+"  "+gunler[dayofweek- 1] +"  "+ttarih;
                    // textX centres the clock line, and the prayer line is drawn from the same
                    // left edge so the two align.
                    textX = (screenWidth - titleFont.stringWidth(lineText))/2;
                    // Once every time of today has passed, the last prayer goes above the centre
                    // and the clock below it. Otherwise the clock is above and the upcoming prayer
                    // below.
                    if  (minutesToNext == -1) 
                    {
                    g.drawString(getPrayerTime(gun,ay,currentPrayer)+"  "+vakitler[currentPrayer+2], textX, screenHeight/2 - bottomY, Graphics.LEFT | Graphics.BOTTOM);
                    g.drawString(lineText, textX, screenHeight/2 + bottomY, Graphics.LEFT | Graphics.TOP);
                    }
                    else
                    {    g.drawString(lineText, textX, screenHeight/2 - bottomY, Graphics.LEFT | Graphics.BOTTOM);
                        if (countdownMode == 0)
                        {
                        g.drawString(getPrayerTime(gun,ay,currentPrayer)+"  "+vakitler[currentPrayer+2], textX, screenHeight/2 + bottomY, Graphics.LEFT | Graphics.TOP);

                        }
                        else 
                        {
                        g.drawString(getPrayerTime(gun,ay,currentPrayer)+"  "+vakitler[currentPrayer+2], textX, screenHeight/2 + bottomY, Graphics.LEFT | Graphics.TOP);

                        // The badge takes its colour from the minutes left, in the same three
                        // steps as the band. It starts three spaces after the prayer text, and the
                        // countdown is drawn one space further in.
                        if (minutesToNext > 90) g.setColor(0, 0, 170); else if (minutesToNext > 45) g.setColor(0, 150, 0); else g.setColor(130, 130, 0);
                        
                        g.fillRoundRect(textX + titleFont.stringWidth(getPrayerTime(gun,ay,currentPrayer)+"  "+vakitler[currentPrayer+2]+"   "), screenHeight/2 + bottomY -1, titleFont.stringWidth(countdownText+"  "), titleFontHeight+2, (titleFontHeight+2)/2, (titleFontHeight +2)/2);
                        g.setColor(250, 250, 250);
                        g.drawString(countdownText, textX + titleFont.stringWidth(getPrayerTime(gun,ay,currentPrayer)+"  "+vakitler[currentPrayer+2]+"    "), screenHeight/2 + bottomY, Graphics.LEFT | Graphics.TOP);
                        }
                    }
                }
                else // ------------------- VIEW MODE START ---------------------------
                    {
                     // Browse view: clears to the dark background, then lays out the six times of
                     // viewDay.
                     renk(g, 9);
                    g.fillRect(0, 0, screenWidth, screenHeight);
                    
                    // A fontSize outside 0..5 keeps the bodyFont left from the last paint.
                    switch (fontSize) 
                    {
                    case 0:{bodyFont = smallFont; break;} 
                    case 1:{bodyFont = mediumFont; break;} 
                    case 2:{bodyFont = largeFont; break;} 
                    case 3:{bodyFont = smallBoldFont; break;} 
                    case 4:{bodyFont = mediumBoldFont; break;} 
                    case 5:{bodyFont = largeBoldFont; break;} 
                    } 
                    g.setFont(bodyFont); bodyFontHeight=bodyFont.getHeight(); 
                    rowSpacing = 0; baseY = 0; compactMode = 0;
                    // rowSpacing is an extra offset used only by the single-line layouts, because
                    // it is multiplied by lineGap, which is 0 or 1. With countdownMode 0 or 1 it
                    // is half a line exactly when the line under the rows will stay empty: for
                    // another day, after the last time, or with countdownMode 0. It is zero when a
                    // countdown or holy-day banner will fill that line.
                    if (!(gun == viewDay && viewMonth == ay) || minutesToNext == -1 || countdownMode == 0) rowSpacing = bodyFontHeight/2;
                    if (isHolyDay && showHijri) rowSpacing = 0;
                    
           
// YEREL LAYOUT
    // case 1. 
                    if (bodyFontHeight*17 <= screenHeight-8)
                    {
                    // Case 1, tall screens: rows one and a half lines apart and centred. The
                    // holy-day banner and the countdown badge go in the gaps above and below the
                    // rows, with bottomY measured from each edge. Example: screenHeight 320 and
                    // body 16 give 272 <= 312, topPadding (312 - 128 - 40) / 2 = 72, bottomY 36 +
                    // 16 + 4 - 8 = 48, and rows at y = 92 + 24*i.
                    lineGap = 0; topPadding = (screenHeight-8 - bodyFontHeight*(6+2) - (bodyFontHeight/2)*5 ) / 2 ; if (topPadding < 0) topPadding = 0;
                    bottomY = topPadding/2 + bodyFontHeight + 4 - bodyFontHeight/2;
                    baseY = bodyFontHeight/2;} else
    // case2.        
                    if (bodyFontHeight*12+18 <= screenHeight-8)  
                    {
                    // Case 2: rows 2 px apart, with the banner and badge placed as in case 1.
                    lineGap = 0; topPadding = (screenHeight-8 - bodyFontHeight*(6+2) - 10) / 2 ; if (topPadding < 0) topPadding = 0;
                    bottomY = topPadding/2 + bodyFontHeight + 4 - bodyFontHeight/2;
                    baseY = 2; } else
    // case3.                    
                    if (bodyFontHeight*9 +16 <= screenHeight-8)  
                    {
                    // Case 3: a single column with lineGap 1. The countdown and the holy day share
                    // one line, with bottomY as its y below the six rows.
                    lineGap = 1; topPadding = (screenHeight-8 - bodyFontHeight*9 - 12 ) / 2 ; if (topPadding < 0) topPadding = 0;
                    bottomY = bodyFontHeight+ 4 +topPadding + rowSpacing + bodyFontHeight*6+12 + topPadding/2;
                    baseY = 2; } else  
    // case4.                 
                    if (bodyFontHeight*8 <= screenHeight-8)  
                    {
                    // Case 4: two columns of three rows one and a half lines apart, with the
                    // shared line under them.
                    lineGap = 1; topPadding = (screenHeight-8 - bodyFontHeight*6 - 3*(bodyFontHeight/2) ) / 2 ; if (topPadding < 0) topPadding = 0;
                    bottomY = bodyFontHeight+ 4 +topPadding + rowSpacing + bodyFontHeight*3+3*(bodyFontHeight/2) + topPadding/2;
                    baseY = bodyFontHeight/2; compactMode = 1;} else
     // case5.               
                    {lineGap = 1; topPadding = (screenHeight-8 - bodyFontHeight*6 - 6 ) / 2 ; if (topPadding < 0) topPadding = 0;
                    // Case 5, the fallback: two columns of three rows 2 px apart. As in the other
                    // cases, topPadding is floored at 0.
                    bottomY = bodyFontHeight+ 4 +topPadding + rowSpacing + bodyFontHeight*3+6 + topPadding/2;
                    baseY = 2; compactMode = 1;}
                    
  // ------ LAYOUT recipes end here--       
                    
                    if (compactMode == 0)
                    {
            // A highlight pill sits behind the upcoming prayer only when the view shows today and
            // a time remains. It spans from one time's width left of centre to past the end of the
            // name.
            if (!(minutesToNext == -1 || gun!=viewDay || viewMonth!=ay)) { renk(g, 2); g.fillRoundRect(screenWidth/2 - bodyFont.stringWidth("000:00 "), bodyFontHeight + 4 + topPadding+ rowSpacing*lineGap + (baseY+bodyFontHeight)*currentPrayer - 1 , bodyFont.stringWidth("000:00  "+vakitler[2+currentPrayer]+"0"), bodyFontHeight + 2, bodyFontHeight +2, bodyFontHeight +2); }
                    for (int i=0; i<6 ; i++)   
                    {
                    g.setColor(220, 220, 220);
                    // When the viewed month is the current one, times come from cityData. Any
                    // other month goes through getCachedPrayerTime, which decodes that month.
                    if  (viewMonth == ay)
                    {
             // Dark text on the pill for the upcoming prayer, light grey for the rest.
             if (!(minutesToNext == -1 || (gun !=viewDay)  || (viewMonth !=ay) || currentPrayer !=i))
             g.setColor(10, 10, 10);
                    g.drawString(getPrayerTime(viewDay,ay,i)+" ", screenWidth/2, bodyFontHeight + 4 + topPadding+ rowSpacing*lineGap + (bodyFontHeight+baseY)*i, Graphics.RIGHT | Graphics.TOP);
                    } 
                    else
                    g.drawString(""+getCachedPrayerTime(viewDay,viewMonth,i)+" ", screenWidth/2, bodyFontHeight + 4 + topPadding+ rowSpacing*lineGap + (bodyFontHeight+baseY)*i, Graphics.RIGHT | Graphics.TOP);
                    g.drawString(" "+vakitler[2+i], screenWidth/2, bodyFontHeight + 4 + topPadding+ rowSpacing*lineGap + (bodyFontHeight+baseY)*i, Graphics.LEFT | Graphics.TOP);
                    }
            }
            else
   /* 2.INTERVAL */
                    if (screenWidth > 2*bodyFont.stringWidth(" 00:00 Akşam "))
                    {columnGap = (screenWidth - 2*bodyFont.stringWidth("00:00 Akşam"))/3;
            // Two columns of three: prayers 0..2 on the left and 3..5 on the right. columnGap
            // makes the left margin, the middle gap and the right margin equal. Example: width 176
            // and a column 70 wide give (176 - 140) / 3 = 12, so the columns start at x = 12 and x
            // = 94.
            if (!(minutesToNext == -1 || gun !=viewDay || viewMonth !=ay)) { renk(g, 2);
            if (currentPrayer < 3) g.fillRoundRect(columnGap - bodyFont.stringWidth("0"), bodyFontHeight + 4 + topPadding+ rowSpacing*lineGap + (baseY+bodyFontHeight)*currentPrayer - 1 , bodyFont.stringWidth("000:000 "+vakitler[2+currentPrayer]), bodyFontHeight +2, bodyFontHeight +2, bodyFontHeight +2);
            else g.fillRoundRect(columnGap*2 + bodyFont.stringWidth("00:0 Akşam"), bodyFontHeight + 4 + topPadding+ rowSpacing*lineGap + (baseY+bodyFontHeight)*(currentPrayer-3) - 1 , bodyFont.stringWidth("000:000 "+vakitler[2+currentPrayer]), bodyFontHeight +2, bodyFontHeight +2, bodyFontHeight +2); }
                    for (int i=0; i<6 ; i++)
                    {
                    g.setColor(220, 220, 220);
                    if  (viewMonth == ay)
                    {
             if (!(minutesToNext == -1 || (gun !=viewDay) || (viewMonth !=ay) || currentPrayer !=i))
             g.setColor(10, 10, 10);
             // Prayers 0..2 go in the left column and 3..5 in the right one, where the row index
             // restarts at i - 3.
             if (i<3)
                    g.drawString(getPrayerTime(viewDay,ay,i)+" "+vakitler[2+i], columnGap, bodyFontHeight + 4 + topPadding+ rowSpacing*lineGap + (bodyFontHeight+baseY)*i, Graphics.LEFT | Graphics.TOP);
             else
                    g.drawString(getPrayerTime(viewDay,ay,i)+" "+vakitler[2+i], 2*columnGap + bodyFont.stringWidth("00:00 Akşam"), bodyFontHeight + 4 + topPadding+ rowSpacing*lineGap + (bodyFontHeight+baseY)*(i-3), Graphics.LEFT | Graphics.TOP);
                    } 
                    else
                    if (i<3)
                    g.drawString(""+getCachedPrayerTime(viewDay,viewMonth,i)+" "+vakitler[2+i], columnGap, bodyFontHeight + 4 + topPadding+ rowSpacing*lineGap + (bodyFontHeight+baseY)*i, Graphics.LEFT | Graphics.TOP);
                    else
                    g.drawString(""+getCachedPrayerTime(viewDay,viewMonth,i)+" "+vakitler[2+i], 2*columnGap + bodyFont.stringWidth("00:00 Akşam"), bodyFontHeight + 4 + topPadding+ rowSpacing*lineGap + (bodyFontHeight+baseY)*(i-3), Graphics.LEFT | Graphics.TOP);
                    }
            }
            else
    /* 3.INTERVAL */
            if (screenWidth > 2*bodyFont.stringWidth(" 00:00 Gnş ")) 
                    {columnGap = (screenWidth - 2*bodyFont.stringWidth("00:00 Gnş"))/3;
            // The same two-column drawing with the short vakits names, for widths where the full
            // names do not fit.
            if (!(minutesToNext == -1 || gun !=viewDay || viewMonth !=ay)) { renk(g, 2);
            if (currentPrayer < 3) g.fillRoundRect(columnGap - bodyFont.stringWidth("0"), bodyFontHeight + 4 + topPadding+ rowSpacing*lineGap + (baseY+bodyFontHeight)*currentPrayer - 1 , bodyFont.stringWidth("000:000 "+vakits[currentPrayer]), bodyFontHeight +2, bodyFontHeight +2, bodyFontHeight +2);
            else g.fillRoundRect(columnGap*2 + bodyFont.stringWidth("00:0 Gnş"), bodyFontHeight + 4 + topPadding+ rowSpacing*lineGap + (baseY+bodyFontHeight)*(currentPrayer-3) - 1 , bodyFont.stringWidth("000:000 "+vakits[currentPrayer]), bodyFontHeight +2, bodyFontHeight +2, bodyFontHeight +2); }
                    for (int i=0; i<6 ; i++)
                    {
                    g.setColor(220, 220, 220);
                    if  (viewMonth == ay)
                    {
             if (!(minutesToNext == -1 || (gun !=viewDay) || (viewMonth !=ay) || currentPrayer !=i))
             g.setColor(10, 10, 10);
             if (i<3)
                    g.drawString(getPrayerTime(viewDay,ay,i)+" "+vakits[i], columnGap, bodyFontHeight + 4 + topPadding+ rowSpacing*lineGap + (bodyFontHeight+baseY)*i, Graphics.LEFT | Graphics.TOP);
             else
                    g.drawString(getPrayerTime(viewDay,ay,i)+" "+vakits[i], 2*columnGap + bodyFont.stringWidth("00:00 Gnş"), bodyFontHeight + 4 + topPadding+ rowSpacing*lineGap + (bodyFontHeight+baseY)*(i-3), Graphics.LEFT | Graphics.TOP);
                    } 
                    else
                    if (i<3)
                    g.drawString(""+getCachedPrayerTime(viewDay,viewMonth,i)+" "+vakits[i], columnGap, bodyFontHeight + 4 + topPadding+ rowSpacing*lineGap + (bodyFontHeight+baseY)*i, Graphics.LEFT | Graphics.TOP);
                    else
                    g.drawString(""+getCachedPrayerTime(viewDay,viewMonth,i)+" "+vakits[i], 2*columnGap + bodyFont.stringWidth("00:00 Gnş"), bodyFontHeight + 4 + topPadding+ rowSpacing*lineGap + (bodyFontHeight+baseY)*(i-3), Graphics.LEFT | Graphics.TOP);
                    }
            } 
                   else  
                    {columnGap = (screenWidth - 2*bodyFont.stringWidth("00:00_G"))/3;
            // Narrowest case: the time, an underscore and the first letter of the name.
            if (!(minutesToNext == -1 || gun !=viewDay || viewMonth !=ay)) { renk(g, 2);
            if (currentPrayer < 3) g.fillRoundRect(columnGap - bodyFont.stringWidth("0"), bodyFontHeight + 4 + topPadding+ rowSpacing*lineGap + (baseY+bodyFontHeight)*currentPrayer - 1 , bodyFont.stringWidth("000:00_G0"), bodyFontHeight +2, bodyFontHeight +2, bodyFontHeight +2);
            else g.fillRoundRect(columnGap*2 + bodyFont.stringWidth("00:0_G"), bodyFontHeight + 4 + topPadding+ rowSpacing*lineGap + (baseY+bodyFontHeight)*(currentPrayer-3) - 1 , bodyFont.stringWidth("000:00_G0"), bodyFontHeight +2, bodyFontHeight +2, bodyFontHeight +2); }
                    for (int i=0; i<6 ; i++)
                    {
                    g.setColor(220, 220, 220);
                    if  (viewMonth == ay)
                    {
             if (!(minutesToNext == -1 || (gun !=viewDay) || (viewMonth !=ay) || currentPrayer !=i))
             g.setColor(10, 10, 10);
             if (i<3)
                    g.drawString(getPrayerTime(viewDay,ay,i)+"_"+vakitler[2+i].substring(0, 1), columnGap, bodyFontHeight + 4 + topPadding+ rowSpacing*lineGap + (bodyFontHeight+baseY)*i, Graphics.LEFT | Graphics.TOP);
             else
                    g.drawString(getPrayerTime(viewDay,ay,i)+"_"+vakitler[2+i].substring(0, 1), 2*columnGap + bodyFont.stringWidth("00:00_G"), bodyFontHeight + 4 + topPadding+ rowSpacing*lineGap + (bodyFontHeight+baseY)*(i-3), Graphics.LEFT | Graphics.TOP);
                    } 
                    else
                    if (i<3)
                    g.drawString(""+getCachedPrayerTime(viewDay,viewMonth,i)+"_"+vakitler[2+i].substring(0, 1), columnGap, bodyFontHeight + 4 + topPadding+ rowSpacing*lineGap + (bodyFontHeight+baseY)*i, Graphics.LEFT | Graphics.TOP);
                    else
                    g.drawString(""+getCachedPrayerTime(viewDay,viewMonth,i)+"_"+vakitler[2+i].substring(0, 1), 2*columnGap + bodyFont.stringWidth("00:00_G"), bodyFontHeight + 4 + topPadding+ rowSpacing*lineGap + (bodyFontHeight+baseY)*(i-3), Graphics.LEFT | Graphics.TOP);
                    }
            }            
              
                    // With lineGap 0 (cases 1 and 2), the badge sits in the bottom gap at
                    // screenHeight - bottomY and the holy-day banner in the top gap at y =
                    // bottomY.
                    if (lineGap != 1)
                    {    
            // The countdown is shown only for today, with a time left and countdownMode 1.
            if (!(minutesToNext == -1 || (gun !=viewDay) || (viewMonth !=ay)|| countdownMode != 1))
                {// countdown badge
                    
                        if (minutesToNext > 90) g.setColor(0, 0, 210); else if (minutesToNext > 45) g.setColor(80, 255, 80); else g.setColor(255, 255, 80);
                        g.fillRoundRect(screenWidth/2 - (bodyFont.stringWidth(countdownText+"000")/2) , screenHeight - bottomY -bodyFontHeight-1, 2 * (bodyFont.stringWidth(countdownText+"000")/2), bodyFontHeight+2, bodyFontHeight +2, bodyFontHeight +2); 
                        if (minutesToNext > 90) g.setColor(245, 245, 245); else if (minutesToNext > 45) g.setColor(35, 35, 35); else g.setColor(50, 0, 0);
                        g.drawString(countdownText, screenWidth/2, screenHeight - bottomY, Graphics.HCENTER | Graphics.BOTTOM);
                }
                if (isHolyDay && showHijri)
                    {
                        renk(g, 2);
                        g.fillRoundRect(0, bottomY - 1, screenWidth, bodyFontHeight + 2, bodyFontHeight /2 + 1, bodyFontHeight /2 + 1);
                        g.setColor(10, 10, 10);
                        g.drawString(holyDayName, screenWidth/2, bottomY, Graphics.HCENTER | Graphics.TOP);
                    }
                    } 
 /* single-column layouts share one line for holy day and countdown */   
                    else
                    {    
                    // With lineGap 1, a holy day takes the shared line, with the countdown in
                    // brackets before it when it applies. Text wider than the screen is drawn from
                    // x = 2 instead of centred, so its start stays visible.
                    if (isHolyDay && showHijri)
                    {renk(g, 2);
                        g.fillRoundRect(0, bottomY - 1, screenWidth, bodyFontHeight + 2, bodyFontHeight /2 + 1, bodyFontHeight /2 + 1);
                        g.setColor(10, 10, 10);
                        if (!(minutesToNext == -1 || gun!=viewDay || viewMonth!=ay|| countdownMode != 1))
                        {
            if (bodyFont.stringWidth("["+countdownText+"]"+"  "+holyDayName) > screenWidth)                    
                    g.drawString("["+countdownText+"]"+"  "+holyDayName, 2, bottomY, Graphics.LEFT | Graphics.TOP);
                            else
                    g.drawString("["+countdownText+"]"+"  "+holyDayName, screenWidth/2, bottomY, Graphics.HCENTER | Graphics.TOP); 
                        }
                        else
            if (bodyFont.stringWidth(holyDayName) > screenWidth)                        
                        g.drawString(holyDayName, 2, bottomY, Graphics.LEFT | Graphics.TOP);
                        else
                        g.drawString(holyDayName, screenWidth/2, bottomY, Graphics.HCENTER | Graphics.TOP);
                    }
                    else
            if (!(minutesToNext == -1 || (gun !=viewDay) || (viewMonth !=ay)|| countdownMode != 1))                    
                    {// countdown badge

                        // With no holy day, the badge sits alone on the shared line, coloured as
                        // in the main view.
                        if (minutesToNext > 90) g.setColor(0, 0, 210); else if (minutesToNext > 45) g.setColor(80, 255, 80); else g.setColor(255, 255, 80);
                        g.fillRoundRect(screenWidth/2 - (bodyFont.stringWidth(countdownText+"000")/2) , bottomY - 1, 2 * (bodyFont.stringWidth(countdownText+"000")/2), bodyFontHeight+2, bodyFontHeight +2, bodyFontHeight +2);  
                        if (minutesToNext > 90) g.setColor(245, 245, 245); else if (minutesToNext > 45) g.setColor(35, 35, 35); else g.setColor(50, 0, 0);
                        g.drawString(countdownText, screenWidth/2, bottomY, Graphics.HCENTER | Graphics.TOP);
                    }
                    }
    // TOP/BOTTOM BOXES
                    // TOP BACKGROUND BOX
                    renk(g, 8); 
                    // Top bar drawn the same way as in the main view, using the browse font's
                    // height.
                    g.fillRect(0, 0, screenWidth, bodyFontHeight/2 + 2);
                    g.fillRoundRect(0, 0, screenWidth, bodyFontHeight + 4, bodyFontHeight + 4, bodyFontHeight + 4);
                    // The bottom bar turns red outside leapCheckYear and otherwise keeps the grey
                    // of the top bar.
                    if (!showHijri) 
                    {renk(g, 3);}
                    g.fillRect(0,  screenHeight-bodyFontHeight/2 -2, screenWidth, screenHeight);
                    g.fillRoundRect(0,  screenHeight-bodyFontHeight -4, screenWidth, bodyFontHeight+ 4, bodyFontHeight + 4, bodyFontHeight + 4);                    

                    g.setColor(10, 10, 10); 
                    
                    // For today, the clock and the date go on the top bar, falling back to a
                    // numeric day.month.year when the month name does not fit. Another day shows
                    // only the date.
                    if (viewDay==gun && viewMonth ==ay)
                    {
            if ((bodyFont.stringWidth(timeText + "   " +viewDay+" "+aylar[viewMonth]+" " + yil)) > screenWidth)                        
                    g.drawString(timeText + "   " +viewDay+"."+(viewMonth+1)+"." + yil,screenWidth/2, 2, Graphics.HCENTER | Graphics.TOP );
                    else                        
                    g.drawString(timeText + "   " +viewDay+" "+aylar[viewMonth]+" " + yil,screenWidth/2, 2, Graphics.HCENTER | Graphics.TOP );
                } else g.drawString(viewDay+" "+aylar[viewMonth]+" " + yil,screenWidth/2, 2, Graphics.HCENTER | Graphics.TOP );
                   // Bottom bar: the city name and the Hijri date, or only the Hijri date when
                   // both do not fit.
                   if (showHijri)
                    {
            if ((bodyFont.stringWidth(cityName+"  -  "+hijriDate)) > screenWidth)                        
                    g.drawString(hijriDate, screenWidth/2, screenHeight - 2, Graphics.HCENTER | Graphics.BOTTOM);
                        else
                    g.drawString(cityName+"  -  "+hijriDate, screenWidth/2, screenHeight - 2, Graphics.HCENTER | Graphics.BOTTOM);
                    } else g.drawString(""+leapCheckYear, screenWidth/2, screenHeight - 2, Graphics.HCENTER | Graphics.BOTTOM);
                    }    
                    
  ////////////////// ----------------   ViewMode  ---------------------------          
                }
                
 //================== ## FULLSCREEN MODE      
                if (ekran==1) 
                {
                    // Full-screen clock: the four digits of timeText drawn as block seven-segment
                    // figures, with gauge strips along the top and bottom edges.
                    updateNextPrayer();
                    g.setColor(0,0,0);
                    g.fillRect(0, 0, screenWidth, screenHeight);
                    g.setColor(255,255,255);

                    // timeText is HH:MM, so characters 0, 1, 3 and 4 are the digits. refreshTime
                    // assigns it whole, so both parts come from one reading.
                    int[] tim ={Integer.parseInt(timeText.substring(0,1)),Integer.parseInt(timeText.substring(1,2)),Integer.parseInt(timeText.substring(3,4)),Integer.parseInt(timeText.substring(4,5))};

                    // segment size for the large clock digits
                    lineGap = (screenWidth-24)/27;if (lineGap*9+6>screenHeight) lineGap = (screenHeight-6)/9;
                    // Each digit is 5 cells wide and 7 tall, each cell lineGap square with 1 px
                    // gaps. Four digits, the colon and the spaces take 25 cells and 24 px.
                    // Example: width 320 gives lineGap 10 and left (320 - 274) / 2 = 23. When 9
                    // cells plus 6 px would exceed the height, the height sets the cell size
                    // instead.
                    int left = (screenWidth - (lineGap*25+24))/2;
                    int top = (screenHeight - (lineGap*7+6))/2;
                    // baseY counts the digits 0..3, and rowSpacing adds a two-cell space after the
                    // colon for the minute digits.
                    baseY = 0; rowSpacing = 0;
                    // shift the clock left when the first digit is 1
                    if (tim[0] ==1) bottomY = -lineGap*2; else bottomY = 0;
                    // colon
                    g.fillRect(bottomY + (lineGap*6+6)*2 +left, top + (lineGap+1)*2, lineGap,lineGap);
                    g.fillRect(bottomY + (lineGap*6+6)*2 +left, top + (lineGap+1)*4, lineGap,lineGap);
                    // The two-cell shift for a leading 1 keeps the clock centred, because a 1
                    // lights only its right column and would otherwise leave a wide gap.
                    while (baseY <4)
                    {
                    if (baseY > 1) rowSpacing = lineGap * 2;
                    // The digit pitch is 6 cells plus 6 px. step is one cell plus its 1 px gap.
                    int digitX = bottomY + rowSpacing + (lineGap*6+6)*baseY + left;
                    int step = lineGap + 1;
                    // Upper-left vertical, rows 1 and 2 of column 0, lit for 0, 4, 5, 6, 8 and 9.
                    if (tim[baseY]==0 || tim[baseY]==4 || tim[baseY]==5 || tim[baseY]==6 || tim[baseY]==8|| tim[baseY]==9){
                    g.fillRect(digitX, top + step*1, lineGap,lineGap);
                    g.fillRect(digitX, top + step*2, lineGap,lineGap);
                    }
                    // Lower-left vertical with its corner triangles, lit for 0, 2, 6 and 8.
                    if (tim[baseY]==0 || tim[baseY]==2 || tim[baseY]==6 || tim[baseY]==8){
                    g.fillRect(digitX, top + step*4, lineGap,lineGap);
                    g.fillRect(digitX, top + step*5, lineGap,lineGap);
                    g.fillTriangle(digitX, top + step*3+lineGap/2, digitX, top + step*3+lineGap, digitX + lineGap, top + step*3+lineGap);
                    g.fillTriangle(digitX, top + step*6, digitX + lineGap, top + step*6, digitX, top + step*6+lineGap);
                    }
                    // Top bar for every digit except 1 and 4, with triangles rounding its ends.
                    if (tim[baseY]!=1  && tim[baseY]!=4 ) {
                    g.fillRect(digitX + step*1, top, lineGap,lineGap);
                    g.fillRect(digitX + step*2, top, lineGap,lineGap);
                    g.fillRect(digitX + step*3, top, lineGap,lineGap);
                    g.fillTriangle(digitX, top, digitX + lineGap, top, digitX + lineGap, top + lineGap);
                    g.fillTriangle(digitX + step*4, top, digitX + step*4 + lineGap, top, digitX + step*4, top + lineGap);
                    }
                    // Middle bar on row 3 for every digit except 0, 1 and 7.
                    if (tim[baseY]!=0 && tim[baseY]!=1 && tim[baseY]!=7) {
                    g.fillRect(digitX + step*1, top + step*3, lineGap,lineGap);
                    g.fillRect(digitX + step*2, top + step*3, lineGap,lineGap);
                    g.fillRect(digitX + step*3, top + step*3, lineGap,lineGap);
                    g.fillTriangle(digitX, top + step*3+lineGap/2, digitX + lineGap, top + step*3, digitX + lineGap, top + step*3+lineGap);
                    g.fillTriangle(digitX + step*4, top + step*3, digitX + step*4 + lineGap, top + step*3 + lineGap/2, digitX + step*4, top + step*3 + lineGap);
                    }
                    // Bottom bar on row 6 for every digit except 1, 4 and 7.
                    if (tim[baseY]!=1 && tim[baseY]!=4 && tim[baseY]!=7) {
                    g.fillRect(digitX + step*1, top + step*6, lineGap,lineGap);
                    g.fillRect(digitX + step*2, top + step*6, lineGap,lineGap);
                    g.fillRect(digitX + step*3, top + step*6, lineGap,lineGap);
                    g.fillTriangle(digitX, top + step*6 + lineGap, digitX + lineGap, top + step*6, digitX + lineGap, top + step*6 +lineGap);
                    g.fillTriangle(digitX + step*4, top + step*6, digitX + step*4, top + step*6 +lineGap, digitX + step*4 + lineGap, top + step*6 +lineGap);
                    }
                    // Upper-right vertical for every digit except 5 and 6.
                    if (tim[baseY]!=5 && tim[baseY]!=6) {
                    g.fillRect(digitX + step*4, top + step*1, lineGap,lineGap);
                    g.fillRect(digitX + step*4, top + step*2, lineGap,lineGap);
                    g.fillTriangle(digitX + step*4, top + lineGap, digitX + step*4 + lineGap, top, digitX + step*4 + lineGap, top + lineGap);
                    g.fillTriangle(digitX + step*4, top + step*3, digitX + step*4 + lineGap, top + step*3, digitX + step*4 + lineGap, top + step*3 + lineGap/2);
                    }
                    // Lower-right vertical for every digit except 2.
                    if (tim[baseY]!=2) {
                    g.fillRect(digitX + step*4, top + step*4, lineGap,lineGap);
                    g.fillRect(digitX + step*4, top + step*5, lineGap,lineGap);
                    g.fillTriangle(digitX + step*4, top + step*3+lineGap, digitX + step*4 + lineGap, top + step*3+lineGap/2, digitX + step*4 + lineGap, top + step*3+lineGap);
                    g.fillTriangle(digitX + step*4, top + step*6, digitX + step*4 + lineGap, top + step*6, digitX + step*4 + lineGap, top + step*6+lineGap);
                    }
                    // Corner triangles at the top and middle of the left column, where the
                    // upper-left vertical meets the bars; they are left out for 1, 2, 3 and 7.
                    if (tim[baseY]!=1 && tim[baseY]!=2 && tim[baseY]!=3 && tim[baseY]!=7) {
                    g.fillTriangle(digitX, top, digitX, top + lineGap, digitX + lineGap, top + lineGap);
                    g.fillTriangle(digitX, top + step*3, digitX + lineGap, top + step*3, digitX, top + step*3 + lineGap/2);
                    }
                    baseY++;
                    }
                    // The gauge strips along the top and bottom edges are two pixels thinner than
                    // a cell and use the same colour stages as the normal screen.
                    lineGap = lineGap-2;
    // chart fill 
                    if (minutesToNext > 90) renk(g, 0); else if (minutesToNext > 45) renk(g, 1); else renk(g, 2);
                    if  (minutesToNext == -1) renk(g, 0);
                    g.fillRect(0, 0, screenWidth, lineGap);
                    g.fillRect(0, screenHeight - lineGap, screenWidth, lineGap);
 // remaining-time gauge                   
                    if (minutesToNext > 135) {renk(g, 0); rowSpacing = 0;} else if (minutesToNext > 90) {renk(g, 1); rowSpacing =  (screenWidth *(minutesToNext-90))/45;} else if (minutesToNext > 45) {renk(g, 2); rowSpacing = (screenWidth *(minutesToNext-45))/45;}
                else {renk(g, 3); rowSpacing =  (screenWidth* minutesToNext)/45;} if  (minutesToNext == -1) {renk(g, 0); rowSpacing =0;}
                    g.fillRect(rowSpacing, 0, screenWidth, lineGap);
                    g.fillRect(rowSpacing, screenHeight - lineGap, screenWidth, lineGap);
 // Chart Splits up-down
                    baseY = screenWidth / 3;
                    // Black third marks, 3 px wide, divide the strips.
                    g.setColor(0, 0, 0);
                    g.drawLine(baseY, 1, baseY, lineGap -2);
                    g.drawLine(baseY-1, 1, baseY-1, lineGap -2);
                    g.drawLine(baseY+1, 1, baseY+1, lineGap -2);
                    g.drawLine(baseY*2, 1, baseY*2, lineGap -2);
                    g.drawLine(baseY*2-1, 1, baseY*2-1, lineGap -2);
                    g.drawLine(baseY*2+1, 1, baseY*2+1, lineGap -2);
                    g.drawLine(baseY, screenHeight - lineGap + 1, baseY, screenHeight  - 2);
                    g.drawLine(baseY-1, screenHeight - lineGap + 1, baseY-1, screenHeight  - 2);
                    g.drawLine(baseY+1, screenHeight - lineGap + 1, baseY+1, screenHeight  - 2);
                    g.drawLine(baseY*2, screenHeight - lineGap + 1, baseY*2, screenHeight  - 2);
                    g.drawLine(baseY*2-1, screenHeight - lineGap + 1, baseY*2-1, screenHeight  - 2);
                    g.drawLine(baseY*2+1, screenHeight - lineGap + 1, baseY*2+1, screenHeight  - 2);
                    if (screenWidth > 200)
                    {
      // 5mins 10mins
                    g.drawLine(screenWidth * 5/45, 1, (screenWidth * 5)/45, lineGap-2);
                    g.drawLine(screenWidth * 10/45, 1, (screenWidth * 10)/45, lineGap-2);
                    g.drawLine(screenWidth * 5/45, 1 + screenHeight - lineGap, (screenWidth * 5)/45, screenHeight - 2);
                    g.drawLine(screenWidth * 10/45, 1 + screenHeight - lineGap, (screenWidth * 10)/45, screenHeight - 2);
                    }
                }

                
            } 
// SPLASH SCREEN - WHEN APP STARTS
         else
         {
             // Splash: the top bar with the city's name from OptionsMenu.cities right-aligned at x
             // = splashCounter, so each decrement moves the name left. When the counter reaches
             // exactly 0, the upper-case name is drawn centred and the main screens start. The
             // splash timer decrements the same counter.
             g.setFont(bodyFont);
                    renk(g, 8);
                    g.fillRect(0, 0, screenWidth, bodyFontHeight/2 + 2);
                    g.fillRoundRect(0, 0, screenWidth, bodyFontHeight + 4, bodyFontHeight + 4, bodyFontHeight + 4);
         g.setColor(10, 10, 10); 
         g.drawString(OptionsMenu.cities[cityIndex], splashCounter, 2, Graphics.RIGHT | Graphics.TOP);
          // Each splash paint also counts down, so repaints from the one-second timer add to the
          // slide.
          splashCounter--;
          if (splashCounter == 0) 
          {
         g.drawString(cityNameUpper, screenWidth/2, 2, Graphics.HCENTER | Graphics.TOP);         
          // Cancel, then repaint: the next paint takes the main-screen branch.
          mainScreenActive=true; timer1.cancel(); repaint();
         }
          
          
         }
        } 
    /**
     * Reads the clock into the shared static fields. It is synchronized on the class, so the timer
     * thread and the UI thread do not interleave their writes, and it calls System.gc on every
     * call. With useTimeOffset 1 the time is shifted by timeOffsetMinutes; that product is
     * computed in int and stays exact within about ±35,791 minutes.
     */
    public static synchronized void refreshTime()
    {  
        System.gc(); 
        calendar=Calendar.getInstance();
	if (useTimeOffset==1)
        {customDate = new Date(System.currentTimeMillis()+(timeOffsetMinutes*60000));
         calendar.setTime(customDate);
        }

        // Calendar.MONTH is 0-based, and HOUR_OF_DAY runs from 0 to 23.
        yil=calendar.get(Calendar.YEAR);
        ay=calendar.get(Calendar.MONTH);
        gun=calendar.get(Calendar.DAY_OF_MONTH);
        saat=calendar.get(Calendar.HOUR_OF_DAY);
        dk=calendar.get(Calendar.MINUTE);

        // Built apart and then set whole, so that paint never reads the hour alone.
        String text;
        if (saat<10) text="0"+saat; else text=""+saat;

        if (dk<10) text+=":0"+dk; else text+=":"+dk;
        timeText=text;

        // 1 is Sunday and 7 is Saturday, which matches the gunler order.
        dayofweek=calendar.get(Calendar.DAY_OF_WEEK);
    }    
 
    // HH:MM of prayer prayerIndex on day; for another month the extra day kept after the current month is used
    public static synchronized String getPrayerTime(int day, int month, int prayerIndex) 
    {
        // day is 1-based and prayerIndex is 0..5. Example: day 3, prayer 2 reads characters 56 + 8
        // = 64 up to 68. Any month other than ay reads the last 28 characters, the appended
        // next-month first day, whatever day is.
        if (ay==month)timeMinutes=Integer.parseInt(cityData.substring((day*28-28)+(prayerIndex*4),(day*28-28)+(prayerIndex*4)+4)); 
    else
    timeMinutes=Integer.parseInt(cityData.substring((cityData.length()-28)+(prayerIndex*4),(cityData.length()-28)+(prayerIndex*4)+4));
    // add ilceoffset
    timeMinutes=timeMinutes+ilce; 
        // ilce shifts every time by whole minutes. The sum is split into zero-padded hours and
        // minutes; 312 minutes, for example, gives 05:12. The result goes into the static
        // timeResult, so the lock keeps two threads from mixing their strings.
        if (timeMinutes/60 < 10) timeResult = "0"+timeMinutes/60; else timeResult = ""+timeMinutes/60;  
        if (timeMinutes%60 < 10) timeResult = timeResult + ":0" +timeMinutes%60; else timeResult = timeResult + ":" +timeMinutes%60; 
    return timeResult;
    }

// ################ DATA DECODE  ##################
      public static String decodeMonthData (String encodedData)
    {
        // Decodes one month of a city's year string for the static month ay. The month's slice
        // holds day 1 as 28 digits, followed by 7 delta characters for each later day. The result
        // is 28 digits per day with the next month's first 28 characters appended, which is
        // skipped for December.
        String calculatedData = "", calculatedHeader, deltaData, tempData = "";
        int val0, val1, val2, val3, val4, val5, val6, extraDays = 0, index;
        // When leapCheckYear is a leap year, February holds one more day, which is 7 more delta characters.
        // That shifts every later month's offsets by 7.
        if (leapCheckYear%4 >0) extraDays = 0; else extraDays = 7;
        // Each month's slice is 28 + 7*(days-1) characters long. January is 28 + 30*7 = 238
        // characters and February 28 + 27*7 = 217, ending at 455. From March on every bound moves
        // by extraDays. tempData is the first 28 characters of the following slice, which is that
        // month's day 1 in plain digits.
        switch (ay)
        {
        case 0: {tempData = encodedData.substring(238, 266); encodedData = encodedData.substring(0, 238); break;}
        case 1: {tempData = encodedData.substring(455+ extraDays, 455+ extraDays+28); encodedData = encodedData.substring(238, 455+ extraDays); break;}
        case 2: {tempData = encodedData.substring(693+ extraDays, 693+ extraDays+28); encodedData = encodedData.substring(455+ extraDays, 693+ extraDays); break;}
        case 3: {tempData = encodedData.substring(924+ extraDays, 924+ extraDays+28); encodedData = encodedData.substring(693+ extraDays, 924+ extraDays); break;}
        case 4: {tempData = encodedData.substring(1162+ extraDays, 1162+ extraDays+28); encodedData = encodedData.substring(924+ extraDays, 1162+ extraDays); break;}
        case 5: {tempData = encodedData.substring(1393+ extraDays, 1393+ extraDays+28); encodedData = encodedData.substring(1162+ extraDays, 1393+ extraDays); break;}
        case 6: {tempData = encodedData.substring(1631+ extraDays, 1631+ extraDays+28); encodedData = encodedData.substring(1393+ extraDays, 1631+ extraDays); break;}
        case 7: {tempData = encodedData.substring(1869+ extraDays, 1869+ extraDays+28); encodedData = encodedData.substring(1631+ extraDays, 1869+ extraDays); break;}
        case 8: {tempData = encodedData.substring(2100+ extraDays, 2100+ extraDays+28); encodedData = encodedData.substring(1869+ extraDays, 2100+ extraDays); break;}
        case 9: {tempData = encodedData.substring(2338+ extraDays, 2338+ extraDays+28); encodedData = encodedData.substring(2100+ extraDays, 2338+ extraDays); break;}
        case 10: {tempData = encodedData.substring(2569+ extraDays, 2569+ extraDays+28); encodedData = encodedData.substring(2338+ extraDays, 2569+ extraDays); break;}
        case 11: {encodedData = encodedData.substring(2569+ extraDays, 2807+ extraDays);
                    break;}
        }

        // first 28 digits are day 1, then 7 delta chars per following day
        deltaData = encodedData.substring(28, encodedData.length()); 
        calculatedHeader = encodedData.substring(0, 28);
        val0 = Integer.parseInt(calculatedHeader.substring(0, 4));
        val1 = Integer.parseInt(calculatedHeader.substring(4, 8));
        val2 = Integer.parseInt(calculatedHeader.substring(8, 12));
        val3 = Integer.parseInt(calculatedHeader.substring(12, 16));
        val4 = Integer.parseInt(calculatedHeader.substring(16, 20));
        val5 = Integer.parseInt(calculatedHeader.substring(20, 24));
        val6 = Integer.parseInt(calculatedHeader.substring(24, 28));

        // For each later day, the new value is the previous value plus 64 minus the code of its
        // delta character; a one-character String's hashCode is that character's code. A code of
        // 62 turns 312 into 314, and a code of 64 leaves the value unchanged.
        for (index = 0; index < daysInMonth(ay)-1; index++) 
        {  
            val0 = (int)(1*64+ val0 - deltaData.substring(0+index*7, 1+index*7).hashCode());
            val1 = (int)(1*64+ val1 -deltaData.substring(1+index*7, 2+index*7).hashCode());
            val2 = (int)(1*64+ val2 -deltaData.substring(2+index*7, 3+index*7).hashCode());
            val3 = (int)(1*64+ val3 -deltaData.substring(3+index*7, 4+index*7).hashCode());
            val4 = (int)(1*64+ val4 -deltaData.substring(4+index*7, 5+index*7).hashCode());
            val5 = (int)(1*64+ val5 -deltaData.substring(5+index*7, 6+index*7).hashCode());
            val6 = (int)(1*64+ val6 -deltaData.substring(6+index*7, 7+index*7).hashCode());

            // Values under 1000 get one leading zero so they stay four digits wide. This keeps the
            // 28-character stride per day only while every value is at least 100.
            if (val0<1000) {calculatedData = calculatedHeader+"0"+val0;} else {calculatedData = calculatedHeader + ""+val0;}
            if (val1<1000) {calculatedData = calculatedData+"0"+val1;} else {calculatedData = calculatedData + ""+val1;}
            if (val2<1000) {calculatedData = calculatedData+"0"+val2;} else {calculatedData = calculatedData + ""+val2;}
            if (val3<1000) {calculatedData = calculatedData+"0"+val3;} else {calculatedData = calculatedData + ""+val3;}
            if (val4<1000) {calculatedData = calculatedData+"0"+val4;} else {calculatedData = calculatedData + ""+val4;}
            if (val5<1000) {calculatedData = calculatedData+"0"+val5;} else {calculatedData = calculatedData + ""+val5;}
            if (val6<1000) {calculatedData = calculatedData+"0"+val6;} else {calculatedData = calculatedData + ""+val6;
            }calculatedHeader = calculatedData;
        }calculatedData = calculatedHeader + tempData;
        // For a 31-day month plus the appended day, the result is 32 * 28 = 896 characters, which
        // getPrayerTime indexes by day.
        return calculatedData;
    }
//***############### END OF DATA DECODE ########################
      
    public synchronized void updateNextPrayer()
    {
        // Finds the first of today's six times that is after the current minute. It compares
        // against the formatted times, so ilce is included. It is synchronized on this canvas,
        // because both the timer thread and paint call it.
        nowMinutes = 60 * saat + dk;
        for (int ii=0;ii<6;ii++)
        {String timeString = getPrayerTime(gun,ay,ii);
        nextPrayerMinutes = 60 * Integer.parseInt(timeString.substring(0,2)) + Integer.parseInt(timeString.substring(3,5));
        // A time equal to the current minute counts as passed, so at 13:05 a 13:05 time is no
        // longer the next one.
        if (nowMinutes < nextPrayerMinutes) {currentPrayer=ii; break;}
            else
        if (ii==5) {currentPrayer=ii; break;}
        }

        // One less than the minute difference, so at 12:58 with 13:05 next the value is 6. When
        // all six times have passed, currentPrayer stays 5 and this value is -1, which the drawing
        // code treats as nothing left today.
        if (nextPrayerMinutes-nowMinutes>0) {minutesToNext= nextPrayerMinutes-nowMinutes-1;} else minutesToNext= -1;
        if (countdownMode ==1){       
        // H:MM text, rebuilt only in countdownMode 1; 75 minutes gives 1:15.
        countdownText= (minutesToNext/60)+":";
        if (minutesToNext==0) countdownText+="00";
        else 
            if (minutesToNext%60 < 10)countdownText+="0"+minutesToNext%60; 
            else countdownText+=minutesToNext%60; }
    }
      
   
    
/**
 * Sets one palette colour by index: 0 to 3 are the blue, green, yellow and red time stages, 5 to 7
 * are text colours on the band, 8 is the grey of the bars and 9 the dark background. An index with
 * no case, such as 4, leaves the colour unchanged.
 */
public void renk(Graphics g, int colorRef) {
   switch (colorRef) {

        case 0:
            g.setColor(60, 60, 255);
            break;

        case 1:
            g.setColor(80, 255, 80);
            break;

        case 2:
            g.setColor(255, 255, 80);
            break;
            
        case 3:
            g.setColor(255, 80, 80);
            break;
 
        case 5:
            g.setColor(230, 230, 255);
            break;
            
        case 6:
            g.setColor(35, 35, 35);
            break;
    
        case 7:
            g.setColor(35, 35, 35); 
            break;                   
            
        case 8:    
            g.setColor(120, 120, 120); 
            break;    
        case 9:
            g.setColor(25, 25, 25); 
            break;                    
                                
    }
}

    /**
     * Works like getPrayerTime, but reads from cachedTimes, a decoded copy of viewMonth, for
     * browsing other months. The cache is rebuilt when the month or the city changes, and it
     * starts invalid because cachedMonth is 99. Nothing is appended after the month here, so day
     * must fall within the cached month.
     */
    public String getCachedPrayerTime(int day, int month, int prayerIndex) 
            {
    // Its own, as paint's: the timer thread's getPrayerTime writes the static ones meanwhile.
    int timeMinutes; String timeResult;
    // paint passes viewMonth as month, so the key stored here equals the argument.
    if (cachedMonth !=month || cachedCity != cityIndex)
    {cachedMonth = viewMonth; cachedCity = cityIndex;
    switch(cityIndex)
    {
        case 0: {cachedTimes = extractMonthTimes(PrayerDataBlock1.h01); break;}
        case 1: {cachedTimes = extractMonthTimes(PrayerDataBlock1.h02); break;}
        case 2: {cachedTimes = extractMonthTimes(PrayerDataBlock1.h03); break;}
        case 3: {cachedTimes = extractMonthTimes(PrayerDataBlock1.h04); break;}
        case 4: {cachedTimes = extractMonthTimes(PrayerDataBlock1.h05); break;}
        case 5: {cachedTimes = extractMonthTimes(PrayerDataBlock2.h06); break;}
        case 6: {cachedTimes = extractMonthTimes(PrayerDataBlock2.h07); break;}
        case 7: {cachedTimes = extractMonthTimes(PrayerDataBlock2.h08); break;}
        case 8: {cachedTimes = extractMonthTimes(PrayerDataBlock2.h09); break;}
        case 9: {cachedTimes = extractMonthTimes(PrayerDataBlock2.h10); break;}
        case 10: {cachedTimes = extractMonthTimes(PrayerDataBlock3.h11); break;}
        case 11: {cachedTimes = extractMonthTimes(PrayerDataBlock3.h12); break;}
        case 12: {cachedTimes = extractMonthTimes(PrayerDataBlock3.h13); break;}
        case 13: {cachedTimes = extractMonthTimes(PrayerDataBlock3.h14); break;}
        case 14: {cachedTimes = extractMonthTimes(PrayerDataBlock3.h15); break;}
        case 15: {cachedTimes = extractMonthTimes(PrayerDataBlock4.h16); break;}
        case 16: {cachedTimes = extractMonthTimes(PrayerDataBlock4.h17); break;}
        case 17: {cachedTimes = extractMonthTimes(PrayerDataBlock4.h18); break;}
        case 18: {cachedTimes = extractMonthTimes(PrayerDataBlock4.h19); break;}
        case 19: {cachedTimes = extractMonthTimes(PrayerDataBlock4.h20); break;}
        case 20: {cachedTimes = extractMonthTimes(PrayerDataBlock5.h21); break;}
        case 21: {cachedTimes = extractMonthTimes(PrayerDataBlock5.h22); break;}
        case 22: {cachedTimes = extractMonthTimes(PrayerDataBlock5.h23); break;}
        case 23: {cachedTimes = extractMonthTimes(PrayerDataBlock5.h24); break;}
        case 24: {cachedTimes = extractMonthTimes(PrayerDataBlock5.h25); break;}
        case 25: {cachedTimes = extractMonthTimes(PrayerDataBlock6.h26); break;}
        case 26: {cachedTimes = extractMonthTimes(PrayerDataBlock6.h27); break;}
        case 27: {cachedTimes = extractMonthTimes(PrayerDataBlock6.h28); break;}
        case 28: {cachedTimes = extractMonthTimes(PrayerDataBlock6.h29); break;}
        case 29: {cachedTimes = extractMonthTimes(PrayerDataBlock6.h30); break;}
        case 30: {cachedTimes = extractMonthTimes(PrayerDataBlock7.h31); break;}
        case 31: {cachedTimes = extractMonthTimes(PrayerDataBlock7.h32); break;}
        case 32: {cachedTimes = extractMonthTimes(PrayerDataBlock7.h33); break;}
        case 33: {cachedTimes = extractMonthTimes(PrayerDataBlock7.h34); break;}
        case 34: {cachedTimes = extractMonthTimes(PrayerDataBlock7.h35); break;}
        case 35: {cachedTimes = extractMonthTimes(PrayerDataBlock8.h36); break;}
        case 36: {cachedTimes = extractMonthTimes(PrayerDataBlock8.h37); break;}
        case 37: {cachedTimes = extractMonthTimes(PrayerDataBlock8.h38); break;}
        case 38: {cachedTimes = extractMonthTimes(PrayerDataBlock8.h39); break;}
        case 39: {cachedTimes = extractMonthTimes(PrayerDataBlock8.h40); break;}
        case 40: {cachedTimes = extractMonthTimes(PrayerDataBlock9.h41); break;}
        case 41: {cachedTimes = extractMonthTimes(PrayerDataBlock9.h42); break;}
        case 42: {cachedTimes = extractMonthTimes(PrayerDataBlock9.h43); break;}
        case 43: {cachedTimes = extractMonthTimes(PrayerDataBlock9.h44); break;}
        case 44: {cachedTimes = extractMonthTimes(PrayerDataBlock9.h45); break;}
        case 45: {cachedTimes = extractMonthTimes(PrayerDataBlock10.h46); break;}
        case 46: {cachedTimes = extractMonthTimes(PrayerDataBlock10.h47); break;}
        case 47: {cachedTimes = extractMonthTimes(PrayerDataBlock10.h48); break;}
        case 48: {cachedTimes = extractMonthTimes(PrayerDataBlock10.h49); break;}
        case 49: {cachedTimes = extractMonthTimes(PrayerDataBlock10.h50); break;}
        case 50: {cachedTimes = extractMonthTimes(PrayerDataBlock11.h51); break;}
        case 51: {cachedTimes = extractMonthTimes(PrayerDataBlock11.h52); break;}
        case 52: {cachedTimes = extractMonthTimes(PrayerDataBlock11.h53); break;}
        case 53: {cachedTimes = extractMonthTimes(PrayerDataBlock11.h54); break;}
        case 54: {cachedTimes = extractMonthTimes(PrayerDataBlock11.h55); break;}
        case 55: {cachedTimes = extractMonthTimes(PrayerDataBlock12.h56); break;}
        case 56: {cachedTimes = extractMonthTimes(PrayerDataBlock12.h57); break;}
        case 57: {cachedTimes = extractMonthTimes(PrayerDataBlock12.h58); break;}
        case 58: {cachedTimes = extractMonthTimes(PrayerDataBlock12.h59); break;}
        case 59: {cachedTimes = extractMonthTimes(PrayerDataBlock12.h60); break;}
        case 60: {cachedTimes = extractMonthTimes(PrayerDataBlock13.h61); break;}
        case 61: {cachedTimes = extractMonthTimes(PrayerDataBlock13.h62); break;}
        case 62: {cachedTimes = extractMonthTimes(PrayerDataBlock13.h63); break;}
        case 63: {cachedTimes = extractMonthTimes(PrayerDataBlock13.h64); break;}
        case 64: {cachedTimes = extractMonthTimes(PrayerDataBlock13.h65); break;}
        case 65: {cachedTimes = extractMonthTimes(PrayerDataBlock14.h66); break;}
        case 66: {cachedTimes = extractMonthTimes(PrayerDataBlock14.h67); break;}
        case 67: {cachedTimes = extractMonthTimes(PrayerDataBlock14.h68); break;}
        case 68: {cachedTimes = extractMonthTimes(PrayerDataBlock14.h69); break;}
        case 69: {cachedTimes = extractMonthTimes(PrayerDataBlock14.h70); break;}
        case 70: {cachedTimes = extractMonthTimes(PrayerDataBlock15.h71); break;}
        case 71: {cachedTimes = extractMonthTimes(PrayerDataBlock15.h72); break;}
        case 72: {cachedTimes = extractMonthTimes(PrayerDataBlock15.h73); break;}
        case 73: {cachedTimes = extractMonthTimes(PrayerDataBlock15.h74); break;}
        case 74: {cachedTimes = extractMonthTimes(PrayerDataBlock15.h75); break;}
        case 75: {cachedTimes = extractMonthTimes(PrayerDataBlock16.h76); break;}
        case 76: {cachedTimes = extractMonthTimes(PrayerDataBlock16.h77); break;}
        case 77: {cachedTimes = extractMonthTimes(PrayerDataBlock16.h78); break;}
        case 78: {cachedTimes = extractMonthTimes(PrayerDataBlock16.h79); break;}
        case 79: {cachedTimes = extractMonthTimes(PrayerDataBlock16.h80); break;}
        case 80: {cachedTimes = extractMonthTimes(PrayerDataBlock16.h81); break;}
        case 81: {cachedTimes = extractMonthTimes(CyprusPrayerData.lefk); break;}
        case 82: {cachedTimes = extractMonthTimes(CyprusPrayerData.mago); break;}
        case 83: {cachedTimes = extractMonthTimes(CyprusPrayerData.guze); break;}

    }
    }
    //fetch cached data
    timeMinutes=Integer.parseInt(cachedTimes.substring((day*28-28)+(prayerIndex*4),(day*28-28)+(prayerIndex*4)+4)); 
    // add ilceoffset
    timeMinutes=timeMinutes+ilce; 
    // Same zero-padded hours and minutes formatting as getPrayerTime, including the ilce shift,
    // built in local variables.
    if (timeMinutes/60 < 10) timeResult = "0"+timeMinutes/60; else timeResult = ""+timeMinutes/60;  
    if (timeMinutes%60 < 10) timeResult = timeResult + ":0" +timeMinutes%60; else timeResult = timeResult + ":" +timeMinutes%60; 
    return timeResult;
    }   
    
    /**
     * Uses the same delta decoding as decodeMonthData, but cuts the string by viewMonth instead of
     * ay and appends no next-month day. It reads viewMonth directly, so callers must set it first.
     */
    public String extractMonthTimes(String encodedData)
    {
        String calculatedData = "", calculatedHeader, deltaData;
        int val0, val1, val2, val3, val4, val5, val6, extraDays = 0, index;
        // A leap day in February shifts every later month's slice by seven characters.
        if (leapCheckYear%4 >0) extraDays = 0; else extraDays = 7;
        switch (viewMonth)
        {
        case 0: {encodedData = encodedData.substring(0, 238); break;}
        case 1: {encodedData = encodedData.substring(238, 455+ extraDays); break;}
        case 2: {encodedData = encodedData.substring(455+ extraDays, 693+ extraDays); break;}
        case 3: {encodedData = encodedData.substring(693+ extraDays, 924+ extraDays); break;}
        case 4: {encodedData = encodedData.substring(924+ extraDays, 1162+ extraDays); break;}
        case 5: {encodedData = encodedData.substring(1162+ extraDays, 1393+ extraDays); break;}
        case 6: {encodedData = encodedData.substring(1393+ extraDays, 1631+ extraDays); break;}
        case 7: {encodedData = encodedData.substring(1631+ extraDays, 1869+ extraDays); break;}
        case 8: {encodedData = encodedData.substring(1869+ extraDays, 2100+ extraDays); break;}
        case 9: {encodedData = encodedData.substring(2100+ extraDays, 2338+ extraDays); break;}
        case 10: {encodedData = encodedData.substring(2338+ extraDays, 2569+ extraDays); break;}
        case 11: {encodedData = encodedData.substring(2569+ extraDays, 2807+ extraDays);
                    break;}
        }
        deltaData = encodedData.substring(28, encodedData.length()); 
        calculatedHeader = encodedData.substring(0, 28);
        val0 = Integer.parseInt(calculatedHeader.substring(0, 4));
        val1 = Integer.parseInt(calculatedHeader.substring(4, 8));
        val2 = Integer.parseInt(calculatedHeader.substring(8, 12));
        val3 = Integer.parseInt(calculatedHeader.substring(12, 16));
        val4 = Integer.parseInt(calculatedHeader.substring(16, 20));
        val5 = Integer.parseInt(calculatedHeader.substring(20, 24));
        val6 = Integer.parseInt(calculatedHeader.substring(24, 28));
        // Runs daysInMonth(viewMonth) - 1 times and appends 28 digits for each day after the
        // first.
        for (index = 0; index < daysInMonth(viewMonth)-1; index++) 
        {  
            val0 = (int)(1*64+ val0 - deltaData.substring(0+index*7, 1+index*7).hashCode());
            val1 = (int)(1*64+ val1 -deltaData.substring(1+index*7, 2+index*7).hashCode());
            val2 = (int)(1*64+ val2 -deltaData.substring(2+index*7, 3+index*7).hashCode());
            val3 = (int)(1*64+ val3 -deltaData.substring(3+index*7, 4+index*7).hashCode());
            val4 = (int)(1*64+ val4 -deltaData.substring(4+index*7, 5+index*7).hashCode());
            val5 = (int)(1*64+ val5 -deltaData.substring(5+index*7, 6+index*7).hashCode());
            val6 = (int)(1*64+ val6 -deltaData.substring(6+index*7, 7+index*7).hashCode());
            if (val0<1000) {calculatedData = calculatedHeader+"0"+val0;} else {calculatedData = calculatedHeader + ""+val0;}
            if (val1<1000) {calculatedData = calculatedData+"0"+val1;} else {calculatedData = calculatedData + ""+val1;}
            if (val2<1000) {calculatedData = calculatedData+"0"+val2;} else {calculatedData = calculatedData + ""+val2;}
            if (val3<1000) {calculatedData = calculatedData+"0"+val3;} else {calculatedData = calculatedData + ""+val3;}
            if (val4<1000) {calculatedData = calculatedData+"0"+val4;} else {calculatedData = calculatedData + ""+val4;}
            if (val5<1000) {calculatedData = calculatedData+"0"+val5;} else {calculatedData = calculatedData + ""+val5;}
            if (val6<1000) {calculatedData = calculatedData+"0"+val6;} else {calculatedData = calculatedData + ""+val6;
            }calculatedHeader = calculatedData;
        }calculatedData = calculatedHeader;
        return calculatedData;
    }
}
